package com.zalrilia.android.trunk.home.beans;

import java.io.Serializable;

/**
 * A home banner and where tapping it leads.
 */
public class Banner implements Serializable {
    /**
     * Image url.
     */
    private String url;
    /**
     * html / goodsDetail / topic.
     */
    private String jumpType;
    /**
     * A web url, a goods uuid or a topic uuid, by jumpType.
     */
    private String linkurl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    /**
     * Read this together with jumpType: the same text is a web address for html, but a uuid for
     * goodsDetail or topic.
     */
    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }
}
