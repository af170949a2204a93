/*
 * Walks one registered user through the personal page, Me1: register, scan the shared course QR,
 * then start Me1 directly with the timetable's state-2 courses as its "table" extra. The test
 * opens the page's row screens, sets the biaoge.server.versionCode property to 999 around the
 * update check, and exits. It then reads the server's copy of the course file through get to
 * confirm the exit sync carried the courses.
 */
package com.syvavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import cn.dorvemex.biaoge.AppDriver;
import cn.dorvemex.biaoge.AppTestRunner;
import cn.dorvemex.biaoge.model.Course;
import cn.dorvemex.biaoge.model.CourseTable;
import cn.dorvemex.biaoge.ui.MainActivity;
import cn.dorvemex.biaoge.ui.TableView;
import cn.dorvemex.share.ShareQrTest;
import stubserver.StubServer;

@RunWith(AppTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class Me1Test {

	/**
	 * Collects every byte first and decodes once as UTF-8, so a multi-byte character split across
	 * two reads stays intact.
	 */
	static String get(String path) throws Exception {
		try (InputStream in = new URL(System.getProperty("biaoge.server.url") + "/CurriculumPro/" + path).openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read returns -1 at end of stream, which ends the loop.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		}
	}

	@Test
	public void personalPageRowsOpenTheirScreensCheckForUpdatesAndExitWithSync() throws Exception {
		String number = "13900000011";
		AppDriver phone = new AppDriver(false).launch();
		phone.swipe("whatsnew_viewpager").swipe("whatsnew_viewpager");
		phone.click("land_register_tab").type("land_phone", number).click("land_get_code");
		phone.type("land_confirm", StubServer.running.smsCode(number)).type("land_password", "abc123");
		phone.click("land_login_button");
		phone.type("nickname", "小明").type("school", "一中").click("boy").click("save");
		assertEquals(MainActivity.class, phone.current().getClass());
		ShareQrTest.scan(phone, ShareQrTest.COURSES);

		// Me1 with its intent: the timetable's courses as "table"
		TableView tableView = ShareQrTest.table(phone);
		ArrayList<Course> courses = new ArrayList<Course>();
		for (Course[] row : tableView.courselist) {
			for (Course c : row) {
				// Only non-null courses with state 2 go into the extra, gathered row by row from
				// the table's grid.
				if (c != null && c.getState() == 2) {
					courses.add(c);
				}
			}
		}
		phone.current().startActivity(new Intent().setClassName(phone.app, "com.syvavel.Me1")
				.putExtra("table", new CourseTable(courses)));
		phone.settle();
		assertEquals(Me1.class, phone.current().getClass());
		assertTrue(phone.texts().contains("Me1_Nickname: 小明 "));

		phone.click("Me1_show");
		assertEquals(Me2.class, phone.current().getClass());
		phone.back().click("Me1_DealShow");
		assertEquals(meabout.class, phone.current().getClass());
		phone.back();
		System.setProperty("biaoge.server.versionCode", "999");
		try {
			phone.click("Me1_isNewShow");
		} finally {
			// Cleared in finally so no later test sees version 999.
			System.clearProperty("biaoge.server.versionCode");
		}
		assertTrue(phone.texts().contains("Me1_isNewtext: 发现新版本，建议更新"));

		phone.click("Me1_ExitButton").click("bt_confirm");
		assertEquals(MainActivity.class, phone.current().getClass());
		JSONObject user = new JSONObject(get("LoginController?action=phoneNumLogin&url=/consumer/login/" + number + "&pwd=abc123"));
		// dburl from the login response names the uploaded file under upload/, and its text must
		// hold the scanned courses.
		String synced = get("upload/" + user.getString("dburl"));
		assertTrue(synced, synced.startsWith("开始") && synced.contains("07102语文05") && synced.contains("计算机网络"));

		phone.start("com.syvavel.Me1").click("ll_Me1_ChangeBackground");
		assertEquals(BackgroundChoose.class, phone.current().getClass());
	}
}
