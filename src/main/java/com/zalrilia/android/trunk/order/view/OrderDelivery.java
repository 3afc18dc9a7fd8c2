package com.zalrilia.android.trunk.order.view;

import com.zalrilia.android.trunk.data.OrderDetailData;

import java.io.Serializable;

/**
 * Delivery address of an order; same shape as the v1 OrderDeliveryBean.
 */
public class OrderDelivery extends OrderDetailData.DataBean.OrderBean.OrderDeliveryBean implements Serializable {
}
