/*
 * Holds a product picture's url with its sort key. Comparing by sort lets a list of images be
 * ordered with Collections.sort.
 */
package com.zalrilia.android.trunk.home.beans;

import java.io.Serializable;

/**
 * A product picture.
 */
public class GoodImage implements Serializable, Comparable<GoodImage> {
    private String imgUrl;
    /**
     * Display position; the natural order.
     */
    private int sort;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public int compareTo(GoodImage o) {
        // Uses a three-way compare without subtraction, so extreme sort values cannot overflow.
        // For example, 2 against 5 gives -1 and equal values give 0.
        return sort < o.sort ? -1 : (sort == o.sort ? 0 : 1);
    }
}
