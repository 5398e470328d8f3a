/*
 * Checks what happens when Wi-Fi and mobile are both down: logging in, and each report entry on
 * Home, must show the no-network alert and start no screen, while Configuration.isWiFiOn follows
 * each connectivity broadcast.
 */
package com.talrolia.patrolwatchapp.reciver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.talrolia.patrolwatch.screen.R;
import com.talrolia.patrolwatchapp.AppTestCase;
import com.talrolia.patrolwatchapp.screen.HomeActivity;
import com.talrolia.patrolwatchapp.screen.LoginActivity;
import com.talrolia.patrolwatchapp.utils.Configuration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class NetworkChangeReciverTest extends AppTestCase {

	/**
	 * Takes the latest dialog, checks it is the shown "Sorry !!!" alert with the no-network text,
	 * and dismisses it so the next check meets a fresh one.
	 */
	private static void assertNoNetworkDialog(android.app.Activity activity) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Sorry !!!", shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.string_nwcheck), shadowOf(dialog).getMessage().toString());
		dialog.dismiss();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void reportsWaitForTheConnection() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The network drops after the login screen is built, so only the broadcast can update
		// Configuration.isWiFiOn.
		connect(false);
		assertFalse(Configuration.isWiFiOn);
		logIn(login, "supervisor", "patrol123");
		assertNoNetworkDialog(login);

		connect(true);
		assertTrue(Configuration.isWiFiOn);
		// home() logs in while connected; the network then drops with Home open, and each of the
		// three entries must be refused.
		HomeActivity home = home();
		connect(false);
		for (int entry : new int[] { R.id.today, R.id.monthly, R.id.event_report }) {
			click(home, entry);
			assertNoNetworkDialog(home);
		}
	}
}
