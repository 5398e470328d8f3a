/*
 * Drives the daily report through AppTestCase's data: stepping between shifts and days, the date
 * picker on Home, a clock change, buttons used offline, and data sets with lines removed. Each row
 * is built through the list's adapter and checked for its schedule, checkpoint and time texts and
 * whether the time is red.
 */
package com.talrolia.patrolwatchapp.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.talrolia.patrolwatch.screen.R;
import com.talrolia.patrolwatchapp.AppTestCase;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DailyShiftActivityTest extends AppTestCase {

	@Test
	public void todayListsTheShiftsRowsDayByDay() {
		// Today opens on Morning Shift with two visits; the previous-shift button shows Evening
		// Shift, whose 22:00-23:59 row reads "--" and is not red.
		DailyShiftActivity daily = open(R.id.today, DailyShiftActivity.class);
		assertEquals(day(0), daily.getSupportActionBar().getTitle());
		assertEquals("Morning Shift", text(daily, R.id.status_text));
		assertEquals(2, rows(daily).getCount());

		click(daily, R.id.prev_button_layout);
		assertEquals("Evening Shift", text(daily, R.id.status_text));
		assertRow(daily, 2, "22:00-23:59", "Back Door", "--", false);

		// A step past today is refused with a toast; the previous day is yesterday, and a refresh
		// must rebuild the same rows.
		click(daily, R.id.next_day_text);
		assertEquals(daily.getString(R.string.string_notselect_next_day), ShadowToast.getTextOfLatestToast());
		click(daily, R.id.prev_day_text);
		assertEquals(day(-1), daily.getSupportActionBar().getTitle());
		assertRows(daily);
		click(daily, R.id.tv_refresh);
		assertRows(daily);
		click(daily, R.id.next_day_text);
		assertEquals(day(0), daily.getSupportActionBar().getTitle());
	}

	/** Yesterday's rows: a window on its first row only, a blank row between windows, the out-of-sequence punch red, the missed visit "X". */
	private static void assertRows(DailyShiftActivity daily) {
		assertEquals("Evening Shift", text(daily, R.id.status_text));
		assertEquals(3, rows(daily).getCount());
		// The Car Park punch at 18:30 lies outside 16:00-18:00, and the row shows a red "X"; the
		// Back Door punch at 22:15 shows its time.
		assertRow(daily, 0, "16:00-18:00", "Car Park", "X", true);
		assertRow(daily, 1, "", "", "", false);
		assertRow(daily, 2, "22:00-23:59", "Back Door", "22:15", false);
		click(daily, R.id.next_button_layout);
		assertEquals("Morning Shift", text(daily, R.id.status_text));
		assertEquals(2, rows(daily).getCount());
		// Lobby was punched at 06:10, before Gate Post at 06:20 although it is listed after it, so
		// its time is red; its schedule cell is a single space.
		assertRow(daily, 0, "06:00-08:00", "Gate Post", "06:20", false);
		assertRow(daily, 1, " ", "Lobby", "06:10", true);
		// Returns to Evening Shift, because a second call begins by asserting that shift.
		click(daily, R.id.prev_button_layout);
	}

	private static void assertRow(DailyShiftActivity daily, int position, String schedule, String checkpoint,
			String time, boolean red) {
		// Builds the row fresh through the adapter with no convert view, so the check does not
		// depend on what the ListView has laid out.
		View row = rows(daily).getAdapter().getView(position, null, rows(daily));
		assertEquals(schedule, ((TextView) row.findViewById(R.id.scheduleTxtView)).getText().toString());
		assertEquals(checkpoint, ((TextView) row.findViewById(R.id.cardTextView)).getText().toString());
		TextView timeView = (TextView) row.findViewById(R.id.timeTextView);
		assertEquals(time, timeView.getText().toString());
		// Red means exactly Color.RED; any other colour counts as not red.
		assertEquals(red, timeView.getCurrentTextColor() == Color.RED);
	}

	/**
	 * Taps search-by-date on Home, sets the picker (its month is zero-based, hence the minus one)
	 * and confirms with the positive button.
	 */
	private static void pick(HomeActivity home, LocalDate date) {
		click(home, R.id.search_by_text);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void pickedDateOpensItsReportFromTheCreationDateUpToToday() {
		HomeActivity home = home();
		// Tomorrow is refused and starts nothing; the creation date opens with Gate Post shown as
		// a red "X", and a step before it gives the no-data toast and leaves the title unchanged.
		pick(home, TODAY.plusDays(1));
		assertEquals(home.getString(R.string.string_notselect_next_day), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());

		pick(home, CREATED);
		DailyShiftActivity daily = next(home, DailyShiftActivity.class);
		assertEquals(date(CREATED), daily.getSupportActionBar().getTitle());
		assertRow(daily, 0, "06:00-08:00", "Gate Post", "X", true);
		click(daily, R.id.prev_day_text);
		assertEquals(daily.getString(R.string.str_no_data), ShadowToast.getTextOfLatestToast());
		assertEquals(date(CREATED), daily.getSupportActionBar().getTitle());
	}

	@Test
	public void daysStepAcrossAClockChange() {
		// Daylight saving begins on the day after CREATED, so one step back from that day must
		// still land exactly on CREATED.
		clocksForwardAfter(CREATED);
		HomeActivity home = home();
		pick(home, CREATED.plusDays(1));
		DailyShiftActivity daily = next(home, DailyShiftActivity.class);
		click(daily, R.id.prev_day_text);
		assertEquals(date(CREATED), daily.getSupportActionBar().getTitle());
	}

	@Test
	public void reportOpenedOfflineKeepsItsButtons() {
		// The report is started while online but only created after the network drops, so each of
		// its day buttons must raise the "Sorry !!!" alert itself.
		HomeActivity home = home();
		click(home, R.id.today);
		connect(false);
		DailyShiftActivity daily = next(home, DailyShiftActivity.class);
		for (int button : new int[] { R.id.prev_day_text, R.id.tv_refresh, R.id.next_day_text }) {
			click(daily, button);
			assertEquals("Sorry !!!", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle().toString());
		}
	}

	@Test
	public void refreshWithOneShiftShowsTheDayOnce() throws Exception {
		// With every Evening Shift line removed, a refresh on yesterday must show Morning Shift's
		// two rows once, not twice.
		serveWithout("Evening Shift");
		DailyShiftActivity daily = open(R.id.today, DailyShiftActivity.class);
		click(daily, R.id.prev_day_text);
		click(daily, R.id.tv_refresh);
		assertEquals(2, rows(daily).getCount());
		assertRow(daily, 0, "06:00-08:00", "Gate Post", "06:20", false);
	}

	@Test
	public void dayWithoutDataClosesTheReport() throws Exception {
		// With no visit lines, today has nothing to list: the no-data toast shows and the screen
		// finishes.
		serveWithout("visit|");
		DailyShiftActivity daily = open(R.id.today, DailyShiftActivity.class);
		assertEquals(daily.getString(R.string.str_no_data), ShadowToast.getTextOfLatestToast());
		assertTrue(daily.isFinishing());
	}
}
