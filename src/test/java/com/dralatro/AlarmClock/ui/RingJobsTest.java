/*
 * Drives the ring features from the guide, signed in through Land's QQ button, onto the ring tab:
 * recording sound and video rings, describing and storing them, sharing them to the square and
 * browsing the library. Each check looks in three places: the library screen's list, the square as
 * served as JSON at biaoge.server.url, and the mediadatas table of LocalMedia.db under
 * user/default. The recordSound helper leaves the phone back on the ring tab, so tests can chain
 * recordings before opening the library. Recordings held for 3500 ms pass the minimum length that
 * the 800 ms test shows being refused.
 */
package com.dralatro.AlarmClock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.TextView;
import android.widget.VideoView;

import com.dralatro.AlarmClock.Adpater.MediaItem;
import com.dralatro.config.AppDirs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import cn.dorvemex.biaoge.AppDriver;
import cn.dorvemex.biaoge.AppTestRunner;
import cn.dorvemex.biaoge.R;

/** The ring jobs: library, ring square, recording a sound or a video ring and sharing it. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class RingJobsTest {

	/** Past the guide, signed in with QQ on Land, on the ring tab. */
	private static AppDriver onRingTab() {
		AppDriver phone = new AppDriver(false).launch();
		phone.swipe("whatsnew_viewpager").swipe("whatsnew_viewpager");
		// lay2 is the ring tab once Land has handed over to the main screen.
		return phone.click("land_qq").click("lay2");
	}

	/** From the ring tab: a sound of about 3 s, described and stored (shared or not); back on the ring tab. */
	private static void recordSound(AppDriver phone, String description, boolean share) {
		// 3.5 s is long enough to pass the refusal of short recordings that
		// recordingsUnderTwoSecondsAreRefused shows; the hold ends on the describe screen.
		phone.click("setring").click("SoundRecoding").hold("iv_mask_id", 3500);
		phone.type("soundDescribe", description);
		if (share) {
			phone.click("soundShareToSquare");
		}
		// Storing leaves the customise screen, and back returns to the ring tab so the next call
		// can start from setring.
		phone.click("soundStore").back();
	}

	/** The ring with this description on the server stand-in's square, or null. */
	private static JSONObject onSquare(String description) throws Exception {
		// Fetches the whole square on each call and matches by exact description; a missing ring
		// gives null, which the unshared and offline tests assert.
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

	/** The rows of the signed-in user's ring table with this description. */
	private static int storedRings(String description) {
		// Opened read-only and closed after the cursor, so the count is a snapshot of what the app
		// wrote and the app keeps its own handle.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(AppDirs.rootDir + "/superSchedule/user/default/LocalMedia.db", null,
				SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = db.rawQuery("SELECT _id FROM mediadatas WHERE mediadesp=?", new String[] { description })) {
			return c.getCount();
		} finally {
			db.close();
		}
	}

	private static MediaItem last(LocalMediaActivity library) {
		// Newly stored or downloaded rings are expected at the end of the list, so this picks the
		// most recent one.
		return library.mediaItems.get(library.mediaItems.size() - 1);
	}

	@Test
	public void ringLibraryFromTheAlarmEditorPlaysAndDeletesOnlyOwnRings() {
		AppDriver phone = onRingTab();
		recordSound(phone, "我的起床声", false);
		recordSound(phone, "第二个", false);
		phone.click("addring").click("RelativeLayout3");
		LocalMediaActivity library = (LocalMediaActivity) phone.current();
		// Two rows come before the two recordings, which sit at positions 2 and 3.
		assertEquals(4, library.listView.getCount());
		assertTrue(phone.texts().contains("Music_Content: 鹿晗的起床歌"));
		assertTrue(phone.texts().contains("Music_Content: 我的起床声"));

		phone.click("MusicPic").click("fl_moviepreview");
		ShadowVideoView video = shadowOf((VideoView) phone.find("SharedMusicPreView"));
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		assertEquals(AppDirs.videoDir + "/default1.mp4", video.getVideoPath());
		phone.back();

		// Row 0 is one of the rings that come with the app: swiping it only shows the refusal
		// toast and the count stays 4.
		phone.swipeRow("MyMusicList", 0);
		assertEquals("禁止删除默认铃声!", ShadowToast.getTextOfLatestToast());
		assertEquals(4, library.listView.getCount());

		File sound = new File(library.mediaItems.get(2).mediaPath);
		assertTrue(sound.exists());
		String second = new File(library.mediaItems.get(3).mediaPath).getName();
		// the chosen ring stays chosen when a row above it is deleted
		phone.click("ll_isUsed", 3).swipeRow("MyMusicList", 2);
		assertEquals(3, library.listView.getCount());
		// A delete removes both the recorded file and its database row.
		assertFalse(sound.exists());
		assertEquals(0, storedRings("我的起床声"));
		phone.click("MyMusicOk");
		assertEquals(second, ((TextView) phone.find("RingMusicName")).getText().toString());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi") // the library's five rows all shown
	public void ringSquareListsSharedRingsCountsLikesAndDownloadsIntoTheLibrary() throws Exception {
		AppDriver phone = onRingTab();
		recordSound(phone, "广场上的另一个铃声", true);
		recordSound(phone, "广场上的铃声", true);
		assertNotNull(onSquare("广场上的铃声"));
		phone.click("addring").click("RelativeLayout3").click("MyMusicSquare");
		assertEquals(OnlineMediaActivity.class, phone.current().getClass());
		assertTrue(phone.texts().contains("music_content: 广场上的铃声"));

		// row 0 of several: the count shows on the liked row
		TextView likes = (TextView) phone.find("lay1").findViewById(R.id.fratext);
		phone.click("lay1");
		assertEquals("1", onSquare("广场上的铃声").getString("beliked"));
		assertEquals("1", likes.getText().toString());
		// A second tap undoes the like, taking both the server count and the label back to 0.
		phone.click("lay1");
		assertEquals("0", onSquare("广场上的铃声").getString("beliked"));
		assertEquals("0", likes.getText().toString());

		// One download raises the square's count to 1 and adds a fifth library row.
		phone.click("lay2");
		assertEquals("1", onSquare("广场上的铃声").getString("download"));
		phone.click("backMyMusic");
		LocalMediaActivity library = (LocalMediaActivity) phone.current();
		assertEquals(5, library.listView.getCount());
		File recorded = new File(library.mediaItems.get(3).mediaPath);
		File downloaded = new File(last(library).mediaPath);
		assertEquals("广场上的铃声", last(library).mediaDesp);
		// The download is compared by size with the recording at position 3, the one shared as
		// 广场上的铃声.
		assertEquals(recorded.length(), downloaded.length());
		// Two rows carry this description: the stored recording and its downloaded copy.
		assertEquals(2, storedRings("广场上的铃声"));

		phone.click("MusicPic", 4).click("fl_moviepreview");
		ShadowMediaPlayer player = shadowOf((MediaPlayer) ReflectionHelpers.getField(phone.current(), "mediaPlayer"));
		// The shadow player runs the preview to its end, and its source must be the downloaded
		// file, not the recording.
		assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, player.getState());
		assertEquals(DataSource.toDataSource(downloaded.getPath()), player.getDataSource());
	}

	@Test
	public void recordSoundRingWithDescriptionAndCoverIsStoredInTheLibrary() throws Exception {
		// a photo in the phone's camera folder, for the cover
		File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		// The camera folder is created so the cover picker has a photo to list.
		camera.mkdirs();
		File photo = new File(camera, "IMG_20240101_070000.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// A small blank 64 by 48 JPEG is enough to be listed as a photo.
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		AppDriver phone = onRingTab();
		phone.click("setring").click("SoundRecoding").hold("iv_mask_id", 3500);
		assertEquals(ShareSoundActivity.class, phone.current().getClass());
		phone.type("soundDescribe", "早起的鸟儿");
		// The hint counts what is left of the 30-character limit: 5 characters typed, 25 left.
		assertTrue(phone.texts().contains("soundHint: 25"));
		phone.click("ChooseAlarmPic").item("grid_images", 1).click("bt_confirm");
		phone.click("soundStore");
		assertEquals(CustomiseRingActivity.class, phone.current().getClass());
		// Stored without sharing: nothing on the square, one local row.
		assertNull(onSquare("早起的鸟儿"));
		assertEquals(1, storedRings("早起的鸟儿"));

		phone.back().click("addring").click("RelativeLayout3");
		MediaItem ring = last((LocalMediaActivity) phone.current());
		assertEquals("早起的鸟儿", ring.mediaDesp);
		assertEquals(photo.getAbsolutePath(), ring.mediaBgPath);
		assertTrue(ring.mediaPath.endsWith("/LocalMediaDir/mysound.mp3"));
		assertTrue(new File(ring.mediaPath).length() > 0);
	}

	@Test
	public void recordVideoRingStoresAndSharesItWithItsFirstFrameAsCover() throws Exception {
		AppDriver phone = onRingTab();
		phone.click("setring").click("VideoRecording").hold("StartVedioRecord", 3500);
		assertEquals(ShareVideoActivity.class, phone.current().getClass());
		phone.type("videoDescribe", "清晨的操场").click("shareToSquare").click("videoStore");
		// Sharing and storing together end with the success toast.
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

		JSONObject shared = onSquare("清晨的操场");
		// The shared entry carries two media files, the first being the PNG frame used as cover.
		assertEquals(2, shared.getJSONArray("mediafile").length());
		assertTrue(shared.getJSONArray("mediafile").getString(0).endsWith("myvideo0.png"));
		assertEquals(1, storedRings("清晨的操场"));
		phone.back().click("addring").click("RelativeLayout3");
		MediaItem ring = last((LocalMediaActivity) phone.current());
		assertEquals("清晨的操场", ring.mediaDesp);
		assertTrue(ring.mediaPath.endsWith("/LocalMediaDir/myvideo0.mp4"));
		// The cover path points at a written, non-empty file.
		assertTrue(new File(ring.mediaBgPath).length() > 0);
	}

	@Test
	public void recordingsUnderTwoSecondsAreRefused() {
		AppDriver phone = onRingTab();
		phone.click("setring").click("SoundRecoding").hold("iv_mask_id", 800);
		CustomiseRingActivity customise = (CustomiseRingActivity) phone.current();
		assertEquals("录制时间太短请重新录制", ShadowToast.getTextOfLatestToast());
		// After a refused recording no sound file is left behind; the video recorder below behaves
		// the same.
		assertFalse(customise.soundFile.exists());

		phone.click("backmusic").click("setring").click("VideoRecording").hold("StartVedioRecord", 800);
		VideoRecordActivity video = (VideoRecordActivity) phone.current();
		assertEquals("录制时间太短请重新录制", ShadowToast.getTextOfLatestToast());
		assertFalse(video.videoFile.exists());
	}

	@Test
	public void descriptionIsCutAtThirtyAndSharingNeedsTheNetwork() throws Exception {
		AppDriver phone = onRingTab();
		phone.click("setring").click("SoundRecoding").hold("iv_mask_id", 3500);
		phone.type("soundDescribe", "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十多出来的字");
		// The typed text is 35 characters; the field keeps the first 30 and the hint falls to 0.
		assertEquals(30, ((ShareSoundActivity) phone.current()).descriptionEdit.length());
		assertTrue(phone.texts().contains("soundHint: 0"));

		// With no active network info, the share step finds no network.
		shadowOf((ConnectivityManager) phone.app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		phone.click("soundShareToSquare").click("soundStore");
		assertEquals("没有网络", ShadowToast.getTextOfLatestToast());
		// The refused share keeps the phone on the describe screen, and the square never gets the
		// 30-character description.
		assertEquals(ShareSoundActivity.class, phone.current().getClass());
		assertNull(onSquare("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十"));
	}
}
