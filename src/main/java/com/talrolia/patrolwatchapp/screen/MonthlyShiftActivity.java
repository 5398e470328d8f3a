/*
 * Shows a month calendar for the selected patrol reader, lets the user move between months, and
 * opens a chosen day in WeeklyShiftActivity. The month on show is tracked two ways: current_month
 * is an offset in months from today that drives the header and the date text, while the
 * GregorianCalendar month is stepped to match by setNextMonth and setPreviousMonth. Every accepted
 * move updates date first. getMonthlyData then sends that date to the GetMonthlyMissDates SOAP
 * call on a background task, Configuration.MissDateList is cleared and the result parsed, and the
 * grid is refreshed. prevMonth refuses months before Configuration.created_date, and onClick
 * refuses moves past the current month.
 */
package com.talrolia.patrolwatchapp.screen;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrolia.patrolwatch.screen.R;
import com.talrolia.patrolwatchapp.adapter.CalendarAdapter;
import com.talrolia.patrolwatchapp.utils.Configuration;
import com.talrolia.patrolwatchapp.utils.GetDateTime;
import com.talrolia.patrolwatchapp.utils.ParseMonthlyDataModel;
import com.talrolia.patrolwatchapp.utils.ToastAlert;
import com.talrolia.patrolwatchapp.utils.WSHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

import org.ksoap2.serialization.SoapObject;

/**
 * The header and button clicks go through onClick, while day clicks go through the anonymous grid
 * listener set in onRegisterComponent.
 */
