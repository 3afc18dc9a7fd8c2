/*
 * Pages the home categories for HomeFragmentV3 and saves fragment state between pages. Each page
 * is built anew from HomeFragmentV3.dataBean and its position, and titles come from
 * HomeFragmentV3.goodClasses. The fragments list passed in only sets the page count, so
 * goodClasses must have at least as many entries.
 */
package com.zalrilia.android.trunk.home;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SelectionFragmentAdapter extends FragmentStatePagerAdapter {
    public static String TABLAYOUT_FRAGMENT = "tab_fragment";
    private static String TAG = "OrderAdapter";
    private List<Fragment> fragments;
    private ArrayList<?> data;

    public SelectionFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        Log.w("lxl", "适配器>>>" + position);
        // FragmentStatePagerAdapter calls this when a page has no live fragment, and each call
        // creates a fresh HomeChildFragment from the static dataBean.
        return HomeChildFragment.newInstance(HomeFragmentV3.dataBean, position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Reads the static category list, so it needs a successful home load before the pager asks
        // for titles.
        return HomeFragmentV3.goodClasses.get(position).getName();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        Log.i(TAG, "restoreState");
    }
}
