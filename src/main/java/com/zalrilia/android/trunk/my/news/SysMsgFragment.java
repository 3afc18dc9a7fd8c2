/*
 * Displays system messages as a list loaded 20 rows at a time from NewsServer, with pull-down
 * refresh turned off and more rows added through load more. onViewCreated builds a fresh list and
 * adapter, then requests page 0 with no refresh handle; each later pull calls initDataUI after a
 * two-second delay and passes the layout so that the callbacks can close its footer. A response
 * with code "200" appends its rows, shows or hides the empty view, advances page unless the last
 * page arrived, and redraws the adapter. One subscription field holds the current request, which
 * is cancelled before each new request and when the view is destroyed.
 */
package com.zalrilia.android.trunk.my.news;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseV4Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SysMsgFragment extends BaseV4Fragment {

    private RecyclerView rvItem;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout linOrderNull;

    private SysMsgAdapter sysMsgAdapter;
    /**
     * Replaced in onViewCreated, and the adapter is then built on the new list, so the two always
     * refer to the same object.
     */
    private List<SysMsgData.DataBean.ContentBean> datas;

    /**
     * Zero-based page to request next.
     */
    private int page = 0;
    /**
     * Query parameters for each request; onViewCreated puts size=20 into it.
     */
    private Map<String, String> size = new HashMap<>();
    private boolean loaded = false;
    /**
     * Current request, cancelled before a new one starts and in onDestroyView.
     */
    private Subscription subscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    private void setSmartRefreshLayout() {
        // Turns off pull-down refresh; the list grows only through load more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refresh) {
                // The request starts two seconds after the pull, posted on the layout's view, and
                // receives the layout so the callbacks can finish its footer.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initDataUI(refresh);
                    }
                }, 2000);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_msg, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Recreated each time the view is created, so rows from an earlier view are dropped and
        // the new list starts again from the first page.
        datas = new ArrayList<>();
        page = 0;

        rvItem = (RecyclerView) view.findViewById(R.id.rv_msg);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        linOrderNull = (LinearLayout) view.findViewById(R.id.lin_order_null);
        ImageView ivNull = (ImageView) view.findViewById(R.id.iv_null);
        ivNull.setBackground(getActivity().getResources().getDrawable(R.mipmap.ic_sys_msg));
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        size.put("size", 20 + "");


        initRecyclerView();
        setSmartRefreshLayout();
        // Passing null marks the first load: with no pull in progress, onNext uses refreshLayout
        // itself for the last-page case.
        initDataUI(null);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        if (loaded) {
            page = 0;
            datas.clear();
            initDataUI(null);
        }
        super.onStart();
    }


    private void initDataUI(final RefreshLayout refresh) {
        // Dropping the earlier request keeps its response from appending rows after a newer
        // request has begun.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Runs the call on an IO thread and delivers the results on the main thread, since onNext
        // changes views.
        subscription = NewsServer.Factory.create().getSysMsgData(getBearer() + getCurrentToken(), page + "", size)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<SysMsgData>() {
                    @Override
                    public void onCompleted() {

                        // Closes the load more footer after each request that completes without
                        // error; onError closes it as failed.
                        if (refresh != null) {
                            refresh.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refresh != null) {
                            // Closes the footer as failed; page is not advanced, so the next pull
                            // asks for the same page again.
                            refresh.finishLoadMore(false);
                        }
                        Toast.makeText(getActivity().getApplication(), "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(SysMsgData data) {
                        // A response with any other code adds no rows and leaves page and the
                        // empty view unchanged.
                        if (data.getCode().equals("200")) {
                            List<SysMsgData.DataBean.ContentBean> content = data.getData().getContent();
                            int number = data.getData().getNumber();
                            int totalPages = data.getData().getTotalPages();
                            datas.addAll(content);
                            if (datas.size() > 0) {
                                linOrderNull.setVisibility(View.GONE);
                                rvItem.setVisibility(View.VISIBLE);
                            } else {
                                linOrderNull.setVisibility(View.VISIBLE);
                            }
                            // getNumber is zero-based, so the last page is totalPages - 1; with 2
                            // pages, page 0 moves page to 1 and page 1 ends loading.
                            if (number == totalPages - 1) {
                                if (refresh != null) {
                                    // When a pull is in progress it is closed with no more data;
                                    // on the first load the layout is given the same no-more-data
                                    // state directly.
                                    refresh.finishLoadMoreWithNoMoreData();
                                } else {
                                    refreshLayout.finishLoadMore(0, true, true);
                                }
                            } else {
                                page++;
                            }

                            sysMsgAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void initRecyclerView() {
        // The adapter shares datas, so the fragment's later appends reach it through
        // notifyDataSetChanged.
        sysMsgAdapter = new SysMsgAdapter(datas);
        rvItem.setAdapter(sysMsgAdapter);
        rvItem.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops callbacks that would otherwise touch the views of the destroyed view.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onDetach() {
        super.onDetach();

    }


}
