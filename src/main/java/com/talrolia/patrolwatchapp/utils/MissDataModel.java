/*
 * Holds the daily, weekly and monthly missed counts as strings; all three stay null after the
 * empty constructor until their setters run.
 */
package com.talrolia.patrolwatchapp.utils;

public class MissDataModel {
    /**
     * Package-private, so classes in this package can also read or write them without the
     * accessors.
     */
    String daily_miss;
    String weekly_miss;
    String monthly_miss;

    public MissDataModel() {

    }

    public void setDailyMiss(String daily_miss) {
        this.daily_miss = daily_miss;
    }

    public void setWeeklyMiss(String weekly_miss) {
        this.weekly_miss = weekly_miss;
    }

    public void setMonthlyMiss(String monthly_miss) {
        this.monthly_miss = monthly_miss;
    }

    public String getDailyMiss() {
        return daily_miss;
    }

    public String getWeeklyMiss() {
        return weekly_miss;
    }
    public String getMonthlyMiss() {
        return monthly_miss;
    }
}
