/*
 * Shows the user's order messages as a list that grows one page at a time as the user pulls up.
 * initDataUI requests the page numbered by page with size 20 and appends the result to dataList,
 * which the adapter displays. It advances page until the server reports the last page. A new view
 * starts again at page 0, and onStart reloads from page 0 after a first success. A new request
 * unsubscribes the previous one, and onDestroyView unsubscribes the last.
 */
package com.zalrilia.android.trunk.my.news;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
 * 订单消息fragment
 */

public class OrderMessageFragment extends BaseV4Fragment {
    private RecyclerView rvItem;
    private OrderMessageAdapter orderMessageAdapter;
    private LinearLayout linOrderNull;
    private SmartRefreshLayout refreshLayout;
    private List<OrderMsgData.DataBean.ContentBean> dataList;
    /**
     * Zero-based index of the next page to request. It advances only after a successful response
     * that is not the last page.
     */
    private int page = 0;
    /**
     * Extra query entries sent with every request; the only key put into it is size.
     */
    private Map<String,String> size=new HashMap<>();
    /**
     * Stays false until the first successful response of each view. While false the loading dialog
     * is shown and onStart does not reload.
     */
    private boolean loaded=false;
    /**
     * The request in flight, kept so that a newer request or onDestroyView can cancel it.
     */
    private Subscription subscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_msg, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        rvItem = (RecyclerView) view.findViewById(R.id.rv_msg);
        linOrderNull = (LinearLayout) view.findViewById(R.id.lin_order_null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_null);
        Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.ic_oreder_msg);
        imageView.setBackground(drawable);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // A new view starts again from the first page, with the loading dialog, and onStart does
        // not load it a second time.
        dataList = new ArrayList<>();
        page = 0;
        loaded = false;
        // put on the same key replaces the value, so a recreated view still sends a single size
        // entry of 20.
        size.put("size","20");
        setSmartRefreshLayout();
        // Both must run before initDataUI, whose callbacks use refreshLayout and the adapter built
        // here over the new dataList.
        initRecyclerView();

        initDataUI();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 上拉加载
     */
    private void setSmartRefreshLayout() {
        refreshLayout.setEnableRefresh(false);//关闭下拉刷新
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Each pull-up requests the page numbered by page, which the last successful
                // response already advanced.
                initDataUI();
            }
        });
    }

    /**
     * 适配器加载
     */
    private void initRecyclerView() {
        rvItem.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        orderMessageAdapter = new OrderMessageAdapter(dataList);
        rvItem.setAdapter(orderMessageAdapter);

    }

    /**
     * On coming back after a successful load, the list is cleared and reloaded from page 0 so it
     * shows current data rather than appending duplicates; the adapter is told of the clearing.
     */
    @Override
    public void onStart() {
        if(loaded){
            dataList.clear();
            orderMessageAdapter.notifyDataSetChanged();
            page=0;
            initDataUI();
        }
        super.onStart();
    }

    /**
     * 初始化数据
     */
    private void initDataUI() {
        // The loading dialog is shown only before the first success; it is closed in onCompleted,
        // or in onError, which also ends load-more and says the request failed.
        if(!loaded){
            startNetworkLoad("加载中");
        }
        // Cancelling the previous request keeps its late result from being appended after onStart
        // has cleared the list, and from advancing page a second time.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = NewsServer.Factory.create()
                .getOrderMsgData(getBearer() + getCurrentToken(), String.valueOf(page), size)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<OrderMsgData>() {
                    @Override
                    public void onCompleted() {
                        closeNetworkLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetworkLoad();
                        refreshLayout.finishLoadMore(false);
                        Toast.makeText(getActivity().getApplication(), "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(OrderMsgData data) {
                        // A response whose code is not "200" leaves the list, page and loaded
                        // unchanged.
                        if (data.getCode().equals("200")) {
                            loaded=true;
                            List<OrderMsgData.DataBean.ContentBean> content = data.getData().getContent();
                            // The server's page number is compared zero-based. With 3 total pages,
                            // responses 0 and 1 advance page to 1 and then 2. Response 2 equals 3
                            // - 1, so load-more closes with no more data and page stays 2. With 0
                            // total pages the comparison is against -1, so page still advances.
                            if (data.getData().getNumber() == data.getData().getTotalPages() - 1) {
                                Toast.makeText(getActivity().getApplication(), "数据全部加载完毕", Toast.LENGTH_SHORT).show();
                                // finishLoadMore(0, true, true) ends load-more at once, as a
                                // success, and marks that there is no more data, so further
                                // pull-ups stop requesting.
                                refreshLayout.finishLoadMore(0, true, true);
                            } else {
                                refreshLayout.finishLoadMore();
                                page++;
                            }
                            // Appended after the page check. The empty view is shown only when no
                            // page so far has returned any item.
                            dataList.addAll(content);
                            if (dataList.size() > 0) {
                                linOrderNull.setVisibility(View.GONE);
                                rvItem.setVisibility(View.VISIBLE);
                            } else {
                                linOrderNull.setVisibility(View.VISIBLE);
                            }
                            orderMessageAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending response so that it does not update the refresh layout or list of a
        // view that has been destroyed.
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
