/*
 * Shows a result screen in portrait: it decodes /000.jpg from external storage at a reduced size
 * and fits it into a fixed-width ImageView inside a slightly larger frame view. One random index,
 * num in 0 to 19, picks a matching entry from each of the four parallel strcom arrays to fill the
 * text views. Drawer open and close listeners are given this activity, and the share click handler
 * reaches mHandler through them. Pressing back starts Cebiao and finishes this screen, and
 * onDestroy recycles the bitmaps it still holds.
 */
package cn.dorvemex.biaoge.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.share.SharePopup;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.fichardu.viewshot.GlobalScreenShot;
import com.dralatro.config.DensityUtil;

import java.util.Random;

public class Ceresult2 extends Activity {

	/**
	 * Holds the image being shown, either the subsampled decode or its scaled and cropped copy;
	 * onDestroy recycles it.
	 */
	private Bitmap bitmap = null;
	/**
	 * Static, so each onCreate overwrites the one class-wide value; it indexes all four strcom
	 * arrays, so it must stay below their length of 20.
	 */
	static int num;
	/**
	 * Static pixel sizes: width1 is the image width and height1 the cropped image height, both
	 * converted from dp in onCreate.
	 */
	static int width1;
	int width2;
	int width3;
	static int height1;
	int height2;
	Bitmap bitmap1, bitmap2;
	Button prev, next;
	GlobalScreenShot shot;
	Handler mHandler;

	ImageView img;
	TextView tcom;
	Button itemPress;
	SharePopup helper;
	SlidingDrawer slidingDrawer;
	View ViewIcon;

	/**
	 * width and height are the source file's pixel size from the bounds-only decode, and ratio is
	 * height divided by width, so a 1080x2400 file gives a ratio of about 2.22.
	 */
	double width, height, ratio;
	/**
	 * Sample size passed to the decoder: the source width divided by width1, floored, with a
	 * minimum of 1.
	 */
	int be;
	View viewbao;
	// 图片的真实大小 205*259;
	static final int CE_IMAGE_REAL_WIDTH = 205;
	// 选框屏幕上的大小
	static final int CE_BOX_REAL_WIDTH = 219;
	// 选框边框
	static final int CE_BOX_REAL_BORDER = 14;

	static final int CE_IMAGE_REAL_HEIGHT = 259;
	/**
	 * A tall image whose height, scaled to width1, reaches this many dp gets cropped. It is larger
	 * than CE_IMAGE_REAL_HEIGHT, so the strip cut out always fits inside the scaled bitmap.
	 */
	private static final int CE_IMAGE_LIMITED_HEIGHT = 300;

