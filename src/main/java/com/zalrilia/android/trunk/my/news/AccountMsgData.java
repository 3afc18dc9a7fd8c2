/*
 * Paged reply for wallet messages. PageData wraps ContentBean rows, which add activtyurl to
 * MsgContent's title, msg and gmtCreated.
 */
package com.zalrilia.android.trunk.my.news;

import com.zalrilia.android.trunk.data.BaseResponse;
import com.zalrilia.android.trunk.data.PageData;

/**
 * 钱包消息
 */
public class AccountMsgData extends BaseResponse<AccountMsgData.DataBean> {

    public static class DataBean extends PageData<DataBean.ContentBean> {

        /**
         * ActivityMsgData's rows extend this class to inherit activtyurl.
         */
        public static class ContentBean extends MsgContent {
            private String activtyurl;

            public String getActivtyurl() {
                return activtyurl;
            }

            public void setActivtyurl(String activtyurl) {
                this.activtyurl = activtyurl;
            }
        }
    }
}
