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

import java.util.ArrayList;

final class ImagePickerAdapter extends BaseAdapter
{
    public final String placeholderUri;
    Context context;
    LayoutInflater inflater;
    /**
     * The list is public and mutable, so callers can change it directly, and the grid redraws only
     * after they call notifyDataSetChanged.
     */
    public ArrayList<String> items;
    DisplayImageOptions imageOptions;

    public ImagePickerAdapter(final Context context, final LayoutInflater inflater) {
        this.placeholderUri = "drawable://" + R.drawable.icon_addpic_unfocused;
        this.context = context;
        this.inflater = inflater;
        this.items = new ArrayList<>();
        this.imageOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory().imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisc().displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
        // Because of this entry, getCount returns 1 before any image is chosen, and the grid
        // always shows the add cell.
        this.items.add("drawable://" + R.drawable.icon_addpic_unfocused);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int n) {
        return this.items.get(n);
    }

    @Override
    public final long getItemId(int n) {
        return n;
    }

    @Override
    public final View getView(int n, View inflate, ViewGroup viewGroup) {
        // A fresh holder is built on each call and replaced by the tagged one when the view is
        // recycled.
        ImageViewHolder imageViewHolder = new ImageViewHolder();
        if (inflate == null) {
            inflate = this.inflater.inflate(R.layout.item_grid_imagepicker, null);
            imageViewHolder.firstImage = (ImageView)inflate.findViewById(R.id.grid_image);
            imageViewHolder.secondImage = (ImageView)inflate.findViewById(R.id.bt_delete);
            inflate.setTag(imageViewHolder);
        } else {
            imageViewHolder = (ImageViewHolder)inflate.getTag();
        }
        ImageLoader.getInstance().displayImage(this.items.get(n), imageViewHolder.firstImage, this.imageOptions);
        // the placeholder cell has no delete button
        if (n == this.items.indexOf("drawable://" + R.drawable.icon_addpic_unfocused)) {
            imageViewHolder.secondImage.setVisibility(View.GONE);
        } else {
            imageViewHolder.secondImage.setVisibility(View.VISIBLE);
            // Each bind attaches a new listener carrying the current position n, replacing the one
            // left on a recycled view.
            imageViewHolder.secondImage.setOnClickListener(new GridAdapterClickListener(this, n));
        }
        return inflate;
    }

    public final ArrayList<String> getSelectedImages() {
        ArrayList<String> arrayList = new ArrayList<>();
        // clone makes a shallow copy, so removing the placeholder leaves items untouched. For
        // example, [placeholder, a, b] yields [a, b].
        arrayList = (ArrayList<String>)this.items.clone();
        if (arrayList.contains("drawable://" + R.drawable.icon_addpic_unfocused)) {
            arrayList.remove("drawable://" + R.drawable.icon_addpic_unfocused);
        }
        return arrayList;
    }
}
