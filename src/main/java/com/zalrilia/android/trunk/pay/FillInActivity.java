/*
 * Screen for filling in logistics information: it gives BaseActivity its layout and title, and in
 * onViewAdd it captions the right title text "说明" (explanation) and calls finishLef().
 */
package com.zalrilia.android.trunk.pay;

import android.view.View;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;

public class FillInActivity extends BaseActivity {


    @Override
    public void onViewAdd(View v) {
        tvTitleRight.setText("说明");
        finishLef();
    }

    @Override
    public int layId() {
        return R.layout.activity_fill_in;
    }

    @Override
    public String setTitle() {
        return "填写物流信息";
    }
}
