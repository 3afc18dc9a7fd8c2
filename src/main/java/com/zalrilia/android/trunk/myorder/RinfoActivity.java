/*
 * Collects the return details for an order and submits them. The caller sets the static nu and
 * orderId before opening the screen, and they are copied into a fresh ConfirmData. initData
 * fetches the order's address, fills the labels and conData, then calls onDataLoading.
 * onDataLoading asks the server about that area and chooses between the own-courier panel and the
 * mail-to-station panel. onLoadExpress fills the courier dropdown. The address picker and the code
 * scanner report back through onActivityResult. The confirm button posts conData and closes the
 * screen only on code "200".
 */
package com.zalrilia.android.trunk.myorder;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;
import com.zalrilia.android.trunk.data.AddressData;
import com.zalrilia.android.trunk.data.SelectDateBean;
import com.zalrilia.android.trunk.order.view.AddrTestActivity;
import com.zalrilia.android.trunk.qrcode.CommonScanActivity;
import com.zalrilia.android.trunk.qrcode.ScanCodeActivityActivity;
import com.zalrilia.android.trunk.utils.PhoneUtils;
import com.zalrilia.android.trunk.widget.PullDownSelect;
import com.zalrilia.android.trunk.widget.SelectTimePopupWindow;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 填写归还信息
 */

public class RinfoActivity extends BaseActivity {

    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;
    private LinearLayout linTrue;
    private LinearLayout linFlase;
    private RelativeLayout rlAdress;
    private TextView tvName1;
    private TextView tvPhone1;
    private TextView tvAddress1;
    private TextView tvNumber;
    private TextView tvOwnExpress;
    private Button btnExpressNumber;
    private Button btnExpress;
    private Button btnDetermine;
    private SelectTimePopupWindow selectTimePopupWindow;
    private PullDownSelect pullDownSelect;
    /**
     * Courier list from the last successful getCooperative call, in the same order as the names
     * given to the dropdown, so a dropdown position indexes into it.
     */
    private List<ExpressData.DataBean> data;
    /**
     * Request body built up step by step: order id, address fields, express number, courier,
     * pickup time, own-courier flag and postcode. onRestitution posts it as it stands.
     */
    private ConfirmData conData;
    /**
     * Area used by onDataLoading: the order's area at first, then the area of an address picked in
     * the address screen.
     */
    private String areaId;
    /**
     * Id the address picker returns in its "auuid" extra.
     */
    private String auuid;
    /**
     * Must be set before the screen opens; copied into conData there, and later replaced by the
     * order's own value or by a scanned code.
     */
    public static String nu;
    /**
     * Must be set before the screen opens; initData puts it into conData and uses it to fetch the
     * order's address.
     */
    public static String orderId;
    public static String result;
    /**
     * Filled by the address picker before it returns; when non-null, onDataLoading uses it over
     * the order's own address. Cleared when this screen opens, so a pick made for another order
     * is not used.
     */
    public static AddressData.Datas address;
    private TextView tvRecycleTime;
    private LinearLayout llSelect;

    @Override
    public int layId() {
        return R.layout.activity_rinfo;
    }

    @Override
    public String setTitle() {
        return "填写归还信息";
    }

    @Override
    public void onViewAdd(View mView) {

        selectTimePopupWindow = new SelectTimePopupWindow(this);
        //地址view
        tvName = (TextView) mView.findViewById(R.id.tv_name);//姓名
        tvPhone = (TextView) mView.findViewById(R.id.tv_phone);//手机号码
        tvAddress = (TextView) mView.findViewById(R.id.tv_address);//地址
        linTrue = (LinearLayout) mView.findViewById(R.id.lin_true);
        //邮寄
        linFlase = (LinearLayout) mView.findViewById(R.id.lin_flase);

        rlAdress = (RelativeLayout) mView.findViewById(R.id.rl_adress);//地址容器
        tvName1 = (TextView) mView.findViewById(R.id.tv_name1);
        tvPhone1 = (TextView) mView.findViewById(R.id.tv_phone1);
        tvAddress1 = (TextView) mView.findViewById(R.id.tv_address1);

        //邮寄view
        tvNumber = (TextView) mView.findViewById(R.id.tv_number);
        tvOwnExpress = (TextView) mView.findViewById(R.id.tv_ownExpress);
        btnExpressNumber = (Button) mView.findViewById(R.id.btn_express_number);
        btnExpress = (Button) mView.findViewById(R.id.btn_express);
        btnDetermine = (Button) mView.findViewById(R.id.btn_determine);

        //归还日期
        tvRecycleTime = (TextView) mView.findViewById(R.id.tv_recycleTime);
        llSelect = (LinearLayout) mView.findViewById(R.id.ll_select);

        // A new ConfirmData on each open, so values from a previous order never carry over.
        conData = new ConfirmData();
        conData.setNu(nu);
        address = null;

        // The dropdown is built before onLoadExpress, whose response calls pullDownSelect.setData.
        // The time popup and conData already exist before initEvent wires listeners that write
        // into them.
        initDownSelect();
        initData();
        onLoadExpress();
        initEvent();
    }

