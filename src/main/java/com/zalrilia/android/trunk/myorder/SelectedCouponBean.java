/*
 * Gson reads the coupon check reply into this bean, matching JSON keys to the capitalised field
 * names. SettlementActivity only reads Code, and takes "200" as the coupon being accepted.
 */
package com.zalrilia.android.trunk.myorder;

public class SelectedCouponBean {

    private String Code;
    private double Data;
    private String Message;
    private String RequestId;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public double getData() {
        return Data;
    }

    public void setData(double data) {
        Data = data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }
}
