/*
 * Holds the same seven strings as Early_Morning, but only through setters and getters, with the
 * default constructor, so each field is null until set.
 */
package com.talrolia.patrolwatchapp.utils;

public class Evening {

	private String ShiftName,TimeSchedule,RFCardName,EventName,EventCode, PuchTime, Status;

	public String getShiftName() {
		return ShiftName;
	}

	public void setShiftName(String shiftName) {
		ShiftName = shiftName;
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
