/*
 * Holds a response made of a code, a message, a request id and a nested data object whose only
 * field is a uuid; the getters and setters just read and write the fields, with no checks.
 */
package com.zalrilia.android.trunk.addr;

public class AddData {

    private String Code;
    private DataBean Data;
    private String Message;
    private String RequestId;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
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

    /**
     * Nested type of the Data field; it is static, so it can be created on its own without an
     * AddData instance.
     */
    public static class DataBean {

        private String uuid;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
