/*
 * Holds the payment-parameter reply as a BaseResponse around a DataBean of two strings, each
 * stored and returned exactly as received.
 */
package com.zalrilia.android.trunk.data;

/**
 * Alipay payment parameters.
 */
public class PayData extends BaseResponse<PayData.DataBean> {

    public static class DataBean {
        /**
         * The order string handed to the Alipay SDK.
         */
        private String data;
        /**
         * outTradeNo is kept beside data, and nothing here checks that it matches the order
         * string.
         */
        private String outTradeNo;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }
    }
}
