package com.zalrilia.android.trunk.my;

import android.graphics.drawable.Drawable;

/**
 * One row of the message overview (and of the "Me" list): icon, title, latest message, time,
 * unread count and the message type key ("orderMsg", "accountMsg", "activityMsg", "productMsg",
 * "sysMsg").
 */
public class MyData {
    private Drawable drawableLeft;
    private String strTitle;
    /**
     * Text of the latest message for every type, despite the name.
     */
    private String orderMessage;
    private String time;
    /**
     * One of the keys listed above; it selects the message category.
     */
    private String type;
    /**
     * Unread count; 0 until it is set.
     */
    private int sizeMsg;

    public Drawable getDrawableLeft() {
        return drawableLeft;
    }

    public void setDrawableLeft(Drawable drawableLeft) {
        this.drawableLeft = drawableLeft;
    }

    public String getStrTitle() {
        return strTitle;
    }

    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }

    public String getOrderMessage() {
        return orderMessage;
    }

    public void setOrderMessage(String orderMessage) {
        this.orderMessage = orderMessage;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The time as received, unformatted.
     */
    public String getTimen() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSizeMsg() {
        return sizeMsg;
    }

    public void setSizeMsg(int sizeMsg) {
        this.sizeMsg = sizeMsg;
    }
}
