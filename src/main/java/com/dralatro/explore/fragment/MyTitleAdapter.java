/*
 * Binds NewsItem posts to item_mytitle rows that show avatar, publisher, time, text, like and
 * comment counts, and either an image grid or a video cover. NewsItem getters are reused: like
 * count holds an avatar file path, comment count the publisher name, share URL the publish time,
 * cover URL the text, video URL the like count, and type the comment count. Content "3" selects an
 * image post and "1" a video post. Each bind attaches delete, comment and like listeners that get
 * this adapter and the row position, and the like callbacks later read dataList, context and
 * holder from here.
 */
package com.dralatro.explore.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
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

import com.android.volley.RequestQueue;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.dralatro.explore.model.NewsItem;
import com.dralatro.explore.uieffects.NoScrollGridView;
import com.dralatro.explore.util.TimeAgoFormatter;

import java.text.ParseException;
import java.util.ArrayList;

final class MyTitleAdapter extends BaseAdapter
{
    /**
     * Used for resources and by ImageGridClickListener, which casts it to Activity.
     */
    Context context;
    LayoutInflater inflater;
    /**
     * Shared with the like and unlike callbacks, which change its items by position and then call
     * notifyDataSetChanged.
     */
    ArrayList<NewsItem> dataList;
    Handler handler;
    RequestQueue requestQueue;
    /**
     * Reassigned on every getView call, so it always refers to the holder of the row bound most
     * recently; the like success listeners write into its views.
     */
    TitleViewHolder holder;
    DisplayImageOptions displayOptions;
    /**
     * The avatar bitmap decoded most recently; each decode replaces the reference, so
     * releaseBitmap can recycle only this one.
     */
    Bitmap bitmap;

