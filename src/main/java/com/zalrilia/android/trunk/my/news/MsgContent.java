package com.zalrilia.android.trunk.my.news;

/**
 * Fields every message has; the message lists' ContentBeans and the overview's latest-message
 * beans extend it.
 */
public class MsgContent {
    private String title;
    private String msg;
    /**
     * Kept as the server's string; this class never parses it.
     */
    private String gmtCreated;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getGmtCreated() {
        return gmtCreated;
    }

    public void setGmtCreated(String gmtCreated) {
        this.gmtCreated = gmtCreated;
    }
}
