package com.zalrilia.android.trunk.data;

import java.util.List;

/**
 * Rent explanation of a rented item: days and rent so far, and the price tiers.
 */
public class RentDetailData extends BaseResponse<RentDetailData.DataBean> {

    public static class DataBean {
        /**
         * using / giveback / giveDone / userBuy.
         */
        private String useStatus;
        /**
         * Days rented so far.
         */
        private int days;
        /**
         * Rent so far.
         */
        private double money;
        /**
         * Kept in the order received; Collections.sort gives ascending endDays.
         */
        private List<RentDetail> goodsPriceList;

        public String getUseStatus() {
            return useStatus;
        }

        public void setUseStatus(String useStatus) {
            this.useStatus = useStatus;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public List<RentDetail> getGoodsPriceList() {
            return goodsPriceList;
        }

        public void setGoodsPriceList(List<RentDetail> goodsPriceList) {
            this.goodsPriceList = goodsPriceList;
        }

        /**
         * A rent tier; the natural order is by endDays.
         */
        public static class RentDetail implements Comparable<RentDetail> {
            /**
             * Days from which this tier's price applies.
             */
            private int endDays;
            private double price;

            public int getEndDays() {
                return endDays;
            }

            public void setEndDays(int endDays) {
                this.endDays = endDays;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            /**
             * Compares without subtracting, so no overflow. endDays 30, 1, 7 sort as 1, 7, 30, and
             * equal endDays compare as 0. A null o throws NullPointerException.
             */
            @Override
            public int compareTo(RentDetail o) {
                return endDays < o.endDays ? -1 : (endDays == o.endDays ? 0 : 1);
            }
        }
    }
}
