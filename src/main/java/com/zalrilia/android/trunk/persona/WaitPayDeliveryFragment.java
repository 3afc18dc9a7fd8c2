/*
 * Shows a paged, pull-to-refresh list of orders requested with status WAITPAY through OrderApi.
 * The fragment owns one content list that it shares by reference with OederAdapter. Each load
 * appends to that list, and updateData clears it in place and restarts from page 0. Resume,
 * pull-to-refresh and the adapter's success callback all trigger updateData, while pull-up
 * triggers loadMoreData with the layout so the spinner can be closed. The views and the adapter
 * come from onViewCreated, so it must run before any load.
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

public class WaitPayDeliveryFragment extends BaseV4Fragment {
    private RecyclerView rvMyOrder;
    private RefreshLayout refreshLayout;
    /**
     * Zero-based page to request next; updateData resets it, and each "200" response moves it up
     * by one.
     */
    private int page = 0;
    /**
     * Rows per page, sent as a string; set to 20 both in onViewCreated and in updateData.
     */
    private ObservableInt size = new ObservableInt();
    private LinearLayout linOrderNull;
    /**
     * Shared by reference with the adapter, so updates happen in place followed by
     * notifyDataSetChanged.
     */
    public List<OrderListData.DataBean.ContentBean> content;
    private OederAdapter oederAdapter;
    private String sky;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate so the list exists when onViewCreated hands it to the adapter.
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
        // Creates the adapter, which initEvent needs on the next line.
        initRecyclerView();
        initEvent();
        super.onViewCreated(view, savedInstanceState);
    }

    private void initEvent() {
        oederAdapter.setOnItemClickListener(new OederAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String uuid) {
                // Stores the uuid in OrderDetailsActivity's static field, and also sends it as the
                // "id" extra.
                OrderDetailsActivity.uuid = uuid;
                startActivity(new Intent(getActivity(), OrderDetailsV3Activity.class).putExtra("id", uuid));
            }
        });
        oederAdapter.setOnSuccess(new OederAdapter.OnSuccess() {
            @Override
            public void success(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                // A successful action reported by the adapter reloads the list from the first
                // page.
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

                // The refresh animation ends after 1000 ms, on its own timing rather than when the
                // request completes.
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
     * Full reset: page size 20, page 0, empty list, then a first-page request and load-more
     * re-enabled.
     */
    public void updateData() {
        size.set(20);
        page = 0;
        if (content.size() > 0) {
            content.clear();
            // Clearing and notifying before the request means old rows are never mixed with the
            // new first page.
            oederAdapter.notifyDataSetChanged();
        }
        // A null layout marks a reset load, so the load-more state is left untouched.
        loadMoreData(null);
        // Undoes any earlier finishLoadMoreWithNoMoreData so pull-up works again.
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including a return from the order details screen.
        updateData();
    }

    private void loadMoreData(final RefreshLayout refreshlayout) {
        //每次请求传页码
        Map<String, String> pages = new HashMap<>();
        pages.put("page", String.valueOf(page));
        //请求参数
        Map<String, String> orderstatus = new HashMap<>();
        orderstatus.put("orderStatus", "WAITPAY");
        String authorization = getBearer() + getCurrentToken();
        Log.w("lxl", "代付款" + ",size" + size.get() + ",pages" + pages + ",orderstatus" + orderstatus);
        //请求订单数据
        OrderApi.Factory.create()
                .getOrderList_V3("WAITPAY", authorization, String.valueOf(size.get()), pages)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<OrderListData>() {
                    // A completed request finishes load-more as successful, but only when it was
                    // started by pull-up.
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
                        Log.w("lxl", "代发货" + JSON.toJSONString(resultOrder));
                        // Responses whose code is not "200" are ignored: no page change and no
                        // list change.
                        if (resultOrder.getCode().equals("200")) {
                            int totalPages = resultOrder.getData().getTotalPages();
                            // Last-page test on a zero-based number: with totalPages 4, number 3
                            // is the last page. The no-more-data call is made on the refreshLayout
                            // field, and only when a pull-up layout was passed in.
                            if (resultOrder.getData().getNumber() >= totalPages - 1) {
                                //加载完毕
                                if (refreshlayout != null)
                                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                            }
                            // Incremented on every accepted response, including the last page.
                            page++;
                            List<OrderListData.DataBean.ContentBean> data = resultOrder.getData().getContent();
                            initData(data);
                        }

                    }
                });
    }

    /**
     * Appends new items that equals() does not match to anything already in content. For example,
     * [A] merged with [A,B] gives [A,B]. It then notifies the adapter and shows or hides the empty
     * view.
     */
    private void initData(List<OrderListData.DataBean.ContentBean> data) {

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
            // The empty view is shown only when content is still empty after the merge.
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
        // Gives the adapter the live content list and an authorization string captured at this
        // moment.
        oederAdapter = new OederAdapter(getActivity(), content, getBearer() + getCurrentToken());
        rvMyOrder.setAdapter(oederAdapter);
    }

}
