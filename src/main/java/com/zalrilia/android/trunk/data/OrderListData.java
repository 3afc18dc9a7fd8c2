/*
 * Models one page of the order-list reply: BaseResponse wraps a DataBean, and DataBean takes its
 * content list and paging fields from PageData with ContentBean as the element type. Each
 * ContentBean is a flat summary of one order. Rows reuse the legacy detail's delivery bean, so the
 * list and detail replies decode addresses alike. Accessors store and return values unchanged.
 */
package com.zalrilia.android.trunk.data;

import com.zalrilia.android.trunk.home.beans.GoodSkuSpecValues;

import java.util.List;

/**
 * One page of the user's orders.
 */
public class OrderListData extends BaseResponse<OrderListData.DataBean> {

    /**
     * A page of orders.
     */
    public static class DataBean extends PageData<DataBean.ContentBean> {

        /**
         * One summary row; orderStatus is a plain string, so a value outside the five listed ones
         * is stored as given, and whoever branches on it must handle that case.
         */
        public static class ContentBean {
            /**
             * orderId and orderNo are separate strings, and nothing here relates one to the other.
             */
            private String orderId;
            private String orderNo;
            private String name;
            private String pictureUrl;
            /**
             * WAITPAY / WAITDELIVERY / DELIVER / ON / COMPLETED.
             */
            private String orderStatus;
            /**
             * The list stays null unless set, so check for null before iterating; its element type
             * comes from the home beans package.
             */
            private List<GoodSkuSpecValues> goodsSkuSpecValuesList;
            /**
             * depositPrice, totalMoney and productPledgeMoney are primitive doubles, so an unset
             * amount reads 0.0, the same as a real zero.
             */
            private double depositPrice;
            private double totalMoney;
            /**
             * productNum reads 0 when never set.
             */
            private int productNum;
            private double productPledgeMoney;
            /**
             * Shares OrderDetailData's delivery type, so renaming or retyping a field there
             * changes what these rows decode.
             */
            private OrderDetailData.DataBean.OrderBean.OrderDeliveryBean orderDelivery;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPictureUrl() {
                return pictureUrl;
            }

            public void setPictureUrl(String pictureUrl) {
                this.pictureUrl = pictureUrl;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public List<GoodSkuSpecValues> getGoodsSkuSpecValuesList() {
                return goodsSkuSpecValuesList;
            }

            public void setGoodsSkuSpecValuesList(List<GoodSkuSpecValues> goodsSkuSpecValuesList) {
                this.goodsSkuSpecValuesList = goodsSkuSpecValuesList;
            }

            public double getDepositPrice() {
                return depositPrice;
            }

            public void setDepositPrice(double depositPrice) {
                this.depositPrice = depositPrice;
            }

            public double getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(double totalMoney) {
                this.totalMoney = totalMoney;
            }

            public int getProductNum() {
                return productNum;
            }

            public void setProductNum(int productNum) {
                this.productNum = productNum;
            }

            public double getProductPledgeMoney() {
                return productPledgeMoney;
            }

            public void setProductPledgeMoney(double productPledgeMoney) {
                this.productPledgeMoney = productPledgeMoney;
            }

            public OrderDetailData.DataBean.OrderBean.OrderDeliveryBean getOrderDelivery() {
                return orderDelivery;
            }

            public void setOrderDelivery(OrderDetailData.DataBean.OrderBean.OrderDeliveryBean orderDelivery) {
                this.orderDelivery = orderDelivery;
            }
        }
    }
}
