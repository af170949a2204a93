/*
 * Retry button on Ceresult's opened drawer: opens Cebiao to start the test again and finishes the
 * result activity, doing exactly what ResultCloseClickListener does.
 */
package cn.dorvemex.biaoge.ui;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that relaunches Cebiao and closes the owning activity.
 */
class RetryClickListener implements View.OnClickListener {
	
	final ResultDrawerOpenListener outerListener;
	
	RetryClickListener( ResultDrawerOpenListener resultdraweropenlistener) {
		outerListener = resultdraweropenlistener;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(outerListener.owner,Cebiao.class);
		outerListener.owner.startActivity(intent);
		outerListener.owner.finish();
	}
}
