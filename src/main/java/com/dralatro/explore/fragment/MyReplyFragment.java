/*
 * Shows the replies of the user whose uid UserInfoStore holds. On view creation it requests them
 * from the server, ReplyResponseListener fills replyList and newsList, and ReplyAdapter binds each
 * reply row. The lists and adapter are package-visible because the response and click listeners
 * read and write them directly. Tapping a row opens the related news item through
 * ReplyItemClickListener.
 */
package com.dralatro.explore.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;
import cn.dorvemex.biaoge.location.UserInfoStore;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.RequestQueue;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.dralatro.expression.ExpressionSpanBuilder;
import com.dralatro.explore.model.NewsItem;
import com.dralatro.explore.model.SubjectItem;
import com.dralatro.explore.util.TimeAgoFormatter;
import com.dralatro.net.ApiClient;
import com.dralatro.net.ServerConfig;

import java.text.ParseException;
import java.util.ArrayList;

public final class MyReplyFragment extends Fragment
{
    private View rootView;
    private LayoutInflater inflater;
    private ListView messageList;
    private ApiClient queue;
    private RequestQueue requestQueue;
    private final String tag = "MyReply";
    /**
     * Filled only by ReplyResponseListener; ReplyAdapter holds this same list instance, so
     * appending and calling notifyDataSetChanged is enough to show new rows.
     */
    ArrayList<SubjectItem> replyList;  //评论列表
    /**
     * News posts built from the same response, read by ReplyItemClickListener using the clicked
     * row position as the index.
     */
    ArrayList<NewsItem> newsList; //新闻列表
    ReplyAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.rootView = inflater.inflate(R.layout.fragment_mymessage, null);
        this.inflater = inflater;
        messageList = (ListView) rootView.findViewById(R.id.list_message);
        // ApiClient.getInstance gives the shared client, and its RequestQueue is where the reply
        // request is queued.
        queue = ApiClient.getInstance(getActivity());
        requestQueue = queue.getRequestQueue();
        // Both lists are created before the adapter, because the adapter keeps a reference to
        // replyList rather than building its own.
        replyList = new ArrayList<>();
        newsList = new ArrayList<>();
        adapter = new ReplyAdapter(inflater, replyList);
        messageList.setAdapter(adapter);

        //获取评论列表
        String url = ServerConfig.baseUrl + "/CurriculumPro/MyMsgController?action=getMyReplies&" + "uid=" + UserInfoStore.readUserInfo().getUid();
        Log.i(tag, url);
        // With a null body Volley's JsonObjectRequest sends a GET; both listeners hold this
        // fragment so they can reach its lists and adapter.
        JsonObjectRequest request = new JsonObjectRequest(url, null, new ReplyResponseListener(this), new ReplyErrorListener(this));
        // The request is queued only when the application's startYear equals 1; otherwise no
        // request is sent and the list stays empty.
        if (SuperScheduleApplication.getInstance().startYear == 1)
            requestQueue.add(request);

        messageList.setOnItemClickListener(new ReplyItemClickListener(this));
        return rootView;
    }

    /**
     * Binds replyList entries to item_atme rows and reuses recycled views through a holder stored
     * as the view tag.
     */
    final class ReplyAdapter extends BaseAdapter
    {
        LayoutInflater inflater;
        ArrayList<SubjectItem> replies;
        DisplayImageOptions displayOptions;

        public ReplyAdapter(LayoutInflater inflater, ArrayList<SubjectItem> replies)
        {
            this.inflater = inflater;
            this.replies = replies;
            // Options for avatar loading: reset the view before loading, cache in memory and on
            // disc, scale exactly, and decode as ARGB_8888.
            displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory().imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.ARGB_8888)
                    .cacheOnDisc().displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
        }

        @Override
        public int getCount()
        {
            return this.replies.size();
        }

        @Override
        public Object getItem(int i)
        {
            return this.replies.get(i);
        }

        @Override
        public long getItemId(int i)
        {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup)
        {
            // A new holder is made on every call, but for a recycled view it is replaced by the
            // one stored in the view's tag.
            ReplyViewHolder holder = new ReplyViewHolder();

            if (view == null)
            {
                view = this.inflater.inflate(R.layout.item_atme, null);
                holder.avatarView = (ImageView) view.findViewById(R.id.replyer_avater);
                holder.nameView = (TextView) view.findViewById(R.id.txt_replyer);
                holder.timeView = (TextView) view.findViewById(R.id.txt_rep_time);
                holder.messageView = (TextView) view.findViewById(R.id.txt_reply_message);
                holder.contentView = (TextView) view.findViewById(R.id.txt_content);
                view.setTag(holder);
            } else
            {
                holder = (ReplyViewHolder) view.getTag();
            }

            // A position past the list end returns the view unbound. SubjectItem getters are
            // reused here: title is the avatar URL, imageUrl the replier's name (empty shows
            // "未命名"), summary the time, linkUrl the reply text and date the news description.
            if (replies != null && i < replies.size())
            {
                //显示头像
                if (this.replies.get(i).getTitle() != null && !this.replies.get(i).getTitle().isEmpty())
                    ImageLoader.getInstance().displayImage(replies.get(i).getTitle(), holder.avatarView, displayOptions);

                //显示名字
                if (this.replies.get(i).getImageUrl() != null && !this.replies.get(i).getImageUrl().isEmpty())
                    holder.nameView.setText(this.replies.get(i).getImageUrl());
                else
                    holder.nameView.setText("未命名");
                //显示时间
                if (this.replies.get(i).getSummary() != null && !replies.get(i).getSummary().isEmpty())
                {
                    // formatRelativeTime may throw ParseException, and then the raw time string is
                    // shown; a null or empty time shows a fixed "long ago" text instead.
                    try
                    {
                        holder.timeView.setText(TimeAgoFormatter.formatRelativeTime(replies.get(i).getSummary()));
                    } catch (ParseException e)
                    {
                        holder.timeView.setText(replies.get(i).getSummary());
                    }
                } else
                    holder.timeView.setText("很久以前");
                //显示回复内容
                if (replies.get(i).getLinkUrl()!= null && !replies.get(i).getLinkUrl().isEmpty())
                {
                    // The pattern matches expression codes f000 to f099 and f100 to f107;
                    // ExpressionSpanBuilder turns those matches in the reply text into spans using
                    // the fragment's activity.
                    SpannableString spannableString = ExpressionSpanBuilder.toEmojiText(getActivity(), replies.get(i).getLinkUrl(), "f0[0-9]{2}|f10[0-7]");
                    holder.messageView.setText(spannableString);
                }else
                {
                    // Cleared explicitly so a recycled row never keeps an earlier reply's text.
                    holder.messageView.setText("");
                }
                if (replies.get(i).getDate() != null && !replies.get(i).getDate().isEmpty())
                {
                    // Holds the news description that ReplyResponseListener copies from the paired
                    // news item.
                    holder.contentView.setText(replies.get(i).getDate());
                }else
                {
                    holder.contentView.setText("");
                }
            }
            return view;
        }

        protected final class ReplyViewHolder
        {
            public ImageView avatarView;
            public TextView nameView;
            public TextView timeView;
            public TextView messageView;
            public TextView contentView;
        }
    }
}
