/*
 * Response whose Data describes one rented item's return: its use and inspection status strings,
 * the rental days with the rent and damage amounts, whether payment is done, and where and how it
 * goes back. All fields are plain values filled by name with no checks, so callers compare the
 * statuses against the listed strings themselves.
 */
package com.zalrilia.android.trunk.data;

import java.util.List;

/**
 * Return of a rented item: its use and inspection state with the rent and damage amounts, and the
 * return address with the couriers to choose from.
 */
public class GoBackData extends BaseResponse<GoBackData.DataBean> {

    public static class DataBean {
        /**
         * using / giveback / giveDone / userBuy.
         */
        private String useStatus;
        /**
         * waitCheck / breaken / completion.
         */
        private String productStatus;
        /**
         * days, money, demageMoney and payDone are primitives, so a missing key reads as 0, 0.0 or
         * false rather than null.
         */
        private int days;
        /**
         * Amounts are doubles, so sums can show binary rounding; for example, 0.1 + 0.2 gives
         * 0.30000000000000004. Round them before display.
         */
        private double money;
        private double demageMoney;
        private boolean payDone;
        /**
         * backAddress, backMan, backPhone and backAreCode are separate strings, and each is null
         * when its key is absent.
         */
        private String backAddress;
        private String backMan;
        private String backPhone;
        private String backAreCode;
        /**
         * Null when the key is absent, and possibly empty; each Cooperative carries only a name.
         */
        private List<Cooperative> cooperativeExpress;

        public String getUseStatus() {
            return useStatus;
        }

        public void setUseStatus(String useStatus) {
            this.useStatus = useStatus;
        }

        public String getProductStatus() {
            return productStatus;
        }

        public void setProductStatus(String productStatus) {
            this.productStatus = productStatus;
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

        public double getDemageMoney() {
            return demageMoney;
        }

        public void setDemageMoney(double demageMoney) {
            this.demageMoney = demageMoney;
        }

        public boolean isPayDone() {
            return payDone;
        }

        public void setPayDone(boolean payDone) {
            this.payDone = payDone;
        }

        public String getBackAddress() {
            return backAddress;
        }

        public void setBackAddress(String backAddress) {
            this.backAddress = backAddress;
        }

        public String getBackMan() {
            return backMan;
        }

        public void setBackMan(String backMan) {
            this.backMan = backMan;
        }

        public String getBackPhone() {
            return backPhone;
        }

        public void setBackPhone(String backPhone) {
            this.backPhone = backPhone;
        }

        public String getBackAreCode() {
            return backAreCode;
        }

        public void setBackAreCode(String backAreCode) {
            this.backAreCode = backAreCode;
        }

        public List<Cooperative> getCooperativeExpress() {
            return cooperativeExpress;
        }

        public void setCooperativeExpress(List<Cooperative> cooperativeExpress) {
            this.cooperativeExpress = cooperativeExpress;
        }

        /**
         * A courier the item can be sent back with.
         */
        public static class Cooperative {
            /**
             * The only field read from each courier entry; Gson ignores any other keys in it.
             */
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
