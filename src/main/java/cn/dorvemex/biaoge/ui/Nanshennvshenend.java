package cn.dorvemex.biaoge.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;

/**
 * 大比拼结束页：显示通过的关数，2 秒后打开结果详情（"k" 为 1–10）
 */
public class Nanshennvshenend extends Activity {

	int score, sex;
	TextView scoreText;
	ImageView bannerImage;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			this.setTheme(android.R.style.Theme_Material_NoActionBar);
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(this.getResources().getColor(R.color.navi_bar_color4));
		}
		this.setContentView(R.layout.nanshennvshenend);
		handler = new Handler();
		score = this.getIntent().getExtras().getInt("score");
		sex = this.getIntent().getExtras().getInt("sex");

		bannerImage = (ImageView) this.findViewById(R.id.ivendbanner);
		// sex 1 is the 女神 test, anything else the 男神 one, as in Nanshennvshenselect.
		if (sex == 1) {
			bannerImage.setImageResource(R.drawable.godnvshen);
		} else {
			bannerImage.setImageResource(R.drawable.godnanshen);
		}
		scoreText = (TextView) this.findViewById(R.id.tvendscore);
		scoreText.setText("你通过了" + score + "关！");
		handler.postDelayed(new Runnable() {
			public void run() {
				// The detail texts are indexed by "k" - 1 and start at "not even one level": a
				// score of 0 shows the first text as well.
				Intent intent = new Intent(Nanshennvshenend.this, Nanshennvshenresultdetail.class);
				Bundle bundle = new Bundle();
				bundle.putInt("k", score == 0 ? 1 : score);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}
		}, 2000L);
	}
}
