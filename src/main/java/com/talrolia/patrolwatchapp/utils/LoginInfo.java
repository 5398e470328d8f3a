/*
 * Plain holder of the details kept for a logged-in device: created and missed dates, device and
 * shift text, society ID and name, a reader ID, and daily, weekly and monthly missed counts. Every
 * value, counts included, is a String and starts null.
 */
package com.talrolia.patrolwatchapp.utils;

public class LoginInfo {

    private String CreatedDate;
    private String DeviceDetails;
    private String MissDate;
    private String ShiftDetails;
    private String SocietyID;
    private String RFReaderID0;
    private String SocietyName;
    /**
     * The counts are text, so callers must parse them before any arithmetic and handle null or
     * non-numeric values.
     */
    private String MissDailyCount;
    private  String MissWeeklyCount;
    private String MissMonthlyCount;


    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    /**
     * This accessor pair, spelled DeviceDatails, reads and writes the DeviceDetails field.
     */
    public String getDeviceDatails() {
        return DeviceDetails;
    }

    public void setDeviceDatails(String deviceDatails) {
        DeviceDetails = deviceDatails;
    }

    public String getMissDate() {
        return MissDate;
    }

    public void setMissDate(String missDate) {
        MissDate = missDate;
    }

    /**
     * getShiftDetail and setShiftDetail are the accessors for the ShiftDetails field.
     */
    public String getShiftDetail() {
        return ShiftDetails;
    }

    public void setShiftDetail(String shiftDetail) {
        ShiftDetails = shiftDetail;
    }

    public String getSocietyName() {
        return SocietyName;
    }

    public void setSocietyName(String societyName) {
        SocietyName = societyName;
    }

    public String getSocietyID() {
        return SocietyID;
    }

    public void setSocietyID(String societyID) {
        SocietyID = societyID;
    }

    public String getRFReaderID0() {
        return RFReaderID0;
    }

    public void setRFReaderID0(String RFReaderID0) {
        this.RFReaderID0 = RFReaderID0;
    }

    public String getMissDailyCount() {
        return MissDailyCount;
    }

    public void setMissDailyCount(String missDailyCount) {
        MissDailyCount = missDailyCount;
    }
    public String getMissWeeklyCount() {
        return MissWeeklyCount;
    }

    public void setMissWeeklyCount(String missWeeklyCount) {
        MissWeeklyCount = missWeeklyCount;
    }
    public String getMissMonthlyCount() {
        return MissMonthlyCount;
    }

    public void setMissMonthlyCount(String misssMonthlyCount) {
        MissMonthlyCount = misssMonthlyCount;
    }
}
