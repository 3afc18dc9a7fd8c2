/*
 * Plain body of the rent payment request, holding the payment channel, the chosen coupon and the
 * order. All three String fields stay null until their setters are called.
 */
package com.zalrilia.android.trunk.pay;

/**
 * Request body of the rent payment; paytype is "alipay" or "wxpay".
 */
public class PayForRentalsData {
    private String paytype;
    private String couponId;
    private String orderId;

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
