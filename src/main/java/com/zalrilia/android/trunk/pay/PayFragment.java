/*
 * Charges one amount (deposit, freight, rent, buyout or repair fee) through either Alipay or
 * WeChat Pay. Arguments from newInstance are read in onCreate. onViewCreated binds the views,
 * wires the two method rows, and then calls initUI, which labels the screen by payMold and,
 * through setPayPattern, installs the pay button's listener. On tap, the selected type and payMold
 * pick one PayServer request run on an io thread. An Alipay reply goes through mhandler to a
 * background PayTask and ends in a PaySuccessEvent, while a WeChat reply becomes a pay request
 * handed to the host WXPayEntryActivity through its static fields.
 */
package com.zalrilia.android.trunk.pay;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseV4Fragment;
import com.zalrilia.android.trunk.base.CacheCallback;
import com.zalrilia.android.trunk.bean.PaySuccessEvent;
import com.zalrilia.android.trunk.data.OrderListData;
import com.zalrilia.android.trunk.data.PayData;
import com.zalrilia.android.trunk.data.WxPay;
import com.zalrilia.android.trunk.utils.TextUtils;
import com.zalrilia.android.trunk.utils.WXPayUtils;
import com.zalrilia.android.trunk.wxapi.WXPayEntryActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 购买产品支付页
 *
 */

public class PayFragment extends BaseV4Fragment implements View.OnClickListener {
    /**
     * Tapping this row or linWeixin is the only way the selection changes, because initEvent
     * disables both check boxes so they only reflect the state that onClick sets.
     */
    private LinearLayout liAliPay;
    private LinearLayout linWeixin;
    private CheckBox cbAliPpy;
    private CheckBox cbWeChat;
    private TextView tvPrice;
    private TextView tvPriceType;
    private Button btnPay;
    /**
     * Shows the deposit note for payMold 0 and 4, and is cleared for every other mode.
     */
    private TextView tvYj;
    /**
     * Argument key for the product id. It is read back in onCreate and is only used by the
     * freight/other branches, which send it as a path value.
     */
    public static final String PRODUCTID = "productId";
    private String productId; // 产品id
    private String addressId;
    private String skuId;
    private String productNum;
    /**
     * Written by each Alipay reply next to orderInfo; the WeChat branches use their own local
     * outTradeNo instead.
     */
    private String outTradeNo;
    private String orderId;
    /**
     * Selects both the screen labels in initUI and which server request the pay button makes: 0
     * creates a deposit order, 4 continues an existing order, 2 pays rent, 5 buys out, and any
     * other value goes to the freight/other branch. It is static, so it is shared by every
     * instance and is overwritten each time onCreate reads arguments.
     */
    public static int payMold;
    /**
     * The amount to charge. It is shown with two decimals via TextUtils.keepTwo and copied to
     * PaySucceedFragment.price before each request.
     */
    private double cashpledge;
    private static final String CASHPLEDGE = "cashpledge";
    /**
     * Static like payMold. It is only added to rent requests, and only when it is non-empty
     * according to android.text.TextUtils.isEmpty.
     */
    public static String couponId;
    public static String userGoodsId;
    public static final String PAY_MODEL = "payModel";
    /**
     * Static and never assigned in this class.
     */
    public static OrderListData.DataBean.ContentBean contentBean;

    /**
     * Values of type for the two selectable methods. B_PAY and WX_SEND are declared alongside
     * them, but onClick only ever sets ALI_PAY or WXPAY.
     */
    private final int ALI_PAY = 0;
    private final int WXPAY = 1;
    private final int B_PAY = 2;
    private final int WX_SEND = 3;
    /**
     * Starts as ALI_PAY to match the Alipay check box that initUI ticks, so a tap without choosing
     * a row pays by Alipay.
     */
    private int type = ALI_PAY;
    /**
     * Message codes for mhandler. SDK_AUTH_FLAG (2) carries the PayTask result map back to the
     * main thread, and code 0 starts the payment thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Holds the most recent background thread started by mhandler.
     */
    private Thread thread;
    /**
     * The order string returned by the server under data.data. PayTask.payV2 reads it on the
     * background thread after it is set on the main thread.
     */
    private String orderInfo;
    private IWXAPI api;
    /**
     * Receives PayResult.getResult() from the last Alipay call.
     */
    private String text;

