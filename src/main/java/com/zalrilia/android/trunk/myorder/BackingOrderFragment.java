/*
 * Lists the user's orders of type "giveback" in pages of 20, with pull-to-refresh and load-more.
 * updateData sets page to 0, empties the shared dats list and fetches. initData requests the
 * current page, and on a "200" reply it marks the end at the last page, advances page and merges
 * the items through initListView. onStart, pull-to-refresh and a cancel from BoxAdapter restart
 * from page 0, while load-more fetches the next page. dats is held by reference inside BoxAdapter,
 * so it is changed only in place.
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

public class BackingOrderFragment extends BaseV4Fragment {
	/**
	 * Zero-based index of the page the next initData requests; it moves forward only after a "200"
	 * reply, so a failed load-more repeats the same page.
	 */
	private int page = 0;
	private RecyclerView rvBox;
	private BoxAdapter boxAdapter;
	/**
	 * Query parameters sent with each request; they carry only the page size "20".
	 */
	private Map<String, String> size;
	private List<MyGoodsData.DataBean.ContentBean> dats;
	private LinearLayout linNull;
	private SmartRefreshLayout refreshLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created once per fragment instance, so every BoxAdapter built in onViewCreated shares
		// this one list.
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
		rvBox = view.findViewById(R.id.rv_box);
		linNull = view.findViewById(R.id.lin_null);
		refreshLayout = view.findViewById(R.id.refreshLayout);
		boxAdapter = new BoxAdapter(dats, getActivity(), getBearer() + getCurrentToken());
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
			public void onRefresh(RefreshLayout refreshlayout) {
				// The refresh indicator closes 1000 ms later regardless of when the reload
				// answers.
				refreshlayout.finishRefresh(1000);
				updateData();
			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				// Fetches the page value the last reply left, which is one past the page it
				// returned.
				initData();
			}
		});
	}
	@Override
	public void onStart() {
		// Runs on each start, so coming back to this fragment reloads from the first page.
		updateData() ;
		super.onStart();
	}

	
	/**
	 * Resets to page 0 and empties the list before fetching, so the first page replaces the old
	 * content instead of adding to it; load-more is possible again.
	 */
	private void updateData() {
		page = 0;
		if (dats.size() > 0) {
			dats.clear();
			// Notifies at once after clearing so the RecyclerView binds no removed rows while
			// waiting for the reply.
			boxAdapter.notifyDataSetChanged();
		}
		initData();
		// Undoes finishLoadMoreWithNoMoreData from an earlier last page so load-more can fire
		// again.
		refreshLayout.setNoMoreData(false);
	}

	private void initRecycler() {
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
		dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.box_custom_divider));
		rvBox.addItemDecoration(dividerItemDecoration);
		// Installs the same cancel handler as onViewCreated in its place; a cancelled order
		// reloads everything from page 0.
		boxAdapter.setCancel(new BoxAdapter.Cancel() {
			@Override
			public void onCancel() {
				updateData();
			}
		});

	}

	private void initData() {
		String authorization = getBearer() + getCurrentToken();
		// Closed again in onCompleted or onError, whichever ends the request.
		startNetworkLoad("加载中...");
		MyOrderServer.Factory.create().getBoxData_V3(authorization, "giveback", size, String.valueOf(page))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new Observer<MyGoodsData>() {
					@Override
					public void onCompleted() {
						closeNetworkLoad();
						refreshLayout.finishLoadMore();
					}

					@Override
					public void onError(Throwable e) {
						closeNetworkLoad();
						refreshLayout.finishLoadMore(false);
					}

					@Override
					public void onNext(MyGoodsData myGoodsData) {
						Log.w("lxl", new Gson().toJson(myGoodsData));
						if (myGoodsData.getCode().equals("200")) {
							MyGoodsData.DataBean dataBean = myGoodsData.getData();
							// Number counts pages from 0 and TotalPages is a count, so the last
							// page is TotalPages - 1; with 4 pages, number 3 gives 3 >= 3 and
							// load-more stops. With 0 pages, number 0 >= -1 stops it too.
							if (dataBean.getNumber() >= dataBean.getTotalPages() - 1) { //  当前页   总页数 (负一页了 -1)
								//没有更多数据了
								if (refreshLayout != null) {
									refreshLayout.finishLoadMoreWithNoMoreData();
								}
							}
							// Advances even on the last page; load-more is off then, and
							// updateData puts page back to 0.
							page++;

							List<MyGoodsData.DataBean.ContentBean> datas = dataBean.getContent();
							initListView(datas);
						}
					}
				});
	}

	private void initListView(List<MyGoodsData.DataBean.ContentBean> data) {
		for (MyGoodsData.DataBean.ContentBean contentBean : data) {
			// Adds a bean only if no equal one is present, so an overlapping page adds no repeats.
			if (!dats.contains(contentBean)) {
				dats.add(contentBean);
			}
		}
		// An empty result shows the empty view in place of the list, for example when page 0 comes
		// back empty.
		if (dats.size() > 0) {
			linNull.setVisibility(View.GONE);
			rvBox.setVisibility(View.VISIBLE);
		} else {
			linNull.setVisibility(View.VISIBLE);
			rvBox.setVisibility(View.GONE);
		}
		boxAdapter.notifyDataSetChanged();

	}

}
