/*
 * Holds a response's code, message, request id and VersionIf payload behind getters and setters
 * that only read or assign the matching private field, with no checks or conversion.
 */
package com.zalrilia.android.trunk.data;

public class VersionData {
    private String Code;
    private String Message;
    private String RequestId;
    private VersionIf Data;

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

    public VersionIf getData() {
        return Data;
    }

    public void setData(VersionIf data) {
        Data = data;
    }
}
