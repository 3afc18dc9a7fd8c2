package com.zalrilia.android.trunk.data;

/**
 * Common response envelope {Code, Data, Message, RequestId}. The keys are capitalised as the server
 * sends them, so Gson (exact names) and fastjson both map them by field name.
 */
public class BaseResponse<T> {
    /**
     * Keys stay capitalised: lowercase names would no longer match what the server sends. Code is
     * a String, so compare it with equals.
     */
    private String Code;
    /**
     * Data stays null when the server omits it, even if Code is present.
     */
    private T Data;
    private String Message;
    private String RequestId;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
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
