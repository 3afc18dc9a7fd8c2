/*
 * Shows the rental-extension screen; BaseActivity takes its layout from layId and its title from
 * setTitle, and onViewAdd calls finishLef.
 */
package com.zalrilia.android.trunk.giveback;

import android.view.View;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;

/*
* 延长租期
* */
public class PostponeActivity extends BaseActivity {
    @Override
    public void onViewAdd(View view) {
        finishLef();
    }

    @Override
    public int layId() {
        return R.layout.activity_postpone2;
    }

    @Override
    public String setTitle() {
        return "延长租期";
    }
}
