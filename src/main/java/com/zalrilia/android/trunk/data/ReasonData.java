package com.zalrilia.android.trunk.data;

import java.util.List;

/**
 * Cancel / refund reasons to choose from. Not persona.ReasonData, whose Data is a string.
 */
public class ReasonData extends BaseResponse<List<ReasonData.DataBean>> {

    public static class DataBean {
        /**
         * A reason is carried by its name only; there is no separate id here.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
