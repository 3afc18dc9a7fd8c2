/*
 * Serializable holder of four Strings: Code, Data, Message and RequestId. Each is read and written
 * only through its own getter and setter, with no defaults, checks or conversion, so every field
 * stays null until it is set.
 */
package com.zalrilia.android.trunk.order.view;

import java.io.Serializable;

public class OpData implements Serializable {

    private String Code;
    private String Data;
    private String Message;
    private String RequestId;

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }
}
