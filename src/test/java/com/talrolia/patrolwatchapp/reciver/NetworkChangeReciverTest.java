package com.talrolia.patrolwatchapp.reciver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talrolia.patrolwatch.screen.R;
import com.talrolia.patrolwatchapp.AppTestCase;
import com.talrolia.patrolwatchapp.screen.HomeActivity;
import com.talrolia.patrolwatchapp.screen.LoginActivity;
import com.talrolia.patrolwatchapp.utils.Configuration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class NetworkChangeReciverTest extends AppTestCase {

	/** Sets the Wi-Fi and mobile networks and broadcasts the change, as Android does. */
	private static void connect(boolean up) {
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE }) {
			shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED
					: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, up));
		}
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
	}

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
		connect(false);
		assertFalse(Configuration.isWiFiOn);
		logIn(login, "supervisor", "patrol123");
		assertNoNetworkDialog(login);

		connect(true);
		assertTrue(Configuration.isWiFiOn);
		HomeActivity home = home();
		connect(false);
		for (int entry : new int[] { R.id.today, R.id.monthly, R.id.event_report }) {
			click(home, entry);
			assertNoNetworkDialog(home);
			home.isCall = false; // as onResume does when the user comes back to Home
		}
	}
}
