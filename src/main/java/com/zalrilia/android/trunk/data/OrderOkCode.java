package com.zalrilia.android.trunk.data;

/**
 * Reply of placing an order; Data is the new order's uuid.
 */
public class OrderOkCode extends BaseResponse<String> {
}
