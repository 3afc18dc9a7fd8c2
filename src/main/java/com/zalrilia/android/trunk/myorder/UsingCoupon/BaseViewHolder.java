/*
 * Pairs the RecyclerView item view with its data binding. The item view is the binding's root, and
 * binders set values through getBinding instead of looking views up.
 */
package com.zalrilia.android.trunk.myorder.UsingCoupon;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * Row holder that keeps the row's data binding.
 */
public class BaseViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
    private final B binding;

    public BaseViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public B getBinding() {
        return binding;
    }
}
