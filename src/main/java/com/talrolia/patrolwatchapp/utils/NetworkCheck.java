/*
 * Reports network connectivity through Android's ConnectivityManager, using the Context given at
 * construction. getConnectivityStatus wraps isWifiAvailable and copies its answer into the shared
 * Configuration.isWiFiOn flag, while isNetworkAvailable classifies the active network into one of
 * the three Type_ codes.
 */
package com.talrolia.patrolwatchapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkCheck {

	private Context context;

	/**
	 * Return codes of isNetworkAvailable: 1 for Wi-Fi, 2 for mobile, 0 for no connection or any
	 * other network type.
	 */
	public static int Type_Mobile = 2;
	public static int Type_Wi_Fi = 1;
	public static int Type_Not_Connected = 0;

	public NetworkCheck(Context context) {
		this.context = context;
	}

	public boolean getConnectivityStatus() {
		if (isWifiAvailable()) {
			// Written on every call so code reading Configuration.isWiFiOn sees the latest result,
			// which is also true when only mobile data is connected.
			Configuration.isWiFiOn = true;
			return true;
		} else {
			Configuration.isWiFiOn = false;
			return false;
		}
	}

	/**
	 * Uses its own Context parameter rather than the stored field; a connected network of another
	 * type, such as Ethernet, also falls through to Type_Not_Connected.
	 */
	public int isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()) {

			if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
				return Type_Wi_Fi;
			else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
				return Type_Mobile;

		}

		return Type_Not_Connected;
	}

	// True when either the Wi-Fi or the mobile network is connected.
	public boolean isWifiAvailable() {
		boolean isWifiConnected=false;

		try {
			// NetworkInfo.State prints in upper case, such as CONNECTED, hence the
			// case-insensitive compare; a connected Wi-Fi short-circuits the mobile lookup.
			if (((ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE))
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()
					.toString().equalsIgnoreCase("connected")
					|| ((ConnectivityManager) context
							.getSystemService(Context.CONNECTIVITY_SERVICE))
							.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
							.getState().toString()
							.equalsIgnoreCase("connected")) {
				isWifiConnected = true;
			} else if (((ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE))
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()
					.toString().equalsIgnoreCase("disconnected")
					|| ((ConnectivityManager) context
							.getSystemService(Context.CONNECTIVITY_SERVICE))
							.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
							.getState().toString()
							.equalsIgnoreCase("disconnected")) {
				isWifiConnected = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isWifiConnected;

	}

}