public class MonthlyShiftActivity extends BaseActivity implements
		View.OnClickListener {
	private static final String TAG = MonthlyShiftActivity.class.getSimpleName();
	private String date, shift;
	private TextView mShift, mPrevMonth, mNextMonth;
	private GridView mCalender;
	private ImageView mMenu;
	public GregorianCalendar month, itemmonth;// calendar instances.
	private LinearLayout mNextLayout,mPrevLayout;
	public CalendarAdapter adapter;// adapter instance
	public Handler handler;// for grabbing some event values for showing the dot marker.
	public ArrayList<String> items; // container to store calendar items which
									// needs showing the event marker

	int shift_count = 0,current_month=0;
	boolean isSecondTime = false;
	/**
	 * Only prevMonth sets this, and only when the earlier month is allowed; each caller checks it
	 * and clears it again before stepping the calendar and fetching data.
	 */
	boolean isPrevious = false;

	/**
	 * Request parameters for the SOAP call. The same map is reused, so each getMonthlyData
	 * overwrites its three keys rather than building a new request.
	 */
	HashMap<String, String> monthData = new HashMap<String, String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_monthly_shift);
		Intent intent = getIntent();
		handler = new Handler();
		// post only queues calendarUpdater on the main thread, so it runs after onCreate returns,
		// when onRegisterComponent has already created items, itemmonth and adapter.
		handler.post(calendarUpdater);
		// Expected as dd-MM-yyyy, the pattern that getCurrentMonth parses it with.
		date = intent.getStringExtra("date");
		onRegisterComponent();
		setDataOnUi();
	}

	private void onRegisterComponent() {
		mMenu = (ImageView) findViewById(R.id.menu);
		mMenu.setOnClickListener(this);
		mShift = (TextView) findViewById(R.id.status_text);
		mPrevMonth = (TextView) findViewById(R.id.prev_day_text);
		mNextMonth = (TextView) findViewById(R.id.next_day_text);
		mPrevMonth.setOnClickListener(this);
		mNextMonth.setOnClickListener(this);
		month = (GregorianCalendar) GregorianCalendar.getInstance();
		itemmonth = (GregorianCalendar) month.clone();
		items = new ArrayList<String>();
		adapter = new CalendarAdapter(this, month);
		mCalender = (GridView) findViewById(R.id.gridview);
		mCalender.setAdapter(adapter);
		mNextLayout = (LinearLayout) findViewById(R.id.next_button_layout);
		mPrevLayout = (LinearLayout) findViewById(R.id.prev_button_layout);
		mPrevLayout.setOnClickListener(this);
		mNextLayout.setOnClickListener(this);
		mCalender.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View v,
					int position, long id) {
				// Today is turned into a yyyyMMdd number so that day order can be compared as
				// plain integers; for example, 5 March 2024 gives 20240305.
				Date today = new Date();
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				String sDate = dateFormat.format(today);
				String[] todayseparatedTime = sDate.split("-");
				String gridvalueStringTodayDate = todayseparatedTime[2]
						.replaceFirst("^0*", "");
				String gridvalueStringTodayYear = todayseparatedTime[0]
						.replaceFirst("^0*", "");
				String gridvalueStringTodayMonth = todayseparatedTime[1]
						.replaceFirst("^0*", "");
				int gridvalueTodayDate = Integer.parseInt(gridvalueStringTodayDate);
				int gridvalueTodayYear = Integer.parseInt(gridvalueStringTodayYear);
				int gridvalueTodayMonth = Integer.parseInt(gridvalueStringTodayMonth);
				String sDay="",sMonth="",sYear="";
				if (gridvalueTodayDate < 10) {
					sDay = "0" + Integer.toString(gridvalueTodayDate);
				} else
					sDay = Integer.toString(gridvalueTodayDate);
				if (gridvalueTodayMonth < 10) {
					sMonth = "0" + Integer.toString(gridvalueTodayMonth);
				} else
					sMonth = Integer.toString(gridvalueTodayMonth);
				 sYear = Integer.toString(gridvalueTodayYear);
				int SDate = Integer.parseInt(sYear + sMonth + sDay);
				
				((CalendarAdapter) parent.getAdapter()).setSelected(v);
				// Grid cells hold yyyy-MM-dd strings, which are split here into year, month and
				// day; rDate joins the parts as they are, and FDate re-pads them before joining.
				String selectedGridDate = CalendarAdapter.dayString.get(position);
				String[] separatedTime = selectedGridDate.split("-");
				int rDate = Integer.parseInt(separatedTime[0] + separatedTime[1]
						+ separatedTime[2]);
				String gridvalueSelectedDate = separatedTime[2].replaceFirst("^0*", "");
				String gridvalueSelectedYear = separatedTime[0].replaceFirst("^0*", "");
				String gridvalueSelectedMonth = separatedTime[1].replaceFirst("^0*", "");
				int gridvalue = Integer.parseInt(gridvalueSelectedDate);
				int gridvalueYear = Integer.parseInt(gridvalueSelectedYear);
				int gridvalueMonth = Integer.parseInt(gridvalueSelectedMonth);
				String fDay="",fMonth="",fYear="";
				if (gridvalue < 10) {
					fDay = "0" + Integer.toString(gridvalue);
				} else
					fDay = Integer.toString(gridvalue);
				if (gridvalueMonth < 10) {
					fMonth = "0" + Integer.toString(gridvalueMonth);
				} else
					fMonth = Integer.toString(gridvalueMonth);
				 fYear = Integer.toString(gridvalueYear);
				int FDate = Integer.parseInt(fYear + fMonth + fDay);
				
				// A large day number in the first row is a spill-over day of the previous month,
				// such as 29 at position 3, so the calendar first tries to move back a month;
				// prevMonth refuses if that month is before the creation month.
				if (gridvalue > 10 && position < 8) {
					// Moves back only if prevMonth allows the earlier month and sets isPrevious.
					prevMonth();
					if (isPrevious) {
						isPrevious = false;
						setPreviousMonth();
						getMonthlyData();
					}
				} else if (gridvalue < 7 && position > 28) {
					
				              
					// A small day number in the last rows belongs to the next month. The calendar
					// moves forward only if that cell's year*100+month is not past today's; for
					// example, cell 2024-04-02 while today is in March gives 202404 > 202403, so
					// it stays.
					if(gridvalueYear*100+gridvalueMonth<=gridvalueTodayYear*100+gridvalueTodayMonth)
					{	
						nextMonth();
						setNextMonth();
						getMonthlyData();
					}				
				}
				// created_date is split as day-month-year, so cDate becomes yyyyMMdd; for example,
				// 15-02-2024 gives 20240215.
				String created_date[] = Configuration.created_date.split("-");
				int cr_day = Integer.parseInt(created_date[0]);
				int cr_mon = Integer.parseInt(created_date[1]);
				int cr_year = Integer.parseInt(created_date[2]);
				int cDate = Integer.parseInt(created_date[2] + created_date[1]
						+ created_date[0]);
				((CalendarAdapter) parent.getAdapter()).setSelected(v);
				// Future days are refused first, then days before creation; only the remaining
				// days open the weekly view.
				if (FDate > SDate) {
					ToastAlert.showToastMessage(MonthlyShiftActivity.this, getString(R.string.string_notselect_next_day));
				} else if (rDate < cDate) {
					ToastAlert.showToastMessage(MonthlyShiftActivity.this,
							getString(R.string.str_no_data));
				} else {
				// The cell's yyyy-MM-dd text is reparsed and printed as dd-MM-yyyy for the title
				// and the extra; on a parse failure formatDate stays null.
				String 	formatDate = null;
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					try {
						Date d = sdf.parse(selectedGridDate);
						sdf.applyPattern("dd-MM-yyyy");
						formatDate = sdf.format(d);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					getSupportActionBar().setTitle(formatDate);
					// Configuration.selected_date keeps the yyyy-MM-dd form, while the extra
					// passed on carries dd-MM-yyyy together with status "month".
					Configuration.selected_date = selectedGridDate;
					Intent intent = new Intent(MonthlyShiftActivity.this,WeeklyShiftActivity.class);
					intent.putExtra("date", formatDate);
					intent.putExtra("status", "month");
					startActivity(intent);
				}
			}
		});
	}

	protected void setNextMonth() {
		
		// The miss-date list is emptied so the previous month's entries don't remain while the new
		// fetch runs.
		Configuration.MissDateList.clear();
		// getActualMaximum(MONTH) is December, so December moves to January of the next year, day
		// 1; other months keep the day of month, cut to the last day of a shorter month.
		if (month.get(GregorianCalendar.MONTH) == month
				.getActualMaximum(GregorianCalendar.MONTH)) {
			month.set((month.get(GregorianCalendar.YEAR) + 1),
					month.getActualMinimum(GregorianCalendar.MONTH), 1);
		} else
			month.add(GregorianCalendar.MONTH, 1);
	}

	protected void setPreviousMonth() {
		Configuration.MissDateList.clear();
		// January moves to December of the previous year, day 1; other months keep the day of
		// month, cut to the last day of a shorter month.
		if (month.get(GregorianCalendar.MONTH) == month
				.getActualMinimum(GregorianCalendar.MONTH)) {
			month.set((month.get(GregorianCalendar.YEAR) - 1),
					month.getActualMaximum(GregorianCalendar.MONTH), 1);
		} else
			month.add(GregorianCalendar.MONTH, -1);

	}

	private void setDataOnUi() {
		getSupportActionBar().setTitle(date);
		mShift.setText(getCurrentMonth());
		mPrevMonth.setText(R.string.string_prev_month);
		mNextMonth.setText(R.string.string_next_month);
	}

	/**
	 * Reads the month from the date field, not from the month field, which the local variable
	 * shadows. GetDateTime.getCFMonth turns the zero-based index into the header text, for example
	 * 2 for March.
	 */
	public String getCurrentMonth() {
		int month;
		Calendar c = Calendar.getInstance();
		SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy");
		Date dt1 = null;
		try {
			dt1 = format1.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		c.setTime(dt1);
		month = c.get(Calendar.MONTH);
		GetDateTime dateTime = new GetDateTime();
		String current_month = dateTime.getCFMonth(month);
		return current_month;
	}

	@Override
	public void onClick(View view) {
		// Both prev controls behave alike, as do both next controls. Any move needs
		// Configuration.isWiFiOn; otherwise the no-network dialog is shown.
		switch (view.getId()) {
		case R.id.prev_day_text:
			if (Configuration.isWiFiOn) {
				prevMonth();
				if (isPrevious) {
					isPrevious = false;
					setPreviousMonth();
					getMonthlyData();
				}
			} else
				showNetworkNotPresentDialog();
			break;
		case R.id.next_day_text:
			if (Configuration.isWiFiOn) {
				// A current_month of 0 means the displayed month is today's month, so going
				// forward is refused with a toast.
				if(current_month!=0)
				{
				nextMonth();
				setNextMonth();
				getMonthlyData();
				}
				else
					ToastAlert.showToastMessage(this, getString(R.string.string_notselect_next_month));
			
			} else
				showNetworkNotPresentDialog();
			break;
		
		case R.id.next_button_layout:
			if (Configuration.isWiFiOn) {
				if(current_month!=0)
				{
				nextMonth();
				setNextMonth();
				getMonthlyData();
				}
				else
					ToastAlert.showToastMessage(this, getString(R.string.string_notselect_next_month));
			} else
				showNetworkNotPresentDialog();
			break;
		case R.id.prev_button_layout:
			if (Configuration.isWiFiOn) {
				prevMonth();
				if (isPrevious) {
					isPrevious = false;
					setPreviousMonth();
					getMonthlyData();
				}
				
			} else
				showNetworkNotPresentDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * current_month is the offset in months from today of the month on show, and this method
	 * lowers it by one. Calendar.add clamps the day, so 31 March minus one month gives 29 February
	 * in 2024.
	 */
	private void prevMonth() {
		Configuration.MissDateList.clear();
		
		Calendar now = Calendar.getInstance();
		current_month--;
		now.add(Calendar.MONTH, current_month);
		int day = now.get(Calendar.DATE);
		int mon = now.get(Calendar.MONTH) + 1;
		int yr = now.get(Calendar.YEAR);
		String created_date[] = Configuration.created_date.split("-");
		String sDay="",sMonth="",sYear="";
		if (day < 10) {
			sDay = "0" + Integer.toString(day);
		} else
			sDay = Integer.toString(day);
		if (mon < 10) {
			sMonth = "0" + Integer.toString(mon);
		} else
			sMonth = Integer.toString(mon);
		 sYear = Integer.toString(yr);
		// Months are compared as yyyyMM numbers against the creation month; for example, 202401 <
		// 202402 refuses January when the record was created in February 2024.
		int rDate = Integer.parseInt(sYear + sMonth);
		 int cDate = Integer.parseInt(created_date[2] + created_date[1]);
		 int cr_day = Integer.parseInt(created_date[0]);
		 int cr_mon = Integer.parseInt(created_date[1]);
		 int cr_year = Integer.parseInt(created_date[2]);
		 
		// A refused move restores the offset so the counter stays on the month still on show;
		// isPrevious stays false, so the caller does nothing more.
		if (rDate < cDate) {
			isPrevious = false;
			current_month++;
			ToastAlert.showToastMessage(MonthlyShiftActivity.this,
					getString(R.string.str_no_Monthdata));
		} else {
			
			System.out.println("Current date : " + (now.get(Calendar.MONTH)-1)+ "-"
					+ now.get(Calendar.DATE) + "-"
					+ now.get(Calendar.YEAR));

			// In the creation month, a shifted day earlier than the creation day is replaced by
			// the creation day. For example, today 10 March with creation 15-02-2024 gives
			// 15-02-2024 rather than 10-02-2024, so the chosen date is not earlier than creation.
			if((cr_day>day)&&(cr_mon==mon)&&(cr_year==yr))
			{
				Configuration.selected_date=cr_year+"-"+String.format("%02d",cr_mon)+"-"+String.format("%02d", cr_day);
				date=String.format("%02d", cr_day)+"-"+String.format("%02d", cr_mon)+"-"+cr_year;
			}
			else
			{
				Configuration.selected_date = now.get(Calendar.YEAR)+ "-"
						+ String.format("%02d", now.get(Calendar.MONTH) + 1) + "-"
						+ String.format("%02d", now.get(Calendar.DATE));
				date = String.format("%02d", now.get(Calendar.DATE))+ "-"+ String.format("%02d", now.get(Calendar.MONTH) + 1) +"-" + now.get(Calendar.YEAR);

			}
			getSupportActionBar().setTitle(date);
			mShift.setText(getCurrentMonth());
			// This must be set last, because the caller reads it to decide whether to step the
			// month calendar and fetch data.
			isPrevious = true;
			
		}
	}

	/**
	 * Raises the offset without any range check, so callers check first: onClick tests
	 * current_month != 0, and the grid handler compares the cell's year and month.
	 */
	private void nextMonth() {
		Configuration.MissDateList.clear();
		current_month++;
		Calendar now = Calendar.getInstance();
		// The date keeps today's day of month, clamped to the target month's length. It is stored
		// both as dd-MM-yyyy in date and as yyyy-MM-dd in Configuration.selected_date.
		now.add(Calendar.MONTH, current_month);
		System.out.println("Current date : " + (now.get(Calendar.MONTH)-1)+ "-"
				+ now.get(Calendar.DATE) + "-"
				+ now.get(Calendar.YEAR));
		
		date = String.format("%02d", now.get(Calendar.DATE))+ "-"+ String.format("%02d", now.get(Calendar.MONTH) + 1) +"-" + now.get(Calendar.YEAR);
		

		Configuration.selected_date =  now.get(Calendar.YEAR)+ "-"
				+ String.format("%02d", now.get(Calendar.MONTH) + 1) + "-"
				+ String.format("%02d", now.get(Calendar.DATE));
		getSupportActionBar().setTitle(date);
		mShift.setText(getCurrentMonth());

		
	}

	/**
	 * Rebuilds the adapter's day cells, notifies the grid, then queues calendarUpdater to reset
	 * the marker items.
	 */
	public void refreshCalendar() {
		adapter.refreshDays();
		adapter.notifyDataSetChanged();
		handler.post(calendarUpdater); // generate some calendar items
	}

	public Runnable calendarUpdater = new Runnable() {

		@Override
		public void run() {
			items.clear();

			DateFormat df = new SimpleDateFormat("yyyy-MM-dd",
					Locale.US);
			// Each of the seven passes advances itemmonth by one day and appends the same six
			// fixed dates. As a result, items ends with 42 entries and itemmonth moves a week
			// further on every run.
			for (int i = 0; i < 7; i++) {
				@SuppressWarnings("unused")
				String itemvalue;
				itemvalue = df.format(itemmonth.getTime());
				itemmonth.add(Calendar.DATE, 1);
				items.add("2012-09-12");
				items.add("2012-10-07");
				items.add("2012-10-15");
				items.add("2012-10-20");
				items.add("2012-11-30");
				items.add("2012-11-28");
			}
			adapter.setItems(items);
			adapter.notifyDataSetChanged();
		}
	};
	
	/**
	 * Reads the date field, so it must run after prevMonth or nextMonth has updated date; the
	 * society and reader IDs are taken from Configuration as they are at call time.
	 */
	private void getMonthlyData() {

		monthData.put("societyID", Configuration.society_id);
		monthData.put("readerID", Configuration.rf_reader_id);
		monthData.put("_reportDate", date);

		new MonthDataTask().execute();
	}


	/**
	 * Runs the miss-date request off the main thread while a non-cancelable progress dialog covers
	 * the screen.
	 */
	public class MonthDataTask extends AsyncTask<Void, Void, SoapObject> {

		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(MonthlyShiftActivity.this);
			pDialog.setCancelable(false);
			pDialog.setMessage("Please wait...");
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}

		@Override
		protected SoapObject doInBackground(Void... params) {

			// WSHelper.invoke is called with the method name GetMonthlyMissDates and the shared
			// parameter map; its SoapObject, possibly null, is passed to onPostExecute.
			SoapObject monthlyData = WSHelper.invoke("GetMonthlyMissDates", monthData);
			return monthlyData;
		}

		/**
		 * Set List of records in grid view and notify data set changed.
		 * 
		 */

		@Override
		protected void onPostExecute(SoapObject result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			
			// A null result shows the no-data toast instead. Both branches refresh the calendar,
			// so the grid is rebuilt even when the request fails.
			if (result != null) {
				Log.d(TAG, result+"");
				Configuration.MissDateList.clear();
				ParseMonthlyDataModel model = new ParseMonthlyDataModel();
				// Parse errors are only printed, so the calendar still refreshes with whatever
				// MissDateList holds after a partial parse.
				try {
					model.parseBusinessObject(result);
				} catch (NumberFormatException e1) {
					e1.printStackTrace();
				} catch (IllegalArgumentException e1) {
					e1.printStackTrace();
				} catch (IllegalAccessException e1) {
					e1.printStackTrace();
				} catch (InstantiationException e1) {
					e1.printStackTrace();
				} catch (ClassNotFoundException e1) {
					e1.printStackTrace();
				}
				
				Log.d(TAG, "List Size"+Configuration.MissDateList.size());
				refreshCalendar();
			} else {
				ToastAlert.showToastMessage(MonthlyShiftActivity.this,
						getString(R.string.str_no_data));
				refreshCalendar();
			}
		}
	}

}
