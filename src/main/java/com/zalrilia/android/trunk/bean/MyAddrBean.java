/*
 * Fixed value holder filled once in the constructor and only read through getters.
 */
package com.zalrilia.android.trunk.bean;

/**
 * One address row: receiver name, phone number and address text.
 */
public class MyAddrBean {
    private String name;
    /**
     * Kept as text, so formatting and leading zeros are preserved.
     */
    private String phoneNumber;
    private String addr;

    public MyAddrBean(String name, String phoneNumber, String addr) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.addr = addr;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAddr() {
        return addr;
    }
}
