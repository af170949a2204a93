package com.dralatro.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatro.config.AppDirs;
import com.dralatro.explore.ui.AlarmClockActivity;
import com.dralatro.explore.ui.AlarmDetailsActivity;
import com.dralatro.explore.ui.DetailsActivity;
import com.dralatro.explore.ui.EatingActivity;
import com.dralatro.explore.ui.GodnessActivity;
import com.dralatro.explore.ui.NewsActivity;
import com.dralatro.explore.ui.PhotoActivity;
import com.dralatro.explore.ui.TucaoActivity;
import com.dralatro.expression.EditActivity;
import com.dralatro.net.ServerConfig;
import com.syvavel.Land;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.dorvemex.biaoge.AppDriver;
import cn.dorvemex.biaoge.AppTestRunner;
import cn.dorvemex.biaoge.R;
import stubserver.StubServer;

/**
 * The explore feed's jobs against the server stand-in: the alarm-video square, nearby and hot news,
 * the topic groups, and the login prompt when logged out. The feed's content comes from another
 * phone, which calls the stand-in's actions directly.
 */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ExploreJobsTest {

	/** A phone number no earlier test used (the stand-in lives as long as the JVM). */
	private static String number(String prefix) {
		// Microseconds taken modulo 10^8 and zero-padded to eight digits, so the result is always
		// the prefix plus eight digits; for example 1234 µs gives "13800001234" with prefix "138".
		return prefix + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
	}

	/** A word no earlier test posted. */
	private static String unique(String word) {
		// Six digits at most and not padded, e.g. "ring" + 345678; two calls within the same
		// microsecond give the same word.
		return word + (System.nanoTime() / 1000) % 1000000;
	}

	/**
	 * Twelve rings go up before the app opens, so the first page holds a full ten and a second
	 * page exists.
	 */
	@Test
	public void alarmSquarePagesOpensPlaysLikesAndComments() throws Exception {
		String other = otherPhone("lily");
		String ring = unique("ring");
		for (int i = 1; i <= 12; i++) {
			shareRing(other, ring + "-" + i);
		}
		// Counted after sharing because rings left by earlier tests in the same JVM also sit in
		// the square.
		int shared = alarmsOnServer();
		AppDriver phone = logIn();
		phone.click("lay3").click("video_squre_button_id");
		assertEquals(AlarmClockActivity.class, phone.current().getClass());
		// The square opens on its first page of ten rows, header and footer views excluded.
		assertEquals(10, rows(phone, "list_video"));
		scrollToEnd(phone, "list_video");
		pull(phone, -1);
		// Pulling up at the end appends page two; with, say, 35 rings on the server this shows 20,
		// with 15 it shows 15.
		assertEquals(Math.min(shared, 20), rows(phone, "list_video"));
		((ListView) phone.find("list_video")).setSelection(0);
		phone.settle(500);
		// Pulling down from the top reloads page one and drops the appended rows back to ten.
		pull(phone, 1);
		assertEquals(10, rows(phone, "list_video"));

		phone.item("list_video", 0);
		assertEquals(AlarmDetailsActivity.class, phone.current().getClass());
		// Row 0 is the newest ring, which is the last one shared, hence the suffix 12.
		assertEquals(ring + "-12", text(phone, "text_zhengwen"));
		// Playing downloads the ring into the app's video folder; the three-second settle gives
		// the download time to finish before the file and the progress bar are checked.
		phone.click("bt_display").settle(3000);
		JSONObject newest = alarm(0);
		assertTrue(new File(AppDirs.rootDir + "/SuperSchedule/Video/" + newest.getString("fileName")).length() > 0);
		assertEquals(View.GONE, phone.current().findViewById(R.id.pb_downloding).getVisibility());
		phone.click("bt_beliked");
		assertEquals("1", text(phone, "txt_like"));
		assertEquals("1", alarm(0).getString("beliked"));
		phone.click("bt_comment");
		assertEquals(EditActivity.class, phone.current().getClass());
		// Picking cell 5 of the expression grid appends the code f005 to the typed text, which is
		// what the list and the server then hold.
		phone.type("et_sendmessage", "好听").click("chatting_biaoqing_btn").item("grid1", 5).click("btn_send");
		assertEquals("1条评论", text(phone, "txt_comments_bar"));
		assertEquals("好听f005", lastComment(phone));
		assertEquals("好听f005", server("DiscoveryPage?action=getAlarmInfo&alarmid=" + newest.getString("alarmid"))
				.getJSONArray("commentInfo").getJSONObject(0).getString("content"));
		// Going back must carry the new like and comment counts into the square's row, not only
		// the details screen.
		phone.back();
		assertEquals(AlarmClockActivity.class, phone.current().getClass());
		assertEquals("1", text(phone, "tv_like"));
		assertEquals("1", text(phone, "tv_comment"));
	}

	@Test
	public void newsNearbyByPlaceAndHotOpenTopicWithPicturesLikeAndComment() throws Exception {
		String other = otherPhone("lily");
		String far = unique("far"), near = unique("near");
		// Far gets no pictures and near gets two, so the gallery check below only passes when the
		// near topic is the one opened.
		postTopic(other, "1", far, "31.5", "114.3", 0);
		postTopic(other, "2", near, "30.51", "114.3", 2);
		// A praise on the far topic lets it rank above near on the hot list while it still ranks
		// below near by distance.
		call("DiscoveryPage?action=addSubjectPraise&id=" + topicId(far), null, null);
		AppDriver phone = logIn();
		phone.click("lay3").click("hot_topic_button_id");
		assertEquals(NewsActivity.class, phone.current().getClass());
		// the phone stands at 30.5, 114.3 (the location stand-in): near (1.1 km) before far (111 km)
		List<String> nearby = contents(page(phone));
		assertTrue(nearby.toString(), nearby.indexOf(near) >= 0 && nearby.indexOf(near) < nearby.indexOf(far));
		phone.click("bt_hot");
		List<String> hot = contents(page(phone));
		assertTrue(hot.toString(), hot.indexOf(far) >= 0 && hot.indexOf(far) < hot.indexOf(near));
		phone.click("bt_nearby");

		phone.item("list_news", nearby.indexOf(near));
		assertEquals(DetailsActivity.class, phone.current().getClass());
		assertEquals(near, text(phone, "text_zhengwen"));
		assertEquals(2, ((AdapterView<?>) phone.find("gv_gallery")).getCount());
		phone.click("bt_beliked");
		assertEquals("1", text(phone, "txt_like"));
		phone.click("bt_comment").type("et_sendmessage", "不错").click("btn_send");
		assertEquals("不错", lastComment(phone));
		JSONObject topic = server("DiscoveryPage?action=getNearbyNews&latitude=30.5&longitude=114.3&page=1").getJSONArray("info")
				.getJSONObject(nearby.indexOf(near));
		assertEquals(near, topic.getString("content"));
		assertEquals("1", topic.getString("beliked"));
		assertEquals("1", topic.getString("comments"));
	}

	@Test
	public void topicGroupsListTheirTopicsOpenLikeCommentAndReport() throws Exception {
		String other = otherPhone("lily");
		String[] names = { unique("godness"), unique("eating"), unique("tucao"), unique("photo") };
		// Group ids 1 to 4 map to the four group activities in the order of the groups array
		// below; only the first group's topic carries a picture.
		for (int g = 0; g < 4; g++) {
			postTopic(other, String.valueOf(g + 1), names[g], "30.5", "114.3", g == 0 ? 1 : 0);
		}
		AppDriver phone = logIn();
		Class<?>[] groups = { GodnessActivity.class, EatingActivity.class, TucaoActivity.class, PhotoActivity.class };
		// Walked from the last group down so that every screen but the first group's is closed
		// again and GodnessActivity stays on top for the steps that follow.
		for (int g = 3; g >= 0; g--) {
			phone.start(groups[g].getName());
			List<String> topics = contents(phone.find("list_news"));
			assertEquals(names[g], topics.get(0));
			for (int o = 0; o < 4; o++) {
				// A group's list may hold topics from earlier tests, but never another group's
				// topic posted here.
				assertTrue(o == g || !topics.contains(names[o]));
			}
			if (g > 0) {
				phone.back();
			}
		}
		// These buttons belong to the list's first row, the topic just posted to group 1.
		phone.click("bt_beliked");
		assertEquals("1", text(phone, "txt_like"));
		phone.item("list_news", 0);
		assertEquals(DetailsActivity.class, phone.current().getClass());
		// The big image only shows because this topic was posted with one picture.
		assertTrue(phone.find("iv_big_image").isShown());
		phone.back().click("bt_comment");
		assertEquals(EditActivity.class, phone.current().getClass());
		// The comment is sent from the editor and back returns straight to the group list, whose
		// first row must now count one comment.
		phone.type("et_sendmessage", "女神").click("btn_send").back();
		assertEquals(GodnessActivity.class, phone.current().getClass());
		assertEquals("1", text(phone, "txt_comment"));
		JSONObject topic = server("DiscoveryPage?action=enterTopicGroup&groupid=1").getJSONArray("info").getJSONObject(0);
		assertEquals(names[0], topic.getString("content"));
		assertEquals("1", topic.getString("beliked"));
		assertEquals("女神", server("DiscoveryPage?action=getTopicInfo&topicid=" + topic.getString("topicId"))
				.getJSONArray("commentInfo").getJSONObject(0).getString("content"));

		// Row 0 of the visible children, which is the newest topic while the list sits at its top.
		longPress(phone, "list_news", 0);
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		// Menu entry 1 opens the report form; position and id are both 1 and the view is null
		// since the listener does not need it.
		menu.getListView().performItemClick(null, 1, 1);
		phone.settle();
		assertEquals("色情低俗", text(phone, "rb_jubao_reason1"));
		// Submitting with no reason chosen is refused with a toast and the form stays open for the
		// second attempt.
		phone.click("bt_jubao_submit");
		assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
		phone.click("rb_jubao_reason2").click("bt_jubao_submit");
		assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loggedOutCommentAndPostButtonsOfferLoginWhichOpensLand() throws Exception {
		String other = otherPhone("lily");
		shareRing(other, unique("ring"));
		postTopic(other, "1", unique("godness"), "30.5", "114.3", 0);
		// Not logged in: the guest button skips the registration that logIn goes through.
		AppDriver phone = new AppDriver(false).launch();
		phone.swipe("whatsnew_viewpager").swipe("whatsnew_viewpager").click("land_guest");
		phone.click("lay3").click("video_squre_button_id");
		// The square's post button and the details screen's comment button each raise a login
		// prompt, each with its own title text, checked word for word.
		phone.click("bt_photo");
		assertEquals("还没有登录，是否先登录？", text(phone, "txt_title"));
		phone.click("bt_cancel");
		assertEquals(AlarmClockActivity.class, phone.current().getClass());
		phone.item("list_video", 0).click("bt_comment");
		assertEquals("还没有登录，是否先进行登录？", text(phone, "txt_title"));
		phone.click("bt_confirm");
		assertEquals(Land.class, phone.current().getClass());
		// The extra marks that Land was opened from this prompt; the flag defaults to false when
		// it is absent.
		assertTrue(phone.current().getIntent().getBooleanExtra("IS_TO_MAO", false));
		phone.back();
		assertEquals(AlarmDetailsActivity.class, phone.current().getClass());
		assertEquals("0", alarm(0).getString("comments"));

		phone.start(NewsActivity.class.getName()).click("bt_photo");
		assertTrue(text(phone, "txt_title").contains("登录"));
		phone.click("bt_cancel");
		assertEquals(NewsActivity.class, phone.current().getClass());
		// Tapping comment on the opened topic leaves DetailsActivity on top with the prompt over
		// it until confirm sends the user to Land.
		phone.item("list_news", 0).click("bt_comment");
		assertEquals(DetailsActivity.class, phone.current().getClass());
		phone.click("bt_confirm");
		assertEquals(Land.class, phone.current().getClass());
		phone.start(GodnessActivity.class.getName()).click("bt_photo");
		assertTrue(text(phone, "txt_title").contains("登录"));
		phone.click("bt_confirm");
		assertEquals(Land.class, phone.current().getClass());
	}

	@Test
	public void likeTogglesBackAndAnEmptyCommentIsRefused() throws Exception {
		shareRing(otherPhone("lily"), unique("ring"));
		AppDriver phone = logIn();
		phone.click("lay3").click("video_squre_button_id").item("list_video", 0);
		phone.click("bt_beliked").click("bt_beliked");
		assertEquals("0", text(phone, "txt_like"));
		assertEquals("0", alarm(0).getString("beliked"));
		// Sending an empty comment keeps the editor open with a toast and posts nothing.
		phone.click("bt_comment").click("btn_send");
		assertEquals(EditActivity.class, phone.current().getClass());
		assertEquals("请输入内容后再发送", ShadowToast.getTextOfLatestToast());
		phone.back();
		assertEquals(AlarmDetailsActivity.class, phone.current().getClass());
		assertEquals("0条评论", text(phone, "txt_comments_bar"));
		assertEquals("0", alarm(0).getString("comments"));
	}

	@Test
	public void pagingStopsAtTheLastPageAndRingsWithOrWithoutCoverParse() throws Exception {
		String other = otherPhone("lily");
		shareRing(other, unique("plain"));
		String covered = unique("covered");
		// The second ring is uploaded with a cover picture, so it becomes row 0 and the plain ring
		// row 1.
		publish("ShareAlarm?action=publishAlarm&uid=" + other + "&description=" + covered, "picfile", png(8, 6));
		int shared = alarmsOnServer();
		AppDriver phone = logIn();
		phone.click("lay3").click("video_squre_button_id");
		// Integer division gives the number of further pages; for 23 rings that is two pulls,
		// taking the rows from 10 to 20 to 23.
		for (int pulls = 0; pulls < shared / 10; pulls++) {
			scrollToEnd(phone, "list_video");
			pull(phone, -1);
		}
		assertEquals(shared, rows(phone, "list_video"));
		// One more pull past the last page must not add or repeat rows.
		scrollToEnd(phone, "list_video");
		pull(phone, -1);
		assertEquals(shared, rows(phone, "list_video"));

		android.widget.Adapter rows = ((ListView) phone.find("list_video")).getAdapter();
		com.dralatro.explore.model.AlarmItem withCover = (com.dralatro.explore.model.AlarmItem) rows.getItem(0);
		com.dralatro.explore.model.AlarmItem without = (com.dralatro.explore.model.AlarmItem) rows.getItem(1);
		assertEquals(covered, withCover.getDescription());
		// The cover part is uploaded under the file name cover.png and the media under ring.mp4 by
		// call, which these suffixes check.
		assertTrue(withCover.getCoverUrl().endsWith("cover.png"));
		assertTrue(withCover.getShareUrl().endsWith("ring.mp4"));
		assertTrue(without.getShareUrl().endsWith("ring.mp4"));
		assertEquals(null, without.getCoverUrl());
	}

	@Test
	public void noNetworkAndServerRefusalLeaveTheCommentsAsTheyWere() throws Exception {
		String other = otherPhone("lily");
		String name = unique("godness");
		postTopic(other, "1", name, "30.5", "114.3", 0);
		AppDriver phone = logIn();
		phone.start(GodnessActivity.class.getName()).item("list_news", 0);
		assertEquals(name, text(phone, "text_zhengwen"));
		String base = ServerConfig.baseUrl;
		ServerConfig.baseUrl = "http://127.0.0.1:1";
		try {
			phone.click("bt_comment").type("et_sendmessage", "断网").click("btn_send").settle(3000);
		} finally {
			ServerConfig.baseUrl = base;
		}
		// The failure toast shows and the count stays at zero, so nothing is added before the
		// server answers.
		assertEquals("发送失败，请检查您的网络。", ShadowToast.getTextOfLatestToast());
		assertEquals("0条评论", text(phone, "txt_comments_bar"));

		// the poster deletes the topic meanwhile: the stand-in refuses the comment
		call("MyMsgController?action=deleteMyIssue&uid=" + other + "&id=" + topicId(name) + "&newstype=3", null, null);
		// Cleared so the null check below proves that the refused comment raises no toast at all.
		ShadowToast.reset();
		phone.click("bt_comment").type("et_sendmessage", "还在吗").click("btn_send");
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		assertEquals("0条评论", text(phone, "txt_comments_bar"));
		assertEquals(DetailsActivity.class, phone.current().getClass());
	}

	@Test
	public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
		String other = otherPhone("lily");
		// Eleven topics, all at one spot, so the nearby list has more than one page to load.
		for (int i = 0; i < 11; i++) {
			postTopic(other, "1", unique("page"), "32.5", "114.3", 0);
		}
		AppDriver phone = logIn();
		phone.click("lay3").click("hot_topic_button_id");
		ListView nearby = page(phone);
		// Only serverRoot is broken here, so the first page already shown stays while the
		// load-more request fails; it is reset to baseUrl afterwards.
		ServerConfig.serverRoot = "http://127.0.0.1:1";
		try {
			nearby.setSelection(nearby.getAdapter().getCount() - 1);
			phone.settle(500);
			// The pull goes to the swipe layout that holds this page's list, not to the one found
			// by id.
			pull(phone, (View) nearby.getParent(), -1);
		} finally {
			ServerConfig.serverRoot = ServerConfig.baseUrl;
		}
		nearby.setSelection(nearby.getAdapter().getCount() - 1);
		phone.settle(500);
		pull(phone, (View) nearby.getParent(), -1);
		List<String> expected = new ArrayList<>();
		for (int p = 1; p <= 2; p++) {
			org.json.JSONArray info = server("DiscoveryPage?action=getNearbyNews&latitude=30.5&longitude=114.3&page=" + p).getJSONArray("info");
			for (int i = 0; i < info.length(); i++) {
				expected.add(info.getJSONObject(i).getString("id"));
			}
		}
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < nearby.getAdapter().getCount(); i++) {
			if (nearby.getAdapter().getItem(i) instanceof com.dralatro.explore.model.NewsItem) {
				shown.add(((com.dralatro.explore.model.NewsItem) nearby.getAdapter().getItem(i)).getTitle());
			}
		}
		assertEquals(expected, shown);
	}

	// ---- the phone ----

	/** Registers a new phone number through Land (register tab, SMS code, profile) and lands on the main screen. */
	private static AppDriver logIn() {
		// The 138 prefix keeps these numbers apart from the other phone's 139 numbers.
		String number = number("138");
		AppDriver phone = new AppDriver(false).launch();
		phone.swipe("whatsnew_viewpager").swipe("whatsnew_viewpager").click("land_register_tab");
		phone.type("land_phone", number).click("land_get_code");
		phone.type("land_confirm", StubServer.running.smsCode(number)).type("land_password", "abc123").click("land_login_button");
		// The profile screen follows a new registration; saving it lands on the main screen.
		phone.type("nickname", "小明").type("school", "北大").click("boy").click("save");
		return phone;
	}

	private static String text(AppDriver phone, String id) {
		return ((TextView) phone.find(id)).getText().toString();
	}

	private static String text(View root, String id) {
		// Resolves the view through the id helper below, for views that are not under the current
		// activity.
		return ((TextView) root.findViewById(id(id))).getText().toString();
	}

	/** The text of the last comment in the comment list (UserInfo.grade holds it). */
	private static String lastComment(AppDriver phone) {
		android.widget.Adapter comments = ((ListView) phone.find("list_comments")).getAdapter();
		return ((com.dralatro.explore.model.UserInfo) comments.getItem(comments.getCount() - 1)).getGrade();
	}

	private static int id(String name) {
		// Looks the name up among the app package's id resources; getIdentifier returns 0 when no
		// such id exists.
		return org.robolectric.RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "cn.dorvemex.biaoge");
	}

	private static int rows(AppDriver phone, String list) {
		ListView view = (ListView) phone.find(list);
		// A ListView with header or footer views reports them in its adapter's count, so they are
		// taken off to get data rows only.
		return view.getAdapter().getCount() - view.getHeaderViewsCount() - view.getFooterViewsCount();
	}

	private static void scrollToEnd(AppDriver phone, String list) {
		ListView view = (ListView) phone.find(list);
		// Selecting the last adapter position scrolls the list to its end, where a pull up asks
		// for the next page.
		view.setSelection(view.getAdapter().getCount() - 1);
		phone.settle(500);
	}

	/** The list of the ViewPager's page on screen. */
	private static ListView page(AppDriver phone) {
		ViewPager pager = (ViewPager) phone.find("vPager");
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			// The page whose left edge equals the pager's scroll offset is the one on screen; the
			// other pages kept by the pager sit at other offsets.
			if (child.getLeft() == pager.getScrollX()) {
				return (ListView) child.findViewById(R.id.list_news);
			}
		}
		throw new IllegalStateException("no page on screen");
	}

	/** The texts of the list's topics, from the top. */
	private static List<String> contents(View list) {
		List<String> out = new ArrayList<>();
		android.widget.Adapter adapter = ((ListView) list).getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Only NewsItem rows count, so header, footer or other adapter items are skipped.
			if (adapter.getItem(i) instanceof com.dralatro.explore.model.NewsItem) {
				out.add(((com.dralatro.explore.model.NewsItem) adapter.getItem(i)).getCoverUrl());
			}
		}
		return out;
	}

	/** A finger pulling the list's swipe layout down (dir 1, reload) or up (dir -1, next page). */
	private static void pull(AppDriver phone, int dir) {
		pull(phone, phone.find("swiper"), dir);
	}

	/** The same finger on the given swipe layout. */
	private static void pull(AppDriver phone, View v, int dir) {
		long now = SystemClock.uptimeMillis();
		// The finger starts 20 px inside the edge it pulls away from and travels half the height;
		// for an 800 px view and dir -1 it goes from 780 to 380.
		float x = v.getWidth() / 2f, y = dir > 0 ? 20 : v.getHeight() - 20, dy = dir * v.getHeight() / 2f;
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// Ten moves 20 ms apart make the drag gradual, as a swipe layout expects before it starts
		// its refresh or load.
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
		}
		// The finger lifts at the end of the drag 300 ms after touching down, and settle then lets
		// the triggered load finish.
		v.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, x, y + dy, 0));
		phone.settle();
	}

	/** A finger held on row N of the list until its long press fires. */
	private static void longPress(AppDriver phone, String list, int position) {
		((ListView) phone.find(list)).getChildAt(position).performLongClick();
		phone.settle();
	}

	// ---- another phone, talking to the server stand-in ----

	/** A user registered from another phone; returns its phone number (the stand-in takes it as uid). */
	private static String otherPhone(String nickname) throws IOException {
		String number = number("139");
		call("RegisterController?action=getVerifyCode&url=/x/" + number, null, null);
		call("RegisterController?action=phoneRegisterWithAvatar&mobilePhoneNumber=" + number + "&num="
				+ StubServer.running.smsCode(number) + "&pwd=x&nickname=" + nickname, null, null);
		return number;
	}

	private static void shareRing(String uid, String description) throws IOException {
		publish("ShareAlarm?action=publishAlarm&uid=" + uid + "&description=" + description, null, null);
	}

	/** A topic in the group at the place, with the given number of pictures. */
	private static void postTopic(String uid, String group, String content, String lat, String lon, int pictures) throws IOException {
		StringBuilder parts = new StringBuilder();
		String url = "DiscoveryPage?action=displaySubject&uid=" + uid + "&groupid=" + group + "&content=" + content
				+ "&latitude=" + lat + "&longitude=" + lon;
		byte[][] files = new byte[pictures][];
		for (int i = 0; i < pictures; i++) {
			files[i] = png(40, 30);
			// Part names url0, url1, … are collected space-separated; trimming and splitting turns
			// "url0 url1 " into two names, one per picture.
			parts.append("url").append(i).append(' ');
		}
		// With no pictures the parts are null, so call sends a plain request with no body.
		call(url, pictures == 0 ? null : parts.toString().trim().split(" "), files);
	}

	private static String topicId(String content) throws Exception {
		// Searches page 1 of the hot list only and throws when the content is not there.
		org.json.JSONArray info = server("DiscoveryPage?action=getHotSubject&page=1").getJSONArray("info");
		for (int i = 0; i < info.length(); i++) {
			if (info.getJSONObject(i).getString("content").equals(content)) {
				return info.getJSONObject(i).getString("id");
			}
		}
		throw new IllegalStateException("no topic " + content);
	}

	private static JSONObject alarm(int row) throws Exception {
		// Row 0 of the first page is the newest ring on the square.
		return server("DiscoveryPage?action=getAllAlarmInDiscovery&page=1").getJSONArray("info").getJSONObject(row);
	}

	private static JSONObject server(String action) throws Exception {
		return new JSONObject(call(action, null, null));
	}

	/** A ring's media (and, when named, a cover picture) as the sharing phone uploads them. */
	private static void publish(String action, String coverPart, byte[] cover) throws IOException {
		// Eight fixed bytes uploaded as the ring's media file.
		byte[] media = { 0, 0, 0, 24, 'f', 't', 'y', 'p' };
		if (coverPart == null) {
			call(action, new String[] { "userfile" }, new byte[][] { media });
		} else {
			call(action, new String[] { "userfile", coverPart }, new byte[][] { media, cover });
		}
	}

	/** How many rings the square holds, page by page. */
	private static int alarmsOnServer() throws Exception {
		int total = 0;
		// Stops at the first page with fewer than ten rings; 23 rings read as 10, 10 and 3, and
		// exactly 20 as 10, 10 and 0.
		for (int page = 1;; page++) {
			int n = server("DiscoveryPage?action=getAllAlarmInDiscovery&page=" + page).getJSONArray("info").length();
			total += n;
			if (n < 10) {
				return total;
			}
		}
	}

	private static String call(String action, String[] parts, byte[][] files) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(StubServer.running.baseUrl() + "/CurriculumPro/" + action).openConnection();
		// With parts the request becomes a multipart upload; without, nothing is written and the
		// connection makes a GET.
		if (parts != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "multipart/form-data; boundary=B0und");
			try (OutputStream out = c.getOutputStream()) {
				for (int i = 0; i < parts.length; i++) {
					// The part name sets the file name: userfile becomes ring.mp4, urlN becomes
					// urlN.png and any other name cover.png.
					String name = parts[i].equals("userfile") ? "ring.mp4" : parts[i].startsWith("url") ? parts[i] + ".png" : "cover.png";
					out.write(("--B0und\r\nContent-Disposition: form-data; name=\"" + parts[i] + "\"; filename=\"" + name
							+ "\"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
					out.write(files[i]);
					out.write("\r\n".getBytes(StandardCharsets.UTF_8));
				}
				// The closing boundary ends the body; the try block closes the stream before the
				// response is read.
				out.write("--B0und--\r\n".getBytes(StandardCharsets.UTF_8));
			}
		}
		// getInputStream throws an IOException for an error status, so a refused action fails the
		// calling test.
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static byte[] png(int w, int h) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// An all-black image of the given size, encoded as PNG in memory.
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}
}
