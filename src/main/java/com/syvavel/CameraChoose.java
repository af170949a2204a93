/*
 * Shows a grid of images gathered from several external-storage folders, marks the selected cell,
 * and turns a camera result into a saved avatar. onCreate first renames every ".jpg" file under
 * those folders to ".jpeg". It then collects every image path into imagePaths behind one fixed
 * entry and binds the list to the grid. When the camera returns, onActivityResult writes the
 * picture as a timestamped PNG and passes it to saveAvatar. The avatar is then either uploaded
 * through ApiClient or recorded on the application object, depending on uploadFlag. Click, back
 * and save handling live in the listener classes that receive this activity.
 */
package com.syvavel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;

import com.andexert.library.RippleView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CameraChoose extends Activity {
	private GridView gridView;
	private LayoutInflater inflater;
	private Context context;
	ArrayList<String> imagePaths;

	/**
	 * Read from the "uploadflag" intent extra, defaulting to false; it decides whether
	 * onActivityResult uploads the avatar or only stores its path.
	 */
	boolean uploadFlag;
	com.dralatro.net.ApiClient uploader;
	SuperScheduleApplication app;

	/**
	 * -1 means no cell is selected; getView shows the choose button only on the cell at this
	 * position.
	 */
	int selectedPosition = -1;
	Button selectedButton = null;

	private RippleView saveButton = null;
	private RippleView backButton = null;
	String imagePath = null;
	private Bitmap photoBitmap = null;
	private Bitmap avatarBitmap = null;
	View selectedView = null;

	/**
	 * Caches the two child views of one grid cell in the cell's tag, so recycled cells skip
	 * findViewById.
	 */
	static final class ViewHolder {
		ImageView image;
		Button chooseButton;
	}

	/**
	 * Adapter over the shared path list; the shown cells read the activity's selectedPosition each
	 * time they are drawn.
	 */
	final class ImageAdapter extends BaseAdapter {

		protected DisplayImageOptions options;
		protected ArrayList<String> paths;
		protected LayoutInflater inflater;
		protected Context context;

		public ImageAdapter(ArrayList<String> paths, LayoutInflater inflater,
				Context context) {
			this.paths = paths;
			this.inflater = inflater;
			this.context = context;
		}

		@Override
		public final int getCount() {
			return paths.size();
		}

		@Override
		public final Object getItem(int properties) {
			return null;
		}

		@Override
		public final long getItemId(int properties) {
			return properties;
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup properties) {
			ViewHolder holder;
			// Only a freshly inflated cell gets a holder and rebuilds the display options; a
			// recycled view reuses the holder stored in its tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.cameraitem, properties,
						false);
				holder = new ViewHolder();
				assert convertView != null;
				holder.image = (ImageView) convertView
						.findViewById(R.id.Grid_Image);
				holder.chooseButton = (Button) convertView
						.findViewById(R.id.Grid_ChooseButton);
				convertView.setTag(holder);
				@SuppressWarnings("deprecation")
				DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
				// Images are reset before loading, cached in memory and on disc, scaled exactly to
				// the view, and decoded as ARGB_8888.
				options = builder
						.resetViewBeforeLoading(true)
						.cacheInMemory()
						.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
						.bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisc()
						.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
						.build();
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Each draw sets visibility explicitly, because a recycled view may still show the
			// button from its previous position.
			if (selectedPosition == position) {
				if (holder.chooseButton != null) {
					holder.chooseButton.setVisibility(View.VISIBLE);
				}
			} else {
				if (holder.chooseButton != null) {
					holder.chooseButton.setVisibility(View.INVISIBLE);
				}
			}
			ImageLoader.getInstance().displayImage(paths.get(position), holder.image, options);
			return convertView;
		}
	}

	@SuppressLint("SdCardPath")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// API 21 and up colour the status bar directly; API 19 and 20 use a translucent status bar
		// tinted through SystemBarTintManager instead.
		if (Build.VERSION.SDK_INT >= 21) {
			setTheme(android.R.style.Theme_Material_NoActionBar);
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.navi_bar_color));

		} else if (Build.VERSION.SDK_INT >= 19) {
			getWindow().setFlags(
			        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
			        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
				tintManager.setStatusBarTintEnabled(true);
				tintManager.setStatusBarTintResource(R.color.navi_bar_color);
		}
		setContentView(R.layout.camerachoose);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		app = SuperScheduleApplication.getInstance();

		Intent intent = getIntent();
		uploadFlag = intent.getBooleanExtra("uploadflag", false);

		// Without mounted external storage, root stays null and the base path is empty, so every
		// folder below becomes a path starting with "/".
		File root = null;
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			root = Environment.getExternalStorageDirectory();
		}
		String absolutePath2 = root != null ? root.getAbsolutePath() : "";
		String dcimPath = com.dralatro.config.AppDirs.dcimDir;
		String caremaPath = absolutePath2 + "/DCIM/Camera";
		String downloadPath = absolutePath2 + "/UCDownloads";
		String qqPath = absolutePath2 + "/tencent/QQ_Images";
		String wechatPath = absolutePath2 + "/tencent/MicroMsg/WeiXin";
		String weiboPath = absolutePath2 + "/sina/weibo/weibo";

		// Renaming runs before collection, so files collected afterwards appear under their new
		// ".jpeg" names.
		renameJpgToJpeg(dcimPath);
		renameJpgToJpeg(caremaPath);
		renameJpgToJpeg(downloadPath);
		renameJpgToJpeg(qqPath);
		renameJpgToJpeg(wechatPath);
		renameJpgToJpeg(weiboPath);

		imagePaths = new ArrayList<String>();
		// Added before any scanned file, so it always sits at grid position 0.
		String imagetaken = "drawable://2130837583";

		imagePaths.add(imagetaken);
		collectImagePaths(dcimPath);
		collectImagePaths(caremaPath);
		collectImagePaths(downloadPath);
		collectImagePaths(qqPath);
		collectImagePaths(wechatPath);
		collectImagePaths(weiboPath);

		this.gridView = findViewById(R.id.grid);
		this.inflater = LayoutInflater.from(this);
		this.context = this;

		if (imagePaths != null && !imagePaths.isEmpty()) {
			this.gridView.setAdapter(new ImageAdapter(this.imagePaths,
					this.inflater, this.context));
		}

		this.gridView.setOnItemClickListener(new CameraItemClick(this));

		this.backButton = findViewById(R.id.Camera_backButton);
		this.backButton
				.setOnRippleCompleteListener(new CameraChooseFinishListener(
						CameraChoose.this));

		this.saveButton = (RippleView) findViewById(R.id.Camera_SaveButton);
		// The same uploader instance is later used in onActivityResult; its token is set from the
		// application's cityName.
		this.uploader = com.dralatro.net.ApiClient
				.getInstance(getApplicationContext());
		this.uploader.setPackageName();
		this.uploader.setToken(app.cityName);

		this.saveButton
				.setOnRippleCompleteListener(new CameraChooseUploadListener(
						CameraChoose.this));

	}

	@Override
	protected void onDestroy() {
		// Bitmaps are recycled only if still live; saveAvatar may already have recycled and nulled
		// avatarBitmap.
		if (this.photoBitmap != null && !this.photoBitmap.isRecycled()) {
			this.photoBitmap.recycle();
			this.photoBitmap = null;
		}

		if (this.avatarBitmap != null && !this.avatarBitmap.isRecycled()) {
			this.avatarBitmap.recycle();
			this.avatarBitmap = null;
		}

		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press, with a repeat count of 0, finishes the activity; every key is
		// reported as unhandled by returning false.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
		}
		return false;
	}

	@SuppressWarnings("ResultOfMethodCallIgnored")
	@SuppressLint("SdCardPath")
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK clears the selection instead of saving anything.
		if (resultCode == RESULT_OK) {

			String sdCardStatus = Environment.getExternalStorageState();
			if (!sdCardStatus.equals(Environment.MEDIA_MOUNTED)) {
				Log.d("TestFile",
						"SD card is not avaiable/writeable right now.");
			} else {
				DateFormat df = new DateFormat();
				// The file name follows the pattern yyyyMMdd_HHmmss with ".png" appended, computed
				// from a Calendar in Locale.CHINA.
				String name = df.format("yyyyMMdd_HHmmss",
						Calendar.getInstance(Locale.CHINA)) + ".png";
				Toast.makeText(this, name, Toast.LENGTH_LONG).show();
				Bundle bundle = data.getExtras();
				// The bitmap comes from the result's "data" extra.
				Bitmap bitmap = (Bitmap) bundle.get("data");// 获取相机返回的数据，并转换为Bitmap图片格式
				File dcim = new File(com.dralatro.config.AppDirs.dcimDir);
				// Creates the DCIM target folder and any missing parents before the stream is
				// opened.
				dcim.mkdirs();
				String targetPath = com.dralatro.config.AppDirs.dcimDir + "/" + name;
				FileOutputStream fileOutputStream = null;

				// If the file cannot be opened, the trace is printed and the flow still continues
				// to saveAvatar with that path.
				try {
					fileOutputStream = new FileOutputStream(targetPath);
					// 把数据写入文件
					bitmap.compress(Bitmap.CompressFormat.PNG, 80,
							fileOutputStream);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					try {
						if (fileOutputStream != null) {
							fileOutputStream.flush();
							fileOutputStream.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				imagePath = "file://" + targetPath;
				saveAvatar(imagePath.substring(7));
				// Must match the path saveAvatar writes: userDir, then className, then
				// "advater.png".
				String avatarFile = com.dralatro.config.AppDirs.userDir
						+ "/" + app.className + "/advater.png";
				if (uploadFlag) {
					this.uploader.uploadAvatar(app.studentName, avatarFile,
							new CameraChooseSaveResponse(CameraChoose.this,
									avatarFile), new CameraChooseSaveError(
									CameraChoose.this));
				} else {
					// Without uploading, the avatar path is kept in the application's schoolCode
					// field.
					this.app.schoolCode = avatarFile;
				}

				setResult(RESULT_OK, new Intent());
				finish();
			}
		} else {
			imagePath = null;
			// Hides the chosen cell's button and resets the selection to none.
			if (selectedButton != null) {
				selectedButton.setVisibility(View.GONE);
				selectedPosition = -1;
				selectedView = null;
			}
		}
	}

	/**
	 * Walks the tree depth-first and renames each file ending in ".jpg" by dropping four
	 * characters and adding ".jpeg", so "/a/b.jpg" becomes "/a/b.jpeg". The match is
	 * case-sensitive, so "B.JPG" is left as it is. A folder that is missing or unreadable yields
	 * null from listFiles and is skipped.
	 */
	private void renameJpgToJpeg(String rootpath) {
		File imageFile = new File(rootpath);
		File[] allFiles = imageFile.listFiles();
		if (allFiles == null) {
			return;
		}

		for (int i = 0; i < allFiles.length; i++) {
			if (allFiles[i].isFile()) {
				String filename = allFiles[i].getName();
				if (filename.endsWith(".jpg")) {
					String oldname = allFiles[i].getAbsolutePath();
					String newname = oldname.substring(0, oldname.length() - 4)
							+ ".jpeg";
					File newfile = new File(newname);
					allFiles[i].renameTo(newfile);
				}
			} else if (allFiles[i].isDirectory()) {
				renameJpgToJpeg(allFiles[i].getAbsolutePath());
			}
		}
	}

	private void collectImagePaths(String rootpath) {

		File imageFile = new File(rootpath);
		File[] allFiles = imageFile.listFiles();
		if (allFiles == null) {
			return;
		}

		for (int i = 0; i < allFiles.length; i++) {
			if (allFiles[i].isFile()) {
				String filename = allFiles[i].getName();
				if (filename.endsWith(".png") || filename.endsWith(".gif")
						|| filename.endsWith(".jpeg")
						|| filename.endsWith(".jpg")) {
					String path = allFiles[i].getAbsolutePath();
					try {
						// An encoding failure skips only that one file; the scan goes on.
						path = "file://" + new String(path.getBytes("UTF-8"));
						imagePaths.add(path);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			} else if (allFiles[i].isDirectory()) {
				collectImagePaths(allFiles[i].getAbsolutePath());
			}
		}
	}

	/**
	 * Decodes the given plain file path, then overwrites the argument with the fixed avatar path
	 * under userDir and className. The decoded image is written there as a PNG, and the bitmap is
	 * recycled. It returns compress's result, or false when decoding gives null or the file cannot
	 * be opened.
	 */
	final boolean saveAvatar(String avatarFile) {
		boolean result = false;
		FileOutputStream fos = null;
		try {
			this.avatarBitmap = com.dralatro.config.BitmapUtil
					.loadCompressedBitmap(avatarFile);
			if (this.avatarBitmap == null) {
				return false;
			}
			File udir = new File(com.dralatro.config.AppDirs.userDir + "/" + app.className);
			udir.mkdirs();
			avatarFile = com.dralatro.config.AppDirs.userDir + "/" + app.className + "/advater.png";
			fos = new FileOutputStream(avatarFile);
			result = this.avatarBitmap
					.compress(Bitmap.CompressFormat.PNG, 80, fos);
			// Recycles immediately, so onDestroy finds nothing left to free from this call.
			if (this.avatarBitmap != null && !this.avatarBitmap.isRecycled()) {
				this.avatarBitmap.recycle();
				this.avatarBitmap = null;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	public static String getAvatarDir() {
		return com.dralatro.config.AppDirs.userDir;
	}

}
