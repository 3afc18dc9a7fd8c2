package com.zalrilia.android.trunk.bean;

/**
 * EventBus event posted when a payment has succeeded; screens waiting on it close.
 */
public class PaySuccessEvent {
    private final int payMold;
    private final String result;

    /**
     * Immutable: both fields are set once, here.
     */
    public PaySuccessEvent(int payMold, String result) {
        this.payMold = payMold;
        this.result = result;
    }
}