    //构造函数
    public MyTitleAdapter(LayoutInflater in, ArrayList<NewsItem> list, Context con, Handler h, RequestQueue queue)
    {
        this.inflater = in;
        this.dataList = list;
        this.context = con;
        this.handler = h;
        this.requestQueue = queue;
        // Used only for the video cover image; grid cells build their own options.
        displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory().imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.ARGB_8888)
                .cacheOnDisc().displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
    }

    @Override
    public int getCount()
    {
        return this.dataList.size();
    }

    @Override
    public Object getItem(int i)
    {
        return this.dataList.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup)
    {
        // A fresh holder is made each call; for a recycled view it is replaced by the tag, which
        // then becomes the value of the holder field.
        holder = new TitleViewHolder();

        if (view == null)
        {
            view = this.inflater.inflate(R.layout.item_mytitle, null);
            holder.avatarView = (ImageView) view.findViewById(R.id.user_avatar);
            holder.publisherView = (TextView) view.findViewById(R.id.txt_publisher);
            holder.pubTimeView = (TextView) view.findViewById(R.id.txt_pub_time);
            holder.deleteButton = (ImageView) view.findViewById(R.id.bt_delete);
            holder.contentView = (TextView) view.findViewById(R.id.txt_content);
            holder.imageGrid = (NoScrollGridView) view.findViewById(R.id.gv_images);
            holder.likeCountView = (TextView) view.findViewById(R.id.txt_like);
            holder.likeIcon = (ImageView) view.findViewById(R.id.ic_like);
            holder.commentCountView = (TextView) view.findViewById(R.id.txt_comment);
            holder.commentButton = (RelativeLayout) view.findViewById(R.id.bt_comment);
            holder.likeButton = (RelativeLayout) view.findViewById(R.id.bt_beliked);
            holder.coverImage = (ImageView) view.findViewById(R.id.cover_imageview);
            holder.displayButton = (ImageView) view.findViewById(R.id.bt_display);
            holder.videoFrame = (FrameLayout) view.findViewById(R.id.frame_video);
            view.setTag(holder);
        } else
        {
            holder = (TitleViewHolder) view.getTag();
        }

        NewsItem item = this.dataList.get(position);

        //获取头像
        if (item.getLikeCount() != null)
        {
            // The avatar value is decoded as a local file path; decodeFile returns null for an
            // unreadable file, and the avatar view is then cleared.
            bitmap = BitmapFactory.decodeFile(item.getLikeCount());
            holder.avatarView.setImageBitmap(bitmap);
        } else
        {
            holder.avatarView.setImageResource(R.drawable.ic_avater);
        }

        //获取用户名
        if (item.getCommentCount() != null && !item.getCommentCount().isEmpty())
        {
            holder.publisherView.setText(item.getCommentCount());
        } else
        {
            holder.publisherView.setText("未命名");
        }

        //获取发布时间
        if (item.getShareUrl() != null)
        {
            // An unparsable time falls back to the raw string, and a null time shows a fixed "long
            // ago" text.
            try
            {
                holder.pubTimeView.setText(TimeAgoFormatter.formatRelativeTime(item.getShareUrl()));
            } catch (ParseException pe)
            {
                Log.i("abc", "时间又特喵的转错了");
                holder.pubTimeView.setText(item.getShareUrl());
            }
        } else
        {
            holder.pubTimeView.setText("很久以前");
        }

        //填写标题
        if (item.getCoverUrl() != null)
        {
            holder.contentView.setText(item.getCoverUrl());
        }else
        {
            holder.contentView.setText("");
        }

        //点赞数量
        if (item.getVideoUrl() != null)
        {
            // Shown exactly as stored; the like callbacks parse and rewrite this same string, and
            // a null value shows "0".
            holder.likeCountView.setText(item.getVideoUrl());
        } else
        {
            holder.likeCountView.setText("0");
        }
        //评论数量
        if (item.getType() != null)
        {
            holder.commentCountView.setText(item.getType());
        } else
        {
            holder.commentCountView.setText("0");
        }

        //查看普通新闻
        if (item.getContent().equals("3"))
        {
            // Content must be non-null. "3" marks an image post, so the video frame is hidden; for
            // values other than "3" and "1" neither branch runs and the row keeps the visibility
            // of the view it was recycled from.
            holder.videoFrame.setVisibility(View.GONE);
            holder.imageGrid.setVisibility(View.VISIBLE);
            // The grid shows only when the array is non-empty and its first entry is non-empty;
            // for example, {"", "b.jpg"} hides the grid even though a second URL exists.
            if (item.getImages() != null && (item.getImages().length != 0) && (item.getImages()[0] != null) && !item.getImages()[0].isEmpty())
            {
                Log.i("abc", position + "有图片");
                holder.imageGrid.setVisibility(View.VISIBLE);
                // A new grid adapter is made on each bind, and the click listener captures this
                // item so taps open this post's own images.
                ImageGridAdapter adapter = new ImageGridAdapter(item.getImages(), this.inflater, this.context);
                holder.imageGrid.setAdapter(adapter);
                holder.imageGrid.setOnItemClickListener(new ImageGridClickListener(this, item));
            } else
            {
                holder.imageGrid.setVisibility(View.GONE);
            }
        }

        //查看视频新闻
        if (item.getContent().equals("1"))
        {

            // "1" marks a video post: the grid is hidden and the frame and cover are shown. The
            // images array must be non-null here.
            holder.imageGrid.setVisibility(View.GONE);
            holder.videoFrame.setVisibility(View.VISIBLE);
            holder.coverImage.setVisibility(View.VISIBLE);
            // With exactly two entries the first is loaded as the cover on opaque black and
            // stretched with FIT_XY; any other count shows the placeholder drawable centred on a
            // fixed background colour.
            if (item.getImages().length == 2)
            {
                holder.coverImage.setBackgroundColor(0xFF000000);
                ImageLoader.getInstance().displayImage(item.getImages()[0], holder.coverImage, displayOptions);
                holder.coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
            } else
            {
                holder.coverImage.setImageResource(R.drawable.ring_boy);
                holder.coverImage.setBackgroundColor(0xFFFFA0A0);
                holder.coverImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        }

        //删除内容
        holder.deleteButton.setOnClickListener(new MyTitleDeleteClickListener(this, position));

        //进入评论页
        holder.commentButton.setOnClickListener(new MyTitleCommentClickListener(this, position));

        //点赞
        if (this.dataList.get(position).isPraised())
        {
            // The icon follows isPraised on every bind, so a row redrawn after
            // notifyDataSetChanged shows the state the like callbacks set.
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_like_on);
            holder.likeIcon.setImageDrawable(drawable);
        } else if (!this.dataList.get(position).isPraised())
        {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_like);
            holder.likeIcon.setImageDrawable(drawable);
        }
        // A new listener is made per bind with this position, so a recycled row's button always
        // acts on the item it currently shows.
        holder.likeButton.setOnClickListener(new MyTitleLikeClickListener(this, position));


        return view;
    }

    //回收头像位图
    public void releaseBitmap()
    {
        // Only the last decoded avatar is covered. The isRecycled check avoids a second recycle,
        // and no view may still draw the bitmap afterwards.
        if (bitmap != null && !bitmap.isRecycled())
        {
            bitmap.recycle();
        }
    }

    /**
     * One grid cell per URL in a post's image array, each loaded through the shared ImageLoader.
     */
    protected final class ImageGridAdapter extends BaseAdapter
    {
        protected DisplayImageOptions displayOptions;
        protected String[] imageUrls;
        protected LayoutInflater inflater;
        protected Context context;

        public ImageGridAdapter(String[] urls, LayoutInflater inflater, Context context)
        {
            imageUrls = urls;
            this.inflater = inflater;
            this.context = context;
        }

        @Override
        public int getCount()
        {
            return imageUrls.length;
        }

        @Override
        public Object getItem(int position)
        {
            // Items are not exposed; the click listener works from the position and the item's
            // image array instead.
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ImageGridViewHolder holder = null;
            if (convertView == null)
            {
                convertView = this.inflater.inflate(R.layout.item_grid_image, parent, false);
                holder = new ImageGridViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.grid_image);

                convertView.setTag(holder);
                // Options are built only when a cell is inflated, not when a recycled cell is
                // reused.
                this.displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory().imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.ARGB_8888)
                        .cacheOnDisc().displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
            } else
            {
                holder = (ImageGridViewHolder) convertView.getTag();
            }

            ImageLoader.getInstance().displayImage(this.imageUrls[position], holder.imageView, this.displayOptions);
            return convertView;
        }

        protected final class ImageGridViewHolder
        {
            ImageView imageView;
        }
    }

    /**
     * Views of one item_mytitle row, looked up once at inflation and kept as the view tag.
     */
    protected final class TitleViewHolder
    {
        public ImageView avatarView;
        public TextView publisherView;
        public TextView pubTimeView;
        public ImageView deleteButton;
        public TextView contentView;
        public NoScrollGridView imageGrid;
        public TextView likeCountView;
        public ImageView likeIcon;
        public TextView commentCountView;
        public RelativeLayout commentButton;
        public RelativeLayout likeButton;
        public ImageView coverImage;        //视频封面
        public ImageView displayButton;     //视频播放按钮
        public FrameLayout videoFrame;      //视频播放视图
    }
}
