/*
 * Shows the refund details screen: BaseActivity gets its layout and the title "退款详情" (refund
 * details), and onViewAdd adds nothing.
 */
package com.zalrilia.android.trunk.pay;

import android.view.View;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;

public class DetailsOfRefundsActivity extends BaseActivity {
    @Override
    public int layId() {
        return R.layout.activity_details_of_refunds;
    }

    @Override
    public String setTitle() {
        return "退款详情";
    }

    @Override
    public void onViewAdd(View v) {

    }
}
