/*
 * Shows each DeviceModel as its device name in the platform's simple spinner item layout, with the
 * row count taken from the list handed to ArrayAdapter.
 */
package com.talrolia.patrolwatchapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talrolia.patrolwatchapp.utils.DeviceModel;

import java.util.List;

public class DeviceDetailAdapter extends ArrayAdapter<DeviceModel> {
	Context mContext;
	List<DeviceModel> device_list;

	public DeviceDetailAdapter(Context context, int textViewResourceId, List<DeviceModel> device_list) {
		// ArrayAdapter counts the same list that getView reads by position.
		super(context, textViewResourceId, device_list);
		this.device_list = device_list;
		mContext = context;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on each call, and the convertView passed in is not reused.
		View rowview = inflater.inflate(android.R.layout.simple_spinner_item, null);

		TextView mName = (TextView) rowview.findViewById(android.R.id.text1);
		
		// The position is always below getCount, because the same list was given to super.
		mName.setText(device_list.get(position).getDeviceName());

		return rowview;
	}
}
