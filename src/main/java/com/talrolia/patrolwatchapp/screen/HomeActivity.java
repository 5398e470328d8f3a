/*
 * Home screen that shows the user's society and missed counts and opens the report screens. A
 * spinner backed by Configuration.Devices picks the reader. Its listener copies that device's id
 * and flag into Configuration and shows the device's counts from Configuration.missdata. The
 * today, week and event buttons start their screens with today's date and a status extra. The
 * month button first runs MonthDataTask, and a date picker opens the daily screen for a day
 * between Configuration.created_date and today. isCall and isSecondTime are reset in onResume.
 */
package com.talrolia.patrolwatchapp.screen;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.talrolia.patrolwatch.screen.R;
import com.talrolia.patrolwatchapp.utils.Configuration;
import com.talrolia.patrolwatchapp.utils.GetDateTime;
import com.talrolia.patrolwatchapp.utils.MissDataModel;
import com.talrolia.patrolwatchapp.utils.ParseMonthlyDataModel;
import com.talrolia.patrolwatchapp.utils.ToastAlert;
import com.talrolia.patrolwatchapp.utils.WSHelper;

import java.util.Calendar;
import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

public class HomeActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = HomeActivity.class.getSimpleName();

	private TextView mDateText, mSocietyName, mDailyMissed, mWeeklyMissed,
			mMonthlyMissed, mWeek, mMonth, mEventReport;

	private LinearLayout mSearchByText;

	private Spinner mSelect;

	ArrayAdapter<String> adapter;

	String device;

	private TextView mToday;

	/**
	 * date is today's date from GetDateTime and is passed to each screen started from here.
	 */
	String date, month;

	int week;

	/**
	 * Sent as the status extra; EventReportActivity reads it to stop paging past today.
	 */
	String status = "";

	static final int DATE_PICKER_ID = 1111;

	/**
	 * isCall blocks repeat launches from quick taps until onResume resets it, or until the tap
	 * ends without a launch. isSecondTime makes the date listener act only on every other call.
	 */
	boolean isSecondTime = false;
	public boolean isCall = false;

	private ImageView mMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		// MissDateList is emptied here and in onResume, so each monthly fetch from this screen
		// starts from an empty list.
		Configuration.MissDateList.clear();

		getSupportActionBar().setTitle(Configuration.user_name);

		onRegisterComponent();
		Log.d(TAG, "Shift List" + Configuration.ShiftList.size());
		getAllData();
		setAllData();
		// The event report button is shown only when the current device flag is the text True, in
		// any letter case.
		if (Configuration.device_flag.equalsIgnoreCase("True")) {
			mEventReport.setVisibility(View.VISIBLE);
		} else {
			mEventReport.setVisibility(View.GONE);
		}
	}

	/**
	 * GetDateTime supplies today's date, the week number and the current month text. The spinner
	 * is set up here, after onRegisterComponent has found mSelect.
	 */
	private void getAllData() {

		GetDateTime dateTime = new GetDateTime();
		date = dateTime.getDate();
		week = dateTime.getWeek();
		month = dateTime.getCurrentMonth();
		setDataOnSelector();
	}

	private void setAllData() {

		mDateText.setText(Configuration.user_name);
		Log.d(TAG, "Society Name" + Configuration.society_name);
		mSocietyName.setText(Configuration.society_name);

		// These totals are the values Configuration held at start. The spinner listener replaces
		// them with the selected device's counts.
		mDailyMissed.setText(Configuration.miss_daily_count + " missed");
		mWeeklyMissed.setText(Configuration.miss_weekly_count + " missed");
		mMonthlyMissed.setText(Configuration.miss_monthly_count + " missed");
		mWeek.setText("Week " + week);
		mMonth.setText(month);

	}

	/**
	 * This method is used to register the all component which is used in the
	 * screen
	 */
	private void onRegisterComponent() {

		mDateText = (TextView) findViewById(R.id.date_text);
		mSocietyName = (TextView) findViewById(R.id.society_name_text);
		mDailyMissed = (TextView) findViewById(R.id.daily_missed);
		mWeeklyMissed = (TextView) findViewById(R.id.weekly_missed);
		mMonthlyMissed = (TextView) findViewById(R.id.monthly_missed);
		mWeek = (TextView) findViewById(R.id.week);
		mMonth = (TextView) findViewById(R.id.monthly);
		mSearchByText = (LinearLayout) findViewById(R.id.search_by_text);
		mEventReport = (TextView) findViewById(R.id.event_report);
		mSelect = (Spinner) findViewById(R.id.sp_select);
		mSearchByText.setOnClickListener(this);
		mToday = (TextView) findViewById(R.id.today);
		mMenu = (ImageView) findViewById(R.id.menu);
		mMenu.setOnClickListener(this);
		mToday.setOnClickListener(this);
		mWeek.setOnClickListener(this);
		mMonth.setOnClickListener(this);
		mEventReport.setOnClickListener(this);

	}

	/**
	 * A Spinner calls onItemSelected for its initial selection once it is laid out, so the first
	 * device's id, flag and counts are applied without a tap.
	 */
	private void setDataOnSelector() {

		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, Configuration.Devices);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSelect.setAdapter(adapter);

		mSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				device = adapter.getItem(position);

				// Device names are matched regardless of letter case. Every entry with the
				// matching name updates the shared id and flag, so when names are duplicated the
				// last match wins.
				for (int i = 0; i < Configuration.DeviceList.size(); i++) {

					if (device.equalsIgnoreCase(Configuration.DeviceList
							.get(i).getDeviceName())) {

						Configuration.rf_reader_id = Configuration.DeviceList
								.get(i).getDeviceId();
						Configuration.device_flag = Configuration.DeviceList
								.get(i).getDeviceFlag();

						if (Configuration.device_flag.equalsIgnoreCase("True")) {
							mEventReport.setVisibility(View.VISIBLE);
						} else {
							mEventReport.setVisibility(View.GONE);
						}
						// missdata is keyed by the reader id just set, so the counts shown belong
						// to the chosen device.
						MissDataModel model = Configuration.missdata
								.get(Configuration.rf_reader_id);
						Log.d(TAG, "Daily" + model.getDailyMiss());
						Log.d(TAG, "Monthly" + model.getMonthlyMiss());
						Log.d(TAG, "Weekly" + model.getWeeklyMiss());

						mDailyMissed.setText(model.getDailyMiss()
								+ " missed");
						mWeeklyMissed.setText(model.getWeeklyMiss()
								+ " missed");
						mMonthlyMissed.setText(model.getMonthlyMiss()
								+ " missed");

					}

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

		Configuration.MissDateList.clear();
		Log.d(TAG, "onResume");
		isSecondTime = false;
		isCall = false;
	}

	@Override
	public void onClick(View v) {

		if (R.id.today == v.getId()) {

			// isCall stays true after a launch until onResume clears it. It is reset at once when
			// no screen is started.
			if (!isCall) {

				isCall = true;
				if (Configuration.isWiFiOn) {
					status = "today";
					Intent in = new Intent(HomeActivity.this,
							DailyShiftActivity.class);
					in.putExtra("date", date);
					in.putExtra("status", status);
					startActivity(in);
				} else {
					isCall = false;
					showNetworkNotPresentDialog();
				}

			}

		} else if (R.id.week == v.getId()) {

			// This branch starts the weekly screen whatever isWiFiOn holds.
			if (!isCall) {
				isCall = true;
				status = "week";
				Intent in = new Intent(HomeActivity.this,
						WeeklyShiftActivity.class);
				in.putExtra("date", date);
				in.putExtra("status", status);
				startActivity(in);
			}

		} else if (R.id.monthly == v.getId()) {

			if (!isCall) {

				isCall = true;
				if (Configuration.isWiFiOn) {
					status = "month";
					// isCall is left set here. MonthDataTask clears it only on a null reply, and
					// onResume clears it after the monthly screen closes.
					getMonthlyData();
				} else {
					isCall = false;
					showNetworkNotPresentDialog();
				}

			}

		} else if (R.id.event_report == v.getId()) {

			if (!isCall) {

				isCall = true;
				if (Configuration.isWiFiOn) {
					status = "today";
					Intent in = new Intent(HomeActivity.this,
							EventReportActivity.class);
					in.putExtra("date", date);
					in.putExtra("status", status);
					startActivity(in);
				}

				else {
					isCall = false;
					showNetworkNotPresentDialog();
				}

			}

		} else if (R.id.search_by_text == v.getId()) {

			// showDialog builds the picker once through onCreateDialog and calls onPrepareDialog
			// before each display. This path does not check isCall.
			status = "today";
			showDialog(DATE_PICKER_ID);
		}

	}

	public class MonthDataTask extends AsyncTask<Void, Void, SoapObject> {

		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(HomeActivity.this);
			// Not cancelable, so the dialog stays up until onPostExecute dismisses it.
			pDialog.setCancelable(false);
			pDialog.setMessage("Please wait...");
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}

		@Override
		protected SoapObject doInBackground(Void... params) {

			// Sends the societyID, readerID and _reportDate entries that getMonthlyData sets.
			SoapObject monthlyData = WSHelper.invoke("GetMonthlyMissDates",
					monthData);

			return monthlyData;
		}

		@Override
		protected void onPostExecute(SoapObject result) {

			super.onPostExecute(result);
			pDialog.dismiss();

			// Parse errors are only printed, so the monthly screen opens whenever the reply is
			// non-null.
			if (result != null) {
				Log.d(TAG, "" + result);
				ParseMonthlyDataModel model = new ParseMonthlyDataModel();
				try {
					model.parseBusinessObject(result);

				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				Log.d(TAG, "List Size" + Configuration.MissDateList.size());
				Intent in = new Intent(HomeActivity.this,
						MonthlyShiftActivity.class);
				in.putExtra("date", date);
				startActivity(in);
			} else {
				isCall = false;
				ToastAlert.showToastMessage(HomeActivity.this,
						getString(R.string.string_no_responce));
			}
		}
	}

	/**
	 * Reused for each monthly request; getMonthlyData overwrites its three keys before every
	 * launch.
	 */
	HashMap<String, String> monthData = new HashMap<String, String>();

	private void getMonthlyData() {

		monthData.put("societyID", Configuration.society_id);
		monthData.put("readerID", Configuration.rf_reader_id);
		monthData.put("_reportDate", date);

		new MonthDataTask().execute();

	}

	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;
		switch (id) {

		case DATE_PICKER_ID:

			final Calendar cal = Calendar.getInstance();

			int mYear = cal.get(Calendar.YEAR);
			int mMonth = cal.get(Calendar.MONTH);
			int mDay = cal.get(Calendar.DAY_OF_MONTH);

			dialog = new DatePickerDialog(this, pickerListener, mYear, mMonth,
					mDay);

		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case DATE_PICKER_ID:
			// Resets the reused picker to today each time it opens, rather than to the last day
			// picked.
			final Calendar cal = Calendar.getInstance();
			int mYear = cal.get(Calendar.YEAR);
			int mMonth = cal.get(Calendar.MONTH);
			int mDay = cal.get(Calendar.DAY_OF_MONTH);
			((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
			break;
		}
	}

	private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			int year = selectedYear;
			int month = selectedMonth;
			int day = selectedDay;

			// Builds dd-MM-yyyy with a 1-based, zero-padded month, the form that getDayDiff
			// parses.
			StringBuilder date = new StringBuilder()
					.append(String.format("%02d", day)).append("-")
					.append(String.format("%02d", (month + 1))).append("-")
					.append(year);
			
			// The date is reordered to yyyyMMdd so that integer order matches date order. For
			// example, picking 5 March 2015 gives "05-03-2015" and RDate 20150305, which is
			// compared with created_date reordered the same way.
			String [] formdate = date.toString().split("-");
			
			int RDate = Integer.parseInt(formdate[2] + formdate[1]
					+ formdate[0]);
			String[] created_date = Configuration.created_date.split("-");

			int cDate = Integer.parseInt(created_date[2] + created_date[1]
					+ created_date[0]);

			long diff = getDayDiff(date.toString());

			// The checks run in this order: a day before the created date gives the no-data toast,
			// and a day after today (diff above 0) gives the next-day toast. Only today or an
			// earlier day reaches the launch.
			if (RDate < cDate) {
				ToastAlert.showToastMessage(HomeActivity.this,
						getString(R.string.str_no_data));

			}
			else if (diff > 0) {
				ToastAlert.showToastMessage(HomeActivity.this,
						getString(R.string.string_notselect_next_day));
			} else {
				if (!isSecondTime) {
					isSecondTime = true;
					if (Configuration.isWiFiOn) {
						Intent in = new Intent(HomeActivity.this,
								DailyShiftActivity.class);
						in.putExtra("date", date.toString());
						in.putExtra("status", status);
						startActivity(in);
					} else {
						showNetworkNotPresentDialog();
					}
				} else {
					// A call that arrives while isSecondTime is set only clears it and opens
					// nothing. onResume also clears it, so the first pick after returning launches
					// again.
					isSecondTime = false;
				}
			}
		}
	};

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Log.d(TAG, "Called");
	}

	
	/**
	 * Whole days from today to select, which is in dd-MM-yyyy form; the result is positive for
	 * future dates. Both calendars are given the 0-based month and keep the current time of day.
	 * For example, two days ahead gives 172800000 / 86400000 = 2; the quotient is rounded, as a
	 * daylight-saving change makes a day an hour short or long.
	 */
	public long getDayDiff(String select) {

		Calendar calendar1 = Calendar.getInstance();
		Calendar calendar2 = Calendar.getInstance();

		String[] giv_date = select
				.split("-");
		int giv_day = Integer.parseInt(giv_date[0].trim());
		int giv_mon = Integer
				.parseInt(giv_date[1].trim());
		int giv_yr = Integer.parseInt(giv_date[2].trim());

		calendar1.set(calendar1.get(Calendar.YEAR),
				Integer.parseInt(String.format("%02d",
						calendar1.get(Calendar.MONTH))),
				Integer.parseInt(String.format("%02d",
						calendar1.get(Calendar.DATE))));

		calendar2.set(giv_yr, giv_mon - 1, giv_day);

		long milsecs1 = calendar1.getTimeInMillis();
		long milsecs2 = calendar2.getTimeInMillis();

		long diff = milsecs2 - milsecs1;

		long ddays = Math.round(diff / (24 * 60 * 60 * 1000.0));

		System.out.println("HA Your Day Difference=" + ddays);

		return ddays;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The spinner's adapter was built on Configuration.Devices, so these shared lists are
		// emptied when this screen is destroyed.
		Configuration.DeviceList.clear();
		Configuration.Devices.clear();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {

		// super.onBackPressed is not called, so the default finish is skipped and back runs
		// LogOutDialog instead.
		LogOutDialog();

	}
}
