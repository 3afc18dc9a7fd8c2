package com.zalrilia.android.trunk.data;

/**
 * One selectable delivery / pick-up day: its display parts and the date value sent with the request.
 */
public class SelectDateBean {
    /**
     * month, date and week are display parts only. The server gets deliveryTime, so a change to
     * how days are shown must leave deliveryTime untouched.
     */
    private String month;
    private String date;
    private String week;
    /**
     * The chosen day in the form sent to the server.
     */
    private String deliveryTime;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }
}
