/*
 * Finds the tab layout, view pager and app bar by id in the fragment's root view and assigns them
 * to the fragment's fields. unbind clears those fields again, so the fragment keeps no views once
 * its view is gone.
 */
package com.zalrilia.android.trunk.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrilia.android.trunk.R;

/**
 * Binds the tab bar, pager and app bar of HomeFragmentV3 inside its inflated layout.
 */
public class HomeFragmentV3_ViewBinding implements Unbinder {
  private HomeFragmentV3 target;

  @UiThread
  public HomeFragmentV3_ViewBinding(HomeFragmentV3 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // text names the field in that error message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentV3 target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.appBarLayout = null;
  }
}
