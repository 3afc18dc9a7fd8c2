// Stand-in for Qiyu Unicorn UnreadCountChangeListener (customer-service chat not available here).
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
