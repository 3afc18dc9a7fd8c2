/*
 * Holds one order record as a serializable bag of properties. Each property is a private field
 * reached only through a plain getter and setter, with no validation, conversion or derived value,
 * so a getter returns exactly what its setter last received. Amounts, times, status codes and
 * identifiers are mostly kept as strings. Only needBuy, productNum, rentDays, productPledgeMoney
 * and totalMoney are primitives. Two nested objects and two string arrays hang off the record as
 * references.
 */
package com.zalrilia.android.trunk.order.view;

import java.io.Serializable;

/**
 * Package-private, so only code in this package can name the type. Java serialization of an
 * instance also walks every non-null field it references.
 */
class OrderBase implements Serializable {
    private String maintenanceNo;
    private String maintenanceCostStatus;
    /**
     * Money values such as actualPay, compensate, damageMoney and freeMoney are plain text, so any
     * arithmetic needs parsing first. Double.parseDouble throws on null or non-numeric text, and
     * an unset field is null.
     */
    private String actualPay;
    private String boxNo;
    private String code;
    private String compensate;
    private String damageMoney;
    private String dayrent;
    private String delFlag;
    private String deliverOutTradeNo;
    /**
     * Time values are strings with no format enforced here. Comparing them as strings follows
     * chronological order only when every value uses the same fixed-width, most-significant-first
     * layout.
     */
    private String deliveryAt;
    private String deliveryStatus;
    private String deliveryTime;
    private String deliveryTimeAt;
    private String discountId;
    private String discountName;
    private String estimatedDeliveryDay;
    private String exprCall;
    private String exprCom;
    private String freeMoney;
    private String freightType;
    private String getAt;
    /**
     * Creation and update stamps are stored as text too, and nothing here keeps gmtUpdated at or
     * after gmtCreated.
     */
    private String gmtCreated;
    private String gmtUpdated;

    public String getActualPay() {
        return actualPay;
    }

