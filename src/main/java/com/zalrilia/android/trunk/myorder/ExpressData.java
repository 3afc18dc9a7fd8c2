/*
 * Reply model listing courier companies; each DataBean decodes only the company name, with no id
 * or code.
 */
package com.zalrilia.android.trunk.myorder;

import com.zalrilia.android.trunk.data.BaseResponse;

import java.util.List;

/**
 * Courier companies that cooperate for returns.
 */
public class ExpressData extends BaseResponse<List<ExpressData.DataBean>> {

    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
