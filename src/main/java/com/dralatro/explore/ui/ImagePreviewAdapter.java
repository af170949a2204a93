/*
 * Grid adapter that shows a fixed array of image paths through Universal Image Loader and marks
 * one cell as selected. The array passed to the constructor sets the cell count.
 * setSelectedPosition only stores the index, so the grid has to be redrawn, for example with
 * notifyDataSetChanged, before the marker moves. Views are recycled through a ViewHolder kept in
 * each view's tag.
 */
package com.dralatro.explore.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.dorvemex.biaoge.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

final class ImagePreviewAdapter extends BaseAdapter {
    public int selectedPosition;
    private DisplayImageOptions imageOptions;
    private LayoutInflater inflater;
    private Context context;
    private String[] imagePaths;

    final class ViewHolder {
        ImageView selectedIcon;
        ImageView imageView;
    }

    public ImagePreviewAdapter(final String[] items, final Context context, final LayoutInflater inflater) {
        // selectedPosition starts at 0 and is only stored by setSelectedPosition. getView shows
        // the marker on the cell at that position.
        this.selectedPosition = 0;
        this.imagePaths = items;
        this.context = context;
        this.inflater = inflater;
        // These options clear the view before loading, cache in memory and on disc, scale to the
        // exact view size and decode as ARGB_8888.
        this.imageOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory().imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisc().displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
    }

    public final void setSelectedPosition(final int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public final int getCount() {
        return this.imagePaths.length;
    }

    @Override
    public final Object getItem(final int n) {
        // getItem returns null for every position, so callers must look paths up in their own
        // array.
        return null;
    }

    @Override
    public final long getItemId(final int n) {
        return n;
    }

    @Override
    public final View getView(final int n, final View view, final ViewGroup viewGroup) {
        // A new holder is created on each call and replaced by the tagged one when the view is
        // recycled.
        ViewHolder viewHolder = new ViewHolder();
        View view2;
        if (view == null) {
            view2 = this.inflater.inflate(R.layout.item_gridimage_detail, null);
            viewHolder.selectedIcon = (ImageView)view2.findViewById(R.id.iv_selected);
            viewHolder.imageView = (ImageView)view2.findViewById(R.id.iv_img);
            view2.setTag(viewHolder);
        }
        else {
            view2 = view;
            viewHolder = (ViewHolder)view.getTag();
        }
        // Only the selected cell shows the marker. Visibility 4 is INVISIBLE, so the other cells keep
        // the icon's space.
        if (n == this.selectedPosition) {
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.selectedIcon.setVisibility(View.INVISIBLE);
        }
        // getView is called for positions below getCount, which is the array length, so this check
        // holds for adapter-driven calls.
        if (n < this.imagePaths.length) {
            ImageLoader.getInstance().displayImage(this.imagePaths[n], viewHolder.imageView, this.imageOptions);
        }
        return view2;
    }
}
