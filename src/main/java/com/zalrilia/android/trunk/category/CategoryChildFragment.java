/*
 * Shows one product class's goods as a paged, pull-to-refresh list. onCreate picks the class id
 * out of the list and index given to newInstance. onCreateView wires the list and refresh layout
 * and requests page 0. Refresh and load-more change page and call loadGoods, which cancels any
 * earlier request, fetches a page on an io thread and merges it into goods on the main thread.
 * Load-more switches off once the reply marks the last page, and the pending request is cancelled
 * when the view is destroyed.
 */
package com.zalrilia.android.trunk.category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseV4Fragment;
import com.zalrilia.android.trunk.commoditydetails.beans.ProductDetail;
import com.zalrilia.android.trunk.home.CommonServer;
import com.zalrilia.android.trunk.home.HotRentData;
import com.zalrilia.android.trunk.home.beans.GoodClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One page of the category tab: the goods of the chosen class, 20 per page, loaded as the list is
 * pulled up; a tap opens the product detail.
 */
public class CategoryChildFragment extends BaseV4Fragment {
    private static final String CLASSES = "classes";
    private static final String INDEX = "index";
    private String classId;
    private SmartRefreshLayout refreshLayout;
    private SeachGoodAdapter adapter;
    /**
     * Shared with the adapter by reference and only changed in place (clear and addAll), so the
     * adapter always sees the current rows.
     */
    private List<ProductDetail> goods = new ArrayList<>();
    /**
     * Zero-based page counter: refresh resets it to 0, load-more advances it.
     */
    private int page = 0;
    /**
     * Tracks only the latest request; each loadGoods cancels the one before it, so an older page's
     * reply cannot land after a newer one.
     */
    private Subscription subscription;

    public CategoryChildFragment() {
    }

    /**
     * The whole class list and an index are stored, and the id is resolved in onCreate;
     * putSerializable needs a Serializable ArrayList.
     */
    public static Fragment newInstance(ArrayList<GoodClass> classes, int position) {
        CategoryChildFragment fragment = new CategoryChildFragment();
        Bundle args = new Bundle();
        args.putSerializable(CLASSES, classes);
        args.putInt(INDEX, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ArrayList<GoodClass> classes = (ArrayList<GoodClass>) getArguments().getSerializable(CLASSES);
            // An index outside the list throws IndexOutOfBoundsException; with no arguments
            // bundle, classId stays null.
            classId = classes.get(getArguments().getInt(INDEX)).getUuid();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_category_child, container, false);
        refreshLayout = (SmartRefreshLayout) v.findViewById(R.id.refreshCategory);
        RecyclerView rcv = (RecyclerView) v.findViewById(R.id.rcvCategoryGoods);
        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SeachGoodAdapter(goods);
        rcv.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 0, so onNext clears the list before adding.
                page = 0;
                loadGoods();
                // The refresh indicator closes after 1000 ms whether or not the reply has arrived.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page numbers are zero-based, so going from 0 to 1 requests the second page of
                // 20.
                page = page + 1;
                loadGoods();
                refreshLayout.finishLoadMore(1000);
            }
        });
        // Runs each time the view is created, so a recreated view reloads from page 0.
        page = 0;
        loadGoods();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops replies from reaching refreshLayout and adapter after this view is gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void loadGoods() {
        // The page is captured so the reply is handled against the page it asked for, even if page
        // changes before the reply arrives.
        final int requested = page;
        Map<String, String> size = new HashMap<>();
        // The page size travels in the query map, while the page index is passed as its own string
        // argument.
        size.put("size", String.valueOf(20));
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // subscribeOn puts the request on an io thread and observeOn delivers onNext on the main
        // thread; in RxJava the position of subscribeOn in the chain does not matter.
        subscription = CommonServer.Factory.create().getHotData(classId, size, String.valueOf(requested))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<HotRentData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the list and page stay as they were.
                        Log.w("lxl", e.toString());
                    }

                    @Override
                    public void onNext(HotRentData hotRentData) {
                        // Page 0 replaces the list; later pages are appended, so rows already
                        // shown are not bound again.
                        if (requested == 0) {
                            goods.clear();
                        }
                        // For example, with 20 rows shown and page 1 returning 20, start is 20 and
                        // rows 20 to 39 are reported as inserted.
                        int start = goods.size();
                        // Null content adds nothing, and the insert notice then covers zero rows.
                        if (hotRentData.getData().getContent() != null) {
                            goods.addAll(hotRentData.getData().getContent());
                        }
                        if (requested == 0) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyItemRangeInserted(start, goods.size() - start);
                        }
                        // A last page disables load-more, and a later refresh whose reply is not
                        // the last page turns it back on.
                        refreshLayout.setEnableLoadMore(!hotRentData.getData().isLast());
                    }
                });
    }
}
