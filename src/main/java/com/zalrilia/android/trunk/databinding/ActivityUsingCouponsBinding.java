/*
 * Binding for the activity_using_coupons layout: it exposes the XRecyclerView with id tasks_rv as
 * tasksRv and has no variables or expressions. A static table maps that id to slot 1, so
 * mapBindings fills slot 0 with the root LinearLayout and slot 1 with the list. Every inflate and
 * bind overload ends in the constructor, which marks the binding dirty and requests a rebind.
 * executeBindings settles that rebind by clearing the flags under the instance lock.
 */
package com.zalrilia.android.trunk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalrilia.android.trunk.R;

public class ActivityUsingCouponsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Public and final, and set once in the constructor from slot 1 of the mapped views.
     */
    @NonNull
    public final XRecyclerView tasksRv;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Id-to-slot table that mapBindings consults; slot 1 must match the index read for tasksRv
        // and stay below the count of 2 passed in the constructor.
        sViewsWithIds = new SparseIntArray();
        ActivityUsingCouponsBinding.sViewsWithIds.put(R.id.tasks_rv, 1);
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Swapping the flags to 0 under the lock is all this method does, and it makes
            // hasPendingBindings return false.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int n, @Nullable Object o) {
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int n, Object o, int n2) {
        return false;
    }

    public ActivityUsingCouponsBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        super(dataBindingComponent, view, 0);
        // -1 sets every bit; invalidateAll below replaces it with 1.
        this.mDirtyFlags = -1L;
        // A count of 2 covers slot 0 (the root) and slot 1 (tasks_rv); with a count of 1, the read
        // of index 1 below would fail.
        Object[] objectArray = ActivityUsingCouponsBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) objectArray[0];
        this.mboundView0.setTag(null);
        this.tasksRv = (XRecyclerView) objectArray[1];
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @NonNull
    public static ActivityUsingCouponsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        return ActivityUsingCouponsBinding.inflate(layoutInflater, viewGroup, bl, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUsingCouponsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl, @Nullable DataBindingComponent dataBindingComponent) {
        return (ActivityUsingCouponsBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_using_coupons, viewGroup, bl, dataBindingComponent);
    }

    @NonNull
    public static ActivityUsingCouponsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ActivityUsingCouponsBinding.inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUsingCouponsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates without a parent and then calls bind, so the root's layout tag is checked
        // before construction.
        return ActivityUsingCouponsBinding.bind(layoutInflater.inflate(R.layout.activity_using_coupons, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityUsingCouponsBinding bind(@NonNull View view) {
        return ActivityUsingCouponsBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUsingCouponsBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Only the exact tag string passes; a null tag or any other tag throws, and the message
        // shows the tag that was found.
        if (!"layout/activity_using_coupons_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUsingCouponsBinding(dataBindingComponent, view);
    }
}
