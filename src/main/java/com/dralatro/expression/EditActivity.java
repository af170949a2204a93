/*
 * A comment editor screen: it opens with the text passed in the COMMENT_CONTENT extra, lets the
 * user type or insert emoticon images from a three-page grid, and hands the text back in the same
 * extra. Send returns the text with result code 2340, but only when it is non-empty. Back or a tap
 * on the outside layout returns it with 2339 whatever it holds. The pager adapter, keyboard layout
 * listener, grid click listeners and ShowKeyboardTask all read this activity's package-private
 * fields, so onCreate sets those fields before attaching the objects that use them. Grid 1 is
 * filled at once; grids 2 and 3 get their adapters only when their pages are selected.
 */
package com.dralatro.expression;

import cn.dorvemex.biaoge.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for both the send button and the emoji button; onClick tells them
 * apart by view id.
 */
@SuppressLint("NewApi")
public class EditActivity extends Activity implements View.OnClickListener{
    private ViewPager viewPager;//viewpager
    
    private ImageView page0Indicator;//页卡0
    private ImageView page1Indicator;//页卡1
    private ImageView page2Indicator;//页卡2
    /**
     * Tapping this layout ends the screen with result 2339 and the current text, the same as Back.
     */
    private RelativeLayout outsideLayout;
    /**
     * KeyboardLayoutListener scrolls this layout so the input stays above the keyboard.
     */
    private RelativeLayout rootLayout;
    /**
     * The row of page dots, shown and hidden together with the pager when emoji mode toggles.
     */
    private LinearLayout pageSelector;
    private ImageButton emojiButton;
    /**
     * Package-private because the grid click listeners append emoticons to it and ShowKeyboardTask
     * targets it.
     */
    EditText inputText;
    private Button sendButton;
    
