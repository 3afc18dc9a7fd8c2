/*
 * Shows one product's details: the product id arrives through the argument bundle and is read in
 * onCreate. A vertical RecyclerView is set up once the layout is inflated. On every onStart, an
 * authorized GET is sent to the details endpoint with the id at the end of the path, and the JSON
 * reply is parsed with fastjson.
 */
package com.zalrilia.android.trunk.commoditydetails;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseV4Fragment;
import com.zalrilia.android.trunk.base.CacheCallback;
import com.zalrilia.android.trunk.data.ProductDetailsData;

public class CommodityDetailsFrag extends BaseV4Fragment {

    public  View view;


    /**
     * Key under which newInstance stores the product id in the arguments and onCreate reads it
     * back.
     */
    public static final String UUID = "UUID";
    private String rmb;
    private RecyclerView rvCd;
    private static String uuids;
    private String uuid;


    /**
     * The given view is stored in this fragment's own view field, so it goes with this fragment
     * instance.
     */
    public static CommodityDetailsFrag newInstance(String uuid,View v) {
        CommodityDetailsFrag fragment = new CommodityDetailsFrag();
        Bundle bundle = new Bundle();
        // The view goes into the field directly, not into the bundle, so it is not part of the
        // saved arguments.
        fragment.view = v;
        bundle.putString(UUID, uuid);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both uuid and rmb stay null, and the request URL then ends in the text
        // "null" through string concatenation.
        if (getArguments() != null) {
            uuid = getArguments().getString(UUID);
            rmb = getActivity().getString(R.string.rmb);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_commodity_details, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
           // The layout inflated in onCreateView must hold a RecyclerView with this id; the list
           // runs top to bottom and is not reversed.
           rvCd = view.findViewById(R.id.rv_cd);
        rvCd.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));

        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        // Runs before the superclass call on each start, so the request is sent again whenever the
        // fragment comes back to the foreground.
        initData();
        super.onStart();
    }

    private void initData() {

        String url = "https://api.rental-app.example/xy/api/particulars/Getparticulars/" + uuid;
        senGetAuthorization(url, new CacheCallback() {
            @Override
            public void onSuccess(String bean) {
                ProductDetailsData productDetailsData = JSON.parseObject(bean, ProductDetailsData.class);
                // The parsed data is read only when the reply's code string equals "200"; other
                // codes end the callback with no change.
                if (productDetailsData.getCode().equals("200")) {
                    productDetailsData.getData();
                }
            }

            @Override
            public void onFail(String bean) {

            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
