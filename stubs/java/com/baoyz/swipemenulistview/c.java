/*
 * Stand-in for the swipe-menu library's menu creator (com.baoyz.swipemenulistview, not served on Maven),
 * under the obfuscated name the code uses: c = SwipeMenuCreator, a(a_2) fills one row's menu.
 */
package com.baoyz.swipemenulistview;

public interface c {

	void a(a_2 menu);
}
