/*
 * Shows a list of image URLs full screen in a ViewPager, one page per URL, starting at a chosen
 * page. onCreate reads the URL array from the "URI" extra and the start index from "POS" (0 when
 * absent), builds the Universal Image Loader options and attaches ImagePagerAdapter. For each
 * position the adapter inflates a page, loads its image with a progress listener that holds the
 * page's spinner, and finishes the activity with a fade when the image is tapped.
 */
package com.dralatro.explore.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.dorvemex.biaoge.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 用ViewPager来显示用户要查看的图片
 *
 */
public class ImagePagerActivity extends Activity {
    DisplayImageOptions displayOptions;
    ViewPager pager;
    protected Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // API 21 and up colour the status bar black directly; on 19 and 20 it is made translucent
        // and SystemBarTintManager is given the colour.
        if (Build.VERSION.SDK_INT >= 21) {
            setTheme(android.R.style.Theme_Material_NoActionBar);
            getWindow();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.black);
        }
        setContentView(R.layout.ac_image_pager);
        context = this;
        Bundle bundle = getIntent().getExtras();
        assert bundle != null;
        // Callers must put a String array under "URI". Without it, urls is null and the adapter's
        // getCount throws.
        String[] urls = bundle.getStringArray("URI");
        int pos = bundle.getInt("POS", 0);

        // resetViewBeforeLoading clears a reused ImageView before its new image loads. Images are
        // cached in memory and on disc, decoded to the view's exact size, and kept as ARGB_8888 at
        // 4 bytes per pixel.
        displayOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheInMemory()
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisc().displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .build();

        pager = (ViewPager) findViewById(R.id.image_pager);
        pager.setAdapter(new ImagePagerAdapter(urls, context));
        // The page is chosen after setAdapter because the pager needs the page count, and
        // ViewPager clamps a POS beyond the last page.
        pager.setCurrentItem(pos);
        pager.setClickable(true);
        pager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    public final class ImagePagerAdapter extends PagerAdapter {

        private String[] imageUrls;
        private LayoutInflater inflater;
        @SuppressWarnings("unused")
        private Context context;

        /**
         * The adapter takes inflater, displayOptions and finish() from the enclosing activity, so
         * it works only inside ImagePagerActivity.
         */
        ImagePagerAdapter(String[] imageUrls, Context context) {
            this.imageUrls = imageUrls;
            this.context = context;
            inflater = getLayoutInflater();
        }

        @Override
        public final void destroyItem(ViewGroup container, int position,
                                      Object object) {
            container.removeView((View) object);
        }

        @Override
        public final int getCount() {
            return imageUrls.length;
        }

        @Override
        public final Object instantiateItem(ViewGroup view, int position) {
            // The page is inflated without attaching and then added at index 0 of the container.
            // The same view is returned as the page key, which isViewFromObject compares and
            // destroyItem removes.
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view,
                    false);
            assert imageLayout != null;
            ImageView imageView = (ImageView) imageLayout
                    .findViewById(R.id.pager_image);
            final ProgressBar spinner = (ProgressBar) imageLayout
                    .findViewById(R.id.loading);

            ImageLoader.getInstance().displayImage(imageUrls[position], imageView,
                    displayOptions, new ImageLoadingProgressListener(this,
                            spinner));

            view.addView(imageLayout, 0);
            // overridePendingTransition directly after finish() swaps the default closing
            // animation for a fade.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });
            return imageLayout;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        /**
         * No adapter state is saved or restored, so the pages are rebuilt from the intent extras
         * when the activity is recreated.
         */
        @Override
        public final void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public final Parcelable saveState() {
            return null;
        }

    }
}
