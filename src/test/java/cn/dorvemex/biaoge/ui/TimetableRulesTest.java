package cn.dorvemex.biaoge.ui;

import static cn.dorvemex.biaoge.ui.TimetableJobsTest.SUBJECT_ROW1_Y;
import static cn.dorvemex.biaoge.ui.TimetableJobsTest.SUBJECT_X;
import static cn.dorvemex.biaoge.ui.TimetableJobsTest.addCourse;
import static cn.dorvemex.biaoge.ui.TimetableJobsTest.guest;
import static cn.dorvemex.biaoge.ui.TimetableJobsTest.name;
import static cn.dorvemex.biaoge.ui.TimetableJobsTest.notToday;
import static cn.dorvemex.biaoge.ui.TimetableJobsTest.table;
import static cn.dorvemex.biaoge.ui.TimetableJobsTest.tapCell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import cn.dorvemex.biaoge.AppDriver;
import cn.dorvemex.biaoge.AppTestRunner;

/** The rules the timetable rests on: blocks of one subject, overwriting on a drop, clearing by a shake. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyLoad.ON)
public class TimetableRulesTest {

	static float x(TableView t, int day) {
		return t.getLeftWidth() + t.dayWidth * (day + .5f);
	}

	/** A point in the lower half of a cell, away from the close mark on its top-right corner. */
	static float y(TableView t, int period) {
		return t.getUpHeight() + t.periodHeight * (period + .7f);
	}

	static AppDriver longPress(AppDriver phone, int day, int period) {
		TableView t = table(phone);
		return phone.drag("tableView", x(t, day), y(t, period), x(t, day), y(t, period), 800);
	}

	static AppDriver drop(AppDriver phone, int day, int period, int toDay, int toPeriod) {
		TableView t = table(phone);
		return phone.drag("tableView", x(t, day), y(t, period), x(t, toDay), y(t, toPeriod), 0);
	}

	@Test
	public void oneSubjectInNeighbouringCellsIsOneBlockButNotAcrossTheSectionLine() {
		AppDriver phone = guest();
		int day = notToday(0);
		TableView t = table(phone);
		tapCell(phone, day, 0);
		tapCell(phone, day, 0);
		// in the add screen: 数 in periods 1 and 2, then in 4 and 5 (the morning ends after period 4)
		phone.tap("table_add_view", SUBJECT_X[1], SUBJECT_ROW1_Y);
		for (int period : new int[] { 1, 3, 4 }) {
			phone.tap("table_add_view", x(t, day), y(t, period)).tap("table_add_view", SUBJECT_X[1], SUBJECT_ROW1_Y);
		}
		phone.back();
		t = table(phone);
		assertEquals(2, t.courselist[0][day].isEnabled());
		assertEquals(1, t.courselist[0][day].getScore());
		assertEquals(0, t.courselist[1][day].getScore());
		assertEquals(1, t.courselist[3][day].isEnabled());
		assertEquals(1, t.courselist[4][day].getScore());
		assertEquals("数", name(phone, day, 4));
		// the course file keeps every cell (length, day, period, name, colour), so blocks come back whole
		String file = t.encodeCourses(1);
		assertTrue(file, file.matches("开始01" + "06" + day + "00数\\d\\d" + "06" + day + "01数\\d\\d" + "06" + day
				+ "03数\\d\\d" + "06" + day + "04数\\d\\d#"));
		assertEquals(t.courselist[0][day].getType(), t.courselist[1][day].getType());
	}

	@Test
	public void droppingOnACourseAsksFirstAndCancelPutsItBack() {
		AppDriver phone = guest();
		int day = notToday(0), other = notToday(2);
		addCourse(phone, day, 0, 0);
		addCourse(phone, other, 5, 2);
		longPress(phone, day, 0);
		assertTrue(table(phone).isDeleting());
		drop(phone, day, 0, other, 5);
		assertTrue(phone.texts().contains("txt_title: 真的要覆盖这门课吗？"));
		phone.click("bt_cancel");
		assertEquals("语", name(phone, day, 0));
		assertEquals("英", name(phone, other, 5));
		drop(phone, day, 0, other, 5).click("bt_confirm");
		assertEquals(null, name(phone, day, 0));
		assertEquals("语", name(phone, other, 5));
		// a short move (the band does not snap) puts the course back where it was
		drop(phone, other, 5, other, 4);
		assertEquals("语", name(phone, other, 5));
		assertEquals(null, name(phone, other, 4));
		// a tap on an empty cell ends delete mode
		tapCell(phone, day, 8);
		assertFalse(table(phone).isDeleting());
	}

	@Test
	public void aShakeClearsOnlyInDeleteModeWithTheSwitchOnAndAfterYes() {
		AppDriver phone = guest();
		int day = notToday(0);
		addCourse(phone, day, 0, 0);
		// not in delete mode: nothing listens
		phone.shake();
		assertFalse(phone.texts().contains("txt_title: 真的要清空课表吗？"));
		// with the me tab's switch off, a shake in delete mode does nothing
		phone.click("lay4").click("Me1_shakebutton").click("lay1");
		longPress(phone, day, 0).shake();
		assertTrue(table(phone).isDeleting());
		assertFalse(phone.texts().contains("txt_title: 真的要清空课表吗？"));
		// switched on again, in delete mode: 取消 keeps the courses
		tapCell(phone, day, 8).click("lay4").click("Me1_shakebutton").click("lay1");
		longPress(phone, day, 0).shake();
		assertTrue(phone.texts().contains("txt_title: 真的要清空课表吗？"));
		phone.click("bt_cancel");
		assertEquals("语", name(phone, day, 0));
	}
}
