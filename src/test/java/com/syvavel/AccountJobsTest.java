/*
 * Runs account flows through Land and the Me screens with an AppDriver, against
 * StubServer.running. Static helpers chain the common paths: land passes the guide, register reads
 * the texted code from the stub and fills the profile, and registerAndLogIn logs in again from
 * Land. Results are checked on three sides: the current screen and toasts;
 * SuperScheduleApplication and AccountDao state; and the server's copy, fetched over HTTP from the
 * biaoge.server.url property by get and serverLogin. Each test registers its own phone number, so
 * accounts made by one test cannot collide with another's on the stub.
 */
package com.syvavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.TextView;

import cn.dorvemex.biaoge.AppDriver;
import cn.dorvemex.biaoge.AppTestRunner;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;
import cn.dorvemex.biaoge.data.AccountDao;
import cn.dorvemex.biaoge.ui.MainActivity;
import cn.dorvemex.share.ShareQrTest;

import com.dralatro.config.AppDirs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The account jobs, each as a person does it from Land, against the server stand-in. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AccountJobsTest {

	/** The first launch: through the guide to Land. */
	static AppDriver land() {
		// Two swipes on whatsnew_viewpager page through the first-launch guide to Land.
		return new AppDriver(false).launch().swipe("whatsnew_viewpager").swipe("whatsnew_viewpager");
	}

	/** Land's register tab with the texted code, then MeSet; ends on the main screen. */
	static AppDriver register(String phone, String password) {
		AppDriver phoneApp = land();
		// The code must be requested before smsCode reads it for this number from
		// StubServer.running.
		phoneApp.click("land_register_tab").type("land_phone", phone).click("land_get_code");
		phoneApp.type("land_confirm", StubServer.running.smsCode(phone)).type("land_password", password)
				.click("land_login_button");
		// The profile screen needs nickname, school and a gender before save reaches the main
		// screen; the refusal test shows an empty save staying put.
		return phoneApp.type("nickname", "小明").type("school", "北大").click("boy").click("save");
	}

	static AppDriver registerAndLogIn(String phone) {
		// Starting Land by name after registering gives the login form; the password matches the
		// one the serverLogin checks use.
		AppDriver phoneApp = register(phone, "abc123").start("com.syvavel.Land");
		return phoneApp.type("land_phone", phone).type("land_password", "abc123").click("land_login_button");
	}

	/** What the server stand-in answers a phone login with (its stored profile). */
	static JSONObject serverLogin(String phone, String password) throws Exception {
		// responseNo is "0" on success and "-1" for a wrong password, as the tests below expect,
		// and the profile fields come with it.
		return get("/CurriculumPro/LoginController?action=phoneNumLogin&url=/consumer/login/" + phone + "&pwd=" + password);
	}

	static JSONObject get(String path) throws Exception {
		try (InputStream in = new URL(System.getProperty("biaoge.server.url") + path).openStream()) {
			// \A matches only at the start of input, so the Scanner returns the whole body as one
			// token; an empty body makes next throw NoSuchElementException.
			return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		}
	}

	static String text(AppDriver phone, String id) {
		return ((TextView) phone.find(id)).getText().toString();
	}

	static String toast() {
		// String.valueOf yields "null" when there is no toast, so a failed comparison prints a
		// readable value.
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registerWithCodeAndProfileCreatesTheAccount() throws Exception {
		AppDriver phone = register("13700000001", "abc123");
		assertEquals(MainActivity.class, phone.current().getClass());
		JSONObject user = serverLogin("13700000001", "abc123");
		assertEquals("0", user.getString("responseNo"));
		assertEquals("小明", user.getString("F_user_nickname"));
		assertEquals("北大", user.getString("F_user_school"));
		// Tapping boy must reach the server as this gender value.
		assertEquals("男", user.getString("F_gender"));
	}

	@Test
	public void loginRefusesWrongPasswordThenLogsInAndSavesTheAccount() {
		// The password holds a plus sign, which must reach the server unchanged for the later
		// correct login to pass.
		AppDriver phone = register("13700000002", "abc+123").start("com.syvavel.Land");
		phone.type("land_phone", "13700000002").type("land_password", "abc999").click("land_login_button");
		assertEquals("帐号或密码错误", toast());
		assertEquals(Land.class, phone.current().getClass());
		phone.type("land_password", "abc+123").click("land_login_button");
		assertEquals(MainActivity.class, phone.current().getClass());
		// startYear is 1 after a login and 0 for a guest (see guestEntersMainScreen), which is how
		// these tests tell logged-in state.
		assertEquals(1, SuperScheduleApplication.getInstance().startYear);
		assertEquals("13700000002", AccountDao.getLastAccount().getUserName());
		// The saved account is flagged for automatic login, which the later-launch test depends
		// on.
		assertEquals(1, AccountDao.getLastAccount().getAutoLogin());
	}

	@Test
	public void laterLaunchLogsInWithSavedAccountAndDownloadsCourses() throws Exception {
		AppDriver phone = registerAndLogIn("13700000003");
		// Scanning the shared QR adds the courses that must come back after the restart.
		ShareQrTest.scan(phone, ShareQrTest.COURSES);
		// leaving from the Me tab sends the course file with the logout
		phone.click("lay4").click("Me1_ExitButton").click("bt_confirm");
		// dburl names where the server keeps the uploaded course file.
		assertFalse(serverLogin("13700000003", "abc123").getString("dburl").isEmpty());
		File courses = new File(AppDirs.courseDir + "/13700000003/user.cse");
		// No local file exists here, so contents found after the restart can only have come from
		// the download at launch.
		assertFalse(courses.exists());
		// No credentials are typed: reaching MainActivity shows the saved auto-login account was
		// used.
		phone.restart();
		assertEquals(MainActivity.class, phone.current().getClass());
		assertTrue(new String(java.nio.file.Files.readAllBytes(courses.toPath()), "UTF-8").contains("计算机网络"));
	}

	@Test
	public void forgotTabResetsPasswordOldOneFails() {
		AppDriver phone = register("13700000004", "abc123").start("com.syvavel.Land");
		// On the forgot tab the login button requests the reset code for the typed number.
		phone.click("land_forget_tab").type("land_phone", "13700000004").click("land_login_button");
		phone.type("land_code_input", StubServer.running.smsCode("13700000004")).type("land_new_password", "xyz789")
				.click("land_reset_button");
		assertEquals("修改成功", toast());
		phone.type("land_phone", "13700000004").type("land_password", "abc123").click("land_login_button");
		// The old password is refused after the reset and the new one gets in.
		assertEquals("帐号或密码错误", toast());
		phone.type("land_password", "xyz789").click("land_login_button");
		assertEquals(MainActivity.class, phone.current().getClass());
	}

	@Test
	public void findPasswordScreensResetPassword() throws Exception {
		// The three screens advance on phone, code, then new password.
		AppDriver phone = register("13700000005", "abc123").start("com.syvavel.FindPassword1");
		phone.type("Find1_editphone", "13700000005").click("Find1_OKButton");
		assertEquals(FindPassword2.class, phone.current().getClass());
		// Typing the right code moves to FindPassword3 with no button press.
		phone.type("Find2_editIdentify", StubServer.running.smsCode("13700000005"));
		assertEquals(FindPassword3.class, phone.current().getClass());
		phone.type("Find3_newpassword", "new456").type("Find3_newpassword1", "new456").click("Find3_OKButton");
		assertEquals(Land.class, phone.current().getClass());
		assertEquals("-1", serverLogin("13700000005", "abc123").getString("responseNo"));
		assertEquals("0", serverLogin("13700000005", "new456").getString("responseNo"));
	}

	@Test
	public void thirdPartyButtonsLogInThroughTheServer() {
		// Each row pairs a button id with the nickname prefix the server gives that platform's
		// users.
		String[][] platforms = { { "land_qq", "QQ用户" }, { "land_weixin", "微信用户" }, { "land_sina", "微博用户" } };
		// A single driver without launch: each pass starts Land by name and logs in, so the three
		// platforms run in turn on one app.
		AppDriver phone = new AppDriver(false);
		for (String[] platform : platforms) {
			phone.start("com.syvavel.Land").click(platform[0]);
			assertEquals(MainActivity.class, phone.current().getClass());
			SuperScheduleApplication app = SuperScheduleApplication.getInstance();
			assertTrue(app.nickname, app.nickname.startsWith(platform[1]));
			assertEquals(1, app.startYear);
			// the platform's picture went up with the login and comes back as the avatar
			assertTrue(app.termName, app.termName.contains("/CurriculumPro/upload/"));
		}
	}

	@Test
	public void guestEntersMainScreenWithoutAccount() {
		AppDriver phone = land().click("land_guest");
		assertEquals(MainActivity.class, phone.current().getClass());
		// startYear 0 marks the guest, and the personal page then asks to log in first.
		assertEquals(0, SuperScheduleApplication.getInstance().startYear);
		phone.click("lay4").click("Me1_show");
		assertEquals("还没有登录，是否先登录？", text(phone, "txt_title"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // draws as a phone does: a recycled bitmap on the screen fails
	public void avatarIsUploadedThenProfileEditIsSavedAndSwitchAccountLogsOut() throws Exception {
		AppDriver phone = registerAndLogIn("13700000006").click("lay4").click("Me1_show");
		// a picture in the phone's camera roll
		new File(AppDirs.dcimDir).mkdirs();
		try (FileOutputStream out = new FileOutputStream(AppDirs.dcimDir + "/roll.png")) {
			// A blank 40x40 ARGB PNG is enough to appear in the picker and upload.
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		phone.click("Me2_cameraButton");
		assertEquals(CameraChoose.class, phone.current().getClass());
		// Picking grid item 1 and saving uploads it and returns to Me2 with the success toast.
		phone.item("grid", 1).click("Camera_SaveButton");
		assertEquals(Me2.class, phone.current().getClass());
		assertEquals("上传成功", toast());
		String avatar = serverLogin("13700000006", "abc123").getString("F_avatar_url");
		try (InputStream in = new URL(avatar).openStream()) {
			// The avatar URL the server stored must serve at least one byte, so the upload reached
			// it.
			assertTrue(in.read() >= 0);
		}
		// with the avatar shown, the profile is saved and the account switched
		phone.type("Me2_nickname", "大明").type("Me2_email", "dm@example.com").type("Me2_school", "清华")
				.type("Me2_class", "三班").click("Me2_swith_left").click("Me2_backButton");
		assertEquals("大明 ", text(phone, "Me1_Nickname"));
		JSONObject user = serverLogin("13700000006", "abc123");
		assertEquals("大明", user.getString("F_user_nickname"));
		assertEquals("dm@example.com", user.getString("F_user_email"));
		assertEquals("清华", user.getString("F_user_school"));
		assertEquals("三班", user.getString("F_user_grade"));
		// Me2_swith_left changes the stored gender from the one given at registration to this
		// value.
		assertEquals("女", user.getString("F_gender"));
		phone.click("Me1_show").click("Me2_ChangeButton");
		// Changing account logs out: back on Land with startYear reset to 0.
		assertEquals(Land.class, phone.current().getClass());
		assertEquals(0, SuperScheduleApplication.getInstance().startYear);
	}

	@Test
	public void backgroundChoiceIsSavedForMainScreen() {
		AppDriver phone = land().click("land_guest");
		phone.click("lay4").click("ll_Me1_ChangeBackground");
		assertEquals(BackgroundChoose.class, phone.current().getClass());
		phone.item("Background_grid", 1).click("Background_SaveButton");
		assertEquals(MainActivity.class, phone.current().getClass());
		// The choice is stored as index 1 under backpath1 in the ClassTableTestVersion
		// preferences; -1 means nothing was saved.
		assertEquals(1, phone.app.getSharedPreferences("ClassTableTestVersion", Context.MODE_PRIVATE).getInt("backpath1", -1));
	}

	@Test
	public void aboutOpensAndCloses() {
		AppDriver phone = land().click("land_guest");
		phone.click("lay4").click("Me1_DealShow");
		assertEquals(meabout.class, phone.current().getClass());
		phone.click("About_backButton");
		assertEquals(MainActivity.class, phone.current().getClass());
	}
	static String wrong(String code) {
		// Always differs from the given code: "0000" maps to "1111", and every other code maps to
		// "0000".
		return code.equals("0000") ? "1111" : "0000";
	}

	@Test
	public void registerRefusesWrongCodeShortPasswordEmptyProfileAndTakenPhone() {
		AppDriver phone = land();
		phone.click("land_register_tab").type("land_phone", "13700000011").click("land_get_code");
		String code = StubServer.running.smsCode("13700000011");
		// A wrong code is refused as it is typed, and the register button then asks for the phone
		// to be verified first.
		phone.type("land_confirm", wrong(code));
		assertEquals("验证码错误", toast());
		phone.type("land_password", "abc123").click("land_login_button");
		assertEquals("请先验证手机号", toast());
		phone.type("land_confirm", code).type("land_password", "abc").click("land_login_button");
		// A three-letter password fails the six-character rule even after the code is accepted.
		assertEquals("密码为数字和大小写字母,且至少为6位", toast());
		phone.type("land_password", "abc123").click("land_login_button").click("save");
		assertEquals("请填写完整信息", toast());
		// An incomplete profile keeps MeSet open; completing it creates the account, so
		// registering the same number again is refused as taken.
		assertEquals(MeSet.class, phone.current().getClass());
		phone.type("nickname", "小明").type("school", "北大").click("girl").click("save");
		phone.start("com.syvavel.Land").click("land_register_tab").type("land_phone", "13700000011")
				.click("land_get_code");
		assertEquals("该手机号已被注册", toast());
	}

	@Test
	public void resetRefusesUnknownPhoneWrongCodeAndBadNewPassword() {
		AppDriver phone = register("13700000012", "abc123").start("com.syvavel.Land");
		// A number with no account is refused on the forgot tab.
		phone.click("land_forget_tab").type("land_phone", "13700000099").click("land_login_button");
		assertEquals("手机号未注册", toast());
		phone.start("com.syvavel.FindPassword1").type("Find1_editphone", "13700000012");
		String base = com.dralatro.net.ServerConfig.baseUrl;
		// Nothing is expected to answer on port 1 of the loopback, so the request fails.
		// settle(3000) gives the failure time to reach the toast, and finally restores baseUrl so
		// later requests reach the stub again.
		com.dralatro.net.ServerConfig.baseUrl = "http://127.0.0.1:1";
		try {
			phone.click("Find1_OKButton").settle(3000);
		} finally {
			com.dralatro.net.ServerConfig.baseUrl = base;
		}
		assertEquals("连接超时", toast());
		assertEquals(FindPassword1.class, phone.current().getClass());
		// With baseUrl restored, OK sends the code for the number still typed.
		phone.click("Find1_OKButton");
		String code = StubServer.running.smsCode("13700000012");
		phone.type("Find2_editIdentify", wrong(code));
		assertEquals("验证码输入错误", toast());
		phone.type("Find2_editIdentify", code);
		// A mismatched pair and then a five-character pair are both refused, and the screen stays
		// on FindPassword3.
		phone.type("Find3_newpassword", "new456").type("Find3_newpassword1", "new457").click("Find3_OKButton");
		assertEquals("密码输入不一致", toast());
		phone.type("Find3_newpassword", "new45").type("Find3_newpassword1", "new45").click("Find3_OKButton");
		assertEquals("密码长度小于6位", toast());
		assertEquals(FindPassword3.class, phone.current().getClass());
	}

	@Test
	public void loginWithoutNetworkSaysSo() {
		AppDriver phone = land();
		// Clearing the active network makes the login attempt see no connection.
		org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager) phone.app
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		phone.type("land_phone", "13700000013").type("land_password", "abc123").click("land_login_button");
		assertEquals("没有网络", toast());
		assertEquals(Land.class, phone.current().getClass());
	}
}
