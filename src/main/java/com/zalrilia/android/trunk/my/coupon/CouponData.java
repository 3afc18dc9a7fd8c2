/*
 * Reply model for CouponServer.getCoupon, where BaseResponse wraps a plain list of DataBean rows.
 * Each row holds decoded text fields plus type and time, which NOTUSINGFragment overwrites after
 * decoding. compareTo then orders rows by time alone.
 */
package com.zalrilia.android.trunk.my.coupon;

import com.zalrilia.android.trunk.data.BaseResponse;

import java.util.List;

/**
 * The user's coupons of one type (NOTUSING, USED or OVERDUE).
 */
public class CouponData extends BaseResponse<List<CouponData.DataBean>> {

    /**
     * Ordered by time, which the list screens set from gmtUpdated in seconds.
     */
    public static class DataBean implements Comparable<DataBean> {
        private String name;
        private String endTime;
        private String explains;
        private String gmtUpdated;
        /**
         * The fragment overwrites type with the requested kind (NOTUSING, USED or OVERDUE),
         * replacing whatever the reply held.
         */
        private String type;
        /**
         * For example, a gmtUpdated that parses to 1500000000000 ms is stored as 1500000000.
         */
        private int time;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getExplains() {
            return explains;
        }

        public void setExplains(String explains) {
            this.explains = explains;
        }

        public String getGmtUpdated() {
            return gmtUpdated;
        }

        public void setGmtUpdated(String gmtUpdated) {
            this.gmtUpdated = gmtUpdated;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        @Override
        public int compareTo(DataBean o) {
            // Compares explicitly instead of returning time - o.time, so no int subtraction can
            // overflow. Equal times give 0, and the stable Collections.sort keeps such rows in
            // their original order.
            return time < o.time ? -1 : (time == o.time ? 0 : 1);
        }
    }
}
