package com.zalrilia.android.trunk.home.beans;

import java.io.Serializable;

/**
 * A spec value: an entry of a spec's value list, or of a SKU's list of chosen values.
 */
public class GoodSkuSpecValues implements Serializable, Comparable<GoodSkuSpecValues> {
    /**
     * In a spec's value list this is the value's own id. A SKU entry points to that id through
     * specValId.
     */
    private String uuid;
    private String goodsId;
    private String specName;
    /**
     * uuid of the spec value this SKU entry stands for.
     */
    private String specValId;
    private String specValName;
    private String specValue;
    /**
     * Display position; the natural order.
     */
    private int sort;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    /**
     * Only set on SKU entries. Match it against uuid, not against the name or value text.
     */
    public String getSpecValId() {
        return specValId;
    }

    public void setSpecValId(String specValId) {
        this.specValId = specValId;
    }

    public String getSpecValName() {
        return specValName;
    }

    public void setSpecValName(String specValName) {
        this.specValName = specValName;
    }

    public String getSpecValue() {
        return specValue;
    }

    public void setSpecValue(String specValue) {
        this.specValue = specValue;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public int compareTo(GoodSkuSpecValues o) {
        // Two values with the same sort compare as 0. A TreeSet would keep only one of them, so
        // sort a list instead.
        return sort < o.sort ? -1 : (sort == o.sort ? 0 : 1);
    }
}
