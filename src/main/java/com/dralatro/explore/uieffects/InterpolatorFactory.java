package com.dralatro.explore.uieffects;

import android.view.animation.Interpolator;

/**
 * Makes the ease-in-out curve the refresh bars use: a cubic bezier through (0.4, 0) and (0.2, 1),
 * baked once into a table and read back by linear interpolation.
 */
final class InterpolatorFactory {

	private static final float[] VALUES = bake(0.4f, 0.0f, 0.2f, 1.0f, 101);

	private InterpolatorFactory() {
	}

	static Interpolator createInterpolator() {
		return new BakedBezierInterpolator();
	}

	/**
	 * y values of the curve at steps x = 0, 1/(count-1), ..., 1.
	 */
	private static float[] bake(float x1, float y1, float x2, float y2, int count) {
		float[] values = new float[count];
		for (int i = 0; i < count; i++) {
			float x = (float) i / (count - 1);
			// find the curve parameter t whose x is the step by bisection
			float lo = 0f;
			float hi = 1f;
			float t = x;
			for (int n = 0; n < 30; n++) {
				t = (lo + hi) / 2f;
				if (bezier(t, x1, x2) < x) {
					lo = t;
				} else {
					hi = t;
				}
			}
			values[i] = bezier(t, y1, y2);
		}
		values[0] = 0f;
		values[count - 1] = 1f;
		return values;
	}

	private static float bezier(float t, float p1, float p2) {
		float u = 1f - t;
		return 3f * u * u * t * p1 + 3f * u * t * t * p2 + t * t * t;
	}

	static final class BakedBezierInterpolator implements Interpolator {

		@Override
		public float getInterpolation(float input) {
			if (input >= 1.0f) {
				return 1.0f;
			}
			if (input <= 0f) {
				return 0f;
			}
			float position = input * (VALUES.length - 1);
			int index = (int) position;
			float fraction = position - index;
			return VALUES[index] + fraction * (VALUES[index + 1] - VALUES[index]);
		}
	}
}
