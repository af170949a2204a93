/*
 * Shows the same grid of pictures from the two DCIM/Camera folders, without a placeholder cell,
 * and also accepts a picture picked in the system gallery. onCreate reads MAX_NUM and CHOOSED_NUM
 * and hands this activity to the return, confirm and item-click listeners. It then scans the app's
 * folder and, when storage is mounted, the external one into picUris and picFilePaths, and builds
 * PicGridAdapter2 over the URIs. pickPicFromGallery starts a pick with request code 1, and
 * onActivityResult turns the returned content URI into a file path through MediaStore, stores it
 * in the static chosenPicPath and runs the confirm listener. The back key opens Cebiao and
 * finishes Ceing.instance together with this activity.
 */
package com.dralatro.AlarmClock.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.ui.Cebiao;
import cn.dorvemex.biaoge.ui.Ceing;

import com.andexert.library.RippleView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.dralatro.config.AppDirs;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class ChooseAlarmPicActivity2 extends Activity {
	
	/**
	 * Kept in step by loadPicsFrom: index i in picUris and in picFilePaths names the same file.
	 */
	protected ArrayList<String> picUris;
	protected ArrayList<String> picFilePaths;
	protected DisplayImageOptions displayOptions;
	
	protected PicGridAdapter2 adapter;
	
	private RippleView returnButton;
	private RippleView confirmButton;
	private GridView gridView;
	
	protected int maxNum;
	protected int choosedNum;
	private int index = 0;
	
	private String storageDir = "";
	
	int selectedPosition = -1;
    View placeholderView = null;
    View tempView = null;
    
    /**
     * Static, so the chosen path is shared by every instance and outlives this activity.
     */
    protected static String chosenPicPath = null;
    
@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Lollipop and later colour the status bar directly; KitKat needs a translucent bar tinted
		// by SystemBarTintManager; older versions keep the default.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  
            setTheme(android.R.style.Theme_Material_NoActionBar);
            Window window = getWindow();    
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);  
     
            window.setStatusBarColor(getResources().getColor(R.color.navi_bar_color));  
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
        	Window window = getWindow();   
        	window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,   
        	                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  

        	SystemBarTintManager mTintManager = new SystemBarTintManager(ChooseAlarmPicActivity2.this);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setTintResource(R.color.navi_bar_color);
        }
		
		setContentView(R.layout.ring_photo_choose);
		
		Intent intent = getIntent();
		// Defaults are 1 for maxNum and 0 for choosedNum when the intent lacks the extras.
		maxNum = intent.getIntExtra("MAX_NUM", 1);
		choosedNum = intent.getIntExtra("CHOOSED_NUM", 0);
		
		returnButton = (RippleView)findViewById(R.id.bt_return);
		confirmButton = (RippleView)findViewById(R.id.bt_confirm);
		
		gridView = (GridView)findViewById(R.id.grid_images);
		
		picFilePaths = new ArrayList<String>();
		picUris = new ArrayList<String>();
		
		displayOptions = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(true)
		.cacheInMemory()
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.ARGB_8888)
		.cacheOnDisc()
		.displayer(new SimpleBitmapDisplayer())
		.build();
		
//		返回监听
		returnButton.setOnRippleCompleteListener(new ChooseAlarmPic2BackListener(this));
