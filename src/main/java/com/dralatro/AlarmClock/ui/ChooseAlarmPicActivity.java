/*
 * Shows a grid of the image files found in two DCIM/Camera folders and saves a bitmap returned
 * from another activity as the chosen alarm picture. onCreate reads MAX_NUM and CHOOSED_NUM from
 * the launching intent and hands this activity to the return, confirm and item-click listeners. It
 * then scans the app's own folder and, when external storage is mounted, the one on external
 * storage, filling picUris and picFilePaths in step. PicGridAdapter copies the URIs behind a
 * placeholder cell at position 0 and binds each cell through the shared ImageLoader with
 * displayOptions. onActivityResult writes the result's bitmap into storageDir under a time-based
 * name, stores its path in the static chosenPicPath and sets result code 701.
 */
package com.dralatro.AlarmClock.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.dorvemex.biaoge.R;

import com.andexert.library.RippleView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.dralatro.config.AppDirs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ChooseAlarmPicActivity extends Activity {
	
	protected ArrayList<String> picUris;
	protected ArrayList<String> picFilePaths;
	/**
	 * Built once in onCreate and shared by every grid cell; memory and disk caching let a recycled
	 * cell show a thumbnail again without decoding the file anew.
	 */
	protected DisplayImageOptions displayOptions;
	
	protected PicGridAdapter adapter;
	
	private RippleView returnButton;
	private RippleView confirmButton;
	private GridView gridView;
	
	/**
	 * maxNum defaults to 1 and choosedNum to 0 when the launching intent lacks those extras.
	 */
	protected int maxNum;
	protected int choosedNum;
	private int index = 0;
	
	private String storageDir = "";
	
	int selectedPosition = -1;
    View placeholderView = null;
    private View tempView = null;
    
    /**
     * Being static, the path is shared by every instance of the class and stays set after this
     * activity finishes.
     */
    protected static String chosenPicPath = null;
    
@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Lollipop and later colour the status bar directly; KitKat only allows a translucent bar,
		// so SystemBarTintManager paints the colour behind it; older versions keep the default
		// bar.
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

        	SystemBarTintManager mTintManager = new SystemBarTintManager(ChooseAlarmPicActivity.this);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setTintResource(R.color.navi_bar_color);
        }
		
		// The layout must be set before the findViewById calls below, or they find nothing.
		setContentView(R.layout.ring_photo_choose);
		
		Intent intent = getIntent();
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
		returnButton.setOnRippleCompleteListener(new ChooseAlarmPicBackListener(this));