	TextView tv1, tv2, tv3, tv4, tv5, tv6;
	TextView tv7, tv8, tv9, tv10, tv11, tv12;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Forces portrait before any layout happens. The title feature has to be requested before
		// setContentView, or the request fails.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// From API 21 the status bar is colored directly. On 19 and 20 it is made translucent and
		// tinted through SystemBarTintManager. Below 19 it is left alone.
		if (Build.VERSION.SDK_INT >= 21) {
			setTheme(android.R.style.Theme_Material_NoActionBar);
			getWindow();
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(
					getResources().getColor(R.color.navi_bar_color2));
		} else if (Build.VERSION.SDK_INT >= 19) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.navi_bar_color2);
		}
		// Inflated only after the theme and window flags are set, so those settings apply to this
		// layout.
		setContentView(R.layout.ceresult);
		// Created on the main thread and left package-visible, so ShareClickListener2 can post
		// delayed work to it through owner.owner.
		mHandler = new Handler();
		helper = new SharePopup(this);
		shot = new GlobalScreenShot(this);
		Random random = new Random();
		// nextInt(20) returns 0 to 19, one valid index for each 20-entry strcom array.
		num = random.nextInt(20);

		img = (ImageView) findViewById(R.id.ivceresult);
		viewbao = findViewById(R.id.ivceresultbao);
		// The source image always comes from this fixed file at the root of external storage.
		String path = Environment.getExternalStorageDirectory()
				+ "/000.jpg";
		Options opts = new BitmapFactory.Options();
		// First pass reads only the size: outWidth and outHeight are filled in, and no pixels are
		// allocated.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		height = opts.outHeight;
		width = opts.outWidth;
		ratio = height / width;
		
		// Turns the dp constants into pixels for this screen's density. The sizes below are in
		// pixels, and the example numbers assume a density of 2, giving width1 410, width2 438,
		// width3 28, height1 518 and height2 600.
		width1 = DensityUtil.dip2px(this, CE_IMAGE_REAL_WIDTH);
		width2 = DensityUtil.dip2px(this, CE_BOX_REAL_WIDTH);
		width3 = DensityUtil.dip2px(this, CE_BOX_REAL_BORDER);
		height1 = DensityUtil.dip2px(this, CE_IMAGE_REAL_HEIGHT);
		height2 = DensityUtil.dip2px(this, CE_IMAGE_LIMITED_HEIGHT);
		// Subsamples so the decode is not far wider than it will be shown: a 1080-wide file gives
		// 1080 / 410 = 2, so about 540 px wide. A file narrower than width1 gives 0, which becomes
		// 1.
		be = (int) (width / width1);
		if (be <= 0)
			be = 1;
		opts.inSampleSize = be;
		// Second pass decodes the real pixels with the sample size, reusing the same options.
		opts.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeFile(path, opts);

		// 图片过高时只取中间部分
		if (((int)(height * width1 / width)) >=  height2) {
			// Scales the decoded bitmap to width1, then cuts a width1 x height1 strip centred
			// vertically.
			bitmap = Bitmap.createScaledBitmap(bitmap, width1,
					(int) ((long) bitmap.getHeight() * width1 / bitmap.getWidth()), true);
			// Cuts a width1 x height1 strip starting at (scaledHeight - height1) / 2. For a
			// 1080x2400 source, 2400 * 410 / 1080 = 911 >= 600 picks this branch; the 540x1200
			// decode scales to 410x911, and the crop starts at y = (911 - 518) / 2 = 196.
			bitmap = Bitmap
					.createBitmap(bitmap, 0,
							(bitmap.getHeight() - height1)/2,
							width1, height1,
							null, false);
			
			// Sizes the ImageView to exactly the cropped bitmap, so the strip is shown without
			// further scaling.
			ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
			layoutParams.width = width1;
			layoutParams.height = height1;
			img.setLayoutParams(layoutParams);
			
			// The frame is width2 wide and width3 taller than the image. Since 219 - 205 = 14 dp,
			// it is larger than the image by CE_BOX_REAL_BORDER in both directions.
			ViewGroup.LayoutParams layoutParams2 = viewbao.getLayoutParams();
			layoutParams2.width = width2;
			layoutParams2.height = height1 + width3;
			viewbao.setLayoutParams(layoutParams2);
			img.setImageBitmap(bitmap);
		} else {
			// Short images keep their full aspect ratio: the view is width1 wide and width1 *
			// ratio tall. The subsampled bitmap is set as decoded, and the ImageView scales it to
			// fit.
			ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
			layoutParams.width = width1;
			layoutParams.height = (int) (width1 * ratio);
			img.setLayoutParams(layoutParams);
			// Same frame rule as the cropped case, using the uncropped image height.
			ViewGroup.LayoutParams layoutParams2 = viewbao.getLayoutParams();
			layoutParams2.width = width2;
			layoutParams2.height = (int)( width1 * ratio) + width3;
			viewbao.setLayoutParams(layoutParams2);
			img.setImageBitmap(bitmap);
		}

		tv1 = (TextView) findViewById(R.id.tv1);
		// Each pair of views shows strcom2 and strcom1 at index num. tv4 and tv5 show strcom4 and
		// strcom3 at that same index, and tv3 and tv6 show fixed text.
		tv1.setText(strcom2[num]);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv2.setText(strcom1[num]);
		tv3 = (TextView) findViewById(R.id.tv3);
		tv3.setText("婊");
		tv4 = (TextView) findViewById(R.id.tv4);
		tv4.setText(strcom4[num]);
		tv5 = (TextView) findViewById(R.id.tv5);
		tv5.setText(strcom3[num]);
		tv6 = (TextView) findViewById(R.id.tv6);
		tv6.setText("biǎo");

		// The drawer's open and close callbacks get this activity, which is how the click handlers
		// further down reach the activity and its mHandler.
		slidingDrawer = (SlidingDrawer) findViewById(R.id.sliding);
		ViewIcon = findViewById(R.id.ViewIcon);
		slidingDrawer.setOnDrawerOpenListener(new DrawerOpenListener(this));
		slidingDrawer.setOnDrawerCloseListener(new DrawerCloseListener2(this));

	}

	// 点击返回键时回到 Cebiao 页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to Cebiao, not to whatever screen came before. Finishing removes this screen
		// from the stack.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(Ceresult2.this, Cebiao.class);
			startActivity(intent);
			finish();
			// Returning true consumes the key, so the default back handling does not run as well.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each bitmap is recycled only if it is non-null and not yet recycled, then its reference
		// is cleared. Pixel memory is released right away instead of waiting for the object to be
		// collected.
		if (bitmap != null) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
				bitmap = null;
			}
		}
		if (bitmap1 != null) {
			if (!bitmap1.isRecycled()) {
				bitmap1.recycle();
				bitmap1 = null;
			}
		}
		if (bitmap2 != null) {
			if (!bitmap2.isRecycled()) {
				bitmap2.recycle();
				bitmap2 = null;
			}
		}
		// Requests a collection after the references are dropped; the runtime may ignore the
		// request.
		System.gc();
	}

	String[] strdesc = new String[] {
			"\u4f60\u4e3a\u4eba\u5927\u65b9\u4ed7\u4e49\uff0c\u6027\u683c\u5927\u5927\u54a7\u54a7\uff0c\u559c\u6b22\u548c\u7537\u751f\u79f0\u5144\u9053\u5f1f\uff0c\u5927\u58f0\u5b09\u95f9\uff0c\u5076\u5c14\u4e5f\u4f1a\u5c55\u73b0\u5973\u5b69\u6e29\u67d4\u6587\u827a\u7684\u4e00\u9762\u3002\u4f60\u5728\u7537\u5973\u751f\u5f53\u4e2d\u7684\u4eba\u7f18\u90fd\u975e\u5e38\u597d\uff0c\u6df1\u5f97\u4ed6\u4eec\u6b22\u8fce\u559c\u7231\u3002",
			"\u957f\u76f8\u751c\u7f8e\u7684\u4f60\uff0c\u8eab\u6750\u6e05\u7626\uff0c\u5f31\u4e0d\u7981\u98ce\uff0c\u8fde\u53ef\u4e50\u74f6\u4e5f\u62e7\u4e0d\u5f00\u3002\u4f46\u4f60\u7684\u5f00\u6717\u4e50\u89c2\u8ba9\u4f60\u5bf9\u8eab\u8fb9\u7684\u7537\u751f\u4ea7\u751f\u83ab\u5927\u7684\u5438\u5f15\u529b\uff0c\u4ed6\u4eec\u9001\u7684\u793c\u7269\u4f60\u7167\u5355\u5168\u6536\uff0c\u4f46\u4f60\u4ece\u4e0d\u7b54\u5e94\uff0c\u4e5f\u4e0d\u62d2\u7edd\u4ed6\u4eec\uff0c\u53ef\u8c13\u5907\u80ce\u65e0\u6570\u3002",
			"\u4f60\u662f\u6f14\u6280\u7cbe\u6e5b\u7684\u620f\u5b50\uff0c\u5728\u540c\u4e8b\u8ddf\u524d\uff1a\u5509\u4f60\u8fd9\u4ef6\u8863\u670d\u54ea\u4e70\u7684\u6709\u6ca1\u6709\u5c0f\u51e0\u7801\u7684\u6211\u60f3\u4e70\u4e00\u4ef6\uff1b\u5728\u670b\u53cb\u9762\u524d\uff1a\u770b\u6211\u521a\u4e70\u7684\u978b\u5b50\uff0c\u597d\u770b\u5417\uff1f2000\u591a\uff0c\u4e5f\u4e0d\u7b97\u7279\u522b\u8d35\u3002\u5728\u4eba\u524d\u6f14\u5b8c\u73b0\u4ee3\u5bcc\u5a46\u540e\uff0c\u4f60\u624d\u7b97\u5fc3\u6ee1\u610f\u8db3\u5730\u4e0b\u697c\u5403\u4f60\u7684\u5170\u5dde\u62c9\u9762\u3002",
			"\u4f60\u8eab\u4e0a\u6709\u4e00\u79cd\u4e0e\u751f\u4ff1\u6765\u7684\u4eb2\u548c\u529b\uff0c\u770b\u4f3c\u4eba\u755c\u65e0\u5bb3\uff0c\u4f46\u662f\u4e3a\u4e86\u8fbe\u5230\u76ee\u7684\uff0c\u83b7\u5f97\u66f4\u9ad8\u7684\u5730\u4f4d\u6216\u8005\u66f4\u5927\u7684\u6743\u5229\uff0c\u4f60\u80fd\u591f\u673a\u5173\u7b97\u5c3d\uff0c\u4e0d\u60dc\u51fa\u5356\u4e00\u5207\u3002",
			"\u4f60\u957f\u5f97\u6e05\u7eaf\u53ef\u7231\uff0c\u4eba\u89c1\u4eba\u7231\uff0c\u7531\u4e8e\u5728\u4e0a\u5b66\u671f\u95f4\u4e00\u5fc3\u53ea\u8bfb\u5723\u8d24\u4e66\uff0c\u4e24\u8033\u4e0d\u95fb\u7a97\u5916\u4e8b\uff0c\u5bfc\u81f4\u4e0e\u4eba\u63a5\u89e6\u4e0d\u591a\u3002\u4f46\u662f\u5728\u4f60\u6bd5\u4e1a\u5de5\u4f5c\u540e\uff0c\u63a5\u89e6\u5230\u591a\u5f69\u7684\u751f\u6d3b\uff0c\u6162\u6162\u5411\u5f80\u8fd9\u79cd\u7eb8\u9189\u91d1\u8ff7\u7684\u5815\u843d\u3002",
			"\u867d\u7136\u4f60\u7a7f\u7740\u6027\u611f\u3001\u6253\u626e\u64a9\u4eba\uff0c\u8ba9\u81ea\u5df1\u7684\u80f8\u90e8\u5927\u817f\u7684\u808c\u80a4\u5927\u7247\u5927\u7247\u5730\u9732\u51fa\u6765\uff0c\u6574\u5929\u8fd8\u56b7\u56b7\u8981\u62bd\u70df\u559d\u9152\uff0c\u4f46\u662f\u4f60\u8eab\u8fb9\u7684\u670b\u53cb\u90fd\u77e5\u9053\uff0c\u4f60\u4e0d\u662f\u90a3\u79cd\u968f\u4fbf\u5954\u653e\u7684\u59d1\u5a18\u3002",
			"\u4f60\u662f\u54ea\u79cd\u8868\u9762\u51b7\u6de1\u5b64\u50b2\uff0c\u5bf9\u4efb\u4f55\u4eba\u90fd\u4e0d\u7406\u4e0d\u776c\u7684\u6837\u5b50\uff0c\u770b\u4f3c\u85d0\u89c6\u4e00\u5207\u7537\u5973\u4f17\u751f\uff0c\u538c\u6076\u6240\u6709\u7231\u6068\u7f20\u7ef5\uff0c\u53ea\u60f3\u505a\u4e00\u4e2a\u5b64\u82b3\u81ea\u8d4f\u7684\u4ed9\u5b50\uff0c\u5176\u5b9e\u5185\u91cc\u5341\u5206\u6e34\u671b\u522b\u4eba\u7684\u9760\u8fd1\u548c\u5173\u5fc3\u3002",
			"\u4f60\u662f\u73ab\u7470\u82b1\uff0c\u82b3\u9999\u56db\u6ea2\uff0c\u8ba9\u95fb\u5230\u4f60\u7684\u7537\u751f\u90fd\u795e\u9b42\u98a0\u5012\u3002\u4f60\u90a3\u77e5\u6027\u4f18\u96c5\u7684\u8eab\u8eaf\uff0c\u8ba9\u4ed6\u4eec\u59cb\u7ec8\u65e0\u6cd5\u5fd8\u6000\uff0c\u5f53\u4e00\u4eb2\u82b3\u6cfd\u540e\uff0c\u624d\u53d1\u73b0\u4f60\u8179\u9ed1\u7684\u5185\u91cc\uff0c\u5145\u6ee1\u82e6\u6da9\u3002",
			"\u957f\u53d1\u98d8\u98d8\u3001\u6e05\u7eaf\u8131\u4fd7\u7684\u4f60\u5b9b\u5982\u4ed9\u5973\uff0c\u4f46\u8fd9\u662f\u4f60\u4f2a\u88c5\u51fa\u6765\u7684\u6a21\u6837\uff0c\u770b\u4f3c\u4eba\u755c\u65e0\u5bb3\u3001\u5c81\u6708\u9759\u597d\u7684\u5916\u8868\uff0c\u5176\u5b9e\u4f60\u7684\u5185\u5fc3\u5145\u6ee1\u91ce\u5fc3\uff0c\u4e00\u76f4\u7b49\u5f85\u7740\u673a\u4f1a\uff0c\u4e00\u51fb\u5fc5\u6740\u3002",
			"\u4f60\u5728\u7f51\u4e0a\u56e2\u4e86\u4e00\u5f20\u5341\u51e0\u5757\u7684\u5c0f\u65f6\u4ee3\u7684\u7535\u5f71\u7968\uff0c\u8fd8\u6ca1\u6709\u770b\u5c31\u8feb\u4e0d\u53ca\u5f85\u5730\u53d1\u670b\u53cb\u5708\u3002\u521a\u770b\u5b8c\u5c31\u53d1\u5e03\u4e00\u7bc7\u611f\u4eba\u80ba\u8151\u3001\u50ac\u4eba\u6cea\u4e0b\u7684\u5f71\u8bc4\uff0c\u597d\u50cf\u4e0d\u7ed9\u5c0f\u65f6\u4ee3\u4e00\u4e2a\u5965\u65af\u5361\u5956\u5c31\u5bf9\u4e0d\u8d77\u5c0f\u56db\u4e86\u3002",
			"\u81ea\u4ee5\u4e3a\u662f\u7f8e\u98df\u7684\u90fd\u653e\u4e0a\u4e86\u670b\u53cb\u5708\uff0c\u4ec0\u4e48\u5988\u5988\u505a\u7684\u8001\u5473\u9053\uff0c\u8001\u516c\u7684\u7231\u5fc3\u65e9\u9910...\u53ef\u662f\u6211\u4eec\u53c8\u5403\u4e0d\u5230\u554a\uff0c\u800c\u4e14\u90a3\u6837\u5b50\u4e5f\u592a\u96be\u770b\u4e86\uff0c\u4ee5\u540e\u5c31\u522b\u53d1\u56fe\u6765\u6076\u5fc3\u4eba\u4e86\u3002",
			"\u90fd\u4e0d\u77e5\u9053\u4f60\u4e3a\u4e86\u62a2\u4e00\u4e2a\u7ea2\u5305\u71ac\u4e86\u591a\u5c11\u4e2a\u591c\u665a\uff0c\u8f9b\u82e6\u4e86\u597d\u51e0\u5929\uff0c\u6700\u540e\u624d\u62a2\u5230\u90a32\u30013\u5757\u94b1\uff0c\u8fd8\u597d\u610f\u601d\u6574\u5929\u5728\u670b\u53cb\u5708\u91cc\u70ab\u8000\u3002\u7ae5\u978b\u554a\uff0c\u8fd9\u51e0\u5757\u94b1\u4f60\u6253\u7b97\u600e\u4e48\u82b1\u554a\uff0c\u5feb\u53bb\u6d17\u6d17\u7761\u5427\u3002",
			"\u5728\u70ab\u5bcc\u8fd9\u4ef6\u4e8b\u60c5\u4e0a\uff0c\u4f60\u6709\u4e00\u79cd\u66f4\u4f4e\u8c03\u5962\u534e\u7684\u8868\u73b0\uff0c\u670b\u53cb\u5708\u4e00\u6761\u201c\u6211\u5bb6\u7684\u72d7\u72d7\u771f\u53ef\u7231\u201d\uff0c\u56fe\u7247\u70b9\u51fb\u6253\u5f00\u4e00\u770b\uff0c\u600e\u4e48\u53d1\u73b0\u72d7\u72d7\u78e8\u7259\u7684\u76ae\u5305\u662f\u9650\u91cf\u7248\u7231\u9a6c\u4ed5\u5462\uff1f",
			"\u4f60\u5c31\u662f\u5708\u91cc\u7684\u5a4a\u6e23\u56e2\u961f\u4ee3\u8868\u4eba\uff0c\u522b\u7ba1\u81ea\u5df1\u662f\u4e11\u7684\u7f8e\u7684\uff0c\u6709\u94b1\u7684\u5c4c\u4e1d\u7684\uff0c\u53cd\u6b63\u5c31\u8981\u7741\u5f97\u773c\u775b\u5927\u5927\u7684\uff0c\u6765\u4e2a45\u5ea6\u89d2\u81ea\u62cd\uff0c\u52a0\u70b9\u6ee4\u955c\u78e8\u78e8\u76ae\u80a4\uff0c\u641e\u5f97\u81ea\u5df1\u770b\u5230\u56fe\u7247\u90fd\u95ee\uff1a\u201c\u54a6\uff01\u8fd9\u662f\u8c01\u554a\uff1f\u201d",
			"\u8f9b\u82e6\u4f60\u5927\u534a\u591c\u7684\uff0c\u8fd8\u8981\u53d1\u51e0\u7bc7\u52b1\u5fd7\u9633\u5149\u3001\u50ac\u4eba\u5411\u4e0a\u7684\u6587\u7ae0\uff0c\u641e\u5f97\u62ef\u6551\u4e16\u4eba\u662f\u4f60\u7684\u91cd\u4efb\u4f3c\u5f97\u3002\u6bcf\u5f53\u53d1\u73b0\u81ea\u5df1\u7684\u6587\u7ae0\u88ab\u8f6c\u53d1\u8d85\u8fc710\u6b21\uff0c\u4f60\u8fd8\u5174\u594b\u5730\u5f53\u81ea\u5df1\u662f\u7f51\u7edc\u7ea2\u4eba\u4e86\u3002",
			"\u5730\u4e0a\u6361\u5230\u4e00\u5f20\u5e9f\u5f03\u7684\u8f66\u7968\uff0c\u4f60\u90fd\u90d1\u800c\u91cd\u4e4b\u5730\u62cd\u4e2a\u7167\u53d1\u4e2a\u670b\u53cb\u5708\uff0c\u5ba3\u79f0\u81ea\u5df1\u53c8\u8981\u6765\u4e00\u8d9f\u8bf4\u8d70\u5c31\u8d70\u7684\u65c5\u884c\u3002\u5f20\u53e3\u95ed\u53e3\u8ddf\u4eba\u5bb6\u8bf4\u897f\u85cf\u68b5\u8482\u5188\u4ec0\u4e48\u7684\uff0c\u7279\u4e48\u81ea\u5df1\u6700\u8fdc\u4e5f\u5c31\u6625\u8fd0\u5750\u8d9f\u706b\u8f66\u56de\u4e2a\u5bb6\u3002",
			"\u4f60\u5c31\u662f\u4e00\u4e2a\u996d\u6876\uff0c\u8fd8\u7f8e\u5176\u540d\u66f0\u4e3a\u4e00\u4e2a\u8d44\u6df1\u7684\u5403\u8d27\uff0c\u4e3a\u81ea\u5df1\u7684\u80d6\u627e\u4e2a\u62ef\u6551\u4e16\u754c\u7684\u501f\u53e3\u3002\u5c31\u7b97\u4f60\u518d\u600e\u4e48\u8f7b\u624b\u8f7b\u811a\u7ad9\u5728\u79f0\u91cd\u5668\u4e0a\uff0c\u6307\u9488\u90fd\u4f1a\u7279\u4e48\u5730\u55d6\u4e00\u58f0\u98de\u51fa\u53bb\u3002",
			"\u770b\u4f60\u4e00\u526f\u65af\u6587\u6b63\u7ecf\u7684\u5b66\u59d0\u6a21\u6837\uff0c\u6700\u559c\u6b22\u5374\u662f\u8ddf\u4eba\u8ba8\u8bba\u7537\u5973\u5173\u7cfb\uff0c\u7136\u800c\u81ea\u5df1\u6839\u672c\u5c31\u6ca1\u8c08\u8fc7\u604b\u7231\u3002\u5f53\u5b89\u6170\u8d77\u5931\u604b\u7684\u7537\u5973\u65f6\uff0c\u90a3\u6ca7\u6851\u7684\u53e3\u543b\uff0c\u4eff\u4f5b\u5c31\u662f\u8eab\u7ecf\u767e\u6218\u7684\u60c5\u573a\u8001\u624b\u3002",
			"\u522b\u4eba\u53d1\u51fa\u6765\u7684\u6bcf\u7bc7\u6587\u7ae0\u4f60\u90fd\u4f1a\u8ba4\u8ba4\u771f\u771f\u5730\u9605\u8bfb\uff0c\u5b8c\u4e86\u4f60\u5f00\u59cb\u5728\u4e0b\u9762\u8bc4\u8bba\uff0c\u629b\u6280\u672f\u629b\u7406\u8bba\u5730\u4e00\u4e00\u6307\u6b63\u522b\u4eba\u7684\u6587\u7ae0\u91cc\u7684\u9519\u8bef\u3002\u62dc\u6258\uff0c\u751f\u6d3b\u9700\u8981\u4e00\u70b9\u5a31\u4e50\uff0c\u8ba4\u771f\u4f60\u5c31\u8f93\u5566~",
			"\u8bf4\u7684\u5c31\u662f\u4f60\u8fd9\u79cd\u597d\u50cf\u6ca1\u89c1\u8fc7\u4e16\u9762\uff0c\u519c\u6751\u6765\u7684\u571f\u5305\u5b50\u3002\u6bcf\u5230\u4e00\u4e2a\u7a0d\u5fae\u9ad8\u6863\u4e00\u70b9\u7684\u5730\u65b9\uff0c\u4e00\u5b9a\u8981\u62cd\u4e2a\u7167\u5b9a\u4e2a\u4f4d\uff0c\u5bf9\u751f\u6d3b\u7684\u7f8e\u597d\u53d1\u8868\u4e00\u756a\u611f\u6982\uff0c\u62c5\u5fc3\u5168\u4e16\u754c\u4e0d\u77e5\u9053\u4f60\u5728\u5730\u7403\u4f3c\u7684\u3002",
			"\u4f60\u8bf4\u4f60\u6bcf\u5929\u8d70\u4e2a5\u4e07\u6b657\u4e07\u6b65\uff0c\u8fd8\u62fc\u547d\u5730\u6454\u624b\u673a\u6454\u624b\u73af\u6765\u589e\u52a0\u6b65\u6570\uff0c\u5c31\u4e0d\u6015\u808c\u8089\u52b3\u635f\uff1f\u6700\u65e0\u8bed\u8fd8\u662f\u5bf9\u7740\u5927\u955c\u5b50\uff0c\u7528\u624b\u673a\u81ea\u62cd\u4f60\u7684\u5065\u8eab\u7167\uff0c\u96be\u9053\u4f60\u4e0d\u77e5\u9053\u4f60\u5e73\u65f6\u4fbf\u79d8\u618b\u51fa\u6765\u7684\u51e0\u5757\u5c0f\u8179\u808c\u770b\u8d77\u6765\u5f88\u6076\u5fc3\u5417\uff1f" };
	/**
	 * Parallel to strcom2: the same index across strcom1 through strcom4 makes one result, and
	 * each of the four arrays holds 20 entries.
	 */
	String[] strcom1 = new String[] { "龙", "奶", "茶", "菊", "普", "红", "观", "咖",
			"绿", "影", "美", "红", "炫", "自", "鸡", "旅", "饭", "茶", "知", "健" };
	String[] strcom2 = new String[] { "井", "茶", "水", "花", "洱", "茶", "音", "啡",
			"茶", "评", "食", "包", "富", "拍", "汤", "行", "桶", "水", "乎", "身" };
	/**
	 * Readings shown in tv5 next to strcom2, one per index; strcom4 does the same for strcom1 in
	 * tv4.
	 */
	String[] strcom3 = { "jǐn\u0261", "chá", "shuǐ", "huā", "ěr", "chá", "yīn",
			"fēi", "chá", "pín\u0261", "shí", "bāo", "fù", "pāi", "tān\u0261", "xín\u0261",
			"tǒn\u0261", "shuǐ", "hū", "shēn" };
	String[] strcom4 = { "lón\u0261", "nǎi", "chá", "jú", "pǔ", "hón\u0261",
			"\u0261uān", "kā", "l\u01dc", "yǐn\u0261", "měi", "hón\u0261", "xuàn", "zì", "jī",
			"l\u01da", "fàn", "chá", "zhī", "jiàn" };

}
