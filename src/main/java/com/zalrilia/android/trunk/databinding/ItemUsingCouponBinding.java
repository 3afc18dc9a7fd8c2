/*
 * Holds the views of one coupon row and keeps its three text views in step with a UsingCoupon, and
 * sends button clicks to a UsingCouponAdapter. Setters and observable-field callbacks only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings then takes the bits and refreshes only
 * the views whose inputs changed. It also re-registers listeners on the coupon's couponName,
 * couponExpire and couponExplain fields. Clicks on btnNo come back through
 * _internalCallbackOnClick, which reads the adapter and coupon as they are at click time. The
 * static inflate and bind methods are the ways to create an instance.
 */
package com.zalrilia.android.trunk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.myorder.UsingCoupon.UsingCoupon;
import com.zalrilia.android.trunk.myorder.UsingCoupon.UsingCouponAdapter;

public class ItemUsingCouponBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view ids of views that have no binding tag to slots 5 to 8 of the bindings array;
     * slots 0 to 4 hold the tagged views.
     */
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final android.view.View.OnClickListener clickCallback;
    public final Button btnNo;
    public final ImageView ivCounpon;
    public final ImageView ivD;
    public final LinearLayout linB;
    public final LinearLayout linD;
    @Nullable
    private UsingCouponAdapter mAdapter;
    /**
     * Bit 0x1 is name, 0x2 expiry, 0x4 explain, 0x8 adapter, 0x10 coupon, and 0x40 is a full
     * rebind; always read and written under the lock on this object.
     */
    private long mDirtyFlags;
    @Nullable
    private int mPosition;
    @Nullable
    private UsingCoupon mUsingCoupon;
    private final LinearLayout rootLayout;
    public final TextView tvEndDate;
    public final TextView tvExplains;
    public final TextView tvName;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lin_d, 5);
        sViewsWithIds.put(R.id.iv_d, 6);
        sViewsWithIds.put(R.id.iv_counpon, 7);
        sViewsWithIds.put(R.id.lin_b, 8);
    }

    public ItemUsingCouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable fields this binding watches, ids 0 to 2, matching the
        // cases in onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 3);
        this.mDirtyFlags = -1;
        // Nine slots: the root, four tagged views and the four id-mapped views listed in
        // sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnNo = (Button) bindings[3];
        // Clears the tag that was used to find this view, so the view's tag is free again once
        // binding is set up.
        this.btnNo.setTag(null);
        this.ivCounpon = (ImageView) bindings[7];
        this.ivD = (ImageView) bindings[6];
        this.linB = (LinearLayout) bindings[8];
        this.linD = (LinearLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvEndDate = (TextView) bindings[2];
        this.tvEndDate.setTag(null);
        this.tvExplains = (TextView) bindings[4];
        this.tvExplains.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        setRootTag(root);
        // Source id 1 is the only click source here, and it arrives in _internalCallbackOnClick.
        this.clickCallback = new OnClickListener(this, 1);
        // Replaces the -1 set above with 0x40, so the first executeBindings sets all three texts
        // and the button listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 appears in every mask tested in executeBindings, so this one bit redraws
                // every bound view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 1, 4 and 3 select adapter, coupon and position; any other id leaves the
        // binding unchanged and returns false.
        if (1 == variableId) {
            setAdapter((UsingCouponAdapter) variable);
        }
        else if (4 == variableId) {
            setUsingCoupon((UsingCoupon) variable);
        }
        else if (3 == variableId) {
            // Unboxing means a null value for id 3 throws NullPointerException.
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable UsingCouponAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // No mask in executeBindings tests 0x8, so a new adapter changes no view; the click
            // handler just reads the latest mAdapter.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public UsingCouponAdapter getAdapter() {
        return mAdapter;
    }

    public void setUsingCoupon(@Nullable UsingCoupon UsingCoupon) {
        this.mUsingCoupon = UsingCoupon;
        synchronized(this) {
            // 0x10 is in masks 0x51, 0x52 and 0x54, so a new coupon re-reads all three fields and
            // re-registers their listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public UsingCoupon getUsingCoupon() {
        return mUsingCoupon;
    }

    public void setPosition(int Position) {
        // Only stores the value; it sets no dirty bit and requests no rebind, and executeBindings
        // does not read it.
        this.mPosition = Position;
    }
    public int getPosition() {
        return mPosition;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 name, 1 expiry, 2 explain; any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUsingCouponCouponName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeUsingCouponCouponExpire((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeUsingCouponCouponExplain((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUsingCouponCouponName(ObservableField<String> UsingCouponCouponName, int fieldId) {
        // Only fieldId 0 marks the row dirty; other ids return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUsingCouponCouponExpire(ObservableField<String> UsingCouponCouponExpire, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUsingCouponCouponExplain(ObservableField<String> UsingCouponCouponExplain, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ObservableField<String> usingCouponCouponName = null;
        UsingCouponAdapter adapter = mAdapter;
        ObservableField<String> usingCouponCouponExpire = null;
        String usingCouponCouponExpireGet = null;
        String usingCouponCouponExplainGet = null;
        ObservableField<String> usingCouponCouponExplain = null;
        UsingCoupon usingCoupon = mUsingCoupon;
        String usingCouponCouponNameGet = null;

        synchronized(this) {
            // Taking the flags and clearing them under the lock means any change made while views
            // are being set raises fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x57 is the union of the three field masks below, so the reads are skipped when only the
        // adapter bit (0x8) is set.
        if ((dirtyFlags & 0x57L) != 0) {

            if ((dirtyFlags & 0x51L) != 0) {

                if (usingCoupon != null) {
                    // read usingCoupon.couponName
                    usingCouponCouponName = usingCoupon.couponName;
                }
                // Moves listener slot 0 to the current field, or drops it when the coupon or field
                // is null, so later set() calls mark bit 0x1.
                updateRegistration(0, usingCouponCouponName);


                if (usingCouponCouponName != null) {
                    // read usingCoupon.couponName.get()
                    usingCouponCouponNameGet = usingCouponCouponName.get();
                }
            }
            // Example: set() on couponExpire marks 0x2; 0x2 & 0x52 is nonzero, but 0x2 & 0x51 and
            // 0x2 & 0x54 are zero, so only tvEndDate is updated.
            if ((dirtyFlags & 0x52L) != 0) {


                if (usingCoupon != null) {
                    // read usingCoupon.couponExpire
                    usingCouponCouponExpire = usingCoupon.couponExpire;
                }
                updateRegistration(1, usingCouponCouponExpire);


                if (usingCouponCouponExpire != null) {
                    // read usingCoupon.couponExpire.get()
                    usingCouponCouponExpireGet = usingCouponCouponExpire.get();
                }
            }
            if ((dirtyFlags & 0x54L) != 0) {


                if (usingCoupon != null) {
                    // read usingCoupon.couponExplain
                    usingCouponCouponExplain = usingCoupon.couponExplain;
                }
                updateRegistration(2, usingCouponCouponExplain);


                if (usingCouponCouponExplain != null) {
                    // read usingCoupon.couponExplain.get()
                    usingCouponCouponExplainGet = usingCouponCouponExplain.get();
                }
            }
        }
        // The listener is set only on a full rebind, since clickCallback never changes after
        // construction.
        if ((dirtyFlags & 0x40L) != 0) {

            this.btnNo.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // With no coupon or field the value is null and is passed on as is.
            TextViewBindingAdapter.setText(this.tvEndDate, usingCouponCouponExpireGet);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            TextViewBindingAdapter.setText(this.tvExplains, usingCouponCouponExplainGet);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            TextViewBindingAdapter.setText(this.tvName, usingCouponCouponNameGet);
        }
            }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        UsingCoupon usingCoupon = mUsingCoupon;
        // Fields are copied to locals once, so the null check and the call use the same adapter
        // reference.
        UsingCouponAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {

            // The coupon passed may be null when none has been set.
            adapter.onClickUsingButton(usingCoupon);
        }
    }

    @NonNull
    public static ItemUsingCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
         {
                // Uses the default DataBindingComponent; the four-argument overload does the
                // inflation.
                return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
            }
    @NonNull
    public static ItemUsingCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)
         {
                return DataBindingUtil.<ItemUsingCouponBinding>inflate(inflater, com.zalrilia.android.trunk.R.layout.item_using_coupon, root, attachToRoot, bindingComponent);
            }
    @NonNull
    public static ItemUsingCouponBinding inflate(@NonNull LayoutInflater inflater)
         {
                return inflate(inflater, DataBindingUtil.getDefaultComponent());
            }
    @NonNull
    public static ItemUsingCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)
         {
                // Inflated with no parent and not attached; bind then checks the root tag.
                return bind(inflater.inflate(com.zalrilia.android.trunk.R.layout.item_using_coupon, null, false), bindingComponent);
            }
    @NonNull
    public static ItemUsingCouponBinding bind(@NonNull View view)
         {
                return bind(view, DataBindingUtil.getDefaultComponent());
            }
    @NonNull
    public static ItemUsingCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
         {
                // The root must carry this layout tag; any other view, or one with no tag, throws
                // RuntimeException.
                if (!"layout/item_using_coupon_0".equals(view.getTag())) {
                    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
                }
                return new ItemUsingCouponBinding(bindingComponent, view);
            }
    /* flag mapping
        flag 0 (0x1L): usingCoupon.couponName
        flag 1 (0x2L): usingCoupon.couponExpire
        flag 2 (0x4L): usingCoupon.couponExplain
        flag 3 (0x8L): adapter
        flag 4 (0x10L): usingCoupon
        flag 6 (0x40L): null
    flag mapping end*/
}
