package com.zalrilia.android.trunk.my.coupon;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.adapter.CouponFragAdapter;
import com.zalrilia.android.trunk.base.BaseActivity;

/**
 * 我的优惠券: tabs 未使用 / 已使用 / 已过期 from CouponFragAdapter. CouponAdapter reads this screen's
 * "fromWhere" extra (11002 keeps "立即使用" from opening the product list).
 */
public class CouponActivity extends BaseActivity {

    @Override
    public int layId() {
        return R.layout.activity_coupon;
    }

    @Override
    public String setTitle() {
        return "我的优惠券";
    }

    @Override
    public void onViewAdd(View view) {
        TabLayout tabs = (TabLayout) view.findViewById(R.id.tab_coupon);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.vp_coupon);
        viewPager.setAdapter(new CouponFragAdapter(getSupportFragmentManager()));
        // A limit of 2 keeps all three tabs alive once created. Switching tabs then does not
        // recreate a fragment or repeat its coupon request.
        viewPager.setOffscreenPageLimit(2);
        tabs.setupWithViewPager(viewPager);
        finishLef();
    }
}
