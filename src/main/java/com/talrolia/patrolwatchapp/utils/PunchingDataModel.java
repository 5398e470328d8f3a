/*
 * Holds the seven text values of one punch record, with a getter and setter for each and no
 * validation. It can be filled all at once through the seven-argument constructor, or field by
 * field after the no-argument constructor.
 */
package com.talrolia.patrolwatchapp.utils;

public class PunchingDataModel {
	
	/**
	 * Kept as text, not a boolean, so callers compare string values.
	 */
	private String isSequnce;
	private String Status;
	private String EventCode;
	private String EventName;
	private String PunchTime;
	private String TimeSchedule;
	private String RFCardName;
	
	/**
	 * Arguments follow this parameter order, not the field order.
	 */
	public PunchingDataModel(String PunchTime, String TimeSchedule,
			String RFCardName,String Status,String EventName,String EventCode,String isSequnce) {
		this.PunchTime=PunchTime;
		this.TimeSchedule=TimeSchedule;
		this.RFCardName=RFCardName;
		this.Status=Status;
		this.EventName=EventName;
		this.EventCode=EventCode;
		this.isSequnce=isSequnce;
	}
	
	/**
	 * Leaves every field null until its setter is called.
	 */
	public PunchingDataModel()
	{
		
	}
	
	public String getIsSequnce() {
		return isSequnce;
	}

	public void setIsSequnce(String isSequnce) {
		this.isSequnce = isSequnce;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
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
	public String getPunchTime() {
		return PunchTime;
	}
	public void setPunchTime(String punchTime) {
		PunchTime = punchTime;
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

}
