/*
 * Plain holder for the shipment header fields. `TimeAxisActivity` reads it through its static
 * `data` field to fill its header and to request the tracking entries for `nu`.
 */
package com.zalrilia.android.trunk.order.view;

public class TimeAxisData {

    private String delivery_status;
    private String exprCom;
    /**
     * This value is sent as the tracking request parameter and shown after the carrier name in the
     * header.
     */
    private String nu;
    private boolean isOwnExpress;
    private String address;
    private String pictureUrl;

    public String getDelivery_status() {
        return delivery_status;
    }

    public void setDelivery_status(String delivery_status) {
        this.delivery_status = delivery_status;
    }

    public String getExprCom() {
        return exprCom;
    }

    public void setExprCom(String exprCom) {
        this.exprCom = exprCom;
    }

    public String getNu() {
        return nu;
    }

    public void setNu(String nu) {
        this.nu = nu;
    }

    public boolean isOwnExpress() {
        return isOwnExpress;
    }

    /**
     * The setter is named `setOwnExpress` and the getter `isOwnExpress`, both for the
     * `isOwnExpress` field.
     */
    public void setOwnExpress(boolean ownExpress) {
        isOwnExpress = ownExpress;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
