/*
 * Stand-in for the swipe-menu library's menu item (com.baoyz.swipemenulistview, not served on Maven),
 * under the obfuscated name the code uses: d = SwipeMenuItem. Written from its callers:
 * a(Drawable) = background, a(int) = width in pixels, e() = the width.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class d {

	final Context context;
	Drawable background;
	int width;

	public d(Context context) {
		this.context = context;
	}

	public void a(Drawable background) {
		this.background = background;
	}

	public void a(int width) {
		this.width = width;
	}

	public int e() {
		return width;
	}
}
