/*
 * Holds shared string keys: the intent extra names passed between screens and other key names.
 */
package com.talrolia.patrolwatchapp.utils;

public class Commonconstant {

	public static String user_name = "user_name", password = "password",
			isremember = "isremember";
	public static final String GetdailyTransaction = "GetdailyTransaction2_0";
	public static final String IsUserLogin = "IsUserLogin2_0";
	
	/*
	 * Constant use for get intent data 
	 */
	public static final String Status = "status";
	public static final String date = "date";
	public static final String shift = "shift";
	public static final String shift_position="shift_position";

}
