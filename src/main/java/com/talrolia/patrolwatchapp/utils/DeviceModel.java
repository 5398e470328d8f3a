/*
 * Carries three strings for one device (flag, name and id) through setters and getters; with no
 * constructor, each field is null until set.
 */
package com.talrolia.patrolwatchapp.utils;

public class DeviceModel {

	String device_flag,device_name,device_id;


	public void setDeviceName(String device_name) {
		this.device_name = device_name;
	}

	public void setDeviceId(String device_id) {
		this.device_id = device_id;
	}
	public void setDeviceFlag(String device_flag) {
		this.device_flag = device_flag;
	}
	public String getDeviceFlag() {
		return device_flag;
	}

	public String getDeviceName() {
		return device_name;
	}

	public String getDeviceId() {
		return device_id;
	}

}
