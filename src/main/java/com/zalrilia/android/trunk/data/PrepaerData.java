package com.zalrilia.android.trunk.data;

/**
 * Reply of the delivery-prepare request; only the code is read.
 */
public class PrepaerData extends BaseResponse<Object> {
}
