/*
 * Formats the device's current date and time into display and upload strings, and maps calendar
 * indexes to month, weekday and 12-hour clock text. Each public getter reads a fresh
 * Calendar.getInstance() in the default time zone and passes the raw fields through the private
 * lookup switches. The date and time fields keep only the most recently built string.
 */
package com.talrolia.patrolwatchapp.utils;

import java.util.Calendar;

public class GetDateTime {
	/**
	 * Overwritten by every date or time getter; getOnlyTime sets time too, even though it returns
	 * the hour instead.
	 */
	String date, time;
	public String getDate() {
		Calendar cal = Calendar.getInstance();
		int mYear = cal.get(Calendar.YEAR);
		int mMonth = cal.get(Calendar.MONTH);
		int mDay = cal.get(Calendar.DAY_OF_MONTH);
		
		// Calendar.MONTH is zero-based, so getMonth shifts it by one: day 7 of month index 2 in
		// year Y gives 07-03-Y.
		date = String.format("%02d", mDay)+"-"+getMonth(mMonth)+"-"+mYear;

		return date;
	}
	
	public int getWeek()
	{
		Calendar cal = Calendar.getInstance();
		
		// WEEK_OF_MONTH depends on the default locale's first day of week and minimal days in the
		// first week, so the same day can yield different numbers on different devices.
		int mWeek = cal.get(Calendar.WEEK_OF_MONTH);
		return mWeek;
	}
	
	public String getCurrentMonth()
	{
		Calendar cal = Calendar.getInstance();
		
		int mMonth = cal.get(Calendar.MONTH);
		
		// Always English three-letter names whatever the device locale, e.g. index 0 gives Jan.
		String month = getCMonth(mMonth);
		return month;
	}
	public String getTime() {
		Calendar cal = Calendar.getInstance();
		int mHour = cal.get(Calendar.HOUR_OF_DAY);
		int mMinute = cal.get(Calendar.MINUTE);
		int mAm_Pm = cal.get(Calendar.AM_PM);
		// getHour gives the 12-hour field and the AM/PM suffix follows with no space: 14:05
		// becomes 02:05PM and 00:30 becomes 12:30AM.
		time = getHour(mHour) + ":" + String.format("%02d", mMinute)+getAmPm(mAm_Pm);

		return time;
	}
	
	public float getOnlyTime() {
		Calendar cal = Calendar.getInstance();
		int mHour = cal.get(Calendar.HOUR_OF_DAY);
		int mMinute = cal.get(Calendar.MINUTE);
		int mAm_Pm = cal.get(Calendar.AM_PM);
		time = getHour(mHour) + ":" + String.format("%02d", mMinute)+getAmPm(mAm_Pm);

		// Returns the raw 0 to 23 hour widened to float, e.g. 2 PM gives 14.0; the 12-hour string
		// built above is only stored in time.
		return mHour;
	}
	public String getDateSend() {
		Calendar cal = Calendar.getInstance();
		int mYear = cal.get(Calendar.YEAR);
		int mMonth = cal.get(Calendar.MONTH);
		int mDay = cal.get(Calendar.DAY_OF_MONTH);
		
		date = String.format("%02d", mDay)+"-"+getMonth(mMonth)+"-"+mYear;

		return date;
	}

	public String getTimeSend() {
		Calendar cal = Calendar.getInstance();
		int mHour = cal.get(Calendar.HOUR_OF_DAY);
		int mMinute = cal.get(Calendar.MINUTE);
		int mSec = cal.get(Calendar.SECOND);
		// 24-hour form where only minutes are padded, so 09:05:07 comes out as 9:05:7.
		time =String.valueOf(mHour) + ":" + String.format("%02d", mMinute)+":"+mSec;

		return time;
	}
	/**
	 * Calendar.AM_PM is 0 before noon and 1 from noon on.
	 */
	private String getAmPm(int mAmPm) {
		String amPmString;

		switch (mAmPm) {

		case 0:
			amPmString = "AM";
			break;

		case 1:
			amPmString = "PM";
			break;

		default:
			amPmString = "Unkown";
			break;
		}

		return amPmString;
	}
	
