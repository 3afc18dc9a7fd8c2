/*
 * Holds a response with a code, a message, a request id and a DataBean payload, through plain
 * getters and setters with no logic. DataBean carries a box number, several status fields and a
 * damage amount, all kept as text.
 */
package com.zalrilia.android.trunk.myorder;

public class RestoreDetailData {
    /**
     * With Gson's default naming these capitalized field names bind to JSON keys spelled the same
     * way, so renaming a field changes which key it reads.
     */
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
     * Every value here is a String, including damagemoney, so any number or status comparison is
     * left to the caller.
     */
    public static class DataBean {
        private String boxNo;
        private String productstatus;
        private String damagemoney;

        private String paystatus;

        private String productusingstatus;

        public String getDamagemoney() {
            return damagemoney;
        }

        public void setDamagemoney(String damagemoney) {
            this.damagemoney = damagemoney;
        }

        public String getProductstatus() {
            return productstatus;
        }

        public void setProductstatus(String productstatus) {
            this.productstatus = productstatus;
        }

        public String getBoxNo() {
            return boxNo;
        }

        public void setBoxNo(String boxNo) {
            this.boxNo = boxNo;
        }

        public String getPaystatus() {
            return paystatus;
        }

        public void setPaystatus(String paystatus) {
            this.paystatus = paystatus;
        }

        public String getProductusingstatus() {
            return productusingstatus;
        }

        public void setProductusingstatus(String productusingstatus) {
            this.productusingstatus = productusingstatus;
        }
    }
}