//		确认按钮监听
		confirmButton.setOnRippleCompleteListener(new ChooseAlarmPic2ConfirmListener(this));
		
		gridView.setOnItemClickListener(new ChooseAlarmPic2ItemClickListener(this));
		
		File mStorageDir = null;

		String status = Environment.getExternalStorageState();     
		// 判断SD卡是否已挂载
		if(status.equals(Environment.MEDIA_MOUNTED)) {
			mStorageDir = Environment.getExternalStorageDirectory();
		}
		// The app's folder is scanned first, so its pictures lead the grid.
		storageDir = AppDirs.rootDir+"/DCIM/Camera";
		loadPicsFrom(storageDir);
		// When storage is not mounted, mStorageDir stays null and only the app folder is listed.
		if (mStorageDir != null) {
			loadPicsFrom(mStorageDir.getAbsolutePath() + "/DCIM/Camera");
		}
		
		Log.i("abc", ""+maxNum);
		Log.i("abc", ""+choosedNum);
		// The constructor copies picUris, so this must follow both scans.
		adapter = new PicGridAdapter2(picUris, maxNum, choosedNum, ChooseAlarmPicActivity2.this,
				LayoutInflater.from(this));
		gridView.setAdapter(adapter);
		
	}
	
	/**
	 * A missing or unreadable folder makes listFiles return null and is skipped without a message,
	 * so an absent app folder leaves only the external pictures.
	 */
	private void loadPicsFrom(String path) {
        File file = new File(path);
        File[] subFile = file.listFiles();
        if (subFile == null) {
			return ;
		}
     
		// Loop through the file list
		for (int iFileLoop = 0; iFileLoop < subFile.length; iFileLoop++) {
			// Check the extension
			if (subFile[iFileLoop].isFile()) {
				
				// Case-sensitive suffix test: "photo.JPG" is left out.
				if (subFile[iFileLoop].getName().endsWith(".jpg")
						|| subFile[iFileLoop].getName().endsWith(".png")
						|| subFile[iFileLoop].getName().endsWith(".bmp")
						|| subFile[iFileLoop].getName().endsWith(".jpeg")) {
	//				Get the absolute path
					String fileAbsolutePath = subFile[iFileLoop].getAbsolutePath();
					
					Log.i("Path", fileAbsolutePath);
					try {
						String str = new String(fileAbsolutePath.getBytes("UTF-8"));  
						
						String uri = "file://" + str;
						
						picUris.add(uri);
						
						picFilePaths.add(fileAbsolutePath);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				
			}
		}
    }
	
	final class PicViewHolder2 {
		ImageView thumbImage;
		ImageView chooseIcon;
	}
	
	/**
	 * With no placeholder, grid position p is picUris[p] and picFilePaths[p]; checkedStates has
	 * n+1 flags for n cells, the last one unused by any cell.
	 */
	final class PicGridAdapter2 extends BaseAdapter {
		
		public ArrayList<String> items = new ArrayList<String>();
		public boolean[] checkedStates;
		
		protected int maxNum;
		protected int choosedNum;
		
		protected Context context;
		protected LayoutInflater inflater;
		
		public PicGridAdapter2(ArrayList<String> items, int maxNum, int choosedNum, Context context,
				LayoutInflater inflater) {
			
			checkedStates = new boolean[items.size()+1];
	
			for (int i = 0; i < items.size(); i++) {
                Log.i("abc",items.get(i));
				this.items.add(items.get(i));
				checkedStates[i] = false;
			}
			
			this.maxNum = maxNum;
			this.choosedNum = choosedNum;
			this.context = context;
			this.inflater = inflater;
		}
		
		@Override
		public final int getCount() {
			return items.size();
		}

		@Override
		public final Object getItem(int position) {
			return items.get(position);
		}

		@Override

		public final long getItemId(int position) {
			return position;
		}
		
		@Override
		public final View getView(final int position, View convertView,
				ViewGroup parent) {
			PicViewHolder2 holder;

			// Only a missing convertView is inflated; a recycled one reuses the holder kept in its
			// tag.
			if (convertView == null) {
				holder = new PicViewHolder2();
				convertView = inflater.inflate(R.layout.item_image_choose, null);
				assert convertView != null;
				holder.thumbImage = (ImageView) convertView.findViewById(R.id.grid_image);
				holder.chooseIcon = (ImageView) convertView.findViewById(R.id.bt_choose);
				
				convertView.setTag(holder);
			} else {
				holder = (PicViewHolder2) convertView.getTag();
			}
			// resetViewBeforeLoading in displayOptions clears the recycled image, so the previous
			// thumbnail does not flash before the new one loads.
			ImageLoader.getInstance().displayImage(items.get(position), holder.thumbImage,
					displayOptions);
			
			// Every item sets chooseIcon, so a recycled view does not keep its earlier
			// visibility.
			if (position < items.size()) {
				Log.i("abc", ""+position);
				
				if (checkedStates[position]) {
					holder.chooseIcon.setVisibility(View.VISIBLE);
				} else {
					holder.chooseIcon.setVisibility(View.GONE);
				}
			}

			return convertView;
		}
	}
	
	/**
	 * Opens the system gallery to pick a picture.
	 */
	final void pickPicFromGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		// Request code 1 is the value onActivityResult checks, so results from other requests are
		// ignored.
		startActivityForResult(intent, 1);
	}

	/**
	 * The picture picked in the gallery becomes the chosen one and is handed back, as the confirm
	 * button does.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// Only the DATA column is asked for, so column 0 of the first row is the picture's
			// file path; a null cursor or an empty result leaves chosenPicPath unchanged.
			Cursor cursor = getContentResolver().query(data.getData(),
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					chosenPicPath = cursor.getString(0);
					// A new confirm listener is run with the confirm button as its view, so a
					// gallery pick takes the same path as pressing confirm.
					new ChooseAlarmPic2ConfirmListener(this).onComplete(confirmButton);
				}
				cursor.close();
			}
		}
	}
	
//	重写返回键，打开Cebiao界面并关闭Ceing和当前界面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Returning true consumes the back key, so the default back handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(ChooseAlarmPicActivity2.this, Cebiao.class));
			Ceing.instance.finish();
			finish();
			
			 return true;
		} else {
			
			return super.onKeyDown(keyCode, event); 
		}

	}

}
