/*
 * Response holding one delivery choice. Callers read the flag and its two groups of fields, and
 * nothing here checks that the matching group is filled.
 */
package com.zalrilia.android.trunk.data;

/**
 * Delivery options for an area: official delivery (ownExpress) with a date range, or express with
 * a fee and an estimated day. The day counts are integer strings.
 */
public class DeliveryData extends BaseResponse<DeliveryData.DataBean> {

    public static class DataBean {
        /**
         * A primitive, so a response without this key reads as false, which is the express case.
         */
        private boolean ownExpress;
        /**
         * Day counts arrive as text. A caller parses them, for example Integer.parseInt("3") gives
         * 3, and must expect null when a key is absent.
         */
        private String deliveryStartDay;
        private String deliveryDays;
        /**
         * Kept as text, so it can be shown exactly as sent without number formatting.
         */
        private String expressFee;
        private String estimatedDeliveryDay;

        public boolean isOwnExpress() {
            return ownExpress;
        }

        public void setOwnExpress(boolean ownExpress) {
            this.ownExpress = ownExpress;
        }

        public String getDeliveryStartDay() {
            return deliveryStartDay;
        }

        public void setDeliveryStartDay(String deliveryStartDay) {
            this.deliveryStartDay = deliveryStartDay;
        }

        public String getDeliveryDays() {
            return deliveryDays;
        }

        public void setDeliveryDays(String deliveryDays) {
            this.deliveryDays = deliveryDays;
        }

        public String getExpressFee() {
            return expressFee;
        }

        public void setExpressFee(String expressFee) {
            this.expressFee = expressFee;
        }

        public String getEstimatedDeliveryDay() {
            return estimatedDeliveryDay;
        }

        public void setEstimatedDeliveryDay(String estimatedDeliveryDay) {
            this.estimatedDeliveryDay = estimatedDeliveryDay;
        }
    }
}
