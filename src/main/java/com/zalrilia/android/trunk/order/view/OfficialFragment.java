/*
 * Shows the official-delivery order step for one product. On each resume it fills the receiver,
 * address and product card from static fields set elsewhere, then asks the server whether the cash
 * pledge for productId is paid. The reply decides what the confirm button does: it either hands
 * the pledge amount, address and productId to the payment screens through their static fields and
 * opens PayActivity, or it posts the order. The time picker and the address row supply the
 * delivery slot and address for the order body. productId, addData and xzData are static, so every
 * instance shares them, and they must be set before onResume runs.
 */
package com.zalrilia.android.trunk.order.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseV4Fragment;
import com.zalrilia.android.trunk.base.CacheCallback;
import com.zalrilia.android.trunk.data.AddressData;
import com.zalrilia.android.trunk.data.CashPledge;
import com.zalrilia.android.trunk.data.OrderData;
import com.zalrilia.android.trunk.data.OrderOkCode;
import com.zalrilia.android.trunk.data.ProductDetailsData;
import com.zalrilia.android.trunk.data.SelectDateBean;
import com.zalrilia.android.trunk.pay.PayActivity;
import com.zalrilia.android.trunk.pay.PaySucceedFragment;
import com.zalrilia.android.trunk.widget.SelectTimePopupWindow;
import com.zalrilia.android.trunk.wxapi.WXPayEntryActivity;

import org.xutils.http.RequestParams;

/**
 * 官方配送的Fragment
 */
public class OfficialFragment extends BaseV4Fragment implements View.OnClickListener {

    /**
     * Holds "am" or "pm" from the time picker. It stays null until a half-day is picked and is
     * sent as-is in the order body.
     */
    private String deliveryTimeAt;//上下午
    private String deliveryTime;//配送时间
    private TextView tvMode;
    private TextView tvDiscount;
    private Button btnConfirm;
    private Button btnPAy;
    private LinearLayout llContent;
    /**
     * Bundle key that newInstance writes and onCreate reads back.
     */
    private static String PRODUCTID = "productId";

    /**
     * Static, so each new instance's onCreate overwrites the value that every instance and the
     * pledge request use.
     */
    public static String productId;
    private SelectTimePopupWindow selectTimePopupWindow;
    private Button btnSelectTime;
    /**
     * Static and assigned by newInstance, so the most recent call's view replaces any earlier one
     * for all instances.
     */
    private static View view;
    public static AddressData.Datas datas;
    /**
     * Address shown on screen and used for the order's addressId and userId. onResume reads it
     * without a null check, so it must be set before this fragment resumes.
     */
    public static AddressData.Datas addData;
    private RelativeLayout linMyAddr;

    private TextView tvReceiver;
    private TextView tvPhone;
    private TextView tvAddress;
    private ImageView ivicon;
    private TextView tvCashPledge;
    private TextView tvNameN;

    /**
     * Product whose image, title and cash pledge are shown. Like addData, it is dereferenced in
     * onResume and again when confirming payment.
     */
    public static ProductDetailsData.DataBean xzData;

    private int clasePrice;
    private TextView tvSelectTime;
    public static String areaId;
    public static String uuid;

