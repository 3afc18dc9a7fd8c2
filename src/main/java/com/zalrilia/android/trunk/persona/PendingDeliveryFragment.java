/*
 * Shows a paged, pull-to-refresh list of orders in the WAITDELIVERY state and opens an order's
 * details on tap. The content list is handed to the adapter once and then filled by initData as
 * each page arrives from getOrderList_V3, so list changes reach the screen through
 * notifyDataSetChanged. updateData resets paging and reloads from page 0. It runs on every
 * onResume, on pull-to-refresh, and after the adapter reports a success. Load-more requests the
 * page at the current page counter, which advances only on a response whose code is "200".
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

public class PendingDeliveryFragment extends BaseV4Fragment {

    /**
     * Empty-state view, shown only when content holds no orders after a page has been merged.
     */
    private LinearLayout linOrderNull;
    private RecyclerView rvMyOrder;
    /**
     * Backing list shared by reference with the adapter. It is created in onCreate so it exists
     * before initRecyclerView passes it on.
     */
    public List<OrderListData.DataBean.ContentBean> content;
    private RefreshLayout refreshLayout;
    /**
     * Zero-based index of the next page to request. updateData resets it to 0, and each accepted
     * page raises it by one.
     */
    private int page = 0;
    private OederAdapter oederAdapter;

    private String sky;

    /**
     * Page size sent as the size value. It is set to 20 when the view is created and again on each
     * reload.
     */
    private ObservableInt size = new ObservableInt();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = new ArrayList<>();
        sky = getActivity().getResources().getString(R.string.str_sky);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_whole, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        linOrderNull = view.findViewById(R.id.lin_order_null);

        rvMyOrder = view.findViewById(R.id.rv_my_order);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        size.set(20);
        // The adapter must exist before initEvent attaches its listeners, so this call has to come
        // first.
        initRecyclerView();
        initEvent();
        super.onViewCreated(view, savedInstanceState);
    }

    private void initEvent() {
        oederAdapter.setOnItemClickListener(new OederAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String uuid) {
                // The uuid is stored in the static OrderDetailsActivity field and is also passed
                // as the "id" extra of the OrderDetailsV3Activity being started.
                OrderDetailsActivity.uuid = uuid;
                startActivity(new Intent(getActivity(), OrderDetailsV3Activity.class).putExtra("id", uuid));

            }
        });
        oederAdapter.setOnSuccess(new OederAdapter.OnSuccess() {
            @Override
            public void success(String s) {
                Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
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
                // The refresh indicator closes after a 1000 ms delay, while the reload starts at
                // once.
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
     * Starts a full reload. Clearing and notifying first keeps the adapter from showing stale
     * rows. Passing null to loadMoreData makes the response callbacks skip the load-more finish
     * calls. Resetting no-more-data lets loading continue past the first page.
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
        updateData();
    }

    /**
     * Requests the page at the current page index. refreshlayout is non-null only for a user
     * load-more; in that case completion closes its footer as a success and an error closes it as
     * a failure.
     */
    private void loadMoreData(RefreshLayout refreshlayout) {
        Map<String, String> pages = new HashMap<>();

        pages.put("page", String.valueOf(page));

        Map<String, String> orderstatus = new HashMap<>();
        orderstatus.put("orderStatus", "WAITDELIVERY");
        String authorization = getBearer() + getCurrentToken();
        Log.w("lxl", "待发货,size" + size.get() + ",pages" + pages + ",orderstatus" + orderstatus);

        OrderApi.Factory.create().getOrderList_V3("WAITDELIVERY", authorization, String.valueOf(size.get()), pages)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<OrderListData>() {
                    @Override
                    public void onCompleted() {
                        closeNetworkLoad();
                        if (refreshlayout != null)
                            refreshlayout.finishLoadMore(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refreshlayout != null)
                            refreshlayout.finishLoadMore(false);
                    }

                    @Override
                    public void onNext(OrderListData orderListData) {
                        Log.w("lxl", "待发货" + JSON.toJSONString(orderListData));
                        if (orderListData.getCode().equals("200")) {
                            int totalPages = orderListData.getData().getTotalPages();
                            int number = orderListData.getData().getNumber();

                            // The server page number is compared with the last page index. With
                            // totalPages 3, a response with number 2 gives 2 >= 2, so a load-more
                            // sees no more data. An empty result with totalPages 0 also passes,
                            // since any number is >= -1.
                            if (number >= totalPages - 1) {
                                if (refreshlayout != null) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                            page++;
                            List<OrderListData.DataBean.ContentBean> dataList = orderListData.getData().getContent();
                            initData(dataList);

                        }
                    }
                });
    }

    /**
     * Appends the new orders, skipping any that the list already contains by equals, then
     * refreshes the adapter and toggles the empty-state view. A null dataList still triggers the
     * refresh and the empty-state check.
     */
    private void initData(List<OrderListData.DataBean.ContentBean> dataList) {
        if (content == null) {
            return;
        }
        if (dataList != null) {
            for (OrderListData.DataBean.ContentBean contentBean : dataList) {
                if (!content.contains(contentBean)) {
                    content.add(contentBean);
                }
            }
        }

        oederAdapter.notifyDataSetChanged();

        if (content.size() == 0) {
            linOrderNull.setVisibility(View.VISIBLE);

        } else {
            linOrderNull.setVisibility(View.GONE);
        }

    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvMyOrder.setLayoutManager(linearLayoutManager);
        oederAdapter = new OederAdapter(getActivity(), content, getBearer() + getCurrentToken());
        rvMyOrder.setAdapter(oederAdapter);
    }

}
