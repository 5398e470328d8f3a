/*
 * Groups one record for each of four parts of a day, each reached through a getter and setter
 * pair.
 */
package com.talrolia.patrolwatchapp.utils;

public class GetdailyTransaction {
	/**
	 * Each field starts as a fresh empty instance, so the getters return non-null objects unless a
	 * setter is given null.
	 */
	Early_Morning Early_Morning = new Early_Morning();
	Morning  Morning =  new Morning();
	Evening   Evening =  new Evening();
	Night   Night =  new Night();
	
	public Early_Morning getEarlyResult() {
		return Early_Morning;
	}
	public void setEarlyResult(Early_Morning earlyResult) {
		Early_Morning = earlyResult;
	}
	public Morning getMorningResult() {
		return Morning;
	}
	public void setMorningResult(Morning morningResult) {
		Morning = morningResult;
	}
	public Evening getEveningResult() {
		return Evening;
	}
	public void setEveningResult(Evening eveningResult) {
		Evening = eveningResult;
	}
	public Night getNightResult() {
		return Night;
	}
	public void setNightResult(Night nightResult) {
		Night = nightResult;
	}
	
	
}
