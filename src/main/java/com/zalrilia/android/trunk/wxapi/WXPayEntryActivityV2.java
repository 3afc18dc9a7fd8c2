/*
 * Second payment screen. It shows PayFragmentV2, built from its own static fields, and handles
 * WeChat payment responses. It does not use EventBus. On a successful response it sends the pay
 * type, result code and order number to the server. Only when the server's reply code is "200"
 * does it open PaySucceedActivity and finish. As in the first screen, onNewIntent replaces the
 * stored intent before handleIntent reads it.
 */
package com.zalrilia.android.trunk.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;
import com.zalrilia.android.trunk.base.IBaseData;
import com.zalrilia.android.trunk.data.PaySuccessData;
import com.zalrilia.android.trunk.pay.PayFragmentV2;
import com.zalrilia.android.trunk.pay.PaySucceedActivity;
import com.zalrilia.android.trunk.utils.ActivityUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WXPayEntryActivityV2 extends BaseActivity implements IWXAPIEventHandler,IBaseData {

	private String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	public static String orderId;
	public static String productId;
	public static double cashpledge;
	public static int payMold;
	private IWXAPI api;
	public static String appid;
	public static String orderInfo;
	public static String selectedCouponId;//选中的优惠券id

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewAdd(View root) {
		handleIntent();
		finishLef();
		// Only three statics reach this fragment. The + "" makes a null productId into the string
		// "null".
		PayFragmentV2 fragment = PayFragmentV2.newInstance(productId + "", payMold, cashpledge);
		ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.fl_content);
	}

	public void handleIntent() {
		Intent intent = getIntent();
		if (!TextUtils.isEmpty(appid)) {
			api = WXAPIFactory.createWXAPI(this, appid);
			api.handleIntent(intent, this);
		}
	}

	@Override
	public String setTitle() {
		String title;
		// Here payMold 4 and 5 have no branch of their own, so they get the repair-fee title,
		// unlike the first screen.
		if (payMold == 0) {
			title = "押金支付";
		} else if (payMold == 1) {
			title = "运费支付";
		} else if (payMold == 2) {
			title = "租金支付";
		}  else {
			title = "维修费支付";
		}
		return title;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		handleIntent();
	}


	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			// 向服务器同步支付结果
			RequestParams params = new RequestParams("https://api.shop.example/xy/api/order/order/result");
			// The header name and value both come from BaseActivity helpers; the value is the
			// bearer string followed by the current token.
			params.addHeader(getAuthorization(), getBearer() + getCurrentToken());

			params.addQueryStringParameter("paytype", "wxpay");
			// This block runs only on ERR_OK, so the message sent is always that code.
			params.addQueryStringParameter("message", resp.errCode+ "");
			params.addQueryStringParameter("outTradeNo", orderInfo);
			x.http().post(params, new Callback.CacheCallback<String>() {
				@Override
				public boolean onCache(String result) {
					// Returning false means the cached result is not used, so the network request
					// always goes ahead.
					return false;
				}

				@Override
				public void onSuccess(String result) {
						// Any reply code other than "200" leaves this screen open, with no success
						// page shown.
						if (JSON.parseObject(result, PaySuccessData.class).getCode().equals("200")) {
							startActivity(new Intent(WXPayEntryActivityV2.this,PaySucceedActivity.class));
							finish();
						}


				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {

				}

				@Override
				public void onCancelled(CancelledException cex) {

				}

				@Override
				public void onFinished() {

				}
			});
		}
	}

	@Override
	public int layId() {
		return R.layout.activity_pay;
	}
}
