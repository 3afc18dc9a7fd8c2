/*
 * Holds the refund-progress response that ReasonServer.getProgress decodes with Gson. A result
 * code, message and request id wrap a DataBean with the order number, refund amount, reason,
 * progress state and a list of statement entries. The upper-case field names are the JSON keys
 * Gson matches by name, so renaming them breaks decoding. StatementBean orders by its tiem value,
 * which RefundCheduleActivity fills from each entry's gmtUpdated before sorting.
 */
package com.zalrilia.android.trunk.persona;

import android.support.annotation.NonNull;

import java.util.List;

public class ProgressData {

    /**
     * The caller compares this with "200" to decide whether Data can be used.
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
     * Payload of a successful response. money is a double that the refund screen appends as is
     * after the currency sign.
     */
    public static class DataBean {

        private String orderNo;
        private double money;
        private String refundReason;
        /**
         * RefundCheduleActivity compares this with REFUNDSUCESS and STILLRFUND to choose which
         * rows to show.
         */
        private String refundProgress;
        private List<StatementBean> statement;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public void setRefundReason(String refundReason) {
            this.refundReason = refundReason;
        }

        public String getRefundProgress() {
            return refundProgress;
        }

        public void setRefundProgress(String refundProgress) {
            this.refundProgress = refundProgress;
        }

        public List<StatementBean> getStatement() {
            return statement;
        }

        public void setStatement(List<StatementBean> statement) {
            this.statement = statement;
        }

        public static class StatementBean  implements Comparable<StatementBean>{
            /**
             * Sort key in milliseconds. It stays 0 unless decoding or setTiem sets it, so unset
             * entries all compare as equal.
             */
            private long tiem;
            private String uuid;
            private String statement;
            private String outTradeNo;
            private String gmtCreated;
            private String gmtUpdated;

            public long getTiem() {
                return tiem;
            }

            public void setTiem(long tiem) {
                this.tiem = tiem;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getGmtCreated() {
                return gmtCreated;
            }

            public void setGmtCreated(String gmtCreated) {
                this.gmtCreated = gmtCreated;
            }

            public String getGmtUpdated() {
                return gmtUpdated;
            }

            public void setGmtUpdated(String gmtUpdated) {
                this.gmtUpdated = gmtUpdated;
            }

            public String getOutTradeNo() {
                return outTradeNo;
            }

            public void setOutTradeNo(String outTradeNo) {
                this.outTradeNo = outTradeNo;
            }

            public String getStatement() {
                return statement;
            }

            public void setStatement(String statement) {
                this.statement = statement;
            }

            /**
             * Orders entries ascending by tiem. Long.compare avoids the overflow that subtracting
             * two long millisecond values and casting the result to int could cause.
             */
            @Override
            public int compareTo(@NonNull StatementBean o) {
                return Long.compare(this.getTiem(), o.getTiem());
            }
        }
    }
}
