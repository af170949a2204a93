package cn.dorvemex.biaoge;

import android.graphics.Bitmap;
import android.media.FaceDetector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the phone's face finder (android.media.FaceDetector, native code that Robolectric
 * does not run: there it finds no face). It finds {@link #faces} faces in any picture, each with its
 * eyes a quarter of the picture's width apart around the picture's middle. Tests set the count;
 * the start runner takes it from -Dfaces=N (README).
 */
@Implements(FaceDetector.class)
public class ShadowFaceDetector {

	/** Faces found in the next pictures; 0 (no face) as under Robolectric. */
	public static int faces;

	/** Real milliseconds each search takes, as on a slow phone; 0 by default. */
	public static long delay;

	@RealObject
	private FaceDetector detector;

	@Implementation
	protected int findFaces(Bitmap bitmap, FaceDetector.Face[] found) {
		try {
			Thread.sleep(delay);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		int n = Math.min(faces, found.length);
		for (int i = 0; i < n; i++) {
			FaceDetector.Face face = ReflectionHelpers.callConstructor(FaceDetector.Face.class,
					ClassParameter.from(FaceDetector.class, detector));
			ReflectionHelpers.setField(face, "mConfidence", 0.9f);
			ReflectionHelpers.setField(face, "mMidPointX", bitmap.getWidth() / 2f);
			ReflectionHelpers.setField(face, "mMidPointY", bitmap.getHeight() / 2f);
			ReflectionHelpers.setField(face, "mEyesDist", bitmap.getWidth() / 4f);
			found[i] = face;
		}
		return n;
	}
}
