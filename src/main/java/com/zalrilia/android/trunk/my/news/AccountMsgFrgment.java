/*
 * Lists account messages in pages of 20, fetched from NewsServer as the user pulls up to load
 * more; pull-to-refresh is off. Results are appended to one list that AccountMsgAdapter reads by
 * reference. An empty result shows a placeholder, and a tap opens the message's activtyurl in
 * AccuntWebActivity. page and loaded decide what the next request asks for, and the last page is
 * detected from the response. subscription makes sure only one request is in flight, and each new
 * view or restart begins again from page 0.
 */
package com.zalrilia.android.trunk.my.news;

import android.content.Context;
import android.content.Intent;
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

/**
 * 功能描述:【账户消息】
 */
public class AccountMsgFrgment extends BaseV4Fragment {
    private RecyclerView rvItem;
    private List<AccountMsgData.DataBean.ContentBean> dataList;
    private SmartRefreshLayout refreshLayout;
    private AccountMsgAdapter accountMsgAdapter;
    private LinearLayout linOrderNull;
    /**
     * Zero-based page of the next request; it advances only after a page that is not the last one
     * arrives.
     */
    private int page = 0;
    /**
     * Extra query map sent with every request; it holds size = 20.
     */
    private Map<String, String> size = new HashMap<>();
    private boolean loaded = false;
    /**
     * The request currently in flight, cancelled before a new one starts and when the view is
     * destroyed.
     */
    private Subscription subscription;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created in onCreate so the adapter can keep a reference to it; a new view clears it and
        // starts again from the first page.
        dataList = new ArrayList<>();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_msg, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        rvItem = (RecyclerView) view.findViewById(R.id.rv_msg);
        linOrderNull = (LinearLayout) view.findViewById(R.id.lin_order_null);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        ImageView ivNull = (ImageView) view.findViewById(R.id.iv_null);
        // The shared empty-state image is given this screen's icon.
        ivNull.setBackground(getActivity().getResources().getDrawable(R.mipmap.ic_account_msg));
        size.put("size", "20");
        // Clearing here, and not just in onStart, makes a recreated view start at page 0 with no
        // leftover rows, because dataList outlives the view.
        dataList.clear();
        page = 0;
        loaded = false;
        initRecyclerView();
        setSmartRefreshLayout();
        initDataUI();
        super.onViewCreated(view, savedInstanceState);
    }

    //初始化RecyclerView
    private void initRecyclerView() {
        rvItem.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter keeps dataList itself, so appending and then calling notifyDataSetChanged is
        // how rows are added.
        accountMsgAdapter = new AccountMsgAdapter(dataList);
        rvItem.setAdapter(accountMsgAdapter);
        accountMsgAdapter.setOnItemClickListener(new AccountMsgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AccountMsgData.DataBean.ContentBean item) {
                Intent intent = new Intent(getActivity(), AccuntWebActivity.class);
                // The extra key must match the one AccuntWebActivity reads.
                intent.putExtra("activtyurl", item.getActivtyurl());
                startActivity(intent);
            }
        });
    }

    //刷新加载
    private void setSmartRefreshLayout() {
        // Only the load-more gesture is wired up, and each gesture requests the current value of
        // page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                initDataUI();
            }
        });
    }

    //获取数据
    private void initDataUI() {
        // Cancelling first keeps two responses from appending to dataList, for example when
        // onStart reloads while a load-more is pending.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = NewsServer.Factory.create()
                .getAccountMsgData(getBearer() + getCurrentToken(), String.valueOf(page), size)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<AccountMsgData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ends the load-more animation as failed; page stays the same, so the next
                        // pull asks for the same page again.
                        refreshLayout.finishLoadMore(false);
                        Toast.makeText(getActivity().getApplication(), "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(AccountMsgData accountMsgData) {
                        /**
                         * loaded 标记数据已加载过一次，之后在 onStart 中清空数据并重新加载
                         */
                        loaded = true;
                        // The response's page number is zero-based. With totalPages 3, the
                        // response for page 2 is the last one: no-more-data is shown and page is
                        // not advanced. For page 0 or 1, the indicator is reset and page becomes 1
                        // or 2.
                        if (accountMsgData.getData().getNumber() == (accountMsgData.getData().getTotalPages() - 1)) {
                            Toast.makeText(getActivity().getApplication(), "数据全部加载完毕", Toast.LENGTH_SHORT).show();
                            refreshLayout.finishLoadMore(0, true, true);
                        } else {
                            refreshLayout.finishLoadMore();
                            page++;
                        }
                        // The page is appended even when it is the last, so the final page still
                        // appears.
                        dataList.addAll(accountMsgData.getData().getContent());
                        if (dataList.size() > 0) {
                            linOrderNull.setVisibility(View.GONE);
                            rvItem.setVisibility(View.VISIBLE);
                        } else {
                            // The list view is not hidden here; the placeholder is shown over it.
                            linOrderNull.setVisibility(View.VISIBLE);
                        }
                        accountMsgAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Runs before super.onStart. It clears the list and restarts from page 0 once a first load has
     * happened; the request still pending from before is dropped first.
     */
    @Override
    public void onStart() {
        if (loaded) {
            dataList.clear();
            // The adapter is notified right after clearing, so it does not bind positions that no
            // longer exist before the new first page arrives.
            accountMsgAdapter.notifyDataSetChanged();
            page = 0;
            initDataUI();
        }
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing after the view is gone keeps onNext and onError from touching
        // refreshLayout or rvItem views that no longer exist.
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
