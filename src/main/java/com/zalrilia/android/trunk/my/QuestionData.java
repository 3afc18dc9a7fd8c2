/*
 * Reply body that QuestionServer.getQuestionData decodes with its Gson converter; the BaseResponse
 * type argument makes the data payload a list of DataBean entries.
 */
package com.zalrilia.android.trunk.my;

import com.zalrilia.android.trunk.data.BaseResponse;

import java.util.List;

/**
 * 常见问题: each entry is a question title and its answer.
 */
public class QuestionData extends BaseResponse<List<QuestionData.DataBean>> {

    /**
     * Gson fills title and content by field name, so renaming either field stops it from reading
     * the reply.
     */
    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
