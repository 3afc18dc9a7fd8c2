/*
 * Paged reply for promotion messages, built on the same PageData wrapper as AccountMsgData.
 */
package com.zalrilia.android.trunk.my.news;

import com.zalrilia.android.trunk.data.BaseResponse;
import com.zalrilia.android.trunk.data.PageData;

/**
 * 优惠活动消息: url is the image, activtyurl the page opened on tap.
 */
public class ActivityMsgData extends BaseResponse<ActivityMsgData.DataBean> {

    public static class DataBean extends PageData<DataBean.ContentBean> {

        /**
         * Extends AccountMsgData's row rather than MsgContent so that activtyurl comes by
         * inheritance; Gson also decodes fields declared in superclasses.
         */
        public static class ContentBean extends AccountMsgData.DataBean.ContentBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
