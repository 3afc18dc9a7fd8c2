/*
 * Routes an Activity to the next screen after login by an integer code, then closes the calling
 * Activity. Most codes set a target class on one shared Intent that is started at the end. Code 11
 * starts its own Intent instead, and code 17 resets the app to a fresh home task.
 */
package com.zalrilia.android.trunk.login;

import android.app.Activity;
import android.content.Intent;

import com.zalrilia.android.trunk.home.HomeActivity;
import com.zalrilia.android.trunk.my.CommonProblemActivity;
import com.zalrilia.android.trunk.my.MyInformationActivity;
import com.zalrilia.android.trunk.my.PersonalInformationActivity;
import com.zalrilia.android.trunk.my.news.MyNewsActivity;
import com.zalrilia.android.trunk.my.opinion.FeedbackAActivity;
import com.zalrilia.android.trunk.order.view.AddrTestActivity;
import com.zalrilia.android.trunk.order.view.PersonaOrderActivity;

public class JumBase {
    /**
     * Unlisted codes, and 10, 11 and 12, leave the intent with no target, so it is not started.
     */
    public static void jumpLoginIntent(Activity activity, int type) {
        Intent intent = new Intent();
        switch (type) {
            case 0:
                intent.setClass(activity, PersonaOrderActivity.class);
                break;
            case 1:
                intent.setClass(activity, AddrTestActivity.class);
                break;
            case 2:
                intent.setClass(activity, CommonProblemActivity.class);
                break;
            case 3:
                intent.setClass(activity, FeedbackAActivity.class);
                break;
            case 9:
                intent.setClass(activity, MyNewsActivity.class);
                break;

            case 12:
                break;
            case 17:
                // The flag is set before launching, and the new-task and clear-task flags leave
                // the home screen as the only Activity in its task.
                HomeActivity.isFirst = true;
                intent.setClass(activity, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                break;
            case 16:
                intent.setClass(activity, MyInformationActivity.class);
                break;
            case 10:
                activity.finish();
                break;
            case 11:
                Intent in = new Intent(activity,PersonalInformationActivity.class);
                activity.startActivity(in);

                break;

        }


        // Only an Intent given a class is started, but finish runs on every path; for example,
        // type 0 starts the order screen and closes the caller, while type 5 starts nothing and
        // still closes it.
        if (intent.getComponent() != null) activity.startActivity(intent);
        activity.finish();


    }
}
