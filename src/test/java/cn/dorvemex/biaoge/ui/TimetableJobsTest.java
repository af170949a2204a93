package cn.dorvemex.biaoge.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

import com.dralatro.config.AppDirs;
import com.syvavel.BackgroundChoose;
import com.syvavel.Land;
import com.syvavel.Me2;
import com.syvavel.meabout;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.TreeSet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import app.schedule.db.CourseDao;
import app.schedule.db.CourseDbHelper;
import app.schedule.db.SdCardContext;
import cn.dorvemex.biaoge.AppDriver;
import cn.dorvemex.biaoge.AppTestRunner;
import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;
import cn.dorvemex.biaoge.model.Course;
import stubserver.StubServer;

/**
 * The main screen's jobs as a person does them, on the start command's phone (720×1280 px):
 * timetable, lessons per day, today's courses, background, exit with sync, the me tab.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyLoad.ON)
public class TimetableJobsTest {

	// the add screen's subject buttons: 语 数 英 物 化 in the first row
	static final int[] SUBJECT_X = { 94, 227, 360, 493, 626 };
	static final int SUBJECT_ROW1_Y = 1136, SUBJECT_ROW2_Y = 1222;

	/** From the guide to the timetable without an account ("随便看看"). */
	static AppDriver guest() {
		AppDriver phone = new AppDriver(false).launch();
		phone.swipe("whatsnew_viewpager").swipe("whatsnew_viewpager").click("land_guest");
		assertEquals(MainActivity.class, phone.current().getClass());
		// the tab shown last (a static of MainActivity) comes back: the timetable's tab
		return phone.click("lay1");
	}

	/** From the guide through Land's register tab (the texted code) and MeSet to the timetable, logged in. */
	static AppDriver registered(String number) {
		AppDriver phone = new AppDriver(false).launch();
		phone.swipe("whatsnew_viewpager").swipe("whatsnew_viewpager");
		return register(phone, number);
	}

	static AppDriver register(AppDriver phone, String number) {
		phone.click("land_register_tab").type("land_phone", number).click("land_get_code");
		phone.type("land_confirm", StubServer.running.smsCode(number)).type("land_password", "abc123");
		phone.click("land_login_button").type("nickname", "小红").type("school", "一中").click("girl").click("save");
		assertEquals(MainActivity.class, phone.current().getClass());
		return phone.click("lay1");
	}

	static TableView table(AppDriver phone) {
		return (TableView) phone.find("tableView");
	}

	/** A finger on the centre of a cell of the timetable. */
	static AppDriver tapCell(AppDriver phone, int day, int period) {
		TableView t = table(phone);
		return phone.tap("tableView", t.getLeftWidth() + t.dayWidth * day + t.dayWidth / 2,
				t.getUpHeight() + t.periodHeight * period + t.periodHeight / 2);
	}

	/** Tap an empty cell twice, pick subject N of the first row in the add screen, back to the timetable. */
	static AppDriver addCourse(AppDriver phone, int day, int period, int subject) {
		tapCell(phone, day, period);
		tapCell(phone, day, period);
		assertEquals(CourseADDActivity.class, phone.current().getClass());
		phone.tap("table_add_view", SUBJECT_X[subject], SUBJECT_ROW1_Y);
		return phone.back();
	}

	static String name(AppDriver phone, int day, int period) {
		Course c = table(phone).courselist[period][day];
		return c != null && c.getState() == 2 ? c.getName() : null;
	}

	/** The rows of the timetable's SQLite store of a user ("default" for a guest), as "day,period,name". */
	static TreeSet<String> stored(String user) {
		TreeSet<String> rows = new TreeSet<String>();
		CourseDbHelper helper = new CourseDbHelper(new SdCardContext(RuntimeEnvironment.getApplication()), "user/" + user);
		CourseDao dao = new CourseDao(helper, helper.getReadableDatabase());
		for (Course c : dao.queryAll()) {
			rows.add(c.getDay() + "," + c.getPeriod() + "," + c.getName());
		}
		dao.close();
		return rows;
	}

	/** A day column other than today's (courses today open today's courses on their own). */
	static int notToday(int k) {
		return (MainActivity.getTodayIndex() + 1 + k) % 7;
	}

	static JSONObject serverLogin(String number) throws Exception {
		return new JSONObject(get("/CurriculumPro/LoginController?action=phoneNumLogin&url=/consumer/login/" + number + "&pwd=abc123"));
	}

	static String get(String path) throws Exception {
		try (InputStream in = new URL(System.getProperty("biaoge.server.url") + path).openStream()) {
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
	}

	@Test
	public void addedCoursesShowInTheGridAndStayAfterRestart() {
		AppDriver phone = guest();
		int day = notToday(0);
		addCourse(phone, day, 0, 0);
		// a name of one's own through 自定义, which then stands in its history
		tapCell(phone, day, 1);
		tapCell(phone, day, 1);
		phone.tap("table_add_view", SUBJECT_X[4], SUBJECT_ROW2_Y).type("course_input", "语文数学ab");
		// a name is cut at eight half-width places
		assertEquals("语文数学", ((EditText) phone.find("course_input")).getText().toString());
		phone.type("course_input", "高数").click("add");
		phone.tap("table_add_view", SUBJECT_X[4], SUBJECT_ROW2_Y);
		assertTrue(phone.texts().toString(), phone.texts().contains("-:    高数   "));
		phone.back().back();
		assertEquals(MainActivity.class, phone.current().getClass());
		assertEquals("语", name(phone, day, 0));
		assertEquals("高数", name(phone, day, 1));

		phone.restart().click("land_guest").click("lay1");
		assertEquals("语", name(phone, day, 0));
		assertEquals("高数", name(phone, day, 1));
		assertEquals(new TreeSet<String>(java.util.Arrays.asList(day + ",0,语", day + ",1,高数")), stored("default"));
	}

	@Test
	public void addedCoursesStayInAStoreThatTheEarlierVersionMade() {
		AppDriver phone = new AppDriver(false);
		// version 2 of the store, without the column that version 3 adds
		SQLiteDatabase old = new SdCardContext(RuntimeEnvironment.getApplication())
				.openOrCreateDatabase("user/default/SuperSchedule.db", 0, null);
		old.execSQL("CREATE TABLE coursedata(_id INTEGER PRIMARY KEY AUTOINCREMENT,xp INTEGER,yp INTEGER"
				+ ", course VARCHAR, height INTEGER,selectcolor INTEGER,isFirstone INTEGER,mom VARCHAR,ringset VARCHAR)");
		old.setVersion(2);
		old.close();
		phone.launch().swipe("whatsnew_viewpager").swipe("whatsnew_viewpager").click("land_guest").click("lay1");
		int day = notToday(0);
		addCourse(phone, day, 0, 0);
		phone.restart().click("land_guest").click("lay1");
		assertEquals("语", name(phone, day, 0));
	}

	@Test
	public void deleteModeMovesAndDeletesAndAShakeClearsAll() {
		AppDriver phone = guest();
		int day = notToday(0), to = notToday(3);
		addCourse(phone, day, 0, 0);
		addCourse(phone, day, 2, 1);
		TableView t = table(phone);
		// long press: delete mode; then drag 数 far enough for the band to snap, onto an empty cell
		float x = t.getLeftWidth() + t.dayWidth * day + t.dayWidth / 2f, y = t.getUpHeight() + t.periodHeight * 2.5f;
		phone.drag("tableView", x, y, x, y, 800);
		assertTrue(t.isDeleting());
		phone.drag("tableView", x, y + 20, t.getLeftWidth() + t.dayWidth * (to + .5f), t.getUpHeight() + t.periodHeight * 6.5f, 0);
		assertEquals(null, name(phone, day, 2));
		assertEquals("数", name(phone, to, 6));
		// the close mark on 语's top-right corner, confirmed
		phone.tap("tableView", t.getLeftWidth() + t.dayWidth * (day + 1) - 8, t.getUpHeight() + 8);
		assertTrue(phone.texts().contains("txt_title: 真的要删除这门课吗？"));
		phone.click("bt_confirm");
		assertEquals(null, name(phone, day, 0));
		// shaking (on by default) asks to clear everything
		phone.drag("tableView", t.getLeftWidth() + t.dayWidth * (to + .5f), t.getUpHeight() + t.periodHeight * 6.5f,
				t.getLeftWidth() + t.dayWidth * (to + .5f), t.getUpHeight() + t.periodHeight * 6.5f, 800);
		phone.shake();
		assertTrue(phone.texts().contains("txt_title: 真的要清空课表吗？"));
		phone.click("bt_confirm");
		assertEquals(null, name(phone, to, 6));
		phone.restart().click("land_guest").click("lay1");
		assertTrue(stored("default").isEmpty());
	}

	@Test
	public void lessonsPerDaySetTheRowsAndStayAfterRestart() {
		AppDriver phone = guest();
		assertTrue(phone.texts().contains("tv_course_id: 10节课"));
		int tenRows = table(phone).periodHeight;
		phone.click("Me1_poplist").click("Pop8").click("lay1");
		assertTrue(phone.texts().contains("tv_course_id: 8节课"));
		// the grid's height is shared by the rows shown
		assertEquals(tenRows * 10 / 8, table(phone).periodHeight, 1);
		phone.restart().click("land_guest").click("lay1");
		assertTrue(phone.texts().contains("tv_course_id: 8节课"));
		assertEquals(8, SuperScheduleApplication.getInstance().maxWeeks);
		assertEquals(8, cn.dorvemex.biaoge.location.UserInfoStore.readUserInfo().getPraiseCount());
	}

	@Test
	public void todaysCoursesOpenFromTheMenuInTheirSlots() {
		AppDriver phone = guest();
		int today = MainActivity.getTodayIndex();
		addCourse(phone, today, 2, 3);
		// a course today brings today's courses up by itself once
		assertEquals(DailyCourseActivity.class, phone.current().getClass());
		phone.back();
		phone.click("menu").click("today_course_id");
		assertEquals(DailyCourseActivity.class, phone.current().getClass());
		String[] days = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };
		assertTrue(phone.texts().toString(), phone.texts().contains("week_title_id: " + days[today]));
		assertTrue(phone.texts().toString(), phone.texts().contains("course_id_3: 物"));
	}

	@Test
	public void chosenBackgroundShowsOnTheTimetableAndTheAddScreen() {
		AppDriver phone = guest();
		phone.click("lay4").click("ll_Me1_ChangeBackground");
		assertEquals(BackgroundChoose.class, phone.current().getClass());
		phone.item("Background_grid", 1).click("Background_SaveButton");
		assertEquals(MainActivity.class, phone.current().getClass());
		int chosen = BitmapFactory.decodeResource(phone.app.getResources(), R.drawable.backgroundchoose2).getPixel(0, 0);
		assertEquals(chosen, pixel(phone.find("linear_main").getBackground()));
		phone.click("lay1");
		tapCell(phone, notToday(0), 0);
		tapCell(phone, notToday(0), 0);
		assertEquals(chosen, pixel(phone.find("table_add_view").getBackground()));
	}

	static boolean wipe(File f) {
		File[] inside = f.listFiles();
		for (int i = 0; inside != null && i < inside.length; i++) {
			wipe(inside[i]);
		}
		return f.delete();
	}

	static int pixel(Drawable d) {
		return ((BitmapDrawable) d).getBitmap().getPixel(0, 0);
	}

	@Test
	public void exitUploadsTheCoursesAndLoggingInAgainBringsThemBack() throws Exception {
		String number = "13912340101";
		// registered, then logged in through Land (which keeps the account for the next start)
		AppDriver phone = registered(number).restart();
		phone.type("land_phone", number).type("land_password", "abc123").click("land_login_button").click("lay1");
		int day = notToday(0);
		addCourse(phone, day, 0, 0);
		addCourse(phone, day, 1, 0);
		addCourse(phone, notToday(1), 4, 2);
		String encoded = table(phone).encodeCourses(1).substring(4);
		phone.click("lay4").click("Me1_ExitButton").click("bt_confirm");
		assertTrue(phone.stack.isEmpty());
		String uploaded = get("/CurriculumPro/upload/" + serverLogin(number).getString("dburl"));
		assertTrue(uploaded, uploaded.startsWith("开始") && uploaded.endsWith(encoded));
		// as on another phone, nothing of the timetable is stored here: logging in on Land brings the file down
		// (the login at the start does the same: AccountJobsTest)
		assertTrue(wipe(new File(AppDirs.rootDir + "/superSchedule/user/" + number)));
		phone.start("com.syvavel.Land").type("land_phone", number).type("land_password", "abc123").click("land_login_button");
		assertEquals(MainActivity.class, phone.current().getClass());
		phone.click("lay1");
		assertEquals("语", name(phone, day, 0));
		assertEquals(2, table(phone).courselist[0][day].isEnabled());
		assertEquals("英", name(phone, notToday(1), 4));
		assertEquals(encoded, table(phone).encodeCourses(1).substring(4));
	}

	@Test
	public void meTabShakeSwitchUpdateCheckRateAboutAndProfile() {
		AppDriver phone = guest().click("lay4");
		phone.click("Me1_shakebutton");
		assertEquals(0, SuperScheduleApplication.getInstance().currentWeek);
		phone.click("lay1").click("lay4");
		assertEquals(0, SuperScheduleApplication.getInstance().currentWeek);
		phone.click("Me1_isNewShow");
		assertTrue(phone.texts().contains("Me1_isNewtext: 已是最新版本"));
		System.setProperty("biaoge.server.versionCode", "999");
		try {
			phone.click("Me1_isNewShow");
		} finally {
			System.clearProperty("biaoge.server.versionCode");
		}
		assertTrue(phone.texts().contains("Me1_isNewtext: 发现新版本，建议更新"));
		// no market app on this phone: the driver notes the intent nothing here answers
		phone.click("Me1_EvaluateShow");
		assertTrue(phone.missing.toString(), phone.missing.get(phone.missing.size() - 1).contains("market://details"));
		phone.click("Me1_DealShow");
		assertEquals(meabout.class, phone.current().getClass());
		phone.back().click("Me1_show");
		assertTrue(phone.texts().contains("txt_title: 还没有登录，是否先登录？"));
		phone.click("bt_confirm");
		assertEquals(Land.class, phone.current().getClass());
		register(phone, "13912340102").click("lay4").click("Me1_show");
		assertEquals(Me2.class, phone.current().getClass());
	}
}
