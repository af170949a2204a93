/*
 * Volley image callback for a row's cover picture. An error or an empty bitmap puts the
 * placeholder drawable on a fixed RGB background, and a loaded bitmap is shown center-cropped on
 * black. OnlineMusicAdapter builds one per bound row and passes it to the client's loadImage.
 */
package com.dralatro.AlarmClock.Adpater;

import android.graphics.Color;
import android.widget.ImageView;

import cn.dorvemex.biaoge.R;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.VolleyError;

final class CoverImageListener implements ImageLoader.ImageListener {
    final ImageView imageView;
    CoverImageListener(ImageView picView){
        imageView = picView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (imageView != null){
            imageView.setImageResource(R.drawable.onlinevediobg1);
            imageView.setBackgroundColor(Color.rgb(255, 143, 161));
        }
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer result, boolean isImmediate) {
        // A null result.getBitmap() falls back to that same placeholder. A non-null one is shown cropped
        // on black.
        if (result.getBitmap() != null){
            // CENTER_CROP is set explicitly because getView sets CENTER_INSIDE on rows without a
            // cover URL, and a recycled view would otherwise keep that scale type.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(result.getBitmap());
            imageView.setBackgroundResource(R.color.black);
        }else {
            if (imageView != null) {
                imageView.setImageResource(R.drawable.onlinevediobg1);
                imageView.setBackgroundColor(Color.rgb(255, 143, 161));
            }
        }
    }
}
