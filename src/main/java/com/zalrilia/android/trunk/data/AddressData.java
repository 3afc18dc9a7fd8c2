/*
 * Response whose Data is the user's address list. Each Datas entry carries the receiver, a phone,
 * and the province, city and area, each as a display name with a matching id, plus village and the
 * default flag. Gson fills the fields by their names, so renaming one silently leaves it null
 * after parsing.
 */
package com.zalrilia.android.trunk.data;

import java.io.Serializable;
import java.util.List;

/**
 * The user's delivery addresses. Datas is Serializable because it travels back through an Intent
 * extra, and it is also sent as the body of the update request, so it carries setters.
 */
public class AddressData extends BaseResponse<List<AddressData.Datas>> {

    /**
     * Every field is a String, ids and the default flag included, so checks are string
     * comparisons. For example, "1".equals(getDefaultAddress()) also copes with a null flag.
     */
    public static class Datas implements Serializable {
        private String uuid;
        private String userId;
        private String receiver;
        private String phone;
        /**
         * Each place level is a name and id pair. When one changes, for example when a new city is
         * picked, both city and cityId must be set so that the update request stays consistent.
         */
        private String province;
        private String provinceId;
        private String city;
        private String cityId;
        private String area;
        private String areaId;
        private String village;
        /**
         * "1" for the default address, "0" otherwise.
         */
        private String defaultAddress;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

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

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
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

        public String getDefaultAddress() {
            return defaultAddress;
        }

        /**
         * Stored as given; setting a new default here does not clear the flag on other entries of
         * the list.
         */
        public void setDefaultAddress(String defaultAddress) {
            this.defaultAddress = defaultAddress;
        }
    }
}
