/*
 * Binds NewsItem posts to item_news rows for the nearby feed. getView caches thirteen child views
 * in a NewsViewHolder, then maps item fields onto them: avatar, publisher name, distance with
 * relative time, text, like count and comment count. The content value picks the media layout: "3"
 * shows an image grid, and "1" shows a single cover image with the display button and alarm frame.
 * Each bind attaches fresh listeners that carry this adapter plus the row's item, position or
 * holder. Those listeners read the adapter's package-visible items, context and activity fields.
 */
package com.dralatro.explore.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.dralatro.explore.model.NewsItem;
import com.dralatro.explore.uieffects.NoScrollGridView;
import com.dralatro.explore.util.TimeAgoFormatter;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * Adapter for the list of nearby news posts.
 */
public final class NearbyNewsAdapter extends BaseAdapter
{
    protected ArrayList<NewsItem> items;
    protected LayoutInflater      inflater;
    protected Context             context;
    /**
     * Kept for the click listeners; getView itself never sends a request.
     */
    com.android.volley.RequestQueue requestQueue;
    protected Activity activity;
    protected DisplayImageOptions imageOptions;


    public NearbyNewsAdapter(ArrayList<NewsItem> items, LayoutInflater inflater,
            Context context, com.android.volley.RequestQueue requestQueue)
    {
        this.items = items;
        this.inflater = inflater;
        this.context = context;
        // The cast requires the passed Context to be an Activity. The image click listener uses
        // this activity for overridePendingTransition.
        this.activity = (Activity) context;
        this.requestQueue = requestQueue;
        imageOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory()
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisc()
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
    }

    //对getCount复写  
    @Override
    public final int getCount()
    {
        return items.size();
    }


    @Override
    public final Object getItem(int position)
    {
        return items.get(position);
    }


    @Override
    public final long getItemId(int position)
    {
        // The position doubles as the item id.
        return position;
    }


