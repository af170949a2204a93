/*
 * Pictures arrive as a serialized ImageItem list. Their isSelected flags, cleared on start, drive
 * the check marks the grid adapter draws, and onItemClick keeps selectedPaths in step with those
 * flags. Each tap flips one picture within the limit, then redraws the grid and the counter on the
 * finish button. The result is built from selectedPaths alone.
 */
package com.example.choosephotos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.dorvemex.biaoge.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one album (extra ChoosePhotosActivity.EXTRA_IMAGE_LIST) to pick from; with the
 * "selectTotal" already picked elsewhere, at most MAX_NUM in all. "完成" returns the picked files'
 * paths under "URI" with result code 1933; back returns nothing.
 */
public class ImageGridActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * The limit covers pictures picked here plus selectTotal.
	 */
	public static final int MAX_NUM = 9;

	List<ImageItem> dataList;
	final ArrayList<String> selectedPaths = new ArrayList<String>();
	/**
	 * Pictures already picked elsewhere. They count toward MAX_NUM but are neither shown nor
	 * returned here.
	 */
	int selectTotal;
	GridView gridView;
	Button finishButton;
	GridAdapter adapter;
	DisplayImageOptions options;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_image_grid);
		selectTotal = getIntent().getIntExtra("selectTotal", 0);
		dataList = (List<ImageItem>) getIntent().getSerializableExtra(ChoosePhotosActivity.EXTRA_IMAGE_LIST);
		// A missing extra gives an empty grid instead of a null list.
		if (dataList == null) {
			dataList = new ArrayList<ImageItem>();
		}
		// Selections start empty, whatever flags the items carried when the list was sent.
		for (ImageItem item : dataList) {
			item.isSelected = false;
		}
		options = new DisplayImageOptions.Builder().cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
				.showImageOnFail(R.drawable.icon_addpic_unfocused).build();
		gridView = (GridView) findViewById(R.id.gv_image_grid);
		finishButton = (Button) findViewById(R.id.bt_grid_finish);
		adapter = new GridAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		finishButton.setOnClickListener(this);
		findViewById(R.id.bt_grid_back).setOnClickListener(this);
		updateFinishText();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ImageItem item = dataList.get(position);
		// Unpicking is always allowed, even at the limit.
		if (item.isSelected) {
			item.isSelected = false;
			selectedPaths.remove(item.imagePath);
		} else if (selectTotal + selectedPaths.size() >= MAX_NUM) {
			Toast.makeText(this, "最多选择" + MAX_NUM + "张图片", Toast.LENGTH_SHORT).show();
			return;
		} else {
			item.isSelected = true;
			selectedPaths.add(item.imagePath);
		}
		// Redraws every tile so the changed check mark shows.
		adapter.notifyDataSetChanged();
		updateFinishText();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bt_grid_finish) {
			// Finishing with no new pick is refused, so the result never carries an empty list.
			if (selectedPaths.isEmpty()) {
				Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// Paths are in the order they were picked, because removals keep the rest in place.
			bundle.putStringArrayList("URI", selectedPaths);
			intent.putExtras(bundle);
			// Only this path sets a result. The back button leaves the default canceled result
			// with no data.
			setResult(ChoosePhotosActivity.RESULT_CODE, intent);
			finish();
		} else if (v.getId() == R.id.bt_grid_back) {
			finish();
		}
	}

	private void updateFinishText() {
		finishButton.setText("完成(" + (selectTotal + selectedPaths.size()) + "/" + MAX_NUM + ")");
	}

	final class GridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return dataList.size();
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
			// Rows are reused, and both images are set on every bind, so a recycled tile never
			// keeps another picture or mark.
			if (convertView == null) {
				convertView = View.inflate(ImageGridActivity.this, R.layout.item_image_grid, null);
			}
			ImageView image = (ImageView) convertView.findViewById(R.id.iv_grid_image);
			ImageView selected = (ImageView) convertView.findViewById(R.id.iv_grid_selected);
			ImageItem item = dataList.get(position);
			ImageLoader.getInstance().displayImage("file://" + item.imagePath, image, options);
			selected.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
			return convertView;
		}
	}
}
