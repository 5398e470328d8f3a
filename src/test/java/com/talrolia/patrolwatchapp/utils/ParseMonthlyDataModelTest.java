/*
 * Checks that ParseMonthlyDataModel treats an ErrorMsg reply holding "No Data Found" as no data
 * and leaves Configuration.isPresent false.
 */
package com.talrolia.patrolwatchapp.utils;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParseMonthlyDataModelTest {

	@Test
	public void noDataReplyIsAnError() throws Exception {
		SoapObject error = new SoapObject("", "anyType").addProperty("Error",
				new SoapPrimitive("", "Error", "No Data Found"));
		new ParseMonthlyDataModel().parseBusinessObject(new SoapObject("", "anyType").addProperty("ErrorMsg", error));
		assertFalse(Configuration.isPresent);
	}
}
