/*
 * Shows the replies addressed to the signed-in user. onCreateView binds an AtMeAdapter to the
 * fragment's replies list and, when the application's startYear equals 1, queues a Volley JSON
 * request. Its listeners clear and refill both replies and the parallel news list, then notify the
 * adapter. onResume repeats the request under the same condition, with a new adapter over the same
 * replies list. The item click listener reads news by row position, so the two lists must keep the
 * same length and order.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.dralatro.explore.model.NewsItem;
import com.dralatro.explore.model.SubjectItem;
import com.dralatro.explore.util.TimeAgoFormatter;
import com.dralatro.expression.ExpressionSpanBuilder;
import com.dralatro.net.ApiClient;
import com.dralatro.net.ServerConfig;

import java.text.ParseException;
import java.util.ArrayList;

public final class AtMeFragment extends Fragment {
    private LayoutInflater inflater;
    private ApiClient helper;
    private com.android.volley.RequestQueue queue;
    private ListView listView;
    /**
     * Package-visible so the load and refresh listeners can call notifyDataSetChanged. onResume
     * swaps it for a new adapter, and the listeners read this field when their reply arrives.
     */
    AtMeAdapter adapter;
    /**
     * The same list object is handed to each AtMeAdapter, so the listeners' clear and add calls
     * show up after a notify without building a new adapter.
     */
    ArrayList<SubjectItem> replies;
    private View rootView;
    /**
     * Holds one NewsItem per reply at the same index as replies. It is not shown directly; only
     * the click listener reads it.
     */
    ArrayList<NewsItem> news;

    /**
     * Binds one row per SubjectItem from the list passed in. The SubjectItem setters carry reply
     * fields under unrelated names, filled by the load listeners.
     */
    final class AtMeAdapter extends BaseAdapter {
        LayoutInflater inflater;
        ArrayList<SubjectItem> replies;
        DisplayImageOptions options;

        public AtMeAdapter(LayoutInflater inflater, ArrayList<SubjectItem> replies) {
            this.inflater = inflater;
            this.replies = replies;
            // The view is reset before each load so a recycled row does not keep showing the
            // previous avatar. Images are cached in memory and on disc and scaled exactly.
            this.options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory().imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisc().displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
        }

        @Override
        public final int getCount() {
            return this.replies.size();
        }

        @Override
        public final Object getItem(int i) {
            return this.replies.get(i);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View view, ViewGroup parent) {
            // A new holder is built on every call, but it is filled only for a freshly inflated
            // row. For a recycled view it is replaced by the holder stored in the view's tag.
            ViewHolder viewHolder = new ViewHolder();
            if(view == null) {
                view = this.inflater.inflate(R.layout.item_atme, null);
                viewHolder.avatar = (ImageView)view.findViewById(R.id.replyer_avater);
                viewHolder.replyer = (TextView)view.findViewById(R.id.txt_replyer);
                viewHolder.time = (TextView)view.findViewById(R.id.txt_rep_time);
                viewHolder.message = (TextView)view.findViewById(R.id.txt_reply_message);
                viewHolder.content = (TextView)view.findViewById(R.id.txt_content);
                view.setTag(viewHolder);
            }
            else {
                viewHolder = (ViewHolder)view.getTag();
            }

            // Positions past the list's end leave the view as it was, including any text from a
            // row it was recycled from.
            if(this.replies != null && position < this.replies.size()) {
                // The title field holds the replier's avatar URL, taken from "replyavatar" by the
                // load listeners.
                ImageLoader.getInstance().displayImage(
                        this.replies.get(position).getTitle(), viewHolder.avatar, this.options);

                // imageUrl holds the replier's name from "replyer". A null or empty name shows the
                // placeholder "未命名".
                if((this.replies.get(position).getImageUrl() == null) || (this.replies.get(position).getImageUrl().isEmpty())) {
                    viewHolder.replyer.setText("未命名");
                }
                else {
                    viewHolder.replyer.setText(this.replies.get(position).getImageUrl());
                }

                // summary holds the reply's "time" string. formatRelativeTime turns it into
                // relative text, and if parsing throws ParseException the raw string is shown
                // instead.
                if((this.replies.get(position).getSummary() == null) || (this.replies.get(position).getSummary().isEmpty())) {
                    viewHolder.time.setText("");
                }
                else {
                    try {
                        viewHolder.time.setText(TimeAgoFormatter.formatRelativeTime(this.replies.get(position).getSummary()));
                    }
                    catch(ParseException e) {
                        viewHolder.time.setText(this.replies.get(position).getSummary());
                    }
                }

                if((this.replies.get(position).getLinkUrl() == null) || (this.replies.get(position).getLinkUrl().isEmpty())) {
                    viewHolder.message.setText("");
                }
                else {
                    // linkUrl holds the reply content. The pattern passed along matches the codes
                    // f000 to f099 and f100 to f107.
                    SpannableString ss = ExpressionSpanBuilder.toEmojiText(AtMeFragment.this.getActivity(), this.replies.get(position).getLinkUrl(), "f0[0-9]{2}|f10[0-7]");
                    viewHolder.message.setText(ss);
                }

                // date holds the news item's unescaped description, copied from NewsItem.coverUrl
                // by the load listeners.
                if((this.replies.get(position).getDate() == null) || (this.replies.get(position).getDate().isEmpty())) {
                    viewHolder.content.setText("");
                }
                else {
                    viewHolder.content.setText(this.replies.get(position).getDate());
                }
            }
            return view;
        }

        /**
         * Caches the five views found in a row so that recycled rows skip findViewById.
         */
        protected final class ViewHolder {
            public ImageView avatar;
            public TextView replyer;
            public TextView time;
            public TextView message;
            public TextView content;

            ViewHolder() {
                super();
            }
        }
    }

    public AtMeFragment() {
        super();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle b) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_mymessage, null);
        this.inflater = layoutInflater;
        // The fields set here are reused by onResume: inflater to build the next adapter, listView
        // to attach it, and queue to send the refresh.
        this.listView = (ListView)this.rootView.findViewById(R.id.list_message);
        this.helper = ApiClient.getInstance(this.getActivity());
        this.queue = ApiClient.getRequestQueue();
        this.replies = new ArrayList<SubjectItem>();
        this.news = new ArrayList<NewsItem>();
        // The uid is read from UserInfoStore each time the URL is built, so it reflects the stored
        // user at that moment.
        String url = (ServerConfig.BASE_URL+"/CurriculumPro/MyMsgController?action=getRepliesToMe&uid=")+ UserInfoStore.readUserInfo().getUid();
        Log.i("AT_ME", url);
        // The adapter is attached before the request is queued, so the reply only has to fill the
        // lists and notify.
        this.adapter = new AtMeAdapter(layoutInflater, this.replies);
        this.listView.setAdapter(this.adapter);
        com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(url, new AtMeLoadListener(this), new AtMeLoadErrorListener(this));
        // Without startYear equal to 1 no request is sent and the list stays empty.
        if(SuperScheduleApplication.getInstance().startYear == 1) {
            this.queue.add(request);
        }

        // The listener is given the fragment rather than the list, so it reads the news list that
        // is current when a row is clicked.
        this.listView.setOnItemClickListener(new AtMeItemClickListener(this));
        return this.rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume also runs right after onCreateView on first display, so with startYear 1 two
        // requests can be in flight at once.
        if(SuperScheduleApplication.getInstance().startYear == 1) {
            this.replies.clear();
            this.news.clear();
            // The new adapter wraps the same replies list that was just cleared, and the field is
            // updated so later listener replies notify this adapter.
            this.adapter = new AtMeAdapter(this.inflater, this.replies);
            String url = (ServerConfig.BASE_URL+"/CurriculumPro/MyMsgController?action=getRepliesToMe&uid=")+ UserInfoStore.readUserInfo().getUid();
            this.listView.setAdapter(this.adapter);
            com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(url, new AtMeRefreshListener(this), new AtMeRefreshErrorListener(this));
            this.queue.add(request);
        }
    }
}