    @Override
    public final View getView(final int position, View contentView, ViewGroup parent)
    {
        final NewsViewHolder vh;

        if (contentView == null)
        {
            vh = new NewsViewHolder();

            contentView = inflater.inflate(R.layout.item_news, null);
            vh.headImage = (ImageView) contentView.findViewById(R.id.iv_avater);
            vh.publisherName = (TextView) contentView.findViewById(R.id.tv_publisher);
            vh.pubTime = (TextView) contentView.findViewById(R.id.tv_pubtime);
            vh.content = (TextView) contentView.findViewById(R.id.txt_content);
            vh.imageGrid = (NoScrollGridView) contentView.findViewById(R.id.gv_images);
            vh.alarmFrame = (FrameLayout) contentView.findViewById(R.id.frame_alarm);
            vh.displayButton = (ImageView) contentView.findViewById(R.id.bt_display);
            vh.likeButton = (RelativeLayout) contentView.findViewById(R.id.bt_beliked);
            vh.likeIcon = (ImageView) contentView.findViewById(R.id.ic_like);
            vh.likeCount = (TextView)contentView.findViewById(R.id.txt_like);
            vh.commentButton = (RelativeLayout)contentView.findViewById(R.id.bt_comment);
            vh.commentCount = (TextView)contentView.findViewById(R.id.txt_comment);
            vh.coverImage = (ImageView) contentView
                    .findViewById(R.id.cover_imageview);

            contentView.setTag(vh);
        }
        else
        {
            // A reused row takes its cached views from the tag instead of looking them up again.
            vh = (NewsViewHolder) contentView.getTag();
        }

        final NewsItem news = items.get(position);
        // Fill data into UI components
     
        if ((news.getLikeCount() != null) && !news.getLikeCount().isEmpty())
        {
        	// The likeCount value is loaded as the avatar URL. A null or empty value shows the
        	// bundled default avatar instead.
        	ImageLoader.getInstance().displayImage(news.getLikeCount(), vh.headImage,
            		imageOptions);
        }else{
            vh.headImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_avater));
        }
       
        
        if ((news.getCommentCount() != null)  && !news.getCommentCount().isEmpty())
        {
        	
            vh.publisherName.setText(news.getCommentCount());
        }
        else
        {
            // A null or empty name falls back to a fixed placeholder publisher name.
            vh.publisherName.setText("某同学");
        }
       
        
        // shareUrl is read as a timestamp by TimeAgoFormatter, and subtitle is put in front as a
        // distance. For example, subtitle "2" gives "2千米内     " followed by the relative time. On
        // ParseException, the raw shareUrl replaces the relative time and the prefix is kept.
        if ((news.getShareUrl() != null) && (news.getSubtitle() != null))
        {
        	try {
				vh.pubTime.setText(news.getSubtitle() + "千米内     " +TimeAgoFormatter.formatRelativeTime(news.getShareUrl()));
			} catch (ParseException e) {
				vh.pubTime.setText(news.getSubtitle() + "千米内     " +news.getShareUrl());
			}
        }
        else if ((news.getShareUrl() != null) && (news.getSubtitle() == null))
        {
        	try {
        		vh.pubTime.setText(TimeAgoFormatter.formatRelativeTime(news.getShareUrl()));
        	} catch (ParseException e) {
        		vh.pubTime.setText(news.getShareUrl());
        		e.printStackTrace();
        	}
        }
        else
        {
        	// Without a shareUrl the slot is cleared, even when a subtitle is present.
        	vh.pubTime.setText("");
        }
       

        if ((news.getCoverUrl() != null) && !news.getCoverUrl().isEmpty())
        {
            vh.content.setText(news.getCoverUrl());
        }
        else
        {
            // Empty or missing text falls back to a fixed lead-in label.
            vh.content.setText("分享了:");
        }
        
        
        
        if((news.getVideoUrl() != null)){
        	// videoUrl holds the like count string that the like success listeners rewrite. Only
        	// null is replaced here, so an empty string is shown as it is.
        	vh.likeCount.setText(news.getVideoUrl());
        	
        }else{
        	vh.likeCount.setText("");
        }
        
        if((news.getType() != null)){
        	// The type value holds the comment count, and a null value shows "0".
        	vh.commentCount.setText(news.getType());
        	
        }else{
        	vh.commentCount.setText("0");
        }
    
        
        // Content "3" marks an image post. The grid appears only when getImages() has a non-empty
        // first entry, while the grid and its click listener are both fed getFirstImage().
        if (news.getContent().equals("3")){
	        vh.alarmFrame.setVisibility(View.GONE);
	        vh.displayButton.setVisibility(View.GONE);
	        if((news.getImages() != null) && (news.getImages().length != 0) && (news.getImages()[0] != null) && !(news.getImages()[0].isEmpty())){
	        	Log.i("devlog", "fileList非空");
                vh.imageGrid.setVisibility(View.VISIBLE);
                // A new GridImageAdapter is built on each bind, so a reused grid always shows the
                // current item's URLs.
                vh.imageGrid.setAdapter(new GridImageAdapter(news.getFirstImage(), inflater,
                        context));
                Log.i("devlog", "执行了setAdapter中的GridViewAdapter");
                // The listener captures this item, so tapping cell n opens the pager at index n of
                // the same URL array.
                vh.imageGrid.setOnItemClickListener(new NewsImageClickListener(this,news));
                // A long press on the grid opens a dialog with a single menu entry.
                vh.imageGrid.setOnLongClickListener(new NewsLongClickListener(this));
            }
	        else{
	        	vh.imageGrid.setVisibility(View.GONE);
	        }
        }else  if (news.getContent().equals("1")){
            vh.imageGrid.setVisibility(View.GONE);
            vh.coverImage.setVisibility(View.VISIBLE);
            vh.displayButton.setVisibility(View.VISIBLE);
            vh.alarmFrame.setVisibility(View.VISIBLE);
            // With exactly two entries, the first is loaded as the cover, center-cropped on opaque
            // black. A null getImages() or any other count shows ring_boy centered on a light red
            // background.
            if(news.getImages() != null && news.getImages().length==2){
            	vh.coverImage.setBackgroundColor(0xFF000000);
            	ImageLoader.getInstance().displayImage(news.getImages()[0],
            			vh.coverImage, imageOptions);
            	vh.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        
            else{
            	vh.coverImage.setImageResource(R.drawable.ring_boy);
            	vh.coverImage.setBackgroundColor(0xFFFFA0A0);
            	vh.coverImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            	
            }
        }
        // The like icon is reset on every bind from the item's praised flag, which the like
        // listeners change, so reused rows show the current state.
        if(items.get(position).isPraised()){	
        	Drawable drawable3 = context.getResources().getDrawable(R.drawable.ic_like_on);
        	vh.likeIcon.setImageDrawable(drawable3);
        }
        else if(items.get(position).isPraised()==false){	
        	Drawable drawable3 = context.getResources().getDrawable(R.drawable.ic_like);
        	vh.likeIcon.setImageDrawable(drawable3);
        }
			
       
        // A new listener per bind carries this position and holder. The success listeners use them
        // to update items.get(position) and this row's icon and count views.
        vh.likeButton.setOnClickListener(new NewsLikeClickListener(this, position, vh));
        
        vh.commentButton.setOnClickListener(new NewsCommentClickListener(this, position));

        return contentView;
    }

    /**
     * View cache stored as each row's tag. Its fields are package-visible so the like listeners
     * can set likeIcon and likeCount directly.
     */
    static final class NewsViewHolder
    {
        ImageView headImage;
        TextView  publisherName;
        TextView  pubTime;
        TextView  content;
        NoScrollGridView imageGrid;
        FrameLayout       alarmFrame;
        ImageView         displayButton;
        ImageView         coverImage;
        RelativeLayout   likeButton;
        ImageView     likeIcon;
        TextView    likeCount;
        RelativeLayout      commentButton;
        TextView    commentCount;
        
    }
}
