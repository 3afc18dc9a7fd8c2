/*
 * Two-string holder with getters and setters for version and addrrs; nothing is checked or
 * derived.
 */
package com.zalrilia.android.trunk.bean;

/**
 * The recycling-service region, e.g. {"version":"1.0","addrrs":"江苏省无锡市滨湖区"}.
 */
public class PeiBean {
    private String version;
    private String addrrs;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAddrrs() {
        return addrrs;
    }

    public void setAddrrs(String addrrs) {
        this.addrrs = addrrs;
    }
}
