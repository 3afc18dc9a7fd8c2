/*
 * Takes payment for a rental order through Alipay or WeChat Pay, with the amount and the kind of
 * charge (deposit, freight, rent or damage fee) set by the arguments given to newInstance.
 * onViewCreated binds the views, makes the two pay rows act as an exclusive selector that sets
 * type, and wires the pay button. Pressing the button asks the server for a payment order that
 * matches type and payMold. For Alipay, the returned order string is stored in orderInfo and
 * passed through mhandler to a worker thread running the Alipay SDK; that result is posted back,
 * reported to the server, and on success opens PaySucceedActivity. WeChat replies instead go
 * through WXPayUtils and the host entry activity's handleIntent.
 */
package com.zalrilia.android.trunk.pay;

import android.content.Context;
import android.content.Intent;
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
import com.zalrilia.android.trunk.data.Alipay;
import com.zalrilia.android.trunk.data.OrderListData;
import com.zalrilia.android.trunk.data.PayData;
import com.zalrilia.android.trunk.data.PaySuccessData;
import com.zalrilia.android.trunk.data.WxPay;
import com.zalrilia.android.trunk.utils.TextUtils;
import com.zalrilia.android.trunk.utils.WXPayUtils;
import com.zalrilia.android.trunk.wxapi.WXPayEntryActivity;
import com.zalrilia.android.trunk.wxapi.WXPayEntryActivityV2;

import java.util.Map;

