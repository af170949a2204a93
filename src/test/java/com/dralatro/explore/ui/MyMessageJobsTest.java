package com.dralatro.explore.ui;

import static com.dralatro.explore.ui.PostTopicJobsTest.loggedIn;
import static com.dralatro.explore.ui.PostTopicJobsTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import cn.dorvemex.biaoge.AppDriver;
import cn.dorvemex.biaoge.AppTestRunner;
import stubserver.StubServer;

/** My messages (my topics, @me, my replies) and one user's topics. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MyMessageJobsTest {

	/** Another phone, registered with the server stand-in over HTTP as its app would; its phone number names it. */
	static String otherPhone(String number) throws Exception {
		server("RegisterController?action=getVerifyCode&url=/consumer/verify/" + number);
		// The nickname is percent-encoded in the query string.
		server("RegisterController?action=phoneRegisterWithAvatar&mobilePhoneNumber=" + number + "&num="
				+ StubServer.running.smsCode(number) + "&pwd=x&nickname=%E5%B0%8F%E7%BA%A2");
		return number;
	}

	@Test
	public void myTopicsDeleteAtMeAndMyReplies() throws Exception {
		AppDriver phone = loggedIn("13800000011");
		phone.start("com.dralatro.explore.ui.GodnessActivity");
		phone.click("bt_photo").type("edit_txt_comment", "第一条").click("bt_send");
		phone.click("bt_photo").type("edit_txt_comment", "第二条").click("bt_send");
		// another phone answers my first topic and posts one of its own, which I answer
		String other = otherPhone("13800000099");
		JSONArray mine = server("MyMsgController?action=getMyIssues&uid=13800000011").getJSONArray("info");
		// Index 1 is taken as the earlier post, with the newer post listed first.
		String first = mine.getJSONObject(1).getString("id");
		// The other phone comments on that post and names this user as receiver, which should make
		// the comment appear under @me.
		server("DiscoveryPage?action=commetToSubject&id=" + first + "&content=%E8%B5%9E&publisher=" + other + "&receiver=13800000011");
		server("DiscoveryPage?action=displaySubject&uid=" + other + "&groupid=1&content=hello");
		// Back then start reloads the group list so the other phone's new topic is row 0 before it
		// is answered.
		phone.back().start("com.dralatro.explore.ui.GodnessActivity").item("list_news", 0).click("bt_comment");
		phone.type("et_sendmessage", "你好").click("btn_send").back().back();

		phone.click("lay3").click("bt_message");
		List<String> texts = phone.texts();
		// Entries read "id: text"; the newer post must come before the older one on the my-topics
		// page.
		assertTrue(texts.indexOf("txt_content: 第二条") < texts.indexOf("txt_content: 第一条"));
		phone.click("bt_delete").click("bt_confirm");
		assertFalse(phone.texts().contains("txt_content: 第二条"));
		mine = server("MyMsgController?action=getMyIssues&uid=13800000011").getJSONArray("info");
		assertEquals(1, mine.length());
		assertEquals(first, mine.getJSONObject(0).getString("id"));

		// Two swipes move the pager across to its third page.
		phone.swipe("pager").swipe("pager");
		texts = phone.texts();
		int atMe = texts.indexOf("txt_reply_message: 赞");
		assertEquals("txt_content: 第一条", texts.get(atMe + 1));
		// The comment must show only once on this page, not repeated.
		assertEquals(atMe, texts.lastIndexOf("txt_reply_message: 赞"));
		int myReply = texts.indexOf("txt_reply_message: 你好");
		// The replier's name sits two entries above the reply text and the answered topic one
		// below.
		assertEquals("txt_replyer: 小明11", texts.get(myReply - 2));
		assertEquals("txt_content: hello", texts.get(myReply + 1));
	}

	@Test
	public void userTopicsListsOnesPosts() throws Exception {
		AppDriver phone = loggedIn("13800000012");
		phone.start("com.dralatro.explore.ui.GodnessActivity");
		phone.click("bt_photo").type("edit_txt_comment", "我的新鲜事").click("bt_send");
		// Opened straight after posting, with no extra given, so it lists the logged-in user's
		// topics.
		phone.start("com.dralatro.explore.ui.UserTopicActivity");
		List<String> texts = phone.texts();
		assertTrue(texts.contains("tv_title: 小明12的新鲜事"));
		assertTrue(texts.contains("txt_content: 我的新鲜事"));
	}
}
