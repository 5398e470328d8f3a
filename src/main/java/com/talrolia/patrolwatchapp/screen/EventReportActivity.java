/*
 * Shows one day's event report for the selected reader device and lets the user step one day back
 * or forward. The day is kept in current_date as an offset from today. prevDay and nextDay turn
 * that offset into a dd-MM-yyyy string, retitle the screen and call getEventReport. getEventReport
 * fills userData, starts GetEventReportTask when Configuration.isWiFiOn is set, and binds a new
 * EventReportAdapter to the shared Configuration time, point and event lists. The task calls the
 * EventReport service, parses a non-null reply with ParsingEventReport and refreshes the adapter.
 */
package com.talrolia.patrolwatchapp.screen;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talrolia.patrolwatch.screen.R;
import com.talrolia.patrolwatchapp.adapter.EventReportAdapter;
import com.talrolia.patrolwatchapp.utils.Configuration;
import com.talrolia.patrolwatchapp.utils.NetworkCheck;
import com.talrolia.patrolwatchapp.utils.ParsingEventReport;
import com.talrolia.patrolwatchapp.utils.ToastAlert;
import com.talrolia.patrolwatchapp.utils.WSHelper;

import java.util.Calendar;
import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

public class EventReportActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = EventReportActivity.class.getSimpleName();

	private ListView mlistview;

	private TextView mtime, mpoint;

	private TextView mevent;

	private TextView mNextDay, mPrevDay;

	private TextView mRefresh;

	private String date;

	/**
	 * The same map is reused for every request; each call to getEventReport overwrites its three
	 * keys.
	 */
	HashMap<String, String> userData = new HashMap<String, String>();

	private String status = "";

	/**
	 * Day offset from the device's current date: 0 is today and -1 is yesterday. prevDay and
	 * nextDay change it and derive date from it, so paging starts from today rather than from the
	 * date passed in the intent.
	 */
	int current_date = 0;

	String mdate = "02-01-2015";
	/**
	 * Held at activity level so onClick can close a running task's dialog before it starts another
	 * request.
	 */
	ProgressDialog pDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_report);
		Configuration.selected_date = date;
		Intent in = getIntent();
		// date and status come from the launching screen; status selects the rule nextDay uses to
		// block moving past today.
		date = in.getStringExtra("date");
		status = in.getStringExtra("status");
		NetworkCheck mNetworkCheck = new NetworkCheck(EventReportActivity.this);
		mNetworkCheck.getConnectivityStatus();
		onRegisterComponent();
		setDataOnUi();
		getEventReport();
	}

	/**
	 * This method is used to register the all component which is used in the
	 * screen
	 */
	private void onRegisterComponent() {

		mlistview = (ListView) findViewById(R.id.dailyListView);
		mtime = (TextView) findViewById(R.id.scheduleTxtView);
		mpoint = (TextView) findViewById(R.id.cardTextView);
		mevent = (TextView) findViewById(R.id.tv_event);
		mPrevDay = (TextView) findViewById(R.id.prev_day_text);
		mNextDay = (TextView) findViewById(R.id.next_day_text);
		mRefresh = (TextView) findViewById(R.id.tv_refresh);
		mRefresh.setVisibility(View.VISIBLE);
		mRefresh.setText("Refresh");
		mRefresh.setOnClickListener(this);
		mPrevDay.setOnClickListener(this);
		mNextDay.setOnClickListener(this);
	}

	/**
	 * This method sets the selected date as the screen title
	 */
	private void setDataOnUi() {
		getSupportActionBar().setTitle(date);
	}

	EventReportAdapter madapter;

	/**
	 * The task's onPostExecute is posted to the main thread, which is running this method. So the
	 * clearing and adapter binding below finish before the reply is handled. The adapter holds the
	 * shared Configuration lists, which start empty here. notifyDataSetChanged in onPostExecute
	 * then redraws from whatever those lists hold after parsing.
	 */
	public void getEventReport() {
		userData.put("societyID", Configuration.society_id);
		userData.put("fromDate", date);
		userData.put("deviceID", Configuration.rf_reader_id);
		if (Configuration.isWiFiOn) {
			new GetEventReportTask().execute();
		} else {
			showNetworkNotPresentDialog();
		}

		Configuration.time_list.clear();
		Configuration.point_list.clear();
		Configuration.events_list.clear();
		madapter = new EventReportAdapter(EventReportActivity.this,
				Configuration.time_list, Configuration.point_list,
				Configuration.events_list);

		mlistview.setAdapter(madapter);
		madapter.notifyDataSetChanged();
	}

	/**
	 * Moves one day back unless that day is earlier than Configuration.created_date, which is read
	 * as dd-MM-yyyy. Both dates become yyyyMMdd integers so that numeric order matches date order.
	 * For example, a created date of 15-03-2014 gives 20140315, and stepping to 14-03-2014 gives
	 * 20140314. That is smaller, so the offset is restored and a no-data toast is shown.
	 */
	private void prevDay() {
		Calendar cal = Calendar.getInstance();
		current_date--;
		cal.add(Calendar.DATE, current_date);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int mon = cal.get(Calendar.MONTH) + 1;
		int yr = cal.get(Calendar.YEAR);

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

		int rDate = Integer.parseInt(sYear + sMonth + sDay);
		String[] created_date = Configuration.created_date.split("-");

		int cDate = Integer.parseInt(created_date[2] + created_date[1]
				+ created_date[0]);
		int cr_day = Integer.parseInt(created_date[0]);
		int cr_mon = Integer.parseInt(created_date[1]);
		int cr_year = Integer.parseInt(created_date[2]);

		if (rDate < cDate) {
			// Undo the decrement so the offset still matches the date on screen.
			current_date++;
			ToastAlert.showToastMessage(EventReportActivity.this,
					getString(R.string.str_no_data));
		} else {

			System.out.println("Current date : " + (cal.get(Calendar.MONTH) - 1)
					+ "-" + cal.get(Calendar.DATE) + "-"
					+ cal.get(Calendar.YEAR));

			// String.format pads day and month to two digits; Calendar.MONTH is 0-based, hence the
			// + 1.
			date = String.format("%02d", cal.get(Calendar.DATE)) + "-"
					+ String.format("%02d", (cal.get(Calendar.MONTH) + 1)) + "-"
					+ cal.get((Calendar.YEAR));
			getSupportActionBar().setTitle(date);
			getEventReport();
		}
	}

	/**
	 * Moves one day forward. For status today, week or month, an offset of 0 means today is shown,
	 * so the step is refused with a toast. For any other status the offset may rise above 0.
	 */
	private void nextDay() {

		if (status.equalsIgnoreCase("today") && current_date == 0) {

			ToastAlert.showToastMessage(EventReportActivity.this,
					getString(R.string.string_notselect_next_day));

		} else if (status.equalsIgnoreCase("week") && current_date == 0) {

			ToastAlert.showToastMessage(EventReportActivity.this,
					getString(R.string.string_notselect_next_day));
		} else if (status.equalsIgnoreCase("month") && current_date == 0) {

			ToastAlert.showToastMessage(EventReportActivity.this,
					getString(R.string.string_notselect_next_day));
		} else {

			Log.d(TAG, "current_date " + current_date);
			current_date++;
			Log.d(TAG, "current_date " + current_date);
			Calendar cal = Calendar.getInstance();

			cal.add(Calendar.DATE, current_date);
			System.out.println("Current date : " + (cal.get(Calendar.MONTH) - 1)
					+ "-" + cal.get(Calendar.DATE) + "-"
					+ cal.get(Calendar.YEAR));

			date = String.format("%02d", cal.get(Calendar.DATE)) + "-"
					+ String.format("%02d", (cal.get(Calendar.MONTH) + 1)) + "-"
					+ cal.get((Calendar.YEAR));
			getSupportActionBar().setTitle(date);
			getEventReport();
		}
	}

	@Override
	public void onClick(View v) {

		// Each branch first closes an open progress dialog. Day changes check isWiFiOn here, while
		// refresh relies on the check inside getEventReport.
		switch (v.getId()) {
		case R.id.prev_day_text:
			if (pDialog != null) {
				pDialog.dismiss();
			}
			if (Configuration.isWiFiOn) {
				prevDay();
			} else {
				showNetworkNotPresentDialog();
			}
			break;
		case R.id.next_day_text:
			if (pDialog != null) {
				pDialog.dismiss();
			}
			if (Configuration.isWiFiOn) {
				nextDay();
			} else {
				showNetworkNotPresentDialog();
			}
			break;
		case R.id.tv_refresh:
			if (pDialog != null) {
				pDialog.dismiss();
			}
			// madapter is set by getEventReport, which onCreate calls, so it exists by the time
			// clicks arrive.
			if (madapter.dialog != null && madapter.dialog.isShowing()) {
				madapter.dialog.dismiss();
			}
			getEventReport();
			break;
		}
	}

	public class GetEventReportTask extends AsyncTask<Void, Void, SoapObject> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// onPreExecute runs on the main thread, so the dialog is showing before doInBackground
			// starts.
			pDialog = new ProgressDialog(EventReportActivity.this);
			pDialog.setCancelable(true);
			pDialog.setMessage("Please wait...");
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}

		@Override
		protected SoapObject doInBackground(Void... params) {
			// Runs off the main thread and sends the societyID, fromDate and deviceID entries of
			// userData.
			SoapObject eventReport = WSHelper.invoke("EventReport", userData);
			return eventReport;
		}

		@Override
		protected void onPostExecute(SoapObject result) {
			super.onPostExecute(result);
			// String.valueOf turns a null result into "null", so a null reply takes the else
			// branch and only closes the dialog. The compared text is the service's no-data reply
			// in its printed form.
			if (String.valueOf(result).equalsIgnoreCase(
					"anyType{ErrorMsg=anyType{Error=No Data Found; }; }")) {
				try {
					pDialog.dismiss();
					Toast t = Toast.makeText(getBaseContext(),
							"Data not availabe for this date",
							Toast.LENGTH_SHORT);
					t.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
					t.show();
					// The thrown exception is caught at once, so control continues to the parsing
					// step below.
					throw new Exception();
				} catch (Exception e) {

				}
			} else {
				pDialog.dismiss();
			}

			if (result != null)

			{
				ParsingEventReport model = new ParsingEventReport();
				try {
					// Parse failures are only printed; the adapter is still refreshed with
					// whatever the lists then hold.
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
			}
			madapter.notifyDataSetChanged();
		}
	}
}
