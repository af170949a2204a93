/*
 * Shows one image per URL in a grid, loading each URL through the ImageLoader singleton into an
 * item_grid_image cell. The URL array is the only data: the position indexes it directly and also
 * serves as the item id.
 */
package com.dralatro.explore.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.dorvemex.biaoge.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Adapter showing images from a list of URLs in a grid.
 */
class GridImageAdapter extends BaseAdapter
{
    /**
     * This array of image URLs sets the cell count through its length, so it must not be null.
     */
    protected String[] files;
    protected LayoutInflater inflater;
    protected Context context;
    protected DisplayImageOptions imageOptions;

    public GridImageAdapter(String [] files, LayoutInflater inflater,
    			Context context)
    {
    	this.files = files;
    	this.inflater = inflater;
    	this.context = context;
    }

    @Override
    public int getCount()
    {
        return files.length;
    }

    @Override
    public Object getItem(int position)
    {
        // Returns null for every position, so code outside this class reaches the URLs only
        // through the files array.
        return null;
    }


    @Override
    public long getItemId(int position)
    {
        return position;
    }


    @Override
    public View getView(int position, View contentView, ViewGroup parent)
    {
        ImageViewHolder vh = null;
        
        if (contentView == null)
        {
            vh = new ImageViewHolder();
            
            // Inflating against the parent with attachToRoot false applies the grid's layout
            // params to the cell without adding the cell to the grid here.
            contentView = inflater.inflate(R.layout.item_grid_image, parent, false);
            assert contentView != null;
            vh.image = (ImageView) contentView.findViewById(R.id.grid_image);
            contentView.setTag(vh);
            
            // Options are built each time a new cell is inflated, so imageOptions is always set
            // before the first displayImage call below. Reused cells keep the last built options.
            imageOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory()
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisc()
                    .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
        }
        else
        {
            vh = (ImageViewHolder) contentView.getTag();
        }

        // Because the options reset the view before loading, a reused cell is cleared before the
        // URL at this position loads into it.
        ImageLoader.getInstance().displayImage(files[position], vh.image, imageOptions);
        Log.v("devlog", "the nn.getFileName is" + files[position]);
 
        return contentView;
    }

    static final class ImageViewHolder
    {
        ImageView image;
    }
}
