/*
 * Robolectric tests that step the weekly shift screen by day and by week back from today and open
 * a shift in the daily screen. After each step they check the action bar title (the date) and
 * status_text (the English weekday name). The second test reaches the weekly screen from the
 * monthly calendar across a clock change.
 */
package com.talrolia.patrolwatchapp.screen;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.talrolia.patrolwatch.screen.R;
import com.talrolia.patrolwatchapp.AppTestCase;

import java.time.format.TextStyle;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WeeklyShiftActivityTest extends AppTestCase {

	@Test
	public void weekStepsByDaysAndSixDaysAndOpensAShift() {
		WeeklyShiftActivity weekly = open(R.id.week, WeeklyShiftActivity.class);
		assertDay(weekly, 0);
		ListView shifts = (ListView) weekly.findViewById(android.R.id.list);
		assertEquals(2, shifts.getAdapter().getCount());

		// Today is the latest day shown, so the one-day step forward is refused.
		click(weekly, R.id.next_button_layout);
		assertEquals(weekly.getString(R.string.string_notselect_next_day), ShadowToast.getTextOfLatestToast());
		click(weekly, R.id.prev_button_layout);
		assertDay(weekly, -1);
		// The week buttons move six days, so from offset -1 a step forward would reach +5, past
		// today, and is refused.
		click(weekly, R.id.next_day_text);
		assertEquals(weekly.getString(R.string.string_notselect_next_week), ShadowToast.getTextOfLatestToast());
		// Six days back from offset -1 gives -7, and the next forward step returns to -1.
		click(weekly, R.id.prev_day_text);
		assertDay(weekly, -7);
		click(weekly, R.id.next_day_text);
		assertDay(weekly, -1);

		// Item 1 of the two shifts listed for yesterday is the evening shift, which the daily
		// screen shows with three rows.
		shifts.performItemClick(shifts.getAdapter().getView(1, null, shifts), 1, 0);
		DailyShiftActivity daily = next(weekly, DailyShiftActivity.class);
		assertEquals(day(-1), daily.getSupportActionBar().getTitle());
		assertEquals("Evening Shift", text(daily, R.id.status_text));
		assertEquals(3, rows(daily).getCount());
	}

	@Test
	public void daysStepAcrossAClockChange() {
		// A day that contains a clock change is not 24 hours long, yet the step back from the day
		// after CREATED must still land on CREATED's date.
		clocksForwardAfter(CREATED);
		MonthlyShiftActivity monthly = open(R.id.monthly, MonthlyShiftActivity.class);
		idle();
		click(monthly, R.id.prev_day_text);
		tap(monthly, CREATED.plusDays(1));
		WeeklyShiftActivity weekly = next(monthly, WeeklyShiftActivity.class);
		click(weekly, R.id.prev_button_layout);
		assertEquals(date(CREATED), weekly.getSupportActionBar().getTitle());
	}

	private static void assertDay(WeeklyShiftActivity weekly, int offset) {
		assertEquals(day(offset), weekly.getSupportActionBar().getTitle());
		assertEquals(TODAY.plusDays(offset).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US),
				text(weekly, R.id.status_text));
	}
}
