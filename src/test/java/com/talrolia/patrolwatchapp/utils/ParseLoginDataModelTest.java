/*
 * Unit tests that feed ParseLoginDataModel hand-built replies and read the results from
 * Configuration's static fields. Those fields persist between tests, so the error test's asserts
 * hold only if a failed parse sets isPresent to false rather than leaving it set by an earlier
 * login.
 */
package com.talrolia.patrolwatchapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParseLoginDataModelTest {

	/**
	 * Puts the fields, given as name-value pairs, in a child object stored under name in an outer
	 * object, keeping repeated names in order; an odd count of fields throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static SoapObject reply(String name, String... fields) {
		SoapObject child = new SoapObject("", "anyType");
		for (int i = 0; i < fields.length; i += 2) {
			child.addProperty(fields[i], new SoapPrimitive("", fields[i], fields[i + 1]));
		}
		return new SoapObject("", "anyType").addProperty(name, child);
	}

	private static void parse(SoapObject reply) throws Exception {
		new ParseLoginDataModel().parseBusinessObject(reply, IsUserLoginResponse.class.getName());
	}

	@Test
	public void loginReplyKeepsEachReadersCountsAndFlag() throws Exception {
		// Counts arrive as "readerID:count" and are keyed by reader, so reader 5's monthly count
		// is 3 and reader 6's daily count is 4; a DeviceDetails value with no third part, as
		// "5:Gate", gets the flag "False".
		parse(reply("LoginInfo", "SocietyID", "9", "DeviceDetails", "5:Gate", "DeviceDetails", "6:Yard:True",
				"MissDailyCount", "5:1", "MissWeeklyCount", "5:2", "MissMonthlyCount", "5:3",
				"MissDailyCount", "6:4", "MissWeeklyCount", "6:5", "MissMonthlyCount", "6:6",
				"ShiftDetails", "Night Shift"));
		assertTrue(Configuration.isPresent);
		assertEquals("9", Configuration.loginResponseData.get("SocietyID"));
		assertEquals("False", Configuration.DeviceList.get(0).getDeviceFlag());
		assertEquals("True", Configuration.DeviceList.get(1).getDeviceFlag());
		assertEquals("3", Configuration.missdata.get("5").getMonthlyMiss());
		assertEquals("4", Configuration.missdata.get("6").getDailyMiss());
		assertEquals("6", Configuration.missdata.get("6").getMonthlyMiss());
		assertEquals("[Night Shift]", Configuration.ShiftList.toString());
	}

	@Test
	public void errorReplyIsNoLogin() throws Exception {
		SoapObject error = reply("ErrorMsg", "Error", "Invalid user name or password");
		parse(error);
		assertFalse(Configuration.isPresent);
		// A Status of Failed added beside the ErrorMsg element still counts as no login.
		parse(error.addProperty("Status", new SoapPrimitive("", "Status", "Failed")));
		assertFalse(Configuration.isPresent);
	}
}
