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
		TextView txtDetails;
		private TextView txtHeader;
		TextView hiddenIDs;
		ImageView chk;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder = new ViewHolder();

		// Any dialog held in this field is closed whenever a row is drawn.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			
		}
		// A new row is inflated on every call and the recycled view is ignored, so no row carries
		// colours or text over from another position.
		View view = mInflater.inflate(R.layout.list_item_data, null);

		holder.txtDetails = (TextView) view.findViewById(R.id.scheduleTxtView);
		holder.hiddenIDs = (TextView) view.findViewById(R.id.timeTextView);
		holder.txtHeader = (TextView) view.findViewById(R.id.cardTextView);
		holder.txtDetails.setText(rowItems.get(position).getTimeSchedule());
	
		String strTime = "";
		strTime = rowItems.get(position).getTimeSchedule();

		if (strTime != null) {
			intOldTime = 0;
		}
		holder.txtHeader.setText(rowItems.get(position).getRFCardName());
		
		// Status is matched case-sensitively and punch time case-insensitively. Neither value may
		// be null, since equals is called on it. An OK row with a real time turns red when the
		// sequence flag is "1".
		if(rowItems.get(position).getStatus().equals("OK") && !(rowItems.get(position).getPunchTime().equalsIgnoreCase("Null"))){
			holder.hiddenIDs.setText(rowItems.get(position).getPunchTime());
			if(rowItems.get(position).getIsSequnce().equals("1")){
				holder.hiddenIDs.setTextColor(Color.RED);
			}
		}
		else if(rowItems.get(position).getStatus().equals("Null") && rowItems.get(position).getPunchTime().equalsIgnoreCase("Empty")){
			holder.hiddenIDs.setText("");
			holder.hiddenIDs.setTextColor(Color.RED );
			holder.hiddenIDs.setClickable(false);
		}
		else if(rowItems.get(position).getStatus().equals("Null") && rowItems.get(position).getPunchTime().equalsIgnoreCase("--")){
			holder.hiddenIDs.setText("--");
			holder.hiddenIDs.setTextColor(Color.BLACK );
			holder.hiddenIDs.setClickable(false);
		}
		else if(rowItems.get(position).getStatus().equals("")){
			holder.hiddenIDs.setText(rowItems.get(position).getPunchTime());
			holder.hiddenIDs.setClickable(false);
			holder.hiddenIDs.setBackgroundColor(Color.TRANSPARENT);
		}
		else{
			holder.hiddenIDs.setText("X");
			holder.hiddenIDs.setTextColor(Color.RED);
			holder.hiddenIDs.setClickable(false);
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
		// Returns the first index of an equal item, so duplicate entries share one id.
		return rowItems.indexOf(getItem(position));
	}

}