    private GridView grid1, grid2, grid3;
    
    
    /**
     * The grid listeners take the image from a faceIds array and the inserted text from the
     * faceNames array of the same page, both at the clicked cell's position.
     */
    int[] faceIds1, faceIds2, faceIds3;
    String[] faceNames1, faceNames2, faceNames3;
    Context context;
    /**
     * Pager pages in order: position 0 is grid1, 1 is grid2, 2 is grid3; ExpressionPagerAdapter
     * reads its size and items.
     */
    ArrayList<GridView> pages;
    private boolean emojiMode;
    /**
     * Written by KeyboardLayoutListener; true while the visible window frame is short enough to
     * count as keyboard shown.
     */
    boolean keyboardVisible;
    /**
     * Bottom edge of the input in window pixels; -1 until KeyboardLayoutListener first measures
     * it, after which the value is kept for all later scroll offsets.
     */
    int inputBottom;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_xiaohei);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		context = this;
		emojiMode = false ;//用来判断是不是表情模式的标志位  false是不是 true是
		pageSelector = (LinearLayout)this.findViewById(R.id.page_select);
		page0Indicator = (ImageView) findViewById(R.id.page0_select);
        page1Indicator = (ImageView) findViewById(R.id.page1_select);
        page2Indicator = (ImageView) findViewById(R.id.page2_select);
        
        outsideLayout=(RelativeLayout)findViewById(R.id.rl_outside);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        
        // Taken from ExpressionData's static fields; the cell loops below run 0 to 23, so each
        // faceIds array needs at least 24 entries.
        faceIds1 = ExpressionData.faceIds1;
        faceNames1 = ExpressionData.faceNames1;
        faceIds2 = ExpressionData.faceIds2;
        faceNames2 = ExpressionData.faceNames2;
        faceIds3 = ExpressionData.faceIds3;
        faceNames3 = ExpressionData.faceNames3;
        viewPager=(ViewPager)findViewById(R.id.viewpager);
        
        sendButton = (Button) findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);
        emojiButton = (ImageButton) findViewById(R.id.chatting_biaoqing_btn);
        emojiButton.setOnClickListener(this);

        inputText = (EditText) findViewById(R.id.et_sendmessage);
    	Intent intent = this.getIntent();
		// Prefills the input with the text the caller sent; getStringExtra returns null when the
		// extra is absent.
		inputText.setText(intent.getStringExtra("COMMENT_CONTENT"));
		
		
        LayoutInflater inflater = LayoutInflater.from(this);
        pages = new ArrayList<GridView>();
        grid1 = (GridView) inflater.inflate(
				R.layout.grid1, null);
        //画表情的
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>(); 
		
        // Builds one map per cell whose "image" value is a drawable id; SimpleAdapter binds it to
        // R.id.image in each singleexpression cell, giving grid1 24 cells.
        for(int i=0;i<24;i++) 
        { 
        	Map<String, Object> listItem = new HashMap<String, Object>(); 
           listItem.put("image", faceIds1[i]); 
            listItems.add(listItem); 
        } 
        //创建一个simpleAdapter 
        SimpleAdapter myAdapter = new SimpleAdapter(context, 
            listItems,//数据源  
            R.layout.singleexpression,//GridView单元格的布局文件  
            new String[]{"image"},      //图片  
            new int[]{R.id.image}//GridView单元格布局文件里控件的ID  
            );        
        
        //配置给GridView 
		grid1.setAdapter(myAdapter);
		// Each click appends the matching first-page emoticon to inputText.
		grid1.setOnItemClickListener(new Page1ItemClickListener(this));
		// Adding order fixes pager position, so grid1 must go in first.
		pages.add(grid1); 
        grid2 = (GridView) inflater.inflate(
				R.layout.grid2, null);
        pages.add(grid2); 
        grid3 = (GridView) inflater.inflate(
				R.layout.grid3, null);
        pages.add(grid3); 
        System.out.println("GridView的长度 = "+pages.size());
        // Created only after all three grids are in pages, since getCount reads the list size.
        ExpressionPagerAdapter adapter = new ExpressionPagerAdapter(this);
        viewPager.setAdapter(adapter);
        // Keeps the dots in step with the page and fills grids 2 and 3 when their pages are
        // selected.
        viewPager.setOnPageChangeListener(new PageChangeListener());
        
        
        
    	// Set before the layout listener is registered, because the listener reads both on its
    	// first layout pass; -1 makes it measure the input bottom on the first keyboard-shown
    	// layout.
    	keyboardVisible = false;
    	inputBottom = -1;
    	ViewTreeObserver vto = rootLayout.getViewTreeObserver();
    	// Shares rootLayout and inputText with the listener so it can measure the input and scroll
    	// the root.
    	KeyboardLayoutListener viewTreeListener = new KeyboardLayoutListener(this, rootLayout, inputText);
    	vto.addOnGlobalLayoutListener(viewTreeListener);
        
        outsideLayout.setOnClickListener(new View.OnClickListener(){

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// Reads the text at tap time, so the caller gets whatever is in the box, including
				// emoticon text.
				String content = inputText.getText().toString();
				Intent intent = new Intent();
		        if (content.isEmpty()) {
					content="";
				}
		        intent.putExtra("COMMENT_CONTENT", content);
				// Result code 2339 carries the text back even when empty; onKeyDown uses the same
				// code for Back.
				EditActivity.this.setResult(2339, intent);
		        finish();//退出当前的Activity  
			}});
        // Makes the input focusable and focused so the delayed keyboard request below applies to
        // it.
        inputText.setFocusable(true);
        inputText.setFocusableInTouchMode(true);
		inputText.requestFocus();
        // Asks for the keyboard 100 ms later through the input's message queue, because the window
        // starts with it hidden.
        inputText.postDelayed(new ShowKeyboardTask(this), 100);
	}
	
	@SuppressLint("NewApi")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back returns the text with 2339 even when it is empty. Other keys go to the default
	    // handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	String content = inputText.getText().toString();
			Intent intent = new Intent();
	        if (content.isEmpty()) {
				content="";
			}
	        intent.putExtra("COMMENT_CONTENT", content);
			this.setResult(2339, intent);
	        finish();//退出当前的Activity  
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	//点击的监听  ——发送按钮和表情按钮的监听
	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.btn_send) {
			// Empty input only shows a toast; the activity stays open and no result is set.
			if (inputText.getText().toString().isEmpty()) {
				Toast.makeText(EditActivity.this, "请输入内容后再发送", Toast.LENGTH_SHORT).show();
			}else {
				String content = inputText.getText().toString();
				System.out.println("edit.get的内容 = "+content);
				//实例化Intent
				Intent intent = new Intent();
				//传入参数
				intent.putExtra("COMMENT_CONTENT", content);
				// Code 2340 is reached only with non-empty text, which lets the caller tell Send
				// apart from Back or outside tap.
				this.setResult(2340, intent);
				finish();//退出当前的Activity  
			}
			
		}
		
		else if (viewId == R.id.chatting_biaoqing_btn) {
			//表情面板
			if (emojiMode == false) {
				// Entering emoji mode hides the keyboard, shows the pager and dots, and swaps the
				// button icon to the keyboard image.
				InputMethodManager imm1 = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
                viewPager.setVisibility(View.VISIBLE);//显示VIewpager
                pageSelector.setVisibility(View.VISIBLE);//显示下方小圆点
                Drawable img_close = this.getResources().getDrawable(R.drawable.bt_keyboard);
        		emojiButton.setImageDrawable(img_close);
        		emojiMode = true;//状态转换
			}else {
				// Leaving emoji mode reverses each step: keyboard shown, pager and dots gone,
				// emoji icon restored.
				InputMethodManager imm1 = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.showSoftInput(inputText, 0);
                viewPager.setVisibility(View.GONE);//隐藏VIewpager
                pageSelector.setVisibility(View.GONE);//隐藏下方小圆点
                Drawable img_close = this.getResources().getDrawable(R.drawable.chatting_setmode_biaoqing_btn);
                emojiButton.setImageDrawable(img_close);
                emojiMode = false;//状态转换
			}
			
		}
		
	}
	
	
	
	
    
    
    //对话框头像布局结束元素的点击
    
    public void head_xiaohei(View view){
    	
    }
    
    
    
    
    
    
    
    /**
     * Inner listener for page changes; its activity field is what Page2ItemClickListener and
     * Page3ItemClickListener use to reach this activity, since they are given this listener rather
     * than the activity.
     */
    final class PageChangeListener implements ViewPager.OnPageChangeListener {

    	final EditActivity activity = EditActivity.this;

    	@Override
		public final void onPageScrollStateChanged(int status) {
			// Scroll state and offset callbacks only print to the console.
			System.out.println("页面滚动" + status);

		}

		@Override
		public final void onPageScrolled(int arg0, float arg1, int arg2) {
			System.out.println("换页了" + arg0);
		}

		@Override
		public final void onPageSelected(int index) {
			// The index is the pager position, 0 to 2, matching the order of pages.
			switch(index) {
	        case 0:
	            // Page 0 marks its own dot focused and dot 1 unfocused.
	            page0Indicator.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));//下方黑点随之变化
	            page1Indicator.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
	            break;
            //-------------------------------------------------------------------
	        case 1:
	            page1Indicator.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));//下方黑点随之变化
	            page0Indicator.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
	            
	            page2Indicator.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
	            
	          //画表情的
		        List<Map<String, Object>> Pagelistitems2 = new ArrayList<Map<String, Object>>(); 
				
		        // Runs on every selection of page 1, so each visit builds a fresh 24-cell adapter
		        // from faceIds2 and replaces grid2's previous one.
		        for(int i=0;i<24;i++) 
		        { 
		        	Map<String, Object> listItem2 = new HashMap<String, Object>(); 
		           listItem2.put("image", faceIds2[i]); 
		            Pagelistitems2.add(listItem2); 
		        } 
		        //创建一个simpleAdapter 
		        SimpleAdapter myPageAdapter2 = new SimpleAdapter(context, 
		        	Pagelistitems2,//数据源  
		            R.layout.singleexpression,//GridView单元格的布局文件  
		            new String[]{"image"},      //图片  
		            new int[]{R.id.image}//GridView单元格布局文件里控件的ID  
		            );        
		        
		        //配置给GridView 
		        grid2.setAdapter(myPageAdapter2);
		        // Passes this listener, through whose activity field the click listener reaches
		        // the input and arrays.
		        grid2.setOnItemClickListener(new Page2ItemClickListener(this));
		        
	            break;
            //-------------------------------------------------------------------
	        case 2:
	        	

	        	// Page 2 marks its own dot focused and the other two unfocused.
	        	page2Indicator.setImageDrawable(getResources().getDrawable(R.drawable.page_focused));//下方黑点随之变化
	            page1Indicator.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused)); 
	            page0Indicator.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));//下方黑点随之变化
	            
	            //画表情的
		        List<Map<String, Object>> Pagelistitems3 = new ArrayList<Map<String, Object>>(); 
				
		        // As for page 1, grid3's adapter and click listener are rebuilt from faceIds3 on
		        // each selection of page 2.
		        for(int i=0;i<24;i++) 
		        { 
		        	Map<String, Object> listItem3 = new HashMap<String, Object>(); 
		           listItem3.put("image", faceIds3[i]); 
		            Pagelistitems3.add(listItem3); 
		        } 
		        //创建一个simpleAdapter 
		        SimpleAdapter myPageAdapter3 = new SimpleAdapter(context, 
		        	Pagelistitems3,//数据源  
		            R.layout.singleexpression,//GridView单元格的布局文件  
		            new String[]{"image"},      //图片  
		            new int[]{R.id.image}//GridView单元格布局文件里控件的ID  
		            );        
		        
		        //配置给GridView 
		        grid3.setAdapter(myPageAdapter3);
		        grid3.setOnItemClickListener(new Page3ItemClickListener(this));
	        	
	            break;
		} 
			
		}

	
	}
}
