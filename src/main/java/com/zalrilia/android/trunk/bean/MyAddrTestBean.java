/*
 * Fixed row holder. All four values are Strings set in the constructor and only read back, so
 * number and money arrive as ready display text.
 */
package com.zalrilia.android.trunk.bean;

/**
 * One ordered item row: picture url, number, name and money text.
 */
public class MyAddrTestBean {
    private String icon;
    private String number;
    private String name;
    private String money;

    public MyAddrTestBean(String icon, String number, String name, String money) {
        this.icon = icon;
        this.number = number;
        this.name = name;
        this.money = money;
    }

    public String getIcon() {
        return icon;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }
}
