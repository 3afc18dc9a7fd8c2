package com.zalrilia.android.trunk.widget;

import android.app.Activity;

/**
 * The order screen's cancel popup type; it adds nothing to OrderPopupWindow.
 */
public class PopupWindowCancel extends OrderPopupWindow {

    /**
     * All behaviour comes from OrderPopupWindow; this type only names its use on the order screen.
     */
    public PopupWindowCancel(Activity activity) {
        super(activity);
    }
}
