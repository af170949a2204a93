/*
 * Drives the menu's share, QR-creation and QR-scan items from the guide onward as a guest, through
 * AppDriver. Timetables are fed in by handing the scanner a generated QR picture of a course
 * string, and read back by reading MainActivity's private table through reflection and calling
 * encodeCourses. COURSES follows the course-file layout given in TimetableRulesTest: after 开始 and
 * two digits, each cell is a two-digit length, a one-digit day, a two-digit period, the name and
 * two trailing digits. Example: 07102语文05 is length 07, day 1, period 02, name 语文 and 05, where 7
 * counts the 1+2+2+2 characters after the length field.
 */
package cn.dorvemex.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;

import com.android.zxing.activity.CaptureActivity;
import com.android.zxing.activity.QRCodeActivity;
import com.dralatro.config.AppDirs;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

import cn.dorvemex.biaoge.AppDriver;
import cn.dorvemex.biaoge.AppTestRunner;
import cn.dorvemex.biaoge.ui.MainActivity;
import cn.dorvemex.biaoge.ui.TableView;

@RunWith(AppTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ShareQrTest {

	// 语文 in column 1, rows 2 and 3; 英语课 in column 0, row 4; 计算机网络 in column 6, row 9
	public static final String COURSES = "开始01" + "07102语文05" + "07103语文05" + "08004英语课03" + "10609计算机网络07" + "#";

	/** From the guide to the timetable without an account ("随便看看"). */
	static AppDriver timetable() {
		// Stops on MainActivity without choosing a tab, which is all the menu items need.
		AppDriver phone = new AppDriver(false).launch();
		phone.swipe("whatsnew_viewpager").swipe("whatsnew_viewpager").click("land_guest");
		assertEquals(MainActivity.class, phone.current().getClass());
		return phone;
	}

	/** The menu's scan item, with the camera seeing a QR code of text. */
	public static void scan(AppDriver phone, String text) throws Exception {
		phone.click("menu").click("qr_scanner");
		assertEquals(CaptureActivity.class, phone.current().getClass());
		// The UTF-8 hint lets the Chinese names survive in the code's bytes; the create test
		// decodes with the same hint.
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400, hints);
		BufferedImage picture = new BufferedImage(400, 400, BufferedImage.TYPE_BYTE_GRAY);
		for (int y = 0; y < 400; y++) {
			for (int x = 0; x < 400; x++) {
				// Set modules become black and the rest white, on a grey image the size of the 400
				// by 400 matrix.
				picture.setRGB(x, y, code.get(x, y) ? 0 : 0xffffff);
			}
		}
		phone.scan(picture);
	}

	public static TableView table(AppDriver phone) throws Exception {
		// The table is read from MainActivity's private courseTable field, so the current activity
		// must be a MainActivity or the read fails.
		java.lang.reflect.Field f = MainActivity.class.getDeclaredField("courseTable");
		f.setAccessible(true);
		return (TableView) f.get(phone.current());
	}

	@Test
	public void shareSavesTheTimetablePictureAndSendsIt() {
		AppDriver phone = timetable();
		File picture = new File(AppDirs.screenshotDir, "kechengbiaoge.png");
		// Removing any earlier picture first means a non-zero length afterwards can only come from
		// this share.
		picture.delete();
		phone.click("menu").click("table_share");
		assertTrue(picture.length() > 0);
		assertTrue(phone.texts().contains("text: 微信"));
		// the grid entry names another app (WeChat), which the phone is asked to start
		GridView grid = (GridView) phone.find("gv_share");
		// Position 2 of the share grid is the entry whose intent is checked below: ACTION_SEND to
		// that app's component, with the saved picture as EXTRA_STREAM.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		Intent sent = shadowOf(phone.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("com.tencent.mm.ui.tools.ShareImgUI", sent.getComponent().getClassName());
		assertEquals(Uri.fromFile(picture), sent.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void createQrShowsTheTimetablesCode() throws Exception {
		AppDriver phone = timetable();
		scan(phone, COURSES);
		// Reads the table's own encoding after the scan, so the code shown must match the table as
		// loaded, not just the scanned text.
		String encoded = table(phone).encodeCourses(1);
		phone.click("menu").click("create_qr");
		assertEquals(QRCodeActivity.class, phone.current().getClass());
		Bitmap shown = ((BitmapDrawable) ((ImageView) phone.find("qrcode_image")).getDrawable()).getBitmap();
		int[] pixels = new int[shown.getWidth() * shown.getHeight()];
		shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		// Decoding the shown bitmap's ARGB pixels proves the image really carries the encoded
		// timetable.
		String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels))), hints).getText();
		assertEquals(encoded, read);
	}

	@Test
	public void scanLoadsTheCoursesOfTheCode() throws Exception {
		AppDriver phone = timetable();
		scan(phone, COURSES);
		assertEquals(MainActivity.class, phone.current().getClass());
		TableView table = table(phone);
		assertEquals("语文", table.courselist[2][1].getName());
		assertEquals(2, table.courselist[2][1].getState());
		// The trailing 05 of 语文's cells comes back as the cell's type.
		assertEquals(5, table.courselist[3][1].getType());
		assertEquals("英语课", table.courselist[4][0].getName());
		assertEquals("计算机网络", table.courselist[9][6].getName());
	}

	@Test
	public void scanRefusesCodesThatAreNotTimetables() throws Exception {
		AppDriver phone = timetable();
		scan(phone, COURSES);
		// The first code holds 开始 without starting with it; the second has the right shape but a
		// period field of 99, beyond the rows 0 to 9 COURSES fills; both are refused.
		scan(phone, "http://example.com/开始");
		assertEquals("非课程表信息！", ShadowToast.getTextOfLatestToast());
		scan(phone, "开始01" + "07199语文05#");
		assertEquals("非课程表信息！", ShadowToast.getTextOfLatestToast());
		// Refused codes leave the earlier scanned table as it was.
		assertEquals(COURSES, table(phone).encodeCourses(1));
	}

	@Test
	public void encodedCoursesReadBackAsTheSameTable() throws Exception {
		AppDriver phone = timetable();
		// An empty table still encodes to the header and the closing #, and create_qr refuses it
		// with a toast.
		assertEquals("开始01#", table(phone).encodeCourses(1));
		phone.click("menu").click("create_qr");
		assertEquals("当前课表没有添加课程哦~", ShadowToast.getTextOfLatestToast());
		scan(phone, COURSES);
		assertEquals(COURSES, table(phone).encodeCourses(1));
		// The argument to encodeCourses only changes the two digits after 开始 here: 1 gives 01, 100
		// gives 00, and the cells are the same.
		assertEquals("开始00" + COURSES.substring(4), table(phone).encodeCourses(100));
	}
}
