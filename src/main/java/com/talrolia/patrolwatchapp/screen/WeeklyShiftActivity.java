/*
 * Shows the shift list under a selected day and lets the user step that day back or forth by one
 * or by six days. The day is kept in two forms. One is the dd-MM-yyyy string in date, shown as the
 * action bar title with its weekday name. The other is an offset in days from today, held in both
 * shift_count and current_date. onCreate reads the date and status extras, binds the list to the
 * shared Configuration.ShiftList, and then sets the offset from the date through getDayDiff.
 * Backward steps stop at Configuration.created_date, and for the statuses week, month and today
 * forward steps never pass today.
 */
package com.talrolia.patrolwatchapp.screen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talrolia.patrolwatch.screen.R;
import com.talrolia.patrolwatchapp.adapter.WeeklyShiftListAdapter;
import com.talrolia.patrolwatchapp.utils.Commonconstant;
import com.talrolia.patrolwatchapp.utils.Configuration;
import com.talrolia.patrolwatchapp.utils.GetDateTime;
import com.talrolia.patrolwatchapp.utils.ToastAlert;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WeeklyShiftActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = WeeklyShiftActivity.class
			.getSimpleName();
	/**
	 * Selected day as dd-MM-yyyy; every step rewrites it with a two-digit day and month, and
	 * getCurrentDay and prevDay parse or cut it in that form.
	 */
	private String date;
	private ImageView mMenu;
	private ListView weeklyListView;
	private WeeklyShiftListAdapter weeklyShiftListAdapter;
	private TextView mShift, mNextWeek, mPrevWeek;
	/**
	 * Both hold the selected day's offset in days from today, negative in the past. getDayDiff
	 * sets them equal and every step moves both by the same amount, so they stay equal, though
	 * prevDay and nextDay compute from shift_count while prevWeek and nextWeek use current_date.
	 */
	int  shift_count = 0,current_date=0;
	private String status = "";
	private LinearLayout mNextLayout, mPrevLayout;
	boolean isPrevious=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weekly_shift);

		/*
		 * Get and set data that are send from previous screen
		 */
		Intent intent = getIntent();
		// These keys have the same values as Commonconstant.date and Commonconstant.Status, which
		// the row click uses to pass the same values on.
		date = intent.getStringExtra("date");
		status = intent.getStringExtra("status");
		onRegisterComponent();
		setDataOnUi();
		// Must run after date is read, since it turns date into the starting offset: a date two
		// days back starts both counters at -2.
		getDayDiff(date);
	}

	private void setDataOnUi() {

		getSupportActionBar().setTitle(date);
		mShift.setText(getCurrentDay());
		mNextWeek.setText(R.string.string_next_week);
		mPrevWeek.setText(R.string.string_prev_week);

	}

	/**
	 * Returns the name of the weekday for the currently selected date
	 * (format dd-MM-yyyy)
	 */
	@SuppressLint("SimpleDateFormat")
	public String getCurrentDay() {

		Calendar c = Calendar.getInstance();
		SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy");
		Date dt1 = null;
		try {
			dt1 = format1.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		c.setTime(dt1);

		// Requires date to parse as dd-MM-yyyy. Calendar numbers weekdays from SUNDAY = 1 to
		// SATURDAY = 7; that number goes to GetDateTime.getDay, and its result is returned
		// unchanged.
		final int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
		GetDateTime dateTime = new GetDateTime();
		String day = dateTime.getDay(dayOfWeek);
		return day;

	}

	/**
	 * Register all component which is use in layout file
	 */
	private void onRegisterComponent() {
		mMenu = (ImageView) findViewById(R.id.menu);
		mMenu.setOnClickListener(this);

		weeklyListView = (ListView) findViewById(android.R.id.list);
		// The adapter shows the shared Configuration.ShiftList, so its rows are whatever other
		// screens have put in that list.
		weeklyShiftListAdapter = new WeeklyShiftListAdapter(this,
				Configuration.ShiftList);
		weeklyListView.setAdapter(weeklyShiftListAdapter);

		mShift = (TextView) findViewById(R.id.status_text);
		mPrevWeek = (TextView) findViewById(R.id.prev_day_text);
		mNextWeek = (TextView) findViewById(R.id.next_day_text);
		mPrevWeek.setOnClickListener(this);
		mNextWeek.setOnClickListener(this);

		mNextLayout = (LinearLayout) findViewById(R.id.next_button_layout);
		mPrevLayout = (LinearLayout) findViewById(R.id.prev_button_layout);
		mPrevLayout.setOnClickListener(this);
		mNextLayout.setOnClickListener(this);

		weeklyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// The daily screen opens only while the shared Wi-Fi flag is set; otherwise the
				// no-network dialog is shown instead.
				if (Configuration.isWiFiOn) {

					Intent dailyIntent = new Intent(WeeklyShiftActivity.this,
							DailyShiftActivity.class);
					// The row position goes along with the current date and status, so the daily
					// screen sees the day reached here after any steps.
					dailyIntent.putExtra(Commonconstant.shift_position,
							position);
					dailyIntent.putExtra(Commonconstant.date, date);
					dailyIntent.putExtra(Commonconstant.Status, status);
					startActivity(dailyIntent);

				} else {
					showNetworkNotPresentDialog();
				}
			}
		});

	}

	@Override
	public void onClick(View view) {

		// The two layouts step one day and the two text views step six days; the menu id is
		// matched but does nothing.
		switch (view.getId()) {

		case R.id.menu:

			break;

		case R.id.next_button_layout:

			nextDay();
			break;

		case R.id.prev_button_layout:

			prevDay();
			break;

		case R.id.prev_day_text:

			prevWeek();
			break;

		case R.id.next_day_text:

			Log.d(TAG,"Current day diff"+current_date);
	         nextWeek();
			break;

		default:
			break;
		}
	}

	/**
	 * This method used for call previous week
	 * when we click on back button then it gives data according to previous week list
	 */
	private void prevWeek() {
		Calendar now = Calendar.getInstance();
		// Offsets count from today, not from the shown day: with current_date 0 the new day is
		// today minus 6.
		current_date = current_date - 6;
		shift_count = shift_count - 6;
		now.add(Calendar.DATE, current_date );
 
		int day = now.get(Calendar.DAY_OF_MONTH);
		int mon = now.get(Calendar.MONTH) + 1;
		int yr = now.get(Calendar.YEAR);
		
		String sDay;
		if (day < 10) {
			sDay = "0" + Integer.toString(day);
		} else {
			sDay = Integer.toString(day);
		}
		String sMonth;
		if (mon < 10) {
			sMonth = "0" + Integer.toString(mon);
		} else {
			sMonth = Integer.toString(mon);
		}
		
		String sYear = Integer.toString(yr);
		// Builds a yyyyMMdd number so days compare as integers; day 5 of month 3 gives the year's
		// digits followed by 0305.
		int rDate = Integer.parseInt(sYear + sMonth + sDay);
		
		String[] created_date = Configuration.created_date.split("-");

		// Reorders created_date from dd-MM-yyyy into the same yyyyMMdd form, which only lines up
		// when its day and month parts have two digits.
		String cDate1 = created_date[2] + created_date[1] + created_date[0];
		int cDate = Integer.parseInt(cDate1);

		int ch_month = Integer.parseInt(created_date[0]);
		int ch_year = Integer.parseInt(created_date[1]);
		int ch_date = Integer.parseInt(created_date[2]);

		// A day before the creation date is refused and the 6-day step is undone, so the counters
		// keep pointing at the shown day; the creation day itself is allowed.
		if (rDate < cDate) {
			isPrevious=false;
			current_date = current_date + 6;
			shift_count = shift_count + 6;
			ToastAlert.showToastMessage(this,
					getString(R.string.str_no_Weekdata));
		} else {
			System.out.println("Current date : " + (now.get(Calendar.MONTH)-1)+ "-"
					+ (now.get(Calendar.DAY_OF_MONTH))+ "-" + (now.get(Calendar.YEAR)));
			
			// Rebuilds date with a zero-padded day and month (Calendar.MONTH is 0-based, hence the
			// +1) so the other methods can parse it or cut it.
			date =String.format("%02d", (now.get(Calendar.DAY_OF_MONTH))) + "-" +String.format("%02d", (now.get(Calendar.MONTH)+1))+ "-" + (now.get(Calendar.YEAR));
			getSupportActionBar().setTitle(date);
			mShift.setText(getCurrentDay());
			isPrevious=true;
			
		}
	}

	/**
	 * This method used for call next week
	 */
	private void nextWeek() {

		// For each status this blocks unless current_date is -6 or lower. A null status fails here.
		if (status.equalsIgnoreCase("week") && (current_date >= 0 || current_date > -6) ) {
			ToastAlert.showToastMessage(this,
					getString(R.string.string_notselect_next_week));
		}else if (status.equalsIgnoreCase("month") && (current_date >= 0 || current_date > -6)) 
		{
			ToastAlert.showToastMessage(this,
					getString(R.string.string_notselect_next_week));
		}else if (status.equalsIgnoreCase("today") && (current_date >= 0 || current_date > -6)) 
		{
			ToastAlert.showToastMessage(this,
					getString(R.string.string_notselect_next_week));
		}
		else {
			    // For the three named statuses this is reached only from -6 or lower, so the new
			    // offset is at most 0: from -6 the shown day becomes today, and from -9 it becomes
			    // three days ago. Any other status skips the limit.
			    current_date = current_date + 6;
			    shift_count =shift_count + 6;
				Calendar now = Calendar.getInstance();
				now.add(Calendar.DATE, current_date );

				System.out.println("Current date : " + (now.get(Calendar.MONTH)-1)+ "-"
						+ (now.get(Calendar.DAY_OF_MONTH))+ "-" + (now.get(Calendar.YEAR)));
				
				date =String.format("%02d", (now.get(Calendar.DAY_OF_MONTH))) + "-" +String.format("%02d", (now.get(Calendar.MONTH)+1))+ "-" + (now.get(Calendar.YEAR));
				getSupportActionBar().setTitle(date);
				mShift.setText(getCurrentDay());
				
		}

	}

	/**
	 * This method used for set previous day which is  call when we click on left button
	 * then it set back the date and give data according to date
	 */
	private void prevDay() {
		
		
		// Get the current calender
		Calendar now = Calendar.getInstance();
        String present_day=date.substring(0, 2);
        Log.d(TAG, present_day);
		// The new day is today plus shift_count, so from offset -2 one step back gives three days
		// ago.
		shift_count = shift_count - 1;
		current_date=current_date - 1;
		now.add(Calendar.DATE, shift_count);

		int day = now.get(Calendar.DAY_OF_MONTH);
		int mon = now.get(Calendar.MONTH) + 1;
		int yr = now.get(Calendar.YEAR);
		String[] created_date = Configuration.created_date.split("-");
		int cr_day = Integer.parseInt(created_date[0]);
		int cr_mon =Integer.parseInt(created_date[1]);
		int cr_year = Integer.parseInt(created_date[2]);

		// Compares days as year*10000 + month*100 + day, so the order follows the calendar without
		// zero padding; a creation day 5 of month 3 scores year*10000 + 305. An earlier day undoes
		// the step and shows a toast.
		if (cr_year * 10000 + cr_mon * 100 + cr_day > yr * 10000 + mon * 100 + day) {
			isPrevious=false;
			 shift_count = shift_count + 1;
		     current_date=current_date + 1;
			ToastAlert.showToastMessage(this,
					getString(R.string.str_no_data));
		} else {
			System.out.println("Current date : " + (now.get(Calendar.MONTH)-1)+ "-"
					+ (now.get(Calendar.DAY_OF_MONTH))+ "-" + (now.get(Calendar.YEAR)));
			
			date =String.format("%02d", (now.get(Calendar.DAY_OF_MONTH))) + "-" +String.format("%02d", (now.get(Calendar.MONTH)+1))+ "-" + (now.get(Calendar.YEAR));
			getSupportActionBar().setTitle(date);
			mShift.setText(getCurrentDay());
			
		}
	}

	/**
	 * This method is used for call next day which will increment one day in current day
	 * and give show data according to present date
	 */
	private void nextDay() {

		// For these statuses an offset of 0 or more means today or later, so the step is refused;
		// from -1, one step reaches today and the next is blocked.
		if (status.equalsIgnoreCase("week") && current_date >=0 ) {

			ToastAlert.showToastMessage(this,
					getString(R.string.string_notselect_next_day));

		} else if (status.equalsIgnoreCase("month") && current_date >=0 ) {
			
			ToastAlert.showToastMessage(this,
					getString(R.string.string_notselect_next_day));
		} else if (status.equalsIgnoreCase("today") && current_date >=0 ) {
			
			ToastAlert.showToastMessage(this,
					getString(R.string.string_notselect_next_day));
		}else {
			
			// Any other status, or an offset below 0, moves one day forward and refreshes the
			// title and weekday.
			shift_count = shift_count + 1;
			current_date = current_date + 1;
			Calendar now = Calendar.getInstance();
			now.add(Calendar.DATE, shift_count);
			System.out.println("Current date : " + (now.get(Calendar.MONTH)-1)+ "-"
					+ (now.get(Calendar.DAY_OF_MONTH))+ "-" + (now.get(Calendar.YEAR)));

			date =String.format("%02d", (now.get(Calendar.DAY_OF_MONTH))) + "-" +String.format("%02d", (now.get(Calendar.MONTH)+1))+ "-" + (now.get(Calendar.YEAR));
			getSupportActionBar().setTitle(date);
			mShift.setText(getCurrentDay());
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Drops only this activity's adapter reference; the list it wraps stays in Configuration.
		if (weeklyShiftListAdapter != null) {
			weeklyShiftListAdapter = null;
		}
	}
	
	/**
	 * Calculates the difference in days between the given date (dd-MM-yyyy)
	 * and today, and stores it in shift_count and current_date
	 */
	public void getDayDiff(String select_date){

		// Getting instance of Calendar
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        String[] giv_date = date.split("-");
        int giv_day = Integer.parseInt(giv_date[0].trim());
        int giv_mon = Integer.parseInt(giv_date[1].trim());
		int giv_yr = Integer.parseInt(giv_date[2].trim());
		// Setting year, month and day fields
		calendar1.set(calendar1.get(Calendar.YEAR),Integer.parseInt( String.format("%02d", calendar1.get(Calendar.MONTH)+1)),Integer.parseInt( String.format("%02d", calendar1.get(Calendar.DATE))));
		calendar2.set(giv_yr,giv_mon,giv_day);

		// Extract the dates as new dates.
		long milsecs1,milsecs2;
		milsecs1 = calendar1.getTimeInMillis();
		milsecs2= calendar2.getTimeInMillis();
		long ddays = ( milsecs2 - milsecs1) / (24 * 60 * 60 * 1000);
		System.out.println("DSA Your Day Difference="+ddays);

		//----------------------For Date----------------------------------
		SimpleDateFormat dfDate  = new SimpleDateFormat("dd-MM-yyyy");
		Date d = null,d1 = null;
		Calendar cal = Calendar.getInstance();
		try {
			// select_date must parse as dd-MM-yyyy.
			d = dfDate.parse(select_date);
			// Formatting and parsing now again drops the time of day, so both values are midnight
			// and the division gives whole days, rounded as a daylight-saving change makes a day an
			// hour short or long.
			d1=dfDate.parse(dfDate.format(cal.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// A date three days before today gives -3 * 86,400,000 ms, which divides to -3.0 and
		// rounds to -3; today gives 0 and tomorrow gives 1.
		int diffInDays = (int) Math.round((d.getTime() - d1.getTime()) / (1000.0 * 60 * 60 * 24));
		shift_count=diffInDays;
		current_date=diffInDays;
		System.out.println("Your Day Difference="+diffInDays);
	}
	

}
