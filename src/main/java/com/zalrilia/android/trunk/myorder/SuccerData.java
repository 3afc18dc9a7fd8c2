/*
 * Plain holder for a response envelope with four string fields: code, data, message and request
 * id. When it is read with Gson's default naming, the JSON keys must match the capitalized field
 * names, such as Code.
 */
package com.zalrilia.android.trunk.myorder;

public class SuccerData {
    private String Code;
    private String Data;
    private String Message;
    private String RequestId;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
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
