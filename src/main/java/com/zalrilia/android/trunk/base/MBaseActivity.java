/*
 * Shared activity plumbing for network calls and the loading dialog. getStored reads a profile
 * value and keeps an absent key (null) apart from a stored one. authorized() puts "Bearer " plus
 * the stored token into the Authorization header, and every sen* method funnels into request().
 * request() runs the xUtils call and hands the raw body or the error text to the CacheCallback.
 * The FilterCallback senGet variant unwraps the reply's Code/Message/Data envelope instead.
 * startNetworkLoad, closeNetworkLoad and onDestroy share the single mWeiboDialog field.
 */
package com.zalrilia.android.trunk.base;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.zalrilia.android.trunk.utils.SPUtils;
import com.zalrilia.android.trunk.utils.WeiboDialogUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * Activity base that implements IBaseData with xUtils requests: the token, phone and birth values
 * come from SPUtils, every authorised request carries getAuthorization() -> getBearer()+token.
 * Screens set their own content view (ButterKnife screens); BaseActivity adds the title-bar layout.
 */
public class MBaseActivity extends AppCompatActivity implements IBaseData {
    /**
     * Holds at most one loading dialog at a time; null when none is showing.
     */
    private Dialog mWeiboDialog;

    @Override
    protected void onDestroy() {
        // Closes a dialog still open when the screen is destroyed, so it does not outlive its
        // window.
        if (mWeiboDialog != null) {
            WeiboDialogUtils.closeDialog(mWeiboDialog);
            mWeiboDialog = null;
        }
        super.onDestroy();
    }

    private String getStored(String key) {
        // The contains check comes first because get with a default of "" alone could not tell a
        // missing key from an empty value.
        if (SPUtils.contains(this, key)) {
            return (String) SPUtils.get(this, key, "");
        }
        return null;
    }

    @Override
    public String getCurrentToken() {
        // null, not "", when no token is stored (not logged in)
        return getStored(BaseType.CURRENTTOKEN);
    }

    @Override
    public String getBearer() {
        return BaseType.BEARER;
    }

    @Override
    public String getPhone() {
        return getStored(BaseType.PHONE);
    }

    @Override
    public String getAuthorization() {
        return BaseType.AUTHORIZATION;
    }

    @Override
    public String getBirth() {
        return getStored(BaseType.BIRTH);
    }

    @Override
    public String getNickname() {
        return getStored(BaseType.NICKNAME);
    }

    @Override
    public int getFromWhere() {
        // Defaults to 0 when the starting intent carried no "fromWhere" extra.
        return getIntent().getIntExtra("fromWhere", 0);
    }

    private RequestParams authorized(String url, RequestParams params) {
        // This changes and returns the same params object, so a caller-supplied RequestParams
        // keeps the new uri and header afterwards; any uri it held before is replaced.
        params.setUri(url);
        // With no token stored, getCurrentToken is null and the concatenation yields the header
        // value "Bearer null".
        params.setHeader(getAuthorization(), getBearer() + getCurrentToken());
        return params;
    }

    /**
     * Sends the request and hands the raw body to onSuccess, or the error text to onFail.
     */
    private void request(HttpMethod method, RequestParams params, final CacheCallback callback) {
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Both the log and the callback receive ex.toString(), meaning the exception class
                // and message, not a response body.
                Log.w("lxl_net", ex.toString());
                callback.onFail(ex.toString());
            }