    public PayFragment() {
    }

    /**
     * @param productId 产品id
     * @return A new instance of fragment PayFragment.
     */
    public static PayFragment newInstance(String productId, int payMold, double cashpledge, String addressId,
                                          String skuId, String num, String orderId, String couponId,
                                          String userGoodsId) {
        // Argument keys here must match those read in onCreate. Only PRODUCTID and PAY_MODEL are
        // constants; the rest are repeated string literals, so renaming one side alone makes the
        // value arrive as null or 0.
        PayFragment fragment = new PayFragment();
        Bundle args = new Bundle();
        args.putString(PRODUCTID, productId);
        args.putString("addressId", addressId);
        args.putString("orderId", orderId);
        args.putString("skuId", skuId);
        args.putString("num", num);
        args.putString("couponId", couponId);
        args.putString("userGoodsId", userGoodsId);
        args.putInt(PAY_MODEL, payMold);
        args.putDouble("cashpledge", cashpledge);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the arguments into fields. When there are no arguments, instance fields keep their
     * defaults (null or 0.0), and the static payMold, couponId and userGoodsId keep whatever an
     * earlier instance stored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            productId = getArguments().getString(PRODUCTID);
            addressId = getArguments().getString("addressId");
            skuId = getArguments().getString("skuId");
            productNum = getArguments().getString("num");
            orderId = getArguments().getString("orderId");
            payMold = getArguments().getInt(PAY_MODEL);
            cashpledge = getArguments().getDouble("cashpledge");
            couponId = getArguments().getString("couponId");
            userGoodsId = getArguments().getString("userGoodsId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without attaching it; the root created here is what onViewCreated
        // searches for the ids.
        View view = inflater.inflate(R.layout.fragment_pay, container, false);
        return view;
    }

    /**
     * The views must be found before initEvent and initUI run, since both dereference them. initUI
     * also calls setPayPattern, so the pay button has no click handler until this method has run.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        cbAliPpy = view.findViewById(R.id.cb_ali_apy);
        cbWeChat = view.findViewById(R.id.cb_wx_apy);
        tvPrice = view.findViewById(R.id.tv_price);
        tvPriceType = view.findViewById(R.id.tv_top);
        btnPay = view.findViewById(R.id.btn_pay_s);
        tvYj = view.findViewById(R.id.tv_yj);
        liAliPay = view.findViewById(R.id.lin_ali_pay);
        linWeixin = view.findViewById(R.id.lin_weixin);
        initEvent();
        initUI();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The button is disabled on each pay tap and re-enabled only on a request error. Resuming, for
     * example after returning from the payment app, makes it tappable again, including after a
     * reply whose code was not "200".
     */
    @Override
    public void onResume() {
        super.onResume();
        btnPay.setEnabled(true);
    }

    /**
     * Listens on the row layouts rather than the check boxes; disabling the boxes keeps a direct
     * tap on them from breaking the one-selected rule kept by onClick.
     */
    private void initEvent() {
        liAliPay.setOnClickListener(this);
        linWeixin.setOnClickListener(this);

        cbAliPpy.setEnabled(false);
        cbWeChat.setEnabled(false);
    }

    /**
     * Example: payMold 1 shows the freight label and button text with an empty note. Values 3, 6
     * or any other number not tested here fall to the last branch and show the repair fee texts.
     */
    private void initUI() {
        Log.w("lxl", "price>>>" + cashpledge);
        tvPrice.setText(TextUtils.keepTwo(cashpledge));
        cbAliPpy.setChecked(true);
        if (payMold == 0 || payMold == 4) {
            tvYj.setText("押金可按原路返回");
            tvPriceType.setText("押金金额");
            btnPay.setText("充值押金");
        } else if (payMold == 1) {
            tvPriceType.setText("运费金额");
            tvYj.setText("");
            btnPay.setText("支付运费");
        } else if(payMold == 2){
            tvYj.setText("");
            tvPriceType.setText("租金金额");
            btnPay.setText("支付租金");
        } else if(payMold == 5){
            tvYj.setText("");
            tvPriceType.setText("买断金额");
            btnPay.setText("支付");
        } else {
            tvYj.setText("");
            tvPriceType.setText("破损维修费金额");
            btnPay.setText("支付破损维修费");
        }
        // Installs the pay button's listener last, after the labels are set.
        setPayPattern();
    }

    /**
     * The listener reads type and payMold when it is clicked, not when it is installed, so the
     * latest row selection applies. Every branch disables the button first, builds the auth header
     * as getBearer() followed by getCurrentToken(), and subscribes with observeOn(mainThread), so
     * callbacks may touch views.
     */
    private void setPayPattern() {
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("lxl", "去支付");
                // Dispatches on the method chosen by onClick.
                switch (type) {
                    case ALI_PAY:
                        // Disabled before the request so a second tap cannot start a parallel
                        // order; only onError or onResume turns it back on.
                        btnPay.setEnabled(false);

                        // Rent: sends the order id and userGoodsId, plus the coupon only when one
                        // was passed.
                        if (payMold == 2) {
                            PayRequestData payRequestData = new PayRequestData();
                            payRequestData.setPayType("alipay");
                            payRequestData.setOrderId(orderId);
                            payRequestData.setUserGoodsId(userGoodsId);
                            if (!android.text.TextUtils.isEmpty(couponId)) {
                                payRequestData.setCouponId(couponId);
                            }
                            String authorization = getBearer() + getCurrentToken();
                            // Static hand-off of the amount; it is set in every branch before the
                            // request is sent.
                            PaySucceedFragment.price = cashpledge;
                            // Network work runs on Schedulers.io, and results come back on the
                            // main thread, where mhandler is fed.
                            PayServer.Factory.create().rentPay(authorization, payRequestData)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Observer<PayData>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            btnPay.setEnabled(true);
                                            Toast.makeText(getActivity(), "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onNext(PayData payData) {
                                            // Only a code equal to the string "200" continues. Any
                                            // other code is dropped with no message, and the
                                            // button stays disabled until the next onResume.
                                            if (payData.getCode().equals("200")) {
                                                orderInfo = payData.getData().getData();
                                                outTradeNo = payData.getData().getOutTradeNo();
                                                // orderInfo must be assigned before this message is
                                                // sent, because the handler's thread passes it to
                                                // PayTask.payV2.
                                                mhandler.sendEmptyMessage(0);
                                            }
                                        }
                                    });
                        } else if (payMold == 0){
                            PayRequestData payRequestData = new PayRequestData();
                            payRequestData.setPayType("alipay");
                            payRequestData.setAddressId(addressId);

                            payRequestData.setProductNum(productNum);
                            payRequestData.setSku(skuId);

                            String authorization = getBearer() + getCurrentToken();
                            PaySucceedFragment.price = cashpledge;
                            PayServer.Factory.create().createOrder(authorization, payRequestData)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Observer<PayData>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            btnPay.setEnabled(true);
                                            Toast.makeText(getActivity(), "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onNext(PayData payData) {
                                            if (payData.getCode().equals("200")) {
                                                orderInfo = payData.getData().getData();
                                                outTradeNo = payData.getData().getOutTradeNo();
                                                mhandler.sendEmptyMessage(0);
                                            }
                                        }
                                    });
                        } else if (payMold == 5) {
                            Log.w("lxl", "buynow");
                            PayRequestData payRequestData = new PayRequestData();
                            payRequestData.setPayType("alipay");

                            payRequestData.setUserGoodsId(userGoodsId);

                            String authorization = getBearer() + getCurrentToken();
                            PaySucceedFragment.price = cashpledge;
                            PayServer.Factory.create().buyNow(authorization, payRequestData)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Observer<PayData>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            btnPay.setEnabled(true);
                                            Toast.makeText(getActivity(), "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onNext(PayData payData) {
                                            if (payData.getCode().equals("200")) {
                                                orderInfo = payData.getData().getData();
                                                outTradeNo = payData.getData().getOutTradeNo();
                                                mhandler.sendEmptyMessage(0);
                                            }
                                        }
                                    });
                        } else if(payMold == 4){
                            String authorization = getBearer() + getCurrentToken();
                            PaySucceedFragment.price = cashpledge;
                            PayServer.Factory.create().orderPayContinue(authorization, orderId, "alipay")
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Observer<PayData>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            btnPay.setEnabled(true);
                                            Toast.makeText(getActivity(), "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onNext(PayData payData) {
                                            if (payData.getCode().equals("200")) {
                                                orderInfo = payData.getData().getData();
                                                outTradeNo = payData.getData().getOutTradeNo();
                                                mhandler.sendEmptyMessage(0);
                                            }
                                        }
                                    });
                        } else {//支付运费及其他费用
                            String authorization = getBearer() + getCurrentToken();
                            PaySucceedFragment.price = cashpledge;
                            PayServer.Factory.create().getPayData(authorization, productId, "deliver",
                                    "alipay").observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Observer<PayData>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            btnPay.setEnabled(true);
                                            Toast.makeText(getActivity(), "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onNext(PayData payData) {
                                            if (payData.getCode().equals("200")) {
                                                orderInfo = payData.getData().getData();
                                                outTradeNo = payData.getData().getOutTradeNo();
                                                mhandler.sendEmptyMessage(0);
                                            }
                                        }
                                    });
                        }

                        break;
                    // WeChat branches share one pattern: on a "200" reply they copy seven fields
                    // from data.data into WXPayUtils.WXPayBuilder, call toWXPayNotSign, store the
                    // trade number and appid in WXPayEntryActivity's static fields, then call
                    // handleIntent on the host. The host activity must therefore be a
                    // WXPayEntryActivity.
                    case WXPAY:
                        btnPay.setEnabled(false);
                        PaySucceedFragment.price = cashpledge;
                        if (payMold == 0) {
                            PayRequestData payRequestData = new PayRequestData();
                            payRequestData.setPayType("wxpay");
                            payRequestData.setAddressId(addressId);
                            payRequestData.setProductNum(productNum);
                            payRequestData.setSku(skuId);

                            String authorization = getBearer() + getCurrentToken();
                            PaySucceedFragment.price = cashpledge;
                            PayServer.Factory.create().createOrderWx(authorization, payRequestData)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Observer<WxPay>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            btnPay.setEnabled(true);
                                            Toast.makeText(getActivity(), "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onNext(WxPay wxPay) {
                                            if (wxPay.getCode().equals("200")) {
                                                WxPay.DataBeanX.DataBean dataBean = wxPay.getData().getData();
                                                String appid = dataBean.getAppid();
                                                // The appid comes from the server reply, not from a
                                                // constant, so the WeChat API is created per
                                                // payment.
                                                api = WXAPIFactory.createWXAPI(getActivity(),
                                                        appid, true);

                                                String outTradeNo = wxPay.getData().getOutTradeNo();
                                                String partnerid = dataBean.getPartnerid();
                                                String prepayid = dataBean.getPrepayid();
                                                String noncestr = dataBean.getNoncestr();
                                                String timestamp = dataBean.getTimestamp();
                                                String sign = dataBean.getSign();
                                                String packageStr = dataBean.getPackageStr();

                                                WXPayUtils.WXPayBuilder wxPayBuilder = new WXPayUtils.WXPayBuilder();

                                                // The server has already supplied the sign, which is
                                                // passed through unchanged along with the other
                                                // fields.
                                                wxPayBuilder.setAppId(appid)
                                                        .setPartnerId(partnerid)
                                                        .setPrepayId(prepayid)
                                                        .setPackageValue(packageStr)
                                                        .setNonceStr(noncestr)
                                                        .setTimeStamp(timestamp)
                                                        .setSign(sign)
                                                        .build()
                                                        .toWXPayNotSign(getActivity(), appid);
                                                // Static fields are set before handleIntent so that
                                                // the activity can read the trade number and appid
                                                // while handling the result.
                                                WXPayEntryActivity.orderInfo = outTradeNo;
                                                WXPayEntryActivity.appid = appid;
                                                ((WXPayEntryActivity) getActivity()).handleIntent();
                                            }

                                        }
                                    });
                        } else if (payMold == 4) {
                            String authorization = getBearer() + getCurrentToken();
                            PaySucceedFragment.price = cashpledge;
                            PayServer.Factory.create().orderPayContinueWx(authorization, orderId, "wxpay")
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Observer<WxPay>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            btnPay.setEnabled(true);
                                            Toast.makeText(getActivity(), "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onNext(WxPay wxPay) {
                                            if (wxPay.getCode().equals("200")) {
                                                WxPay.DataBeanX.DataBean dataBean = wxPay.getData().getData();
                                                String appid = dataBean.getAppid();
                                                api = WXAPIFactory.createWXAPI(getActivity(),
                                                        appid, true);

                                                String outTradeNo = wxPay.getData().getOutTradeNo();
                                                String partnerid = dataBean.getPartnerid();
                                                String prepayid = dataBean.getPrepayid();
                                                String noncestr = dataBean.getNoncestr();
                                                String timestamp = dataBean.getTimestamp();
                                                String sign = dataBean.getSign();
                                                String packageStr = dataBean.getPackageStr();

                                                WXPayUtils.WXPayBuilder wxPayBuilder = new WXPayUtils.WXPayBuilder();

                                                wxPayBuilder.setAppId(appid)
                                                        .setPartnerId(partnerid)
                                                        .setPrepayId(prepayid)
                                                        .setPackageValue(packageStr)
                                                        .setNonceStr(noncestr)
                                                        .setTimeStamp(timestamp)
                                                        .setSign(sign)
                                                        .build()
                                                        .toWXPayNotSign(getActivity(), appid);
                                                WXPayEntryActivity.orderInfo = outTradeNo;
                                                WXPayEntryActivity.appid = appid;
                                                ((WXPayEntryActivity) getActivity()).handleIntent();
                                            }
                                        }
                                    });
                        } else if (payMold == 5) {
                            PayRequestData payRequestData = new PayRequestData();
                            payRequestData.setPayType("wxpay");
                            payRequestData.setOrderId(orderId);
                            String authorization = getBearer() + getCurrentToken();
                            PaySucceedFragment.price = cashpledge;
                            PayServer.Factory.create().buyNowWx(authorization, payRequestData)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Observer<WxPay>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            btnPay.setEnabled(true);
                                            Toast.makeText(getActivity(), "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onNext(WxPay wxPay) {
                                            if (wxPay.getCode().equals("200")) {
                                                WxPay.DataBeanX.DataBean dataBean = wxPay.getData().getData();
                                                String appid = dataBean.getAppid();
                                                api = WXAPIFactory.createWXAPI(getActivity(),
                                                        appid, true);

                                                String outTradeNo = wxPay.getData().getOutTradeNo();
                                                String partnerid = dataBean.getPartnerid();
                                                String prepayid = dataBean.getPrepayid();
                                                String noncestr = dataBean.getNoncestr();
                                                String timestamp = dataBean.getTimestamp();
                                                String sign = dataBean.getSign();
                                                String packageStr = dataBean.getPackageStr();

                                                WXPayUtils.WXPayBuilder wxPayBuilder = new WXPayUtils.WXPayBuilder();

                                                wxPayBuilder.setAppId(appid)
                                                        .setPartnerId(partnerid)
                                                        .setPrepayId(prepayid)
                                                        .setPackageValue(packageStr)
                                                        .setNonceStr(noncestr)
                                                        .setTimeStamp(timestamp)
                                                        .setSign(sign)
                                                        .build()
                                                        .toWXPayNotSign(getActivity(), appid);
                                                WXPayEntryActivity.orderInfo = outTradeNo;
                                                WXPayEntryActivity.appid = appid;
                                                ((WXPayEntryActivity) getActivity()).handleIntent();
                                            }
                                        }
                                    });
                        } else if (payMold == 2) {
                            PayRequestData payRequestData = new PayRequestData();
                            payRequestData.setPayType("wxpay");
                            payRequestData.setOrderId(orderId);
                            payRequestData.setUserGoodsId(userGoodsId);
                            if (!android.text.TextUtils.isEmpty(couponId)) {
                                payRequestData.setCouponId(couponId);
                            }
                            String authorization = getBearer() + getCurrentToken();
                            PaySucceedFragment.price = cashpledge;
                            PayServer.Factory.create().rentPayWx(authorization, payRequestData)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Observer<WxPay>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            btnPay.setEnabled(true);
                                            Toast.makeText(getActivity(), "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onNext(WxPay wxPay) {
                                            if (wxPay.getCode().equals("200")) {
                                                WxPay.DataBeanX.DataBean dataBean = wxPay.getData().getData();
                                                String appid = dataBean.getAppid();
                                                api = WXAPIFactory.createWXAPI(getActivity(),
                                                        appid, true);

                                                String outTradeNo = wxPay.getData().getOutTradeNo();
                                                String partnerid = dataBean.getPartnerid();
                                                String prepayid = dataBean.getPrepayid();
                                                String noncestr = dataBean.getNoncestr();
                                                String timestamp = dataBean.getTimestamp();
                                                String sign = dataBean.getSign();
                                                String packageStr = dataBean.getPackageStr();

                                                WXPayUtils.WXPayBuilder wxPayBuilder = new WXPayUtils.WXPayBuilder();

                                                wxPayBuilder.setAppId(appid)
                                                        .setPartnerId(partnerid)
                                                        .setPrepayId(prepayid)
                                                        .setPackageValue(packageStr)
                                                        .setNonceStr(noncestr)
                                                        .setTimeStamp(timestamp)
                                                        .setSign(sign)
                                                        .build()
                                                        .toWXPayNotSign(getActivity(), appid);
                                                WXPayEntryActivity.orderInfo = outTradeNo;
                                                WXPayEntryActivity.appid = appid;
                                                ((WXPayEntryActivity) getActivity()).handleIntent();
                                            }
                                        }
                                    });
                        } else {
                            // The only WeChat branch that does not assign PaySucceedFragment.price
                            // here; it relies on the assignment at the start of this case. Its
                            // reply type is WxData rather than WxPay.
                            String authorization = getBearer() + getCurrentToken();
                            PayServer.Factory.create().getPayWxData(authorization, productId, "deliver",
                                    "wxpay").observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Observer<WxData>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            btnPay.setEnabled(true);
                                            Toast.makeText(getActivity(), "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onNext(WxData wxData) {
                                            if (wxData.getCode().equals("200")) {
                                                // WxData has the same nesting as WxPay, data.data
                                                // for the pay fields and data.outTradeNo for the
                                                // trade number, so it is built into the same
                                                // request.
                                                WxData.DataBeanX.DataBean dataBean = wxData.getData().getData();

                                                String appid = dataBean.getAppid();
                                                String packageStr = dataBean.getPackageStr();

                                                WXPayUtils.WXPayBuilder wxPayBuilder = new WXPayUtils.WXPayBuilder();

                                                wxPayBuilder.setAppId(appid)
                                                        .setPartnerId(dataBean.getPartnerid())
                                                        .setPrepayId(dataBean.getPrepayid())
                                                        .setPackageValue(packageStr)
                                                        .setNonceStr(dataBean.getNoncestr())
                                                        .setTimeStamp(dataBean.getTimestamp())
                                                        .setSign(dataBean.getSign())
                                                        .build()
                                                        .toWXPayNotSign(getActivity(), appid);
                                                WXPayEntryActivity.orderInfo = wxData.getData().getOutTradeNo();
                                                WXPayEntryActivity.appid = appid;
                                                ((WXPayEntryActivity) getActivity()).handleIntent();
                                            }
                                        }
                                    });
                        }

                        break;
                    // type is only ever 0 or 1 through onClick, so this prompt shows only if type
                    // is set to -1 somewhere else.
                    case -1:
                        Toast.makeText(getActivity(), "请选择支付方式", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that constructs the fragment. Messages run in order on that thread: code 0 starts the
     * payment, and code 2 reads its result.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // PayTask.payV2 blocks until the user finishes in the Alipay flow, so it runs
                    // on a new thread. Its result map comes back through mhandler because the
                    // success event and the fields must be handled on the handler's thread.
                    thread = new Thread(new Runnable() {
                        public void run() {
                            // getActivity() is read on the worker thread; it returns the host only
                            // while the fragment is still attached.
                            PayTask alipay = new PayTask(getActivity());
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Log.i("msp", result.toString());

                            // The local msg hides the handler parameter of the same name; this one
                            // carries the result map with code SDK_AUTH_FLAG.
                            Message msg = new Message();
                            msg.what = SDK_AUTH_FLAG;
                            msg.obj = result;
                            mhandler.sendMessage(msg);
                        }
                    });
                    thread.start();
                    break;
                // Starts a thread with an empty body, and only when no payment thread has been
                // created yet.
                case SDK_PAY_FLAG: {
                    if (thread == null) {
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        thread.start();
                    }
                    break;
                }
                case SDK_AUTH_FLAG:
                    // Wraps the raw map returned by payV2 so its status and result can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.toString();

                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultStatus = payResult.getResultStatus();
                    text = payResult.getResult();
                    Log.w("lxl", "支付返回>>>" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if ("9000".equals(resultStatus)) {
                        // Subscribers receive payMold, so they can tell which kind of charge
                        // succeeded.
                        EventBus.getDefault().post(new PaySuccessEvent(payMold, "true"));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only delegates to the superclass; no context is stored.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 微信支付
     */
    private void wxPay() {
        // Requests WeChat pay fields for a deposit by productId through the base class helper, and
        // parses the raw response with fastjson into WxPay. The pay button's listener does not
        // call this method.
        senGetAuthorization("https://api.service.example/xy/api/order/order/cashpledge/" +
                productId + "/wxpay", new CacheCallback() {
            @Override
            public void onSuccess(String response) {
                WxPay wxPay = JSON.parseObject(response, WxPay.class);
                // Like the button branches, any code other than "200" is ignored, and onFail is
                // empty, so failures show nothing.
                if (wxPay.getCode().equals("200")) {
                    WxPay.DataBeanX.DataBean dataBean = wxPay.getData().getData();
                    String appid = dataBean.getAppid();
                    api = WXAPIFactory.createWXAPI(getActivity(),
                            appid, true);

                    String outTradeNo = wxPay.getData().getOutTradeNo();
                    String partnerid = dataBean.getPartnerid();
                    String prepayid = dataBean.getPrepayid();
                    String noncestr = dataBean.getNoncestr();
                    String timestamp = dataBean.getTimestamp();
                    String sign = dataBean.getSign();
                    String packageStr = dataBean.getPackageStr();

                    WXPayUtils.WXPayBuilder wxPayBuilder = new WXPayUtils.WXPayBuilder();

                    wxPayBuilder.setAppId(appid)
                            .setPartnerId(partnerid)
                            .setPrepayId(prepayid)
                            .setPackageValue(packageStr)
                            .setNonceStr(noncestr)
                            .setTimeStamp(timestamp)
                            .setSign(sign)
                            .build()
                            .toWXPayNotSign(getActivity(), appid);
                    // The same hand-off to WXPayEntryActivity as in the button branches, so the
                    // host must be that activity.
                    WXPayEntryActivity.orderInfo = outTradeNo;
                    WXPayEntryActivity.appid = appid;
                    ((WXPayEntryActivity) getActivity()).handleIntent();
                }
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    /**
     * Keeps exactly one method ticked: each row ticks its own box and clears the other, then
     * records the choice in type for the pay button to read.
     */
    @Override
    public void onClick(View v) {
        // Taps from views other than the two rows change nothing.
        switch (v.getId()) {
            case R.id.lin_ali_pay:
                cbAliPpy.setChecked(true);
                cbWeChat.setChecked(false);
                type = ALI_PAY;
                break;
            case R.id.lin_weixin:
                cbAliPpy.setChecked(false);
                cbWeChat.setChecked(true);
                type = WXPAY;
                break;
        }
    }

}
