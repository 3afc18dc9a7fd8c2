/*
 * Models the legacy order-detail reply as nested beans: BaseResponse wraps DataBean, which pairs
 * an OrderBean with the pay countdown. OrderBean holds the order's status, delivery, rent and
 * money fields plus a product bean and a delivery bean. All accessors store and return values
 * unchanged, and status-like fields are plain strings, so unknown codes pass through as given. The
 * delivery bean is also the type of the address on OrderListData's rows, so the detail and list
 * replies share it.
 */
package com.zalrilia.android.trunk.data;

import java.io.Serializable;

/**
 * Legacy (v1) order detail. Not order.view.OrderDetailData, which is the v3 detail. The product and
 * delivery beans are Serializable so that the Serializable order.view beans extending them keep
 * their fields when serialised.
 */
public class OrderDetailData extends BaseResponse<OrderDetailData.DataBean> {

    /**
     * Type argument of BaseResponse for this reply; order stays null unless set, so check it
     * before reading any order field.
     */
    public static class DataBean {
        private OrderBean order;
        /**
         * Milliseconds left to pay.
         */
        private int remainingTime;

        /**
         * Returns the stored reference itself, so changes made through it show in this DataBean.
         */
        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        /**
         * remainingTime is an int of milliseconds, so its ceiling is 2147483647 ms, about 24.8
         * days; for example, 900000 means 15 minutes left to pay.
         */
        public int getRemainingTime() {
            return remainingTime;
        }

        public void setRemainingTime(int remainingTime) {
            this.remainingTime = remainingTime;
        }

        /**
         * Object-typed fields stay null unless set, while primitive ones read 0, 0.0 or false, so
         * an unset flag such as ownExpress looks the same as a false one.
         */
        public static class OrderBean {
            private OrderProductBean orderProduct;
            private OrderDeliveryBean orderDelivery;
            private String uuid;
            private String orderNo;
            /**
             * orderStatus is the raw status string, so code that branches on it must allow for a
             * value it does not know.
             */
            private String orderStatus;
            private String gmtCreated;
            /**
             * True for official delivery, which uses deliveryTime and deliveryTimeAt ("am"/"pm").
             */
            private boolean ownExpress;
            /**
             * Both are stored as received strings; nothing here checks deliveryTimeAt's value or
             * that the two are set together, so a reader must handle one being null without the
             * other.
             */
            private String deliveryTime;
            private String deliveryTimeAt;
            /**
             * The freight amount of an express delivery.
             */
            private double freightType;
            /**
             * estimatedDeliveryDay is a string, not a date, and is not derived from deliveryTime.
             */
            private String estimatedDeliveryDay;
            /**
             * boxNo is a string, so leading zeros and letters survive as received.
             */
            private String boxNo;
            /**
             * Verification code shown to the customer for an official delivery.
             */
            private String code;
            private String nu;
            private String exprCom;
            private String pictureUrl;
            /**
             * productPledgeMoney is a primitive double, so an unset amount reads 0.0 and cannot be
             * told from a real zero.
             */
            private double productPledgeMoney;
            /**
             * productPledgeMoneyPayType reads false when never set.
             */
            private boolean productPledgeMoneyPayType;
            /**
             * STILLRFUND or REFUNDSUCESS while the order is REFUND.
             */
            private String refundProgress;
            /**
             * Rent start and end times are strings kept as received, so comparing or subtracting
             * them needs parsing by the caller.
             */
            private String rentStartTime;
            private String rentEndTime;
            /**
             * rentDays is a separate int and is not computed from rentStartTime and rentEndTime,
             * so nothing here keeps the three consistent.
             */
            private int rentDays;
            private String discountName;
            /**
             * payMoney and actualPay are boxed Double and stay null unless set; assigning either
             * getter's result to a double unboxes it and throws NullPointerException on null, so
             * test for null first.
             */
            private Double payMoney;
            private Double actualPay;
            /**
             * damageMoney, unlike the two amounts above, is primitive and reads 0.0 when never
             * set.
             */
            private double damageMoney;
            /**
             * NONEEDPAY / NOCONFIRMED / NOPAY / PAYDONE.
             */
            private String maintenanceCostStatus;

            public OrderProductBean getOrderProduct() {
                return orderProduct;
            }

            public void setOrderProduct(OrderProductBean orderProduct) {
                this.orderProduct = orderProduct;
            }

            public OrderDeliveryBean getOrderDelivery() {
                return orderDelivery;
            }

