/*
 * Pairs one order record with the GoodSku it concerns, as a serializable holder whose accessors
 * store and return both references unchanged.
 */
package com.zalrilia.android.trunk.order.view;

import com.zalrilia.android.trunk.home.beans.GoodSku;

import java.io.Serializable;

public class OrderData implements Serializable {
    private GoodSku goodsSku;

    public GoodSku getGoodsSku() {
        return goodsSku;
    }

    public void setGoodsSku(GoodSku goodsSku) {
        this.goodsSku = goodsSku;
    }

    public OrderBase getOrder() {
        return order;
    }

    public void setOrder(OrderBase order) {
        this.order = order;
    }

    private OrderBase order;
}
