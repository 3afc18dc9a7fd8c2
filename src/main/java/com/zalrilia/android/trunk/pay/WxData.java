package com.zalrilia.android.trunk.pay;

import com.zalrilia.android.trunk.data.WxPay;

/**
 * Same response as data.WxPay.
 */
public class WxData extends WxPay {
}
