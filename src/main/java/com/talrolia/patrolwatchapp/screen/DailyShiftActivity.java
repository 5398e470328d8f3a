/*
 * Shows the punch records of one day and one shift for a reader, fetched from a SOAP service, and
 * lets the user step through shifts and days. onCreate reads the date, shift position and status
 * from the intent, copies the shift names, sets current_date to the chosen day's offset from
 * today, then requests that day. GetDailyTransaction sends webServiceData and, back on the UI
 * thread, parseBusinessObject walks the response and files one record list per shift group into
 * punchingDataMap, keyed by the matching ShiftList entry. prepareListMap binds the selected
 * shift's list to the adapter. Day buttons change current_date and request again, while shift
 * buttons only rebind from the map. The static parser fields carry state across recursive calls
 * and outlive each instance.
 */
package com.talrolia.patrolwatchapp.screen;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talrolia.patrolwatch.screen.R;
import com.talrolia.patrolwatchapp.adapter.CustomBaseAdapter;
import com.talrolia.patrolwatchapp.utils.Configuration;
import com.talrolia.patrolwatchapp.utils.IsUserLoginResponse;
import com.talrolia.patrolwatchapp.utils.NetworkCheck;
import com.talrolia.patrolwatchapp.utils.ParseLoginDataModel;
import com.talrolia.patrolwatchapp.utils.PunchingDataModel;
import com.talrolia.patrolwatchapp.utils.ToastAlert;
import com.talrolia.patrolwatchapp.utils.WSHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class DailyShiftActivity extends BaseActivity implements View.OnClickListener{

	private static final String TAG = DailyShiftActivity.class.getSimpleName();

	HashMap<String, String> userData = new HashMap<String, String>();
	/**
	 * Sized once at construction from ShiftList; getAllData fills it by index, so ShiftList must
	 * not grow between construction and onCreate.
	 */
	private String[] shift_array = new String[Configuration.ShiftList
			.size()];
	/**
	 * Index into shift_array of the shift on screen; the shift buttons wrap it at both ends.
	 */
	int shift_count = 0;
	/**
	 * Name of the shown shift, and the key prepareListMap looks up in punchingDataMap.
	 */
	private String shift;
	/**
	 * Day in dd-MM-yyyy form, sent as _reportDate and shown as the title; getDayDiff and the day
	 * buttons depend on this form.
	 */
	private String date;
	/**
	 * Group the parser is currently collecting into punchingDataList; a change of group starts a
	 * new list.
	 */
	public static String shift_name = "";
	/**
	 * Last TimeSchedule value seen, so a repeat within a group is blanked instead of shown again.
	 */
	public static String schedule_time = "";
	/**
	 * Record being filled by the parser; it is appended to punchingDataList when an EventCode or
	 * Status field arrives.
	 */
	public static PunchingDataModel punchingDataModel;
	public static List<PunchingDataModel> punchingDataList;
	public static String time_schedule;
	/**
	 * Name of the last nested SoapObject entered, which is the group the following primitive
	 * fields belong to.
	 */
	public static String name = " ";
	/**
	 * Counts how many times the parser starts a new group; set back to 0 after each response.
	 */
	public static int count = 0;
	/**
	 * Maps a ShiftList entry to its records; cleared in onPreExecute before each request.
	 */
	public HashMap<String, List<PunchingDataModel>> punchingDataMap;
	/**
	 * Parameters for the next GetdailyTransaction2_0 call; each request overwrites all three keys.
	 */
	public HashMap<String, String> webServiceData = new HashMap<String, String>();
	ProgressDialog pDialog;
	CustomBaseAdapter mAdapter;
	String rfCardName;
	String temprfCardName;
	int rfDatacount;
	/**
	 * Numeric form of the last in-order punch time; reset to 0 for each day so the sequence check
	 * starts fresh.
	 */
	int intOldTime = 0;
	boolean TimeFlag = false;
	/**
	 * Offset in days of the shown date from today: 0 is today, -1 yesterday.
	 */
	int current_date = 0;
	PunchingDataModel item;
	List<PunchingDataModel> punchingData = new ArrayList<PunchingDataModel>();
	List<PunchingDataModel> punchingDataLocal =
	new ArrayList<PunchingDataModel>();
	String[] itimedata;
	/**
	 * Set by the parser: true after any property other than ErrorMsg, false when ErrorMsg is met.
	 */
	boolean isPresent = false;
	boolean isSecondTime = false ;

	/**
	 * From the intent; the values today, week and month stop the next-day button at today.
	 */
	private String status="";
	private ListView dailyListView;
	private TextView mShift;
	private TextView mPrevDay;
	private TextView mNextDay;
	private ImageView mMenu;
	private LinearLayout mNextLayout;
	private LinearLayout mPrevLayout;
	private TextView mRefresh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_shift);

		Intent intent = getIntent();
		date = intent.getStringExtra("date");
		Configuration.selected_date = date;
		shift_count = intent.getIntExtra("shift_position", 0);
		status=intent.getStringExtra("status");
		NetworkCheck mNetworkCheck = new NetworkCheck(this);
		mNetworkCheck.getConnectivityStatus();

		// Views must be bound before setDataOnUi writes to them, and getDayDiff must set
		// current_date before any day button is used.
		onRegisterComponent();
		getAllData();
		getDayDiff(date);
		setDataOnUi();
	}

	private void getAllData() {

		// Copies the shift names into an array so the shift buttons can step through them by
		// index.
		for (int i = 0; i < Configuration.ShiftList.size(); i++) {
			shift_array[i] = Configuration.ShiftList.get(i);
		}
	}

	private void onRegisterComponent() {
		// Created here so it exists before onPreExecute clears it on the first request.
		punchingDataMap = new HashMap<String, List<PunchingDataModel>>();

		dailyListView =(ListView)findViewById(R.id.dailyListView);
		mShift=(TextView)findViewById(R.id.status_text);
		mPrevDay=(TextView)findViewById(R.id.prev_day_text);
		mNextDay=(TextView)findViewById(R.id.next_day_text);
		mMenu=(ImageView) findViewById(R.id.menu);
		mNextLayout=(LinearLayout) findViewById(R.id.next_button_layout);
		mPrevLayout=(LinearLayout) findViewById(R.id.prev_button_layout);
		mRefresh =(TextView)findViewById(R.id.tv_refresh);

		mRefresh.setVisibility(View.VISIBLE);
		mRefresh.setText("Refresh");
		mRefresh.setOnClickListener(this);
		mPrevLayout.setOnClickListener(this);
		mNextLayout.setOnClickListener(this);
		mMenu.setOnClickListener(this);
		mPrevDay.setOnClickListener(this);
		mNextDay.setOnClickListener(this);
	}


	private void setDataOnUi() {
		getSupportActionBar().setTitle(date);

		// shift_count from the intent must be a valid index; with no shifts, shift stays null and
		// prepareListMap finds no entry.
		if (shift_array.length != 0) {
			mShift.setText(shift_array[shift_count]);
			shift = shift_array[shift_count];
		}
		mPrevDay.setText(R.string.string_prev_day);
		mNextDay.setText(R.string.string_next_day);

		getDailyShiftData();

	}

	public void prepareListMap() {

		// New lists each time, so a shift with no entry in the map shows an empty list instead of
		// the previous shift's records.
		punchingData = new ArrayList<PunchingDataModel>();
		punchingDataLocal = new ArrayList<PunchingDataModel>();

		if (punchingDataMap.containsKey(shift)) {
			punchingData = punchingDataMap.get(shift);

		}

		mAdapter = new CustomBaseAdapter(this, punchingData);
		dailyListView.setAdapter(mAdapter);

	}

	public void dailyTransactionDetails(String societyID, String readerID,
			String reportDate) {
		Log.d("Date", reportDate);
		// The task reads these values when it runs, so they must be stored before execute is
		// called.
		webServiceData.put("societyID", societyID);
		webServiceData.put("readerID", readerID);
		webServiceData.put("_reportDate", reportDate);

	}

	private void getDailyShiftData() {

		// Without this, the last punch of the previous day would mark the first punches of the new
		// day as out of sequence.
		intOldTime = 0;
		dailyTransactionDetails(Configuration.society_id, // societyID
				Configuration.rf_reader_id, // readerID
				date);
		if (Configuration.isWiFiOn) {

			new GetDailyTransaction().execute();

		} else {

			// With Wi-Fi off no request is made and the list keeps its previous contents.
			showNetworkNotPresentDialog();
		}

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.prev_day_text:

			// Day buttons and refresh close the adapter's dialog and the progress dialog before a
			// new request shows its own.
			if (mAdapter != null && mAdapter.dialog != null) {
				if (mAdapter.dialog.isShowing()) {
					mAdapter.dialog.dismiss();
				}
			}
			if (pDialog != null) {
				pDialog.dismiss();
			}
			if (Configuration.isWiFiOn) {
				prevDay();
			} else {
				showNetworkNotPresentDialog();
			}
			break;
		case R.id.tv_refresh:
			if (pDialog != null) {
				pDialog.dismiss();
			}
			if (mAdapter != null && mAdapter.dialog != null) {
				if (mAdapter.dialog.isShowing()) {
					mAdapter.dialog.dismiss();
				}
			}
			getDailyShiftData();
			break;
		case R.id.next_day_text:
			if (mAdapter != null && mAdapter.dialog != null) {
				if (mAdapter.dialog.isShowing()) {
					mAdapter.dialog.dismiss();
				}
			}
			if (pDialog != null) {
				pDialog.dismiss();
			}
			if (Configuration.isWiFiOn) {
				nextDay();
			} else {
				showNetworkNotPresentDialog();
			}
			break;
		case R.id.next_button_layout:
			// Wraps past the end: with three shifts, shift_count goes from 2 to 3, equals the
			// length, and returns to 0.
			shift_count++;
			if (shift_array.length == shift_count) {

				isSecondTime = true;
				shift_count = 0;
				shift = shift_array[shift_count];
				mShift.setText(shift);
			} else {
				shift = shift_array[shift_count];
				mShift.setText(shift);
			}
			// shift comes from shift_array, so prepareListMap runs at least once; the shift
			// buttons only rebind from the map and make no network call.
			for (int i = 0; i < shift_array.length; i++) {
				if (shift.equalsIgnoreCase(shift_array[i])) {
					prepareListMap();
				}
			}
			break;
		case R.id.prev_button_layout:
			// Wraps before the start: at index 0 with three shifts it moves to index 2.
			if (shift_count == 0) {

				isSecondTime = true;
				shift_count = shift_array.length - 1;

				shift = shift_array[shift_count];
				mShift.setText(shift);
			} else {
				shift_count--;
				shift = shift_array[shift_count];
				mShift.setText(shift);
			}
			for (int i = 0; i < shift_array.length; i++) {
				if (shift.equalsIgnoreCase(shift_array[i])) {
					prepareListMap();
				}
			}
			break;

		default:
			break;
		}

	}


	private void prevDay() {

		Calendar now = Calendar.getInstance();
		// Decremented before the check below and restored if the new day is before the creation
		// date.
		current_date--;

		now.add(Calendar.DATE, current_date);

		// Single-digit parts get a leading zero, so day 7 and month 3 become 07 and 03 and the
		// number always has eight digits.
		int day =now.get(Calendar.DATE);
		int mon =now.get(Calendar.MONTH) +1 ;
		int yr  = now.get(Calendar.YEAR);
		String sDay ;
		String sMonth ;
		if(day<10){
			sDay = "0" +Integer.toString(day);

		}else{

			sDay =(Integer.toString(day));
		}
		if(mon<10){
			sMonth = "0" +Integer.toString(mon);

		}else{

			sMonth =(Integer.toString(mon));
		}
		String sYear =(Integer.toString(yr));

		// yyyyMMdd as a number so dates can be compared directly
		int rDate = Integer.parseInt(sYear+sMonth+sDay);

		// Expects dd-MM-yyyy with zero-padded day and month, reordered to yyyyMMdd so the two
		// integers compare in date order.
		String[] created_date = Configuration.created_date.split("-");

		int cDate = Integer.parseInt(created_date[2]+created_date[1]+created_date[0]);
		int createDay =Integer.parseInt(created_date[0]);
		int createMonth =Integer.parseInt(created_date[1]);
		int createyear =Integer.parseInt(created_date[2]);

		if (rDate < cDate) {
			current_date++;
			ToastAlert.showToastMessage(this,getString(R.string.str_no_data));	
		} else {

			System.out.println("Current date : " + (now.get(Calendar.MONTH) -1)
					+ "-" + now.get(Calendar.DATE) + "-"
					+ now.get(Calendar.YEAR));
			// Rebuilds the title and request date as dd-MM-yyyy; Calendar months start at 0, hence
			// the +1.
			date = new StringBuilder()
			.append(String.format("%02d", now.get(Calendar.DATE)))
					.append("-")
					.append(String.format("%02d", now.get(Calendar.MONTH)+1)).append("-")
					.append(now.get(Calendar.YEAR)).toString();
			getSupportActionBar().setTitle(date);

			getDailyShiftData();

		}
	}

	private void nextDay() {

		// For each of the three status values, stepping past today (offset 0) is refused with a
		// toast; the status extra must be present, as a null status throws here.
		if(status.equalsIgnoreCase("today") && current_date==0){

			ToastAlert.showToastMessage(this,getString(R.string.string_notselect_next_day));	

		}else if(status.equalsIgnoreCase("week") && current_date==0){

			ToastAlert.showToastMessage(this,getString(R.string.string_notselect_next_day));	

		}else if(status.equalsIgnoreCase("month") && current_date==0){

			ToastAlert.showToastMessage(this,getString(R.string.string_notselect_next_day));	

		}else{

			Log.d(TAG, "current_date " + current_date);
			// The offset is applied to the current time again, so the new date is always today
			// plus current_date days.
			current_date++;
			Log.d(TAG, "current_date " + current_date);
			Calendar now = Calendar.getInstance();
			now.add(Calendar.DATE, current_date);
			System.out.println("Current date : " + (now.get(Calendar.MONTH) -1)
					+ "-" + now.get(Calendar.DATE) + "-"
					+ now.get(Calendar.YEAR));
			date = new StringBuilder()
			.append(String.format("%02d", now.get(Calendar.DATE)))
					.append("-")
					.append(String.format("%02d", now.get(Calendar.MONTH) + 1))
					.append("-").append(now.get(Calendar.YEAR)).toString();
			getSupportActionBar().setTitle(date);

			getDailyShiftData();
		}

	}

	private void getUpdatedData() {
		// LoginDetailTask sends these credentials to IsUserLogin2_0.
		userData.put("userName", Configuration.user_name);
		userData.put("password", Configuration.password);
		new LoginDetailTask().execute();
	}

	public class GetDailyTransaction extends AsyncTask<Void, Void, SoapObject> {

		@Override
		protected SoapObject doInBackground(Void... params) {

			// Runs off the UI thread; parsing happens in onPostExecute on the UI thread, where the
			// map and views are touched.
			SoapObject aResponse = WSHelper.invoke("GetdailyTransaction2_0",
					webServiceData);
			return aResponse;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Clears parse state so groups and schedules from the previous day do not carry into
			// this response.
			punchingDataMap.clear();
			shift_name = "";
			schedule_time = "";
			isSecondTime = false ;
			pDialog = new ProgressDialog(DailyShiftActivity.this);
			pDialog.setCancelable(false);
			pDialog.setMessage("Please wait...");
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}

		@Override
		protected void onPostExecute(SoapObject result) {
			super.onPostExecute(result);
			pDialog.dismiss();

			// With no response the activity shows a toast and closes.
			if (result == null) {
				try {
					Toast.makeText(getBaseContext(), "Data Not found",
							Toast.LENGTH_LONG).show();
					finish();
					throw new Exception();
				} catch (Exception e) {

				}
			} else {
				try {
					// A parse exception is printed and ignored; whatever records were filed before
					// it are still shown.
					parseBusinessObject(result);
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

				Log.d(TAG, "List Size Punching Data : "
						+ punchingDataMap.size());

				// isPresent keeps its earlier value when the response has no properties, since the
				// parser sets it only inside its loop.
				if (isPresent) {
					count = 0;
					prepareListMap();
				} else {
					isPresent = false;

					ToastAlert.showToastMessage(DailyShiftActivity.this,getString(R.string.str_no_data));	
					count = 0;
					finish();
				}
			}
		}

	}

	public class LoginDetailTask extends AsyncTask<Void, Void, SoapObject> {

		@Override
		protected SoapObject doInBackground(Void... params) {

			SoapObject loginCred = WSHelper.invoke("IsUserLogin2_0", userData);

			return loginCred;
		}

		@Override
		protected void onPostExecute(SoapObject result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			if (result != null) {
				try {
					ParseLoginDataModel model = new ParseLoginDataModel();
					// The response is parsed into an IsUserLoginResponse; the result is not kept
					// in this activity.
					model.parseBusinessObject(result, IsUserLoginResponse.class.getName());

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
		}

	}

	// Walks the SOAP response recursively and collects the punch records per shift
	@SuppressLint("DefaultLocale")
	public Object parseBusinessObject(SoapObject parentPropValueObj)
			throws NumberFormatException, IllegalArgumentException,
			IllegalAccessException, InstantiationException,
			ClassNotFoundException {
		// Stays null; callers ignore the return value and use the fields the walk fills in.
		Object domainObject = null;
		int propCount = parentPropValueObj.getPropertyCount();
		 HashMap<String, String> map = new HashMap<String, String>();
	
		// Walks each property in order at this level; an ErrorMsg property stops this level at
		// once.
		for (int i = 0; i <= propCount - 1; i++) {
			PropertyInfo childPropertyObj = new PropertyInfo();
			parentPropValueObj.getPropertyInfo(i, childPropertyObj);
			String childPropName = childPropertyObj
					.getName();
			Object childValueObj =
			parentPropValueObj.getProperty(i);
			if (childPropName
					.equalsIgnoreCase("ErrorMsg")) {
	
			 isPresent = false;
			break;
			
			} else {
	
			isPresent = true;
			}
	
			String childPropValueType =
			childValueObj.getClass().getSimpleName();
			// A nested object other than Ident names the group for the fields inside it, and
			// recursion fills that group; Ident objects are skipped with their contents.
			if (childPropValueType.compareTo("SoapObject") == 0
					&& childPropName.compareTo("Ident") != 0) {
	
				name = childPropName;
				parseBusinessObject((SoapObject) childValueObj);
	
			} else if (childPropValueType.compareTo("SoapPrimitive") == 0) {
				String fieldName = childPropName;
				String strFieldValue = childValueObj.toString();
				if (name != null) {
	
					// A field of the group being collected goes into the current record; a field
					// of a different group falls to the else branch and starts that group.
					if (shift_name.equalsIgnoreCase(name)) {
	
						if (fieldName.contains("PuchTime")) {
							punchingDataModel.setPunchTime(strFieldValue);
						
							String time = strFieldValue ;
							try { 
								if(!time.equals("Null")&& !time.equals("Empty") && !time.equals("--")){
									// a punch earlier than the previous one is marked out of sequence
									int	 intNewTime = Integer.parseInt(time.replace(':', '0'));
									if (intOldTime > intNewTime) {
										TimeFlag=true;
										punchingDataModel.setIsSequnce("1");
									} else {
										punchingDataModel.setIsSequnce("0");
										intOldTime = intNewTime;
									
										TimeFlag=false;
									}
		
									if(intOldTime==0){
		
										intOldTime = intNewTime;
									}
								}
								
							} catch (NullPointerException e) {

							}
						} else if (fieldName.contains("TimeSchedule")) {
	
							// A schedule equal to the previous one is blanked, so each schedule
							// shows once per block.
							if (schedule_time.equalsIgnoreCase(strFieldValue)) {
								punchingDataModel.setTimeSchedule(" ");
							} else {
	
								// When a new schedule starts after earlier records, an empty row
								// is added first as a divider.
								if (punchingDataList.size() != 0) {
	
									PunchingDataModel model = new PunchingDataModel();
									model.setPunchTime("");
									model.setRFCardName("");
									model.setStatus("");
									model.setTimeSchedule("");
									model.setEventCode("");
									model.setEventName("");
									punchingDataList.add(model);
	
									schedule_time = strFieldValue;
									punchingDataModel.setTimeSchedule(strFieldValue);
								} else {
	
									schedule_time = strFieldValue;
									punchingDataModel.setTimeSchedule(strFieldValue);
								}
	
							}
	
						} else if (fieldName.contains("RFCardName")) {
	
								punchingDataModel.setRFCardName(strFieldValue);
	
						} else if (fieldName.contains("EventName")) {
	
							punchingDataModel.setEventName(strFieldValue);
						} else if (fieldName.contains("EventCode")) {
	
							punchingDataModel.setEventCode(strFieldValue);
							// EventCode and Status each close a record: it is appended and a new
							// one is started for the next fields.
							punchingDataList.add(punchingDataModel);
							punchingDataModel = new PunchingDataModel();
	
						} else if (fieldName.contains("Status")) {
								punchingDataModel.setStatus(strFieldValue);
	
								punchingDataList.add(punchingDataModel);
								punchingDataModel = new PunchingDataModel();
						}
	
						else if (fieldName.contains("IsSequence")) {
								// A server-sent IsSequence value replaces the flag computed from
								// the punch time when it arrives later in the same record.
								punchingDataModel.setIsSequnce(strFieldValue);
	
							}
	
					} else {
	
						// The first field of a new group lands here, after a new list and record
						// are started, and is stored like any other field.
						shift_name = name;
	
						count += 1;
						punchingDataList = new ArrayList<PunchingDataModel>();
						punchingDataModel = new PunchingDataModel();
	
						if (fieldName.contains("PuchTime")) {
	
							punchingDataModel.setPunchTime(strFieldValue);
	
							// Only the first field of a group reaches this branch, so punch_list
							// gains at most one punch time per group.
							Configuration.punch_list.add(childValueObj
									.toString());
							String time = strFieldValue ;
							try { 
								if(!time.equals("Null")&& !time.equals("Empty") && !time.equals("--")){
									int	 intNewTime = Integer.parseInt(time.replace(':', '0'));
									if (intOldTime > intNewTime) {
										TimeFlag=true;
										punchingDataModel.setIsSequnce("1");
									} else {
										punchingDataModel.setIsSequnce("0");
										intOldTime = intNewTime;
									
										TimeFlag=false;
									}
		
									if(intOldTime==0){
		
										intOldTime = intNewTime;
									}
									Log.d("OLDVALUE", "OLDVALUE : "
											+ intOldTime);
								}
								
							} catch (NullPointerException e) {
	
							}
	
						} else if (fieldName.contains("TimeSchedule")) {
	
							if (schedule_time.equalsIgnoreCase(strFieldValue)) {
								punchingDataModel.setTimeSchedule(" ");
							} else {
	
								if (punchingDataList.size() != 0) {
	
									// The divider row here leaves the event fields unset, unlike
									// the one in the branch above.
									PunchingDataModel model = new PunchingDataModel();
	
									model.setPunchTime("");
									model.setRFCardName("");
									model.setStatus("");
									model.setTimeSchedule("");
	
									punchingDataList.add(model);
	
									schedule_time = strFieldValue;
									punchingDataModel.setTimeSchedule(strFieldValue);
								} else {
	
									schedule_time = strFieldValue;
									punchingDataModel.setTimeSchedule(strFieldValue);
								}
	
							}
	
						} else if (fieldName.contains("RFCardName")) {
	
								punchingDataModel.setRFCardName(strFieldValue);
	
						} else if (fieldName.contains("EventName")) {
	
							punchingDataModel.setEventName(strFieldValue);
						} else if (fieldName.contains("EventCode")) {
	
							punchingDataModel.setEventCode(strFieldValue);
							punchingDataList.add(punchingDataModel);
							punchingDataModel = new PunchingDataModel();
	
						} else if (fieldName.contains("Status")) {
								punchingDataModel.setStatus(strFieldValue);
							
	
									punchingDataList.add(punchingDataModel);
									punchingDataModel = new PunchingDataModel();
						}
	
	
						else if (fieldName.contains("IsSequence")) {
							
								punchingDataModel.setIsSequnce(strFieldValue);
	
							}
	
					}
	
				}
			}
	
		}
	
	
		// store the collected list under the shift whose name matches without spaces
		if (!punchingDataMap.containsKey(shift_name)) {
	
			// Runs at the end of every recursion level; the group is filed under the ShiftList
			// entry whose name, with spaces removed and in upper case, matches, so Night Shift
			// matches a group named NightShift. A group with no match is not stored.
			for (int i = 0; i < Configuration.ShiftList
					.size(); i++) {
	
				String shi_name = Configuration.ShiftList
						.get(i);
	
				shi_name = shi_name.replaceAll(" ", "");
				shi_name = shi_name.toUpperCase();
	
				if (shift_name.equalsIgnoreCase(shi_name)) {
	
					String name = Configuration.ShiftList
							.get(i);
	
					// The list is stored by reference, so records added to punchingDataList after
					// this put still appear under the shift.
					punchingDataMap.put(name,
							punchingDataList);
	
					break;
				}
	
			}
	
		}
	
		return domainObject;
	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (punchingDataMap != null) {

			// Empties the map so its records are dropped with the activity.
			punchingDataMap.clear();

		}

		// These are static and outlive the activity, so they are reset here. shift_name and
		// schedule_time are reset before each request; name keeps its value into the next instance.
		count = 0;

		if (punchingDataList != null) {

			// punchingDataList is static, so its records are emptied here when the activity is
			// destroyed.
			punchingDataList.clear();

		}

	}

	public void getDayDiff(String select_date) {
		Calendar calendar1 = Calendar.getInstance();
		Calendar calendar2 = Calendar.getInstance();

		// select_date must be dd-MM-yyyy with numeric parts, or parseInt throws during onCreate.
		String[] giv_date = select_date.split("-");
		int giv_day = Integer.parseInt(giv_date[0].trim());
		int giv_mon = Integer.parseInt(giv_date[1].trim());
		int giv_yr = Integer.parseInt(giv_date[2].trim());

		int cur_day =
		Integer.parseInt(String.format("%02d", calendar1.get(Calendar.DAY_OF_MONTH)));
		int cur_mon =
		Integer.parseInt(String.format("%02d", calendar1.get(Calendar.MONTH) + 1));
		int cur_yr =
				calendar1.get(Calendar.YEAR);

		calendar1.set(cur_yr, cur_mon, cur_day);
		calendar2.set(giv_yr, giv_mon, giv_day);

		long milsecs1 = calendar1.getTimeInMillis();
		long milsecs2 = calendar2.getTimeInMillis();
		// This difference is only printed; current_date is taken from the computation below.
		long ddays = (milsecs2 - milsecs1) / (24 * 60 * 60 * 1000);
		System.out.println("DSA Your Day Difference=" + ddays);

		SimpleDateFormat dfDate = new SimpleDateFormat("dd-MM-yyyy");

		Date d = null;
		Date d1 = null;
		Calendar cal = Calendar.getInstance();
		try {
			// A date not matching dd-MM-yyyy leaves d null, so the subtraction below throws.
			d = dfDate.parse(select_date);
			d1 = dfDate.parse(dfDate.format(cal.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Both dates are parsed at midnight, so the result counts whole days: 0 for today, -1 for
		// yesterday. It is rounded, as a daylight-saving change makes a day an hour short or long.
		int diffInDays = (int) Math.round((d.getTime() - d1.getTime()) / (1000.0 * 60 * 60 * 24));

		// A date three days before today gives -3, and prevDay would then move to -4.
		current_date = diffInDays;

		System.out.println("New Your Day Difference=" + diffInDays);
	}
}
