package com.zalrilia.android.trunk.home.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A stock-keeping unit: one combination of spec values with its deposit and price tiers.
 */
public class GoodSku implements Serializable {
    private String uuid;
    /**
     * The deposit for this SKU, separate from the daily rent tiers.
     */
    private double depositPrice;
    /**
     * Price tiers, at least one.
     */
    private List<GoodsPrice> goodsPriceList;
    /**
     * The spec values that make up this SKU; empty for a product without specs.
     */
    private ArrayList<GoodSkuSpecValues> goodsSkuSpecValuesList;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public double getDepositPrice() {
        return depositPrice;
    }

    public void setDepositPrice(double depositPrice) {
        this.depositPrice = depositPrice;
    }

    /**
     * Each tier applies from its endDays on. With tiers 1→10 and 7→8, a 10-day rent costs 8 per
     * day.
     */
    public List<GoodsPrice> getGoodsPriceList() {
        return goodsPriceList;
    }

    public void setGoodsPriceList(List<GoodsPrice> goodsPriceList) {
        this.goodsPriceList = goodsPriceList;
    }

    /**
     * Find the SKU for a choice by matching these entries' specValId against the uuids in each
     * spec's value list.
     */
    public ArrayList<GoodSkuSpecValues> getGoodsSkuSpecValuesList() {
        return goodsSkuSpecValuesList;
    }

    public void setGoodsSkuSpecValuesList(ArrayList<GoodSkuSpecValues> goodsSkuSpecValuesList) {
        this.goodsSkuSpecValuesList = goodsSkuSpecValuesList;
    }
}
