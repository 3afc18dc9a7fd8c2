package com.zalrilia.android.trunk.pay;

import com.zalrilia.android.trunk.order.OrderPaySuccessActivity;

/**
 * Payment success page of the v2 payment; the same page as OrderPaySuccessActivity.
 */
public class PaySucceedActivity extends OrderPaySuccessActivity {
}
