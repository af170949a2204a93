package cn.dorvemex.biaoge.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import cn.dorvemex.biaoge.R;

public class JumpActivity extends Activity {

	private Handler handler;

	@Override
	protected void onCreate(final Bundle b) {
		super.onCreate(b);
		this.setContentView(R.layout.jumplayout);
		this.handler = new Handler();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Posted on every resume, replacing any pending jump, so the jump runs once 2 seconds
		// after the latest return to this screen.
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(new JumpToNanshenTask(JumpActivity.this), 2000L);
	}

}
