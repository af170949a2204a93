/*
 * Paints a ring-style refresh indicator into a rectangle of its host view, and setBounds must be
 * called before draw is used. start and stop switch the running state and record timestamps, while
 * setProgress drives a static center circle. While running, each 2000 ms cycle grows overlapping
 * circles in four colors and requests further frames. After stop, drawing continues for 1000 ms
 * inside a widening layer, then falls back to the center circle.
 */
package com.dralatro.explore.uieffects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

final class RippleAnimator {

    private static final Interpolator interpolator = InterpolatorFactory.createInterpolator();
    private final Paint paint = new Paint();
    private final RectF rect = new RectF();
    private Rect bounds = new Rect();
    private int colorPrimary;
    private int colorSecondary;
    private int colorTertiary;
    private int colorQuaternary;
    private View view;
    private float progress;
    /**
     * True while the rings are running: start sets it and stop clears it.
     */
    private boolean stopped;
    private long startTime;
    private long stopTime;

    public RippleAnimator(View parent) {
        view = parent;
        // Four fill colors as packed ARGB ints, rotated through the background and the rings.
        colorPrimary = -6437628;
        colorSecondary = -11492609;
        colorTertiary = -36238;
        colorQuaternary = -14303;
    }

    final void setProgress(float progress) {
        this.progress = progress;
        startTime = 0;
        view.postInvalidateOnAnimation();
    }

    final void start() {
        if (!stopped) {
            progress = 0;
            startTime = AnimationUtils.currentAnimationTimeMillis();
            stopped = true;
            view.postInvalidate();
        }
    }

    final void stop() {
        if (stopped) {
            progress = 0;
            stopTime = AnimationUtils.currentAnimationTimeMillis();
            stopped = false;
            view.postInvalidate();
        }
    }

    final void draw(Canvas canvas) {

        final int w = bounds.width();
        final int h = bounds.height();
        // setBounds always sets left to 0, so w / 2 is the horizontal center, and cY is the
        // vertical middle of the bounds.
        final int cX = w / 2;
        final int cY = bounds.bottom - h / 2;
        int count = canvas.save();

        canvas.clipRect(bounds);

        if (stopped || stopTime > 0) {

            final long now = AnimationUtils.currentAnimationTimeMillis();
            // These are the elapsed time inside the current 2000 ms cycle and the number of full
            // cycles. translate maps the cycle onto 0 to just under 100; for example, 1300 ms
            // gives 65.
            final long newTime = (now - startTime) % 2000;
            final long time = (now - startTime) / 2000;
            final float translate = (float) newTime / 20f;

            boolean restoreToCount = false;

            if (!stopped) {
                // For 1000 ms after stop, the rings are drawn into a zero-alpha layer whose
                // rectangle widens from the center column to the full width. For example, 500 ms
                // after stop the interpolator receives 0.5.
                if (now - stopTime < 1000) {
                    final float delta = (now - stopTime) % 1000 / 10f;
                    final float interpolation = interpolator.getInterpolation(delta / 100f);
                    final float translateX = interpolation * cX;

                    rect.set(cX - translateX, 0, cX + translateX, h);
                    canvas.saveLayerAlpha(rect, 0, 0);
                    restoreToCount = true;
                } else {
                    // Clearing stopTime makes later draws skip this branch until start runs again.
                    // Returning without postInvalidateOnAnimation ends the frame loop.
                    stopTime = 0;
                    canvas.restoreToCount(count);
                    return;
                }
            }

            // The first cycle always fills colorPrimary, and later cycles change the background
            // every quarter cycle.
            if (time == 0) {
                canvas.drawColor(colorPrimary);
            } else {
                if (translate >= 0 && translate < 25) {
                    canvas.drawColor(colorQuaternary);
                } else if (translate >= 25 && translate < 50) {
                    canvas.drawColor(colorPrimary);
                } else if (translate >= 50 && translate < 75) {
                    canvas.drawColor(colorSecondary);
                } else {
                    canvas.drawColor(colorTertiary);
                }
            }

            // Each ring grows for half a cycle with scale (translate - start) * 2 / 100, and later
            // rings paint over earlier ones. The colorPrimary ring from 0 to 25 starts at 0.5,
            // continuing the one drawn from 75 to 100. For example, translate 60 draws tertiary at
            // 0.7 and quaternary at 0.2.
            if (translate >= 0 && translate <= 25) {
                drawRing(canvas, cX, cY, colorPrimary, (25f + translate) * 2f / 100f);
            }

            if (translate >= 0 && translate <= 50) {
                drawRing(canvas, cX, cY, colorSecondary, translate * 2f / 100f);
            }

            if (translate >= 25 && translate <= 75) {
                drawRing(canvas, cX, cY, colorTertiary, (translate - 25f) * 2f / 100f);
            }

            if (translate >= 50 && translate <= 100) {
                drawRing(canvas, cX, cY, colorQuaternary, (translate - 50f) * 2f / 100f);
            }

            if (translate >= 75 && translate <= 100) {
                drawRing(canvas, cX, cY, colorPrimary, (translate - 75f) * 2f / 100f);
            }

            // The fade layer is composited first. The center circle is then drawn on a fresh
            // clipped save, so it lands outside that zero-alpha layer.
            if (progress > 0 && restoreToCount) {
                canvas.restoreToCount(count);

                count = canvas.save();

                canvas.clipRect(bounds);
                drawCenter(canvas, cX, cY);
            }

            // Requests the next frame so the rings keep moving without outside calls.
            view.postInvalidateOnAnimation();
        } else if (progress > 0 && progress <= 1.0f) {

            // When idle, only a center circle of radius cX * progress is drawn, so progress 1
            // reaches half the bounds width.
            drawCenter(canvas, cX, cY);

        }
        canvas.restoreToCount(count);
    }

    private void drawCenter(final Canvas canvas, final int cX, final int cY) {
        paint.setColor(colorPrimary);
        canvas.drawCircle(cX, cY, cX * progress, paint);
    }

    private void drawRing(final Canvas canvas, final float cX, final float cY, final int color,
                          final float progress) {
        paint.setColor(color);
        canvas.save();
        canvas.translate(cX, cY);

        // The ring's radius is cX scaled by the interpolated progress, and save and restore keep
        // that translate and scale local to this ring.
        final float interpolation = interpolator.getInterpolation(progress);

        canvas.scale(interpolation, interpolation);
        canvas.drawCircle(0.0f, 0.0f, cX, paint);
        canvas.restore();
    }

    final void setBounds(final int top, final int right, final int bottom) {
        bounds.left = 0;
        bounds.top = top;
        bounds.right = right;
        bounds.bottom = bottom;
    }

}
