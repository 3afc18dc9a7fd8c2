/*
 * A PopupWindow built from a Context, adding no behaviour of its own.
 */
package com.zalrilia.android.trunk.widget;

import android.content.Context;
import android.widget.PopupWindow;

public class OrderPopupWindow extends PopupWindow {
    public OrderPopupWindow(Context context) {
        super(context);
    }
}
