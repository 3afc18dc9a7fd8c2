/*
 * Gson model of the rent checkout reply. BaseResponse wraps a DataBean with the amount due, the
 * days used, the price steps and the coupons on offer. The nested beans are plain fields filled
 * from the JSON by Gson's default field naming, so each field name has to match the server's key.
 * CouponsBean alone is Serializable, so it can go into an Intent extra or a Bundle and
 * RentlistBean cannot.
 */
package com.zalrilia.android.trunk.myorder;

import com.zalrilia.android.trunk.data.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Rent checkout of a returned order: the rent due, the days used, the price steps and the coupons
 * that can be applied.
 */
public class SettlementData extends BaseResponse<SettlementData.DataBean> {

    public static class DataBean {
        /**
         * Amounts here, like minPrice and afterPrice, are doubles, so they carry binary floating
         * point rounding, for example 0.1 + 0.2 is not exactly 0.3.
         */
        private double money;
        /**
         * Primitive fields stay 0 when their key is absent from the JSON. The two lists stay null,
         * so check them before iterating.
         */
        private int days;
        private int minDay;
        private double minPrice;
        private double afterPrice;
        private List<CouponsBean> coupons;
        private List<RentlistBean> rentlist;

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public int getMinDay() {
            return minDay;
        }

        public void setMinDay(int minDay) {
            this.minDay = minDay;
        }

        public double getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(double minPrice) {
            this.minPrice = minPrice;
        }

        public double getAfterPrice() {
            return afterPrice;
        }

        public void setAfterPrice(double afterPrice) {
            this.afterPrice = afterPrice;
        }

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<CouponsBean> coupons) {
            this.coupons = coupons;
        }

        public List<RentlistBean> getRentlist() {
            return rentlist;
        }

        public void setRentlist(List<RentlistBean> rentlist) {
            this.rentlist = rentlist;
        }

        /**
         * endTime is kept as the server's string and is not parsed into a date here.
         */
        public static class CouponsBean implements Serializable {
            private String uuid;
            private String name;
            private String endTime;
            private double subtract;

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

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

            public double getSubtract() {
                return subtract;
            }

            public void setSubtract(double subtract) {
                this.subtract = subtract;
            }
        }

        public static class RentlistBean {
            /**
             * price is a String while the DataBean amounts are doubles, so it has to be parsed
             * before any arithmetic.
             */
            private String price;
            private int day;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getDay() {
                return day;
            }

            public void setDay(int day) {
                this.day = day;
            }
        }
    }
}
