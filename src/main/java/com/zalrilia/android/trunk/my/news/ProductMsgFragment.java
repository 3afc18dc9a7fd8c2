/*
 * Displays product messages as a paged list that grows each time the user pulls up to load more.
 * onViewCreated finds the views, builds the adapter on dataList, sets the load-more listener and
 * then requests page 0; each later pull calls initDataUI again, which asks NewsServer for the
 * current page with a page size of 20 and the bearer token from the base fragment. Each response
 * is appended to dataList, page advances unless the server reports the last page, and the adapter
 * is told to redraw. The list, page counter and subscription are shared by these callbacks, so a
 * request in flight is cancelled before the next one starts and when the view is destroyed.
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

public class ProductMsgFragment extends BaseV4Fragment {

    private RecyclerView rvItem;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout linOrderNull;

    private ProductMsgAdapter productMsgAdapter;
    /**
     * Created once per fragment instance and handed by reference to the adapter, so any change
     * here must be followed by notifyDataSetChanged.
     */
    private List<ProductMsgData.DataBean.ContentBean> dataList;

    /**
     * Zero-based index of the next page to request; it grows by one only after a response that is
     * not the last page.
     */
    private int page = 0;
    /**
     * Query map sent with every request; onViewCreated puts size=20 into it.
     */
    private Map<String, String> size = new HashMap<>();
    private boolean loaded = false;
    /**
     * Latest request, kept so it can be cancelled.
     */
    private Subscription subscription;

    private void setSmartRefreshLayout() {

        // Starts with load more enabled; onNext turns it off once the last page arrives.
        refreshLayout.setNoMoreData(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refresh) {
                // Each pull requests the page held in page, which onNext has already advanced past
                // the previous response.
                initDataUI();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // Built once; each new view clears this list instead of replacing it, so the adapter
        // created for that view and the request callbacks share the same object.
        dataList = new ArrayList<>();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        if (loaded) {
            page = 0;
            dataList.clear();
            initDataUI();
        }
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_msg, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {


        rvItem = (RecyclerView) view.findViewById(R.id.rv_msg);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        linOrderNull = (LinearLayout) view.findViewById(R.id.lin_order_null);
        ImageView ivNull = (ImageView) view.findViewById(R.id.iv_null);
        ivNull.setBackground(getActivity().getResources().getDrawable(R.mipmap.ic_product_msg));
        // The page size travels as a string because the query map holds strings.
        size.put("size", 20 + "");
        // A new view starts again from the first page, so no page is shown twice.
        page = 0;
        dataList.clear();

        // Order matters: the adapter and listener must exist before initDataUI, whose callbacks
        // use productMsgAdapter and refreshLayout.
        initRecyclerView();
        setSmartRefreshLayout();
        initDataUI();
        super.onViewCreated(view, savedInstanceState);
    }

    private void initRecyclerView() {
        productMsgAdapter = new ProductMsgAdapter(dataList);
        rvItem.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvItem.setAdapter(productMsgAdapter);
    }

    private void initDataUI() {
        // Cancelling the previous request keeps its late response from appending rows after a
        // newer request has started, which could add the same page twice.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // subscribeOn runs the network call on an IO thread and observeOn delivers the callbacks
        // on the main thread, where the views are changed.
        subscription = NewsServer.Factory.create().getProductMsgData(getBearer() + getCurrentToken(), page + "", size)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<ProductMsgData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Closes the footer as failed; page is unchanged, so the next pull asks
                        // for the same page again.
                        refreshLayout.finishLoadMore(false);
                        Toast.makeText(getActivity().getApplication(), "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ProductMsgData data) {
                        // Appends rather than replaces, since each response holds one further
                        // page.
                        dataList.addAll(data.getData().getContent());
                        // getNumber is the zero-based page returned; with totalPages 3, pages 0
                        // and 1 advance page, while page 2 ends loading.
                        if (data.getData().getNumber() == data.getData().getTotalPages() - 1) {
                            Toast.makeText(getActivity().getApplication(), "数据全部加载完毕", Toast.LENGTH_SHORT).show();
                            refreshLayout.finishLoadMore(0, true, true);// 将不会再次触发加载更多事件
                        } else {
                            refreshLayout.finishLoadMore();
                            page++;
                        }

                        // The empty view is shown only when no page has delivered any rows.
                        if (dataList.size() > 0) {
                            linOrderNull.setVisibility(View.GONE);
                            rvItem.setVisibility(View.VISIBLE);
                        } else {
                            linOrderNull.setVisibility(View.VISIBLE);
                        }
                        productMsgAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending request so its callbacks do not reach the views of the destroyed view.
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
