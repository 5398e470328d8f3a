/*
 * On each broadcast it receives, it builds a NetworkCheck for the given context, calls
 * getConnectivityStatus and writes a debug log line.
 */
package com.talrolia.patrolwatchapp.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talrolia.patrolwatchapp.utils.NetworkCheck;

public class NetworkChangeReciver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

	NetworkCheck mNetworkCheck = new NetworkCheck(context);

		mNetworkCheck.getConnectivityStatus();
		Log.d("Reciver", "Recever");

	}

}
