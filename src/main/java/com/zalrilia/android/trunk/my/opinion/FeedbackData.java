/*
 * Reply model of QuestionServer.getFeedbackData, where BaseResponse wraps a plain list of DataBean
 * rows rather than a PageData page.
 */
package com.zalrilia.android.trunk.my.opinion;

import com.zalrilia.android.trunk.data.BaseResponse;

import java.util.List;

/**
 * The user's earlier opinions, each with its creation time.
 */
public class FeedbackData extends BaseResponse<List<FeedbackData.DataBean>> {

    public static class DataBean {
        /**
         * gmtCreated stays the raw string from the reply; nothing here parses it, so formatting it
         * for display is left to whoever reads it.
         */
        private String gmtCreated;
        private String advice;

        public String getGmtCreated() {
            return gmtCreated;
        }

        public void setGmtCreated(String gmtCreated) {
            this.gmtCreated = gmtCreated;
        }

        public String getAdvice() {
            return advice;
        }

        public void setAdvice(String advice) {
            this.advice = advice;
        }
    }
}