            public void setOrderDelivery(OrderDeliveryBean orderDelivery) {
                this.orderDelivery = orderDelivery;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getGmtCreated() {
                return gmtCreated;
            }

            public void setGmtCreated(String gmtCreated) {
                this.gmtCreated = gmtCreated;
            }

            public boolean isOwnExpress() {
                return ownExpress;
            }

            public void setOwnExpress(boolean ownExpress) {
                this.ownExpress = ownExpress;
            }

            public String getDeliveryTime() {
                return deliveryTime;
            }

            public void setDeliveryTime(String deliveryTime) {
                this.deliveryTime = deliveryTime;
            }

            public String getDeliveryTimeAt() {
                return deliveryTimeAt;
            }

            public void setDeliveryTimeAt(String deliveryTimeAt) {
                this.deliveryTimeAt = deliveryTimeAt;
            }

            public double getFreightType() {
                return freightType;
            }

            public void setFreightType(double freightType) {
                this.freightType = freightType;
            }

            public String getEstimatedDeliveryDay() {
                return estimatedDeliveryDay;
            }

            public void setEstimatedDeliveryDay(String estimatedDeliveryDay) {
                this.estimatedDeliveryDay = estimatedDeliveryDay;
            }

            public String getBoxNo() {
                return boxNo;
            }

            public void setBoxNo(String boxNo) {
                this.boxNo = boxNo;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getNu() {
                return nu;
            }

            public void setNu(String nu) {
                this.nu = nu;
            }

            public String getExprCom() {
                return exprCom;
            }

            public void setExprCom(String exprCom) {
                this.exprCom = exprCom;
            }

            public String getPictureUrl() {
                return pictureUrl;
            }

            public void setPictureUrl(String pictureUrl) {
                this.pictureUrl = pictureUrl;
            }

            public double getProductPledgeMoney() {
                return productPledgeMoney;
            }

            public void setProductPledgeMoney(double productPledgeMoney) {
                this.productPledgeMoney = productPledgeMoney;
            }

            public boolean isProductPledgeMoneyPayType() {
                return productPledgeMoneyPayType;
            }

            public void setProductPledgeMoneyPayType(boolean productPledgeMoneyPayType) {
                this.productPledgeMoneyPayType = productPledgeMoneyPayType;
            }

            public String getRefundProgress() {
                return refundProgress;
            }

            public void setRefundProgress(String refundProgress) {
                this.refundProgress = refundProgress;
            }

            public String getRentStartTime() {
                return rentStartTime;
            }

            public void setRentStartTime(String rentStartTime) {
                this.rentStartTime = rentStartTime;
            }

            public String getRentEndTime() {
                return rentEndTime;
            }

            public void setRentEndTime(String rentEndTime) {
                this.rentEndTime = rentEndTime;
            }

            public int getRentDays() {
                return rentDays;
            }

            public void setRentDays(int rentDays) {
                this.rentDays = rentDays;
            }

            public String getDiscountName() {
                return discountName;
            }

            public void setDiscountName(String discountName) {
                this.discountName = discountName;
            }

            public Double getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(Double payMoney) {
                this.payMoney = payMoney;
            }

            public Double getActualPay() {
                return actualPay;
            }

            public void setActualPay(Double actualPay) {
                this.actualPay = actualPay;
            }

            public double getDamageMoney() {
                return damageMoney;
            }

            public void setDamageMoney(double damageMoney) {
                this.damageMoney = damageMoney;
            }

            public String getMaintenanceCostStatus() {
                return maintenanceCostStatus;
            }

            public void setMaintenanceCostStatus(String maintenanceCostStatus) {
                this.maintenanceCostStatus = maintenanceCostStatus;
            }

            /**
             * Java serialisation writes only the fields declared in Serializable classes, and a
             * non-Serializable superclass is rebuilt through its no-argument constructor instead,
             * so removing this interface would drop pictureUrl and title from any serialised
             * subclass.
             */
            public static class OrderProductBean implements Serializable {
                /**
                 * This pictureUrl is separate from OrderBean's own pictureUrl, and the two are not
                 * linked.
                 */
                private String pictureUrl;
                private String title;

                public String getPictureUrl() {
                    return pictureUrl;
                }

                public void setPictureUrl(String pictureUrl) {
                    this.pictureUrl = pictureUrl;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            /**
             * With no serialVersionUID declared, the runtime derives one from the class shape, so
             * adding, removing or retyping a field here makes earlier serialised forms unreadable.
             */
            public static class OrderDeliveryBean implements Serializable {
                private String receiver;
                private String phone;
                /**
                 * The address is four strings from province down to village; joining them for
                 * display is left to callers, and any of them may be null.
                 */
                private String province;
                private String city;
                private String area;
                private String village;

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
            }
        }
    }
}
