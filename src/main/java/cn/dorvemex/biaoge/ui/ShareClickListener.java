/*
 * Handles a click by reaching the activity held by the drawer-open listener and posting a
 * ScreenshotTask2 on its handler to run 200 ms later.
 */
package cn.dorvemex.biaoge.ui;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
	
	final ResultDrawerOpenListener outerListener;
	
	ShareClickListener( ResultDrawerOpenListener resultdraweropenlistener) {
		outerListener = resultdraweropenlistener;
	}

	@Override
	public void onClick(View view) {
		outerListener.owner.handler.postDelayed(new ScreenshotTask2(this), 200L);
	}
}
