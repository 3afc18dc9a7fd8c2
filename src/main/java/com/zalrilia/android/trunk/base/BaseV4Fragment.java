/*
 * Provides a support-library Fragment base that subclasses use to log lifecycle steps, read stored
 * user values, send xUtils HTTP requests and show a loading dialog or share sheet. The request
 * methods with bodies build or fill a RequestParams, and many add a header named by
 * getAuthorization() whose value is getBearer() followed by a token. They send it through x.http()
 * and pass the string result or error text to the caller's callback. CacheCallback overloads hand
 * over the raw body, while FilterCallback overloads first unwrap a Code/Message/Data envelope.
 * startNetworkLoad and closeNetworkLoad share mWeiboDialog, and the close goes through mHandler.
 */
package com.zalrilia.android.trunk.base;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.zalrilia.android.trunk.utils.SPUtils;
import com.zalrilia.android.trunk.utils.WeiboDialogUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implementing IBaseData lets code holding that interface use a fragment for stored values,
 * requests and the loading dialog; subclasses inherit all of it.
 */
public class BaseV4Fragment extends Fragment implements IBaseData {
	/**
	 * Holds the dialog created by the latest startNetworkLoad call; each call replaces the
	 * reference.
	 */
	private Dialog mWeiboDialog;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * messages sent from any thread are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // Message 1 is the only code handled; it closes whatever mWeiboDialog refers to
                // when the message is processed, not when it was sent.
                case 1:
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    break;
                default:
            }
        }
    };

    @Override
	public void onResume() {
		super.onResume();
		// The tag text is the simple class name with the callback name appended directly, e.g. a
		// subclass OrderFragment logs OrderFragmentonResume(); the other lifecycle overrides log
		// the same way.
		Log.w("lxl", getClass().getSimpleName() + "onResume()");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.w("lxl", getClass().getSimpleName() + "onDestroy()");
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.w("lxl", getClass().getSimpleName() + "onPause()");
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.w("lxl", getClass().getSimpleName() + "onStart()");
	}

	@Override
	public String getCurrentToken() {
		// Returns null when the key is absent and the stored string, possibly empty, when present;
		// a non-String stored value makes the cast throw ClassCastException. getPhone and getBirth
		// follow the same pattern.
		if (SPUtils.contains(getActivity(), BaseType.CURRENTTOKEN)) {
			String netWorkToken = (String) SPUtils.get(getActivity(),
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
		if (SPUtils.contains(getActivity(), BaseType.PHONE)) {
			String phone = (String) SPUtils.get(getActivity(),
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
		if (SPUtils.contains(getActivity(), BaseType.BIRTH)) {
			String birth = (String) SPUtils.get(getActivity(),
					BaseType.BIRTH, "");
			return birth;
		}
		return null;
	}

	@Override
	public void senPostAuthorization(String url, String json,
			CacheCallback callback) {
		// The body goes on a fresh RequestParams; passing url again to the params overload just
		// sets the same URI a second time.
		RequestParams params = new RequestParams(url);
		// The params overload adds the header and sends the body.
		params.setBodyContent(json);
		senPostAuthorization(url, params, callback);
	}

	@Override
	public void senPostAuthorization(String url, CacheCallback callback) {
		// With no params or body supplied, only the URL and the authorization header built from
		// the stored token go out in this POST.
		RequestParams params = new RequestParams(url);
		params.addHeader(getAuthorization(), getBearer() + getCurrentToken());
		x.http().post(params, new Callback.CacheCallback<String>() {

			// Returning false from onCache means xUtils does not accept a cached copy as the
			// result; every anonymous callback in this class does the same.
			@Override
			public boolean onCache(String result) {
				return false;
			}

			@Override
			public void onSuccess(String result) {
				callback.onSuccess(result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Throwable.toString() gives the exception class name, then a colon and the
				// message if one exists; onCancelled is empty, so a cancelled request reaches
				// neither callback method.
				callback.onFail(ex.toString());
			}

			@Override
			public void onCancelled(CancelledException c) {
			}

			@Override
			public void onFinished() {

			}
		});
	}

	@Override
	public void senPostAuthorization(String url, RequestParams params, final CacheCallback callback) {
		// Changes the caller's params in place: the header is added and setUri overwrites any URI
		// they already carried.
		params.addHeader(getAuthorization(), getBearer() + getCurrentToken());
		params.setUri(url);
		x.http().post(params, new Callback.CacheCallback<String>() {

			@Override
			public boolean onCache(String result) {
				return false;
			}

			@Override
			public void onSuccess(String result) {
				callback.onSuccess(result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
                String msg = ex.toString();
                callback.onFail(msg);
			}

			@Override
			public void onCancelled(CancelledException c) {
			}

			@Override
			public void onFinished() {

			}
		});
	}

	@Override
	public void senPost(String url, CacheCallback callback) {
		// No authorization header is added here, unlike the senPostAuthorization overloads.
		RequestParams params = new RequestParams(url);
		x.http().post(params, new Callback.CacheCallback<String>() {

			@Override
			public boolean onCache(String result) {
				return false;
			}

			@Override
			public void onSuccess(String result) {
				callback.onSuccess(result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				callback.onFail(ex.toString());
			}

			@Override
			public void onCancelled(CancelledException c) {
			}

			@Override
			public void onFinished() {

			}
		});
	}

	@Override
	public void senPost(String url, RequestParams params, final CacheCallback callback) {
		// Same as senPost(url, callback) but with the caller's params, whose URI is replaced by
		// url.
		params.setUri(url);
		x.http().post(params, new Callback.CacheCallback<String>() {

			@Override
			public boolean onCache(String result) {
				return false;
			}

			@Override
			public void onSuccess(String result) {
				callback.onSuccess(result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				callback.onFail(ex.toString());
			}

			@Override
			public void onCancelled(CancelledException c) {
				
			}

			@Override
			public void onFinished() {

			}
		});
	}

	@Override
	public void senGetAuthorization(String url, String token,
			final CacheCallback callback) {
		RequestParams params = new RequestParams(url);
		// Uses the token argument rather than the stored one, so the header does not depend on
		// what is currently in storage.
		String bearerToken = getBearer() + token;
		params.addHeader(getAuthorization(), bearerToken);
		params.setUri(url);

		x.http().get(params, new Callback.CacheCallback<String>() {

			@Override
			public boolean onCache(String result) {
				return false;
			}

			@Override
			public void onSuccess(String result) {
				callback.onSuccess(result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
                String msg = ex.toString();
                callback.onFail(msg);
			}

			@Override
			public void onCancelled(CancelledException c) {
			}

			@Override
			public void onFinished() {
			}
		});
	}

	/**
	 * FilterCallback variant: the same request, but the response must parse as a JSON object
	 * envelope before anything reaches the caller.
	 */
	public void senGetAuthorization(String url, String token,
			final FilterCallback callback) {
		RequestParams params = new RequestParams(url);
		String bearerToken = getBearer() + token;
		params.addHeader(getAuthorization(), bearerToken);
		params.setUri(url);

		x.http().get(params, new Callback.CacheCallback<String>() {

			@Override
			public boolean onCache(String result) {
				return false;
			}

			@Override
			public void onSuccess(String result) {
				try {

					Log.w("lxl_net", result);

					JSONObject jsonObject = new JSONObject(result);

					// Success needs Code and Message to read as exactly these strings; optString
					// turns a numeric 200 into "200", so
					// {"Code":200,"Message":"OK","Data":{"id":1}} yields onSuccess with the text
					// {"id":1}, while Message "ok" gives onFail("ok"). A missing Data gives
					// onSuccess(""), and a missing Message gives onFail("").
					if ("200".equals(jsonObject.optString("Code"))
							&& "OK".equals(jsonObject.optString("Message"))) {
						callback.onSuccess(jsonObject.optString("Data"));
					}else {
						callback.onFail(jsonObject.optString("Message"));
					}

				} catch (JSONException e) {
					// A body that is not a JSON object, such as an HTML error page, lands here and
					// is reported through onFail with the exception text.
					callback.onFail(e.toString());
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				callback.onFail(ex.toString());
			}

			@Override
			public void onCancelled(CancelledException c) {
			}

			@Override
			public void onFinished() {
			}
		});
	}

	@Override
	public void senGetAuthorization(String url, final CacheCallback callback) {
		RequestParams params = new RequestParams(url);
		// The stored token is read when the call is made, so the header reflects the value saved
		// at that moment.
		params.addHeader(getAuthorization(), getBearer() + getCurrentToken());
		x.http().get(params, new Callback.CacheCallback<String>() {

			@Override
			public boolean onCache(String result) {
				return false;
			}

			@Override
			public void onSuccess(String result) {
				callback.onSuccess(result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
                String msg = ex.toString();
                callback.onFail(msg);
			}

			@Override
			public void onCancelled(CancelledException c) {
			}

			@Override
			public void onFinished() {
			}
		});
	}


	/**
	 * Applies the same envelope check as the token-argument FilterCallback overload, but with the
	 * stored token.
	 */
	public void senGetAuthorization(String url, final FilterCallback callback) {
		RequestParams params = new RequestParams(url);
		params.addHeader(getAuthorization(), getBearer() + getCurrentToken());
		x.http().get(params, new Callback.CacheCallback<String>() {

			@Override
			public boolean onCache(String result) {
				return false;
			}

			@Override
			public void onSuccess(String result) {
				try {

					Log.w("lxl_net", result);

					// Every CR and LF is removed before parsing, including ones inside string
					// values, so a Data string containing line breaks comes back without them.
					JSONObject jsonObject = new JSONObject(result.replaceAll("\r|\n", ""));

					if ("200".equals(jsonObject.optString("Code"))
							&& "OK".equals(jsonObject.optString("Message"))) {
						callback.onSuccess(jsonObject.optString("Data"));
					}else {
						callback.onFail(jsonObject.optString("Message"));
					}

				} catch (JSONException e) {
					// This overload prefixes failures with 解析报错>> for parse errors and onError>>
					// for transport errors; the other FilterCallback overloads pass the bare
					// exception text.
					callback.onFail("解析报错>>"+e.toString());
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				callback.onFail("onError>>"+ex.toString());
			}

			@Override
			public void onCancelled(CancelledException c) {
			}

			@Override
			public void onFinished() {
			}
		});
	}



	@Override
	public void senGetAuthorization(String url, RequestParams params, final CacheCallback callback) {
		// The caller's params are changed in place: the URI is set to url and the header is added.
		params.setUri(url);
		params.addHeader(getAuthorization(), getBearer() + getCurrentToken());
		x.http().request(HttpMethod.GET, params, new Callback.CacheCallback<String>() {

			@Override
			public boolean onCache(String result) {
				return false;
			}

			@Override
			public void onSuccess(String result) {
				callback.onSuccess(result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
                String msg = ex.toString();
                callback.onFail(msg);
			}

			@Override
			public void onCancelled(CancelledException c) {

			}

			@Override
			public void onFinished() {
			}
		});
	}


	@Override
	public void senPutAuthorization(String url, String json,
			final CacheCallback callback) {

		RequestParams params = new RequestParams();
		// json is concatenated onto url, e.g. url ".../item/" and json "3" request ".../item/3";
		// nothing is sent as a body.
		params.setUri(url + json);
		params.addHeader(getAuthorization(), getBearer() + getCurrentToken());
		x.http().request(HttpMethod.PUT, params,
				new Callback.CacheCallback<String>() {

					@Override
					public boolean onCache(String result) {
						return false;
					}

					@Override
					public void onSuccess(String result) {
						callback.onSuccess(result);
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
                        callback.onFail(ex.toString());
                    }

					@Override
					public void onCancelled(CancelledException c) {
					}

					@Override
					public void onFinished() {
					}
				});
	}

	@Override
	public void senGet(String url, final CacheCallback callback) {
		// Plain GET with no authorization header; the raw body goes to onSuccess.
		RequestParams params = new RequestParams(url);
		x.http().get(params, new Callback.CacheCallback<String>() {

			@Override
			public boolean onCache(String result) {
				return false;
			}

			@Override
			public void onSuccess(String result) {
				callback.onSuccess(result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
                callback.onFail(ex.toString());
            }

			@Override
			public void onCancelled(CancelledException c) {
			}

			@Override
			public void onFinished() {
			}
		});
	}

	/**
	 * Unauthenticated counterpart of the FilterCallback GET overloads, applying the same
	 * Code/Message/Data check to the response.
	 */
	public void senGet(String url,final FilterCallback callback) {
		RequestParams params = new RequestParams(url);
		x.http().get(params, new Callback.CacheCallback<String>() {

			@Override
			public boolean onCache(String result) {
				return false;
			}

			@Override
			public void onSuccess(String result) {
				try {

					Log.w("lxl_net", result);

					JSONObject jsonObject = new JSONObject(result);

					if ("200".equals(jsonObject.optString("Code"))
							&& "OK".equals(jsonObject.optString("Message"))) {
						callback.onSuccess(jsonObject.optString("Data"));
					}else {
						callback.onFail(jsonObject.optString("Message"));
					}

				} catch (JSONException e) {
					callback.onFail(e.toString());
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				callback.onFail(ex.toString());
			}

			@Override
			public void onCancelled(CancelledException c) {
			}

			@Override
			public void onFinished() {
			}
		});
	}

	@Override
	public void senPostFileAuthorization(String url, String filePath, CacheCallback callback) {

	}

	@Override
	public void senPutAuthorization(String url, RequestParams params, CacheCallback callback) {

	}

	@Override
	public void senDeleteAuthorization(String url, RequestParams params, final CacheCallback callback) {
		// setUri replaces any URI already in params, and the header is added to the caller's
		// object.
		params.setUri(url);
		params.addHeader(getAuthorization(), getBearer() + getCurrentToken());
		// DELETE using the caller's params.
		x.http().request(HttpMethod.DELETE, params, new Callback.CacheCallback<String>() {

			@Override
			public boolean onCache(String result) {
				return false;
			}

			@Override
			public void onSuccess(String result) {
				callback.onSuccess(result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				callback.onFail(ex.toString());
			}

			@Override
			public void onCancelled(CancelledException c) {
				
			}

			@Override
			public void onFinished() {
				
			}
		});
	}

	@Override
	public void senDeleteAuthorization(String url, final CacheCallback callback) {
		// Starts from empty params, so only the URL and the authorization header are sent.
		RequestParams params = new RequestParams();
		params.setUri(url);
		params.addHeader(getAuthorization(), getBearer() + getCurrentToken());
		x.http().request(HttpMethod.DELETE, params, new Callback.CacheCallback<String>() {

			@Override
			public boolean onCache(String result) {
				return false;
			}

			@Override
			public void onSuccess(String result) {
				callback.onSuccess(result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				callback.onFail(ex.toString());
			}

			@Override
			public void onCancelled(CancelledException c) {
				
			}

			@Override
			public void onFinished() {
				
			}
		});
	}

	@Override
	public void senGet(String url, RequestParams params, final CacheCallback callback) {
		// GET with the caller's params and no authorization header.
		params.setUri(url);
		x.http().get(params, new Callback.CacheCallback<String>() {

			@Override
			public boolean onCache(String result) {
				return false;
			}

			@Override
			public void onSuccess(String result) {
				callback.onSuccess(result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
                String msg = ex.toString();
                callback.onFail(msg);
			}

			@Override
			public void onCancelled(CancelledException c) {
			}

			@Override
			public void onFinished() {
			}
		});
	}

	@Override
	public String getNickname() {
		// Fixed values here: a null nickname and 0 from getFromWhere; a subclass must override
		// these to supply others.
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
		// content goes to WeiboDialogUtils.createLoadingDialog with the hosting activity, and the
		// result replaces mWeiboDialog.
		mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), content);
	}

	/**
	 * 关闭网络数据读取时调用
	 */
	@Override
	public void closeNetworkLoad() {
		// Posting message 1 makes the close run on mHandler's thread rather than the caller's, so
		// this may be called from any thread.
		mHandler.sendEmptyMessage(1);
	}

	public void showShare(String platform, String title, String titleUrl, String text, String imagePath, String url) {
		// Each call configures a new OnekeyShare and shows its UI against the hosting activity.
		final OnekeyShare oks = new OnekeyShare();
		// 指定分享平台
		if (platform != null) {
			// Reached only for a non-null platform; with null, no platform is preset on the share.
			oks.setPlatform(platform);
		}
		//关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题
		oks.setTitle(title);
		// titleUrl是标题的网络链接
		oks.setTitleUrl(titleUrl);
		// text是分享文本
		oks.setText(text);
		// imagePath是图片的本地路径
		oks.setImagePath(imagePath);

		// url is set apart from titleUrl, so the shared link and the title link may differ.
		oks.setUrl(url);
		// 启动分享GUI
		oks.show(getActivity());

	}
}
