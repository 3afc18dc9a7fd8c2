/*
 * Logistics viewing screen: BaseActivity gets its layout and the title "查看物流信息" (view logistics
 * information), and onViewAdd does nothing further.
 */
package com.zalrilia.android.trunk.pay;

import android.view.View;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;

public class FillInSeeActivity extends BaseActivity {
    @Override
    public int layId() {
        return R.layout.activity_fill_in_see;
    }



    @Override
    public String setTitle() {
        return "查看物流信息";
    }

    @Override
    public void onViewAdd(View v) {

    }
}
