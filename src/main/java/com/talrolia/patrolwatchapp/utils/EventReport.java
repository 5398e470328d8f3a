/*
 * Holds one report row of date, time, group, event and checkpoint strings; setpoint and getpoint
 * read and write the Checkpoint field.
 */
package com.talrolia.patrolwatchapp.utils;

public class EventReport {
	
	String Date,Time,Group,Event,Checkpoint;
	
	public void setdate(String date) {
		this.Date = date;
	}
	public void settime(String time) {
		this.Time = time;
	}
	public void setgroup(String group) {
		this.Group = group;
	}
	
	public void setevent(String event) {
		this.Event = event;
	}
	
	public void setpoint(String point) {
		this.Checkpoint = point;
	}
	
	public String gettime() {
		return Time;
				
	}
	public String getgroup() {
		return Group;
		
	}
	public String getdate() {
		return Date;
	}
	public String getevent() {
		return Event;
	}
	public String getpoint() {
		return Checkpoint;
	}

}