//		确认按钮监听
		confirmButton.setOnRippleCompleteListener(new ChooseAlarmPicConfirmListener(this));
		
		gridView.setOnItemClickListener(new ChooseAlarmPicItemClickListener(this));
		
		File mStorageDir = null;

		String status = Environment.getExternalStorageState();     
		// 判断SD卡是否已挂载
		if(status.equals(Environment.MEDIA_MOUNTED)) {
			mStorageDir = Environment.getExternalStorageDirectory();
		}
		// storageDir is scanned first, so its pictures come before those on external storage; it
		// is also the folder onActivityResult saves into.
		storageDir = AppDirs.rootDir+"/DCIM/Camera";
		loadPicsFrom(storageDir);
		// mStorageDir stays null when storage is not mounted, and then only the app folder is
		// scanned.
		if (mStorageDir != null) {
			loadPicsFrom(mStorageDir.getAbsolutePath() + "/DCIM/Camera");
		}
		
		Log.i("abc", ""+maxNum);
		Log.i("abc", ""+choosedNum);
		// The adapter is built only after both scans because its constructor copies the list; a
		// picture added to picUris later would not appear in the grid.
		adapter = new PicGridAdapter(picUris, maxNum, choosedNum, ChooseAlarmPicActivity.this,
				LayoutInflater.from(this));
		gridView.setAdapter(adapter);
		
	}
	
	/**
	 * Lists only the folder's direct children, keeping regular files ending in .jpg, .png, .bmp or
	 * .jpeg; the match is case-sensitive, so "IMG.JPG" is skipped. A missing or unreadable folder
	 * makes listFiles return null and shows a long toast, which can appear twice because onCreate
	 * scans two folders.
	 */
	private void loadPicsFrom(String path) {
        File file = new File(path);
        File[] subFile = file.listFiles();

        if (subFile == null) {
			Toast toast = Toast.makeText(ChooseAlarmPicActivity.this, "还没有照片,点击拍照来添加新的照片吧~", Toast.LENGTH_LONG);
			toast.show();
		} else {
		
			// Loop through the file list
			for (int iFileLoop = 0; iFileLoop < subFile.length; iFileLoop++) {
				// Check the extension
				if (subFile[iFileLoop].isFile()) {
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
    }
	
	/**
	 * Caches a cell's two image views in the view's tag, so a recycled cell skips findViewById.
	 */
	final class PicViewHolder {
		ImageView thumbImage;
		ImageView chooseIcon;
	}
	
	/**
	 * Position 0 is the placeholder drawable, so grid position p shows picUris[p-1] and
	 * picFilePaths[p-1]; checkedStates keeps one flag per grid position, placeholder included.
	 */
	final class PicGridAdapter extends BaseAdapter {
		
		protected String placeholderUri = "drawable://" + R.drawable.place_holder;
		public ArrayList<String> items = new ArrayList<String>();
		public boolean[] checkedStates;
		
		protected int maxNum;
		protected int choosedNum;
		
		protected Context context;
		protected LayoutInflater inflater;
		
		public PicGridAdapter(ArrayList<String> items, int maxNum, int choosedNum, Context context,
				LayoutInflater inflater) {
			
			// n pictures make n+1 cells and so n+1 flags; Java starts them all false, including
			// the last one, which the loop never touches.
			checkedStates = new boolean[items.size()+1];
	
//			The first grid item is placeholder.
			this.items.add(placeholderUri);
			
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
			// Cells are identified by their position alone, since the item list never changes
			// after construction.
			return position;
		}
		
		@Override
		public final View getView(final int position, View convertView,
				ViewGroup parent) {
			PicViewHolder holder;

			if (convertView == null) {
				holder = new PicViewHolder();
				convertView = inflater.inflate(R.layout.item_image_choose, null);
				assert convertView != null;
				holder.thumbImage = (ImageView) convertView.findViewById(R.id.grid_image);
				holder.chooseIcon = (ImageView) convertView.findViewById(R.id.bt_choose);
				
				convertView.setTag(holder);
			} else {
				holder = (PicViewHolder) convertView.getTag();
			}
			// resetViewBeforeLoading clears the recycled ImageView first, so an old thumbnail is
			// not shown while the new one loads.
			ImageLoader.getInstance().displayImage(items.get(position), holder.thumbImage,
					displayOptions);
			
			// Every position sets chooseIcon, so a recycled view does not keep its earlier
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
	 * requestCode is not checked. A non-OK result skips saving and finishes; when storage is not
	 * mounted the method returns before finish, so the activity stays open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	    { 
	        super.onActivityResult(requestCode, resultCode, data); 
	       
	            if(resultCode == RESULT_OK) 
	            { 

	            	if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { 
	            		return;
	            	}
	            	
	            	// "HH" is the 24-hour field.
	            	String fileName = new DateFormat().format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA))+".jpg";
	            	Bitmap mBitmap = (Bitmap)data.getExtras().get("data");

	            	 
	   
	            	 File dir = new File(storageDir);
	            	 if(!dir.exists()) { 
	            		 // mkdirs also creates any missing parent folders.
	            		 dir.mkdirs();
	            	 }
	            	 
	            	 String newFileName = storageDir + "/" + fileName;
	            	 
		             FileOutputStream outputStream = null;
		             
		             try { 
		            	 outputStream = new FileOutputStream(newFileName); 
		            	 
		    			 // Quality 100 keeps the most JPEG detail; compress writes through the
		    			 // stream, which is flushed and closed in the finally block.
		    			 mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
		    			 
		    			 // Set only after compress returns; if the file cannot be opened, the
		    			 // earlier value stays.
		    			 chosenPicPath = newFileName;
		             } catch (FileNotFoundException e) { 
		            	 e.printStackTrace(); 
		             }finally {
		            	 try {
		            		 // The result is set only when the stream was opened, and after close,
		            		 // so the file is complete when the caller reads the "ChoosedPic" path
		            		 // under result code 701.
		            		 if (outputStream != null) {
		            			 outputStream.flush(); 
		                		 outputStream.close(); 
		                		 
		                		 Intent dataData = new Intent();
		                		 dataData.putExtra("ChoosedPic", chosenPicPath);
		                		 
		                		 setResult(701, dataData);
		            		 }
		            	 } catch (IOException e) {
		            		 e.printStackTrace();
		            	 }
		             }
	   }
	        finish();
	          
	    }

}
