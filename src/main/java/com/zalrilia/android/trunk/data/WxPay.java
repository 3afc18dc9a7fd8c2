/*
 * Parses the reply that carries WeChat Pay parameters. The BaseResponse envelope's data is a
 * DataBeanX, which holds the trade number and a nested DataBean with the payment request fields.
 * Reaching appid and its siblings therefore takes two levels of unwrapping.
 */
package com.zalrilia.android.trunk.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

/**
 * WeChat Pay parameters.
 */
public class WxPay extends BaseResponse<WxPay.DataBeanX> {

    /**
     * Holds the trade number beside the nested parameters. A caller reads getData() twice, once on
     * the envelope and once here, to reach the payment fields.
     */
    public static class DataBeanX {
        private DataBean data;
        private String outTradeNo;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        /**
         * Every field is held as a String, including timestamp, so the values are neither parsed
         * nor reformatted between receiving and using them.
         */
        public static class DataBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            private String sign;
            /**
             * The "package" value (e.g. "Sign=WXPay"); read under either key.
             */
            @SerializedName(value = "packageStr", alternate = "package")
            @JSONField(name = "packageStr", alternateNames = "package")
            private String packageStr;

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            /**
             * The field cannot be named package because that is a Java keyword. Its JSON names are
             * therefore mapped by the Gson and fastjson annotations, and both libraries write it
             * back out as "packageStr".
             */
            public String getPackageStr() {
                return packageStr;
            }

            public void setPackageStr(String packageStr) {
                this.packageStr = packageStr;
            }
        }
    }
}
