/*
 * Paged reply for goods messages, whose rows carry only MsgContent's title, msg and gmtCreated.
 */
package com.zalrilia.android.trunk.my.news;

import com.zalrilia.android.trunk.data.BaseResponse;
import com.zalrilia.android.trunk.data.PageData;

/**
 * 物品消息
 */
public class ProductMsgData extends BaseResponse<ProductMsgData.DataBean> {

    public static class DataBean extends PageData<DataBean.ContentBean> {

        public static class ContentBean extends MsgContent {
        }
    }
}