    /**
     * Puts productId in the arguments so onCreate can read it back, and stores xzView in the
     * static view field.
     */
    public static OfficialFragment newInstance(String productId, View xzView) {
        OfficialFragment officialFragment = new OfficialFragment();
        OfficialFragment.view = xzView;
        Bundle bundle = new Bundle();
        bundle.putString(PRODUCTID, productId);
        officialFragment.setArguments(bundle);
        return officialFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments exist only when the fragment is built through newInstance. PaySucceedFragment
        // gets whatever addData holds at this moment, and it is assigned again when payment is
        // confirmed.
        if (getArguments() != null) {
            productId = getArguments().getString(PRODUCTID);
            WXPayEntryActivity.productId = productId;
            PaySucceedFragment.addData = addData;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This local view shadows the static field, and only the inflated layout is returned.
        View view = inflater.inflate(R.layout.fragment_official, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        tvMode = (TextView) view.findViewById(R.id.tv_mode);
        btnPAy = (Button) view.findViewById(R.id.btn_pay);
        // Bound to the same id as tvCashPledge below, so both fields refer to one TextView.
        tvDiscount = (TextView) view.findViewById(R.id.tv_cash_pledge);
        btnConfirm = (Button) view.findViewById(R.id.btn_confirm0);
        // Looked up in the host activity, not in this fragment's layout.
        llContent = (LinearLayout) getActivity().findViewById(R.id.ll_content);
        btnSelectTime = (Button) view.findViewById(R.id.btn_select_time);
        linMyAddr = (RelativeLayout) view.findViewById(R.id.lin_my_addr);
        selectTimePopupWindow = new SelectTimePopupWindow(getActivity());

        tvReceiver = (TextView) view.findViewById(R.id.tv_receiver);
        tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);

        tvCashPledge = (TextView) view.findViewById(R.id.tv_cash_pledge);
        tvNameN = (TextView) view.findViewById(R.id.tv_name_n);
        ivicon = (ImageView) view.findViewById(R.id.image_icon);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        // Runs on every resume, so changes made to the static addData and xzData while another
        // screen was on top show up again.
        initUI();
        super.onResume();
    }

    private void initUI() {
        // Joins province, city, area and village with no separator. A null part appears as the
        // text "null".
        String address = addData.getProvince() + addData.getCity() + addData.getArea() + addData.getVillage();
        String receiver = addData.getReceiver();
        tvReceiver.setText(receiver);
        tvAddress.setText(address);
        tvPhone.setText(addData.getPhone());
        //图片使用Glide
        Glide.with(this).load(xzData.getAvator().getUrl()).into(ivicon);
        tvNameN.setText(xzData.getTitle());
        tvCashPledge.setText(getContext().getString(R.string.rmb) + xzData.getCashpledge());
        // This writes the same TextView as the line above, so the second text is the one
        // displayed.
        tvDiscount.setText(getActivity().getString(R.string.rmb) + String.valueOf(xzData.getCashpledge()));
        tvMode.setText("官方配送");

        // The pledge request is sent again on each resume. Until a reply with code "200" arrives,
        // this class has set no listener on the confirm button.
        onCashPledge();
        // setOnClickListener replaces any earlier listener, so calling this on every resume does
        // not stack handlers.
        initEvent();
        Log.d("onResume", addData.getPhone());
    }

    private void initEvent() {

        btnSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTimePopupWindow.setSky(3);
                selectTimePopupWindow.showAsDropDown(getActivity());
                selectTimePopupWindow.setOnTimeData(new SelectTimePopupWindow.OnTimeData() {
                    @Override
                    public void timeData(SelectDateBean selectDate, String timeDay, int data) {

                        // deliveryTime is updated for any data value. deliveryTimeAt and the
                        // button text change only for 0 (am) or 1 (pm), so any other value keeps
                        // the previous half-day.
                        deliveryTime = timeDay;
                        PaySucceedFragment.deliveryTime = deliveryTime;
                        if (data == 0) {
                            deliveryTimeAt = "am";
                            PaySucceedFragment.deliveryTimeAt = deliveryTimeAt;
                            btnSelectTime.setText(selectDate.getMonth() + selectDate.getDate() + "上午");
                        } else if (data == 1) {
                            deliveryTimeAt = "pm";
                            PaySucceedFragment.deliveryTimeAt = deliveryTimeAt;
                            btnSelectTime.setText(selectDate.getMonth() + selectDate.getDate() + "下午");
                        }


                    }
                });
            }
        });
        linMyAddr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "type" extra is the string "1". Because startActivityForResult is called on
                // the activity, the result for request code 1002 goes to the host activity's
                // onActivityResult, not this fragment's.
                Intent intent = new Intent(getActivity(), AddrTestActivity.class);
                intent.putExtra("type", String.valueOf(1));
                getActivity().startActivityForResult(intent, 1002);
            }
        });
    }

    private void onCashPledge() {
        // The endpoint takes productId as its last path segment, so onCreate must have set
        // productId first.
        senGetAuthorization("https://as.rental-api.example/xy/api/order/order/cashpledge/" + productId, new CacheCallback() {
            @Override
            public void onSuccess(String result) {
                CashPledge data = JSON.parseObject(result, CashPledge.class);
                // Any code other than "200" leaves the confirm button unchanged. Data of 1 sets
                // the unpaid label and routes confirm to payment. Any other value sets the paid
                // label and routes confirm to placing the order.
                if (data.getCode().equals("200")) {
                    if (data.getData() == 1) {
                        clasePrice = 1;
                        btnPAy.setText("未支付");
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Static fields are the hand-off to the payment screens. payMold 0
                                // and the pledge amount, plus the current address and productId
                                // for the success screen, are all set before PayActivity starts.
                                WXPayEntryActivity.payMold = 0;
                                WXPayEntryActivity.cashpledge = xzData.getCashpledge();

                                PaySucceedFragment.addData = addData;
                                PaySucceedFragment.productId = productId;

                                Intent intent = new Intent(getActivity(), PayActivity.class);
                                startActivity(intent);
                                // Finishing the host removes this order step, so going back from
                                // payment does not return here.
                                getActivity().finish();
                            }
                        });
                    } else {
                        btnPAy.setText("已支付");
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                placeAnOrder();
                            }
                        });
                    }
                }

            }

            @Override
            public void onFail(String ex) {

            }


        });

    }

    /**
     * Sends the chosen address's uuid and userId, productId and the picked delivery slot as a JSON
     * body. If no time was picked, both time fields are null.
     */
    private void placeAnOrder() {
        RequestParams params = new RequestParams();
        OrderData data = new OrderData();
        data.setAddressId(addData.getUuid());
        data.setUserId(addData.getUserId());
        data.setProductId(productId);
        data.setDeliveryTimeAt(deliveryTimeAt);
        data.setDeliveryTime(deliveryTime);


        params.setBodyContent(JSON.toJSONString(data));
        senPostAuthorization("https://as.rental-api.example/xy/api/order/order", params, new CacheCallback() {
            @Override
            public void onSuccess(String result) {
                OrderOkCode code = JSON.parseObject(result, OrderOkCode.class);
                // A screen left before the reply has no activity to start the details from.
                if (code.getCode().equals("200") && isAdded()) {
                    // The returned data reaches the details screen through its static uuid field,
                    // which is set before that screen starts.
                    OrderDetailsActivity.uuid = code.getData();

                    Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }

            }

            @Override
            public void onFail(String ex) {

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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
