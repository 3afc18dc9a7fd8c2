/*
 * Binds BackDetailActivity's annotated fields to views found under a source view and routes clicks
 * on image_left to onViewClicked; unbind reverses all of it. Each lookup is required, so a missing
 * id or a wrong view type fails during construction with the field description given. The
 * one-argument constructor uses the window's decor view as the search root.
 */
package com.zalrilia.android.trunk.myorder.stuff;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrilia.android.trunk.R;

public class BackDetailActivity_ViewBinding implements Unbinder {
  private BackDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from it.
   */
  private View imageLeftView;

  @UiThread
  public BackDetailActivity_ViewBinding(BackDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackDetailActivity_ViewBinding(final BackDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a failure points to both uses
    // of this id.
    view = Utils.findRequiredView(source, R.id.image_left, "field 'imageLeft' and method 'onViewClicked'");
    target.imageLeft = Utils.castView(view, R.id.image_left, "field 'imageLeft'", ImageView.class);
    imageLeftView = view;
    // The debouncing listener ignores extra clicks that arrive before the first one is handled, so
    // a quick double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    target.linTop = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'linTop'", LinearLayout.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.tvBackStatus = Utils.findRequiredViewAsType(source, R.id.tv_back_status, "field 'tvBackStatus'", TextView.class);
    target.tvStuffStats = Utils.findRequiredViewAsType(source, R.id.tv_stuff_stats, "field 'tvStuffStats'", TextView.class);
    target.rlNo = Utils.findRequiredViewAsType(source, R.id.rl_no, "field 'rlNo'", RelativeLayout.class);
    target.tvL1 = Utils.findRequiredViewAsType(source, R.id.tv_l1, "field 'tvL1'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvTotalrent = Utils.findRequiredViewAsType(source, R.id.tv_totalrent, "field 'tvTotalrent'", TextView.class);
    target.tvMaintain = Utils.findRequiredViewAsType(source, R.id.tv_maintain, "field 'tvMaintain'", TextView.class);
    // Bound as a plain View, so no cast is needed.
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    target.tvPaystats = Utils.findRequiredViewAsType(source, R.id.tv_paystats, "field 'tvPaystats'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackDetailActivity target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer refers to the activity.
    this.target = null;

    target.imageLeft = null;
    target.ivLogo = null;
    target.tvTitle = null;
    target.imageRight = null;
    target.linTop = null;
    target.tvNo = null;
    target.tvBackStatus = null;
    target.tvStuffStats = null;
    target.rlNo = null;
    target.tvL1 = null;
    target.tvDays = null;
    target.tvTotalrent = null;
    target.tvMaintain = null;
    target.v3 = null;
    target.tvPaystats = null;

    // Removing the listener stops the view from referring back to the activity through the click
    // callback.
    imageLeftView.setOnClickListener(null);
    imageLeftView = null;
  }
}