            // Cancel and finish do nothing, so a cancelled request calls neither onSuccess nor
            // onFail.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void senPostAuthorization(String url, String json, CacheCallback callback) {
        RequestParams params = authorized(url, new RequestParams());
        // The json string is sent as the raw body; no content type is set here.
        params.setBodyContent(json);
        request(HttpMethod.POST, params, callback);
    }

    @Override
    public void senPostAuthorization(String url, CacheCallback callback) {
        request(HttpMethod.POST, authorized(url, new RequestParams()), callback);
    }

    @Override
    public void senPostAuthorization(String url, RequestParams params, CacheCallback callback) {
        request(HttpMethod.POST, authorized(url, params), callback);
    }

    @Override
    public void senPost(String url, CacheCallback callback) {
        // Unauthorised variant: no Authorization header is added.
        request(HttpMethod.POST, new RequestParams(url), callback);
    }

    @Override
    public void senPost(String url, RequestParams params, CacheCallback callback) {
        // The given params are changed in place, and their uri is overwritten by url.
        params.setUri(url);
        request(HttpMethod.POST, params, callback);
    }

    @Override
    public void senGetAuthorization(String url, String token, CacheCallback callback) {
        // Uses the token passed in rather than the stored one.
        RequestParams params = new RequestParams(url);
        params.setHeader(getAuthorization(), getBearer() + token);
        request(HttpMethod.GET, params, callback);
    }

    @Override
    public void senGetAuthorization(String url, CacheCallback callback) {
        request(HttpMethod.GET, authorized(url, new RequestParams()), callback);
    }

    @Override
    public void senGetAuthorization(String url, RequestParams params, CacheCallback callback) {
        request(HttpMethod.GET, authorized(url, params), callback);
    }

    @Override
    public void senGet(String url, CacheCallback callback) {
        request(HttpMethod.GET, new RequestParams(url), callback);
    }

    @Override
    public void senGet(String url, RequestParams params, CacheCallback callback) {
        params.setUri(url);
        request(HttpMethod.GET, params, callback);
    }

    /**
     * FilterCallback variant: parses the envelope and passes only "Data" when Code is "200" and
     * Message is "OK"; otherwise onFail(Message).
     */
    public void senGet(String url, final FilterCallback callback) {
        request(HttpMethod.GET, new RequestParams(url), new CacheCallback() {
            @Override
            public void onSuccess(String result) {
                // The whole reply body is logged before it is parsed.
                Log.w("lxl_net", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString turns a numeric Code into text and gives "" for a missing key. For
                    // example, {"Code":200,"Message":"OK","Data":{"a":1}} passes the text {"a":1}
                    // to onSuccess, while a reply without Message fails.
                    if ("200".equals(jsonObject.optString("Code"))
                            && "OK".equals(jsonObject.optString("Message"))) {
                        callback.onSuccess(jsonObject.optString("Data"));
                    } else {
                        // A failure reply without a Message key passes "".
                        callback.onFail(jsonObject.optString("Message"));
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON object, such as plain text, throws here and is
                    // reported through onFail as the exception text.
                    callback.onFail(e.toString());
                }
            }

            @Override
            public void onFail(String msg) {
                // Transport errors are forwarded unchanged.
                callback.onFail(msg);
            }
        });
    }

    @Override
    public void senPutAuthorization(String url, String json, CacheCallback callback) {
        // As in BaseV4Fragment: json is appended to the url (a path segment), no body is sent.
        request(HttpMethod.PUT, authorized(url + json, new RequestParams()), callback);
    }

    @Override
    public void senPutAuthorization(String url, RequestParams params, CacheCallback callback) {
        request(HttpMethod.PUT, authorized(url, params), callback);
    }

    @Override
    public void senPostFileAuthorization(String url, String filePath, CacheCallback callback) {
        RequestParams params = authorized(url, new RequestParams());
        // Multipart mode is required so that the file is sent as a form part rather than as the
        // whole body.
        params.setMultipart(true);
        params.addBodyParameter("file", new File(filePath));
        request(HttpMethod.POST, params, callback);
    }

    @Override
    public void senDeleteAuthorization(String url, RequestParams params, CacheCallback callback) {
        request(HttpMethod.DELETE, authorized(url, params), callback);
    }

    @Override
    public void senDeleteAuthorization(String url, CacheCallback callback) {
        request(HttpMethod.DELETE, authorized(url, new RequestParams()), callback);
    }

    /**
     * 开启网络数据读取时调用
     */
    @Override
    public void startNetworkLoad(String content) {
        // A second call closes the earlier dialog first, so only the newest one is kept and none
        // is left open without a reference.
        if (mWeiboDialog != null) {
            WeiboDialogUtils.closeDialog(mWeiboDialog);
        }
        // Unlike closeNetworkLoad, this runs directly on the calling thread.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, content);
    }

    /**
     * 关闭网络数据读取时调用，可在任意线程调用
     */
    @Override
    public void closeNetworkLoad() {
        // The close is posted to the UI thread, so mWeiboDialog is read and cleared there, after
        // any work already queued.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWeiboDialog != null) {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    mWeiboDialog = null;
                }
            }
        });
    }
}
