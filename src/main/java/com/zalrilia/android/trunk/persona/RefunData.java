package com.zalrilia.android.trunk.persona;

import com.zalrilia.android.trunk.data.BaseResponse;
import com.zalrilia.android.trunk.data.ReasonData;

import java.util.List;

/**
 * Refund reasons: the shape of data.ReasonData plus the uuid that is sent as reasonId in
 * api/order/{reasonId}/{orderId}.
 */
public class RefunData extends BaseResponse<List<RefunData.DataBean>> {

    /**
     * The subclass lets the reason dialog, which takes ReasonData.DataBean, show these items and
     * hand them back with their uuid.
     */
    public static class DataBean extends ReasonData.DataBean {
        private String uuid;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
