/*
 * Receives a request result as text: onSuccess with data, onFail with a message.
 */
package com.zalrilia.android.trunk.base;

//用于普通数据获取
public interface CacheCallback {
    void onFail(String msg);
    void onSuccess(String data);
}
