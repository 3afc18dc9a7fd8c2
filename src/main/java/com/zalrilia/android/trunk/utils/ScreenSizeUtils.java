/*
 * A lazily created singleton: the first getInstance call reads the width and height, and every
 * later call returns the same object whatever context it passes.
 */
package com.zalrilia.android.trunk.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, read once from the application's display metrics.
 */
public class ScreenSizeUtils {

    private static ScreenSizeUtils instance;
    private final int screenWidth;
    private final int screenHeight;

    private ScreenSizeUtils(Context context) {
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * Synchronized so that two threads cannot each create an instance; the stored size stays that
     * of the first call even if the display metrics change later, for example on rotation.
     */
    public static synchronized ScreenSizeUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenSizeUtils(context);
        }
        return instance;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}
