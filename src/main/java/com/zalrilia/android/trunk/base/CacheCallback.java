package com.zalrilia.android.trunk.base;

//用于普通数据获取
public interface CacheCallback {
    /**
     * Callers of the shown request methods must not count on getting either call, because many
     * error paths call neither.
     */
    void onFail(String msg);
    void onSuccess(String data);
}
