/*
 * Binds a list of local media items into ring_mymusiclist_item rows. Each row shows the publisher,
 * the description, a video or sound icon, a cover, and a used marker. Selection is kept to at most
 * one item, held both in each MediaItem's selected flag and in selectedPosition; the constructor
 * seeds it and the used-marker click updates it before notifyDataSetChanged redraws the rows.
 * Tapping a cover opens MediaDetailActivity with the item's fields. Covers come from local files
 * under AppDirs.rootDir, from ServerConfig.baseUrl through Universal Image Loader, or from a
 * bundled placeholder.
 */
package com.dralatro.AlarmClock.Adpater;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.location.UserInfoStore;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dralatro.AlarmClock.ui.MediaDetailActivity;
import com.dralatro.config.AppDirs;
import com.dralatro.config.BitmapUtil;
import com.dralatro.explore.model.TopicItem;
import com.dralatro.net.ApiClient;
import com.dralatro.net.ServerConfig;

import java.util.ArrayList;

/**
 * 本地音频视频列表适配器类
 */

public final class LocalMediaAdpater extends BaseAdapter
{
    ArrayList<MediaItem> mediaList;
    Context context;
    private LayoutInflater inflater;
    MediaItem currentItem;
    private String currentPath = null;
    private DisplayImageOptions displayOptions;
    private TopicItem userManager;
    public int selectedPosition = -1;
    /*网络图片加载类*/
    private ApiClient imageLoader;

