package com.zalrilia.android.trunk.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Small helpers for the push code.
 */
public class ExampleUtil {

    /**
     * True for null, empty or whitespace-only text, e.g. "  ".
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * Safe from any thread: the toast is posted to the main thread.
     */
    public static void showToast(final String toast, final Context context) {
        if (context == null) {
            return;
        }
        // The application context is captured so the posted toast does not hold on to the caller,
        // such as an activity, after it closes.
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, toast, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
