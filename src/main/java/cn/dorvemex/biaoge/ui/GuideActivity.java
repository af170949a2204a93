/*
 * Shows a three-page swipeable guide and tints the status bar according to the SDK level. Each
 * page is a fragment that inflates one of three layouts chosen by its position. onCreate builds
 * the pager, gets the ApiClient singleton and then posts GuideInitTask to the main-thread handler.
 * The page listener posts GuideLandTask on that same handler one second after the last page is
 * selected. copyDefaultVideos copies two raw videos into AppConfig.VIDEO_DIR and saves a PNG frame
 * beside each new copy, using the activity's retriever, videoPath and framePath fields; onDestroy
 * releases any retriever still held.
 */
package cn.dorvemex.biaoge.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.dorvemex.biaoge.R;

import com.dralatro.config.AppConfig;
import com.dralatro.net.ApiClient;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GuideActivity extends Activity {

	private ViewPager viewPager;
	private ApiClient helper;
	/**
	 * Created on the main thread in onCreate, so every task posted here, from onCreate or from the
	 * page listener, runs on the UI thread.
	 */
	private Handler handler;
	/**
	 * Set by copyDefaultVideos to the last newly copied video and its PNG frame; they stay null if
	 * every video file already existed.
	 */
	String videoPath, framePath;

	public void onCreate(final Bundle savedInstanceState) {
		// A window feature has to be requested before setContentView, otherwise the framework
		// throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// API 21 and later colour the status bar directly. API 19–20 make it translucent and let
		// SystemBarTintManager draw a tinted view under it. Older versions keep the default bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			this.setTheme(android.R.style.Theme_Material_NoActionBar);
			Window window = this.getWindow();

			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			window.setStatusBarColor(this.getResources().getColor(R.color.navi_bar_color));
		}else if(Build.VERSION.SDK_INT >= 19){
				this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

				SystemBarTintManager tintManager = new SystemBarTintManager(GuideActivity.this);
                // enable status bar tint
                tintManager.setStatusBarTintEnabled(true);
				tintManager.setTintResource(R.color.navi_bar_color);
		}

		this.setContentView(R.layout.guide);

		handler = new Handler();

		viewPager = (ViewPager) this.findViewById(R.id.whatsnew_viewpager);
		viewPager.setOnPageChangeListener(new PageChangeListener());

		GuideFragmentAdapter comp = new GuideFragmentAdapter(
				this.getFragmentManager());
		viewPager.setAdapter(comp);
		viewPager.setCurrentItem(0);

		helper = ApiClient.getInstance(this.getApplicationContext());
		helper.setPackageName();

		// Posting instead of running directly delays the task until after onCreate has returned
		// and the current message is finished.
		handler.post(new GuideInitTask(this));
	}

	/**
	 * Copies the bundled default videos to the video directory and saves a
	 * PNG preview frame next to each newly copied video.
	 */
	static void copyDefaultVideos(GuideActivity activity) {
		// Declared outside the loop so the finally block can close a stream left open by a failed
		// copy. It is reset to null after each successful close so finally does not close it
		// again.
		FileOutputStream out = null;
		int[] videoIds = { R.raw.default1, R.raw.default2 };
		for (int i = 0; i < videoIds.length; i++) {
			InputStream in = activity.getResources().openRawResource(videoIds[i]);
			try {
				String resourceName = activity.getResources().getResourceName(videoIds[i]);
				// getResourceName returns "package:type/entry", and the substring keeps the slash.
				// For example "…:raw/default1" becomes VIDEO_DIR + "/default1.mp4".
				String videoPath = AppConfig.VIDEO_DIR
						+ resourceName.substring(resourceName.indexOf("/"), resourceName.length()) + ".mp4";
				File file = new File(videoPath);
				// The continue still runs the finally block, which closes the raw stream. An
				// existing video gets no new frame and leaves the path fields unchanged.
				if (file.exists()) {
					continue;
				}
				out = new FileOutputStream(file);
				byte[] buffer = new byte[1024];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
				out.close();
				out = null;

				activity.retriever = new MediaMetadataRetriever();
				activity.retriever.setDataSource(videoPath);
				// The time is in microseconds, so this asks for the sync frame closest to 1 ms.
				Bitmap frame = activity.retriever.getFrameAtTime(1000L,
						MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
				if (frame != null) {
					// For example ".../default1.mp4" is cut to ".../default1" and becomes
					// ".../default1.png".
					String framePath = videoPath.substring(0, videoPath.indexOf(".mp4"));
					if (framePath != null) {
						framePath = framePath + ".png";
					}
					activity.framePath = framePath;
					BufferedOutputStream frameOut = null;
					try {
						frameOut = new BufferedOutputStream(new FileOutputStream(framePath));
						if (!frame.isRecycled()) {
							frame.compress(Bitmap.CompressFormat.PNG, 100, frameOut);
						}
						frameOut.flush();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						if (frameOut != null) {
							try {
								frameOut.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
				// The retriever is released after each video, so at most one is held at a time and
				// onDestroy only has to release one left by an interrupted pass.
				if (activity.retriever != null) {
					activity.retriever.release();
					activity.retriever = null;
				}
				if (frame != null && !frame.isRecycled()) {
					frame.recycle();
				}
				// Assigned only after the copy and frame steps succeed; an exception above leaves
				// the previous value in place.
				activity.videoPath = videoPath;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (out != null) {
					try {
						out.close();
						out = null;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		// release() declares a checked exception on newer SDKs; it is passed on unchanged
		try {
			super.onDestroy();
			if (retriever != null) {
				retriever.release();
				retriever = null;
			}
		} catch (Throwable t) {
			// sneakyThrow's type parameter is inferred as RuntimeException here, and the cast is
			// erased at runtime. The original Throwable therefore propagates unchanged without a
			// throws clause.
			throw sneakyThrow(t);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Non-null only while copyDefaultVideos is reading a frame, or after it stopped partway
	 * through.
	 */
	MediaMetadataRetriever retriever;

	final class PageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Holds the enclosing activity so code given this listener can reach it.
		 */
		final GuideActivity guideActivity = GuideActivity.this;

		@Override
		public final void onPageScrollStateChanged(final int arg0) {

		}

		@Override
		public final void onPageScrolled(final int arg0, final float arg1,
				final int arg2) {

		}

		@Override
		public final void onPageSelected(final int position) {
			// Index 2 is the last of the three pages that getCount reports.
			if (position == 2) {
				handler.postDelayed(new GuideLandTask(this), 1000L);
			}
		}

	}

	private static final class GuideFragmentAdapter extends
			FragmentStatePagerAdapter {

		public GuideFragmentAdapter(final FragmentManager fm) {
			super(fm);
		}

		@Override
		public final Fragment getItem(final int position) {
			// The position is passed through arguments because FragmentStatePagerAdapter may
			// destroy fragments and rebuild them later from their saved arguments.
			Bundle args = new Bundle();
			args.putInt("EXTRA_POSITION", position);
			GuideFragment fragment = new GuideFragment();
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public final int getCount() {
			return 3;
		}
	}

	public static final class GuideFragment extends Fragment {

		private static final int[] colors = new int[] { 0xFF33B5E5, 0xFFAA66CC,
				0xFF99CC00, 0xFFFFBB33, 0xFFFF4444 };

		@Override
		public final View onCreateView(final LayoutInflater inflater,
				final ViewGroup container, final Bundle savedInstanceState) {
			int position = this.getArguments().getInt("EXTRA_POSITION");

			View v = null;
			if (position == 0) {
				v = inflater.inflate(R.layout.g1, null);
			} else if (position == 1) {
				v = inflater.inflate(R.layout.g2, null);
			} else {
				// Every position other than 0 or 1, which here means only 2, uses the third
				// layout.
				v = inflater.inflate(R.layout.g3, null);
			}
			return v;
		}
	}

}
