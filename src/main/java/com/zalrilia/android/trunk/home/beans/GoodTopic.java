/*
 * Holds a topic tile's uuid and picture url with the home-page slot it fills.
 */
package com.zalrilia.android.trunk.home.beans;

import java.io.Serializable;

/**
 * A featured topic tile.
 */
public class GoodTopic implements Serializable {
    /**
     * Identifies the topic; it is the same id a Banner with jumpType topic carries in linkurl.
     */
    private String uuid;
    private String picUrl;
    /**
     * Tile 1, 2 or 3 on the home page.
     */
    private int location;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }
}
