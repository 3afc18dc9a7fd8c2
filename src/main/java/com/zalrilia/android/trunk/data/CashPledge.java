package com.zalrilia.android.trunk.data;

/**
 * Deposit state of a product; Data 1 means the deposit has not been paid yet.
 */
public class CashPledge extends BaseResponse<Integer> {
}
