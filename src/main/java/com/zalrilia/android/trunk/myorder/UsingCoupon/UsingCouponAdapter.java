/*
 * Adapter for the coupon list. Each row gets its UsingCoupon, its position and the adapter itself
 * as binding variables, so the layout can call onClickUsingButton. That method forwards the coupon
 * to the listener registered through setOnAdapterListener. mList and inflater come from the
 * BaseAdapter superclass.
 */
package com.zalrilia.android.trunk.myorder.UsingCoupon;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.zalrilia.android.trunk.BR;
import com.zalrilia.android.trunk.R;

public class UsingCouponAdapter extends BaseAdapter<UsingCoupon, BaseViewHolder> {

    private OnAdapterListener onAdapterListener;

    public UsingCouponAdapter(Context cxt) {
        super(cxt);
    }

    public void setOnAdapterListener(OnAdapterListener onAdapterListener) {
        this.onAdapterListener = onAdapterListener;
    }

    @Override
    public BaseViewHolder onCreateVH(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_using_coupon, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    public void onBindVH(BaseViewHolder vh, int position) {
        ViewDataBinding binding = vh.getBinding();

        binding.setVariable(BR.usingCoupon, mList.get(position));
        binding.setVariable(BR.position, position);
        binding.setVariable(BR.adapter, this);
        // Applies the bindings immediately, so a recycled row does not briefly show the previous
        // coupon.
        binding.executePendingBindings();
    }

    /**
     * setOnAdapterListener must have been called before the first click; the coupon is passed on
     * unchanged.
     */
    public void onClickUsingButton(UsingCoupon usingCoupon) {
        onAdapterListener.onClickUsingButton(usingCoupon);
    }

    public interface OnAdapterListener {
        void onClickUsingButton(UsingCoupon usingCoupon);
    }
}
