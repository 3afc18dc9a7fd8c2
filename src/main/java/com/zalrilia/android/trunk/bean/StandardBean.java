package com.zalrilia.android.trunk.bean;

/**
 * One rental plan: days, total money and the average money per day.
 */
public class StandardBean {
    private int sky;
    private double money;
    private double acgMoney;

    /**
     * acgMoney is passed in and not derived here from money and sky; e.g. 90 over 30 days would be
     * 3.
     */
    public StandardBean(int sky, double money, double acgMoney) {
        this.sky = sky;
        this.money = money;
        this.acgMoney = acgMoney;
    }

    public int getSky() {
        return sky;
    }

    public double getMoney() {
        return money;
    }

    public double getAcgMoney() {
        return acgMoney;
    }
}
