package com.talrolia.patrolwatchapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrolia.patrolwatch.screen.R;
import com.talrolia.patrolwatchapp.utils.Configuration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * The month grid of MonthlyShiftActivity: whole weeks, led by the last days of the previous month
 * and closed by the first days of the next. Days of the shown month listed in
 * Configuration.MissDateList are marked as missed.
 */
public class CalendarAdapter extends BaseAdapter {

	/**
	 * One "yyyy-MM-dd" date per cell.
	 */
	public static List<String> dayString = new ArrayList<String>();

	private Context context;
	private GregorianCalendar month;
	private ArrayList<String> items = new ArrayList<String>();
	private View selectedView;

	public CalendarAdapter(Context context, GregorianCalendar month) {
		this.context = context;
		this.month = month;
		refreshDays();
	}

	public void setItems(ArrayList<String> items) {
		this.items = items;
	}

	/**
	 * Rebuilds the cells from the month the calendar now holds.
	 */
	public void refreshDays() {
		dayString.clear();
		GregorianCalendar day = (GregorianCalendar) month.clone();
		day.set(GregorianCalendar.DAY_OF_MONTH, 1);
		int lead = (day.get(GregorianCalendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
		int cells = (lead + day.getActualMaximum(GregorianCalendar.DAY_OF_MONTH) + 6) / 7 * 7;
		day.add(GregorianCalendar.DATE, -lead);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		for (int i = 0; i < cells; i++) {
			dayString.add(format.format(day.getTime()));
			day.add(GregorianCalendar.DATE, 1);
		}
	}

	@Override
	public int getCount() {
		return dayString.size();
	}

	@Override
	public Object getItem(int position) {
		return dayString.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView;
		if (cell == null) {
			cell = LayoutInflater.from(context).inflate(R.layout.calendar_item, parent, false);
		}
		TextView dayView = (TextView) cell.findViewById(R.id.date);
		String date = dayString.get(position);
		String[] parts = date.split("-");
		String dayNumber = parts[2].replaceFirst("^0*", "");
		dayView.setText(dayNumber);
		boolean inMonth = Integer.parseInt(parts[0]) == month.get(GregorianCalendar.YEAR)
				&& Integer.parseInt(parts[1]) == month.get(GregorianCalendar.MONTH) + 1;
		if (inMonth && (Configuration.MissDateList.contains(dayNumber) || items.contains(date))) {
			dayView.setBackgroundResource(R.color.missed);
			dayView.setTextColor(Color.WHITE);
		} else {
			dayView.setBackgroundColor(Color.TRANSPARENT);
			dayView.setTextColor(inMonth ? Color.BLACK : context.getResources().getColor(R.color.other_month));
		}
		cell.setSelected(cell == selectedView);
		return cell;
	}

	/**
	 * Marks the tapped cell, clearing the mark of the one tapped before.
	 */
	public void setSelected(View view) {
		if (selectedView != null) {
			selectedView.setSelected(false);
		}
		selectedView = view;
		view.setSelected(true);
	}
}
