/*
 * Drives the explore tab's two games through AppDriver and checks the screens, texts and toasts
 * they show. Each test enters as a guest through explore(), then acts by view id. answer() reads
 * the winning side from the live select screen, so a test can set the score exactly. The face
 * tests depend on ShadowFaceDetector's static faces and delay, which keep their values across
 * tests in one JVM. So each face test sets them before a search, and puts delay back to 0 after
 * joining the detection thread. Pictures are written to external storage before the screen that
 * lists or reads them opens.
 */
package cn.dorvemex.biaoge.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.widget.TextView;

import com.dralatro.AlarmClock.ui.ChooseAlarmPicActivity2;
import com.dralatro.config.AppDirs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

import cn.dorvemex.biaoge.AppDriver;
import cn.dorvemex.biaoge.AppTestRunner;
import cn.dorvemex.biaoge.ShadowFaceDetector;

/** The two games on the explore tab: the 男神女神 pick-the-face game and the face test (测测你是什么婊). */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowFaceDetector.class)
@LazyApplication(LazyLoad.ON)
public class GameJobsTest {

	/** Guest entry, then the explore tab. */
	private static AppDriver explore() {
		// Clicks land_guest on the login screen, then lay3, which the tests take to be the explore
		// tab.
		return new AppDriver(false).start("com.syvavel.Land").click("land_guest").click("lay3");
	}

	private static String text(AppDriver phone, String id) {
		// The cast is unchecked, so an id naming a view that is not a TextView throws
		// ClassCastException.
		return ((TextView) phone.find(id)).getText().toString();
	}

	/** Answers one round: the side that wins (tu1 or tu2), or the other one. */
	private static void answer(AppDriver phone, boolean right) {
		Nanshennvshenselect game = (Nanshennvshenselect) phone.current();
		// Clicks the winning side exactly when right is true. With correctSide 1, right picks tu1
		// and wrong picks tu2; with any other value the two choices swap.
		phone.click((game.correctSide == 1) == right ? "tu1" : "tu2");
	}

