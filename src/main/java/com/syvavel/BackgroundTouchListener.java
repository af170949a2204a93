/*
 * Tints owner.backgroundView translucent grey on ACTION_DOWN and back to white on ACTION_UP. It
 * returns false, so the touch is not consumed and the view's own click handling still receives the
 * event.
 */
package com.syvavel;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

// highlight the background while it is pressed
final class BackgroundTouchListener implements View.OnTouchListener {

	final BackgroundChoose owner;
		
	BackgroundTouchListener(BackgroundChoose owner) {
		this.owner = owner;
	}
				
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			
			owner.backgroundView.setBackgroundColor(0x50808080);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {

			owner.backgroundView.setBackgroundColor(Color.WHITE);
		}
		return false;
	}
}
