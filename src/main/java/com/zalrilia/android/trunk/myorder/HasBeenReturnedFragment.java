/*
 * Shows a paged, pull-to-refresh list of the user's goods in the "giveDone" state, fetched 20 at a
 * time from MyOrderServer.getBoxData_V3. Both onStart and pull-to-refresh go through updateData,
 * which resets page to 0 and empties the list before initData fetches. Load-more calls initData
 * alone to fetch the next page. Each response with code 200 advances page, appends unseen items to
 * dats and shows either the list or the empty view. These callbacks share dats, page and
 * refreshLayout, and results are observed on the main thread, so the view updates run there.
 */
package com.zalrilia.android.trunk.myorder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

public class HasBeenReturnedFragment extends BaseV4Fragment {
    private RecyclerView rvBox;
    /**
     * Created once in onCreate, so it outlives a destroyed view, but onStart still empties it
     * before each reload.
     */
    private List<MyGoodsData.DataBean.ContentBean> dats;
    private BoxAdapter boxAdapter;
    private LinearLayout linNull;
    /**
     * Holds the single entry size=20, which is sent as a query parameter with every page request.
     */
    private Map<String,String> size;
    private SmartRefreshLayout refreshLayout;
    /**
     * Zero-based index of the next page to request; updateData resets it, and only a response with
     * code 200 advances it.
     */
    private int page=0;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dats=new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_all_order, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        rvBox=view.findViewById(R.id.rv_box);
        linNull=view.findViewById(R.id.lin_null);
        // The adapter is built on dats, the list this fragment fills, and gets the same header
        // token that the requests use.
        boxAdapter=new BoxAdapter(dats,getActivity(),getBearer()+getCurrentToken());
        // This listener is replaced in initRecycler by one with the same action.
        boxAdapter.setCancel(new BoxAdapter.Cancel() {
            @Override
            public void onCancel() {
                updateData();
            }
        });
        refreshLayout=view.findViewById(R.id.refreshLayout);
        size=new HashMap<>();
        size.put("size", String.valueOf(20));
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        rvBox.setLayoutManager(layoutManager);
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
                // Ends the refresh animation after a fixed 1000 ms rather than when the request
                // finishes, so it stops even if the request fails.
                refreshLayout.finishRefresh(1000);
                updateData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses page as it stands, which the last successful response already moved past
                // the items shown.
                initData();
            }
        });
    }

    private void initRecycler() {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(
                ContextCompat.getDrawable(getActivity(), R.drawable.box_custom_divider));
        rvBox.addItemDecoration(itemDecoration);

        // Replaces the cancel listener set in onViewCreated: a cancel reloads from page 0, so the
        // item that left this state leaves the list.
        boxAdapter.setCancel(new BoxAdapter.Cancel() {
            @Override
            public void onCancel() {
                updateData();
            }
        });
    }

    /**
     * 刷新数据。
     **/
    @Override
    public void onStart() {
        // Runs on every start, including a return from another screen, so the list is reloaded
        // from page 0 each time.
        updateData();
        super.onStart();
    }

    /**
     * 清除原先数据，更新数据。
     */
    private void updateData() {
        page=0;
        // Clearing and notifying before the fetch means the adapter does not keep drawing rows
        // that are no longer in dats.
        if (dats.size()>0){
            dats.clear();
            boxAdapter.notifyDataSetChanged();
        }
        initData();
        // Runs before the response is handled, because results are posted later to the main
        // thread, so a last page found by this fetch can still switch load-more off.
        refreshLayout.setNoMoreData(false);
    }

    /**
     * 初始化数据。
     **/
    private void initData() {
        String token=getBearer()+getCurrentToken();
        // The order of these two calls does not matter: the request runs on an io thread and the
        // Observer methods run on the main thread, where the views may be touched.
        MyOrderServer.Factory.create().getBoxData_V3(token,"giveDone",size, String.valueOf(page))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<MyGoodsData>() {
                    @Override
                    public void onCompleted() {
                        // Follows onNext, even for a non-200 code, which leaves the list alone but
                        // still ends the load-more.
                        refreshLayout.finishLoadMore();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failed request leaves the list, the page and the empty view as they
                        // were, and ends the load-more as failed.
                        refreshLayout.finishLoadMore(false);
                    }
                    @Override
                    public void onNext(MyGoodsData myGoodsData) {
                        String code=myGoodsData.getCode();
                        // Any other code drops the response and page stays where it was, so the
                        // next load-more asks for the same page again.
                        if (code.equals("200")){
                            MyGoodsData.DataBean dataBean=myGoodsData.getData();
                            List<MyGoodsData.DataBean.ContentBean> contentBeans=dataBean.getContent();
                            // Treats number as zero-based, like page: with totalPages 3, page 2
                            // gives 2 >= 2 and load-more is turned off; with totalPages 0, page 0
                            // gives 0 >= -1, so an empty result also stops it.
                            if (dataBean.getNumber()>=dataBean.getTotalPages()-1){
                                if(refreshLayout!=null){
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                            // Advanced even on the last page; by then load-more is off, and
                            // updateData sets page back to 0.
                            page++;
                            initListView(contentBeans);
                        }
                    }
                });
    }

    private void initListView(List<MyGoodsData.DataBean.ContentBean> contentBeans) {
        // Appends, in response order, only items that are not already in dats as judged by
        // ContentBean's equals.
        for (MyGoodsData.DataBean.ContentBean contentBean:contentBeans)
            if (!dats.contains(contentBean)){
                dats.add(contentBean);
            }
        // Checks the whole list rather than the new page, so an empty later page keeps the items
        // already shown.
        if (dats.size()>0){
            linNull.setVisibility(View.GONE);
            rvBox.setVisibility(View.VISIBLE);
        }else {
            linNull.setVisibility(View.VISIBLE);
            rvBox.setVisibility(View.GONE);
        }
        boxAdapter.notifyDataSetChanged();
    }
}
