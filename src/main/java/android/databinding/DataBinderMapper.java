/*
 * Resolves data-binding layouts for the binding runtime. getDataBinder switches on a layout
 * resource id and calls that layout's static bind method. getLayoutId maps a root view's tag back
 * to the same ids, and convertBrIdToString turns a BR field index into its name. The two switches
 * must stay in step, so a layout added to one needs a case in the other.
 */
package android.databinding;

import android.view.View;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.databinding.ActivityStartoverBinding;
import com.zalrilia.android.trunk.databinding.ActivityUsingCouponsBinding;
import com.zalrilia.android.trunk.databinding.FragmentCooBinding;
import com.zalrilia.android.trunk.databinding.FragmentOrderDetailsBinding;
import com.zalrilia.android.trunk.databinding.ItemUsingCouponBinding;

/**
 * Maps the app's data-binding layouts to their binding classes for DataBindingUtil.
 * Each layout root carries the tag "layout/<name>_0", checked by the binding's bind().
 */
public class DataBinderMapper {
    public static final int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Any id other than these five layouts falls through and returns null.
        switch (layoutId) {
            case R.layout.activity_startover:
                return ActivityStartoverBinding.bind(view, bindingComponent);
            case R.layout.activity_using_coupons:
                return ActivityUsingCouponsBinding.bind(view, bindingComponent);
            case R.layout.fragment_coo:
                return FragmentCooBinding.bind(view, bindingComponent);
            case R.layout.fragment_order_details:
                return FragmentOrderDetailsBinding.bind(view, bindingComponent);
            case R.layout.item_using_coupon:
                return ItemUsingCouponBinding.bind(view, bindingComponent);
        }
        return null;
    }

    // None of the layouts has a <merge> root.
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    public int getLayoutId(String tag) {
        // A view without a tag gives 0, meaning no layout; a switch on a null String would throw a
        // NullPointerException.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_startover_0":
                return R.layout.activity_startover;
            case "layout/activity_using_coupons_0":
                return R.layout.activity_using_coupons;
            case "layout/fragment_coo_0":
                return R.layout.fragment_coo;
            case "layout/fragment_order_details_0":
                return R.layout.fragment_order_details;
            case "layout/item_using_coupon_0":
                return R.layout.item_using_coupon;
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        // The array holds six names, so the valid ids are 0 to 5. For example, id 3 gives
        // "position" and id 6 gives null.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    private static class InnerBrLookup {
        /**
         * The array index is the BR id, so the order of these names must match the BR numbering.
         */
        static String[] sKeys = new String[]{"_all", "adapter", "empty", "position", "usingCoupon", "viewModel"};
    }
}
