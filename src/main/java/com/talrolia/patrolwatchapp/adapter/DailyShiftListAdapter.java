/*
 * Fills a list with five identical placeholder rows, each with a fixed schedule, card and time;
 * getItem returns null and getItemId returns 0 for every position. Rows follow the holder pattern:
 * a view is inflated and its TextViews looked up once, then reused through the view tag.
 */
package com.talrolia.patrolwatchapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrolia.patrolwatch.screen.R;

public class DailyShiftListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	Context context;

	public DailyShiftListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return 5;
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
		TextView scheduleTxtView;
		TextView cardTextView;
		TextView timeTextView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		ViewHolder holder;
		// Only a new view is inflated and searched; a recycled view brings its holder from the
		// tag, skipping findViewById.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.row_daily_list_view, parent, false);
			holder = new ViewHolder();
			holder.scheduleTxtView = (TextView) vi
					.findViewById(R.id.scheduleTxtView);
			holder.cardTextView = (TextView) vi
					.findViewById(R.id.cardTextView);
			holder.timeTextView = (TextView) vi
					.findViewById(R.id.timeTextView);
			vi.setTag(holder);

		} else {
			holder = (ViewHolder) vi.getTag();
		}

		// The text is the same for every position.
		holder.scheduleTxtView.setText("00:59-2:00");
		holder.cardTextView.setText("STN-1"); 
		holder.timeTextView.setText("01:50"); 
		
		
		return vi;

	}
}
