/*
 * Signs a user in through a SOAP web service and then opens the home screen. onCreate wires the
 * views and refills them from saved preferences. The login button or the keyboard's Enter/Done key
 * calls getLoginData, which checks the input, fills userData and, when Configuration.isWiFiOn is
 * set, starts LoginDetailTask. That task calls "IsUserLogin2_0" off the UI thread and parses the
 * reply into static Configuration fields. On success it saves or erases the stored credentials,
 * starts EventDetailTask for the society and opens HomeActivity. The isLogin and isCall flags tie
 * the exit dialog to the login request.
 */
package com.talrolia.patrolwatchapp.screen;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.talrolia.patrolwatch.screen.R;
import com.talrolia.patrolwatchapp.utils.Commonconstant;
import com.talrolia.patrolwatchapp.utils.Configuration;
import com.talrolia.patrolwatchapp.utils.IsUserLoginResponse;
import com.talrolia.patrolwatchapp.utils.NetworkCheck;
import com.talrolia.patrolwatchapp.utils.ParseLoginDataModel;
import com.talrolia.patrolwatchapp.utils.ParseMonthlyDataModel;
import com.talrolia.patrolwatchapp.utils.ToastAlert;
import com.talrolia.patrolwatchapp.utils.WSHelper;

import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener{
	private static final String TAG =LoginActivity.class.getSimpleName();
	private EditText mUserName, mPassword;
	private Button mLogin;
	private CheckBox mRemember;
	String user_name, password;
	/**
	 * isLogin is true from the task's onPreExecute until its result arrives, and onBackPressed
	 * reads it. isCall is true while the exit dialog is open and is reset by that dialog's buttons
	 * and cancel listener.
	 */
	boolean isRemember=false,isCall=false,isLogin=false;
	SharedPreferences mPrefs;
	SharedPreferences.Editor prefsEditor;
	ProgressDialog pDialog;
	/**
	 * Reused across attempts; each attempt overwrites both keys.
	 */
	HashMap<String,String> userData = new HashMap<String,String>();
	public static HashMap<String,String> loginResponseData = new HashMap<String,String>();

	/**
	 * Holds the single SocietyID parameter that is sent to GetEventDetails.
	 */
	private HashMap<String , String> eventData = new HashMap<String , String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// One editor is created here and reused by every saveData call.
		prefsEditor = mPrefs.edit();
		Configuration.Devices.clear();
		getSupportActionBar().hide();
		NetworkCheck mNetworkCheck=new NetworkCheck(LoginActivity.this);
		mNetworkCheck.getConnectivityStatus();
		// The views must be looked up before getSaveData writes into them.
		onRegisterComponent();
		getSaveData();
	}
	private void getSaveData() {
		user_name=mPrefs.getString(Commonconstant.user_name,"");
		password=mPrefs.getString(Commonconstant.password, "");
		// If either value is non-empty, the fields are filled and Remember is checked. When
		// Remember was unchecked, saveData stored two empty strings, so the fields stay blank.
		if(user_name.length()!=0|| password.length()!=0)
		{
			mUserName.setText(user_name);
			mPassword.setText(password);
			mRemember.setChecked(true);
		}

	}

	private void onRegisterComponent() {
		mUserName=(EditText)findViewById(R.id.user_name);
		mPassword=(EditText)findViewById(R.id.password);
		mLogin=(Button)findViewById(R.id.login_button);
		mRemember=(CheckBox)findViewById(R.id.remember);
		mLogin.setOnClickListener(this);
		mPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// A hardware Enter key event or the IME Done action both submit. Returning false
				// leaves the editor's default handling in place.
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
	                    || (actionId == EditorInfo.IME_ACTION_DONE)) {
					// Called only to hide the soft keyboard; onTouchEvent ignores the event
					// argument.
					onTouchEvent(null);
					getLoginData();
				} 
				return false;
			}
		});

	}
  
	@Override
	public void onClick(View v) { 
		switch (v.getId()) {
		case R.id.login_button:  
			onTouchEvent(null);
			getLoginData();
			break;
		default:
			break;
		}
	}  

	@Override
	public boolean onTouchEvent(MotionEvent event) {  
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard of the currently focused view's window and consumes the touch.
		imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
		return true;
	} 
  
	private void getLoginData() {
		user_name=mUserName.getText().toString();
		password=mPassword.getText().toString();
		// Both fields must be non-empty. For example, user "" with password "x" gets the
		// invalid-credential toast.
		if(user_name.length()!=0&&password.length()!=0)
		{
			// The reserved "master" user name is rejected here
			if(user_name.equalsIgnoreCase("master"))
			{
				ToastAlert.showToastMessage(LoginActivity.this, getString(R.string.str_invalid_user));
			}
			else
			{
				Configuration.password = password;
				userData.put("userName", user_name);
				userData.put("password", password);
				if(Configuration.isWiFiOn){
					// While the exit dialog has set isCall to true, this attempt is skipped and
					// isCall is reset, so the next attempt goes through.
					if(!isCall){
						isCall = false;
						new LoginDetailTask().execute();
					}else{
						isCall = false;
					}
				}else{
					// No request is sent while Configuration.isWiFiOn is false.
					showNetworkNotPresentDialog();
				}
			}
		}
		else
		{
			ToastAlert.showToastMessage(LoginActivity.this, getString(R.string.str_invalid_credential));
		} 

	}
	@Override
	protected void onResume() { 
		super.onResume();
		// Runs on every return to the foreground, including coming back from HomeActivity.
		Configuration.DeviceList.clear();
		Configuration.missdata.clear();
	}

	public class LoginDetailTask extends AsyncTask<Void, Void, SoapObject>
    {  
    	protected void onPreExecute()
    	{
    		super.onPreExecute();
			// The non-cancelable progress dialog and isLogin together block both back-press exit
			// and repeat taps while the request runs.
			isLogin = true;
    		pDialog = new ProgressDialog(LoginActivity.this);
			pDialog.setCancelable(false);
			pDialog.setMessage("Please wait...");
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
    	}

    	protected SoapObject doInBackground(Void... param)
    	{  
			// Runs on the background thread with the userName/password map built in getLoginData.
			SoapObject loginCred = WSHelper.invoke("IsUserLogin2_0", userData);
           return loginCred;
    	}
    	protected void onPostExecute(SoapObject result)
    	{ 
    		super.onPostExecute(result);
			// Dismissed before branching, so the spinner closes on every outcome.
			pDialog.dismiss();
    		if(result != null){ 
				Configuration.ShiftList.clear();
				isLogin = false;
    			ParseLoginDataModel model = new ParseLoginDataModel();
				try {
					// Parse exceptions are only logged; the flow still goes on to check
					// Configuration.isPresent.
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
				
				// Read as the success flag after parsing. Both branches reset it to false, so the
				// next attempt starts from false.
				if(Configuration.isPresent){ 
				Configuration.isPresent = false;
				// Assigned before user_name may be blanked just below, so Configuration keeps the
				// real name.
				Configuration.user_name =user_name;
					if(mRemember.isChecked()){
	    				saveData();
	    			}else{
	    				user_name = "";
						password = "";
	    				saveData();
	    			}
					// Copies fields only when the map has entries; otherwise the Configuration
					// values from earlier stay in place.
					if(Configuration.loginResponseData.size() != 0){
						Configuration.society_id = Configuration.loginResponseData.get("SocietyID");
						Configuration.society_name = Configuration.loginResponseData.get("SocietyName");
						Configuration.rf_reader_id = Configuration.loginResponseData.get("RFReaderID0");
						Configuration.miss_daily_count = Configuration.loginResponseData.get("MissDailyCount");
						Configuration.miss_weekly_count = Configuration.loginResponseData.get("MissWeeklyCount");
						Configuration.miss_monthly_count = Configuration.loginResponseData.get("MissMonthlyCount");
						Configuration.created_date = Configuration.loginResponseData.get("CreatedDate");
						Log.d(TAG, "Created Date"+Configuration.created_date);

					}
					// Needs society_id from above. HomeActivity is started without waiting for the
					// event request to finish.
					getEventData();
					Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
					startActivity(intent);  
    			}
    			else{   
    				// On rejected credentials, both fields are cleared for a fresh entry.
    				Configuration.isPresent = false;
    				mUserName.setText("");
    				mPassword.setText("");
    				ToastAlert.showToastMessage(LoginActivity.this, getString(R.string.str_wrong_credential));
    			}
    		}else{
				// A null result means no reply from the service.
				isLogin = false;
    			ToastAlert.showToastMessage(LoginActivity.this, getString(R.string.string_no_responce));
    		}
    	}

		private void saveData() {
			prefsEditor.putString(Commonconstant.user_name, user_name);
			prefsEditor.putString(Commonconstant.password, password);
			// commit writes the values synchronously before returning.
			prefsEditor.commit();
		}
    }

	private void getEventData(){
		// Cleared before the new request is sent.
		Configuration.event_list.clear();
		eventData.put("SocietyID",Configuration.society_id);
		new EventDetailTask().execute();
	}

	public class EventDetailTask extends AsyncTask<Void, Void, SoapObject>
	{
		ProgressDialog pDialog;
		protected void onPreExecute()
		{
			super.onPreExecute();
		}
		protected SoapObject doInBackground(Void... param)
		{
			SoapObject eventDetails = WSHelper.invoke("GetEventDetails", eventData);
			return eventDetails;
		}
		protected void onPostExecute(SoapObject result)
		{
			super.onPostExecute(result);
			// A null reply is ignored without any message.
			if(result != null){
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
			}
		}
	}

	@Override
	public void onBackPressed() {
		// While a login request is running, back presses do nothing.
		if(!isLogin){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Exit");
			builder.setIcon(R.drawable.exit);
			builder.setMessage("Do you want to Exit?");
			builder.setPositiveButton("YES",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							isCall = false;
							finish();
						}
					});
			builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
					isCall = false;
				}
			});
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					isCall = false;
				}
			});
			AlertDialog dialog = builder.create();
			dialog.show();
			// Set after show(), so a login attempt made while the dialog is open is skipped once.
			isCall = true;
			isLogin = false;
		}
	}

}
