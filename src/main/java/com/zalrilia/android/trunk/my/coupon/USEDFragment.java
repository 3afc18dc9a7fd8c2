/*
 * Shows the signed-in user's used coupons in a vertical RecyclerView with divider lines.
 * onViewCreated binds the views, creates the list shared with CouponAdapter, and then asks
 * CouponServer for coupons of type "USED". Each successful response has its type and time in
 * seconds filled in. The response then replaces the shared list, which is sorted and reversed
 * before the adapter is told to redraw. A placeholder layout is shown when the response holds no
 * coupons.
 */
package com.zalrilia.android.trunk.my.coupon;

import android.content.Context;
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

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.adapter.CouponAdapter;
import com.zalrilia.android.trunk.base.BaseV4Fragment;
import com.zalrilia.android.trunk.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *
 * @说明 已使用优惠券的Fragment
 */
public class USEDFragment extends BaseV4Fragment {
    private RecyclerView lsCoupon;
    /**
     * Placeholder layout, made visible when a successful response holds no coupons.
     */
    private LinearLayout ivConNull;
    /**
     * The one list object handed to CouponAdapter; it is only ever cleared and refilled in place,
     * so the adapter always sees the current coupons.
     */
    private List<CouponData.DataBean> datas;
    private CouponAdapter couponAdapter;

    public USEDFragment() {
        
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_usable_coupon, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The layout is the same one used for usable coupons; only the request type and the item
        // type differ.
        lsCoupon= (RecyclerView) view.findViewById(R.id.ls_coupon);
        ivConNull= (LinearLayout) view.findViewById(R.id.iv_con_null);
        // The list must exist before initRecyclerView, since the adapter keeps this reference;
        // initData then fills it after the adapter is attached.
        datas = new ArrayList<>();
        initRecyclerView();
        initData();
        super.onViewCreated(view, savedInstanceState);
    }
    private void initRecyclerView(){
        // Vertical and not reversed, so the first element of datas appears at the top.
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        couponAdapter = new CouponAdapter(datas, getActivity());
        lsCoupon.setLayoutManager(linearLayoutManager);
        lsCoupon.setAdapter(couponAdapter);
        addItemDecoration();
    }

    private void addItemDecoration() {

        // Divider orientation matches the vertical layout manager. The default divider drawable is
        // replaced with rc_line20.
        RecyclerView.ItemDecoration decoration = new DividerItemDecoration(
                getActivity(), DividerItemDecoration
                .VERTICAL);
        ((DividerItemDecoration) decoration).setDrawable(ContextCompat.getDrawable(getActivity(), R
                .drawable.rc_line20));
        lsCoupon.addItemDecoration(decoration);
    }

    private void initData() {
        // The auth header is the bearer prefix joined with the current token. The request is
        // subscribed on the computation scheduler, and results come back on the main thread
        // because onNext touches views. onCompleted and onError do nothing, so a failed request
        // leaves the list and placeholder as they were.
        CouponServer.Factory.create()
                .getCoupon(getBearer() + getCurrentToken(), "USED")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(new Observer<CouponData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onNext(CouponData data) {
                        // Only a response code of "200" is applied; any other code leaves the
                        // screen unchanged.
                        if (data.getCode().equals("200")) {
                            List<CouponData.DataBean> dataList = data.getData();
                            for (int i = 0; i < dataList.size(); i++) {
                                // Each coupon is tagged "USED" before it reaches the adapter. Its
                                // update time string is then turned into whole seconds; for
                                // example, 90500 ms gives 90500/1000 = 90, which is stored as the
                                // int 90.
                                dataList.get(i).setType("USED");
                                //获取秒数
                                Date strToDate = DateTimeUtil.StrToDate(dataList.get(i).getGmtUpdated());
                                String seconds = String.valueOf(strToDate.getTime()/1000);
                                dataList.get(i).setTime(Integer.valueOf(seconds));

                            }
                            // Old entries are dropped so that a repeated load replaces the list
                            // rather than appending to it.
                            if (datas.size() > 0) {
                                datas.clear();
                            }

                            // Visibility is decided from the new response alone. The list view is
                            // made visible in both branches; the placeholder is shown only when
                            // the response is empty.
                            if (dataList.size() > 0) {
                                ivConNull.setVisibility(View.GONE);
                                lsCoupon.setVisibility(View.VISIBLE);
                            } else {
                                ivConNull.setVisibility(View.VISIBLE);
                                lsCoupon.setVisibility(View.VISIBLE);
                            }
                            datas.addAll(dataList);
                            // Sorting uses DataBean's own Comparable ordering. The reverse
                            // afterwards puts the list in descending order of that ordering.
                            Collections.sort(datas);
                            Collections.reverse(datas);
                            // Needed because the adapter holds the same list object and is not
                            // told about the clear and addAll otherwise.
                            couponAdapter.notifyDataSetChanged();
                        }

                    }
                });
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
