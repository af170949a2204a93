package cn.dorvemex.biaoge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.android.zxing.camera.CameraManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app as a phone would under Robolectric: launches activities the app starts, delivers
 * results when they finish, clicks and types by id name, and (when printing) writes a PNG and the
 * visible texts of each screen. Used by Start and by the tests.
 */
public class AppDriver {

	static final class Screen {
		final ActivityController<? extends Activity> controller;
		final int requestCode;

		Screen(ActivityController<? extends Activity> controller, int requestCode) {
			this.controller = controller;
			this.requestCode = requestCode;
		}
	}

	public final Application app;
	public final List<Screen> stack = new ArrayList<>();
	public final List<String> missing = new ArrayList<>();
	private final boolean print;
	private int shots;
	private CharSequence lastToast;

	public AppDriver(boolean print) {
		this.print = print;
		// a phone's shared storage is mounted; the Application is created lazily, after this
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		app = RuntimeEnvironment.getApplication();
		// Robolectric's media retriever decodes nothing: hand it the first frames of the bundled
		// default rings (extracted from res/raw/*.mp4 into src/test/resources/frames).
		for (String ring : new String[] { "default1", "default2" }) {
			try (java.io.InputStream in = AppDriver.class.getResourceAsStream("/frames/" + ring + ".png")) {
				ShadowMediaMetadataRetriever.addFrame(com.dralatro.config.AppDirs.videoDir + "/" + ring + ".mp4", 1000L,
						android.graphics.BitmapFactory.decodeStream(in));
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
		}
		// Robolectric's media player plays only sources it was told of (RecordingMediaRecorder's
		// recordings); a phone's plays any sound file on its disk, e.g. a ring downloaded from the square.
		org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new File((String) org.robolectric.util.ReflectionHelpers
				.getField(source, "dataSource")).isFile() ? new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0) : null);
		// The phone's back camera, with the recording profile CamcorderProfile.get(QUALITY_HIGH) reads
		// (what it records: RecordingMediaRecorder).
		android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
		back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
		org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
		org.robolectric.shadows.ShadowCamcorderProfile.addProfile(0, android.media.CamcorderProfile.QUALITY_HIGH,
				org.robolectric.shadows.ShadowCamcorderProfile.createProfile(30, android.media.CamcorderProfile.QUALITY_HIGH,
						android.media.MediaRecorder.OutputFormat.MPEG_4, android.media.MediaRecorder.VideoEncoder.H264, 3000000, 30,
						640, 480, android.media.MediaRecorder.AudioEncoder.AAC, 96000, 44100, 1));
	}

	public Activity current() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
	}

	public AppDriver launch() {
		return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
	}

	public AppDriver start(String className) {
		return launch(new Intent().setClassName(app, className), -1);
	}

	@SuppressWarnings("unchecked")
	AppDriver launch(Intent intent, int requestCode) {
		String name = intent.getComponent() == null ? String.valueOf(intent) : intent.getComponent().getClassName();
		Class<? extends Activity> cls;
		try {
			cls = (Class<? extends Activity>) Class.forName(name);
		} catch (ClassNotFoundException e) {
			missing.add(name);
			if (print) {
				System.out.println("== asked for " + name + ": not in the build");
			}
			return this;
		}
		Activity parent = current();
		if (parent != null && !parent.isFinishing()) {
			stack.get(stack.size() - 1).controller.pause().stop();
		}
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
		stack.add(new Screen(controller, requestCode));
		return settle();
	}

	/** Lets time pass (posted and delayed work, network replies), then follows what the app started or finished. */
	public AppDriver settle() {
		return settle(3000);
	}

	public AppDriver settle(long millis) {
		for (long t = 0; t < millis; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			sleep(25);
			if (follow()) {
				return this;
			}
		}
		if (print) {
			show();
		}
		return this;
	}

	private boolean follow() {
		Activity top = current();
		if (top != null) {
			ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
			shadowOf(app).clearNextStartedActivities();
			if (next != null) {
				if (print) {
					show();
				}
				launch(next.intent, next.requestCode);
				return true;
			}
		}
		boolean changed = false;
		for (int i = stack.size() - 1; i >= 0; i--) {
			Screen screen = stack.get(i);
			Activity activity = screen.controller.get();
			if (!activity.isFinishing()) {
				continue;
			}
			boolean wasTop = i == stack.size() - 1;
			stack.remove(i);
			screen.controller.pause().stop().destroy();
			changed = true;
			if (wasTop && !stack.isEmpty()) {
				ActivityController<? extends Activity> below = stack.get(stack.size() - 1).controller;
				if (screen.requestCode >= 0) {
					ShadowActivity shadow = shadowOf(activity);
					shadowOf(below.get()).callOnActivityResult(screen.requestCode, shadow.getResultCode(), shadow.getResultIntent());
				}
				below.restart().resume();
			}
		}
		if (changed) {
			settle(1000);
		}
		return changed;
	}

	public View find(String idName) {
		int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
		if (id == 0) {
			throw new IllegalArgumentException("no id named " + idName);
		}
		List<View> roots = screenRoots();
		for (int i = roots.size() - 1; i >= 0; i--) {
			View v = roots.get(i).findViewById(id);
			if (v != null && v.isShown()) {
				return v;
			}
		}
		throw new IllegalArgumentException("no view " + idName + " on the screen");
	}

	/** A finger tap on the view: touch listeners, click listeners and RippleView (which acts when its ripple has been drawn) all see it. */
	public AppDriver click(String idName) {
		View v = find(idName);
		long now = SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
		MotionEvent up = MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0);
		v.dispatchTouchEvent(down);
		v.dispatchTouchEvent(up);
		View root = v.getRootView();
		Bitmap frame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 60 && v.isAttachedToWindow(); i++) {
			root.draw(new Canvas(frame));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		return settle();
	}

	/** A tap on row (or cell) N of a list or grid. */
	public AppDriver item(String idName, int position) {
		android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) find(idName);
		int first = list.getFirstVisiblePosition();
		View row = position - first < list.getChildCount() ? list.getChildAt(position - first) : null;
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		return settle();
	}

	/**
	 * A finger held on the view for the given time, then lifted (e.g. to record). The time passes on
	 * the wall clock too, since the app counts recording seconds with java.util.Timer threads; the
	 * events carry the finger's screen position (getRawX/Y) as a phone's do.
	 */
	public AppDriver hold(String idName, long millis) {
		View v = find(idName);
		int[] at = new int[2];
		v.getLocationOnScreen(at);
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(finger(now, MotionEvent.ACTION_DOWN, v, at));
		for (long t = 0; t < millis; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			sleep(100);
		}
		now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(finger(now, MotionEvent.ACTION_UP, v, at));
		return settle();
	}

	private static MotionEvent finger(long time, int action, View v, int[] at) {
		MotionEvent e = MotionEvent.obtain(time, time, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0);
		e.offsetLocation(-at[0], -at[1]);
		return e;
	}

	public AppDriver type(String idName, String text) {
		((EditText) find(idName)).setText(text);
		return settle(300);
	}

	/** Shows the next page of a ViewPager, as a swipe to the left does. */
	public AppDriver swipe(String idName) {
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) find(idName);
		pager.setCurrentItem(pager.getCurrentItem() + 1);
		return settle();
	}

	public AppDriver back() {
		Activity top = current();
		top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return settle();
	}

	public AppDriver restart() {
		for (int i = stack.size() - 1; i >= 0; i--) {
			Screen screen = stack.remove(i);
			if (!screen.controller.get().isDestroyed()) {
				screen.controller.get().finish();
				screen.controller.pause().stop().destroy();
			}
		}
		return launch();
	}

	@SuppressWarnings("unchecked")
	public static List<View> roots() {
		try {
			Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
			views.setAccessible(true);
			return new ArrayList<>((List<View>) views.get(WindowManagerGlobal.getInstance()));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The current activity's window and the dialogs and popups above it. */
	public List<View> screenRoots() {
		List<View> roots = roots();
		Activity a = current();
		int at = a == null ? -1 : roots.indexOf(a.getWindow().getDecorView());
		return at < 0 ? roots : roots.subList(at, roots.size());
	}

	public List<String> texts() {
		List<String> out = new ArrayList<>();
		for (View root : screenRoots()) {
			if (root.isShown()) {
				collect(root, out);
			}
		}
		return out;
	}

	private void collect(View v, List<String> out) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView) {
			TextView tv = (TextView) v;
			String name = v.getId() > 0 ? app.getResources().getResourceEntryName(v.getId()) : "-";
			CharSequence text = tv.getText();
			if (text.length() > 0) {
				out.add(name + ": " + text);
			} else if (v instanceof EditText && tv.getHint() != null) {
				out.add(name + " (empty, hint): " + tv.getHint());
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	public void show() {
		Activity a = current();
		if (a == null) {
			return;
		}
		View decor = a.getWindow().getDecorView();
		String png = "target/screen-" + (shots++) + ".png";
		if (decor.getWidth() > 0 && decor.getHeight() > 0) {
			Bitmap bm = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bm);
			new File("target").mkdirs();
			// (a screen that asks for a result while it is created, e.g. Ceing, is never drawn on a phone and may not draw here)
			try (FileOutputStream out = new FileOutputStream(png)) {
				decor.draw(canvas);
				for (View root : screenRoots()) {
					if (root != decor && root.isShown() && root.getWidth() > 0) {
						int[] at = new int[2];
						root.getLocationOnScreen(at);
						canvas.save();
						canvas.translate(at[0], at[1]);
						root.draw(canvas);
						canvas.restore();
					}
				}
				bm.compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (Exception e) {
				png = "(no picture: " + e + ")";
			}
		}
		System.out.println("== " + a.getClass().getName() + " -> " + png);
		for (String line : texts()) {
			System.out.println("   " + line);
		}
		CharSequence toast = ShadowToast.getTextOfLatestToast();
		if (toast != null && toast != lastToast) {
			System.out.println("   toast: " + toast);
			lastToast = toast;
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** A finger dragging a wheel (kankan WheelView) up or down until the given item sits in the middle, then lifted slowly. */
	public AppDriver wheel(String idName, int item) {
		kankan.wheel.widget.WheelView wheel = (kankan.wheel.widget.WheelView) find(idName);
		long t = SystemClock.uptimeMillis();
		float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
		int step = item > wheel.getCurrentItem() ? -5 : 5;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 0; i < 100000 && wheel.getCurrentItem() != item; i++) {
			y += step;
			t += 1000;
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		t += 1000;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		return settle(1000);
	}

	/** A finger tap on the Nth (from 0) shown view with this id, e.g. a button in the second row of a list. */
	public AppDriver click(String idName, int nth) {
		int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
		List<View> found = new ArrayList<>();
		List<View> roots = screenRoots();
		for (int i = roots.size() - 1; i >= 0 && found.isEmpty(); i--) {
			shown(roots.get(i), id, found);
		}
		if (nth >= found.size()) {
			throw new IllegalArgumentException("no view " + idName + " number " + nth + " on the screen");
		}
		View v = found.get(nth);
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
		return settle();
	}

	private static void shown(View v, int id, List<View> out) {
		if (!v.isShown()) {
			return;
		}
		if (v.getId() == id) {
			out.add(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				shown(((ViewGroup) v).getChildAt(i), id, out);
			}
		}
	}

	/**
	 * The phone's clock reaching the next alarm set with AlarmManager: its intent is sent and the
	 * service it names (the system would start it) is started.
	 */
	@SuppressWarnings("unchecked")
	public AppDriver ring() {
		org.robolectric.shadows.ShadowAlarmManager alarms = shadowOf(
				(android.app.AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE));
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		Intent service = shadowOf(app).getNextStartedService();
		try {
			Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(service.getComponent().getClassName()),
					service).create().startCommand(0, 1);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		return settle();
	}

	/** The phone restarting: AlarmManager forgets every alarm, then the boot broadcast goes out. */
	public AppDriver reboot() {
		android.app.AlarmManager manager = (android.app.AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE);
		for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
			manager.cancel(alarm.operation);
		}
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		settle();
		if (print) {
			for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
				System.out.println("   alarm set for " + new java.util.Date(alarm.triggerAtTime));
			}
		}
		return this;
	}

	/**
	 * A left swipe on row N of a swipe-menu list (com.baoyz SwipeMenuListView), then a tap on the
	 * first button the swipe shows (e.g. delete).
	 */
	public AppDriver swipeRow(String idName, int position) {
		android.widget.ListView list = (android.widget.ListView) find(idName);
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		float y = row.getTop() + row.getHeight() / 2f;
		float from = list.getWidth() * 0.9f;
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, from - list.getWidth() * 0.08f * i, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 240, MotionEvent.ACTION_UP, from - list.getWidth() * 0.8f, y, 0));
		settle(300);
		float button = list.getWidth() - row.getScrollX() / 2f;
		now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, button, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, button, y, 0));
		return settle();
	}

	/** A finger tap at (x, y) inside the view (e.g. one cell of the timetable). */
	public AppDriver tap(String idName, float x, float y) {
		return drag(idName, x, y, x, y, 0);
	}

	/** A finger put down at (x, y), held for the given time, moved in steps to (toX, toY) and lifted: a long press when both points are the same. */
	public AppDriver drag(String idName, float x, float y, float toX, float toY, long millis) {
		View v = find(idName);
		// the screen is drawn before a finger lands on it (views such as the timetable measure their cells while drawing)
		View root = v.getRootView();
		root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		for (long t = 0; t < millis; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		for (int i = 1; i <= 10 && (x != toX || y != toY); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			now = SystemClock.uptimeMillis();
			v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x + (toX - x) * i / 10, y + (toY - y) * i / 10, 0));
		}
		now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, toX, toY, 0));
		return settle();
	}

	/**
	 * The open scanner's camera seeing a picture (e.g. a PNG of a QR code): its preview callback gets
	 * one frame of the picture's brightness, scaled to fit the preview, as Robolectric's camera delivers frames.
	 */
	public AppDriver scan(BufferedImage picture) {
		android.hardware.Camera.Size size = CameraManager.get().getPreviewSize();
		BufferedImage frame = new BufferedImage(size.width, size.height, BufferedImage.TYPE_BYTE_GRAY);
		double scale = Math.min((double) size.width / picture.getWidth(), (double) size.height / picture.getHeight());
		int w = (int) (picture.getWidth() * scale), h = (int) (picture.getHeight() * scale);
		java.awt.Graphics2D g = frame.createGraphics();
		g.setColor(java.awt.Color.WHITE);
		g.fillRect(0, 0, size.width, size.height);
		g.drawImage(picture.getScaledInstance(w, h, java.awt.Image.SCALE_AREA_AVERAGING), (size.width - w) / 2, (size.height - h) / 2, null);
		byte[] nv21 = java.util.Arrays.copyOf(((java.awt.image.DataBufferByte) frame.getRaster().getDataBuffer()).getData(),
				size.width * size.height * 3 / 2);
		shadowOf(CameraManager.get().getCamera()).invokePreviewCallback(nv21);
		return settle();
	}

	/** The phone shaken: the accelerometer's listeners get a strong reading. */
	public AppDriver shake() {
		android.hardware.SensorManager sensors = (android.hardware.SensorManager) app.getSystemService(android.content.Context.SENSOR_SERVICE);
		shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
				.setSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { 20f, 20f, 9.8f }).setTimestamp(System.nanoTime()).build());
		return settle();
	}
}
