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
		// Posted on every resume, so each return to this screen schedules another jump after 2
		// seconds.
		handler.postDelayed(new JumpToNanshenTask(JumpActivity.this), 2000L);
	}

}
