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
		HomeActivity home = home();
		click(home, R.id.week);
		WeeklyShiftActivity weekly = next(home, WeeklyShiftActivity.class);
		assertDay(weekly, 0);
		ListView shifts = (ListView) weekly.findViewById(android.R.id.list);
		assertEquals(2, shifts.getAdapter().getCount());

		click(weekly, R.id.next_button_layout);
		assertEquals(weekly.getString(R.string.string_notselect_next_day), ShadowToast.getTextOfLatestToast());
		click(weekly, R.id.prev_button_layout);
		assertDay(weekly, -1);
		click(weekly, R.id.next_day_text);
		assertEquals(weekly.getString(R.string.string_notselect_next_week), ShadowToast.getTextOfLatestToast());
		click(weekly, R.id.prev_day_text);
		assertEquals(day(-7), weekly.getSupportActionBar().getTitle());
		click(weekly, R.id.next_day_text);
		assertEquals(day(-1), weekly.getSupportActionBar().getTitle());

		shifts.performItemClick(shifts.getAdapter().getView(1, null, shifts), 1, 0);
		DailyShiftActivity daily = next(weekly, DailyShiftActivity.class);
		assertEquals(day(-1), daily.getSupportActionBar().getTitle());
		assertEquals("Evening Shift", text(daily, R.id.status_text));
		assertEquals(3, rows(daily).getCount());
	}

	private static void assertDay(WeeklyShiftActivity weekly, int offset) {
		assertEquals(day(offset), weekly.getSupportActionBar().getTitle());
		assertEquals(TODAY.plusDays(offset).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US),
				text(weekly, R.id.status_text));
	}
}
