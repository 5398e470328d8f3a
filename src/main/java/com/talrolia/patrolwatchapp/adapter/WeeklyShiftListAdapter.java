/*
 * Shows one row per string in shifts, using the row_weekly_list_view layout. getItem returns null
 * and getItemId returns 0 for every position. Recycled views are reused, but the holder is not
 * kept between calls.
 */
package com.talrolia.patrolwatchapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrolia.patrolwatch.screen.R;

import java.util.List;

public class WeeklyShiftListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	Context context;
	List<String> shifts;

	public WeeklyShiftListAdapter(Context context, List<String> shiftList) {
		this.context = context; 
		this.shifts = shiftList;

		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return shifts.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public class ViewHolder {
		TextView shiftTxtView;
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			vi = inflater.inflate(R.layout.row_weekly_list_view, parent, false);
			

		}
			// This lookup runs for both new and recycled views, because the holder is never stored
			// as a tag.
			holder.shiftTxtView = (TextView) vi.findViewById(R.id.shiftTxtView);
			holder.shiftTxtView .setText(shifts.get(position));
		return vi;

	}

}
