/*
 * Renders each EventModel as a row holding its event code and its event detail. The count comes
 * from the list given to ArrayAdapter, and getView reads the same list by position.
 */
package com.talrolia.patrolwatchapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talrolia.patrolwatch.screen.R;
import com.talrolia.patrolwatchapp.utils.EventModel;

import java.util.List;

public class EventListAdapter extends ArrayAdapter<EventModel> {
	Context mContext;
	List<EventModel> event_list;

	public EventListAdapter(Context context, int textViewResourceId, List<EventModel> event_list) {
		super(context, textViewResourceId, event_list);
		this.event_list = event_list;
		mContext = context;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on each call; convertView is not reused.
		View rowview = inflater.inflate(R.layout.event_list_item, null);

		TextView mEvCode = (TextView) rowview.findViewById(R.id.tv_eve_code);
		TextView mEvDetail = (TextView) rowview.findViewById(R.id.tv_eve_detail);
		// Both texts are read from the item at this position, so code and detail always come from
		// the same model.
		mEvCode.setText(event_list.get(position).getEventCode());
		mEvDetail.setText(event_list.get(position).getEventDetail());

		return rowview;
	}
}
