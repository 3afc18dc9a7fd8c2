/*
 * Gson model of the order tracking reply. BaseResponse wraps a DataBean with the courier name
 * exprCom, the tracking number nu and the tracking entries, which reuse TimeAxisOrderData's bean.
 * LogisticsActivity treats an empty nu as not shipped and a null or empty entry list as no
 * tracking.
 */
package com.zalrilia.android.trunk.order.logistics;

import com.zalrilia.android.trunk.data.BaseResponse;
import com.zalrilia.android.trunk.persona.TimeAxisOrderData;

import java.util.List;

/**
 * Shipment of an order: courier company, tracking number and the tracking entries, newest first.
 */
public class LogisticsDetailData extends BaseResponse<LogisticsDetailData.DataBean> {

    public static class DataBean {
        private String exprCom;
        private String nu;
        private List<TimeAxisOrderData.DataBean> data;

        public String getExprCom() {
            return exprCom;
        }

        public void setExprCom(String exprCom) {
            this.exprCom = exprCom;
        }

        public String getNu() {
            return nu;
        }

        public void setNu(String nu) {
            this.nu = nu;
        }

        public List<TimeAxisOrderData.DataBean> getData() {
            return data;
        }

        public void setData(List<TimeAxisOrderData.DataBean> data) {
            this.data = data;
        }
    }
}