import org.xutils.http.RequestParams;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayFragmentV2 extends BaseV4Fragment implements View.OnClickListener {
    /**
     * Bundle keys shared by newInstance and onCreate; CASHPLEDGE below is the key for the amount.
     */
    public static final String PRODUCTID = "productId";
    public static final String PAY_MODEL = "payModel";
    private CheckBox cbAliPpy;
    private CheckBox cbWeChat;
    private LinearLayout liAliPay;
    private LinearLayout linWeixin;
    private TextView tvPrice;
    private TextView tvPriceType;
    private double cashpledge;
    private Button btnPay;
    /**
     * Static, so the value read in onCreate is shared by every instance and outlives this
     * fragment. Both initUI and the pay button branch on it, and any value other than 0, 1 or 2
     * gets the damage-fee labels.
     */
    public static int payMold;  //保证金 0   运费 1 租金 2  租内损坏 3
    private TextView tvYj;
    private String productId;
    /**
     * Alipay order string returned by the server. It must be set before message 0 reaches
     * mhandler, because the worker thread passes it to PayTask.payV2.
     */
    private String orderInfo;
    /**
     * Trade number from the same response, kept until the Alipay result comes back so the result
     * report can name the trade.
     */
    private String outTradeNo;
    private String string;
    /**
     * These values serve both as the selected pay method held in type and as message codes for
     * mhandler, so sending 0 starts the Alipay flow.
     */
    private final int ALI_PAY = 0;
    private final int WXPAY = 1;
    private final int B_PAY = 2;
    private final int WX_SEND = 3;
    /**
     * Starts on Alipay, matching the checkbox that initUI checks.
     */
    private int type = ALI_PAY;
    private IWXAPI api;
    public static OrderListData.DataBean.ContentBean contentBean;
    private Thread thread;
    private static final String CASHPLEDGE = "cashpledge";
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Message code under which the worker thread returns the Alipay result map.
     */
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Created without a Looper argument, so it handles messages on the thread that constructs the
     * fragment; the Toast, the network report and the activity start below run there.
     */
    private Handler mhandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ALI_PAY:

                    // PayTask.payV2 blocks until the user finishes in the Alipay SDK, so it runs
                    // on a new thread and the result comes back through the handler instead of
                    // touching the UI here. Each message 0 creates a new thread.
                    thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(getActivity());
                            // 调用支付接口，获取支付结果
                            Map<String, String> result = alipay.payV2(orderInfo, true);

                            Log.i("msp", result.toString());

                            // Sends the raw result map back to the handler's thread under
                            // SDK_AUTH_FLAG.
                            Message msg = new Message();
                            msg.what = SDK_AUTH_FLAG;
                            msg.obj = result;
                            mhandler.sendMessage(msg);
                        }
                    });
                    thread.start();

                    break;
                case WXPAY:

                    if (thread == null) {

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        thread.start();

                    }

                    break;
                case SDK_AUTH_FLAG:
                    // Reports the SDK result string and the stored outTradeNo to the server, which
                    // decides whether the payment counts; couponId is sent empty.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    RequestParams params = new RequestParams();
                    params.addQueryStringParameter("paytype", "alipay");
                    params.addQueryStringParameter("message", payResult.getResult());
                    params.addQueryStringParameter("outTradeNo", outTradeNo);
                    params.addQueryStringParameter("couponId", "");
                    senPostAuthorization("https://api.rental.example/xy/api/order/order/result", params, new CacheCallback() {
                        @Override
                        public void onSuccess(String result) {

                            PaySuccessData paySuccessData = JSON.parseObject(result, PaySuccessData.class);
                            // Only code "200" leads to the success page; any other code leaves the
                            // user on this page.
                            if (paySuccessData.getCode().equals("200")) {

                                // The amount goes into PaySucceedFragment's static price before
                                // the activity starts, and the host activity is then finished so
                                // going back does not return to the pay page.
                                PaySucceedFragment.price = cashpledge;
                                Intent intent = new Intent(getActivity(), PaySucceedActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            }

                        }

                        @Override
                        public void onFail(String message) {
                            // Shows a "network error, try again later" toast; the user stays on
                            // the pay page.
                            Toast.makeText(getActivity(), "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
                default:

                    break;
            }
        }
    };


    public PayFragmentV2() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment PayFragmentV2.
     */
    public static PayFragmentV2 newInstance(String productId, int payMold, double cashpledge) {
        PayFragmentV2 fragment = new PayFragmentV2();
        Bundle args = new Bundle();
        // Passing the values in a Bundle lets them survive the system recreating the fragment;
        // onCreate reads them back under the same keys.
        args.putString(PRODUCTID, productId);
        args.putInt(PAY_MODEL, payMold);
        args.putDouble(CASHPLEDGE, cashpledge);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, productId stays null and cashpledge stays 0.0, while payMold keeps
        // whatever a previous instance left in the static field.
        if (getArguments() != null) {
            productId = getArguments().getString(PRODUCTID);
            payMold = getArguments().getInt(PAY_MODEL);
            cashpledge = getArguments().getDouble(CASHPLEDGE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_pay, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The views are looked up here, and initEvent and initUI run only afterwards, because both
        // of them use these fields.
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

    private void initEvent() {
        liAliPay.setOnClickListener(this);
        linWeixin.setOnClickListener(this);
        // Disabling the checkboxes stops them being toggled directly. Their state changes only
        // through onClick on the rows, which keeps exactly one of them checked and updates type.
        cbAliPpy.setEnabled(false);
        cbWeChat.setEnabled(false);
    }

    private void initUI() {
        // Shows the amount passed in; the labels and button text below depend on payMold. For
        // example, payMold 1 gives "运费金额" (freight amount) and "支付运费" (pay freight), with the
        // deposit note cleared.
        tvPrice.setText(TextUtils.keepTwo(cashpledge));
        cbAliPpy.setChecked(true);


        if (payMold == 0) {  //充值保证金
            // Only the deposit case shows the note that the deposit can be returned the way it was
            // paid.
            tvYj.setText("押金可按原路返回");
            tvPriceType.setText("押金金额");
            btnPay.setText("充值押金");

        } else if (payMold == 1) {  //运费
            tvPriceType.setText("运费金额");
            tvYj.setText("");
            btnPay.setText("支付运费");

        } else if (payMold == 2) {  //租金
            tvYj.setText("");
            tvPriceType.setText("租金金额");
            btnPay.setText("支付租金");
        } else {  //租内损坏
            tvYj.setText("");
            tvPriceType.setText("破损维修费金额");
            btnPay.setText("支付破损维修费");
        }

        // The pay button gets its listener only here, after the labels are set.
        setPayPattern();

    }

    private void setPayPattern() {
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Branches first on the chosen method and then on payMold. Value 0 uses the
                // deposit endpoint with productId; 2 posts a rental payment body with the order
                // and coupon taken from WXPayEntryActivity's static fields; any other value pays
                // for productId as a "deliver" order.
                switch (type) {
                    case ALI_PAY:

                        if (payMold == 0) {  //充值押金
                            // GET with productId in the path; the reply is parsed as Alipay JSON.
                            String url = "https://api.rental.example/xy/api/order/order/cashpledge/" + productId + "/alipay";


                            senGetAuthorization(url, new CacheCallback() {
                                @Override
                                public void onSuccess(String result) {
                                    Alipay alipay = JSON.parseObject(result, Alipay.class);
                                    // Only code "200" continues. orderInfo and outTradeNo are
                                    // stored before the handler message, so the worker thread and
                                    // the later result report both see them.
                                    if (alipay.getCode().equals("200")) {
                                        orderInfo = alipay.getData().getData();
                                        outTradeNo = alipay.getData().getOutTradeNo();


                                        mhandler.sendEmptyMessage(0);

                                    }

                                }

                                @Override
                                public void onFail(String message) {

                                }
                            });


                        } else if (payMold == 2) { //支付租金
                            PayForRentalsData data = new PayForRentalsData();
                            data.setPaytype("alipay");
                            String couponId = WXPayEntryActivity.selectedCouponId;
                            // A null or empty coupon id leaves couponId unset on the request body.
                            if (couponId != null && !couponId.equals("")) {
                                data.setCouponId(couponId);
                            }
                            data.setOrderId(WXPayEntryActivity.orderId);

                            // Authorization header value: the bearer prefix from the base class
                            // joined with the current token.
                            String bearer = getBearer() + getCurrentToken();

                            // The price is recorded for the success page before the request goes
                            // out.
                            PaySucceedFragment.price = cashpledge;
                            // subscribeOn(Schedulers.io()) runs the request off the main thread,
                            // and observeOn(AndroidSchedulers.mainThread()) brings onNext back to
                            // it, where the fields are set and the handler message is sent.
                            PayServer.Factory.create().getAliPayRentalsData(bearer, data)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Observer<PayData>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(PayData payData) {
                                            // Same hand-off as the deposit case: first the order
                                            // string and trade number, then message 0 to start the
                                            // SDK.
                                            if (payData.getCode().equals("200")) {
                                                orderInfo = payData.getData().getData();
                                                outTradeNo = payData.getData().getOutTradeNo();


                                                mhandler.sendEmptyMessage(0);
                                            }
                                        }
                                    });
                        } else {

                            String bearer = getBearer() + getCurrentToken();

                            PaySucceedFragment.price = cashpledge;
                            // productId is sent as the orderId path segment, with order type
                            // "deliver" and pay type "alipay".
                            PayServer.Factory.create().getPayData(bearer, productId, "deliver", "alipay")
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Observer<PayData>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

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
                    case WXPAY:
                        // The price is recorded before any WeChat request, whichever payMold
                        // branch follows.
                        PaySucceedFragment.price = cashpledge;
                        if (payMold == 0) {
                            wxPay();
                        } else if (payMold == 2) {
                            PayForRentalsData data = new PayForRentalsData();
                            data.setPaytype("wxpay");
                            String couponId = WXPayEntryActivity.selectedCouponId;
                            if (couponId != null && !couponId.equals("")) {
                                data.setCouponId(couponId);
                            }
                            data.setOrderId(WXPayEntryActivity.orderId);

                            String bearer = getBearer() + getCurrentToken();

                            PaySucceedFragment.price = cashpledge;
                            // Posts to the same path as getAliPayRentalsData, but the reply is
                            // read as WxData.
                            PayServer.Factory.create().getWxPayRentalsData(bearer, data)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Observer<WxData>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(WxData wxData) {

                                            // On code "200", the signed fields from the server go
                                            // to WXPayUtils to open WeChat Pay, and the trade
                                            // number and app id are then stored in
                                            // WXPayEntryActivity's static fields.
                                            if (wxData.getCode().equals("200")) {

                                                WxData.DataBeanX.DataBean data = wxData.getData().getData();


                                                String appId = data.getAppid();

                                                String packages = data.getPackageStr();
                                                new WXPayUtils.WXPayBuilder().setAppId(appId)
                                                        .setPartnerId(data.getPartnerid())
                                                        .setPrepayId(data.getPrepayid())
                                                        .setPackageValue(packages)
                                                        .setNonceStr(data.getNoncestr())
                                                        .setTimeStamp(data.getTimestamp())
                                                        .setSign(data.getSign())
                                                        .build().toWXPayNotSign(getActivity(), appId);


                                                // The cast that follows requires the host activity
                                                // to be a WXPayEntryActivity; any other host throws
                                                // ClassCastException.
                                                WXPayEntryActivity.orderInfo = wxData.getData().getOutTradeNo();
                                                WXPayEntryActivity.appid = appId;

                                                ((WXPayEntryActivity) getActivity()).handleIntent();


                                            }
                                        }
                                    });


                        } else {


                            String bearer = getBearer() + getCurrentToken();
                            // Same "deliver" request as in the Alipay branch, but with pay type
                            // "wxpay" and a WxData reply.
                            PayServer.Factory.create().getPayWxData(bearer, productId, "deliver", "wxpay")
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Observer<WxData>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(WxData wxData) {

                                            if (wxData.getCode().equals("200")) {

                                                WxData.DataBeanX.DataBean data = wxData.getData().getData();


                                                String appId = data.getAppid();

                                                String packages = data.getPackageStr();
                                                new WXPayUtils.WXPayBuilder().setAppId(appId)
                                                        .setPartnerId(data.getPartnerid())
                                                        .setPrepayId(data.getPrepayid())
                                                        .setPackageValue(packages)
                                                        .setNonceStr(data.getNoncestr())
                                                        .setTimeStamp(data.getTimestamp())
                                                        .setSign(data.getSign())
                                                        .build().toWXPayNotSign(getActivity(), appId);


                                                // Here too the host must be a WXPayEntryActivity,
                                                // unlike wxPay(), which casts to
                                                // WXPayEntryActivityV2.
                                                WXPayEntryActivity.orderInfo = wxData.getData().getOutTradeNo();
                                                WXPayEntryActivity.appid = appId;

                                                ((WXPayEntryActivity) getActivity()).handleIntent();


                                            }
                                        }
                                    });
                        }


                        break;
                    case B_PAY:


                        break;
                    case -1:
                        // Shows "请选择支付方式" (choose a payment method) when type is -1.
                        Toast.makeText(getActivity(), "请选择支付方式", Toast.LENGTH_SHORT).show();
                        break;
                }

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Deposit payment by WeChat. It GETs the signed order for productId, builds the WeChat request
     * with WXPayUtils, stores the trade number and app id in WXPayEntryActivityV2's static fields,
     * then calls handleIntent on the host. The host must be a WXPayEntryActivityV2, or the cast
     * throws.
     */
    private void wxPay() {
        String url = "https://api.rental.example/xy/api/order/order/cashpledge/" + productId + "/wxpay";


        senGetAuthorization(url, new CacheCallback() {
            @Override
            public void onSuccess(String result) {
                WxPay wxPay = JSON.parseObject(result, WxPay.class);
                if (wxPay.getCode().equals("200")) {
                    WxPay.DataBeanX.DataBean data = wxPay.getData().getData();

                    String appId = data.getAppid();
                    // The third argument true asks the WeChat SDK to check the app signature; the
                    // created API object is kept in api.
                    api = WXAPIFactory.createWXAPI(getActivity(), appId, true);

                    // This local outTradeNo shadows the field, so this flow leaves the stored
                    // Alipay trade number untouched.
                    String outTradeNo = wxPay.getData().getOutTradeNo();
                    String partnerid = data.getPartnerid();
                    String prepayid = data.getPrepayid();
                    String noncestr = data.getNoncestr();
                    String timestamp = data.getTimestamp();
                    String sign = data.getSign();
                    String packages = data.getPackageStr();
                    new WXPayUtils.WXPayBuilder().setAppId(appId)
                            .setPartnerId(partnerid)
                            .setPrepayId(prepayid)
                            .setPackageValue(packages)
                            .setNonceStr(noncestr)
                            .setTimeStamp(timestamp)
                            .setSign(sign)
                            .build().toWXPayNotSign(getActivity(), appId);


                    WXPayEntryActivityV2.orderInfo = outTradeNo;
                    WXPayEntryActivityV2.appid = appId;

                    ((WXPayEntryActivityV2) getActivity()).handleIntent();
                }
            }

            @Override
            public void onFail(String message) {

            }


        });
    }

    @Override
    public void onClick(View view) {
        // The row ids select the method; any other view id leaves type unchanged.
        switch (view.getId()) {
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
