/*
 * Envelope for a goods search response: a code and message string, a request id, and the payload
 * as FDataBean. Field names start with capitals, and each field has a plain getter and setter.
 */
package com.zalrilia.android.trunk.category.beans;

public class SeachGoodsData {

    private String Code;
    private FDataBean Data;
    private String Message;
    private String RequestId;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public FDataBean getData() {
        return Data;
    }

    public void setData(FDataBean Data) {
        this.Data = Data;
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
