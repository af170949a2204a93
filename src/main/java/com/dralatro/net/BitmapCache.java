package com.dralatro.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The bitmap cache behind the app's image loader (ImageLoaderHolder): an LRU cache in memory and,
 * once init has run, a copy of each picture on disk in the app's cache folder, stored in the
 * given format. The folder is named after the app's code path, so a new install starts afresh.
 */
public final class BitmapCache implements ImageLoader.ImageCache {

	private static BitmapCache instance;

	private final LruCache<String, Bitmap> memoryCache;
	private File diskDir;
	private Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;

	private BitmapCache() {
		// an eighth of the heap, counted in bytes
		int maxSize = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
		memoryCache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	public static synchronized BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	public final void init(Context context, String uniqueName, Bitmap.CompressFormat compressFormat) {
		File dir = new File(context.getCacheDir(), "images/" + Integer.toHexString(String.valueOf(uniqueName).hashCode()));
		if (!dir.exists()) {
			dir.mkdirs();
		}
		diskDir = dir;
		format = compressFormat;
	}

	@Override
	public Bitmap getBitmap(String url) {
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap == null && diskDir != null) {
			File file = fileFor(url);
			if (file.isFile()) {
				bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				if (bitmap != null) {
					memoryCache.put(url, bitmap);
				}
			}
		}
		return bitmap;
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		memoryCache.put(url, bitmap);
		if (diskDir != null) {
			try {
				FileOutputStream out = new FileOutputStream(fileFor(url));
				bitmap.compress(format, 100, out);
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private File fileFor(String url) {
		return new File(diskDir, Integer.toHexString(url.hashCode()) + "_" + url.length());
	}
}
