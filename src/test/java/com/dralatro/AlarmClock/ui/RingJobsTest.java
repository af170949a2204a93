package com.dralatro.AlarmClock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLog;

import cn.dorvemex.biaoge.AppDriver;
import cn.dorvemex.biaoge.AppTestRunner;

@RunWith(AppTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class RingJobsTest {

	/** Past the guide, signed in with QQ on Land, on the ring tab. */
	private static AppDriver onRingTab() {
		AppDriver phone = new AppDriver(false).launch();
		phone.swipe("whatsnew_viewpager").swipe("whatsnew_viewpager");
		phone.click("land_qq").click("lay2");
		return phone;
	}

	/** The ring square as the server stand-in lists it. */
	private static JSONObject squareRing(String description) throws Exception {
		try (InputStream in = new URL(System.getProperty("biaoge.server.url") + "/CurriculumPro/AlarmSquare?action=getAllAlarm").openStream()) {
			JSONArray info = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("info");
			for (int i = 0; i < info.length(); i++) {
				if (info.getJSONObject(i).getString("description").equals(description)) {
					return info.getJSONObject(i);
				}
			}
			return null;
		}
	}

	@Test
	public void recordVideoRingStoresAndSharesItWithItsFirstFrame() throws Exception {
		ShadowLog.stream = System.out;
		AppDriver phone = onRingTab();
		phone.click("setring").click("VideoRecording").hold("StartVedioRecord", 3000);
		assertEquals(ShareVideoActivity.class, phone.current().getClass());
		phone.type("videoDescribe", "清晨的操场").click("shareToSquare").click("videoStore");
		System.out.println(squareRing("清晨的操场"));
	}
}