    /**
     * Creates the courier dropdown. A pick stores the courier name in conData, shows it on the
     * button, and keeps its position as the button's tag.
     */
    private void initDownSelect() {

        pullDownSelect = new PullDownSelect(this);
        pullDownSelect.setOnSelectItemClickListener(new PullDownSelect.OnSelectItemClickListener() {
            @Override
            public void selectItem(String text, int postion) {
                conData.setExpressCompany(text);
                btnExpress.setTag(postion);
                btnExpress.setText(text);
            }
        });
    }

    private void initEvent() {
        rlAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is opened with type "1" and request code 1002, after its static
                // isTouch flag is set.
                AddrTestActivity.isTouch = true;
                Intent intent = new Intent(RinfoActivity.this, AddrTestActivity.class);
                intent.putExtra("type",String.valueOf(1));
                startActivityForResult(intent, 1002);
            }
        });
        llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTimePopupWindow.setSky(3);
                selectTimePopupWindow.showAsDropDown(RinfoActivity.this);
            }
        });
        btnExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dropdown is opened as wide as the button it drops from.
                int width = v.getWidth();
                pullDownSelect.setWidth(width);
                pullDownSelect.showAtLocation(v);
            }
        });
        btnExpressNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner's answer is handled in onActivityResult by its result code,
                // RESULT_SCAN.
                Intent intent = new Intent(RinfoActivity.this, ScanCodeActivityActivity.class);
                startActivityForResult(intent, 100);
            }
        });
        btnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRestitution();
            }
        });


        selectTimePopupWindow.setOnTimeData(new SelectTimePopupWindow.OnTimeData() {
            @Override
            public void timeData(SelectDateBean selectDateBean, String time, int satus) {
                // The label is month plus date plus a half-day word: status 1 gives the afternoon
                // word and any other status the morning word. conData gets the bean's delivery
                // time, not this label.
                String date = "";
                if (satus == 1) {
                    date = selectDateBean.getMonth() + selectDateBean.getDate() + "  下午";
                } else {
                    date = selectDateBean.getMonth() + selectDateBean.getDate() + "  上午";
                }
                tvRecycleTime.setText(date);
                conData.setRecycleTime(selectDateBean.getDeliveryTime());
            }
        });
        // linCent is not declared here, so it comes from BaseActivity; touching it closes the
        // courier dropdown.
        linCent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pullDownSelect.dismiss();
            }
        });
    }

    /**
     * The only check is that the time label no longer shows its placeholder "请选择"; the courier and
     * express number are sent as they are. A code other than "200", or an error, leaves the screen
     * open with no message.
     */
    private void onRestitution() {
        Log.d("toJSONString1", JSON.toJSONString(conData));
        if (tvRecycleTime.getText().toString().equals("请选择")) {
            Toast.makeText(this, "请选择时间", Toast.LENGTH_SHORT).show();
        } else {
            DefaultAddressServer.Factory.create().onConfirm(getBearer() + getCurrentToken(), conData)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<SuccerData>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(SuccerData data) {
                            if (data.getCode().equals("200")) {
                                finish();
                            }
                        }
                    });
        }
    }

    /**
     * Loads the couriers. Names are added in list order, so the dropdown position passed to
     * selectItem matches an index into data.
     */
    private void onLoadExpress() {
        DefaultAddressServer.Factory.create().getCooperative(getBearer() + getCurrentToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ExpressData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ExpressData expressData) {
                        if (expressData.getCode().equals("200")) {
                            data = expressData.getData();
                            List<String> names = new ArrayList<String>();
                            for (int i = 0; i < data.size(); i++) {
                                names.add(data.get(i).getName());
                            }
                            pullDownSelect.setData(names);
                        }
                    }
                });
    }


    /**
     * orderId goes into conData before the request, so it is set even if the address call fails.
     */
    private void initData() {
        conData.setOrderId(orderId);
        InformationAddress.Factory.create().getAddress(getBearer() + getCurrentToken(), orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<InformationAdressData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(InformationAdressData data) {
                        if (data.getCode().equals("200")) {
                            InformationAdressData.DataBean orderAddress = data.getData();
                            // Province, city, area and village are joined with no separator for
                            // display only; conData keeps them as separate fields.
                            String area = orderAddress.getProvince() + orderAddress.getCity() + orderAddress.getArea() + orderAddress.getVillage();
                            String receiver = orderAddress.getReceiver();
                            String phone = orderAddress.getPhone();
                            tvName.setText(receiver);
                            // The label shows the number as formatted by PhoneUtils.phone3, while
                            // conData gets the number as received.
                            tvPhone.setText(PhoneUtils.phone3(phone));
                            tvAddress.setText(area);
                            areaId = orderAddress.getAreaId();
                            conData.setAreaId(orderAddress.getAreaId());
                            conData.setArea(orderAddress.getArea());
                            conData.setCity(orderAddress.getCity());
                            conData.setPhone(phone);
                            conData.setReceiver(receiver);
                            conData.setVillage(orderAddress.getVillage());
                            // The order's own nu replaces the value copied from the static field
                            // at open.
                            conData.setNu(orderAddress.getNu());
                            conData.setProvince(orderAddress.getProvince());
                            // The area query runs only after areaId is known from this response.
                            onDataLoading();
                        }

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on the result code, not the request code. The scanner answers with RESULT_SCAN,
        // and the address picker answers with 1002 after filling the static address.
        switch (resultCode) {
            case CommonScanActivity.RESULT_SCAN:
                String result = data.getStringExtra("result");
                // The scanned text becomes the express number sent with the form and the button's
                // label.
                conData.setNu(result);
                btnExpressNumber.setText(result);
                break;
            case 1002:
                //接受地址数据
                if (data != null) {
                    auuid = data.getStringExtra("auuid");
                    // The new area comes from the static address the picker filled, not from the
                    // intent.
                    areaId = address.getAreaId();
                    //加载接口
                    onDataLoading();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A picked address replaces the shown address and conData's address fields. The area query
     * then decides the return mode. If owExpress is true, the own-courier panel shows and
     * ownExpress is true. Otherwise the station panel shows the station's recipient, phone,
     * village and postcode, and conData takes ownExpress false and that postcode.
     */
    private void onDataLoading() {

        if (address != null) {
            String area = address.getProvince() + address.getCity() + address.getArea() + address.getVillage();
            tvName.setText(address.getReceiver());
            tvPhone.setText(PhoneUtils.phone3(address.getPhone()));
            tvAddress.setText(area);
            conData.setAreaId(address.getAreaId());
            conData.setArea(address.getArea());
            conData.setCity(address.getCity());
            conData.setPhone(address.getPhone());
            conData.setReceiver(address.getReceiver());
            conData.setProvince(address.getProvince());
            conData.setVillage(address.getVillage());
        }
        DefaultAddressServer.Factory.create().getAddressData(getBearer() + getCurrentToken(), areaId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DefaultAddressData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DefaultAddressData addressData) {
                        if (addressData.getCode().equals("200")) {
                            DefaultAddressData.DataBean data = addressData.getData();
                            if (data.isOwExpress()) {
                                linTrue.setVisibility(View.VISIBLE);
                                linFlase.setVisibility(View.GONE);
                                conData.setOwnExpress(true);
                            } else {
                                linTrue.setVisibility(View.GONE);
                                linFlase.setVisibility(View.VISIBLE);
                                DefaultAddressData.DataBean.StationBean station = data.getStation();
                                tvName1.setText(station.getRecipients());
                                tvPhone1.setText(station.getPhone());
                                tvAddress1.setText(station.getVillage());
                                tvNumber.setText(station.getPostcode());
                                tvOwnExpress.setText("快递邮寄");
                                conData.setOwnExpress(false);
                                conData.setPostcode(station.getPostcode());
                            }
                        }
                    }
                });
    }


}
