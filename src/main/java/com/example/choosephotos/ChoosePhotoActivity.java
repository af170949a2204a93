/*
 * Shows the device's image albums in a grid, loaded through the shared AlbumHelper, and opens
 * ImageGridActivity when one is tapped. The tap passes a selection count, always 0 here, and that
 * album's image list, then finishes this activity straight away. onActivityResult passes result
 * codes 111 and RESULT_CODE on to its own caller and finishes.
 */
package com.example.choosephotos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.dorvemex.biaoge.R;

import com.dralatro.config.AppDirs;

import java.io.Serializable;
import java.util.List;

public class ChoosePhotoActivity extends Activity{
	public static final String EXTRA_IMAGE_LIST = "imagelist";

	List<ImageBucket> dataList;
	GridView gridView;
	ImageBucketAdapter adapter;
	AlbumHelper helper;
	
	/**
	 * Static, so every instance of this class shares one decoded bitmap that other classes can
	 * also reach; onDestroy recycles it and clears it.
	 */
	public static Bitmap bimap ;
	int selectTotal;
	
	public static final int RESULT_CODE = 1933;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getIntent();
		selectTotal=0;
		
		setContentView(R.layout.act_image_bucket);
		
		// System bar colors are set only on API 21 or later and only when AppDirs.dirsReady is
		// true; otherwise the window keeps its theme defaults.
		if (Build.VERSION.SDK_INT < 21 || !AppDirs.dirsReady) {

        }else {
        	// Let the window draw the system bar backgrounds
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        	// Set the color of the top status bar and bottom navigation bar
            int top_color = getResources().getColor(R.color.up_title_color);
            int bottom_bar = getResources().getColor(R.color.bottom_title_color);
            getWindow().setStatusBarColor(top_color);
            getWindow().setNavigationBarColor(bottom_bar);
        }
		
		helper = AlbumHelper.getHelper();
		// The helper must be initialized with the application context before initData asks it for
		// the bucket list.
		helper.init(getApplicationContext());
		
		// initData has to run before initView, because the adapter is built from dataList.
		initData();
		initView();
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		
		// The isRecycled check stops a later destroy from recycling twice, and setting the field
		// to null lets the next onCreate decode a fresh bitmap.
		if(bimap != null && bimap.isRecycled() == false){
			bimap.recycle();
			bimap = null;
		}
	}
	
	private void initData(){
		dataList = helper.getImagesBucketList(false);
		//加载到一张图片
		bimap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused); 
	}
	
	private void initView(){
		gridView = (GridView) findViewById(R.id.gridview);
		adapter = new ImageBucketAdapter(ChoosePhotoActivity.this, dataList);
		gridView.setAdapter(adapter);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ChoosePhotoActivity.this, ImageGridActivity.class);
				intent.putExtra("selectTotal",selectTotal);
				// The cast relies on imageList being serializable so it can travel as an intent
				// extra under EXTRA_IMAGE_LIST.
				intent.putExtra(ChoosePhotoActivity.EXTRA_IMAGE_LIST, (Serializable)dataList.get(position).imageList);
				startActivityForResult(intent,100);
				finish();
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode , int resultCode , Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		
		Log.i("abc", "on activity result 被调用");
		Log.i("abc", "resultCode="+resultCode);
		// The branch is chosen by result code alone; the request code and any other result code
		// are ignored.
		switch(resultCode){
		case 111:
			// Code 111 is passed on with an empty intent, so nothing from the reply reaches the
			// caller.
			Intent mIntent = new Intent();
			setResult(111, mIntent);
			finish();
			break;
		case ChoosePhotoActivity.RESULT_CODE:
			Log.i("abc", "41被调用");
			// Reads the first entry of the "URI" string list, so a RESULT_CODE reply must carry a
			// non-empty list under that key.
			Log.i("abc", "choose界面得到的信息："+data.getExtras().getStringArrayList("URI").get(0));

			// The received intent is forwarded unchanged, so the caller gets the same URI list.
			setResult(ChoosePhotoActivity.RESULT_CODE, data);
			finish();
			break;
		}
	}
}
