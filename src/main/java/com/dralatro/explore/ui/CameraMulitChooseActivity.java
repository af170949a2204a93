package com.dralatro.explore.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import cn.dorvemex.biaoge.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CameraMulitChooseActivity extends Activity{
	protected GridView gridView;
	protected ArrayList<String> imagePaths;
	protected LayoutInflater inflater;
	protected Context context;
	/**
	 * Static, so the value is shared by every instance. onCreate clears it, so it stays null until a
	 * picture is picked or a camera result has been handled, and in that case the back button
	 * returns a null "URL".
	 */
	static String chosenImagePath=null;
	Button cameraButton=null;
	private Button backButton = null;
	@SuppressLint("SdCardPath")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// API 21 and up colour the status bar directly. KitKat (19 and 20) gets a translucent
		// status bar tinted by SystemBarTintManager instead. Older versions keep the default bar.
		if (Build.VERSION.SDK_INT >= 21) {
			setTheme(android.R.style.Theme_Material_NoActionBar);

			Window window = getWindow();
			// 由窗口绘制状态栏背景
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.navi_bar_color));

		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.navi_bar_color);
		}
		setContentView(R.layout.camerachoose);
		chosenImagePath = null;
		// The asset is copied to the same path that is added to the grid just after, so the first
		// cell shows the bundled image. A failed copy only logs a warning, and the path is still
		// added.
		File file = new File("/mnt/sdcard/superSchedule/DCIM/","camerachoose.png");
			try {
				InputStream is=getAssets().open("camerachoose.png");
				FileOutputStream fos;
				// If the output file can't be opened, the asset stream is closed here before
				// rethrowing to the outer catch, because the finally below only covers the copy
				// loop.
				try {
					fos = new FileOutputStream(file);
				} catch (IOException e) {
					is.close();
					throw e;
				}
				byte[] buffer = new byte[8192];
				int read;
				try {
				while ((read = is.read(buffer)) != -1) {
				fos.write(buffer, 0, read);
				}
				} finally {
				fos.flush();
				fos.close();
				is.close();
				}

			} catch (IOException e) {
				com.nostra13.universalimageloader.utils.L.w("Can't copy test image onto SD card");
			}
		imagePaths = new ArrayList<String>();
		File test=new File( "/mnt/sdcard/superSchedule/DCIM/"+"camerachoose.png");
		try {
			String url2= "file://"+new String(test.getAbsolutePath().getBytes("UTF-8"));
			imagePaths.add(url2);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		collectImages("/mnt/sdcard/DCIM");
		gridView = (GridView) findViewById(R.id.grid);
		inflater = LayoutInflater.from(this);
		context=this;
		if (imagePaths != null && !imagePaths.isEmpty()) {
			gridView.setAdapter(new ImageAdapter(imagePaths, inflater,context));
		}
		gridView.setOnItemClickListener(new RegisterFailureCallback(this));

		backButton = (Button)findViewById(R.id.Camera_backButton);

		backButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent();
				// The caller gets result code 12345 whatever happened on this screen, so the "URL"
				// extra may be null.
				intent.putExtra("URL", chosenImagePath);
				setResult(12345, intent);
				CameraMulitChooseActivity.this.finish();
			}
		});
	}

	private void collectImages(String path) {

		File[] imageFiles = new File(path).listFiles();
		if (imageFiles != null) {
			for (int i = 0; i < imageFiles.length; i++) {
				if (imageFiles[i].isFile()) {
					String imagePath = imageFiles[i].getName();
					if (imagePath.endsWith(".jpg") || imagePath.endsWith(".png") || imagePath.endsWith(".bmp")) {
						imagePath = imageFiles[i].getAbsolutePath();
						String url= null;
						try {
							url = "file://"+new String(imagePath.getBytes("UTF-8"));
							imagePaths.add(url);
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
				} else if (imageFiles[i].isDirectory()) {
					collectImages(imageFiles[i].getAbsolutePath());
				}
			}
		}
	}
	
	/**
	 * Stored in each cell's tag so that a recycled cell can skip findViewById.
	 */
	static final class ImageHolder {
		ImageView imageView;
	}
	
	/**
	 * Grid adapter over the URL list. getItem returns null for every position, so callers must use
	 * the position or the list itself.
	 */
	final class ImageAdapter extends BaseAdapter {
		protected ArrayList<String> imagePaths;
		protected LayoutInflater inflater;
		protected Context context;
		protected DisplayImageOptions displayOptions;

		public ImageAdapter(ArrayList<String> imagePaths, LayoutInflater inflater,Context context) {
			this.imagePaths = imagePaths;
			this.inflater = inflater;
			this.context=context;
			
		}
		
		@Override
		public final int getCount() {
			return imagePaths.size();
		}

		@Override
		public final Object getItem(int position) {
			return null;
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			final ImageHolder holder;
			View view = convertView;
			// A cell is inflated only when there is no view to recycle. The display options are
			// built at that moment and kept on the adapter, so recycled cells reuse the last set
			// built.
			if (view == null) {
				view = inflater.inflate(R.layout.cameraitem, parent, false);
				holder = new ImageHolder();
				assert view != null;
				holder.imageView = (ImageView)view.findViewById(R.id.Grid_Image);
				view.setTag(holder);
				DisplayImageOptions.Builder builder=new DisplayImageOptions.Builder();
				displayOptions = builder
				.resetViewBeforeLoading(true)
				.cacheInMemory()
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisc()
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
			} else {
				holder = (ImageHolder) view.getTag();
			}

			// Resets the view, then loads the URL at this position scaled exactly to the view,
			// caching the image in memory and on disc.
			ImageLoader.getInstance().displayImage(imagePaths.get(position), holder.imageView, displayOptions);	
	
			return view;
		}
		
	}

	@SuppressLint("SdCardPath")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bitmap bm;
		// Only a successful capture with mounted external storage is handled. Anything else leaves
		// chosenImagePath as it was.
		if (resultCode == Activity.RESULT_OK) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

			DateFormat df = new DateFormat();
			// The name has seconds resolution, so a later save in the same second replaces the
			// earlier file.
			String picName = df.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
			Bundle extra = data.getExtras();
			// The captured picture is read as a Bitmap from the "data" extra of the result intent.
			bm = (Bitmap) extra.get("data");
			// 创建图片存放的文件夹
			File sd = new File("/sdcard/superSchedule/DCIM/");
			if (!sd.exists()) {
				sd.mkdirs();
			}
			String file = "/sdcard/superSchedule/DCIM/" + picName;
			FileOutputStream out = null;
			//写入在sdcard

			try {
				out = new FileOutputStream(file);
				// Quality 100 is the highest JPEG quality setting.
				bm.compress(Bitmap.CompressFormat.JPEG, 100, out);

			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// If the file can't be created, the method returns here once the finally has run.
				// The preview and the chosen path stay unchanged.
				return;
			} finally {
				if (out != null) {
					try {
						out.flush();
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// Shows the captured picture in the first Grid_Image found in the layout, reveals the
			// choose button, and records the saved path for the back button to return.
			final ImageView im=(ImageView)findViewById(R.id.Grid_Image);
			im.setImageBitmap(bm);
			final Button done=(Button)findViewById(R.id.Grid_ChooseButton);
			done.setVisibility(View.VISIBLE);
			chosenImagePath=file;
		}
		}
	}
}
