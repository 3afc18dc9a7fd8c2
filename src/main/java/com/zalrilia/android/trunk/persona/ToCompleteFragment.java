/*
 * Shows a paged, pull-to-refresh list of orders requested with status COMPLETED through OrderApi.
 * The fragment owns one content list that it shares by reference with OederAdapter. Loads append
 * to that list, and a reset clears it in place, so the adapter sees each change once
 * notifyDataSetChanged runs. onResume, pull-to-refresh and the adapter's success callback all call
 * updateData, which restarts from page 0. Pull-up calls loadMoreData with the layout so the
 * load-more spinner can be ended. onViewCreated must run before updateData, since the views and
 * the adapter are set up there.
 */
package com.zalrilia.android.trunk.persona;

import android.content.Intent;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseV4Fragment;
import com.zalrilia.android.trunk.data.OrderListData;
import com.zalrilia.android.trunk.order.view.OrderDetailsActivity;
import com.zalrilia.android.trunk.order.view.OrderDetailsV3Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ToCompleteFragment extends BaseV4Fragment {
    private RecyclerView rvMyOrder;
    private RefreshLayout refreshLayout;
    /**
     * Zero-based index of the next page to request; set to 0 by updateData and increased by one
     * after each "200" response.
     */
    private int page = 0;
    /**
     * Page size sent as a string with every request; set to 20 in onViewCreated and again in
     * updateData.
     */
    private ObservableInt size = new ObservableInt();
    private LinearLayout linOrderNull;
    /**
     * Same list instance the adapter renders, so it must be changed in place and never reassigned
     * after initRecyclerView.
     */
    public List<OrderListData.DataBean.ContentBean> content;
    private OederAdapter oederAdapter;
    private String sky;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here in onCreate so it exists before onViewCreated passes it to the adapter.
        content = new ArrayList<>();
        sky = getActivity().getResources().getString(R.string.str_sky);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_whole, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        linOrderNull = (LinearLayout) view.findViewById(R.id.lin_order_null);
        rvMyOrder = (RecyclerView) view.findViewById(R.id.rv_my_order);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        size.set(20);
        // initRecyclerView must come first, because initEvent registers its listeners on the
        // adapter created there.
        initRecyclerView();
        initEvent();
        super.onViewCreated(view, savedInstanceState);
    }

    private void initEvent() {

        oederAdapter.setOnItemClickListener(new OederAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String uuid) {
                // The uuid is written to the static field on OrderDetailsActivity and also passed
                // as the "id" extra to OrderDetailsV3Activity.
                OrderDetailsActivity.uuid = uuid;
                startActivity(new Intent(getActivity(), OrderDetailsV3Activity.class).putExtra("id", uuid));
            }
        });

        oederAdapter.setOnSuccess(new OederAdapter.OnSuccess() {
            @Override
            public void success(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                // After the adapter reports a successful action, the whole list is reloaded from
                // page 0.
                updateData();
            }
        });
        refreshLayout.setEnableRefresh(true);
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMoreData(refreshlayout);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.w("lxl", "刷新");
                // Ends the refresh animation after a 1000 ms delay, whether or not the request
                // started by updateData has finished by then.
                refreshLayout.finishRefresh(1000);
                updateData();
            }

        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Starts a fresh load: restores size, rewinds page and empties the shared list before
     * requesting page 0.
     */
    public void updateData() {
        size.set(20);
        page = 0;
        if (content.size() > 0) {
            content.clear();
            // Notifies right after clearing so the RecyclerView drops the old rows before any new
            // page arrives.
            oederAdapter.notifyDataSetChanged();
        }
        // Passes null, so this first-page load leaves the load-more indicator alone.
        loadMoreData(null);
        // Re-arms load-more, which finishLoadMoreWithNoMoreData may have switched off on an
        // earlier last page.
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the details screen shows fresh data.
        updateData();
    }

    private void loadMoreData(final RefreshLayout refreshlayout) {
        //每次请求传页码
        Map<String, String> pages = new HashMap<>();
        pages.put("page", String.valueOf(page));
        //请求参数
        Map<String, String> orderstatus = new HashMap<>();
        orderstatus.put("orderStatus", "COMPLETED");
        Log.w("lxl", "已完成" + ",size" + size.get() + ",pages" + pages + ",orderstatus" + orderstatus);
        // The authorization header is getBearer() followed directly by getCurrentToken(), with
        // nothing placed between them.
        String authorization = getBearer() + getCurrentToken();
        // The request runs on the IO scheduler, and the callbacks are delivered on the main thread
        // so they can touch views.
        OrderApi.Factory.create().getOrderList_V3("COMPLETED", authorization, String.valueOf(size.get()), pages)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<OrderListData>() {
                    @Override
                    public void onCompleted() {
                        closeNetworkLoad();
                        if (refreshlayout != null)
                            refreshlayout.finishLoadMore(true);//刷新完成
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refreshlayout != null)
                            refreshlayout.finishLoadMore(false);//刷新失败
                    }

                    @Override
                    public void onNext(OrderListData resultOrder) {
                        //判断数据是否加载完毕
                        Log.w("lxl", "已完成" + JSON.toJSONString(resultOrder));
                        // Only code "200" is handled; any other code leaves page and content
                        // unchanged.
                        if (resultOrder.getCode().equals("200")) {
                            int totalPages = resultOrder.getData().getTotalPages();
                            // Page numbers are zero-based: with totalPages 3, a response with
                            // number 2 is the last page. With totalPages 0 the limit is -1, so any
                            // response counts as last. The no-more-data call happens only for
                            // pull-up loads, and it is made on the refreshLayout field.
                            if (resultOrder.getData().getNumber() >= totalPages - 1) {
                                //加载完毕
                                if (refreshlayout != null)
                                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                            }
                            // Advances even on the last page, so a later load asks for the page
                            // after it.
                            page++;
                            List<OrderListData.DataBean.ContentBean> data = resultOrder.getData().getContent();
                            initData(data);
                        }
                    }
                });
    }

    /**
     * Merges a page into content, skipping items that contains() already finds (by equals). For
     * example, content [A,B] merged with [B,C] gives [A,B,C]. It then refreshes the adapter and
     * toggles the empty view.
     */
    private void initData(List<OrderListData.DataBean.ContentBean> data) {
        //适配数据
        if (content != null) {
            if (data != null) {
                //加载之前先判断是否有数据
                for (OrderListData.DataBean.ContentBean datum : data) {
                    if (!content.contains(datum)) {
                        content.add(datum);
                    }
                }
            }
            oederAdapter.notifyDataSetChanged();
            // Shows the empty-state layout when nothing is left after the merge, such as when the
            // first page has no orders.
            if (content.size() == 0) {
                linOrderNull.setVisibility(View.VISIBLE);
            } else {
                linOrderNull.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvMyOrder.setLayoutManager(linearLayoutManager);
        // The adapter holds the content list by reference, along with an authorization string
        // built once at this point.
        oederAdapter = new OederAdapter(getActivity(), content, getBearer() + getCurrentToken());
        rvMyOrder.setAdapter(oederAdapter);
    }


}
