package com.zalrilia.android.trunk.data;

/**
 * Same shape as PayData: Alipay payment parameters.
 */
public class Alipay extends PayData {
}
