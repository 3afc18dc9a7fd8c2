/*
 * Plain mutable holder for one stored order row: every getter returns its field and every setter
 * replaces it, with no checks, conversions or derived values, so the code that fills a row decides
 * what it holds.
 */
package com.zalrilia.android.trunk.data;

/**
 * One row of the local persona_order table; state is the order state code 0..9.
 */
public class OrderBData {
    /**
     * The int id and the string idString are separate fields, and setting one leaves the other
     * unchanged, so callers that use both must keep them matching.
     */
    private int id;
    private String idString;
    private String orderNumber;
    /**
     * setState stores any int, so only callers keep the 0..9 range, and a row whose state was
     * never set reads 0.
     */
    private int state;
    private String name;
    private String icon;
    /**
     * money, total and freight are strings here, so they keep whatever text they were given, and
     * any sum or comparison needs the caller to parse them first.
     */
    private String money;
    private String sky;
    private String total;
    /**
     * number is an int and reads 0 when never set.
     */
    private int number;
    private String orderTime;
    private String distributionMode;
    private String case_number;
    private String freight;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdString() {
        return idString;
    }

    public void setIdString(String idString) {
        this.idString = idString;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getSky() {
        return sky;
    }

    public void setSky(String sky) {
        this.sky = sky;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getDistributionMode() {
        return distributionMode;
    }

    public void setDistributionMode(String distributionMode) {
        this.distributionMode = distributionMode;
    }

    public String getCase_number() {
        return case_number;
    }

    public void setCase_number(String case_number) {
        this.case_number = case_number;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }
}
