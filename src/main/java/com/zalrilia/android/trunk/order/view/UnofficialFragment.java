/*
 * Confirmation screen for an order delivered by carrier. It renders the receiver address, the
 * product, the deposit, the shipping fee and the estimated delivery day from static fields that
 * callers must set before the view is created. It then asks the server whether the deposit for
 * `productId` is paid. On an unpaid deposit, confirming starts `WXPayEntryActivity`. Otherwise
 * confirming posts a new order and opens `OrderDetailsActivity`. Data moves between these screens
 * through their public static fields, so the assignment order matters.
 */
package com.zalrilia.android.trunk.order.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseV4Fragment;
import com.zalrilia.android.trunk.base.CacheCallback;
import com.zalrilia.android.trunk.data.AddressData;
import com.zalrilia.android.trunk.data.CashPledge;
import com.zalrilia.android.trunk.data.DeliveryData;
import com.zalrilia.android.trunk.data.OrderData;
import com.zalrilia.android.trunk.data.OrderOkCode;
import com.zalrilia.android.trunk.data.ProductDetailsData;
import com.zalrilia.android.trunk.pay.PaySucceedFragment;
import com.zalrilia.android.trunk.wxapi.WXPayEntryActivity;

import org.xutils.http.RequestParams;

public class UnofficialFragment extends BaseV4Fragment {

    /**
     * Bundle key under which `newInstance` stores the product id for `onCreate` to read back.
     */
    private static String PRODUCTID = "productId";
    /**
     * `addData`, `expressFee`, `xzData` and `deliveryData` are dereferenced in `initUI` without
     * null checks. They must be assigned before `onViewCreated` runs.
     */
    public static AddressData.Datas addData;
    public static String productId;
    public static String uuid;
    public static String expressFee;
    public static DeliveryData deliveryData;

    public static ProductDetailsData.DataBean xzData;


    private TextView tvMode;

    private RelativeLayout linMyAddr;
    private TextView tvReceiver;
    private TextView tvPhone;
    private TextView tvAddress;
    private ImageView icon;
    private TextView tvNameN;

    private TextView tvCashPledge;
    private Button btnSelectTime;

    private Button btnConfirm;

    private TextView tvExpressFee;
    private TextView tvPriceBottom0;
    private TextView tvPriceBottom1;

    private int clasePrice;
    private TextView tvYf;
    private TextView btnPay;


    /**
     * The product id travels in the fragment arguments, and `onCreate` copies it into the static
     * `productId`.
     */
    public static UnofficialFragment newInstance(String productId) {
        UnofficialFragment fragment = new UnofficialFragment();
        Bundle args = new Bundle();
        args.putString(PRODUCTID, productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            productId = getArguments().getString(PRODUCTID);
            // Copies whatever `addData` holds at this moment. The confirm handler copies it again
            // just before payment.
            PaySucceedFragment.addData = addData;
            WXPayEntryActivity.productId = productId;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_unofficial, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        tvMode = (TextView) view.findViewById(R.id.tv_mode);
        tvReceiver = (TextView) view.findViewById(R.id.tv_receiver);
        tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
        linMyAddr = (RelativeLayout) view.findViewById(R.id.lin_my_addr);
        tvNameN = (TextView) view.findViewById(R.id.tv_name_n);
        tvCashPledge = (TextView) view.findViewById(R.id.tv_cash_pledge);
        btnSelectTime = (Button) view.findViewById(R.id.btn_select_time);
        btnPay = (TextView) view.findViewById(R.id.btn_pay);
        btnConfirm = (Button) view.findViewById(R.id.btn_confirm1);
        tvExpressFee = (TextView) view.findViewById(R.id.tv_express_fee1);
        tvYf = (TextView) view.findViewById(R.id.tv_yf);
        icon = (ImageView) view.findViewById(R.id.image_icon);
        tvPriceBottom0 = (TextView) view.findViewById(R.id.tv_price_bottom0);
        tvPriceBottom1 = (TextView) view.findViewById(R.id.tv_price_bottom1);

        // `initUI` also calls `initEvent`, so the address listener is set twice.
        // `setOnClickListener` replaces the earlier one, leaving one active.
        initUI();
        initEvent();
        // The confirm button has no listener until this request succeeds with code "200", so taps
        // before then do nothing.
        onCashPledge();
        super.onViewCreated(view, savedInstanceState);
    }

    private void initEvent() {
        linMyAddr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), AddrTestActivity.class);
                // The activity, not the fragment, starts the picker. The 1002 result is therefore
                // delivered to the host activity's `onActivityResult`.
                i.putExtra("type", String.valueOf(1));

