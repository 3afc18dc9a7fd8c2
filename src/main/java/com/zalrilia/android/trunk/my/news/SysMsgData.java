/*
 * Paged reply for system messages; rows add nothing to MsgContent, so only title, msg and
 * gmtCreated are decoded.
 */
package com.zalrilia.android.trunk.my.news;

import com.zalrilia.android.trunk.data.BaseResponse;
import com.zalrilia.android.trunk.data.PageData;

/**
 * 系统消息
 */
public class SysMsgData extends BaseResponse<SysMsgData.DataBean> {

    public static class DataBean extends PageData<DataBean.ContentBean> {

        public static class ContentBean extends MsgContent {
        }
    }
}
