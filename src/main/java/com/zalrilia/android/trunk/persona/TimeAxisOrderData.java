/*
 * Gives BaseResponse a list of tracking entries as its type argument; each entry holds only a time
 * text and an event text behind plain getters and setters.
 */
package com.zalrilia.android.trunk.persona;

import com.zalrilia.android.trunk.data.BaseResponse;

import java.util.List;

/**
 * Tracking entries of a shipment: ftime is "yyyy-MM-dd HH:mm:ss", context the event text.
 */
public class TimeAxisOrderData extends BaseResponse<List<TimeAxisOrderData.DataBean>> {

    /**
     * Neither field is parsed or checked here; one never set reads as null.
     */
    public static class DataBean {
        private String ftime;
        private String context;

        public String getFtime() {
            return ftime;
        }

        public void setFtime(String ftime) {
            this.ftime = ftime;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }
    }
}
