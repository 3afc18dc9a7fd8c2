/*
 * Wraps an OrderData payload in a response envelope with Code, Message and RequestId strings, all
 * passed through plain accessors.
 */
package com.zalrilia.android.trunk.order.view;

import java.io.Serializable;

public class OrderDetailData implements Serializable {
    /**
     * Fields start with capitals, so the lowercase setter parameters never shadow them and the
     * setters assign without "this.".
     */
    private OrderData Data;

    public OrderData getData() {
        return Data;
    }

    public void setData(OrderData data) {
        Data = data;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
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

    private String Code;
    private String Message;
    private String RequestId;
}
