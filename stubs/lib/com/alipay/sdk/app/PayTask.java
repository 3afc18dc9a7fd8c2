// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android 15.8.12 busy-loops forever in its RSA step on a JVM): it cannot pay, so it answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String TAG = "alipay-stand-in";

    public PayTask(Activity activity) {
    }

    /**
     * Answers what the SDK answers when the user leaves the cashier without paying: resultStatus "6001". The order
     * string it was handed is logged under the tag "alipay-stand-in".
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Log.i(TAG, "payV2 " + orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
