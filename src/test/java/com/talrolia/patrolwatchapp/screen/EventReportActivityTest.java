/*
 * Walks the event report back from today, which has no events, to the creation date, checking the
 * row count per day and the first row's time, checkpoint and event text; steps past today or
 * before the creation date are refused with toasts.
 */
package com.talrolia.patrolwatchapp.screen;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.talrolia.patrolwatch.screen.R;
import com.talrolia.patrolwatchapp.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EventReportActivityTest extends AppTestCase {

	@Test
	public void eventReportListsEachDaysEvents() {
		EventReportActivity report = open(R.id.event_report, EventReportActivity.class);
		// Today has no event lines in the data, so the list starts empty.
		assertEquals("Data not availabe for this date", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(report).getCount());
		click(report, R.id.next_day_text);
		assertEquals(report.getString(R.string.string_notselect_next_day), ShadowToast.getTextOfLatestToast());

		click(report, R.id.prev_day_text);
		assertEquals(day(-1), report.getSupportActionBar().getTitle());
		assertEquals(2, rows(report).getCount());
		// Yesterday has two events, and the first row is the 07:05 Panic button at Gate Post.
		View row = rows(report).getAdapter().getView(0, null, rows(report));
		assertEquals("07:05", ((TextView) row.findViewById(R.id.mtime)).getText().toString());
		assertEquals("Gate Post", ((TextView) row.findViewById(R.id.mcard)).getText().toString());
		assertEquals("Panic button", ((TextView) row.findViewById(R.id.mevent)).getText().toString());
		// Two days back holds the one Tamper event; a refresh keeps it, and the next day brings
		// back yesterday's two.
		click(report, R.id.prev_day_text);
		click(report, R.id.tv_refresh);
		assertEquals(1, rows(report).getCount());
		click(report, R.id.next_day_text);
		assertEquals(2, rows(report).getCount());

		// Taps back one day at a time until the title reads the creation date; one more tap must
		// be refused.
		while (!date(CREATED).equals(report.getSupportActionBar().getTitle())) {
			click(report, R.id.prev_day_text);
		}
		click(report, R.id.prev_day_text);
		assertEquals(report.getString(R.string.str_no_data), ShadowToast.getTextOfLatestToast());
		assertEquals(date(CREATED), report.getSupportActionBar().getTitle());
	}
}
