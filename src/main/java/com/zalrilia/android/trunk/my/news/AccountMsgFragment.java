/*
 * Sets up the message RecyclerView with an empty list and a CommonAdapter from the zhy library,
 * which is wrapped in a LoadMoreWrapper. convert binds nothing, and no code here adds to the list
 * or starts a request, so the list stays empty. onViewCreated finds the RecyclerView first and
 * then calls initView, which builds the adapter chain.
 */
package com.zalrilia.android.trunk.my.news;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.my.MyData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:【账户消息】
 */
public class AccountMsgFragment extends Fragment {
    private RecyclerView rvItem;
    /**
     * The backing list of CommonAdapter; it is created in initView and nothing here fills it.
     */
    private List<MyData> dataList;
    private CommonAdapter<MyData> commonAdapter;
    /**
     * The adapter actually given to the RecyclerView; it delegates item rows to commonAdapter.
     */
    private LoadMoreWrapper loadMoreWrapper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_msg, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Must be assigned before initView, which attaches the adapter to it.
        rvItem = (RecyclerView) view.findViewById(R.id.rv_msg);
        initView();
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView() {
        dataList = new ArrayList<>();
        // Rows would use item_account_msg, but convert sets no views, so any row would show the
        // layout's defaults.
        commonAdapter = new CommonAdapter<MyData>(getActivity(), R.layout.item_account_msg, dataList) {
            @Override
            protected void convert(ViewHolder holder, MyData myData, int position) {

            }
        };
        // The wrapper, not commonAdapter, is set on the RecyclerView. Any change to the data must
        // therefore be announced through loadMoreWrapper.
        loadMoreWrapper = new LoadMoreWrapper<>(commonAdapter);
        rvItem.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvItem.setAdapter(loadMoreWrapper);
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
