/*
 * Paged reply for order messages. Each row adds the order's number, status and remark to
 * MsgContent's common fields, inside PageData's paging wrapper.
 */
package com.zalrilia.android.trunk.my.news;

import com.zalrilia.android.trunk.data.BaseResponse;
import com.zalrilia.android.trunk.data.PageData;

/**
 * 订单消息
 */
public class OrderMsgData extends BaseResponse<OrderMsgData.DataBean> {

    public static class DataBean extends PageData<DataBean.ContentBean> {

        /**
         * orderStatus and orderRemark stay raw strings as decoded; nothing here parses, checks or
         * maps them to labels.
         */
        public static class ContentBean extends MsgContent {
            private String orderNo;
            private String orderStatus;
            private String orderRemark;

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

            public String getOrderRemark() {
                return orderRemark;
            }

            public void setOrderRemark(String orderRemark) {
                this.orderRemark = orderRemark;
            }
        }
    }
}
