/*
 * Two-way result callback for the envelope-unwrapping senGet in MBaseActivity.
 */
package com.zalrilia.android.trunk.base;

//只返回Data字段的数据获取（Code为"200"且Message为"OK"时）
public interface FilterCallback {
    void onSuccess(String data);
    void onFail(String msg);
}
