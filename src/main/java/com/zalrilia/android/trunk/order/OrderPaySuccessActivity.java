/*
 * Shows the order-completed screen: a title bar with a back button and a two-column grid of hot
 * products under a header row with two buttons that return to HomeActivity. onCreate inflates the
 * layout, binds the views with ButterKnife and calls initView, which sets up the title, the
 * refresh layout, the header and the grid. initView calls loadHotDatas before it creates
 * orderHotProductAdapter. That order works because the response is delivered on the main thread,
 * so onNext is queued behind the running onCreate and finds the adapter assigned. Each response
 * adds its goods to goodsHots and the adapter, and turns load-more on or off.
 */
package com.zalrilia.android.trunk.order;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.MBaseActivity;
import com.zalrilia.android.trunk.home.CommonServer;
import com.zalrilia.android.trunk.home.HomeActivity;
import com.zalrilia.android.trunk.home.HotRentData;
import com.zalrilia.android.trunk.home.beans.GoodsNew;
import com.zalrilia.android.trunk.order.view.OrderHotProductAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 支付成功
 */
public class OrderPaySuccessActivity extends MBaseActivity {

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
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    View view;
    /**
     * Header is the title row built in initView; Header and Footer are both handed to
     * OrderHotProductAdapter, which places them in the grid.
     */
    private View Header, Footer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(this).inflate(R.layout.activity_order_paysuccess, null);
        setContentView(view);
        // Binding must follow setContentView, because the one-argument binding constructor looks
        // each id up in the window's decor view.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Page index sent as the last argument of getHotData; nothing in this class changes it from 0.
     */
    private int page = 0;

    public void initView() {
        // 头部
        imageLeft.setVisibility(View.VISIBLE);
        imageLeft.setBackground(getResources().getDrawable(R.mipmap.back));
        tvTitle.setText("订单完成");

        // Load-more starts enabled, and onNext turns it off once the server marks a page as the
        // last one.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
        });
        //  加载hot数据
        loadHotDatas();

        Header = getLayoutInflater().inflate(R.layout.include_recycler_title, null);
        TextView see = (TextView) Header.findViewById(R.id.tvSee);
        TextView home = (TextView) Header.findViewById(R.id.tvHome);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These statics are set on HomeActivity before it is launched: the home button
                // picks fragment 0, and the see button below picks fragment 2.
                HomeActivity.isFirst = true;
                HomeActivity.lastShowFragment = 0;
                Intent homeIntent = new Intent();
                homeIntent.setClass(OrderPaySuccessActivity.this, HomeActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the current task, so HomeActivity
                // starts as its only activity and back does not return to this screen.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(homeIntent);
                finish();
            }
        });
        see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.isFirst = true;
                HomeActivity.lastShowFragment = 2;
                Intent homeIntent = new Intent();
                homeIntent.setClass(OrderPaySuccessActivity.this, HomeActivity.class);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(homeIntent);
                finish();
            }
        });

        orderHotProductAdapter = new OrderHotProductAdapter(this, Header, Footer);
        // Two spans per row: each product cell takes one span, so products sit in pairs.
        final GridLayoutManager lm = new GridLayoutManager(this, 2);
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // Header and footer rows take all spans, here 2, so they fill a whole row, while a
                // product cell takes 1; for example, position 0 as header gets 2.
                return (orderHotProductAdapter.isHeader(position) || orderHotProductAdapter.isFooter(position)) ? lm.getSpanCount() : 1;
            }
        });

        rcv.setLayoutManager(lm);
        rcv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                // The adapter position is used, not the layout position, so the header and footer
                // test matches the adapter's own indexing.
                int position = lp.getViewAdapterPosition();

                if (orderHotProductAdapter.isHeader(position) || orderHotProductAdapter.isFooter(position)) {
                    // Header and footer get only a 20px bottom gap. Product cells get 20px on
                    // every side, so two neighbouring cells are 40px apart.
                    outRect.set(0, 0, 0, 20);
                } else {
                    outRect.set(20, 20, 20, 20);
                }
            }
        });
        rcv.setAdapter(orderHotProductAdapter);
    }
    private Map<String, String> size;
    OrderHotProductAdapter orderHotProductAdapter;
    private ArrayList<GoodsNew> goodsHots = new ArrayList<>();
    private void loadHotDatas() {
        // Page size 20 is sent as the map entry "size"; the map is rebuilt on each call.
        size = new HashMap<String, String>();
        size.put("size", String.valueOf(20));
        CommonServer.Factory
                .create()
                .getHotData("0", size, String.valueOf(page))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<HotRentData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On an error the list stays as it was and load-more keeps its last state.
                        Log.w("lxlxxx", e.toString());
                    }

                    @Override
                    public void onNext(HotRentData data) {
                        ArrayList<GoodsNew> contents = (ArrayList<GoodsNew>) data.getData().getContent();
                        // A null content list skips the append, but isLast is still read below.
                        if (contents != null) {
                            goodsHots.addAll(contents);
                            // The adapter receives the whole accumulated goodsHots list, not just
                            // this page's contents.
                            orderHotProductAdapter.addAll(goodsHots);
                        }

                        // Load-more stays enabled only while the server reports more pages.
                        if (data.getData().isLast()) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                    }
                })
        ;
    }

    /**
     * The binding class attaches this handler to image_left through a debouncing listener.
     */
    @OnClick(R.id.image_left)
    public void onViewClicked() {
        finish();
    }
}
