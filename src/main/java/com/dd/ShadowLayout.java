/*
 * Draws a rounded-rectangle drop shadow into a bitmap and sets it as the background of a
 * FrameLayout. Corner radius, blur radius, offsets and color are read once at construction from
 * attributes or resource defaults. The same values also set the padding, so children sit inside
 * the shadow margin. Once the view has a non-zero size, onSizeChanged rebuilds the bitmap at
 * exactly that size, and onLayout also rebuilds it when shadowPending is set, so the background
 * matches the current size rather than a scaled copy.
 */
package com.dd;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.dorvemex.biaoge.R;

public class ShadowLayout extends FrameLayout {

    private float cornerRadius;
    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;
    private int shadowColor;
    /**
     * When true, the default, every size change redraws the shadow bitmap; when false it is drawn
     * only while no background exists yet.
     */
    private boolean invalidateShadowOnSizeChanged = true;
    private boolean shadowPending = false;

    public ShadowLayout(Context context) {
        super(context);
        parseAttributes(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(context, attrs);
    }

    /**
     * Returning zero stops the bitmap background's own size from raising the minimum that
     * measuring would otherwise use.
     */
    @Override
    protected int getSuggestedMinimumWidth() {
        return 0;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap throws on a zero width or height, so zero sizes, such as before the
        // first layout, are skipped.
        if (w > 0 && h > 0) {
            if (getBackground() == null || invalidateShadowOnSizeChanged || shadowPending) {
                shadowPending = false;
                drawShadowBackground(w, h);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout gives absolute edges, so width and height come from right - left and bottom -
        // top.
        if (shadowPending) {
            shadowPending = false;
            drawShadowBackground(right - left, bottom - top);
        }
    }

    public void setInvalidateShadowOnSizeChanged(boolean invalidateShadowOnSizeChanged) {
        this.invalidateShadowOnSizeChanged = invalidateShadowOnSizeChanged;
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        // Attributes missing from XML fall back to dimension and color resources; dx and dy
        // default to zero.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout, 0, 0);
        try {
            if (typedArray != null) {
                cornerRadius = typedArray.getDimension(R.styleable.ShadowLayout_sl_cornerRadius,
                        getResources().getDimension(R.dimen.default_corner_radius));
                shadowRadius = typedArray.getDimension(R.styleable.ShadowLayout_sl_shadowRadius,
                        getResources().getDimension(R.dimen.default_shadow_radius));
                shadowDx = typedArray.getDimension(R.styleable.ShadowLayout_sl_dx, 0);
                shadowDy = typedArray.getDimension(R.styleable.ShadowLayout_sl_dy, 0);
                shadowColor = typedArray.getColor(R.styleable.ShadowLayout_sl_shadowColor,
                        getResources().getColor(R.color.default_shadow_color));
            }
        } finally {
            if (typedArray != null) {
                // recycle hands the TypedArray back to the framework, so it must not be read after
                // the finally block.
                typedArray.recycle();
            }
        }

        // Each axis gets blur radius plus offset magnitude, truncated to int; for example
        // shadowRadius 10.5 and dx -4 give 14 px of padding on the left and right.
        int shadowXPadding = (int) (shadowRadius + Math.abs(shadowDx));
        int shadowYPadding = (int) (shadowRadius + Math.abs(shadowDy));
        setPadding(shadowXPadding, shadowYPadding, shadowXPadding, shadowYPadding);
    }

    private void drawShadowBackground(int width, int height) {
        float tmpCornerRadius = cornerRadius;
        float tmpShadowRadius = shadowRadius;
        float tmpShadowDx = shadowDx;
        float tmpShadowDy = shadowDy;
        int tmpShadowColor = shadowColor;

        // ARGB_8888 stores color and alpha per pixel.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // The rectangle starts inset by shadowRadius on every edge so the blur has room inside the
        // bitmap.
        RectF shadowRect = new RectF(tmpShadowRadius, tmpShadowRadius, width - tmpShadowRadius, height
                - tmpShadowRadius);
        // Both edges move in by |dy| whatever its sign, so the shifted shadow stays inside the
        // bitmap; for example height 100, radius 10 and dy 5 give top 15 and bottom 85, the shadow
        // is drawn from 20 to 90, and the blur reaches 10 to 100.
        if (tmpShadowDy > 0) {
            shadowRect.top += tmpShadowDy;
            shadowRect.bottom -= tmpShadowDy;
        } else if (tmpShadowDy < 0) {
            shadowRect.top += Math.abs(tmpShadowDy);
            shadowRect.bottom -= Math.abs(tmpShadowDy);
        }

        // The same symmetric shrink by |dx| applies horizontally.
        if (tmpShadowDx > 0) {
            shadowRect.left += tmpShadowDx;
            shadowRect.right -= tmpShadowDx;
        } else if (tmpShadowDx < 0) {
            shadowRect.left += Math.abs(tmpShadowDx);
            shadowRect.right -= Math.abs(tmpShadowDx);
        }

        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        // Color 0 is fully transparent, so the fill itself is invisible and only the shadow layer
        // shows.
        shadowPaint.setColor(0);
        shadowPaint.setStyle(Paint.Style.FILL);
        // In the layout editor preview no shadow layer is set, which leaves the bitmap
        // transparent.
        if (!isInEditMode()) {
            shadowPaint.setShadowLayer(tmpShadowRadius, tmpShadowDx, tmpShadowDy, tmpShadowColor);
        }
        canvas.drawRoundRect(shadowRect, tmpCornerRadius, tmpCornerRadius, shadowPaint);

        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        // API 16 and below take the older setBackgroundDrawable call.
        if (android.os.Build.VERSION.SDK_INT <= 16) {
            setBackgroundDrawable(drawable);
        } else {
            setBackground(drawable);
        }
    }
}
