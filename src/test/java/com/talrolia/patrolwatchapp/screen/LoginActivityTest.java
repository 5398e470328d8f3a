/*
 * Covers LoginActivity against the test web service: a remembered login filling Configuration and
 * the form next time, a login without remember saving blanks, Enter in the password field logging
 * in once, each refusal toast, and the back dialogs on Home and Login. Logins go through
 * AppTestCase.logIn and home(), which fill the form and tap the button.
 */
package com.talrolia.patrolwatchapp.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talrolia.patrolwatch.screen.R;
import com.talrolia.patrolwatchapp.AppTestCase;
import com.talrolia.patrolwatchapp.utils.Configuration;
import com.talrolia.patrolwatchapp.utils.WSHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestCase {

	@Test
	public void logInOpensHomeAndRemembersTheUser() {
		// home() ticks remember and logs in; Configuration then holds the society's id, name and
		// creation date, the first reader's id, and the shift and reader names in data order.
		home();
		assertEquals("7", Configuration.society_id);
		assertEquals("Green Park Society", Configuration.society_name);
		assertEquals("101", Configuration.rf_reader_id);
		assertEquals(date(CREATED), Configuration.created_date);
		assertEquals("[Morning Shift, Evening Shift]", Configuration.ShiftList.toString());
		assertEquals("[Main Gate, Back Gate]", Configuration.Devices.toString());

		// A new login screen must refill both fields and the box from the remembered login.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("supervisor", text(again, R.id.user_name));
		assertEquals("patrol123", text(again, R.id.password));
		assertTrue(((CheckBox) again.findViewById(R.id.remember)).isChecked());
	}

	@Test
	public void logInWithoutRememberSavesBlanks() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Remember stays unticked here, yet the login still starts Home.
		logIn(login, "supervisor", "patrol123");
		assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

		// The fresh screen shows an empty user name and an unticked box, so this login overwrote
		// the saved values.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("", text(again, R.id.user_name));
		assertFalse(((CheckBox) again.findViewById(R.id.remember)).isChecked());
	}

	@Test
	public void enterInThePasswordLogsInOnce() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) login.findViewById(R.id.user_name)).setText("supervisor");
		TextView password = (TextView) login.findViewById(R.id.password);
		password.setText("patrol123");
		shadowOf(login).setCurrentFocus(password);
		// Enter is pressed fully, down then up; the second getNextStartedActivity being null shows
		// that only one Home was started.
		password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		idle();
		assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void refusedLoginsSayWhy() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// An empty password, an unknown user and a wrong password each give their own toast; the
		// wrong password also clears both fields.
		logIn(login, "supervisor", "");
		assertEquals(login.getString(R.string.str_invalid_credential), ShadowToast.getTextOfLatestToast());
		logIn(login, "Master", "patrol123");
		assertEquals(login.getString(R.string.str_invalid_user), ShadowToast.getTextOfLatestToast());

		logIn(login, "supervisor", "wrong");
		assertEquals(login.getString(R.string.str_wrong_credential), ShadowToast.getTextOfLatestToast());
		assertEquals("", text(login, R.id.user_name));
		assertEquals("", text(login, R.id.password));

		// Nothing answers on port 1 here, so the request fails, WSHelper.invoke returns null, and
		// the no-response toast shows with no screen started.
		WSHelper.URL = "http://127.0.0.1:1/PatrolService.asmx";
		logIn(login, "supervisor", "patrol123");
		assertEquals(login.getString(R.string.string_no_responce), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void backOnHomeLogsOutAndBackOnLoginExits() {
		HomeActivity home = home();
		// Back on Home asks to log out; the negative button keeps Home and starts nothing.
		home.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Log out", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertNull(shadowOf(home).getNextStartedActivity());

		// The log out menu item asks the same; the positive button starts Login with
		// FLAG_ACTIVITY_CLEAR_TOP as its only flag.
		shadowOf(home).clickMenuItem(R.id.log_out);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());

		// Back on that Login asks to exit, and confirming finishes the screen.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		login.onBackPressed();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Exit", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(login.isFinishing());
	}
}
