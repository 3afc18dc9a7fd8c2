/*
 * Holds a spec name with the list of values a buyer can pick for it. The spec is ordered among the
 * other specs by sort.
 */
package com.zalrilia.android.trunk.home.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A product spec (e.g. colour) with the values to choose from.
 */
public class GoodSpec implements Serializable, Comparable<GoodSpec> {
    private String specName;
    /**
     * Display position; the natural order.
     */
    private int sort;
    /**
     * These entries are GoodSkuSpecValues, the same type a SKU uses for its chosen values. A value
     * here can be matched to a SKU entry whose specValId equals its uuid.
     */
    private ArrayList<GoodSkuSpecValues> goodsSpecValuesList;

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public ArrayList<GoodSkuSpecValues> getGoodsSpecValuesList() {
        return goodsSpecValuesList;
    }

    public void setGoodsSpecValuesList(ArrayList<GoodSkuSpecValues> goodsSpecValuesList) {
        this.goodsSpecValuesList = goodsSpecValuesList;
    }

    @Override
    public int compareTo(GoodSpec o) {
        // Equal sort values compare as 0. Collections.sort is stable, so such specs keep their
        // existing relative order.
        return sort < o.sort ? -1 : (sort == o.sort ? 0 : 1);
    }
}
