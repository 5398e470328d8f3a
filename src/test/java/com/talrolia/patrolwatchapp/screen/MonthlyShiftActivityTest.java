/*
 * Robolectric tests that drive the monthly shift calendar through AppTestCase helpers and check
 * its titles, toasts, cell colours and the step into the weekly screen. The first test walks from
 * today's month back to the month of CREATED. It expects next to be refused in today's month and
 * previous to be refused in the creation month, so the test data must place CREATED in the month
 * before TODAY's. The last test builds CalendarAdapter directly and reads its static dayString
 * list, which each new adapter refills, so a check must read it right after building the adapter
 * it is about.
 */
package com.talrolia.patrolwatchapp.screen;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.talrolia.patrolwatch.screen.R;
import com.talrolia.patrolwatchapp.AppTestCase;
import com.talrolia.patrolwatchapp.adapter.CalendarAdapter;
import com.talrolia.patrolwatchapp.utils.WSHelper;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MonthlyShiftActivityTest extends AppTestCase {

	@Test
	public void monthGridMarksMissedDaysAndStepsWithinTheCreationMonthAndThisMonth() {
		MonthlyShiftActivity monthly = open(R.id.monthly, MonthlyShiftActivity.class);
		idle();
		// status_text holds the full English month name built by month() below, such as "March".
		assertEquals(month(TODAY), text(monthly, R.id.status_text));
		click(monthly, R.id.next_day_text);
		// Today's month is the latest that can be shown, so stepping forward is answered with a
		// toast.
		assertEquals(monthly.getString(R.string.string_notselect_next_month), ShadowToast.getTextOfLatestToast());

		// the last cell is a day after today, unless this month ends today on the grid's last column
		LocalDate last = LocalDate.parse(CalendarAdapter.dayString.get(CalendarAdapter.dayString.size() - 1));
		tap(monthly, last);
		// When last equals TODAY the tap lands on a selectable day, so no refusal toast is
		// checked.
		if (last.isAfter(TODAY)) {
			assertEquals(monthly.getString(R.string.string_notselect_next_day), ShadowToast.getTextOfLatestToast());
			assertEquals(month(TODAY), text(monthly, R.id.status_text));
		}

		click(monthly, R.id.prev_day_text);
		assertEquals(month(CREATED), text(monthly, R.id.status_text));
		GridView grid = (GridView) monthly.findViewById(R.id.gridview);
		// A null convertView makes getView build a fresh cell, so the colour read is the one the
		// adapter gives the 15th and not one left on a recycled view; the test data must leave
		// that day with a missed visit.
		TextView fifteenth = (TextView) grid.getAdapter()
				.getView(position(CREATED.withDayOfMonth(15)), null, grid).findViewById(R.id.date);
		assertEquals("15", fifteenth.getText().toString());
		assertEquals(monthly.getResources().getColor(R.color.missed), ((ColorDrawable) fifteenth.getBackground()).getColor());
		// The creation month is the earliest reachable, so one more step back is refused with
		// str_no_Monthdata.
		click(monthly, R.id.prev_day_text);
		assertEquals(monthly.getString(R.string.str_no_Monthdata), ShadowToast.getTextOfLatestToast());

		tap(monthly, CREATED);
		WeeklyShiftActivity weekly = next(monthly, WeeklyShiftActivity.class);
		assertEquals(date(CREATED), weekly.getSupportActionBar().getTitle());
		// From CREATED, a one-day step back is refused with str_no_data and the title keeps
		// CREATED's date; the week step back after it is refused with str_no_Weekdata.
		click(weekly, R.id.prev_button_layout);
		assertEquals(weekly.getString(R.string.str_no_data), ShadowToast.getTextOfLatestToast());
		assertEquals(date(CREATED), weekly.getSupportActionBar().getTitle());
		click(weekly, R.id.prev_day_text);
		assertEquals(weekly.getString(R.string.str_no_Weekdata), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gridStepsOneMonthFromAMonthsLastDay() {
		MonthlyShiftActivity monthly = open(R.id.monthly, MonthlyShiftActivity.class);
		// Calendar is lenient, so moving Jan 31 to February by setting the month field alone would
		// give Feb 31, which rolls over to March 3 in 2027; the test requires the step to land in
		// February, and March 31 stepped back must likewise give February.
		monthly.month.set(2027, Calendar.JANUARY, 31);
		monthly.setNextMonth();
		assertEquals(Calendar.FEBRUARY, monthly.month.get(Calendar.MONTH));
		monthly.month.set(2027, Calendar.MARCH, 31);
		monthly.setPreviousMonth();
		assertEquals(Calendar.FEBRUARY, monthly.month.get(Calendar.MONTH));
	}

	@Test
	public void monthWithoutReplyLeavesTheReportsOpen() {
		HomeActivity home = home();
		// Port 1 on the loopback address has nothing listening here, so the monthly request fails
		// and a no-response toast is expected; the weekly button must still open its screen
		// afterwards.
		WSHelper.URL = "http://127.0.0.1:1/PatrolService.asmx";
		click(home, R.id.monthly);
		assertEquals(home.getString(R.string.string_no_responce), ShadowToast.getTextOfLatestToast());
		click(home, R.id.week);
		next(home, WeeklyShiftActivity.class);
	}

	private static String month(LocalDate date) {
		return date.getMonth().getDisplayName(TextStyle.FULL, Locale.US);
	}

	@Test
	public void gridFillsWholeWeeksFromTheMonthsAroundIt() {
		// December 2026 starts on a Tuesday and ends on a Thursday, so the grid pads with Sunday
		// Nov 29 and Monday Nov 30 in front and Jan 1 and 2 behind: 2 + 31 + 2 = 35 cells, five
		// whole weeks.
		ListAdapter december = new CalendarAdapter(RuntimeEnvironment.getApplication(),
				new GregorianCalendar(2026, 11, 17));
		List<String> days = CalendarAdapter.dayString;
		assertEquals(35, december.getCount());
		assertEquals("2026-11-29", days.get(0));
		assertEquals("2026-12-01", days.get(2));
		assertEquals("2027-01-02", days.get(34));
		// February 2026 starts on a Sunday and has 28 days, so it fills four weeks with no
		// padding; days still refers to the list the December adapter filled, so the 28 shows that
		// list is cleared and refilled in place.
		new CalendarAdapter(RuntimeEnvironment.getApplication(), new GregorianCalendar(2026, 1, 1));
		assertEquals(28, days.size());
		assertEquals("2026-02-01", days.get(0));
	}
}
