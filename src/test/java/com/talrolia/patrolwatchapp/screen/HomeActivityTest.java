/*
 * Checks the Home dashboard after login: user, society and month labels, each reader's missed
 * counts matched against Configuration.missdata, the event report entry for each reader, the event
 * type dialog with and without types, and the About screen's version and link.
 */
package com.talrolia.patrolwatchapp.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talrolia.patrolwatch.screen.R;
import com.talrolia.patrolwatchapp.AppTestCase;
import com.talrolia.patrolwatchapp.utils.Configuration;
import com.talrolia.patrolwatchapp.utils.MissDataModel;

import java.time.format.TextStyle;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HomeActivityTest extends AppTestCase {

	@Test
	public void dashboardShowsTheChosenReadersMissedCounts() {
		// The event report entry is visible for reader 101 and gone once reader 102 is chosen.
		HomeActivity home = home();
		assertEquals("supervisor", text(home, R.id.date_text));
		assertEquals("Green Park Society", text(home, R.id.society_name_text));
		assertEquals(TODAY.getMonth().getDisplayName(TextStyle.SHORT, Locale.US), text(home, R.id.monthly));
		assertTrue(text(home, R.id.week).startsWith("Week "));
		assertCounts(home, "101");
		assertEquals(View.VISIBLE, home.findViewById(R.id.event_report).getVisibility());

		((Spinner) home.findViewById(R.id.sp_select)).setSelection(1);
		idle();
		assertEquals("102", Configuration.rf_reader_id);
		assertCounts(home, "102");
		assertEquals(View.GONE, home.findViewById(R.id.event_report).getVisibility());
	}

	private static void assertCounts(HomeActivity home, String readerId) {
		// The counts come from what the app itself stored, so the labels are checked against them
		// rather than against fixed numbers.
		MissDataModel counts = Configuration.missdata.get(readerId);
		assertEquals(counts.getDailyMiss() + " missed", text(home, R.id.daily_missed));
		assertEquals(counts.getWeeklyMiss() + " missed", text(home, R.id.weekly_missed));
		assertEquals(counts.getMonthlyMiss() + " missed", text(home, R.id.monthly_missed));
	}

	@Test
	public void eventDetailsListTheEventTypesByCode() {
		HomeActivity home = home();
		// A PopupMenu only supplies a real Menu to inflate into; the check is that
		// onCreateOptionsMenu leaves event details visible.
		Menu menu = new PopupMenu(home, home.findViewById(R.id.menu)).getMenu();
		home.onCreateOptionsMenu(menu);
		assertTrue(menu.findItem(R.id.event_detail).isVisible());
		shadowOf(home).clickMenuItem(R.id.event_detail);
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ListView list = (ListView) dialog.findViewById(R.id.event_list);
		// The data list code 12 before code 3, yet the first row is code 3 padded to "03" with its
		// Panic button text.
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("03", ((TextView) first.findViewById(R.id.tv_eve_code)).getText().toString());
		assertEquals("Panic button", ((TextView) first.findViewById(R.id.tv_eve_detail)).getText().toString());
		assertEquals(View.GONE, dialog.findViewById(R.id.tv_no_data).getVisibility());
		// The cancel button closes the dialog.
		dialog.findViewById(R.id.bt_cancle).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void eventDetailsSayWhenThereAreNone() throws Exception {
		HomeActivity home = home();
		// The service is restarted after login without eventtype lines, so the menu item must
		// fetch again and show the no-data text in place of the list.
		serveWithout("eventtype");
		shadowOf(home).clickMenuItem(R.id.event_detail);
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_no_data).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.event_list).getVisibility());
	}

	@Test
	public void aboutShowsTheVersionAndOpensTheSite() {
		HomeActivity home = home();
		shadowOf(home).clickMenuItem(R.id.aboutMenu);
		AboutUsActivity about = next(home, AboutUsActivity.class);
		// About hides Home's menu and user label, and its link starts an ACTION_VIEW intent for
		// the site address.
		assertEquals("Version 1.0", text(about, R.id.version));
		assertEquals(View.GONE, about.findViewById(R.id.menu).getVisibility());
		assertEquals(View.GONE, about.findViewById(R.id.date_text).getVisibility());
		click(about, R.id.link);
		Intent site = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.guardtour.example/", site.getDataString());
	}
}
