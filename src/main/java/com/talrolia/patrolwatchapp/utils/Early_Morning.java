/*
 * Holds one record of seven strings: shift name, time schedule, RF card name, event name and code,
 * punch time, and status.
 */
package com.talrolia.patrolwatchapp.utils;

public class Early_Morning {

	private String ShiftName,TimeSchedule,RFCardName,EventName,EventCode,PuchTime,Status;

	public Early_Morning(){

	}
	
	/**
	 * Fills five fields; PuchTime and Status stay null until their setters run, and the
	 * no-argument constructor leaves every field null.
	 */
	public Early_Morning(String shiftname,String timeschedule, String rfcardname, String eventname,String eventcode ){

		ShiftName = shiftname;
		TimeSchedule = timeschedule;
		RFCardName = rfcardname;
		EventName = eventname;
		EventCode = eventcode;

	}
	
	public String getEventCode() {
		return EventCode;
	}

	public void setEventCode(String eventCode) {
		EventCode = eventCode;
	}
	
	public String getEventName() {
		return EventName;
	}

	public void setEventName(String eventName) {
		EventName = eventName;
	}
	
	public String getShiftName() {
		return ShiftName;
	}

	public void setShiftName(String shiftName) {
		ShiftName = shiftName;
	}

	public String getTimeSchedule() {
		return TimeSchedule;
	}

	public void setTimeSchedule(String timeSchedule) {
		TimeSchedule = timeSchedule;
	}

	public String getRFCardName() {
		return RFCardName;
	}

	public void setRFCardName(String rFCardName) {
		RFCardName = rFCardName;
	}

	
	public String getPuchTime() {
		return PuchTime;
	}

	public void setPuchTime(String puchTime) {
		PuchTime = puchTime;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}
	
	
}
