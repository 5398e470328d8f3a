/*
 * Shows a short, horizontally centred toast, and skips a message if the same text was shown within
 * the last 200 milliseconds.
 */
package com.talrolia.patrolwatchapp.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

public class ToastAlert {

	/**
	 * In milliseconds; for example after a show at t=1000, a repeat at 1200 is skipped and one at
	 * 1201 is shown.
	 */
	private static final int    DURATION  = 200;
	/**
	 * Keyed by message text, with one entry per distinct message; entries are never removed.
	 */
	private static final Map<Object, Long> lastShown = new HashMap<Object, Long>();
	
	private static boolean isRecent(Object obj) {
		boolean result = false;
		Long   time   = lastShown.get(obj);
		if( time != null ) {
			long   now    = System.currentTimeMillis();
			if( time + DURATION >= now) {
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Synchronized because lastShown is a plain HashMap shared by all callers.
	 */
	public static synchronized void showToastMessage(Context context
			, final String message) {
		if( !isRecent(message) ) {
			if( message != null ) {
				Toast toast = Toast.makeText(context,
						message, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
				toast.show();
			}
			// A null message is recorded too, so repeated null calls are throttled even though no
			// toast is shown.
			lastShown.put(message, System.currentTimeMillis());
		}
		
	}
}
