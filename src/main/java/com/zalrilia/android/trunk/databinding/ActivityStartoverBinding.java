/*
 * Binding for the activity_startover layout, whose only mapped view is its root FrameLayout and
 * which declares no variables or expressions. Every static inflate and bind overload ends in the
 * constructor, either through DataBindingUtil or through bind, which first checks the root's
 * layout tag. The constructor maps the view, marks everything dirty and requests a rebind.
 * executeBindings later clears the flags under the instance lock, and hasPendingBindings reads
 * those flags.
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
import android.widget.FrameLayout;

import com.zalrilia.android.trunk.R;

public class ActivityStartoverBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Pending-work bitmask; outside the constructor it is read and written under
     * synchronized(this).
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Zeroing the flags under the lock is the whole effect: afterwards hasPendingBindings
        // returns false, and with no expressions there is nothing else to apply.
        synchronized (this) {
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
        // Reports every variable id as handled without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int n, Object o, int n2) {
        return false;
    }

    public ActivityStartoverBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        super(dataBindingComponent, view, 0);
        // Starts with all bits set; invalidateAll below narrows it to 1, and the first
        // executeBindings takes it to 0.
        this.mDirtyFlags = -1L;
        // One slot is requested and both lookup tables are null, so only the tagged root is
        // mapped, into index 0.
        Object[] objectArray = ActivityStartoverBinding.mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) objectArray[0];
        // Clears the layout tag that bind() checked; setRootTag then attaches this binding to the
        // view.
        this.mboundView0.setTag(null);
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
    public static ActivityStartoverBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        return ActivityStartoverBinding.inflate(layoutInflater, viewGroup, bl, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStartoverBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl, @Nullable DataBindingComponent dataBindingComponent) {
        return (ActivityStartoverBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_startover, viewGroup, bl, dataBindingComponent);
    }

    @NonNull
    public static ActivityStartoverBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ActivityStartoverBinding.inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStartoverBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates without a parent, so the result goes through bind and its tag check rather than
        // through DataBindingUtil.inflate.
        return ActivityStartoverBinding.bind(layoutInflater.inflate(R.layout.activity_startover, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityStartoverBinding bind(@NonNull View view) {
        return ActivityStartoverBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStartoverBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Only the exact tag string passes, and a null tag or any other tag throws; calling equals
        // on the literal avoids a NullPointerException when the tag is null.
        if (!"layout/activity_startover_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStartoverBinding(dataBindingComponent, view);
    }
}
