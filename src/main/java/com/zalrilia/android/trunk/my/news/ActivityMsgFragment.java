/*
 * Lists activity messages in pages of 20 from NewsServer, loading the next page when the user
 * pulls up; pull-to-refresh is off. Each response with code "200" is appended to datasList, which
 * ActivityMsgAdapter reads by reference. The last page is detected from the page number, and a
 * placeholder shows while the list is empty. A tap opens the entry's activtyurl in
 * WebDetailsActivity. subscription makes sure only one request is in flight, and onDestroyView
 * cancels it.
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
import com.zalrilia.android.trunk.home.WebDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能描述:【活动消息】
 */
public class ActivityMsgFragment extends BaseV4Fragment {
    private RecyclerView rvItem;
    private SmartRefreshLayout refreshLayout;
    private ActivityMsgAdapter activityMsgAdapter;
    private List<ActivityMsgData.DataBean.ContentBean> datasList;
    private boolean loaded = false;
    /**
     * Zero-based page of the next request; it advances only after a page that is not the last
     * arrives.
     */
    private int page = 0;
    /**
     * Query map sent with every request; it holds size = 20.
     */
    private Map<String, String> size = new HashMap<>();
    private LinearLayout linOrderNull;
    private Subscription subscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
    }

    //刷新加载
    private void setSmartRefreshLayout() {
        // Only load-more is enabled; each pull requests the current page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                initDataUI();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new list is made with each view, and it starts again from the first page. The adapter
        // built in onViewCreated then holds the same new list.
        datasList = new ArrayList<>();
        page = 0;
        return inflater.inflate(R.layout.fragment_msg, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        rvItem = (RecyclerView) view.findViewById(R.id.rv_msg);
        linOrderNull = (LinearLayout) view.findViewById(R.id.lin_order_null);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        ImageView ivNull = (ImageView) view.findViewById(R.id.iv_null);
        ivNull.setBackground(getActivity().getResources().getDrawable(R.mipmap.ic_account_msg));
        // put overwrites the same key, so a recreated view still sends a single size of 20.
        size.put("size", "20");
        initView();
        // Must run after onCreateView has made datasList, because the adapter keeps that list.
        initRecyclerViewEvent();
        setSmartRefreshLayout();
        initDataUI();
        super.onViewCreated(view, savedInstanceState);
    }

    //RecyclerView 事件初始化
    private void initRecyclerViewEvent() {
        activityMsgAdapter = new ActivityMsgAdapter(datasList);
        rvItem.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvItem.setAdapter(activityMsgAdapter);
        activityMsgAdapter.setOnItemClickListener(new ActivityMsgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ActivityMsgData.DataBean.ContentBean item, int position) {
                Intent intent = new Intent(getActivity(), WebDetailsActivity.class);
                // WebDetailsActivity receives the link under the "url" key.
                intent.putExtra("url", item.getActivtyurl());
                startActivity(intent);
            }
        });
    }

    //如果需要再次加载数据
    @Override
    public void onStart() {
        // Reloads from page 0 only when loaded is true; otherwise the load started in
        // onViewCreated stands alone.
        if (loaded) {
            page = 0;
            datasList.clear();
            initDataUI();
        }
        super.onStart();
    }

    //获取数据
    private void initDataUI() {
        // Cancelling the pending request keeps a late response from appending a page twice.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = NewsServer.Factory.create()
                .getActivityMsgData(getBearer() + getCurrentToken(), String.valueOf(page), size)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ActivityMsgData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Marks the load-more as failed without changing page, so the next pull
                        // retries the same page.
                        refreshLayout.finishLoadMore(false);
                        Toast.makeText(getActivity().getApplication(), "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ActivityMsgData activityMsgData) {
                        // Responses whose code is not "200" change neither the list nor the
                        // load-more state.
                        if (activityMsgData.getCode().equals("200")) {
                            List<ActivityMsgData.DataBean.ContentBean> content = activityMsgData.getData().getContent();
                            // The page number is zero-based. With totalPages 2, the response for
                            // page 1 ends loading with no more data and page stays at 1; the
                            // response for page 0 moves page to 1.
                            if (activityMsgData.getData().getNumber() == (activityMsgData.getData().getTotalPages() - 1)) {
                                Toast.makeText(getActivity().getApplication(), "数据全部加载完毕", Toast.LENGTH_SHORT).show();
                                refreshLayout.finishLoadMore(0, true, true);
                            } else {
                                refreshLayout.finishLoadMore();
                                page++;
                            }
                            // Appended after the last-page check, so the final page's entries are
                            // still shown.
                            datasList.addAll(content);
                            if (datasList.size() > 0) {
                                linOrderNull.setVisibility(View.GONE);
                                rvItem.setVisibility(View.VISIBLE);
                            } else {
                                linOrderNull.setVisibility(View.VISIBLE);
                            }
                            activityMsgAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops callbacks from reaching refreshLayout and the list views after they are destroyed.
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

    /**
     * Has no body; it is called in onViewCreated before the adapter is built.
     */
    private void initView() {


    }


}
