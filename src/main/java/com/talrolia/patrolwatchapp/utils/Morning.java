/*
 * Describes one scheduled event within a part of the day: its code and name, scheduled time, RF
 * card name, recorded punch time, status and shift name. Every field is a String left null until
 * its setter runs.
 */
package com.talrolia.patrolwatchapp.utils;

public class Morning {
	private String EventCode;
	private String EventName;
	private String TimeSchedule;
	private String RFCardName;
	private String PuchTime;
	/**
	 * Free text; nothing in this class restricts which values Status may hold.
	 */
	private String Status;
	private String ShiftName;
	
	public String getShiftName() {
		return ShiftName;
	}
	public void setShiftName(String shiftName) {
		this.ShiftName = shiftName;
	}
	public String getEventCode() {
		return EventCode;
	}
	public void setEventCode(String eventCode) {
		this.EventCode = eventCode;
	}
	public String getEventName() {
		return EventName;
	}
	public void setEventName(String eventName) {
		this.EventName = eventName;
	}
	public String getTimeSchedule() {
		return TimeSchedule;
	}
	public void setTimeSchedule(String timeSchedule) {
		this.TimeSchedule = timeSchedule;
	}
	public String getRFCardName() {
		return RFCardName;
	}
	public void setRFCardName(String rFCardName) {
		this.RFCardName = rFCardName;
	}
	public String getPuchTime() {
		return PuchTime;
	}
	public void setPuchTime(String puchTime) {
		this.PuchTime = puchTime;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		this.Status = status;
	}
	
	
}
