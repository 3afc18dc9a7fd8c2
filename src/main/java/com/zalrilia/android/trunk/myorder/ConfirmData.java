/*
 * Extends OrderDetailData's delivery bean so the address fields come by inheritance, with the
 * return-specific fields added beside them in one flat object. Compared with
 * DetailsOfRestitutionData, it adds orderId, postcode, areaId and nu and has no recycleTimeAt.
 */
package com.zalrilia.android.trunk.myorder;

import com.zalrilia.android.trunk.data.OrderDetailData;

/**
 * Request body of the return confirmation: the pickup address, the chosen return time and either
 * the courier company with its tracking number or the own-express flag.
 */
public class ConfirmData extends OrderDetailData.DataBean.OrderBean.OrderDeliveryBean {
    private String nu;
    private String expressCompany;
    private String orderId;
    /**
     * recycleTime is a plain string, so no date or half-day format is checked when it is set.
     */
    private String recycleTime;
    private String postcode;
    /**
     * Primitive boolean, so an object built without setOwnExpress(true) reads as false, which is
     * the courier case in the class comment.
     */
    private boolean ownExpress;
    private String areaId;

    public String getNu() {
        return nu;
    }

    public void setNu(String nu) {
        this.nu = nu;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRecycleTime() {
        return recycleTime;
    }

    public void setRecycleTime(String recycleTime) {
        this.recycleTime = recycleTime;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public boolean isOwnExpress() {
        return ownExpress;
    }

    public void setOwnExpress(boolean ownExpress) {
        this.ownExpress = ownExpress;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
