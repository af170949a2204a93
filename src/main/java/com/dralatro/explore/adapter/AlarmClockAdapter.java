/*
 * Backs a list of alarm posts, binding each AlarmItem to a row that shows the avatar, publisher,
 * relative time, description, like and comment counts and cover. Rows are recycled through a
 * ViewHolder kept in the view tag. Every bind attaches new like and comment click listeners. The
 * like listener copies the tapped item, icon and count view into the package-visible fields, and
 * the Volley response listeners later read those fields to update that row. Requests go through
 * the queue passed to the constructor.
 */
package com.dralatro.explore.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.dralatro.net.ServerConfig;
import com.dralatro.explore.model.AlarmItem;
import com.dralatro.explore.util.TimeAgoFormatter;

import java.util.ArrayList;

public final class AlarmClockAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private DisplayImageOptions displayOptions;
	/**
	 * The constructor keeps the caller's list itself, not a copy, so the caller's later changes
	 * appear once the adapter is refreshed.
	 */
	ArrayList<AlarmItem> items;
	Context context;
	com.android.volley.RequestQueue requestQueue;
	/**
	 * AlarmLikeClickListener sets these three fields on each click, and the praise response
	 * listeners read them, so they always describe only the most recent click.
	 */
	AlarmItem selectedItem;
	ImageView likeIcon;
	TextView likeCountView;

	public AlarmClockAdapter(ArrayList<AlarmItem> items, Context context,
			LayoutInflater inflater, final com.android.volley.RequestQueue requestQueue) {
		this.items = items;
		this.context = context;
		this.inflater = inflater;
		this.requestQueue = requestQueue;
		// Each view is reset before loading so a recycled row does not show the previous image
		// meanwhile; images are cached both in memory and on disc.
		displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory()
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisc()
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so it changes whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlarmItem item = items.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// A new row is inflated only when no recycled view is offered; the child views are
			// looked up once here.
			convertView = inflater.inflate(R.layout.item_alarm, null);
			viewHolder.avatarImage = (ImageView) convertView
					.findViewById(R.id.iv_avatar);
			viewHolder.coverImage = (ImageView) convertView
					.findViewById(R.id.cover_imageview);
			viewHolder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.pb_downloding);
			viewHolder.publisherText = (TextView) convertView
					.findViewById(R.id.tv_publisher);
			viewHolder.publishTimeText = (TextView) convertView
					.findViewById(R.id.tv_pubtime);
			viewHolder.descriptionText = (TextView) convertView
					.findViewById(R.id.tv_description);
			viewHolder.displayButton = (ImageView) convertView
					.findViewById(R.id.bt_display);
			viewHolder.likeButton = (RelativeLayout) convertView
					.findViewById(R.id.bt_beliked);
			viewHolder.likeIcon = (ImageView) convertView
					.findViewById(R.id.iv_like);
			viewHolder.likeCountText = (TextView) convertView
					.findViewById(R.id.tv_like);
			viewHolder.commentButton = (RelativeLayout) convertView
					.findViewById(R.id.bt_comment);
			viewHolder.commentCountText = (TextView) convertView
					.findViewById(R.id.tv_comment);

			// The holder is kept in the tag so that recycled rows skip findViewById.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The position is rewritten on every bind because a recycled holder may still carry
		// another row's position, and the like listener reads it at click time.
		viewHolder.position = position;
		// 更新头像
		if (item.getAvatarUrl() != null && !item.getAvatarUrl().isEmpty()) {
			ImageLoader.getInstance().displayImage(item.getAvatarUrl(), viewHolder.avatarImage,
					displayOptions);
		} else {
			viewHolder.avatarImage.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.ic_avater));
		}
		// 更新发表时间
		if (item.getPublishTime() != null && !item.getPublishTime().isEmpty()) {
			// If relative formatting throws, the raw publish time string is shown instead; a
			// missing time shows "long ago".
			try {
				viewHolder.publishTimeText.setText(TimeAgoFormatter
						.formatRelativeTime(item.getPublishTime()));
			} catch (Exception e) {
				viewHolder.publishTimeText.setText(item.getPublishTime());
			}
		} else {
			viewHolder.publishTimeText.setText("很久以前");
		}
		// 更新发表者名字
		if (item.getPublisher() != null && !item.getPublisher().isEmpty()) {
			viewHolder.publisherText.setText(item.getPublisher());
		} else {
			viewHolder.publisherText.setText("某同学");
		}
		// 更新自定义描述文字
		if (item.getDescription() != null && !item.getDescription().isEmpty()) {
			viewHolder.descriptionText.setText(item.getDescription());
		} else {
			viewHolder.descriptionText.setText("分享视频：");
		}
		// 更新喜欢数
		if (item.getLikeCount() != null && !item.getLikeCount().isEmpty()) {
			viewHolder.likeCountText.setText(item.getLikeCount());
		} else {
			viewHolder.likeCountText.setText("0");
		}
		// 更新评论数
		if (item.getCommentCount() != null && !item.getCommentCount().isEmpty()) {
			viewHolder.commentCountText.setText(item.getCommentCount());
		} else {
			viewHolder.commentCountText.setText("0");
		}
		// 更新封面
		if (item.getCoverUrl() != null && !item.getCoverUrl().isEmpty()) {
			viewHolder.coverImage.setVisibility(View.VISIBLE);
			viewHolder.coverImage.setBackgroundColor(Color.BLACK);
			// Cover URLs are relative and are prefixed with ServerConfig.baseUrl, whereas avatar
			// URLs are used as given.
			ImageLoader.getInstance().displayImage(
					ServerConfig.baseUrl + item.getCoverUrl(),
					viewHolder.coverImage, displayOptions);
			viewHolder.coverImage.setScaleType(ScaleType.CENTER_CROP);
		} else {
			// Without a cover, a bundled placeholder on a pink background is centred inside
			// instead of cropped.
			viewHolder.coverImage.setImageResource(R.drawable.ring_boy);
			viewHolder.coverImage.setBackgroundColor(0xffffa0a0);
			viewHolder.coverImage.setScaleType(ScaleType.CENTER_INSIDE);
		}

		// The icon is set in both cases because a recycled row keeps the icon of whichever item it
		// showed before.
		if (item.isPraised()) {
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.ic_like_on);
			viewHolder.likeIcon.setImageDrawable(drawable);
		} else if (!item.isPraised()) {
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.ic_like);
			viewHolder.likeIcon.setImageDrawable(drawable);
		}
		// The two tags hold different types: the like button carries the ViewHolder and the
		// comment button an Integer position, and each listener casts accordingly.
		viewHolder.likeButton.setTag(viewHolder);
		viewHolder.likeButton.setOnClickListener(new AlarmLikeClickListener(this));
		viewHolder.commentButton.setTag(position);
		viewHolder.commentButton.setOnClickListener(new AlarmCommentClickListener(this));
		return convertView;
	}

	/**
	 * Caches one row's child views plus the position it currently shows, which getView refreshes
	 * on every bind.
	 */
	final static class ViewHolder {
		ImageView avatarImage;
		ImageView coverImage;
		ProgressBar progressBar;
		TextView publisherText;
		TextView publishTimeText;
		TextView descriptionText;
		ImageView displayButton;
		RelativeLayout likeButton, commentButton;
		TextView commentCountText, likeCountText;
		ImageView likeIcon;
		int position;
	}

}
