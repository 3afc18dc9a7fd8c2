package com.zalrilia.android.trunk.utils;

import android.util.Log;

public class LogUtils {

    private static final int MAX = 3000;

    /**
     * Logcat cuts an entry at about 4000 characters, so long text is written in pieces.
     */
    public static void showLongLog(String tag, String msg) {
        if (msg == null) {
            Log.w(tag, "null");
            return;
        }
        // Splits into 3000-character pieces. For example, 7000 characters give 3000, 3000 and
        // 1000. An empty message logs nothing.
        for (int i = 0; i < msg.length(); i += MAX) {
            Log.w(tag, msg.substring(i, Math.min(msg.length(), i + MAX)));
        }
    }
}
