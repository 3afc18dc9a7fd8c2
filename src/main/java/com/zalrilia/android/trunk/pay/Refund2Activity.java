package com.zalrilia.android.trunk.pay;

/**
 * Refund request opened from the older order list; the same screen as RefundActivity.
 */
public class Refund2Activity extends RefundActivity {
}
