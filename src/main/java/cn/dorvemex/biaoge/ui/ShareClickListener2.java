/*
 * Click handler that posts a DelayedActionRunnable, built with itself, to the owning activity's
 * mHandler; it runs 200 ms later.
 */
package cn.dorvemex.biaoge.ui;

import android.view.View;

class ShareClickListener2 implements View.OnClickListener{
	final DrawerOpenListener owner;
	ShareClickListener2(DrawerOpenListener owner){
		this.owner=owner;
	}

	@Override
	public void onClick(View view) {
		owner.owner.mHandler.postDelayed(new DelayedActionRunnable(this), 200);
	}
}
