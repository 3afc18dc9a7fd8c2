package com.zalrilia.android.trunk.order.view;

/**
 * The older address picker; the same screen as AddrTestActivity.
 */
public class AddrActivity extends AddrTestActivity {
}
