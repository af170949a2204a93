/*
 * Shows the same album grid, but takes the count of photos already chosen from the launching
 * intent. After a tap it stays alive under ImageGridActivity so it can receive that screen's
 * reply. Replies with code 111 or RESULT_CODE are passed on to this activity's caller and it then
 * finishes; any other reply leaves the album list open.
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

public class ChoosePhotosActivity extends Activity{
	public static final String EXTRA_IMAGE_LIST = "imagelist";

	List<ImageBucket> dataList;
	GridView gridView;
	ImageBucketAdapter adapter;
	AlbumHelper helper;
	
	/**
	 * Static field shared by every instance of this class and recycled in onDestroy; it is a
	 * separate field from the same-named one in ChoosePhotoActivity.
	 */
	public static Bitmap bimap ;
	int selectTotal;
	
	public static final int RESULT_CODE = 1933;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		// Falls back to 0 when CHOOSED_NUM is absent; the value goes to the grid as selectTotal.
		selectTotal = intent.getIntExtra("CHOOSED_NUM", 0);
		
		setContentView(R.layout.act_image_bucket);
		
        
        // Bar colors apply only on API 21 or later with AppDirs.dirsReady true; otherwise the
        // theme defaults stay.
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
		// The helper is initialized with the application context before initData requests buckets
		// from it.
		helper.init(getApplicationContext());
		
		// Order matters here because initView builds the adapter from the dataList that initData
		// fills.
		initData();
		initView();

	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		
		// The isRecycled guard prevents a double recycle, and the reset to null allows a fresh
		// decode on the next create.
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
		adapter = new ImageBucketAdapter(ChoosePhotosActivity.this, dataList);
		gridView.setAdapter(adapter);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ChoosePhotosActivity.this, ImageGridActivity.class);
				intent.putExtra("selectTotal",selectTotal);
				intent.putExtra(ChoosePhotosActivity.EXTRA_IMAGE_LIST, (Serializable)dataList.get(position).imageList);
				// No finish follows, so this activity stays on the back stack and onActivityResult
				// receives the grid's result.
				startActivityForResult(intent,100);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode , int resultCode , Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		
		Log.i("abc", "on activity result 被调用");
		Log.i("abc", "resultCode="+resultCode);
		// Dispatch uses only the result code; request code 100 is not checked.
		switch(resultCode){
		case 111:
			Intent mIntent = new Intent();
			setResult(111, mIntent);
			finish();
			break;
		case ChoosePhotosActivity.RESULT_CODE:
			Log.i("abc", "41被调用");
			// Indexes element 0 of the "URI" list, so a RESULT_CODE reply needs at least one entry
			// there.
			Log.i("abc", "choose界面得到的信息："+data.getExtras().getStringArrayList("URI").get(0));

			// The grid's intent is relayed as is, carrying its URI list back to the caller.
			setResult(ChoosePhotosActivity.RESULT_CODE, data);
			finish();
			break;
		}
	}
}
