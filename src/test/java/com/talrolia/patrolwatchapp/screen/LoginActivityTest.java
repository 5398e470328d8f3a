package com.talrolia.patrolwatchapp.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import com.talrolia.patrolwatch.screen.R;
import com.talrolia.patrolwatchapp.AppTestCase;
import com.talrolia.patrolwatchapp.utils.Configuration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestCase {

	@Test
	public void logInOpensHomeAndRemembersTheUser() {
		HomeActivity home = home();
		assertEquals("7", Configuration.society_id);
		assertEquals("Green Park Society", Configuration.society_name);
		assertEquals(date(CREATED), Configuration.created_date);
		assertEquals("[Morning Shift, Evening Shift]", Configuration.ShiftList.toString());
		assertEquals("[Main Gate, Back Gate]", Configuration.Devices.toString());

		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("supervisor", text(again, R.id.user_name));
		assertEquals("patrol123", text(again, R.id.password));
		assertTrue(((CheckBox) again.findViewById(R.id.remember)).isChecked());
	}
}
