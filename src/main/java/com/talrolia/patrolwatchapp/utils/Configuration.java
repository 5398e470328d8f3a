/*
 * Holds app-wide mutable state as public static fields that screens read and write directly, both
 * collections and single values. Values last for the life of the process until some code assigns
 * new ones, and nothing here coordinates access between threads.
 */
package com.talrolia.patrolwatchapp.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Configuration {

	public static HashMap<String, String> loginResponseData = new HashMap<String, String>();
	public static HashMap<String, MissDataModel> missdata = new HashMap<String, MissDataModel>();
	/**
	 * Backs the weekly shift list adapter; a row's index in this list is what gets passed on as
	 * the shift position.
	 */
	public static List<String> ShiftList = new ArrayList<String>();
	public static List<String> MissDateList = new ArrayList<String>();
	public static List<String> date_list = new ArrayList<String>();
	public static List<String> time_list = new ArrayList<String>();
	public static List<String> group_list = new ArrayList<String>();
	public static List<String> punch_list = new ArrayList<String>();
	public static List<String> point_list = new ArrayList<String>();
	public static List<String> events_list = new ArrayList<String>();
	public static List<String> error_list = new ArrayList<String>();
	public static List<DeviceModel> DeviceList = new ArrayList<DeviceModel>();
	public static List<String> Devices = new ArrayList<String>();
	public static List<EventModel> event_list = new ArrayList<EventModel>();
	public static String society_name = "";

	public static String society_id = "", rf_reader_id = "";
	public static String device_flag="True";
	public static String device_mflag = "";

	public static String miss_daily_count = "";
	public static String miss_weekly_count = "";
	public static String miss_monthly_count = "";
	/**
	 * WeeklyShiftActivity splits this on "-" as dd-MM-yyyy to stop backward steps, so it must hold
	 * a full date before those handlers run.
	 */
	public static String created_date = "";
	public static String selected_date = "";
	public static String user_name = "", password = "", date = "";
	public static boolean isPresent = false;
	/**
	 * Checked before a shift row opens the daily screen.
	 */
	public static boolean isWiFiOn = false;

}
