/*
 * Serves category pages to a FragmentStatePagerAdapter. CategoryFragment.goodClasses must hold at
 * least as many entries as the fragment list, or getItem and getPageTitle fail on a missing index.
 * Each getItem call makes a new CategoryChildFragment from the shared list and the position.
 */
package com.zalrilia.android.trunk.category;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;


import java.util.ArrayList;
import java.util.List;

/**
 * Pager for category tabs; the page count comes from the passed fragment list, but pages and titles
 * are built fresh from CategoryFragment.goodClasses.
 */
public class SelectionCategroyFragmentAdapter extends FragmentStatePagerAdapter {

    private static String TAG = "OrderAdapter";
    private List<Fragment> fragments;
    public static String TABLAYOUT_FRAGMENT = "tab_fragment";
    private ArrayList<?> data;

    public SelectionCategroyFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        Log.w("lxl","适配器>>>"+position);
        return CategoryChildFragment.newInstance(CategoryFragment.goodClasses,position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return CategoryFragment.goodClasses.get(position).getName();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // Only logs: the superclass is not called, so saved page state is not restored into
        // fragments.
        Log.i(TAG, "restoreState");
    }
}
