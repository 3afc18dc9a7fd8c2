/*
 * Supplies the IBaseData stored values from a Context given at construction: token, phone and
 * birth are read through SPUtils and are null when their key is absent, while getBearer and
 * getAuthorization return BaseType constants. The request, file-upload and loading-indicator
 * methods have empty bodies, so a callback passed to them is never invoked and no dialog appears
 * unless a subclass overrides them. getNickname and getFromWhere return a fixed null and 0.
 */
package com.zalrilia.android.trunk.base;

import android.content.Context;

import com.zalrilia.android.trunk.utils.SPUtils;

import org.xutils.http.RequestParams;

public class BaseViewModel implements IBaseData {
    /**
     * Public and mutable; every SPUtils read uses whatever Context this holds at call time.
     */
    public Context context;

    public BaseViewModel(Context context) {
        this.context = context;
    }

    @Override
    public String getCurrentToken() {
        // Returns null when the key is absent and the stored String, possibly empty, otherwise; a
        // non-String stored value makes the cast throw ClassCastException.
        if (SPUtils.contains(context, BaseType.CURRENTTOKEN)) {
            String netWorkToken = (String) SPUtils.get(context,
                    BaseType.CURRENTTOKEN, "");
            return netWorkToken;
        }
        return null;
    }

    @Override
    public String getBearer() {
        return BaseType.BEARER;
    }

    @Override
    public String getPhone() {
        if (SPUtils.contains(context, BaseType.PHONE)) {
            String phone = (String) SPUtils.get(context,
                    BaseType.PHONE, "");
            return phone;
        }
        return null;
    }

    @Override
    public String getAuthorization() {
        return BaseType.AUTHORIZATION;
    }

    @Override
    public String getBirth() {
        if (SPUtils.contains(context, BaseType.BIRTH)) {
            String birth = (String) SPUtils.get(context,
                    BaseType.BIRTH, "");
            return birth;
        }
        return null;
    }

    @Override
    public void senPostAuthorization(String url, String json, CacheCallback callback) {

    }

    @Override
    public void senPostAuthorization(String url, CacheCallback callback) {

    }

    @Override
    public void senPostAuthorization(String url, RequestParams params, CacheCallback callback) {

    }

    @Override
    public void senPost(String url, CacheCallback callback) {

    }

    @Override
    public void senPost(String url, RequestParams params, CacheCallback callback) {

    }

    @Override
    public void senGetAuthorization(String url, String token, CacheCallback callback) {

    }

    @Override
    public void senGetAuthorization(String url, CacheCallback callback) {

    }

    @Override
    public void senGet(String url, CacheCallback callback) {

    }

    @Override
    public void senGetAuthorization(String url, RequestParams params, CacheCallback callback) {

    }

    @Override
    public void senPutAuthorization(String url, String json, CacheCallback callback) {

    }

    @Override
    public void senPostFileAuthorization(String url, String filePath, CacheCallback callback) {

    }

    @Override
    public void senPutAuthorization(String url, RequestParams params, CacheCallback callback) {

    }

    @Override
    public void senDeleteAuthorization(String url, RequestParams params, CacheCallback callback) {

    }

    @Override
    public void senDeleteAuthorization(String url, CacheCallback callback) {

    }

    @Override
    public void senGet(String url, RequestParams params, CacheCallback callback) {

    }

    @Override
    public String getNickname() {
        return null;
    }

    @Override
    public int getFromWhere() {
        return 0;
    }

    /**
     * 开启网络数据读取时调用
     */
    @Override
    public void startNetworkLoad(String content) {

    }

    /**
     * 关闭网络数据读取时调用
     */
    @Override
    public void closeNetworkLoad() {

    }

}
