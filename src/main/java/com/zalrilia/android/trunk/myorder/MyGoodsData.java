/*
 * Paged reply of the user's rented goods. PageData wraps ContentBean rows, each describing one
 * rented item with its rent period, amounts, status strings and payment flag. Rows are
 * Serializable, so they can go into an Intent or Bundle as Serializable extras. equals and
 * hashCode both rest on uuid alone, so two rows with the same uuid count as one in sets, maps and
 * list lookups, even when their other fields differ.
 */
package com.zalrilia.android.trunk.myorder;

import com.zalrilia.android.trunk.data.BaseResponse;
import com.zalrilia.android.trunk.data.PageData;

import java.io.Serializable;

/**
 * One page of the user's rented goods (api3.0/order/myGoods/{status}).
 */
public class MyGoodsData extends BaseResponse<MyGoodsData.DataBean> {

    public static class DataBean extends PageData<DataBean.ContentBean> {

        /**
         * One rented item; uuid is the userGoodsId and identifies the item in equals.
         * goodsStatus: using / giveback / giveDone / userBuy.
         */
        public static class ContentBean implements Serializable {
            /**
             * Sole basis of equals and hashCode; changing it after the row is in a HashSet or
             * HashMap leaves the row under its old hash, where lookups miss it.
             */
            private String uuid;
            private String orderId;
            private String goodsId;
            private String goodsNumber;
            private String goodsPic;
            private String rentStartDate;
            private String rentEndDate;
            /**
             * rentals and priceBought decode as doubles while totalMoney is a raw string, so the
             * three need different handling when shown or added up.
             */
            private double rentals;
            /**
             * rentDays is kept as sent; nothing here derives it from rentStartDate and
             * rentEndDate.
             */
            private int rentDays;
            private String goodsStatus;
            private String goodsDemageStatus;
            private String totalMoney;
            private double priceBought;
            /**
             * Primitive, so a reply without payDone decodes as false.
             */
            private boolean payDone;

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsNumber() {
                return goodsNumber;
            }

            public void setGoodsNumber(String goodsNumber) {
                this.goodsNumber = goodsNumber;
            }

            public String getGoodsPic() {
                return goodsPic;
            }

            public void setGoodsPic(String goodsPic) {
                this.goodsPic = goodsPic;
            }

            public String getRentStartDate() {
                return rentStartDate;
            }

            public void setRentStartDate(String rentStartDate) {
                this.rentStartDate = rentStartDate;
            }

            public String getRentEndDate() {
                return rentEndDate;
            }

            public void setRentEndDate(String rentEndDate) {
                this.rentEndDate = rentEndDate;
            }

            public double getRentals() {
                return rentals;
            }

            public void setRentals(double rentals) {
                this.rentals = rentals;
            }

            public int getRentDays() {
                return rentDays;
            }

            public void setRentDays(int rentDays) {
                this.rentDays = rentDays;
            }

            public String getGoodsStatus() {
                return goodsStatus;
            }

            public void setGoodsStatus(String goodsStatus) {
                this.goodsStatus = goodsStatus;
            }

            public String getGoodsDemageStatus() {
                return goodsDemageStatus;
            }

            public void setGoodsDemageStatus(String goodsDemageStatus) {
                this.goodsDemageStatus = goodsDemageStatus;
            }

            public String getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(String totalMoney) {
                this.totalMoney = totalMoney;
            }

            public double getPriceBought() {
                return priceBought;
            }

            public void setPriceBought(double priceBought) {
                this.priceBought = priceBought;
            }

            public boolean isPayDone() {
                return payDone;
            }

            public void setPayDone(boolean payDone) {
                this.payDone = payDone;
            }

            @Override
            public boolean equals(Object o) {
                // The same instance returns true at once, even when uuid is null.
                if (this == o) return true;
                // instanceof also accepts subclasses of ContentBean, while null and any other type
                // return false.
                if (!(o instanceof ContentBean)) return false;
                // Two distinct rows with a null uuid are never equal: two beans built without
                // setUuid compare false, yet both hash to 0.
                return uuid != null && uuid.equals(((ContentBean) o).uuid);
            }

            @Override
            public int hashCode() {
                // Agrees with equals, because equal rows share a non-null uuid and therefore its
                // hashCode, while a null uuid maps to 0.
                return uuid == null ? 0 : uuid.hashCode();
            }
        }
    }
}
