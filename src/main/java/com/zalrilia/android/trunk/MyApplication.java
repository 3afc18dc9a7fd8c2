package com.zalrilia.android.trunk;

import android.app.Application;

import com.zalrilia.android.trunk.utils.ActivityUtils;

import org.xutils.x;

/**
 * Start-up work the app needs before any screen: xUtils for the x.http() requests, and the
 * activity tracking that ActivityUtils.isExistActivity reads.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any x.http() call, since xUtils takes its context from here.
        x.Ext.init(this);
        ActivityUtils.init(this);
    }
}
