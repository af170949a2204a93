/*
 * Drives the alarm tab end to end through an AppDriver on a Robolectric-run app. Each job is
 * checked in three places: the screen's views, the rows in AlarmDatabase, and the alarms held by
 * the shadow AlarmManager. Every test begins in newPhone, which clears the static database
 * instance and the ringing flag before launching, so no rows or ringing state carry over from
 * another test. Alarms are made through the form by createAlarm or written straight through the
 * DAO by insert. nextMinute computes the expected trigger minute on its own, and assertSetFor and
 * setFor tie each scheduled PendingIntent back to an alarm through the "id" extra of its saved
 * intent.
 */
package com.ellenix.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.VideoView;

import com.dralatro.AlarmClock.ui.LocalMediaActivity;
import com.dralatro.AlarmClock.ui.SetBellActivity;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import cn.dorvemex.biaoge.AppDriver;
import cn.dorvemex.biaoge.AppTestRunner;
import cn.dorvemex.biaoge.ui.MainActivity;

/** The alarm jobs on the ring tab (create, edit and delete, switch, ring/snooze/stop, reboot), then the rules of when an alarm is set. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AlarmJobsTest {

	/**
	 * The driver for the current test, replaced in newPhone; every helper below reads its app or
	 * screen, so none works before newPhone has run.
	 */
	AppDriver phone;

	/** The alarm database and the ringing flag are static: each test starts on a new phone. */
	@Before
	public void newPhone() throws Exception {
		// Nulling the private static singleton makes the next AlarmDatabase.getInstance build a
		// new instance instead of returning the one bound to an earlier test's app.
		Field instance = AlarmDatabase.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		AlarmScreen.setAlarmActive(false);
		// Enters as guest and opens the alarm list, so createAlarm can find addring and saves
		// return to MainActivity.
		phone = new AppDriver(false).launch().start("com.syvavel.Land").click("land_guest").click("lay2");
	}

	/** Add, turn the wheels to hour:minute, tap the days (day1 Monday ... day7 Sunday). */
	AppDriver createAlarm(int hour, int minute, String... days) {
		// Days are toggles, so tapping one already set clears it; the edit test relies on this to
		// drop day1. With no days the alarm is saved as one-time (repeat false).
		phone.click("addring").wheel("clockadd_hour", hour).wheel("clockadd_minutes", minute);
		for (String day : days) {
			phone.click(day);
		}
		return phone;
	}

	List<Alarm> stored() {
		// Reads rows straight from the DAO, so a test sees what was saved, whatever the list
		// shows.
		return AlarmDatabase.getInstance(phone.app).getAlarmDao().getAll();
	}

	ShadowAlarmManager alarmManager() {
		// The Robolectric shadow's scheduled list is what every set or cancelled assertion reads.
		return shadowOf((AlarmManager) phone.app.getSystemService(Context.ALARM_SERVICE));
	}

	String text(String id) {
		return ((TextView) phone.find(id)).getText().toString();
	}

	/** The minute (since 1970) of the first hour:minute after now on one of the days (Calendar.DAY_OF_WEEK), or any day. */
	static long nextMinute(int hour, int minute, int... days) {
		Calendar at = Calendar.getInstance();
		long now = at.getTimeInMillis();
		// Starts today at hour:minute:00.000 and steps one day at a time; the first candidate that
		// is on a wanted day and strictly after now wins.
		at.set(Calendar.HOUR_OF_DAY, hour);
		at.set(Calendar.MINUTE, minute);
		at.set(Calendar.SECOND, 0);
		at.set(Calendar.MILLISECOND, 0);
		// Eight candidates (today plus seven days) suffice: a weekday whose time has passed today
		// recurs seven days on, e.g. Monday 07:30 checked on a Monday at 09:00 is found at i = 7.
		for (int i = 0; i <= 7; i++, at.add(Calendar.DATE, 1)) {
			// With no days every candidate matches, so a one-time time lands today if still ahead,
			// else tomorrow.
			boolean onDay = days.length == 0;
			for (int day : days) {
				onDay |= at.get(Calendar.DAY_OF_WEEK) == day;
			}
			if (onDay && at.getTimeInMillis() > now) {
				// Whole minutes are compared, so the seconds between this computation and the
				// app's scheduling do not matter.
				return at.getTimeInMillis() / 60000;
			}
		}
		// Reached only when days holds no DAY_OF_WEEK value from 1 to 7.
		throw new IllegalStateException();
	}

	/**
	 * Requires exactly one scheduled alarm: an RTC_WAKEUP alarm at the given minute whose
	 * PendingIntent targets AlarmService and carries this alarm's id. A second scheduled alarm
	 * fails the check even if one of them matches.
	 */
	void assertSetFor(Alarm alarm, long minute) {
		List<ScheduledAlarm> set = alarmManager().getScheduledAlarms();
		assertEquals(1, set.size());
		assertEquals(AlarmManager.RTC_WAKEUP, set.get(0).type);
		assertEquals(minute, set.get(0).triggerAtTime / 60000);
		assertEquals(AlarmService.class.getName(), shadowOf(set.get(0).operation).getSavedIntent().getComponent().getClassName());
		assertEquals(alarm.id, shadowOf(set.get(0).operation).getSavedIntent().getLongExtra("id", -1));
	}

	@Test
	public void createWithDaysAndARingFromTheLibraryIsListedKeptAndSet() {
		// RelativeLayout3 opens the ring picker; choosing row 1 and confirming brings that ring's
		// name back to the form.
		createAlarm(7, 30, "day1", "day3").click("RelativeLayout3");
		assertEquals(LocalMediaActivity.class, phone.current().getClass());
		phone.click("ll_isUsed", 1).click("MyMusicOk");
		assertEquals("早安~美眉~", text("RingMusicName"));
		phone.click("ringsave");

		assertEquals(MainActivity.class, phone.current().getClass());
		assertEquals("07 : 30 ", text("ringtime"));
		assertEquals("Mon,Wed", text("ringday"));
		Alarm alarm = stored().get(0);
		assertEquals(1, stored().size());
		// repeatDays is indexed by Calendar.DAY_OF_WEEK minus one, so Sunday is 0 and Monday 1;
		// the form's day1 lands at Monday.
		assertTrue(alarm.enabled && alarm.repeat && alarm.repeatDays[Calendar.MONDAY - 1] && alarm.repeatDays[Calendar.WEDNESDAY - 1]);
		// The URI is the failure message, so a wrong ring shows what was stored.
		assertTrue(alarm.alarmTone.toString(), alarm.alarmTone.toString().endsWith("/default2.mp4"));
		assertSetFor(alarm, nextMinute(7, 30, Calendar.MONDAY, Calendar.WEDNESDAY));

		// After a restart and a guest login the row must still be listed, so it was read back from
		// the database.
		phone.restart().click("land_guest");
		assertEquals(MainActivity.class, phone.current().getClass());
		assertEquals("07 : 30 ", text("ringtime"));
	}

	@Test
	public void editChangesTimeAndDaysAndDeleteRemovesTheAlarm() {
		createAlarm(7, 30, "day1").click("ringsave");
		// Only the hour wheel turns, so the minute stays 30; clicking day1 again clears Monday
		// while day5 adds Friday.
		phone.click("ringitem").wheel("clockadd_hour", 8).click("day1").click("day5").click("ringsave");
		assertEquals("08 : 30 ", text("ringtime"));
		assertEquals("Fri", text("ringday"));
		Alarm alarm = stored().get(0);
		assertEquals(8, alarm.hour);
		assertTrue(alarm.repeatDays[Calendar.FRIDAY - 1] && !alarm.repeatDays[Calendar.MONDAY - 1]);
		// The single-alarm check shows the edit replaced the Monday alarm rather than adding a
		// second one.
		assertSetFor(alarm, nextMinute(8, 30, Calendar.FRIDAY));

		phone.click("ringitem").click("btn_delring_id");
		assertEquals(MainActivity.class, phone.current().getClass());
		assertEquals(0, ((android.widget.ListView) phone.find("Alarmlist")).getCount());
		assertTrue(stored().isEmpty());
		// Delete must also cancel the scheduled alarm, not only remove the row.
		assertTrue(alarmManager().getScheduledAlarms().isEmpty());
	}

	@Test
	public void switchingOffCancelsAndGreysTheRowSwitchingOnSetsItAgain() {
		createAlarm(6, 45, "day2").click("ringsave");
		phone.click("ringswitch");
		assertFalse(((ToggleButton) phone.find("ringswitch")).isChecked());
		// Colours are full ARGB ints: a switched-off row's time turns grey, and switching on
		// restores black.
		assertEquals(0xFF888888, ((TextView) phone.find("ringtime")).getCurrentTextColor());
		assertFalse(stored().get(0).enabled);
		assertTrue(alarmManager().getScheduledAlarms().isEmpty());

		phone.click("ringswitch");
		assertEquals(0xFF000000, ((TextView) phone.find("ringtime")).getCurrentTextColor());
		assertTrue(stored().get(0).enabled);
		assertSetFor(stored().get(0), nextMinute(6, 45, Calendar.TUESDAY));
	}

	@Test
	public void ringingPlaysTheRingSnoozeSetsFiveMinutesLaterStopTurnsAOneTimeAlarmOff() {
		// No days makes a one-time alarm, which is why stop turns it off further down.
		createAlarm(7, 30).click("ringsave");
		phone.ring();
		assertEquals(AlarmScreen.class, phone.current().getClass());
		ShadowVideoView video = shadowOf((VideoView) phone.find("AlarmVideo"));
		// With no ring chosen, default1.mp4 plays rather than the default2.mp4 picked in the first
		// test.
		assertTrue(video.getVideoPath(), video.getVideoPath().endsWith("/default1.mp4"));
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

		phone.click("xiaoshui");
		assertEquals(MainActivity.class, phone.current().getClass());
		assertEquals("小睡中，5分钟后再次提醒", ShadowToast.getTextOfLatestToast());
		NotificationManager notifications = (NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(notifications).getActiveNotifications().length);
		List<ScheduledAlarm> set = alarmManager().getScheduledAlarms();
		assertEquals(1, set.size());
		Calendar in5 = Calendar.getInstance();
		in5.add(Calendar.MINUTE, 5);
		// The three-argument assertEquals compares as doubles with a delta of 1, allowing the
		// minute to roll over between the tap and this Calendar read.
		assertEquals(in5.getTimeInMillis() / 60000, set.get(0).triggerAtTime / 60000, 1);

		// The second ring fires the snooze; stop then turns the one-time alarm off, clears the
		// snooze notification and leaves nothing scheduled.
		phone.ring();
		assertEquals(AlarmScreen.class, phone.current().getClass());
		phone.click("stopAlarm");
		assertEquals(MainActivity.class, phone.current().getClass());
		assertFalse(((ToggleButton) phone.find("ringswitch")).isChecked());
		assertFalse(stored().get(0).enabled);
		assertEquals(0, shadowOf(notifications).getActiveNotifications().length);
		assertTrue(alarmManager().getScheduledAlarms().isEmpty());
	}

	@Test
	public void rebootSetsEveryEnabledAlarmAgain() {
		createAlarm(5, 20, "day4", "day6").click("ringsave");
		// ringswitch at index 1 switches off the second row, the 09:10 alarm, so only 05:20 stays
		// set before the reboot.
		createAlarm(9, 10).click("ringsave").click("ringswitch", 1);
		assertEquals(1, alarmManager().getScheduledAlarms().size());
		phone.reboot();
		// After the reboot exactly one alarm is set, the enabled one; the disabled one stays
		// unset.
		assertSetFor(stored().get(0), nextMinute(5, 20, Calendar.THURSDAY, Calendar.SATURDAY));
	}

	@Test
	public void midnightIsRefusedAndNothingIsSaved() {
		// 00:00 is refused at save: the form stays open with a toast, and neither a row nor an
		// alarm is created.
		createAlarm(0, 0).click("ringsave");
		assertEquals(SetBellActivity.class, phone.current().getClass());
		assertEquals(phone.app.getString(cn.dorvemex.biaoge.R.string.alarmpmp), ShadowToast.getTextOfLatestToast());
		assertTrue(stored().isEmpty());
		assertTrue(alarmManager().getScheduledAlarms().isEmpty());
	}

	/**
	 * Matches by the saved intent's id extra and returns null when no scheduled alarm carries the
	 * id, which is how a disabled alarm is shown to be unset.
	 */
	ScheduledAlarm setFor(Alarm alarm) {
		for (ScheduledAlarm set : alarmManager().getScheduledAlarms()) {
			if (shadowOf(set.operation).getSavedIntent().getLongExtra("id", -1) == alarm.id) {
				return set;
			}
		}
		return null;
	}

	/**
	 * Writes a repeating alarm through the DAO without going through the form's save, so 00:00,
	 * which the form refuses, can be stored here. days are DAY_OF_WEEK values stored at index day
	 * - 1.
	 */
	Alarm insert(boolean enabled, int hour, int minute, int... days) {
		Alarm alarm = new Alarm();
		alarm.enabled = enabled;
		alarm.repeat = true;
		alarm.hour = hour;
		alarm.minute = minute;
		for (int day : days) {
			alarm.repeatDays[day - 1] = true;
		}
		// The id returned by insertAlarm is kept on the object so setFor can find its scheduled
		// alarm.
		alarm.id = AlarmDatabase.getInstance(phone.app).getAlarmDao().insertAlarm(alarm);
		return alarm;
	}

	@Test
	public void dateChangeSetsEachEnabledAlarmOnItsNextDayAndWeekRepeatsDisabledOnesStayUnset() {
		Calendar now = Calendar.getInstance();
		int today = now.get(Calendar.DAY_OF_WEEK);
		// Both stay in 1..7: (d + 1) % 7 + 1 is two days on and (d + 5) % 7 + 1 one day back. For
		// Saturday (7) they give 2 (Monday) and 6 (Friday); for Sunday (1) they give 3 and 7.
		int inTwoDays = (today + 1) % 7 + 1, yesterday = (today + 5) % 7 + 1;
		// Midnight today has passed at any later moment, so this alarm must move to the same
		// weekday a week on.
		Alarm passedToday = insert(true, 0, 0, today);
		Alarm twoDaysOn = insert(true, 12, 0, inTwoDays);
		Alarm yesterdays = insert(true, 12, 0, yesterday);
		// With two days the nearer occurrence wins: two days on, since yesterday's weekday is six
		// days away.
		Alarm twoDays = insert(true, 6, 0, inTwoDays, yesterday);
		Alarm off = insert(false, 12, 0, inTwoDays);
		phone.app.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_DATE_CHANGED));
		phone.settle();

		// Four of five: each enabled alarm once, the disabled one not at all.
		assertEquals(4, alarmManager().getScheduledAlarms().size());
		Calendar weekOn = (Calendar) now.clone();
		weekOn.add(Calendar.DATE, 7);
		assertEquals(nextMinute(0, 0, today), setFor(passedToday).triggerAtTime / 60000);
		// Checks the day of month against now plus seven days, pinning the week-on case
		// independently of nextMinute.
		assertEquals(weekOn.get(Calendar.DATE), dateOf(setFor(passedToday)));
		assertEquals(nextMinute(12, 0, inTwoDays), setFor(twoDaysOn).triggerAtTime / 60000);
		assertEquals(nextMinute(12, 0, yesterday), setFor(yesterdays).triggerAtTime / 60000);
		assertEquals(nextMinute(6, 0, inTwoDays), setFor(twoDays).triggerAtTime / 60000);
		assertEquals(null, setFor(off));
	}

	/**
	 * Day of month of the trigger time in the default time zone, the same calendar weekOn uses.
	 */
	static int dateOf(ScheduledAlarm set) {
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(set.triggerAtTime);
		return at.get(Calendar.DATE);
	}

	@Test
	public void oneTimeAlarmIsOffOnceStoppedRepeatingOneStaysOnAndIsSetAgainOnDateChange() {
		Calendar now = Calendar.getInstance();
		// (h + 23) % 24 is h - 1 with 0 wrapping to 23; at 00:xx that gives 23:15 later today,
		// which nextMinute still predicts.
		int hourAgo = (now.get(Calendar.HOUR_OF_DAY) + 23) % 24;
		// Maps DAY_OF_WEEK (Sunday 1 ... Saturday 7) to the form's toggles (day1 Monday ... day7
		// Sunday): Monday 2 gives day1, Sunday 1 gives day7.
		String todayToggle = "day" + ((now.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
		createAlarm(hourAgo, 15).click("ringsave");
		createAlarm(hourAgo, 15, todayToggle).click("ringsave");
		// Relies on stored() listing rows in save order, with the one-time alarm first.
		Alarm once = stored().get(0), weekly = stored().get(1);
		assertFalse(once.repeat);
		assertEquals(nextMinute(hourAgo, 15), setFor(once).triggerAtTime / 60000);
		assertTrue(weekly.repeat);
		assertEquals(nextMinute(hourAgo, 15, now.get(Calendar.DAY_OF_WEEK)), setFor(weekly).triggerAtTime / 60000);

		// Each ring and stop pair fires one alarm. Afterwards the one-time alarm is off and the
		// weekly one stays on, but nothing is scheduled.
		phone.ring().click("stopAlarm").ring().click("stopAlarm");
		assertFalse(stored().get(0).enabled);
		assertTrue(stored().get(1).enabled);
		assertTrue(alarmManager().getScheduledAlarms().isEmpty());
		// Only the date-change broadcast sets the weekly alarm again; the one-time alarm stays
		// off.
		phone.app.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_DATE_CHANGED));
		phone.settle();
		assertEquals(1, alarmManager().getScheduledAlarms().size());
		assertEquals(nextMinute(hourAgo, 15, now.get(Calendar.DAY_OF_WEEK)), setFor(weekly).triggerAtTime / 60000);
	}

	@Test
	public void tappingTheSnoozeNotificationCancelsTheSnoozeAndTurnsAOneTimeAlarmOff() throws Exception {
		createAlarm(7, 30).click("ringsave");
		phone.ring().click("xiaoshui");
		NotificationManager notifications = (NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Sending the notification's contentIntent acts as the tap; settle lets the work it starts
		// finish before the checks.
		shadowOf(notifications).getActiveNotifications()[0].getNotification().contentIntent.send();
		phone.settle();
		// The expected toast comes from the app's resources, so the check follows the app's own
		// string.
		assertEquals(phone.app.getString(cn.dorvemex.biaoge.R.string.alarmCanceled), ShadowToast.getTextOfLatestToast());
		assertEquals(0, shadowOf(notifications).getActiveNotifications().length);
		assertTrue(alarmManager().getScheduledAlarms().isEmpty());
		assertFalse(stored().get(0).enabled);
		assertFalse(((ToggleButton) phone.find("ringswitch")).isChecked());
	}
}
