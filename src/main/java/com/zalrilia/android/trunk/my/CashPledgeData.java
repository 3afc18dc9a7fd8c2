package com.zalrilia.android.trunk.my;

import com.zalrilia.android.trunk.data.BaseResponse;

/**
 * Reply of MyOrderServer.getNotwithdra: Data is the deposit amount not yet withdrawn.
 */
public class CashPledgeData extends BaseResponse<String> {
}
