/*
 * Plain holder for one rented box, not wrapped in BaseResponse. It has seven string fields with
 * matching getters and setters that store values unchanged.
 */
package com.zalrilia.android.trunk.data;

/**
 * One rented box as listed in the in-use and returned lists.
 */
public class MyOrderData {
    private String number;
    private String tenancyTerm;
    private String state;
    /**
     * Spelled startData, unlike endDate. The getter and setter follow the same spelling, so any
     * mapping by name must use startData.
     */
    private String startData;
    /**
     * Start and end each keep date and time as separate strings; combining them is left to
     * callers.
     */
    private String startTime;
    private String endDate;
    private String endTime;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTenancyTerm() {
        return tenancyTerm;
    }

    public void setTenancyTerm(String tenancyTerm) {
        this.tenancyTerm = tenancyTerm;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStartData() {
        return startData;
    }

    public void setStartData(String startData) {
        this.startData = startData;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
