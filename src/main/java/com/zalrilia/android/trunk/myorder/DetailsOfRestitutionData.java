package com.zalrilia.android.trunk.myorder;

import com.zalrilia.android.trunk.data.BaseResponse;

/**
 * Return information of one order: the pickup address, the return date (yyyy-MM-dd) with its half
 * day ("am"/"pm") and whether it is collected at the door.
 */
public class DetailsOfRestitutionData extends BaseResponse<DetailsOfRestitutionData.DataBean> {

    public static class DataBean {
        private String receiver;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String village;
        private String recycleTime;
        private String recycleTimeAt;
        private boolean ownExpress;

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getVillage() {
            return village;
        }

        public void setVillage(String village) {
            this.village = village;
        }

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