    public void setActualPay(String actualPay) {
        this.actualPay = actualPay;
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

    public String getCompensate() {
        return compensate;
    }

    public void setCompensate(String compensate) {
        this.compensate = compensate;
    }

    public String getDamageMoney() {
        return damageMoney;
    }

    public void setDamageMoney(String damageMoney) {
        this.damageMoney = damageMoney;
    }

    public String getDayrent() {
        return dayrent;
    }

    public void setDayrent(String dayrent) {
        this.dayrent = dayrent;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getDeliverOutTradeNo() {
        return deliverOutTradeNo;
    }

    public void setDeliverOutTradeNo(String deliverOutTradeNo) {
        this.deliverOutTradeNo = deliverOutTradeNo;
    }

    public String getDeliveryAt() {
        return deliveryAt;
    }

    public void setDeliveryAt(String deliveryAt) {
        this.deliveryAt = deliveryAt;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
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

    public String getDiscountId() {
        return discountId;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public String getDiscountName() {
        return discountName;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public String getEstimatedDeliveryDay() {
        return estimatedDeliveryDay;
    }

    public void setEstimatedDeliveryDay(String estimatedDeliveryDay) {
        this.estimatedDeliveryDay = estimatedDeliveryDay;
    }

    public String getExprCall() {
        return exprCall;
    }

    public void setExprCall(String exprCall) {
        this.exprCall = exprCall;
    }

    public String getExprCom() {
        return exprCom;
    }

    public void setExprCom(String exprCom) {
        this.exprCom = exprCom;
    }

    public String getFreeMoney() {
        return freeMoney;
    }

    public void setFreeMoney(String freeMoney) {
        this.freeMoney = freeMoney;
    }

    public String getFreightType() {
        return freightType;
    }

    public void setFreightType(String freightType) {
        this.freightType = freightType;
    }

    public String getGetAt() {
        return getAt;
    }

    public void setGetAt(String getAt) {
        this.getAt = getAt;
    }

    public String getGmtCreated() {
        return gmtCreated;
    }

    public void setGmtCreated(String gmtCreated) {
        this.gmtCreated = gmtCreated;
    }

    public String getGmtUpdated() {
        return gmtUpdated;
    }

    public void setGmtUpdated(String gmtUpdated) {
        this.gmtUpdated = gmtUpdated;
    }

    public String getMaintenanceCostStatus() {
        return maintenanceCostStatus;
    }

    public void setMaintenanceCostStatus(String maintenanceCostStatus) {
        this.maintenanceCostStatus = maintenanceCostStatus;
    }

    public String getMaintenanceNo() {
        return maintenanceNo;
    }

    public void setMaintenanceNo(String maintenanceNo) {
        this.maintenanceNo = maintenanceNo;
    }

    /**
     * Uses the JavaBeans "is" prefix for a boolean, so bean-style tools see a property named
     * needBuy. It reads false until set.
     */
    public boolean isNeedBuy() {
        return needBuy;
    }

    public void setNeedBuy(boolean needBuy) {
        this.needBuy = needBuy;
    }

    public String getNu() {
        return nu;
    }

    public void setNu(String nu) {
        this.nu = nu;
    }

    public String getOrderAt() {
        return orderAt;
    }

    public void setOrderAt(String orderAt) {
        this.orderAt = orderAt;
    }

    public String getOrderDeliverPayStatus() {
        return orderDeliverPayStatus;
    }

    public void setOrderDeliverPayStatus(String orderDeliverPayStatus) {
        this.orderDeliverPayStatus = orderDeliverPayStatus;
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

    public String getOwnExpress() {
        return ownExpress;
    }

    public void setOwnExpress(String ownExpress) {
        this.ownExpress = ownExpress;
    }

    public String getPayAt() {
        return payAt;
    }

    public void setPayAt(String payAt) {
        this.payAt = payAt;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPostponeFlag() {
        return postponeFlag;
    }

    public void setPostponeFlag(String postponeFlag) {
        this.postponeFlag = postponeFlag;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * A primitive int starts at 0, so a count that was never set cannot be told apart from an
     * explicit zero.
     */
    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public String getProductPayMoney() {
        return productPayMoney;
    }

    public void setProductPayMoney(String productPayMoney) {
        this.productPayMoney = productPayMoney;
    }

    /**
     * Held as binary floating point unlike the string amounts, so sums can drift: 0.1 + 0.2 gives
     * 0.30000000000000004. Rounding belongs to whoever formats the value.
     */
    public double getProductPledgeMoney() {
        return productPledgeMoney;
    }

    public void setProductPledgeMoney(double productPledgeMoney) {
        this.productPledgeMoney = productPledgeMoney;
    }

    public String getProductPledgeMoneyPayType() {
        return productPledgeMoneyPayType;
    }

    public void setProductPledgeMoneyPayType(String productPledgeMoneyPayType) {
        this.productPledgeMoneyPayType = productPledgeMoneyPayType;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }

    public String getProductUsingStatus() {
        return productUsingStatus;
    }

    public void setProductUsingStatus(String productUsingStatus) {
        this.productUsingStatus = productUsingStatus;
    }

    public String getProductWeight() {
        return productWeight;
    }

    public void setProductWeight(String productWeight) {
        this.productWeight = productWeight;
    }

    public String getReasonName() {
        return reasonName;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public String getRefundProgress() {
        return refundProgress;
    }

    public void setRefundProgress(String refundProgress) {
        this.refundProgress = refundProgress;
    }

    /**
     * Like productNum, rentDays reads 0 both when never set and when set to zero.
     */
    public int getRentDays() {
        return rentDays;
    }

    public void setRentDays(int rentDays) {
        this.rentDays = rentDays;
    }

    public String getRentEndTime() {
        return rentEndTime;
    }

    public void setRentEndTime(String rentEndTime) {
        this.rentEndTime = rentEndTime;
    }

    public String getRentPayStatus() {
        return rentPayStatus;
    }

    public void setRentPayStatus(String rentPayStatus) {
        this.rentPayStatus = rentPayStatus;
    }

    public String getRentStartTime() {
        return rentStartTime;
    }

    public void setRentStartTime(String rentStartTime) {
        this.rentStartTime = rentStartTime;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getStationUuid() {
        return stationUuid;
    }

    public void setStationUuid(String stationUuid) {
        this.stationUuid = stationUuid;
    }

    /**
     * totalMoney is a double while payMoney and actualPay are strings, so comparing them needs a
     * conversion on one side first.
     */
    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns the stored array itself rather than a copy. Writing an element through the result
     * changes this record, and the result is null until setOrderMsgs runs.
     */
    public String[] getOrderMsgs() {
        return orderMsgs;
    }

    /**
     * Keeps the caller's array reference, so later writes the caller makes to that array show up
     * through getOrderMsgs. The same sharing holds for productMsgs.
     */
    public void setOrderMsgs(String[] orderMsgs) {
        this.orderMsgs = orderMsgs;
    }

    public String[] getProductMsgs() {
        return productMsgs;
    }

    public void setProductMsgs(String[] productMsgs) {
        this.productMsgs = productMsgs;
    }

    /**
     * The second block of fields starts at Java defaults: false for needBuy, 0 for the ints, 0.0
     * for the doubles and null for every reference.
     */
    private boolean needBuy;
    private String nu;
    private String orderAt;
    private String orderDeliverPayStatus;
    private String orderNo;
    private String orderStatus;
    private String ownExpress;
    private String payAt;
    private String payCode;
    private String payMoney;
    private String payName;
    private String payType;
    private String phone;
    private String pictureUrl;
    private String postponeFlag;
    private String productId;
    private int productNum;
    private String productPayMoney;
    private double productPledgeMoney;
    private String productPledgeMoneyPayType;
    private String productStatus;
    private String productUsingStatus;
    private String productWeight;
    private String reasonName;
    private String refundProgress;
    private int rentDays;
    private String rentEndTime;
    private String rentPayStatus;
    private String rentStartTime;
    private String sku;
    private String stationUuid;
    private double totalMoney;
    private String userId;
    private String uuid;
    private String []orderMsgs;
    private String []productMsgs;

    /**
     * Returns the nested delivery object by reference, null until setOrderDelivery is called, so
     * edits made through it change this record's state.
     */
    public OrderDelivery getOrderDelivery() {
        return orderDelivery;
    }

    public void setOrderDelivery(OrderDelivery orderDelivery) {
        this.orderDelivery = orderDelivery;
    }

    /**
     * Serialized along with the record. If it is non-null and OrderDelivery does not implement
     * Serializable, writeObject throws NotSerializableException.
     */
    private OrderDelivery orderDelivery;

    public OrderProduct getOrderProduct() {
        return orderProduct;
    }

    public void setOrderProduct(OrderProduct orderProduct) {
        this.orderProduct = orderProduct;
    }

    /**
     * The same serialization rule applies to orderProduct: a non-null value needs a Serializable
     * OrderProduct class, or writing the record fails.
     */
    private OrderProduct orderProduct;
}
