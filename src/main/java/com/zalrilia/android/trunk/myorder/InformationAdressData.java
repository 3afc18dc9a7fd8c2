package com.zalrilia.android.trunk.myorder;

import com.zalrilia.android.trunk.data.BaseResponse;

/**
 * The delivery address of an order and its tracking number.
 */
public class InformationAdressData extends BaseResponse<InformationAdressData.DataBean> {

    public static class DataBean {
        private String receiver;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String areaId;
        private String village;
        private String nu;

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

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getVillage() {
            return village;
        }

        public void setVillage(String village) {
            this.village = village;
        }

        public String getNu() {
            return nu;
        }

        public void setNu(String nu) {
            this.nu = nu;
        }
    }
}
