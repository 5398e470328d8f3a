/*
 * Pairs an event code with its detail text; both are null until set.
 */
package com.talrolia.patrolwatchapp.utils;

public class EventModel {

	String event_code, event_detail;
	
	
	public void setEventCode(String event_code) {
		this.event_code = event_code;
	}

	public void setEventDetail(String event_detail) {
		this.event_detail = event_detail;
	}
	public String getEventCode() {
		return event_code;
	}

	public String getEventDetail() {
		return event_detail;
	}

}
