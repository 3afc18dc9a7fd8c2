/*
 * Supplies three coupon tabs to a ViewPager: positions 0, 1 and 2 create the not-used, used and
 * overdue fragments, titled from the array in the same order.
 */
package com.zalrilia.android.trunk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalrilia.android.trunk.my.coupon.NOTUSINGFragment;
import com.zalrilia.android.trunk.my.coupon.OVERDUEFragment;
import com.zalrilia.android.trunk.my.coupon.USEDFragment;

/**
 * 优惠券的Fragment的适配器
 */

public class CouponFragAdapter extends FragmentPagerAdapter {
    private USEDFragment usedFragment;
    private OVERDUEFragment overdueFragment;
    private NOTUSINGFragment notUsingFragment;
    /**
     * The array length sets the page count, so a new tab needs both an entry here and a case in
     * getItem.
     */
    private String[] title = {"未使用","已使用","已过期"};
    public CouponFragAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a fresh fragment and overwrites the matching field; positions outside
        // 0–2 give null.
        switch (position){
            case 0:
                notUsingFragment=new NOTUSINGFragment();
                return notUsingFragment;
            case 1:
                usedFragment=new USEDFragment();
                return usedFragment;
            case 2:
                overdueFragment=new OVERDUEFragment();
                return overdueFragment;
            default:
                break;
        }
        return null;
    }
    @Override
    public int getCount() {
        return title.length;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }
}
