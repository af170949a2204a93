/*
 * Keeps one process-wide AlbumHelper whose album map is built once and reused. getImagesBucketList
 * rebuilds the map on the first call or when asked. buildImagesBucketList fills it from the media
 * store or, failing that, from a folder scan, and add files each path under its album. init must
 * run before the first build, because the build uses the content resolver that init stores.
 */
package com.example.choosephotos;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.dralatro.config.AppDirs;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Finds the pictures on the device, grouped into albums by folder. The media store is asked
 * first; when it has none (or cannot be asked), the camera and picture folders and the app's own
 * DCIM folder are read directly.
 */
public class AlbumHelper {

	private static AlbumHelper instance;
	private Context context;
	private ContentResolver contentResolver;
	/**
	 * Maps album name to album. A LinkedHashMap keeps albums in the order their first picture
	 * arrived, which for the media store is the most recently modified picture first.
	 */
	private final LinkedHashMap<String, ImageBucket> bucketList = new LinkedHashMap<String, ImageBucket>();
	private boolean hasBuildImagesBucketList = false;

	private AlbumHelper() {
	}

	public static AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		// Only the first context is kept; later calls change nothing.
		if (this.context == null) {
			this.context = context;
			contentResolver = context.getContentResolver();
		}
	}

	/**
	 * The albums, built on the first call; refresh builds them again.
	 */
	public List<ImageBucket> getImagesBucketList(boolean refresh) {
		if (refresh || !hasBuildImagesBucketList) {
			buildImagesBucketList();
		}
		// Returns a new list, so callers can reorder it without touching the map. The ImageBucket
		// objects inside are still shared.
		return new ArrayList<ImageBucket>(bucketList.values());
	}

	private void buildImagesBucketList() {
		// Cleared first, so a refresh drops albums whose pictures are gone.
		bucketList.clear();
		String[] columns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		Cursor cursor = null;
		// A failed query is logged and treated like an empty result, which sends the build on to
		// the folder scan.
		try {
			cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
					MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		} catch (Exception e) {
			Log.w("AlbumHelper", "media store not available: " + e);
		}
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					String path = cursor.getString(1);
					// Rows whose file no longer exists are skipped.
					if (path != null && new File(path).exists()) {
						add(cursor.getString(2), cursor.getString(0), path);
					}
				}
			} finally {
				cursor.close();
			}
		}
		// The folder scan runs only when the media store gave no existing picture at all.
		if (bucketList.isEmpty()) {
			// Depth 2 reads the folder and its direct sub-folders, for example DCIM/Camera. The
			// app's own folder, below, is read without sub-folders.
			scanFolder(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM), 2);
			scanFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 2);
			if (AppDirs.dcimDir != null) {
				scanFolder(new File(AppDirs.dcimDir), 1);
			}
		}
		hasBuildImagesBucketList = true;
	}

	/**
	 * Adds the pictures in dir (and in its sub-folders, depth levels deep) album by album.
	 */
	private void scanFolder(File dir, int depth) {
		if (dir == null || !dir.isDirectory() || depth <= 0) {
			return;
		}
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				scanFolder(file, depth - 1);
			} else if (isPicture(file.getName())) {
				// Pictures found by the scan have no media store id, and their album is the folder
				// that holds them.
				add(dir.getName(), null, file.getAbsolutePath());
			}
		}
	}

	private static boolean isPicture(String name) {
		String lower = name.toLowerCase(Locale.US);
		return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".gif")
				|| lower.endsWith(".bmp") || lower.endsWith(".webp");
	}

	private void add(String bucketName, String imageId, String path) {
		if (bucketName == null) {
			// A null album name from the media store falls back to the name of the file's parent
			// folder.
			bucketName = new File(path).getParentFile().getName();
		}
		// A path already filed in any album is skipped, so a picture reached twice is listed once.
		// The check walks every picture added so far.
		for (ImageBucket bucket : bucketList.values()) {
			for (ImageItem item : bucket.imageList) {
				if (item.imagePath.equals(path)) {
					return;
				}
			}
		}
		ImageBucket bucket = bucketList.get(bucketName);
		if (bucket == null) {
			bucket = new ImageBucket();
			bucket.bucketName = bucketName;
			bucketList.put(bucketName, bucket);
		}
		ImageItem item = new ImageItem();
		item.imageId = imageId;
		item.imagePath = path;
		bucket.imageList.add(item);
		// count stays equal to imageList.size(), because every add raises both.
		bucket.count++;
	}
}
