/*
 * Boots the app through AppDriver and checks where launch leads. On first run it shows the guide,
 * and swiping past its last page opens the login screen. A relaunch with no saved account opens
 * login directly. The first test also checks that both bundled rings, video and preview picture,
 * land non-empty in AppConfig.VIDEO_DIR.
 */
package cn.dorvemex.biaoge.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralatro.config.AppConfig;
import com.syvavel.Land;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import cn.dorvemex.biaoge.AppDriver;
import cn.dorvemex.biaoge.AppTestRunner;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;

@RunWith(AppTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class StartTest {

	@Test
	public void firstLaunchShowsGuideThenLoginAndCopiesDefaultRings() {
		AppDriver phone = new AppDriver(false).launch();
		assertTrue(phone.app instanceof SuperScheduleApplication);
		assertEquals(GuideActivity.class, phone.current().getClass());
		// Two swipes reach the guide's end, which must open Land.
		phone.swipe("whatsnew_viewpager").swipe("whatsnew_viewpager");
		assertEquals(Land.class, phone.current().getClass());
		for (String ring : new String[] { "default1", "default2" }) {
			assertTrue(ring, new File(AppConfig.VIDEO_DIR, ring + ".mp4").length() > 0);
			assertTrue(ring, new File(AppConfig.VIDEO_DIR, ring + ".png").length() > 0);
		}
	}

	@Test
	public void laterLaunchWithoutSavedAccountGoesToLogin() {
		AppDriver phone = new AppDriver(false).launch();
		// A relaunch after the first one must go straight to Land while no account is saved.
		phone.restart();
		assertEquals(Land.class, phone.current().getClass());
	}

	@Test
	public void guideStaysUntilTheLastPage() {
		AppDriver phone = new AppDriver(false).launch();
		// One swipe stops short of the last page; three seconds of settling show that the guide
		// does not move on by itself.
		phone.swipe("whatsnew_viewpager").settle(3000);
		assertEquals(GuideActivity.class, phone.current().getClass());
	}
}