    /**
     * Clears the selected flag on every item of the given list itself, then selects the first item
     * only when isSelected is true. An empty list leaves selectedPosition at -1.
     */
    public LocalMediaAdpater(Context context,ArrayList<MediaItem> rawList , boolean isSelected)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.imageLoader = ApiClient.getInstance(this.context);
        this.mediaList = rawList;
        for(MediaItem child : this.mediaList)
        {
            child.selected = false;
        }
        if(this.mediaList.size() != 0)
        {
            int index = 0;
            MediaItem firstItem = this.mediaList.get(index);
            if(isSelected == true)
            {
                /*选中*/
                firstItem.selected = true;
                selectedPosition = index;
            }
            else
            {
                /*没有选中*/
                firstItem.selected = false;
                selectedPosition = -1;
            }

        }
        this.userManager = UserInfoStore.readUserInfo();
        // Images are cached in memory and on disc, decoded as ARGB_8888, and scaled EXACTLY. The
        // view is reset before each load so that a recycled row does not keep showing the previous
        // cover.
        displayOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheInMemory()
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)		// ImageView图片的缩放类型
                .bitmapConfig(Bitmap.Config.ARGB_8888)		// 设置图片的解码配置
                .cacheOnDisc()
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .build();
    }

    @Override
    public final int getCount()
    {
        // mediaList must not be null; the constructor already iterates over it.
        return mediaList.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return mediaList.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        LocalMediaViewHolder viewHolder = new LocalMediaViewHolder();
        if (convertView == null)
        {
            convertView = this.inflater.inflate(R.layout.ring_mymusiclist_item, null);
            viewHolder.coverView = (ImageView) convertView.findViewById(R.id.MusicPic);
            viewHolder.publisherView = (TextView) convertView.findViewById(R.id.MyMusicPublisher);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.Music_Content);
            viewHolder.usedContainer = (LinearLayout) convertView.findViewById(R.id.ll_isUsed);
            viewHolder.usedIcon = (ImageView) convertView.findViewById(R.id.isUsed);
            viewHolder.playIcon = (ImageView) convertView.findViewById(R.id.playicon);
            viewHolder.typeIcon = (ImageView) convertView.findViewById(R.id.musicsign);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (LocalMediaViewHolder) convertView.getTag();
        }
        // currentItem is a field, so after each bind it holds the item bound most recently; the
        // click handlers look up their own item in mediaList by position.
        currentItem = mediaList.get(position);
        // 设置主题发布人
        if(currentItem.creatName == null || currentItem.creatName.isEmpty())
        {
            viewHolder.publisherView.setText("未命名");
        }
        else
        {
            viewHolder.publisherView.setText(currentItem.creatName);
        }
        viewHolder.contentView.setText(currentItem.mediaDesp);
        currentPath = currentItem.mediaPath;
        // The suffix test is case-sensitive: a.mp4 gets the video icon, while a.MP4 or a.mp3 gets
        // the sound icon.
        if(currentPath.endsWith(".mp4"))
        {
            viewHolder.typeIcon.setBackgroundResource(R.drawable.ic_ring_video);
        }
        else
        {
            viewHolder.typeIcon.setBackgroundResource(R.drawable.ic_ring_sound);
        }
        // 设置主题图片
        ImageLoader.getInstance().cancelDisplayTask(viewHolder.coverView);
        // cancelDisplayTask above stops any network load still pending for this recycled
        // ImageView, so it cannot overwrite the cover chosen here. A null background path shows
        // the bundled onlinevediobg1 image.
        if(currentItem.mediaBgPath != null)
        {
            Log.d("ck", "mVolleyAPI.fetchImage:" + currentItem.creatImg + ":"
                    + viewHolder.coverView);
            // A path containing AppDirs.rootDir is decoded from disk on every bind. Any other
            // path is loaded from ServerConfig.baseUrl plus bgPath.
            if(currentItem.mediaBgPath.contains(AppDirs.rootDir))
            {
                // The sampled bitmap is kept on the item as bgBitmap and shown over a pink
                // background color.
                currentItem.bgBitmap = BitmapUtil.loadSampledBitmap(currentItem.mediaBgPath);
                viewHolder.coverView.setBackgroundColor(0xFFFF8FA1);
                viewHolder.coverView.setImageBitmap(currentItem.bgBitmap);
            }
            else
            {
                /*从网上加载*/
                ImageLoader.getInstance().displayImage(ServerConfig.baseUrl + currentItem.mediaBgPath, viewHolder.coverView, displayOptions);
            }
        }
        else
        {
            viewHolder.coverView.setImageResource(R.drawable.onlinevediobg1);
        }
        // The position and holder are stored on the cover and on the used marker so that their
        // click handlers can find the row after recycling.
        viewHolder.position = position;
        viewHolder.coverView.setTag(viewHolder);
        // Opens MediaDetailActivity with islocal true and the item's path, publisher, date,
        // description, creator image and background path.
        viewHolder.coverView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                LocalMediaViewHolder viewHolder = (LocalMediaViewHolder)v.getTag();
                int index = viewHolder.position;
                Intent intent = new Intent(context, MediaDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("islocal",true);
                MediaItem currentItem = mediaList.get(index);
                bundle.putString("mediafile",currentItem.mediaPath);
                bundle.putString("publisher",currentItem.creatName);
                bundle.putString("pubtime",currentItem.date);
                bundle.putString("content",currentItem.mediaDesp);
                bundle.putString("HeadPath",currentItem.creatImg);
                bundle.putString("mediabgpath",currentItem.mediaBgPath);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // The used icon reflects only the item's selected flag.
        if(currentItem.selected == true)
        {
            viewHolder.usedIcon.setImageResource(R.drawable.ic_ring_isused_on);
        }
        else
        {
            viewHolder.usedIcon.setImageResource(R.drawable.ic_ring_isused);
        }
        viewHolder.usedContainer.setTag(viewHolder);
        viewHolder.usedContainer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                LocalMediaViewHolder viewHolder = (LocalMediaViewHolder) v.getTag();
                int index = viewHolder.position;
                MediaItem mediaItem = mediaList.get(index);
                // Worked case: with selectedPosition 2, tapping row 5 clears item 2, selects item
                // 5 and sets selectedPosition to 5. Tapping row 5 again clears it and resets
                // selectedPosition to -1.
                if(selectedPosition != index && selectedPosition != -1)
                {
                    MediaItem item = mediaList.get(selectedPosition);
                    item.selected = false;
                }
                if (currentItem != null)
                {
                    if (mediaItem.selected)
                    {
                        /*取消选中*/
                        mediaItem.selected = false;
                        selectedPosition = -1;
                    }
                    else
                    {
                        /*进行选中*/
                        mediaItem.selected = true;
                        selectedPosition = index;
                    }
                }
                // Redraws the visible rows so that every used icon matches the new flags.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public final class LocalMediaViewHolder
    {
        public TextView publisherView;
        public TextView contentView;
        public ImageView coverView;
        public LinearLayout usedContainer;
        public ImageView usedIcon;
        public ImageView typeIcon;
        public ImageView playIcon;
        public int position;
    }

    /**
     * Returns -1 when no item is selected.
     */
    public final int getSelectedPosition()
    {
        return selectedPosition;
    }
}
