/*
 * Keeps the Context given at construction and uses it nowhere else.
 */
package com.zalrilia.android.trunk.help;

import android.content.Context;

public class MyAddDbHelp {
    private Context mContext;

    public MyAddDbHelp(Context context) {
        mContext = context;
    }
}
