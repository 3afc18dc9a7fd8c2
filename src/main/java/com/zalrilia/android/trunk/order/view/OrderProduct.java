package com.zalrilia.android.trunk.order.view;

import com.zalrilia.android.trunk.data.OrderDetailData;

import java.io.Serializable;

/**
 * The product of an order: the v1 OrderProductBean plus the product id used by "再次租用".
 */
public class OrderProduct extends OrderDetailData.DataBean.OrderBean.OrderProductBean implements Serializable {
    /**
     * productId stays null when the response has no such key.
     */
    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
