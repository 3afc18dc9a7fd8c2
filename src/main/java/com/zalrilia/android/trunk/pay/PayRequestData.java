/*
 * Plain request body for the api3.0 order calls in PayServer (rentPay, createOrder, buyNow and
 * their WeChat twins); Gson turns each field into a JSON property of the same name. Every value,
 * the product count included, is a string, and a field that is never set stays null.
 */
package com.zalrilia.android.trunk.pay;

public class PayRequestData {

    private String addressId;
    private String sku;
    private String payType;
    private String productNum;
    private String userGoodsId;
    private String couponId;
    private String orderId;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getUserGoodsId() {
        return userGoodsId;
    }

    public void setUserGoodsId(String userGoodsId) {
        this.userGoodsId = userGoodsId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }
}
