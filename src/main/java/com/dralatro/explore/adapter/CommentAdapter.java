/*
 * Binds a list of UserInfo records to comment rows, reusing row views as the list scrolls. getView
 * inflates item_comments only when no view is passed in, stores its four child views in a
 * CommentViewHolder set as the view's tag, and on each call fills them from the record at that
 * position. The user name fills the name slot, the class name fills the time slot, and the grade
 * becomes the comment text after it is run through an expression pattern. The school name is
 * loaded as the avatar image URL. Each of these falls back to fixed text or a bundled drawable
 * when null or empty. Images load through the shared ImageLoader singleton with options built once
 * in the constructor.
 */
package com.dralatro.explore.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.dralatro.explore.model.UserInfo;
import com.dralatro.expression.ExpressionSpanBuilder;

import java.util.ArrayList;

/**
 * Adapter for comments or replies.
 */
public final class CommentAdapter extends BaseAdapter
{  
    /**
     * The backing list is held by reference, and getCount and getView read it on each call, so the
     * owner must call notifyDataSetChanged after changing it.
     */
    private ArrayList<UserInfo> items;
    private LayoutInflater      inflater;
    private Context             context;
    private DisplayImageOptions imageOptions;


    public CommentAdapter(ArrayList<UserInfo> items, LayoutInflater inflater,
            Context context)
    {
        this.items = items;
        this.inflater = inflater;
        this.context = context;

        // Resetting the view before each load keeps a reused row from showing the previous row's
        // avatar while the new one loads. Bitmaps are cached in memory and on disc, decoded as
        // ARGB_8888 and scaled exactly to the target view.
        imageOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory()
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisc()
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
    }


    @Override
    public int getCount()
    {
        return items.size();
    }


    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }


    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so an id stays tied to a record only while the list
        // order does not change.
        return position;
    }


    @Override
    public View getView(int position, View contentView, ViewGroup parent)
    {
        CommentViewHolder vh = null;

        if (contentView == null)
        {
            vh = new CommentViewHolder();

            contentView = inflater.inflate(R.layout.item_comments, null);
            vh.headImage = (ImageView) contentView
                    .findViewById(R.id.img_user_head);
            vh.userName = (TextView) contentView
                    .findViewById(R.id.txt_user_name);
            vh.time = (TextView) contentView.findViewById(R.id.txt_time);
            vh.content = (TextView) contentView.findViewById(R.id.txt_comment);

            contentView.setTag(vh);
        } else
        {
            // A reused row takes the holder saved in its tag instead of repeating the findViewById
            // lookups.
            vh = (CommentViewHolder) contentView.getTag();
        }

        //
        // Fill data into UI components
        //
        SpannableString spannableContent;
        UserInfo comment = items.get(position);
        
        // Each field below is written in both branches, so a reused row keeps no text or image
        // from the record it showed before.
        if ((comment.getUserName() != null) && !comment.getUserName().isEmpty())
        {
            vh.userName.setText(comment.getUserName());
        }
        else
        {
            // A null or empty name falls back to a fixed placeholder name.
            vh.userName.setText("游客");
        }
        
        if ((comment.getClassName() != null)
                && !comment.getClassName().isEmpty())
        {
            vh.time.setText(comment.getClassName());
        }
        else
        {
            vh.time.setText("");
        }
        
        if ((comment.getGrade() != null) && !comment.getGrade().isEmpty())
        {
            // The pattern matches f000 to f099 and f100 to f107, 108 codes in all. For example,
            // "f042" and "f105" match but "f108" does not.
            spannableContent = ExpressionSpanBuilder.toEmojiText(context, comment.getGrade(), "f0[0-9]{2}|f10[0-7]");
            vh.content.setText(spannableContent);
        }
        else
        {
            vh.content.setText("");
        }
        
        if ((comment.getSchoolName() != null)
                && !comment.getSchoolName().isEmpty())
        {
            ImageLoader.getInstance().displayImage(comment.getSchoolName(), vh.headImage,
            		imageOptions);
        }
        else
        {
            // With no URL, the bundled default avatar is set directly, without going through the
            // loader.
            vh.headImage.setImageDrawable(context.getResources().getDrawable(
                    R.drawable.ic_avater));
        }

        return contentView;
    }

    static final class CommentViewHolder
    {
        ImageView headImage;
        TextView  userName;
        TextView  time;
        TextView  content;
    }

}
