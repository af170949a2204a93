/*
 * Click handler that starts Cebiao from its DrawerOpenListener's activity, then finishes that
 * activity.
 */
package cn.dorvemex.biaoge.ui;

import android.content.Intent;
import android.view.View;

class RetryClickListener2 implements View.OnClickListener{
	final DrawerOpenListener owner;
	RetryClickListener2(DrawerOpenListener owner){
		this.owner=owner;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(owner.owner, Cebiao.class);
		owner.owner.startActivity(intent);
		owner.owner.finish();
	}
}
