/*
 * Paged reply where each row carries only an orderId and a recycleTime string, inside PageData's
 * paging wrapper.
 */
package com.zalrilia.android.trunk.myorder;

import com.zalrilia.android.trunk.data.BaseResponse;
import com.zalrilia.android.trunk.data.PageData;

/**
 * One page of the older box list (api/order/userproduct/{status}).
 */
public class MyBoxData extends BaseResponse<MyBoxData.DataBean> {

    public static class DataBean extends PageData<DataBean.ContentBean> {

        /**
         * Unlike MyGoodsData's rows, this ContentBean is not Serializable and defines no equals,
         * so rows compare by identity.
         */
        public static class ContentBean {
            private String orderId;
            private String recycleTime;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getRecycleTime() {
                return recycleTime;
            }

            public void setRecycleTime(String recycleTime) {
                this.recycleTime = recycleTime;
            }
        }
    }
}
