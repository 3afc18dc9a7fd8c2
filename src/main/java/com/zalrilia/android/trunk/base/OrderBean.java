/*
 * Fixed holder of one order-screen row's display values. All values are set in the constructor and
 * there are no setters, so a changed row needs a new instance.
 */
package com.zalrilia.android.trunk.base;

/**
 * One section of the order screen; position selects the section type in OrderAdapter.
 */
public class OrderBean {
    private String name;
    private String phoneNumber;
    private String addr;
    /**
     * Stored as an int, so a fractional amount cannot be held.
     */
    private int price;
    private int position;

    public OrderBean(String name, String phoneNumber, String addr, int price, int position) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.addr = addr;
        this.price = price;
        this.position = position;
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

    public int getPrice() {
        return price;
    }

    public int getPosition() {
        return position;
    }
}
