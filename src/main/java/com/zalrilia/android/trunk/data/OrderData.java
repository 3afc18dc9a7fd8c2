/*
 * Carries the five request fields as strings, ids included; accessors store and return values
 * unchanged, and nothing checks that the address, user and product ids are present.
 */
package com.zalrilia.android.trunk.data;

/**
 * Body of the legacy place-order request; the delivery time is only set for official delivery
 * (deliveryTimeAt "am" or "pm").
 */
public class OrderData {
    private String addressId;
    private String userId;
    private String productId;
    /**
     * Both delivery fields stay null until set, which is the state a non-official delivery leaves
     * them in, and nothing here ties one to the other.
     */
    private String deliveryTimeAt;
    private String deliveryTime;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDeliveryTimeAt() {
        return deliveryTimeAt;
    }

    public void setDeliveryTimeAt(String deliveryTimeAt) {
        this.deliveryTimeAt = deliveryTimeAt;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }
}
