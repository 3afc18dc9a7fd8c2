/*
 * Hosts the payment screen that shows PayFragment and takes WeChat payment results. The public
 * static fields act as shared input. onViewAdd reads them to build the fragment, and setTitle
 * reads payMold. handleIntent passes the current intent to the SDK only when appid is set. A
 * successful response posts a PaySuccessEvent on EventBus and finishes the activity. Any
 * PaySuccessEvent received while it is registered also finishes it.
 */
package com.zalrilia.android.trunk.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;
import com.zalrilia.android.trunk.base.IBaseData;
import com.zalrilia.android.trunk.bean.PaySuccessEvent;
import com.zalrilia.android.trunk.pay.PayFragment;
import com.zalrilia.android.trunk.utils.ActivityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler,IBaseData {

	private String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	/**
	 * These statics are read when the view is added and the title is chosen, so they must be set
	 * before that. Being static, they keep their values from one launch to the next.
	 */
	public static String orderId;
	public static String productId;
	public static double cashpledge;
	public static int payMold;
	private IWXAPI api;
	public static String appid;
	public static String orderInfo;
	public static String addressId;
	public static String skuId;
	public static String productNum;
	public static String couponId;//优惠券id
	public static String selectedCouponId;//选中的优惠券id
	public static String userGoodsId;//用户万物保id（续费）

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the unregister in onDestroy, so events reach only a live activity.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onViewAdd(View root) {
		handleIntent();
		finishLef();
		PayFragment fragment = PayFragment.newInstance(productId + "", payMold, cashpledge, addressId
				,skuId,productNum,orderId,couponId,userGoodsId);
		ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.fl_content);
	}

	public void handleIntent() {
		Intent intent = getIntent();
		// An empty or null appid skips the SDK, so a plain launch only shows the fragment.
		if (!TextUtils.isEmpty(appid)) {
			api = WXAPIFactory.createWXAPI(this, appid);
			api.handleIntent(intent, this);
		}
	}

	@Override
	public String setTitle() {
		String title;
		// payMold 4 gets the deposit title, the same as 0. An unlisted value such as 3 falls
		// through to the repair-fee title.
		if (payMold == 0 || payMold == 4) {
			title = "押金支付";
		} else if (payMold == 1) {
			title = "运费支付";
		} else if (payMold == 2) {
			title = "租金支付";
		} else if (payMold == 5) {
			title = "买断支付";
		} else {
			title = "维修费支付";
		}
		return title;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must come first, because handleIntent reads getIntent() and would otherwise
		// pass the old launching intent to the SDK.
		setIntent(intent);
		handleIntent();
	}


	@Subscribe
	public void onEventMainThread(PaySuccessEvent event) {
		finish();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

		// Only ERR_OK acts here. Cancel or failure codes leave the screen open, with only the log
		// line written.
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			EventBus.getDefault().post(new PaySuccessEvent(payMold, "true"));
			finish();
		}
		if(resp.errCode == BaseResp.ErrCode.ERR_OK) {
		}
	}

	@Override
	public int layId() {
		return R.layout.activity_pay;
	}
}
