/*
 * Shows a paged list of the user's bought orders (request type "userBuy") fetched from
 * MyOrderServer, with pull-to-refresh and load-more. updateData sets page back to 0, empties the
 * shared dats list and calls initData. initData requests the current page and, on a "200" reply,
 * advances page and merges the items into dats through initListView; the BoxAdapter was built with
 * that same list. The list reloads from page 0 on each onStart, on pull-to-refresh and when the
 * adapter reports a cancel, while load-more only requests the next page.
 */
package com.zalrilia.android.trunk.myorder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseV4Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuyedOrderFragment extends BaseV4Fragment {
    private RecyclerView rvBox;
    /**
     * Created in onCreate rather than with the view, so it outlives view recreation; the adapter
     * is given this list and is notified after each change to it.
     */
    private List<MyGoodsData.DataBean.ContentBean> dats;
    private BoxAdapter boxAdapter;
    private LinearLayout linNull;
    /**
     * Request parameter map with a single "size" entry of "20", sent unchanged with every page
     * request.
     */
    private Map<String, String> size;
    private SmartRefreshLayout refreshLayout;
    /**
     * Zero-based index of the next page to request; only a successful reply advances it, and
     * updateData sets it back to 0.
     */
    private int page = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dats = new ArrayList<>();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_order, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        size = new HashMap<>();
        size.put("size", String.valueOf(20));

        rvBox = (RecyclerView) view.findViewById(R.id.rv_box);
        linNull = (LinearLayout) view.findViewById(R.id.lin_null);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // The Authorization value is the bearer prefix joined directly to the current token, the
        // same form initData builds for its request.
        boxAdapter = new BoxAdapter(dats, getActivity(),getBearer() + getCurrentToken());
        boxAdapter.setCancel(new BoxAdapter.Cancel() {
            @Override
            public void onCancel() {
                updateData();
            }
        });
        rvBox.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvBox.setAdapter(boxAdapter);
        initRecycler();
        iniSmartRefreshLayout();
        super.onViewCreated(view, savedInstanceState);
    }

    private void iniSmartRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The argument is a delay in milliseconds, so the refresh header closes about a
                // second later whether or not the reply has arrived.
                refreshLayout.finishRefresh(1000);
                updateData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    @Override
    public void onStart() {
        // Runs each time the fragment becomes visible, so coming back to it discards the loaded
        // pages and starts again from page 0.
        updateData();
        super.onStart();
    }

    /**
     * Resets paging and empties the list before asking again; the list is cleared at once, so it
     * briefly shows nothing until the reply arrives. Load-more is possible again.
     */
    private void updateData() {
        // Must come before initData, which reads page when it builds the request.
        page = 0;
        if (this.dats.size() > 0) {
            this.dats.clear();
            boxAdapter.notifyDataSetChanged();
        }
        initData();
        refreshLayout.setNoMoreData(false);
    }

    private void initRecycler() {
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.box_custom_divider));
        this.rvBox.addItemDecoration(divider);
        boxAdapter.setCancel(new BoxAdapter.Cancel() {
            @Override
            public void onCancel() {
                updateData();
            }
        });
    }


    private void initData() {
        String token = getBearer() + getCurrentToken();
        // A loading dialog opens for each request; onCompleted or onError closes it.
        startNetworkLoad("加载中...");
        // The request runs on an io thread and results arrive on the main thread, so the callbacks
        // below may update views directly; the page index is sent as a string.
        MyOrderServer.Factory.create().getBoxData_V3(token,
                "userBuy",
                size,
                String.valueOf(page))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<MyGoodsData>() {
                    @Override
                    public void onCompleted() {
                        closeNetworkLoad();
                        // Ends the load-more footer even when the request came from a refresh or
                        // from onStart.
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava calls no onCompleted after onError, so the loading dialog and
                        // the load-more footer are closed here too.
                        closeNetworkLoad();
                        refreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onNext(MyGoodsData myGoodsData) {
                        Log.w("lxl",new Gson().toJson(myGoodsData));
                        // Replies with any other code change nothing: page stays the same, the
                        // list and the empty view are left as they were, and only onCompleted
                        // runs.
                        if (myGoodsData.getCode().equals("200")) {
                            MyGoodsData.DataBean dataBean = myGoodsData.getData();
                            // number is treated as a zero-based page: with totalPages 3, page 2
                            // gives 2 >= 2 and ends load-more, and an empty result with totalPages
                            // 0 gives 0 >= -1 and ends it at once.
                            if (dataBean.getNumber() >= dataBean.getTotalPages() - 1) {
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                            page++;

                            List<MyGoodsData.DataBean.ContentBean> content = dataBean.getContent();
                            initListView(content);

                        }
                    }
                });
    }


    private void initListView(List<MyGoodsData.DataBean.ContentBean> contentBeans) {
        for (MyGoodsData.DataBean.ContentBean contentBean : contentBeans) {
            // contains relies on ContentBean.equals, so an item is skipped only when that equality
            // matches one already in the list.
            if (!dats.contains(contentBean)) {
                dats.add(contentBean);
            }
        }
        // Checks the whole accumulated list, not just this page, so an empty later page keeps
        // earlier items visible; the empty view appears only when nothing has loaded at all.
        if (this.dats.size() > 0) {
            linNull.setVisibility(View.GONE);
            rvBox.setVisibility(View.VISIBLE);
        } else {
            linNull.setVisibility(View.VISIBLE);
            rvBox.setVisibility(View.GONE);
        }
        boxAdapter.notifyDataSetChanged();
    }
}
