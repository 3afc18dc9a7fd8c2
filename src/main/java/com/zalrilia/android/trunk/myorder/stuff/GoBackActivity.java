/*
 * Shows the return details for one rented item and lets the user submit a return. onCreate reads
 * the "id" extra and calls loadData, which fills the return address, contact and area code, and
 * loads the express companies offered. The user fills in the tracking number, either by typing it
 * or by scanning it with CommonScanActivity, whose result arrives in onActivityResult. A company
 * can be picked from a one-column picker built from cooperativeStrings, but that choice only sets
 * tvLogisticsName. Submit sends just the id and the tracking number text to goodsGiveback, and the
 * activity closes when the reply code is "200".
 */
package com.zalrilia.android.trunk.myorder.stuff;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OneOptionsPickerView;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.MBaseActivity;
import com.zalrilia.android.trunk.data.GoBackData;
import com.zalrilia.android.trunk.order.view.OpData;
import com.zalrilia.android.trunk.persona.OrderApi;
import com.zalrilia.android.trunk.qrcode.CommonScanActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoBackActivity extends MBaseActivity {


    @BindView(R.id.image_left)
    ImageView imageLeft;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.lin_top)
    LinearLayout linTop;
    @BindView(R.id.tvJh)
    TextView tvJh;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvBianMa)
    TextView tvBianMa;
    @BindView(R.id.tvLogisticsNo)
    TextView tvLogisticsNo;
    @BindView(R.id.ivScan)
    ImageView ivScan;
    @BindView(R.id.tvLogisticsName)
    TextView tvLogisticsName;
    @BindView(R.id.ivSelect)
    ImageView ivSelect;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Set from the "id" intent extra. It is used as the key for both server calls and is also
     * passed to the scanner as "boxNo".
     */
    private String id;

    /**
     * These two lists stay in step by index, so picker row i names cooperatives.get(i). Both stay
     * empty until loadData succeeds, so a picker opened before then has no rows.
     */
    private List<GoBackData.DataBean.Cooperative> cooperatives = new ArrayList<>();
    private List<String> cooperativeStrings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_back);
        ButterKnife.bind(this);
        tvTitle.setText("归还信息");
        id = getIntent().getStringExtra("id");
        imageLeft.setVisibility(View.VISIBLE);
        imageRight.setVisibility(View.GONE);
        imageRight.setBackground(getResources().getDrawable(R.mipmap.icon_service));
        imageLeft.setBackground(getResources().getDrawable(R.mipmap.back));
        loadData();
    }

    private void loadData() {
        startNetworkLoad("加载中....");
        // The auth value is the bearer prefix joined to the current token. Work runs on the io
        // scheduler and results arrive on the main thread, so onNext can set views directly.
        OrderApi.Factory.create().getCooperative_V3(id, getBearer() + getCurrentToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<GoBackData>() {
                    @Override
                    public void onCompleted() {
                        closeNetworkLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetworkLoad();
                        Toast.makeText(GoBackActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(GoBackData goBackData) {
                        // Only a "200" code fills the views and lists. Any other code leaves the
                        // layout's default texts, closes the loader through onCompleted, and shows
                        // no message.
                        if ("200".equals(goBackData.getCode())) {
                            tvAddress.setText(goBackData.getData().getBackAddress());
                            tvName.setText(goBackData.getData().getBackMan());
                            tvPhone.setText(goBackData.getData().getBackPhone());
                            tvBianMa.setText(goBackData.getData().getBackAreCode());
                            // addAll appends to the lists. loadData runs once per onCreate, so
                            // each company appears once, and each name is added in the same order
                            // to keep the indexes aligned.
                            cooperatives.addAll(goBackData.getData().getCooperativeExpress());
                            for (GoBackData.DataBean.Cooperative c : cooperatives) {
                                cooperativeStrings.add(c.getName());
                            }
                        }
                    }
                });
    }

    /**
     * One handler serves five views, and the switch on the view id picks the action. The title
     * text and the logistics arrow both open the same picker.
     */
    @OnClick({R.id.image_left, R.id.ivScan, R.id.tvLogisticsName, R.id.ivSelect, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_left:
                finish();
                break;
            case R.id.ivScan: {
                Intent intent = new Intent(this, CommonScanActivity.class);
                intent.putExtra("boxNo", id);
                // Request code 200 is the value onActivityResult checks before it reads the scan
                // result.
                startActivityForResult(intent, 200);
                break;
            }
            case R.id.tvLogisticsName:
            case R.id.ivSelect: {
                Log.w("lxl", cooperatives.size() + "");
                // A new picker is built on every click, so it always shows the current contents of
                // cooperativeStrings. options1 is the chosen row index, which also indexes
                // cooperatives because the two lists were filled together.
                OneOptionsPickerView pvOptionsOne = new OneOptionsPickerView.Builder(this, new OneOptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, View v) {
                        Log.w("lxl", cooperatives.get(options1).getName());
                        tvLogisticsName.setText(cooperatives.get(options1).getName());
                    }
                })
                        .setTitleText("")
                        .setDividerColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                        .setContentTextSize(20)
                        .setBgColor(getResources().getColor(R.color.color_line))
                        .setCancelColor(getResources().getColor(R.color.tabsColor))
                        .setSubmitColor(getResources().getColor(R.color.tabsColor))
                        .build();
                pvOptionsOne.setPicker(cooperativeStrings);
                pvOptionsOne.show();
                break;
            }
            case R.id.tvSubmit: {
                // Sends whatever text tvLogisticsNo holds at that moment, typed or scanned, with
                // no check on it first. The chosen company name is not part of the request.
                OrderApi.Factory.create().goodsGiveback(id, tvLogisticsNo.getText().toString(), getBearer() + getCurrentToken())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Observer<OpData>() {
                            @Override
                            public void onCompleted() {
                                closeNetworkLoad();
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(GoBackActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(OpData opData) {
                                // On success the code shows a toast and then finishes the
                                // activity, which returns the user to the previous screen. A
                                // non-"200" reply gives no feedback and leaves the screen open.
                                if ("200".equals(opData.getCode())) {
                                    Toast.makeText(GoBackActivity.this, "归还成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }
                        });

                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The code acts only when both the request code and CommonScanActivity.RESULT_SCAN match.
        // The scanned text comes from the "result" extra and replaces the tracking number field.
        if (requestCode == 200 && resultCode == CommonScanActivity.RESULT_SCAN) {
            tvLogisticsNo.setText(data.getStringExtra("result"));
        }
    }
}
