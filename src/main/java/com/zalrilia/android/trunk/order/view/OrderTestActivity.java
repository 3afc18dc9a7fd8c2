/*
 * Confirms an order: it loads the user's addresses and chooses the order form fragment for the
 * content area. With no addresses it shows OanFragment. Otherwise the default address goes to
 * OfficialFragment and UnofficialFragment through their static fields, and a delivery check for
 * its area picks OfficialFragment when the response's isOwnExpress flag is set and
 * UnofficialFragment, with the express fee, when it is not. Product data comes from static fields
 * of this class. An address picked in another screen returns through onActivityResult and repeats
 * the delivery check for it.
 */
package com.zalrilia.android.trunk.order.view;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;
import com.zalrilia.android.trunk.base.CacheCallback;
import com.zalrilia.android.trunk.bean.MyAddrTestBean;
import com.zalrilia.android.trunk.data.AddressData;
import com.zalrilia.android.trunk.data.DeliveryData;
import com.zalrilia.android.trunk.data.PrepaerData;
import com.zalrilia.android.trunk.data.ProductDetailsData;
import com.zalrilia.android.trunk.data.ProductsData;
import com.zalrilia.android.trunk.pay.PaySucceedFragment;
import com.zalrilia.android.trunk.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderTestActivity extends BaseActivity implements View.OnClickListener {
    private String auuid;
    private List<MyAddrTestBean> addrList;
    private Button btnConfirm;
    private FragmentTransaction fragmentTransaction;
    //商品详情
    public static ProductDetailsData.DataBean xzData;
    //商品id
    public static String productId;



    public static ProductsData.DataBean dataBean;

    public static String TYPE = "type";

    private View view;
    private AddressData.Datas datas;
    private String uuid;
    private List<AddressData.Datas> datasList;

    private final String TAG0 = "OfficialFragment";
    private final String TAG1 = "UnofficialFragment";

    @Override
    public void onViewAdd(View view) {
        this.view = view;
        tvTitleRight.setText("");
        addrList = new ArrayList<>();
        btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        // The product details are copied into each fragment's static field before any fragment is
        // created, so whichever one is shown can read them.
        OanFragment.xzData = xzData;
        UnofficialFragment.xzData = xzData;
        OfficialFragment.xzData = xzData;
        intitEvent();
        finishLef();
        initUI();
    }

    private void initUI() {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        senGetAuthorization("https://as.rental.example/xy/api/address/address", new CacheCallback() {
            @Override
            public void onSuccess(String data) {
                AddressData addressData = JSON.parseObject(data, AddressData.class);
                // Only a code of "200" is handled; any other code, or a failed request, adds no
                // fragment.
                if (addressData.getCode().equals("200")) {
                    datasList = addressData.getData();
                    //无地址的时候
                    if (datasList.size() == 0) {
                        // isAddress records whether any address exists, and OanFragment is added
                        // only once even if the list is reloaded.
                        onAddressNull(false);
                        if (oanFragment == null) {
                            oanFragment = OanFragment.newInstance(view);
                            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), oanFragment, R.id.fragmentContent);
                        }
                    } else {
                        String area = null;
                        // Each address flagged "1" as default starts its own delivery request; if
                        // none is flagged, area stays null and no delivery request is made here.
                        for (int i = 0; i < datasList.size(); i++) {
                            if (datasList.get(i).getDefaultAddress().equals("1")) {
                                datas = datasList.get(i);
                                String province = datas.getProvince();
                                String city = datas.getCity();
                                String area1 = datas.getArea();
                                String update = province + city + area1;
                                area = datas.getAreaId();
                                OfficialFragment.addData = datas;
                                UnofficialFragment.addData = datas;
                                onDelivery(area);
                            }
                        }
                        onAddressNull(true);
                        senGetAuthorization("https://as.rental.example/xy/api/order/prepare/" + area, new CacheCallback() {
                            @Override
                            public void onSuccess(String data) {
                                PrepaerData prepaerData = JSON.parseObject(data, PrepaerData.class);
                                String code = prepaerData.getCode();
                                if (code.equals("200")) {
                                }
                            }

                            @Override
                            public void onFail(String data) {

                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(String data) {

            }
        });
    }

    /**
     * Asks the prepare endpoint whether delivery to the area uses the service's own express and
     * what the fee is, then replaces the content fragment to match. Responses arrive
     * asynchronously, so when several requests are in flight the last one to return decides which
     * fragment is shown.
     */
    private void onDelivery(String area) {
        //获取该产品是否支持配送以及配送费
        senGetAuthorization("https://as.rental.example/xy/api/order/prepare/" + area, new CacheCallback() {
            @Override
            public void onSuccess(String data) {
                DeliveryData deliveryData = JSON.parseObject(data, DeliveryData.class);
                if (deliveryData.getCode().equals("200")) {
                    // 每次替换都需要新的事务，已提交的事务不能再次提交
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    if (deliveryData.getData().isOwnExpress()) {
                        PaySucceedFragment.isOwnExpress = true;
                        // Static fields on the fragments are set before the new instance is
                        // created, because the instances are built with no arguments.
                        OfficialFragment.productId = productId;
                        Toast.makeText(OrderTestActivity.this, "0", Toast.LENGTH_SHORT).show();
                        fragmentTransaction.replace(R.id.fragmentContent, new OfficialFragment());

                    } else {
                        PaySucceedFragment.isOwnExpress = false;
                        UnofficialFragment.deliveryData = deliveryData;
                        // UnofficialFragment gets both the whole delivery response and the fee
                        // taken from it.
                        UnofficialFragment.expressFee = deliveryData.getData().getExpressFee();
                        UnofficialFragment.productId = productId;

                        Toast.makeText(OrderTestActivity.this, "1", Toast.LENGTH_SHORT).show();
                        fragmentTransaction.replace(R.id.fragmentContent, new UnofficialFragment());
                    }
                    fragmentTransaction.commit();
                }
            }

            @Override
            public void onFail(String data) {

            }
        });
    }

    private boolean isAddress;

    private void onAddressNull(boolean isAddress) {
        this.isAddress = isAddress;
    }


    public boolean isCashPledge() {
        return isCashPledge;
    }


    private boolean isCashPledge;


    @Override
    public int layId() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "确认订单";
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.w("lxl", "onResume");
    }


    OanFragment oanFragment = null;

    /**
     * Runs after an address is picked elsewhere. It removes the no-address fragment if one was
     * added, finds the returned uuid in the list loaded by initUI, and repeats the default-address
     * steps for that address. datasList must already be loaded; if no uuid matches, nothing
     * changes.
     */
    private void onDataLoading() {
        if (oanFragment != null) {
            ActivityUtils.removeFragmentToActivity(getSupportFragmentManager(), oanFragment, R.id.fragmentContent);
        }
        for (int i = 0; i < datasList.size(); i++) {
            if (datasList.get(i).getUuid().equals(auuid)) {
                AddressData.Datas picked = datasList.get(i);
                OfficialFragment.addData = picked;
                UnofficialFragment.addData = picked;
                onDelivery(picked.getAreaId());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // addrList is created in onViewAdd, so clearing it here depends on that having run.
        addrList.clear();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //选择地址后返回
        if (resultCode == 1002) {
            if (data != null) {
                Log.w("lxl", "新增选择完返回");

                auuid = data.getStringExtra("auuid");
                onDataLoading();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void intitEvent() {

    }
}
