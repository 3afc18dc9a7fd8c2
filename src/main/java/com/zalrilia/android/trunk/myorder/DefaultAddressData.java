/*
 * Reply model for one area's return options. A DataBean holds the owExpress flag and a nested
 * StationBean with the station's recipient, phone, village and postcode.
 */
package com.zalrilia.android.trunk.myorder;

import com.zalrilia.android.trunk.data.BaseResponse;

/**
 * Return options for an area: owExpress true means the goods are collected at the door, otherwise
 * they are mailed to the station below.
 */
public class DefaultAddressData extends BaseResponse<DefaultAddressData.DataBean> {

    public static class DataBean {
        /**
         * Primitive, so a reply that lacks the flag reads as false, the mail-to-station case.
         */
        private boolean owExpress;
        /**
         * Matters only when owExpress is false, and nothing here ensures it is non-null, so check
         * it before reading its fields.
         */
        private StationBean station;

        public boolean isOwExpress() {
            return owExpress;
        }

        public void setOwExpress(boolean owExpress) {
            this.owExpress = owExpress;
        }

        public StationBean getStation() {
            return station;
        }

        public void setStation(StationBean station) {
            this.station = station;
        }

        /**
         * The station address stays in separate strings; nothing here joins village and postcode
         * into one address line.
         */
        public static class StationBean {
            private String recipients;
            private String phone;
            private String village;
            private String postcode;

            public String getRecipients() {
                return recipients;
            }

            public void setRecipients(String recipients) {
                this.recipients = recipients;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getVillage() {
                return village;
            }

            public void setVillage(String village) {
                this.village = village;
            }

            public String getPostcode() {
                return postcode;
            }

            public void setPostcode(String postcode) {
                this.postcode = postcode;
            }
        }
    }
}