	/**
	 * Turns a zero-based month into a two-digit number; input outside 0 to 11 yields Unkown, which
	 * then appears inside the date string.
	 */
	private String getMonth(int mMonth) {
		String monthString;

		switch (mMonth) {

		case 0:
			monthString = "01";
			break;

		case 1:
			monthString = "02";
			break;

		case 2:
			monthString = "03";
			break;
		case 3:
			monthString = "04";
			break;
		case 4:
			monthString = "05";
			break;
		case 5:
			monthString = "06";
			break;
		case 6:
			monthString = "07";
			break;
		case 7:
			monthString = "08";
			break;
		case 8:
			monthString = "09";
			break;
		case 9:
			monthString = "10";
			break;
		case 10:
			monthString = "11";
			break;
		case 11:
			monthString = "12";
			break;
		
		default:
			monthString = "Unkown";
			break;
		}

		return monthString;
	}
	
public String getCMonth(int mMonth) {
		String monthString;

		switch (mMonth) {

		case 0:
			monthString = "Jan";
			break;

		case 1:
			monthString = "Feb";
			break;

		case 2:
			monthString = "Mar";
			break;
		case 3:
			monthString = "Apr";
			break;
		case 4:
			monthString = "May";
			break;
		case 5:
			monthString = "Jun";
			break;
		case 6:
			monthString = "Jul";
			break;
		case 7:
			monthString = "Aug";
			break;
		case 8:
			monthString = "Sep";
			break;
		case 9:
			monthString = "Oct";
			break;
		case 10:
			monthString = "Nov";
			break;
		case 11:
			monthString = "Dec";
			break;
		
		default:
			monthString = "Unkown";
			break;
		}

		return monthString;
	}

	
	
	public String getCFMonth(int mMonth) {
		String monthString;

		switch (mMonth) {

		case 0:
			monthString = "January";
			break;

		case 1:
			monthString = "February";
			break;

		case 2:
			monthString = "March";
			break;
		case 3:
			monthString = "April";
			break;
		case 4:
			monthString = "May";
			break;
		case 5:
			monthString = "June";
			break;
		case 6:
			monthString = "July";
			break;
		case 7:
			monthString = "August";
			break;
		case 8:
			monthString = "September";
			break;
		case 9:
			monthString = "October";
			break;
		case 10:
			monthString = "November";
			break;
		case 11:
			monthString = "December";
			break;
		
		default:
			monthString = "Unkown";
			break;
		}

		return monthString;
	}
	
	
	/**
	 * Expects Calendar.DAY_OF_WEEK values, where 1 is Sunday and 7 is Saturday; any other value
	 * returns null, so callers must handle null.
	 */
	public String getDay(int day) {
        String day_of_week = null;
        switch (day){
        case 1:day_of_week ="Sunday";
                    break;
        case 2:day_of_week ="Monday";
        break;
        case 3:day_of_week ="Tuesday";
        break;
        case 4:day_of_week ="Wednesday";
        break;
        case 5:day_of_week ="Thursday";
        break;
        case 6:day_of_week ="Friday";
        break;
        case 7:day_of_week ="Saturday";
        break;
        }
		return day_of_week;

	}

	/**
	 * Maps 0 to 23 onto 12-hour text with a leading zero: 0 and 12 both give 12, 13 gives 01;
	 * values outside 0 to 24 give Unknown.
	 */
	private String getHour(int mHour) {
		String hourString;

		switch (mHour) {

		case 0:
			hourString = "12";
			break;

		case 1:
			hourString = "01";
			break;

		case 2:
			hourString = "02";
			break;
		case 3:
			hourString = "03";
			break;
		case 4:
			hourString = "04";
			break;
		case 5:
			hourString = "05";
			break;
		case 6:
			hourString = "06";
			break;
		case 7:
			hourString = "07";
			break;
		case 8:
			hourString = "08";
			break;
		case 9:
			hourString = "09";
			break;
		case 10:
			hourString = "10";
			break;
		case 11:
			hourString = "11";
			break;
		case 12:
			hourString = "12";
			break;
		case 13:
			hourString = "01";
			break;
		case 14:
			hourString = "02";
			break;
		case 15:
			hourString = "03";
			break;
		case 16:
			hourString = "04";
			break;
		case 17:
			hourString = "05";
			break;
		case 18:
			hourString = "06";
			break;
		case 19:
			hourString = "07";
			break;
		case 20:
			hourString = "08";
			break;
		case 21:
			hourString = "09";
			break;
		case 22:
			hourString = "10";
			break;
		case 23:
			hourString = "11";
			break;
		case 24:
			hourString = "12";
			break;

		default:
			hourString = "Unknown";
			break;
		}

		return hourString;
	}
}
