package com.zalrilia.android.trunk.push;

import android.content.Context;
import android.util.Log;

import com.zalrilia.android.trunk.utils.PhoneUtils;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * Binds the push alias to the user's mobile number, so pushes can be sent by number.
 */
public class JPushSeting {

    private static final String TAG = "JPushSeting";
    private final Context context;

    public JPushSeting(Context context) {
        // The application context, so this object can outlive the activity that created it.
        this.context = context.getApplicationContext();
    }

    /**
     * A missing or malformed number is skipped.
     */
    public void handleSetMobileNumber(String mobileNumber) {
        // Only numbers that PhoneUtils.isMobile accepts become the alias. Null is rejected there
        // too.
        if (!PhoneUtils.isMobile(mobileNumber)) {
            Log.w(TAG, "mobile number not set: " + mobileNumber);
            return;
        }
        // The callback only logs the result code. A binding that fails is not tried again here.
        JPushInterface.setAliasAndTags(context, mobileNumber, null, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                Log.i(TAG, "set mobile number " + alias + ": " + code);
            }
        });
    }
}
