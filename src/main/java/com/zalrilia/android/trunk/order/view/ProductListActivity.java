/*
 * Lists every product from the all-products endpoint in a ListView and opens a product screen for
 * the tapped row. The list is requested again on each start, and a "200" response installs a new
 * adapter and click listener over the old ones. Each row shows the title, an image, the lowest
 * daily rent among the product's rent options, and the deposit kept to two decimals, styled with
 * colored spans from TextUtils.
 */
package com.zalrilia.android.trunk.order.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;
import com.zalrilia.android.trunk.base.CacheCallback;
import com.zalrilia.android.trunk.commoditydetails.ComTestActivity;
import com.zalrilia.android.trunk.data.ProductsData;
import com.zalrilia.android.trunk.utils.TextUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 商品列表
 */

public class ProductListActivity extends BaseActivity {

    private ListView lsPl;

    /**
     * This class never fills this static list; rows and clicks use the list from each response
     * instead.
     */
    public static List<ProductsData.DataBean> data;

    @Override
    public void onViewAdd(View view) {
        finishLef();
        iniView(view);
    }

    @Override
    protected void onStart() {
        // initData runs before super.onStart on every start, including returns from the product
        // screen, so the list is fetched again each time.
        initData();

        super.onStart();
    }

    private void iniView(View view) {

        lsPl = (ListView) view.findViewById(R.id.ls_pl);
        initEvent();
    }

    private void initData() {
        senGet("https://as.rental.example/xy/api/product/Allproducts", new CacheCallback() {
            @Override
            public void onSuccess(String data) {

                ProductsData productsData = JSON.parseObject(data, ProductsData.class);
                // The size is logged before the response code is checked; a response without data
                // logs 0.
                final List<ProductsData.DataBean> datas = productsData.getData();
                Log.w("lxl", "几个产品>>" + (datas == null ? 0 : datas.size()));

                // Any code other than "200", or a failed request, leaves the list as it was.
                if (productsData.getCode().equals("200")) {

                   // datas is captured by both the adapter and the click listener, so row
                   // positions and click lookups refer to the same list.
                   lsPl.setAdapter(new CommonAdapter<ProductsData.DataBean>(ProductListActivity.this, R.layout.item_pl, datas) {
                        @Override
                        protected void convert(ViewHolder viewHolder, ProductsData.DataBean item, int position) {

                            String title = item.getTitle();

                            List<ProductsData.DataBean.RentBean> rent = item.getRent();
                            List<Double> min = new ArrayList<>();

                            // Rows with no or an empty rent list show 0.0 as the daily price.
                            Double minPrice = 0.0;
                            if (rent != null && !rent.isEmpty()) {
                                for (int i = 0; i < rent.size(); i++) {
                                    // getPrice is parsed with Double.valueOf, so a non-numeric
                                    // price throws NumberFormatException while the row binds; for
                                    // example, rents priced "30" and "25.5" give a daily price of
                                    // 25.5.
                                    min.add(Double.valueOf(rent.get(i).getPrice()));
                                }
                                // Prices are parsed as doubles and the lowest is shown.
                                minPrice = Collections.min(min);
                            }
                            viewHolder.setImageUrl(R.id.image_left, item.getAvator().getUrl());
                            viewHolder.setText(R.id.tv_name, title);

                            String rmb = getResources().getString(R.string.rmb);

                            String dayP = "日租金：";

                            // The daily price goes through String.valueOf, so 25.5 prints as
                            // "25.5" and a whole 30 prints as "30.0", unlike the deposit below,
                            // which is kept to two decimals.
                            SpannableString dayPrice = TextUtils.typeface4(dayP, rmb, String.valueOf(minPrice), "元", Color.parseColor("#333333"), Color.parseColor("#00E2BA"));
                            // This plain text is replaced right away by the styled deposit span
                            // set on the same view below.
                            viewHolder.setText(R.id.tv_cash_pledge, rmb + String.valueOf(item.getCashpledge()));
                            SpannableString cashPledge = TextUtils.typeface5("押金", rmb + TextUtils.keepTwo(item.getCashpledge()), Color.parseColor("#999999"), Color.parseColor("#333333"));
                            TextView tvPrice = (TextView) viewHolder.getView(R.id.tv_price);
                            tvPrice.setText(dayPrice);
                            TextView tvCashPledge = (TextView) viewHolder.getView(R.id.tv_cash_pledge);
                            tvCashPledge.setText(cashPledge);
                        }
                    });

                    lsPl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The tapped row's uuid is passed to ComTestActivity under the extra
                            // key "dat11".
                            String uuid = datas.get(position).getUuid();
                            Intent intent = new Intent(ProductListActivity.this, ComTestActivity.class);
                            intent.putExtra("dat11", uuid);
                            startActivity(intent);
                        }
                    });


                }
            }

            @Override
            public void onFail(String data) {

            }
        });
    }

    private void initEvent() {

    }

    @Override
    public int layId() {
        return R.layout.activity_product_list;
    }

    @Override
    public String setTitle() {
        return "产品列表";
    }
}
