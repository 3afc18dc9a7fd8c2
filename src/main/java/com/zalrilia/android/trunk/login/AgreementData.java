/*
 * Parses the registration agreement reply into two strings. The content is HTML and shows raw tags
 * if it is set as plain text.
 */
package com.zalrilia.android.trunk.login;

import com.zalrilia.android.trunk.data.BaseResponse;

/**
 * Registration agreement reply: Data holds the HTML content and its topic (title).
 */
public class AgreementData extends BaseResponse<AgreementData.DataBean> {
    public static class DataBean {
        private String content;
        private String topic;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }
    }
}
