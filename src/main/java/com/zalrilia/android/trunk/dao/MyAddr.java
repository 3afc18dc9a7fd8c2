/*
 * Holds one saved address as private fields with getter and setter pairs and no checks, so every
 * value, null included, is stored and returned unchanged.
 */
package com.zalrilia.android.trunk.dao;

/**
 * One row of the local my_address table. moren is the default flag as text ("0" or "1");
 * idString is the owning user's id.
 */
public class MyAddr {
    /**
     * The only numeric field; every other value, including the default flag and the owner id, is
     * text.
     */
    private int uid;
    private String addrs;
    private String detailAddress;
    private String consignee;
    private String phone;
    private String moren;
    private String idString;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAddrs() {
        return addrs;
    }

    public void setAddrs(String addrs) {
        this.addrs = addrs;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMoren() {
        return moren;
    }

    /**
     * No conversion happens here, so a flag set as "true" would be stored as is and match neither
     * "0" nor "1".
     */
    public void setMoren(String moren) {
        this.moren = moren;
    }

    public String getIdString() {
        return idString;
    }

    public void setIdString(String idString) {
        this.idString = idString;
    }
}
