/*
 * Holds a goods class's uuid and name as read from JSON. Because it is Serializable, it can be
 * passed whole in an Intent or Bundle.
 */
package com.zalrilia.android.trunk.home.beans;

import java.io.Serializable;

/**
 * A goods class (one home / category tab).
 */
public class GoodClass implements Serializable {
    private String uuid;
    private String name;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
