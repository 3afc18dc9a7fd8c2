/*
 * Contract that screens use for one shared set of request helpers. It covers getters for stored
 * profile values and header pieces, and sen* methods named by HTTP verb. The Authorization
 * variants add the bearer header and the plain ones do not. A pair of calls shows and hides a
 * loading dialog around a request.
 */
package com.zalrilia.android.trunk.base;

import org.xutils.http.RequestParams;

/**
 * Token getters and xUtils request helpers shared by the activity, fragment and view-model bases.
 */
public interface IBaseData {
    String getCurrentToken();

    String getBearer();

    String getPhone();

    String getAuthorization();

    String getBirth();

    String getNickname();

    int getFromWhere();

    void senPostAuthorization(String url, String json, CacheCallback callback);

    void senPostAuthorization(String url, CacheCallback callback);

    void senPostAuthorization(String url, RequestParams params, CacheCallback callback);

    void senPost(String url, CacheCallback callback);

    void senPost(String url, RequestParams params, CacheCallback callback);

    void senGetAuthorization(String url, String token, CacheCallback callback);

    void senGetAuthorization(String url, CacheCallback callback);

    void senGetAuthorization(String url, RequestParams params, CacheCallback callback);

    void senGet(String url, CacheCallback callback);

    void senGet(String url, RequestParams params, CacheCallback callback);

    void senPutAuthorization(String url, String json, CacheCallback callback);

    void senPutAuthorization(String url, RequestParams params, CacheCallback callback);

    /**
     * In MBaseActivity this sends the file at filePath as a multipart part named "file".
     */
    void senPostFileAuthorization(String url, String filePath, CacheCallback callback);

    void senDeleteAuthorization(String url, RequestParams params, CacheCallback callback);

    void senDeleteAuthorization(String url, CacheCallback callback);

    /**
     * 开启网络数据读取时调用
     */
    void startNetworkLoad(String content);

    /**
     * 关闭网络数据读取时调用
     */
    void closeNetworkLoad();
}
