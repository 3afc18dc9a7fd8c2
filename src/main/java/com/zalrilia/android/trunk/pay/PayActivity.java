/*
 * Payment screen shell: it gives BaseActivity its layout and a null title, and onViewAdd runs
 * initUI, whose body is empty.
 */
package com.zalrilia.android.trunk.pay;

import android.view.View;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;

public class PayActivity extends BaseActivity {
    @Override
    public int layId() {
        return R.layout.activity_pay;
    }

    @Override
    public String setTitle() {
        return null;
    }

    @Override
    public void onViewAdd(View v) {
        initUI();
    }

    private void initUI() {

    }

}
