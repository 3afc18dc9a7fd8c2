package com.zalrilia.android.trunk.home.beans;

import java.io.Serializable;

/**
 * A rent price tier.
 */
public class GoodsPrice implements Serializable {
    /**
     * Days from which this price applies, as an integer string.
     */
    private String endDays;
    /**
     * Daily rent.
     */
    private double price;

    /**
     * Parse with Integer.parseInt before comparing. As text, "10" sorts before "7".
     */
    public String getEndDays() {
        return endDays;
    }

    public void setEndDays(String endDays) {
        this.endDays = endDays;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
