/*
 * Supplies the five tabs of an order pager, each page showing a different order-list fragment with
 * a matching title taken from the title array.
 */
package com.zalrilia.android.trunk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalrilia.android.trunk.myorder.AllGoodsFragment;
import com.zalrilia.android.trunk.myorder.BackingOrderFragment;
import com.zalrilia.android.trunk.myorder.BuyedOrderFragment;
import com.zalrilia.android.trunk.myorder.HasBeenReturnedFragment;
import com.zalrilia.android.trunk.myorder.InUseFragment;

public class MyGoodsAdapter extends FragmentPagerAdapter {
    private InUseFragment inUseFragment;
    private AllGoodsFragment allGoodsFragment;
    private BackingOrderFragment backingOrderFragment;
    private HasBeenReturnedFragment hasBeenReturnedFragment;
    private BuyedOrderFragment buyedOrderFragment;

    /**
     * Tab titles in page order. getCount returns this array's length, so adding a tab means adding
     * both a title here and a case in getItem.
     */
    String[] title = new String[]{"全部","使用中","归还中","已归还","已买断"};
    public MyGoodsAdapter(FragmentManager fm) {
        super(fm);
    }
    /**
     * Builds a new fragment for the position on every call and also stores it in the matching
     * field, which keeps the latest instance. FragmentPagerAdapter calls this only when its
     * FragmentManager has no fragment for that position yet. A position outside 0 to 4 gives null.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position){
            case 0:
                //全部
                fragment = allGoodsFragment = new AllGoodsFragment();
                break;
            case 1:
                //使用中
                fragment = inUseFragment = new InUseFragment();
                break;
            case 2:
                //归还中
                fragment = backingOrderFragment = new BackingOrderFragment();
                break;
            case 3:
                //已归还
                fragment = hasBeenReturnedFragment = new HasBeenReturnedFragment();
                break;
            case 4:
                //已买断
                fragment = buyedOrderFragment = new BuyedOrderFragment();
                break;
        }
        return fragment;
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
