package com.zalrilia.android.trunk.my;

import com.zalrilia.android.trunk.data.BaseResponse;

/**
 * Reply of MyOrderServer.getWithdrow (提领押金); Code "200" means the withdrawal was accepted.
 */
public class TuiKuanData extends BaseResponse<String> {
}
