/*
 * Reuses NOTUSINGFragment's list flow, asking for and stamping the OVERDUE type.
 */
package com.zalrilia.android.trunk.my.coupon;

/**
 * @说明 已过期优惠券的Fragment
 */
public class OVERDUEFragment extends NOTUSINGFragment {

    @Override
    protected String type() {
        return "OVERDUE";
    }
}
