/*
 * Turns a list of punching records into rows that show the schedule, the card name and a punch
 * time whose text and colour depend on the record's status and punch-time strings. getView builds
 * a new row on every call and does not use the recycled convertView; it also dismisses the dialog
 * field if that dialog is showing. getCount, getItem and getItemId all read the rowItems list
 * passed to the constructor.
 */
package com.talrolia.patrolwatchapp.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrolia.patrolwatch.screen.R;
import com.talrolia.patrolwatchapp.utils.PunchingDataModel;

import java.util.List;

@SuppressLint("NewApi")
public class CustomBaseAdapter extends BaseAdapter {

	Context context;
	List<PunchingDataModel> rowItems;

	public View convertView;
	static ProgressDialog progressDialogCursor;
	static int count;
	Typeface typeBold;
	public static final LinearLayout.LayoutParams defaultLayout = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

	Typeface typeBoldDetails;
	private boolean isDialogOpen = false;
	public AlertDialog dialog;

	int intOldTime = 0;
	boolean TimeFlag = false;

	public CustomBaseAdapter(Context context, List<PunchingDataModel> items) {
		this.context = context;
		this.rowItems = items;

	}

	public class ViewHolder {
		TextView scheduleTxtView;
		private TextView cardTextView;
		TextView timeTextView;
		ImageView chk;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder = new ViewHolder();

		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			
		}
		// A null parent means the row's root layout params are not resolved against the ListView,
		// and each call pays a full inflate.
		View view = mInflater.inflate(R.layout.list_item_data, null);

		holder.scheduleTxtView = (TextView) view.findViewById(R.id.scheduleTxtView);
		holder.timeTextView = (TextView) view.findViewById(R.id.timeTextView);
		holder.cardTextView = (TextView) view.findViewById(R.id.cardTextView);
		holder.scheduleTxtView.setText(rowItems.get(position).getTimeSchedule());
	
		String strTime = "";
		strTime = rowItems.get(position).getTimeSchedule();

		if (strTime != null) {
			intOldTime = 0;
		}
		holder.cardTextView.setText(rowItems.get(position).getRFCardName());
		
		// The branches are tested in order, and equals is called directly on getStatus() and
		// getPunchTime(), so both must be non-null. Example: status "OK" with time "09:15" shows
		// "09:15", in red if getIsSequnce is "1". Status "Null" with "Empty" shows blank red text,
		// and "Null" with "--" shows black "--". An empty status shows the raw time on a
		// transparent background. Anything else, including "OK" with time "Null", shows a red "X".
		if(rowItems.get(position).getStatus().equals("OK") && !(rowItems.get(position).getPunchTime().equalsIgnoreCase("Null"))){
			holder.timeTextView.setText(rowItems.get(position).getPunchTime());
			if(rowItems.get(position).getIsSequnce().equals("1")){
				holder.timeTextView.setTextColor(Color.RED);
			}
		}
		else if(rowItems.get(position).getStatus().equals("Null") && rowItems.get(position).getPunchTime().equalsIgnoreCase("Empty")){
			holder.timeTextView.setText("");
			holder.timeTextView.setTextColor(Color.RED );
			holder.timeTextView.setClickable(false);
		}
		else if(rowItems.get(position).getStatus().equals("Null") && rowItems.get(position).getPunchTime().equalsIgnoreCase("--")){
			holder.timeTextView.setText("--");
			holder.timeTextView.setTextColor(Color.BLACK );
			holder.timeTextView.setClickable(false);
		}
		else if(rowItems.get(position).getStatus().equals("")){
			holder.timeTextView.setText(rowItems.get(position).getPunchTime());
			holder.timeTextView.setClickable(false);
			holder.timeTextView.setBackgroundColor(Color.TRANSPARENT);
		}
		else{
			holder.timeTextView.setText("X");
			holder.timeTextView.setTextColor(Color.RED);
			holder.timeTextView.setClickable(false);
		}
		
		
		return view;

	}

	@Override
	public int getCount() {
		return rowItems.size();
	}

	@Override
	public Object getItem(int position) {
		return rowItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// indexOf returns the first equal element, so the id equals the position unless an equal
		// item appears earlier. For example, if equal items sit at 0 and 3, position 3 gets id 0.
		return rowItems.indexOf(getItem(position));
	}

}
