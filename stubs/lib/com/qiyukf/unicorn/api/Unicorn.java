// Stand-in for Qiyu Unicorn (customer-service chat not available here): opens a plain ServiceActivity titled as asked.
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Unicorn {

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Intent intent = new Intent(context, ServiceActivity.class).putExtra(ServiceActivity.EXTRA_TITLE, title);
        if (source != null) {
            intent.putExtra(ServiceActivity.EXTRA_SOURCE_TITLE, source.sourceTitle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** No service messages arrive here, so the unread count never changes and listeners are never called. */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
    }
}
