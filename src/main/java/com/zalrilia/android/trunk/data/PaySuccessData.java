package com.zalrilia.android.trunk.data;

/**
 * Reply to a payment result report; only the code is read.
 */
public class PaySuccessData extends BaseResponse<Object> {
}
