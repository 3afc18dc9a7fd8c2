package com.zalrilia.android.trunk.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment transactions for activities, and a record of the activities that are alive. The record
 * is kept only after init has been called from Application.onCreate.
 */
public class ActivityUtils {

    /**
     * Holds strong references to each activity from onActivityCreated until onActivityDestroyed.
     */
    private static final List<Activity> ALIVE = new ArrayList<>();

    /**
     * Call this once. A second call registers another callback, so each activity is added twice
     * but removed once per callback.
     */
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ALIVE.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ALIVE.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        // commit runs later on the main thread. It throws if called after the activity's state has
        // been saved.
        fragmentManager.beginTransaction().add(frameId, fragment).commit();
    }

    /**
     * frameId is not used. The fragment is removed from whatever container holds it.
     */
    public static void removeFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        fragmentManager.beginTransaction().remove(fragment).commit();
    }

    /**
     * True while an activity of that class is created and not yet destroyed, anywhere in the back
     * stack.
     */
    public static boolean isExistActivity(Context context, Class<?> activity) {
        for (Activity a : ALIVE) {
            // The class must match exactly, so a subclass does not count. Activities already
            // finishing are skipped. The context is not used.
            if (a.getClass() == activity && !a.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
