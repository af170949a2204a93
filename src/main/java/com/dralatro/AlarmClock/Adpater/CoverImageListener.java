package com.dralatro.AlarmClock.Adpater;

import android.graphics.Color;
import android.widget.ImageView;

import cn.dorvemex.biaoge.R;

import com.android.a.a.j;
import com.android.a.w;

/**
 * Holds the cover view captured at bind time.
 */
final class CoverImageListener implements j.d {
    final ImageView imageView;
    CoverImageListener(ImageView picView){
        imageView = picView;
    }

    @Override
    public void a(w error) {
        // On error, shows the same placeholder image and background that getView uses.
        if (imageView != null){
            imageView.setImageResource(R.drawable.onlinevediobg1);
            imageView.setBackgroundColor(Color.rgb(255, 143, 161));
        }
    }

    @Override
    public void a(j.c result) {
        // A null result.a() falls back to that same placeholder. A non-null one is shown cropped
        // on black.
        if (result.a() != null){
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(result.a());
            imageView.setBackgroundResource(R.color.black);
        }else {
            if (imageView != null) {
                imageView.setImageResource(R.drawable.onlinevediobg1);
                imageView.setBackgroundColor(Color.rgb(255, 143, 161));
            }
        }
    }
}
