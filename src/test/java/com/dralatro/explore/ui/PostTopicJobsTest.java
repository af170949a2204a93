package com.dralatro.explore.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

import cn.dorvemex.biaoge.AppDriver;
import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.AppTestRunner;
import stubserver.StubServer;

/** Posting a topic with pictures, from a topic group (album) and from the news (camera), and the editor's checks. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PostTopicJobsTest {

	/** Registers a new phone through Land and MeSet, as a person does; the app is then logged in on the main screen. */
	static AppDriver loggedIn(String phoneNumber) {
		AppDriver phone = new AppDriver(false).launch();
		phone.swipe("whatsnew_viewpager").swipe("whatsnew_viewpager");
		phone.click("land_register_tab").type("land_phone", phoneNumber).click("land_get_code");
		phone.type("land_confirm", StubServer.running.smsCode(phoneNumber)).type("land_password", "abc123");
		phone.click("land_login_button");
		// The nickname ends with the number's last two digits, e.g. "13800000001" gives suffix
		// "01", which later tests match on screen.
		return phone.type("nickname", "小明" + phoneNumber.substring(9)).type("school", "一中").click("boy").click("save");
	}

	/** A picture in the phone's camera roll (or wherever the camera was told to write it). */
	static File picture(File file) throws Exception {
		// Creates the folder first, since neither the camera roll nor the camera's target folder
		// need exist yet.
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	static File cameraRoll(String name) {
		return new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
	}

	/** What the server stand-in answers to a GET of PATH (under its root), as raw bytes. */
	static byte[] fetch(String path) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("biaoge.server.url") + path).openConnection();
		try (InputStream in = http.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies until read returns -1, so the whole reply is kept.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		}
	}

	/** The server stand-in's JSON reply to /CurriculumPro/QUERY, as another phone would ask. */
	static JSONObject server(String query) throws Exception {
		return new JSONObject(new String(fetch("/CurriculumPro/" + query), "UTF-8"));
	}

	@Test
	public void postFromGroupWithAlbumPicturePreviewed() throws Exception {
		AppDriver phone = loggedIn("13800000001");
		File photo = picture(cameraRoll("IMG_1.jpg"));
		phone.start("com.dralatro.explore.ui.GodnessActivity");
		// Opens the album screens in turn, ticks the first photo and finishes, which returns to
		// the editor with the photo in its first cell.
		phone.click("bt_photo").item("gv_photos", 0).item("gridview", 0).item("gv_image_grid", 0).click("bt_grid_finish");
		// Tapping a chosen photo opens its preview; back returns to the editor.
		phone.item("gv_photos", 0);
		assertEquals(ImagePagerActivity.class, phone.current().getClass());
		phone.back().type("edit_txt_comment", "今天的晚霞").click("bt_send");

		assertEquals(GodnessActivity.class, phone.current().getClass());
		assertTrue(phone.texts().contains("txt_content: 今天的晚霞"));
		JSONObject topic = server("DiscoveryPage?action=enterTopicGroup&groupid=1").getJSONArray("info").getJSONObject(0);
		assertEquals("今天的晚霞", StringEscapeUtils.unescapeJava(topic.getString("content")));
		JSONArray pictures = topic.getJSONObject("subject_url").getJSONArray("imgList");
		assertEquals(1, pictures.length());
		// The stored picture must match the file on disk byte for byte, so the app uploaded it
		// unchanged.
		assertArrayEquals(Files.readAllBytes(photo.toPath()), fetch(pictures.getJSONObject(0).getString("img_url")));
	}

	@Test
	public void postFromNewsWithCameraPhoto() throws Exception {
		AppDriver phone = loggedIn("13800000002");
		phone.click("lay3").click("hot_topic_button_id").click("bt_photo").click("photograph_button_id");
		// the camera app: writes the photo where it was asked to and answers RESULT_OK
		TakePhotoActivity sheet = (TakePhotoActivity) phone.current();
		File photo = picture(sheet.photoFile);
		// Stands in for the camera app answering request code 1 with RESULT_OK after writing
		// photoFile.
		shadowOf(sheet).callOnActivityResult(1, Activity.RESULT_OK, null);
		phone.settle().type("edit_txt_comment", "拍一张").click("bt_send");

		// other phones' topics may rank above it on the hot list: look for it page by page
		JSONObject news = null;
		for (int page = 1; news == null; page++) {
			JSONArray info = server("DiscoveryPage?action=getHotSubject&page=" + page).getJSONArray("info");
			// An empty page means the end of the list was reached without finding the topic, which
			// fails the test instead of looping forever.
			assertTrue("not on the hot list", info.length() > 0);
			for (int i = 0; i < info.length() && news == null; i++) {
				if (StringEscapeUtils.unescapeJava(info.getJSONObject(i).getString("content")).equals("拍一张")) {
					news = info.getJSONObject(i);
				}
			}
		}
		assertEquals(1, news.getJSONArray("filename").length());
		assertArrayEquals(Files.readAllBytes(photo.toPath()), fetch(news.getJSONArray("filename").getString(0)));
		// Reopening the news screen must list the new topic; each row's view is built from the
		// adapter to read its text.
		phone.click("close_button_id").back().click("hot_topic_button_id");
		android.widget.ListView list = (android.widget.ListView) phone.find("list_news");
		boolean listed = false;
		for (int i = 0; i < list.getAdapter().getCount() && !listed; i++) {
			View row = list.getAdapter().getView(i, null, list);
			listed = ((TextView) row.findViewById(R.id.txt_content)).getText().toString().equals("拍一张");
		}
		assertTrue("not in the news list", listed);
	}

	@Test
	public void editorRefusesEmptyTextCutsAt140AndNeedsNetwork() throws Exception {
		AppDriver phone = loggedIn("13800000003");
		phone.start("com.dralatro.explore.ui.GodnessActivity").click("bt_photo").click("bt_send");
		assertEquals("请输入文字再发送", ShadowToast.getTextOfLatestToast());
		StringBuilder text = new StringBuilder();
		// 141 digits, 0123456789 repeated, one past the editor's limit.
		for (int i = 0; i < 141; i++) {
			text.append(i % 10);
		}
		phone.type("edit_txt_comment", text.toString());
		// The editor keeps only the first 140 characters.
		assertEquals(text.substring(0, 140), ((EditText) phone.find("edit_txt_comment")).getText().toString());

		ConnectivityManager net = (ConnectivityManager) phone.app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network: the editor checks this before sending, shows a toast and stays open.
		shadowOf(net).setActiveNetworkInfo(null);
		phone.click("bt_send");
		assertEquals("发送失败，请检查网络状态", ShadowToast.getTextOfLatestToast());
		assertSame(PostTopicActivity.class, phone.current().getClass());
		assertEquals(0, server("MyMsgController?action=getMyIssues&uid=13800000003").getJSONArray("info").length());
	}

	@Test
	public void albumTakesAtMostNinePictures() throws Exception {
		AppDriver phone = loggedIn("13800000004");
		// Ten pictures, one more than the album lets through.
		for (int i = 0; i < 10; i++) {
			picture(cameraRoll("IMG_" + i + ".jpg"));
		}
		phone.start("com.dralatro.explore.ui.GodnessActivity").click("bt_photo").item("gv_photos", 0).item("gridview", 0);
		for (int i = 0; i < 10; i++) {
			phone.item("gv_image_grid", i);
		}
		// Ticking the tenth picture is refused with a toast, so nine remain chosen and nine are
		// uploaded.
		assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
		phone.click("bt_grid_finish").type("edit_txt_comment", "九张").click("bt_send");
		JSONObject topic = server("DiscoveryPage?action=enterTopicGroup&groupid=1").getJSONArray("info").getJSONObject(0);
		assertEquals(9, topic.getJSONObject("subject_url").getJSONArray("imgList").length());
	}
}
