/*
 * Integer ids for data-binding variables, numbered from zero, with _all taking id 0.
 */
package com.zalrilia.android.trunk;

public class BR {
    public static final int _all = 0;

    public static final int adapter = 1;

    public static final int empty = 2;

    public static final int position = 3;

    public static final int usingCoupon = 4;

    public static final int viewModel = 5;
}
