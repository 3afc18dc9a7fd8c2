/*
 * Row model for one coupon that is bound into item_using_coupon. Setting an observable field
 * updates any view bound to it. Serializable lets the chosen coupon travel back to the caller
 * inside an Intent bundle.
 */
package com.zalrilia.android.trunk.myorder.UsingCoupon;

import android.databinding.ObservableDouble;
import android.databinding.ObservableField;

import java.io.Serializable;

public class UsingCoupon implements Serializable {
    public ObservableField<String> couponId = new ObservableField<>();
    public ObservableField<String> couponName = new ObservableField<>();
    public ObservableField<String> couponExplain = new ObservableField<>();
    public ObservableField<String> couponExpire = new ObservableField<>();
    /**
     * Starts at 0.0 until a discount is set.
     */
    public ObservableDouble couponDiscount = new ObservableDouble();
}
