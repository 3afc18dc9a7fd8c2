/*
 * Reply model for an order's delivery details. The address fields come from OrderDetailData's
 * delivery bean, and DataBean adds areaId and nu.
 */
package com.zalrilia.android.trunk.myorder;

import com.zalrilia.android.trunk.data.BaseResponse;
import com.zalrilia.android.trunk.data.OrderDetailData;

/**
 * The delivery address of an order and its tracking number.
 */
public class InformationAdressData extends BaseResponse<InformationAdressData.DataBean> {

    public static class DataBean extends OrderDetailData.DataBean.OrderBean.OrderDeliveryBean {
        /**
         * Same field name and type as ConfirmData.areaId.
         */
        private String areaId;
        private String nu;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getNu() {
            return nu;
        }

        public void setNu(String nu) {
            this.nu = nu;
        }
    }
}