	/** A narrow, tall picture on the phone's camera roll, as its camera app leaves it. */
	private static File photo(File file) throws IOException {
		// The parent directory is created first, since FileOutputStream fails when it is absent.
		file.getParentFile().mkdirs();
		// 150 by 400 pixels in one skin-like tone; ShadowFaceDetector ignores the pixels, so only
		// the file's presence and shape matter.
		Bitmap bm = Bitmap.createBitmap(150, 400, Bitmap.Config.ARGB_8888);
		bm.eraseColor(Color.rgb(230, 190, 170));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	@Test
	public void pickTheFaceGameScoresTenRoundsShowsTheResultAndSharesIt() {
		AppDriver phone = explore().click("mv_pk_button_id").click("nvshensel").click("nannvstart");
		assertEquals("谁是你的梦中女神？", text(phone, "nirenwei"));
		// Rounds 1 to 7 are answered right and 8 to 10 wrong, so the end screen must report 7.
		for (int round = 1; round <= 10; round++) {
			assertEquals("第" + round + "关", text(phone, "whichguan"));
			answer(phone, round <= 7);
		}
		assertEquals(Nanshennvshenend.class, phone.current().getClass());
		assertEquals("你通过了7关！", text(phone, "tvendscore"));
		// Running the looper lets the end screen move on to the detail screen by itself.
		phone.settle();
		assertEquals(Nanshennvshenresultdetail.class, phone.current().getClass());
		assertEquals("恭喜你成功通过7关，这么贼的眼光，你平时没少去拈花野草喔~", text(phone, "tvresult"));

		phone.click("btfenxiang");
		assertTrue(phone.texts().contains("text: 朋友圈"));
		// Row 3 of the share grid must save a screenshot and ask for the WeChat timeline activity,
		// which this phone lacks, so AppDriver records it in missing.
		phone.item("gv_share", 3);
		assertTrue(new File(AppDirs.screenshotDir, "Nanshennvshen.png").length() > 0);
		assertTrue(phone.missing.contains("com.tencent.mm.ui.tools.ShareToTimeLineUI"));

		phone.click("btagain");
		assertEquals(Nanshennvshen.class, phone.current().getClass());
	}

	@Test
	public void faceTestSendsAFacelessPictureBackAndShowsTheResultOfOneWithAFace() throws Exception {
		photo(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/me.jpg"));
		AppDriver phone = explore().click("test_biao_button_id");
		assertEquals(Cebiao.class, phone.current().getClass());

		// With no face found, confirming must send the picture back to Cebiao with a toast instead
		// of opening the result.
		ShadowFaceDetector.faces = 0;
		phone.click("ivcetupian").item("grid_images", 0).click("bt_confirm").settle(4000);
		assertEquals(Cebiao.class, phone.current().getClass());
		assertEquals("图中没有检测出人脸，请重新拍照或者选图", ShadowToast.getTextOfLatestToast());

		// a slow phone: finding the face outlasts the result's delay, and the result waits for it
		ShadowFaceDetector.faces = 1;
		ShadowFaceDetector.delay = 3000;
		phone.click("ivcetupian").item("grid_images", 0).click("bt_confirm").settle(4000);
		((Ceing) phone.current()).detectThread.join();
		// The join above lets the slow search finish before delay is cleared; clearing it keeps
		// later searches in this JVM quick.
		ShadowFaceDetector.delay = 0;
		phone.settle(1000);
		assertEquals(Ceresult.class, phone.current().getClass());
		assertEquals("恭喜您，测试成功！", ShadowToast.getTextOfLatestToast());
		Ceresult result = (Ceresult) phone.current();
		// randomIndex is static, so it holds the index behind the result now shown; the same index
		// picks header, caption and body text.
		int i = Ceresult.randomIndex;
		assertEquals(result.headerChars[i] + result.captionChars[i] + "婊",
				text(phone, "tv2") + text(phone, "tv1") + text(phone, "tv3"));
		phone.click("ceresult_handle");
		assertEquals(result.bodyTexts[i], text(phone, "tvbiaodetail"));

		// Row 0 of the share grid asks for the QQ share activity, which is likewise missing on
		// this phone.
		phone.click("btfenxiang").item("gv_share", 0);
		assertTrue(new File(AppDirs.screenshotDir, "Cebiao.png").length() > 0);
		assertTrue(phone.missing.contains("com.tencent.mobileqq.activity.JumpActivity"));
		phone.click("btagain");
		assertEquals(Cebiao.class, phone.current().getClass());
	}

	@Test
	public void tenRoundsEndTheGameAndTheScoreChoosesTheText() {
		AppDriver phone = explore().click("mv_pk_button_id").click("nannvstart");
		assertEquals("谁是你的梦中女神？", text(phone, "nirenwei"));
		// Nine wrong answers keep the game on the select screen; only the tenth answer ends it.
		for (int round = 1; round <= 9; round++) {
			answer(phone, false);
		}
		assertEquals(Nanshennvshenselect.class, phone.current().getClass());
		assertEquals("第10关", text(phone, "whichguan"));
		answer(phone, false);
		assertEquals("你通过了0关！", text(phone, "tvendscore"));
		phone.settle();
		// A score of 0 picks this text and a score of 10 picks the one checked below, so the
		// result text follows the score.
		assertEquals("怎么1关都没有通过啊亲，你究竟长没长眼神儿啊？快回家滴滴眼药水吧！", text(phone, "tvresult"));

		// A new game starts again at round 1, so ten right answers give 10.
		phone.click("btagain").click("nannvstart");
		for (int round = 1; round <= 10; round++) {
			answer(phone, true);
		}
		assertEquals("你通过了10关！", text(phone, "tvendscore"));
		phone.settle();
		assertEquals("哇塞！你的眼光太精准了，答对了10关，选美达人就是你了！", text(phone, "tvresult"));
	}

	@Test
	public void leavingTheGameAsksFirst() {
		AppDriver phone = explore().click("mv_pk_button_id").click("nannvstart");
		answer(phone, true);
		// Back after one right answer opens the quit dialog; cancelling must leave the game at
		// round 2.
		phone.back();
		assertTrue(phone.texts().contains("txt_title: 是否退出大比拼？"));
		phone.click("bt_cancel");
		assertEquals(Nanshennvshenselect.class, phone.current().getClass());
		assertEquals("第2关", text(phone, "whichguan"));
		phone.back().click("bt_confirm");
		assertEquals(Nanshennvshen.class, phone.current().getClass());
	}

	@Test
	public void facePictureMustBeChosenAndAPhotoTakenGoesToTheSecondResult() throws Exception {
		AppDriver phone = explore().click("test_biao_button_id");
		phone.click("ivcetupian");
		assertEquals(ChooseAlarmPicActivity2.class, phone.current().getClass());
		phone.click("bt_confirm");
		// Confirming with nothing selected keeps the picker open and shows a toast.
		assertEquals("请先选择照片", ShadowToast.getTextOfLatestToast());
		phone.back();
		assertEquals(Cebiao.class, phone.current().getClass());

		// the camera app (none on this phone) answers the request: cancelled, then a photo in /sdcard/000.jpg
		phone.click("ivcexiangji");
		Activity cebiao = phone.current();
		// 702 is the request code the test expects Cebiao to use for the camera; a cancelled
		// result must leave the screen as it was.
		shadowOf(cebiao).callOnActivityResult(702, Activity.RESULT_CANCELED, null);
		phone.settle();
		assertEquals(Cebiao.class, phone.current().getClass());
		// a camera app that answers RESULT_OK but saved no photo: back to the test's start
		new File(Environment.getExternalStorageDirectory(), "000.jpg").delete();
		shadowOf(cebiao).callOnActivityResult(702, Activity.RESULT_OK, null);
		phone.settle().settle();
		assertEquals(Cebiao.class, phone.current().getClass());
		assertEquals("图中没有检测出人脸，请重新拍照或者选图", ShadowToast.getTextOfLatestToast());
		// Fetches the Cebiao shown now, which need not be the earlier object, so the next result
		// reaches the screen on top.
		cebiao = phone.current();
		photo(new File(Environment.getExternalStorageDirectory(), "000.jpg"));
		ShadowFaceDetector.faces = 1;
		ShadowFaceDetector.delay = 3000;
		shadowOf(cebiao).callOnActivityResult(702, Activity.RESULT_OK, null);
		phone.settle().settle(4000);
		((Ceing2) phone.current()).detectThread.join();
		ShadowFaceDetector.delay = 0;
		phone.settle(1000);
		// A camera photo leads to Ceresult2, not to the Ceresult that a picked picture opens.
		assertEquals(Ceresult2.class, phone.current().getClass());
		assertEquals("婊", text(phone, "tv3"));
		phone.click("ceresult_handle");
		assertTrue(text(phone, "tvbiaodetail").length() > 0);
		phone.click("Me2_backButton");
		assertEquals(Cebiao.class, phone.current().getClass());
	}
}
