/*
 * Requests the listed permissions that are not yet granted, holding one shared instance built on
 * the application context. Each permission is checked against that context, and the request is
 * made through the given activity.
 */
package com.zalrilia.android.trunk.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks at run time for the permissions that are not yet granted; the answer comes back to the
 * activity's onRequestPermissionsResult with request code 0x100.
 */
public class PermissionManager {

    private static final int REQUEST_CODE = 0x100;
    /**
     * Created on the first getInstance call; the context passed to later calls is not used.
     */
    private static PermissionManager instance;
    private final Context context;

    private PermissionManager(Context context) {
        // Keeps the application context rather than the caller's, so the singleton holds no
        // activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized PermissionManager getInstance(Context context) {
        if (instance == null) {
            instance = new PermissionManager(context);
        }
        return instance;
    }

    public void execute(Activity activity, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Permissions that are already granted are dropped, so only the rest are requested.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // With no permissions, or all of them granted, no request is made, so
        // onRequestPermissionsResult is not called.
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
