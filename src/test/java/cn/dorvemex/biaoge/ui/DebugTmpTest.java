package cn.dorvemex.biaoge.ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import cn.dorvemex.biaoge.AppDriver;
import cn.dorvemex.biaoge.AppTestRunner;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyLoad.ON)
public class DebugTmpTest {
	@Test
	public void t() {
		AppDriver phone = new AppDriver(true).launch();
		phone.swipe("whatsnew_viewpager").swipe("whatsnew_viewpager").click("land_guest");
		android.view.View v = phone.find("lay4");
		System.out.println("lay4 " + v.isClickable() + " " + v.getWidth() + "x" + v.getHeight() + " shown " + v.isShown());
		long now = android.os.SystemClock.uptimeMillis();
		boolean a = v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, 0, 90, 56, 0));
		System.out.println("down " + a + " pressed " + v.isPressed()+" "+v.hasOnClickListeners()+" enabled "+v.isEnabled());
		boolean b = v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now+80, 1, 90, 56, 0));
		System.out.println("up " + b + " pressed " + v.isPressed());
		phone.settle();
		System.out.println("tab1 " + MainActivity.currentTab);
		System.out.println("shake " + phone.find("Me1_shakebutton"));
		System.out.println("tab " + MainActivity.currentTab);
	}
}
