/*
 * Shows one kind of the user's coupons as a vertical list. onViewCreated binds a CouponAdapter to
 * the datas list, then initData asks CouponServer for the kind named by type(). On the main
 * thread, each row of the reply gets that type and a time in seconds, datas is refilled in place
 * and sorted, and the adapter redraws. Subclasses change only type(), so they share the whole
 * flow.
 */
package com.zalrilia.android.trunk.my.coupon;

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
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @说明 未使用优惠券的Fragment. The same list as USEDFragment for the coupon type of type();
 * OVERDUEFragment only changes the type.
 */
public class NOTUSINGFragment extends BaseV4Fragment {
    private RecyclerView lsCoupon;
    private LinearLayout ivConNull;
    /**
     * Shared by reference with couponAdapter, so updates clear and refill this list; assigning a
     * new list would leave the adapter drawing the old rows.
     */
    private List<CouponData.DataBean> datas;
    private CouponAdapter couponAdapter;

    public NOTUSINGFragment() {
    }

    /**
     * The coupon type asked for and stamped on every row; CouponAdapter styles rows by it.
     */
    protected String type() {
        return "NOTUSING";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_usable_coupon, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        lsCoupon = (RecyclerView) view.findViewById(R.id.ls_coupon);
        ivConNull = (LinearLayout) view.findViewById(R.id.iv_con_null);
        datas = new ArrayList<>();
        couponAdapter = new CouponAdapter(datas, getActivity());
        lsCoupon.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        lsCoupon.setAdapter(couponAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.rc_line20));
        lsCoupon.addItemDecoration(decoration);
        // Runs after the adapter is attached, so the reply only needs notifyDataSetChanged; each
        // newly created view triggers a fresh request.
        initData();
        super.onViewCreated(view, savedInstanceState);
    }

    private void initData() {
        // Read once into a final local that the anonymous observer uses, so the type stamped on
        // rows equals the one requested.
        final String type = type();
        // subscribeOn puts the request on the io scheduler and observeOn delivers results on the
        // main thread, which onNext needs because it touches views and the adapter.
        CouponServer.Factory.create()
                .getCoupon(getBearer() + getCurrentToken(), type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CouponData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CouponData data) {
                        // A reply with any code other than "200" leaves the list and the empty
                        // view as they were.
                        if (data.getCode().equals("200")) {
                            List<CouponData.DataBean> dataList = data.getData();
                            // time becomes gmtUpdated in epoch seconds, the key compareTo sorts
                            // by; for example, 1500000000000 ms gives 1500000000.
                            for (CouponData.DataBean bean : dataList) {
                                bean.setType(type);
                                //获取秒数
                                bean.setTime((int) (DateTimeUtil.StrToDate(bean.getGmtUpdated()).getTime() / 1000));
                            }
                            datas.clear();
                            ivConNull.setVisibility(dataList.size() > 0 ? View.GONE : View.VISIBLE);
                            lsCoupon.setVisibility(View.VISIBLE);
                            datas.addAll(dataList);
                            // Newest first.
                            Collections.sort(datas);
                            // Reversing the ascending sort puts rows with equal time in reverse
                            // reply order.
                            Collections.reverse(datas);
                            couponAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
