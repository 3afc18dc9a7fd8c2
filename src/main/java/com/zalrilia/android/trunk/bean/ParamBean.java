/*
 * Mutable pair of a double price and an int count; no total is computed here.
 */
package com.zalrilia.android.trunk.bean;

/**
 * Price and quantity of one cart row.
 */
public class ParamBean {
    private double price;
    private int number;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
