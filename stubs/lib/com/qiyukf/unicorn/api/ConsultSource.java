// Stand-in for Qiyu Unicorn ConsultSource (customer-service chat not available here): where a chat was started from.
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String sourceUri;
    public final String sourceTitle;
    public final String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.sourceUri = uri;
        this.sourceTitle = title;
        this.custom = custom;
    }
}
