package com.syvavel;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

// used to judge if keyboard is on and perform auto scrolling
final class KeyboardScrollListener2 implements ViewTreeObserver.OnGlobalLayoutListener {

	final FindPassword3 owner;
		
	final View rootView;
		
	final View contentView;
		
	KeyboardScrollListener2(FindPassword3 owner, View rootView, View contentView) {
		this.owner = owner;
		this.rootView = rootView;
		this.contentView = contentView;
	}
				
	@Override
	public final void onGlobalLayout() {

		Rect r = new Rect();
		rootView.getWindowVisibleDisplayFrame(r);
	
		DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
		int keyboardHeight = rootView.getBottom() - rootView.getTop() - rootView.getHeight();
			 
		boolean isKeyboardShowing = (rootView.getHeight() - r.bottom) > 128 * dm.density;
		if (isKeyboardShowing) {
			
			owner.keyboardVisible = true;

			int contentLocation[] = new int[2];
			contentView.getLocationInWindow(contentLocation);
			int contentHeight = contentView.getMeasuredHeight();
			
			// get the bottom position of the content view
			if (owner.originalBottom == -1) {
				owner.originalBottom = contentLocation[1] + contentHeight;
			}
			int newScroll = Math.max(0, owner.originalBottom - r.bottom);
			if (newScroll != 0) {
				
				// move up the content view only when the keyboard covers it
				rootView.scrollTo(0, newScroll);
			}
			
		} else {
			 
			if (owner.keyboardVisible) {
				 
				owner.keyboardVisible = false;
				// move back the content view
				rootView.scrollTo(0, 0);
			} 
		}
	}
}
