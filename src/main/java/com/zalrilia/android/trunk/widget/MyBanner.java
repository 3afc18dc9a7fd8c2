package com.zalrilia.android.trunk.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

/**
 * The app's banner type for layouts; all behaviour is Banner's.
 */
public class MyBanner extends Banner {

    /**
     * Both constructors pass straight to Banner. The AttributeSet one is the one layout inflation
     * calls.
     */
    public MyBanner(Context context) {
        super(context);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