                getActivity().startActivityForResult(i, 1002);

            }
        });
    }

    private void initUI() {
        tvYf.setText(getContext().getResources().getString(R.string.rmb)+expressFee);
        String weight = xzData.getWeight();
        // `expressFee` must be a numeric string, or `Double.valueOf` throws before any other field
        // is filled.
        double fee = Double.valueOf(expressFee);
        // The cast truncates toward zero. For example, a fee of 12.5 gives `whole` 12 and
        // `fraction` 0.5, shown as "12" and ".5".
        int whole = (int) fee;
        // Round the fractional part to cents so floating-point noise is not shown
        double fraction = Math.round((fee - whole) * 100) / 100.0;
        tvPriceBottom0.setText(String.valueOf(whole));
        // This strips the leading "0." from fraction. For example, 0.5 displays as ".5" and 0.05 as
        // ".05". When the fraction rounds to 0.0, the result is ".0".
        tvPriceBottom1.setText("." + String.valueOf(fraction).substring(2, String.valueOf(fraction).length()));
        tvExpressFee.setText("总重:  " + weight);
        tvMode.setText("快递配送");

        // The address parts are concatenated with no separators, in order: province, city, area,
        // village.
        String address = addData.getProvince() + addData.getCity() + addData.getArea() + addData.getVillage();
        String receiver = addData.getReceiver();
        tvReceiver.setText(receiver);
        tvAddress.setText(address);
        tvPhone.setText(addData.getPhone());

        Glide.with(this).load(xzData.getAvator().getUrl()).into(icon);
        tvNameN.setText(xzData.getTitle());
        tvCashPledge.setText(getContext().getString(R.string.rmb) + xzData.getCashpledge());
        // The estimated delivery day from `deliveryData` becomes the button's label.
        btnSelectTime.setText(deliveryData.getData().getEstimatedDeliveryDay());
        initEvent();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    private void onCashPledge() {
        // The product id is appended as the last path segment of the deposit-status URL.
        String url = "https://shop-api.example/xy/api/order/order/cashpledge/" + productId;
        senGetAuthorization(url, new CacheCallback() {
            @Override
            public void onSuccess(String s) {
                CashPledge cashPledge = JSON.parseObject(s, CashPledge.class);
                // `code` is compared as the string "200". Any other code, or a failure, leaves the
                // confirm button without a listener.
                if (cashPledge.getCode().equals("200")) {
                    // 1: deposit not paid yet, confirming leads to payment first
                    if (cashPledge.getData()==1){
                        clasePrice =1;
                        btnPay.setText("未支付");
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Static fields of the pay activity and `PaySucceedFragment` are
                                // filled before `WXPayEntryActivity` starts, so they hold this
                                // order's deposit, address and product.
                                WXPayEntryActivity.payMold = 0;
                                WXPayEntryActivity.cashpledge = xzData.getCashpledge();
                                PaySucceedFragment.addData = addData;
                                PaySucceedFragment.productId = productId;
                                startActivity(new Intent(getActivity(), WXPayEntryActivity.class));
                                // Finishing the host activity removes this screen from the back
                                // stack once payment starts.
                                getActivity().finish();
                            }
                        });
                    }else{
                        // Any data value other than 1 takes this branch and lets confirm place the
                        // order directly.
                        btnPay.setText("已支付");
                        btnConfirm .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                placeAnOrder();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(String s) {

            }
        });

    }

    private void placeAnOrder() {
        RequestParams requestParams = new RequestParams();
        OrderData orderData = new OrderData();
        // The request body is the JSON form of `OrderData`, holding the address uuid, the user id
        // from the same address record, and the product id.
        orderData.setAddressId(addData.getUuid());
        orderData.setUserId(addData.getUserId());
        orderData.setProductId(productId);
        requestParams.setBodyContent(JSON.toJSONString(orderData));
        String url = "https://shop-api.example/xy/api/order/order";
        senPostAuthorization(url, requestParams, new CacheCallback() {
            @Override
            public void onSuccess(String s) {
                OrderOkCode orderOkCode = JSON.parseObject(s, OrderOkCode.class);
                if (orderOkCode.getCode().equals("200")) {
                    // The new order's uuid is passed through a static field, which
                    // `OrderDetailsActivity` must read when it starts.
                    OrderDetailsActivity.uuid = orderOkCode.getData();
                    startActivity(new Intent(getActivity(), OrderDetailsActivity.class));
                    getActivity().finish();
                }
            }

            @Override
            public void onFail(String s) {

            }
        });
    }


}
