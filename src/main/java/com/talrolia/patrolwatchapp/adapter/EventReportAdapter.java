/*
 * Shows three parallel string lists as report rows of time, checkpoint and event. Only time_list
 * reaches ArrayAdapter, so it sets the row count. point_list and event_list must be at least as
 * long, or getView fails on their index. Each call dismisses the dialog field if it is showing and
 * inflates a fresh row.
 */
package com.talrolia.patrolwatchapp.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talrolia.patrolwatch.screen.R;

import java.util.List;

public class EventReportAdapter extends ArrayAdapter<String> {
	public AlertDialog dialog;
	TextView mtime;
	TextView mcheckpoint;
	TextView mevent;
	private final Activity context;
	List<String> time_list;
	List<String> point_list;
	List<String> event_list;

	public EventReportAdapter(Activity context, List<String> time_list,
			List<String> point_list, List<String> event_list) {
		// The count comes from time_list alone. For example, 5 times with 4 points fails when
		// position 4 reads point_list.
		super(context, R.layout.row_event_report, time_list);

		this.context = context;
		this.time_list = time_list;
		this.point_list = point_list;
		this.event_list = event_list;
	}

	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// With a null root, the attachToRoot flag has no effect and the inflated row is returned
		// unattached.
		View rowView = inflater.inflate(R.layout.row_event_report, null, true);

		// These fields are overwritten on each call, so afterwards they point to the last row
		// built.
		mtime = (TextView) rowView.findViewById(R.id.mtime);
		mcheckpoint = (TextView) rowView.findViewById(R.id.mcard);
		mevent = (TextView) rowView.findViewById(R.id.mevent);

		mtime.setText(time_list.get(position));
		mcheckpoint.setText(point_list.get(position));
		mevent.setText(event_list.get(position));

		return rowView;

	};
}
