/*
 * Shows a paged list of orders with status "ON", loading pages from the order list service and
 * appending them to a list that the fragment shares with its adapter. updateData resets paging and
 * reloads from page 0. It runs on every onResume, on pull-to-refresh, and after the adapter
 * reports a successful action. loadMoreData requests the current page and advances page only after
 * a "200" reply. onCreate must build the list before onViewCreated builds the adapter, and the
 * adapter must exist before initEvent attaches listeners to it.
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

public class ByDeliveryFragment extends BaseV4Fragment {


    /**
     * Given to the adapter's constructor; the fragment adds to it or clears it, then calls
     * notifyDataSetChanged.
     */
    public List<OrderListData.DataBean.ContentBean> content;
    private LinearLayout linOrderNull;
    private RecyclerView rvMyOrder;
    private OederAdapter oederAdapter;
    /**
     * Page index sent as "page". updateData resets it to 0, and each "200" reply increments it.
     */
    private int page = 0;
    /**
     * Page size sent as a string. It is set to 20 both here at view creation and in updateData.
     */
    private ObservableInt size = new ObservableInt();
    private RefreshLayout refreshLayout;
    private String sky;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = new ArrayList<>();
        // Created here so it exists before onViewCreated passes it to the adapter.
        sky = getActivity().getResources().getString(R.string.str_sky);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_whole, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        linOrderNull = view.findViewById(R.id.lin_order_null);
        rvMyOrder = view.findViewById(R.id.rv_my_order);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        size.set(20);
        // initRecyclerView must run first, because initEvent registers listeners on the adapter it
        // creates.
        initRecyclerView();
        initEvent();
        super.onViewCreated(view, savedInstanceState);
    }
    private void initEvent() {
        oederAdapter.setOnItemClickListener(new OederAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String uuid) {
                // The uuid goes to a static field on OrderDetailsActivity and, as the "id" extra,
                // to the V3 details screen.
                OrderDetailsActivity.uuid = uuid;
                startActivity(new Intent(getActivity(), OrderDetailsV3Activity.class).putExtra("id",uuid));

            }
        });

        oederAdapter.setOnSuccess(new OederAdapter.OnSuccess() {
            @Override
            public void success(String mess) {
                Toast.makeText(getContext(), mess, Toast.LENGTH_SHORT).show();
                // After the adapter reports success, the list reloads from the first page.
                updateData();
            }
        });
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMoreData(refreshlayout);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.w("lxl", "刷新");

                // The indicator closes after a fixed 1000 ms whatever the request's outcome;
                // updateData then reloads the data.
                refreshlayout.finishRefresh(1000);
                updateData();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Clears the list only when it has items. It passes null so the load-more indicator is
     * untouched, then re-enables load-more in case an earlier last page disabled it.
     */
    public void updateData() {
        size.set(20);
        page = 0;
        if (content.size() > 0) {
            content.clear();
            oederAdapter.notifyDataSetChanged();
        }
        loadMoreData(null);
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fetched again after returning from another
        // screen.
        updateData();
    }




    /**
     * refreshlayout is non-null only when called from the load-more listener; the reload path
     * passes null. The orderstatus map is only logged, and the status reaches the request as the
     * literal first argument.
     */
    private void loadMoreData(RefreshLayout refreshlayout) {

        Map<String, String> pages = new HashMap<>();
        pages.put("page", String.valueOf(page));
        Map<String, String> orderstatus = new HashMap<>();
        orderstatus.put("orderStatus", "ON");
        Log.w("lxl","待收货,size"+size.get()+",pages"+pages+",orderstatus"+orderstatus);
        String authorization = getBearer() + getCurrentToken();

        // Subscribed on the io scheduler and observed on the main thread, so the callbacks can
        // touch views.
        OrderApi.Factory.create().getOrderList_V3("ON",authorization, String.valueOf(size.get()), pages)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<OrderListData>() {
                    @Override
                    public void onCompleted() {
                        // With a non-null layout, a completed load-more is reported as a success.
                        closeNetworkLoad();
                        if (refreshlayout != null) {

                            refreshlayout.finishLoadMore(true);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, page is not advanced, so the next load asks for the same
                        // page again.
                        if (refreshlayout != null) {
                            refreshlayout.finishLoadMore(false);
                        }

                    }

                    @Override
                    public void onNext(OrderListData orderListData) {
                        Log.w("lxl","待收货"+ JSON.toJSONString(orderListData));
                        // Any code other than "200" is ignored, leaving the list and page
                        // unchanged.
                        if (orderListData.getCode().equals("200")) {
                            int totalPages = orderListData.getData().getTotalPages();
                            // Example: with totalPages 3 and number 2, 2 >= 3 - 1 holds and
                            // load-more is marked finished; number 1 would not be.
                            if (orderListData.getData().getNumber() >= totalPages - 1 && refreshlayout != null) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            // Advancing only after a "200" reply keeps page pointing at the next
                            // unfetched page.
                            page++;
                            List<OrderListData.DataBean.ContentBean> data = orderListData.getData().getContent();
                            initData(data);//解析数据
                        }
                    }
                });
    }

    /**
     * Merges a fetched page into content, skipping items that content.contains already reports. A
     * null page still refreshes the adapter and the empty view; a null content returns before
     * either.
     */
    private void initData(List<OrderListData.DataBean.ContentBean> data) {
        if (content != null) {
            if (data != null) {
                for (OrderListData.DataBean.ContentBean datum : data) {
                    if (!content.contains(datum)) {
                        content.add(datum);
                    }
                }
            }
        }else {
            return;
        }
        oederAdapter.notifyDataSetChanged();
        // The empty-state view shows only when the merged list has no orders.
        if (content.size() == 0) {
            linOrderNull.setVisibility(View.VISIBLE);
        } else {
            linOrderNull.setVisibility(View.GONE);
        }
    }

    //设置适配器
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvMyOrder.setLayoutManager(layoutManager);
        // The authorization string is computed once, when the adapter is built.
        oederAdapter = new OederAdapter(getActivity(), content, getBearer() + getCurrentToken());
        rvMyOrder.setAdapter(oederAdapter);
    }

}
