/*
 * Base screen that provides an options menu with about, log out and event-detail items. The
 * event-detail item sends a SocietyID from Configuration to the "GetEventDetails" SOAP call
 * through an AsyncTask. The reply is parsed, the shared Configuration.event_list is sorted by
 * event code, and it is shown in a dialog list. isDialogOpen is set while the log-out dialog is
 * up, and during that time menu selections are ignored. The dialog views are assigned in
 * eventDetailDialog and read later by the task's onPostExecute.
 */
package com.talrolia.patrolwatchapp.screen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talrolia.patrolwatch.screen.R;
import com.talrolia.patrolwatchapp.adapter.EventListAdapter;
import com.talrolia.patrolwatchapp.utils.Configuration;
import com.talrolia.patrolwatchapp.utils.EventModel;
import com.talrolia.patrolwatchapp.utils.ParseMonthlyDataModel;
import com.talrolia.patrolwatchapp.utils.ToastAlert;
import com.talrolia.patrolwatchapp.utils.WSHelper;

import java.util.Comparator;
import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

public class BaseActivity extends ActionBarActivity {
	/**
	 * These are the request parameters for the SOAP call. Only SocietyID is put, so repeat calls
	 * overwrite the same key.
	 */
	private HashMap<String, String> eventData = new HashMap<>();
	private EventListAdapter adapter;
	/**
	 * Set true when the log-out dialog opens and false when either of its buttons is pressed.
	 * While it is true, onOptionsItemSelected returns false without acting.
	 */
	boolean isDialogOpen = false;
	boolean isDropdownOpen = false;
	private Dialog dialog2;
	private TextView mNoData;
	private ListView mEventList;
	AlertDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		setActionBar();

	}

	private void setActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.hide();
		actionBar.setTitle(getString(R.string.app_name));
		actionBar.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.action_bar));
		actionBar.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// If the flag is set, the menu is not inflated and the flag is cleared.
		if (!isDialogOpen) {
			isDialogOpen = false;

			getMenuInflater().inflate(R.menu.home, menu);
		} else {
			isDialogOpen = false;
		}
		MenuItem item = menu.findItem(R.id.event_detail);

		// The catch covers two cases: a null Configuration.device_flag, and a null item when the
		// menu was not inflated. Otherwise the item keeps the visibility set in its menu resource.
		try {

			if (Configuration.device_flag.equals("True")) {
				item.setVisible(true);
			}
		} catch (NullPointerException e) {
			System.out.println("");
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (!isDialogOpen) {

			isDialogOpen = false;
			switch (item.getItemId()) {
			case R.id.aboutMenu:
				Intent intent = new Intent(BaseActivity.this,
						AboutUsActivity.class);
				startActivity(intent);
				break;

			case R.id.log_out:
				LogOutDialog();
				break;

			case R.id.event_detail:
				eventDetailDialog();
				break;
			// Unknown items dismiss the log-out dialog if it is showing and defer to the
			// superclass.
			default:
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				return super.onOptionsItemSelected(item);
			}
		} else {
			return false;
		}
		return true;
	}

	public void showNetworkNotPresentDialog() {
		// Not cancelable, so only the Ok button closes it.
		AlertDialog.Builder dialog = new AlertDialog.Builder(BaseActivity.this);
		dialog.setTitle("Sorry !!!");
		dialog.setCancelable(false);
		dialog.setMessage(getString(R.string.string_nwcheck));
		dialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog alertDialog = dialog.create();
		alertDialog.show();
	}

	/**
	 * dialog2 is not shown here; onPostExecute shows it. onPostExecute runs on the main thread
	 * only after this method returns, so dialog2, mEventList, mNoData and adapter are already
	 * assigned when it reads them.
	 */
	public void eventDetailDialog() {

		getEventData();
		dialog2 = new Dialog(BaseActivity.this);
		dialog2.setCancelable(true);
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.info_layout);

		Button mBtCancle = (Button) dialog2.findViewById(R.id.bt_cancle);
		mEventList = (ListView) dialog2.findViewById(R.id.event_list);
		mNoData = (TextView) dialog2.findViewById(R.id.tv_no_data);
		// The adapter wraps Configuration.event_list, which getEventData has just cleared, so the
		// list starts empty until the reply arrives.
		adapter = new EventListAdapter(BaseActivity.this,
				R.layout.event_list_item, Configuration.event_list);
		mEventList.setAdapter(adapter);
		adapter.notifyDataSetChanged();


		mBtCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog2.dismiss();
			}
		});
	}

	private void getEventData() {
		// Clearing first keeps events from an earlier opening out of this dialog.
		Configuration.event_list.clear();
		eventData.put("SocietyID", Configuration.society_id);
		new EventDetailTask().execute();
	}

	public void LogOutDialog() {
		if (isDropdownOpen == false) {

			isDialogOpen = true;
			isDropdownOpen = false;

			AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
			builder.setTitle("Log out");
			builder.setIcon(R.drawable.exit);
			builder.setMessage("Do you want to Log out?");
			builder.setCancelable(false);

			builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					Intent intent = new Intent(BaseActivity.this,
							LoginActivity.class);
					// CLEAR_TOP finishes any activities above an existing LoginActivity in the
					// back stack.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					isDialogOpen = false;
				}
			});
			builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
					isDialogOpen = false;
				}
			});

			// Kept in a field so that the default menu case can dismiss it.
			dialog = builder.create();
			dialog.show();

		}
	}

	// Fetches the event details and shows them in the event dialog
	public class EventDetailTask extends AsyncTask<Void, Void, SoapObject> {
		ProgressDialog pDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(BaseActivity.this);
			// Back can close the progress dialog, but an outside touch cannot; closing it does not
			// stop the task.
			pDialog.setCancelable(true);
			pDialog.setMessage("Please wait...");
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();

		}

		@Override
		protected SoapObject doInBackground(Void... params) {
			// Runs off the main thread. A null result is handled in onPostExecute as no response.
			SoapObject eventDetails = WSHelper.invoke("GetEventDetails",
					eventData);
			return eventDetails;
		}

		@Override
		protected void onPostExecute(SoapObject eventDetails) {
			super.onPostExecute(eventDetails);
			// Dismissed before parsing, whatever the result.
			pDialog.dismiss();
			if (eventDetails != null) {
				ParseMonthlyDataModel parseObj = new ParseMonthlyDataModel();
				try {
					// Parse exceptions are only printed, and the code goes on to sort and show
					// whatever the list holds.
					parseObj.parseBusinessObject(eventDetails);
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

				// The string comparison is lexicographic, so "E10" sorts before "E2". getEventCode
				// must be non-null for every item.
				adapter.sort(new Comparator<EventModel>() {
					@Override
					public int compare(EventModel lhs, EventModel rhs) {
						return lhs.getEventCode().compareTo(
								rhs.getEventCode());
					}
				});

				adapter.notifyDataSetChanged();
				// An empty list shows the no-data text in place of the list.
				if (Configuration.event_list.size() == 0) {
					mNoData.setVisibility(View.VISIBLE);
					mEventList.setVisibility(View.GONE);
				} else {
					mEventList.setVisibility(View.VISIBLE);
					mNoData.setVisibility(View.GONE);
				}
				dialog2.show();

			} else {
				// With no response, only a toast appears and dialog2 is never shown.
				ToastAlert.showToastMessage(BaseActivity.this,
						getString(R.string.string_no_responce));
			}
		}

	}
}
