/*
 * onDraw turns the stored byte pairs into at most 32 bars, spread evenly over the width, each
 * bar's height scaled from its pair's magnitude. Every constructor calls init, so the paint is set
 * up once, whichever way the view is created.
 */
package com.dralatro.videoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the latest audio capture as vertical bars. updateVisualizer only stores the bytes; the
 * owner redraws with invalidate().
 */
public class VisualizerView extends View {

	private byte[] bytes;
	private final Paint paint = new Paint();

	public VisualizerView(Context context) {
		super(context);
		init();
	}

	public VisualizerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public VisualizerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
	}

	public void updateVisualizer(byte[] data) {
		bytes = data;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Fewer than two bytes make no pair, so nothing is drawn. A null array is the state before
		// the first update.
		if (bytes == null || bytes.length < 2) {
			return;
		}
		// Example: 1024 bytes give 512 pairs, capped at 32 bars; 10 bytes give 5 bars.
		int bars = Math.min(32, bytes.length / 2);
		float barWidth = (float) getWidth() / bars;
		// Each stroke covers 60% of its slot, which leaves a gap between bars.
		paint.setStrokeWidth(barWidth * 0.6f);
		int height = getHeight();
		for (int i = 0; i < bars; i++) {
			// FFT data: each bin is a (real, imaginary) byte pair.
			byte re = bytes[2 * i];
			byte im = bytes[2 * i + 1];
			float magnitude = (float) Math.hypot(re, im);
			// A magnitude of 128 reaches full height. Larger values, up to about 181 for (-128,
			// -128), are clamped to the view height.
			float barHeight = Math.min(height, magnitude / 128f * height);
			float x = barWidth * i + barWidth / 2;
			// Bars are centred in their slot and grow upward from the bottom edge.
			canvas.drawLine(x, height, x, height - barHeight, paint);
		}
	}
}
