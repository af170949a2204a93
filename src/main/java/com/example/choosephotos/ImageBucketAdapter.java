/*
 * Adapts a list of ImageBucket to album tiles. getView reuses rows through a Holder kept in the
 * row's tag, and Universal Image Loader loads each cover from its local file path. The list is
 * held as given, so changes to it show once notifyDataSetChanged is called.
 */
package com.example.choosephotos;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * The albums as tiles: the first picture as the cover, the album's name and its picture count.
 */
public class ImageBucketAdapter extends BaseAdapter {

	final Activity activity;
	final List<ImageBucket> dataList;
	private final DisplayImageOptions options;

	public ImageBucketAdapter(Activity activity, List<ImageBucket> list) {
		this.activity = activity;
		this.dataList = list;
		// Covers are cached in memory and decoded down to the cover view's size. A file that fails
		// to load shows the add-picture icon.
		options = new DisplayImageOptions.Builder().cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
				.showImageOnFail(R.drawable.icon_addpic_unfocused).build();
	}

	@Override
	public int getCount() {
		// A null list shows no tiles, so getItem and getView are never asked for a position.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(activity, R.layout.item_image_bucket, null);
			holder.cover = (ImageView) convertView.findViewById(R.id.iv_bucket_cover);
			holder.name = (TextView) convertView.findViewById(R.id.tv_bucket_name);
			holder.count = (TextView) convertView.findViewById(R.id.tv_bucket_count);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		ImageBucket bucket = dataList.get(position);
		holder.name.setText(bucket.bucketName);
		holder.count.setText("" + bucket.count);
		// The cover is the album's first picture, which for media store albums is its most
		// recently modified one.
		if (bucket.imageList != null && bucket.imageList.size() > 0) {
			ImageLoader.getInstance().displayImage("file://" + bucket.imageList.get(0).imagePath, holder.cover, options);
		} else {
			// Set on every bind, so a reused row never keeps another album's cover.
			holder.cover.setImageResource(R.drawable.icon_addpic_unfocused);
		}
		return convertView;
	}

	static final class Holder {
		ImageView cover;
		TextView name;
		TextView count;
	}
}
