/*
 * Stand-in for the swipe-menu library's menu (com.baoyz.swipemenulistview, not served on Maven),
 * under the obfuscated name the code uses: a_2 = SwipeMenu, a(d) adds an item.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

	final Context context;
	final List<d> items = new ArrayList<d>();

	public a_2(Context context) {
		this.context = context;
	}

	public void a(d item) {
		items.add(item);
	}
}
