package com.zalrilia.android.trunk.myorder;

import com.zalrilia.android.trunk.data.BaseResponse;
import com.zalrilia.android.trunk.data.OrderDetailData;

/**
 * Return information of one order: the pickup address, the return date (yyyy-MM-dd) with its half
 * day ("am"/"pm") and whether it is collected at the door.
 */
public class DetailsOfRestitutionData extends BaseResponse<DetailsOfRestitutionData.DataBean> {

    public static class DataBean extends OrderDetailData.DataBean.OrderBean.OrderDeliveryBean {
        /**
         * The date part, yyyy-MM-dd. recycleTimeAt holds the half day, "am" or "pm".
         */
        private String recycleTime;
        private String recycleTimeAt;
        /**
         * A primitive, so a missing key reads as false.
         */
        private boolean ownExpress;

        public String getRecycleTime() {
            return recycleTime;
        }

        public void setRecycleTime(String recycleTime) {
            this.recycleTime = recycleTime;
        }

        public String getRecycleTimeAt() {
            return recycleTimeAt;
        }

        public void setRecycleTimeAt(String recycleTimeAt) {
            this.recycleTimeAt = recycleTimeAt;
        }

        public boolean isOwnExpress() {
            return ownExpress;
        }

        public void setOwnExpress(boolean ownExpress) {
            this.ownExpress = ownExpress;
        }
    }
}
