/*
 * Part of the stand-in for com.baoyz.swipemenulistview (not served on Maven): one list row, the
 * adapter's view with the menu's item views laid out to its right. Swiping scrolls the row left so
 * the menu shows.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

final class SwipeMenuLayout extends ViewGroup {

	final SwipeMenuListView listView;
	final LinearLayout menuView;
	View contentView;
	int position;

	SwipeMenuLayout(Context context, SwipeMenuListView listView, a_2 menu) {
		super(context);
		this.listView = listView;
		menuView = new LinearLayout(context);
		menuView.setOrientation(LinearLayout.HORIZONTAL);
		List<d> items = menu.items;
		for (int i = 0; i < items.size(); i++) {
			d item = items.get(i);
			View itemView = new View(context);
			if (item.background != null) {
				itemView.setBackgroundDrawable(item.background);
			}
			itemView.setClickable(true);
			itemView.setOnClickListener(new ItemClick(i));
			menuView.addView(itemView, new LinearLayout.LayoutParams(item.width,
					LinearLayout.LayoutParams.MATCH_PARENT));
		}
		addView(menuView);
	}

	void setContentView(View view) {
		if (contentView == view) {
			return;
		}
		if (contentView != null) {
			removeView(contentView);
		}
		contentView = view;
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		addView(view, 0);
	}

	int getMenuWidth() {
		int width = 0;
		for (int i = 0; i < menuView.getChildCount(); i++) {
			width += menuView.getChildAt(i).getLayoutParams().width;
		}
		return width;
	}

	/** Scrolls the row so that offset pixels of the menu show (0 = closed). */
	void swipeTo(int offset) {
		int max = getMenuWidth();
		if (offset < 0) {
			offset = 0;
		} else if (offset > max) {
			offset = max;
		}
		scrollTo(offset, 0);
	}

	boolean isOpen() {
		return getScrollX() > 0;
	}

	/**
	 * Here open and close jump straight to the end position with scrollTo, whereas the library's
	 * row slides there with a scroller animation.
	 */
	void open() {
		swipeTo(getMenuWidth());
	}

	void close() {
		scrollTo(0, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = 0;
		if (contentView != null) {
			LayoutParams lp = contentView.getLayoutParams();
			int lpHeight = lp != null ? lp.height : LayoutParams.WRAP_CONTENT;
			contentView.measure(
					MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					getChildMeasureSpec(heightMeasureSpec, 0, lpHeight));
			height = contentView.getMeasuredHeight();
		}
		menuView.measure(
				MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		if (contentView != null) {
			contentView.layout(0, 0, width, height);
		}
		menuView.layout(width, 0, width + menuView.getMeasuredWidth(), height);
	}

	private final class ItemClick implements OnClickListener {
		private final int index;

		ItemClick(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			listView.menuItemClicked(SwipeMenuLayout.this, index);
		}
	}
}
