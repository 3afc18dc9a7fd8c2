package com.zalrilia.android.trunk.my;

import com.zalrilia.android.trunk.data.BaseResponse;

/**
 * "Me" page counters: deposit wallet, coupon count and unread message count.
 */
public class HomeMsgData extends BaseResponse<HomeMsgData.DataBean> {

    /**
     * The counters shown on the "Me" page.
     */
    public static class DataBean {
        /**
         * Kept as text so the amount is shown as the server sends it.
         */
        private String userWallet;
        /**
         * Both counts are int, so a missing key reads as 0.
         */
        private int userCoupon;
        private int userMsg;

        public String getUserWallet() {
            return userWallet;
        }

        public void setUserWallet(String userWallet) {
            this.userWallet = userWallet;
        }

        public int getUserCoupon() {
            return userCoupon;
        }

        public void setUserCoupon(int userCoupon) {
            this.userCoupon = userCoupon;
        }

        public int getUserMsg() {
            return userMsg;
        }

        public void setUserMsg(int userMsg) {
            this.userMsg = userMsg;
        }
    }
}
