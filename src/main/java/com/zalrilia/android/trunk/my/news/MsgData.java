/*
 * Reply model of the message overview. One DataBean holds, for each of five message kinds (order,
 * account, activity, product, system), a latest-message bean and an int counter. The five beans
 * are empty subclasses of MsgContent, so each carries only title, msg and gmtCreated under its own
 * type. The counters are primitives, so a counter absent from the JSON decodes as 0 rather than
 * null.
 */
package com.zalrilia.android.trunk.my.news;

import com.zalrilia.android.trunk.data.BaseResponse;

/**
 * Message overview: the latest message of each kind (null when none) and the unread counts.
 */
public class MsgData extends BaseResponse<MsgData.DataBean> {

    public static class DataBean {
        /**
         * Any of these five beans can be null, so check each one before reading its title, msg or
         * gmtCreated.
         */
        private OrderMsgBean orderMsg;
        private AccountMsgBean accountMsg;
        private ActivityMsgBean activityMsg;
        private ProductMsgBean productMsg;
        private SystemMsgBean systemMsg;
        /**
         * orderSum through systemSum pair with the five beans above in the same order; a value
         * missing from the reply leaves the field at 0.
         */
        private int orderSum;
        private int accountSum;
        private int activitySum;
        private int productSum;
        private int systemSum;

        public OrderMsgBean getOrderMsg() {
            return orderMsg;
        }

        public void setOrderMsg(OrderMsgBean orderMsg) {
            this.orderMsg = orderMsg;
        }

        public AccountMsgBean getAccountMsg() {
            return accountMsg;
        }

        public void setAccountMsg(AccountMsgBean accountMsg) {
            this.accountMsg = accountMsg;
        }

        public ActivityMsgBean getActivityMsg() {
            return activityMsg;
        }

        public void setActivityMsg(ActivityMsgBean activityMsg) {
            this.activityMsg = activityMsg;
        }

        public ProductMsgBean getProductMsg() {
            return productMsg;
        }

        public void setProductMsg(ProductMsgBean productMsg) {
            this.productMsg = productMsg;
        }

        public SystemMsgBean getSystemMsg() {
            return systemMsg;
        }

        public void setSystemMsg(SystemMsgBean systemMsg) {
            this.systemMsg = systemMsg;
        }

        public int getOrderSum() {
            return orderSum;
        }

        public void setOrderSum(int orderSum) {
            this.orderSum = orderSum;
        }

        public int getAccountSum() {
            return accountSum;
        }

        public void setAccountSum(int accountSum) {
            this.accountSum = accountSum;
        }

        public int getActivitySum() {
            return activitySum;
        }

        public void setActivitySum(int activitySum) {
            this.activitySum = activitySum;
        }

        public int getProductSum() {
            return productSum;
        }

        public void setProductSum(int productSum) {
            this.productSum = productSum;
        }

        public int getSystemSum() {
            return systemSum;
        }

        public void setSystemSum(int systemSum) {
            this.systemSum = systemSum;
        }

        /**
         * These empty subclasses only give each kind its own type; every field comes from
         * MsgContent.
         */
        public static class OrderMsgBean extends MsgContent {
        }

        public static class AccountMsgBean extends MsgContent {
        }

        public static class ActivityMsgBean extends MsgContent {
        }

        public static class ProductMsgBean extends MsgContent {
        }

        public static class SystemMsgBean extends MsgContent {
        }
    }
}
