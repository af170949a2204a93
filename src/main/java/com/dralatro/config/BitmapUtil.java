/*
 * Bitmap helpers that load images at reduced size and save a composed screenshot. Both loaders
 * first read only the image bounds, pick an integer inSampleSize against a 480 by 800 box, then
 * decode. loadCompressedBitmap also re-encodes the result as JPEG of about 100 KB or less and
 * decodes it back. saveScreenshot draws the second bitmap centred on the first and writes the
 * first as PNG into the SuperSchedule screenshot folder, choosing storage the same way as AppDirs.
 */
package com.dralatro.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class BitmapUtil {
	/**
	 * Returns null for a null path, and also when the file cannot be decoded.
	 */
	public static Bitmap loadCompressedBitmap(String s) {
		if (s == null)
			return null;
		android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
		// In this bounds-only pass, decodeFile fills outWidth and outHeight without allocating
		// pixels.
		options.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(s, options);
		options.inJustDecodeBounds = false;
		int j = options.outWidth;
		int i = options.outHeight;
		int k = 1;
		// Portrait images are scaled by height against 800 and landscape by width against 480;
		// square images or ones within the limit keep 1. E.g. 1200x2000 gives 2000/800 = 2.5,
		// truncated to 2.
		if (j < i && (float) i > 800F)
			k = (int) ((float) options.outHeight / 800F);
		else
		if (j > i && (float) j > 480F)
			k = (int) ((float) options.outWidth / 480F);
		if (k <= 0)
			k = 1;
		options.inSampleSize = k;
		options.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeFile(s, options);
		Bitmap bitmap1 = null;
		if (bitmap != null)
		bitmap1 = compressToLimit(bitmap);
		return bitmap1;
	}

	/**
	 * Same bounds-then-sample decode as loadCompressedBitmap but without the JPEG size reduction;
	 * e.g. a 3000x1000 image gives 3000/480 = 6.25, truncated to 6.
	 */
	public static Bitmap loadSampledBitmap(String s) {
		if (s == null)
			return null;
		android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(s, options);
		options.inJustDecodeBounds = false;
		int i = options.outWidth;
		int j = options.outHeight;
		int k = 1;
		if (i > j && (float) i > 480F)
			k = (int) ((float) options.outWidth / 480F);
		else
		if (i < j && (float) j > 800F)
			k = (int) ((float) options.outHeight / 800F);
		if (k <= 0)
			k = 1;
		options.inSampleSize = k;
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(s, options);
		Bitmap bitmap1 = null;
		if (bitmap != null)
			bitmap1 = bitmap;
		return bitmap1;
	}

	/**
	 * Encodes at quality 100, then while the data is above the limit re-encodes at 100, 90, 80 and
	 * so on down to 0, ending at quality 0 even if the data is still larger. If 100 gives 250 KB
	 * and 80 gives 95 KB, the loop encodes at 100, 90 and 80, then stops.
	 */
	private static Bitmap compressToLimit(Bitmap bitmap) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG,100, stream);
		// lower the JPEG quality until the data is at most 100 KB
		for (int x = 100; x >= 0 && stream.toByteArray().length / 1024 > 100; x -= 10)
		{
			stream.reset();
			bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, x, stream);
		}

		// The JPEG bytes are decoded into a new Bitmap; the input bitmap is not recycled here.
		return BitmapFactory.decodeStream(new ByteArrayInputStream(stream.toByteArray()), null, null);
	}

	
	/**
	 * s is the file name appended to the screenshot folder. bitmap is drawn on in place, so it
	 * must be mutable; Canvas throws for an immutable bitmap, and the catch then skips the
	 * overlay.
	 */
	public static void saveScreenshot(Context context, String s, Bitmap bitmap, Bitmap bitmap1) {
		File file = null;
		String s1 = null;
		if (Environment.getExternalStorageState().equals("mounted"))
			file = StorageDirs.getExternalDir(context);
		if (file != null)
			s1 = file.getAbsolutePath() + "/SuperSchedule/screenshot/";
		else
		s1 = Environment.getDataDirectory().getAbsolutePath() + "/SuperSchedule/screenshot/";
		file = new File(s1);
		if (!file.exists())
			file.mkdirs();
		s1 = (new StringBuilder()).append(s1).append(s).toString();

		System.gc();
		try
		{
			int k = bitmap.getWidth();
			int i = bitmap.getHeight();
			Canvas canvas = new Canvas(bitmap);
			canvas.drawBitmap(bitmap, new Matrix(), null);
			// Centres bitmap1; e.g. a 1080x1920 base with a 200x200 overlay draws it at (440,
			// 860).
			canvas.drawBitmap(bitmap1, (bitmap.getWidth() - bitmap1.getWidth()) / 2, (bitmap
					.getHeight() - bitmap1.getHeight()) / 2, null);
		} catch (Exception exception) {
		}

		try {
			FileOutputStream fileoutputstream = new FileOutputStream(s1);
			try {
				// PNG is lossless, so the quality argument 90 has no effect on the output.
				Bitmap.CompressFormat compressformat = android.graphics.Bitmap.CompressFormat.PNG;
				bitmap.compress(compressformat, 90, fileoutputstream);
				fileoutputstream.flush();
			} finally {
				// Closing in finally releases the file even when compress or flush throws; errors
				// from opening or writing are printed, and the method returns normally.
				fileoutputstream.close();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}

	}

}
