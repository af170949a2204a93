/*
 * Binds NewsItem posts to item_news rows for the topic list. It uses the same layout as
 * NearbyNewsAdapter but caches only ten views and has no cover or content-type branch. Field
 * mapping matches that adapter, except that the time line puts the relative time before a distance
 * in metres. The grid is shown whenever getImages() has a non-empty first URL. Each bind attaches
 * fresh Topic listeners that reach back into this adapter's package-visible fields.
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
 * Adapter for the list of topic posts.
 */
public final class TopicAdapter extends BaseAdapter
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


    public TopicAdapter(ArrayList<NewsItem> items, LayoutInflater inflater,
            Context context, com.android.volley.RequestQueue requestQueue)
    {
        this.items = items;
        this.inflater = inflater;
        this.context = context;
        // The cast requires the Context to be an Activity, which TopicImageClickListener uses for
        // overridePendingTransition.
        this.activity = (Activity) context;
        this.requestQueue = requestQueue;
        imageOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory()
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisc()
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
    }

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
        return position;
    }


    @Override
    public final View getView(final int position, View contentView, ViewGroup parent)
    {
        final TopicViewHolder vh;
        if (contentView == null)
        {
            vh = new TopicViewHolder();
            // This is the same layout as the nearby feed, but its alarm frame, display button and
            // cover views are never looked up or changed here.
            contentView = inflater.inflate(R.layout.item_news, null);
            vh.headImage = (ImageView) contentView.findViewById(R.id.iv_avater);
            vh.publisherName = (TextView) contentView.findViewById(R.id.tv_publisher);
            vh.pubTime = (TextView) contentView.findViewById(R.id.tv_pubtime);
            vh.content = (TextView) contentView.findViewById(R.id.txt_content);
            vh.imageGrid = (NoScrollGridView) contentView.findViewById(R.id.gv_images);
            vh.likeButton = (RelativeLayout) contentView.findViewById(R.id.bt_beliked);
            vh.likeIcon = (ImageView) contentView.findViewById(R.id.ic_like);
            vh.likeCount = (TextView)contentView.findViewById(R.id.txt_like);
            vh.commentButton = (RelativeLayout)contentView.findViewById(R.id.bt_comment);
            vh.commentCount = (TextView)contentView.findViewById(R.id.txt_comment);

            contentView.setTag(vh);
        }
        else
        {
            // A reused row takes its cached views from the tag.
            vh = (TopicViewHolder) contentView.getTag();
        }
        
        final NewsItem news = items.get(position);
     
        if ((news.getLikeCount() != null) && !news.getLikeCount().isEmpty())
        {
        	// The likeCount value is loaded as the avatar URL, and null or empty shows the default
        	// avatar.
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
       
        
        // For example, subtitle "350" gives the relative time, two spaces, then "350米". On
        // ParseException, the raw shareUrl stands in for the relative time and the distance is
        // kept.
        if ((news.getShareUrl() != null) && (news.getSubtitle() != null))
        {
        	try {
				vh.pubTime.setText(TimeAgoFormatter.formatRelativeTime(news.getShareUrl())+"  " +news.getSubtitle()+"米");
			} catch (ParseException e) {
				vh.pubTime.setText(news.getShareUrl()+"  " +news.getSubtitle()+"米");
				e.printStackTrace();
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
            // This fallback label differs from the one used by the nearby feed.
            vh.content.setText("分享图片");
        }
        
        
        
        if((news.getVideoUrl() != null)){
        	// videoUrl holds the like count string that the like listeners rewrite.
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
        // Both the grid and its click listener get the full getImages() array. Otherwise the grid
        // is hidden, so a reused row drops the previous item's images.
        if((news.getImages() != null) && (news.getImages().length != 0) && (news.getImages()[0] != null) && !(news.getImages()[0].isEmpty())){
        	Log.i("abc", position+"行的fileList非空");
            vh.imageGrid.setVisibility(View.VISIBLE);
            // A new adapter on each bind keeps reused grids tied to the current item.
            vh.imageGrid.setAdapter(new GridImageAdapter(news.getImages(), inflater,
                    context));
            Log.i("abc","执行了setAdapter");
            vh.imageGrid.setOnItemClickListener(new TopicImageClickListener(this,news));
            vh.imageGrid.setOnLongClickListener(new TopicLongClickListener(this));
        }
        else{
        	Log.i("abc", position+"行的filelist为空");
        	vh.imageGrid.setVisibility(View.GONE);
        }
        
        
        
        // The icon is reset from the praised flag on every bind, so reused rows match their item.
        if(items.get(position).isPraised()){	
        	Drawable drawable3 = context.getResources().getDrawable(R.drawable.ic_like_on);
        	vh.likeIcon.setImageDrawable(drawable3);
        }
        else if(items.get(position).isPraised()==false){	
        	Drawable drawable3 = context.getResources().getDrawable(R.drawable.ic_like);
        	vh.likeIcon.setImageDrawable(drawable3);
        }
			
       
        // The listener carries this position and holder. TopicReducePraiseSuccessListener uses
        // them to reset this row's icon and count.
        vh.likeButton.setOnClickListener(new TopicLikeClickListener(this, position, vh));
        
        vh.commentButton.setOnClickListener(new TopicCommentClickListener(this, position));

        return contentView;
    }

    /**
     * View cache stored as the row's tag. Its fields are package-visible so the like listeners can
     * update likeIcon and likeCount.
     */
    static final class TopicViewHolder
    {
        ImageView headImage;
        TextView  publisherName;
        TextView  pubTime;
        TextView  content;
        NoScrollGridView imageGrid;
        RelativeLayout   likeButton;
        ImageView     likeIcon;
        TextView    likeCount;
        RelativeLayout      commentButton;
        TextView    commentCount;
        
    }
}
