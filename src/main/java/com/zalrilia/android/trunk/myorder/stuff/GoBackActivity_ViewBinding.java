/*
 * Connects GoBackActivity's fifteen view fields to views in its layout by resource id, and routes
 * clicks to the activity. Five views get a DebouncingOnClickListener that forwards the click to
 * onViewClicked(View), which switches on the view's id. The constructors must run after
 * setContentView, which is why the activity calls ButterKnife.bind after it. unbind undoes both
 * the field assignments and the listeners, and it may be called only once.
 */
package com.zalrilia.android.trunk.myorder.stuff;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrilia.android.trunk.R;

public class GoBackActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind. Setting it to null marks the binding as
   * cleared.
   */
  private GoBackActivity target;

  /**
   * Keeps each clickable view so unbind can remove its listener even after the activity's fields
   * are set to null.
   */
  private View imageLeftView;
  private View ivScanView;
  private View tvLogisticsNameView;
  private View ivSelectView;
  private View tvSubmitView;

  @UiThread
  public GoBackActivity_ViewBinding(GoBackActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoBackActivity_ViewBinding(final GoBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string goes
    // into that error, and castView uses it again if the view's type is wrong.
    view = Utils.findRequiredView(source, R.id.image_left, "field 'imageLeft' and method 'onViewClicked'");
    target.imageLeft = Utils.castView(view, R.id.image_left, "field 'imageLeft'", ImageView.class);
    imageLeftView = view;
    // The debouncing listener drops extra taps made in quick succession, so a double tap cannot,
    // for example, send two submits or open two scanners. The clicked view is passed through
    // unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views need no click handling, so a single call both finds each one and checks its
    // type.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    target.linTop = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'linTop'", LinearLayout.class);
    target.tvJh = Utils.findRequiredViewAsType(source, R.id.tvJh, "field 'tvJh'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvBianMa = Utils.findRequiredViewAsType(source, R.id.tvBianMa, "field 'tvBianMa'", TextView.class);
    target.tvLogisticsNo = Utils.findRequiredViewAsType(source, R.id.tvLogisticsNo, "field 'tvLogisticsNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivScan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.ivScan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogisticsName, "field 'tvLogisticsName' and method 'onViewClicked'");
    target.tvLogisticsName = Utils.castView(view, R.id.tvLogisticsName, "field 'tvLogisticsName'", TextView.class);
    tvLogisticsNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSelect, "field 'ivSelect' and method 'onViewClicked'");
    target.ivSelect = Utils.castView(view, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    ivSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoBackActivity target = this.target;
    // A second call throws here instead of failing on the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object lives on.
    target.imageLeft = null;
    target.ivLogo = null;
    target.tvTitle = null;
    target.imageRight = null;
    target.linTop = null;
    target.tvJh = null;
    target.tvAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvBianMa = null;
    target.tvLogisticsNo = null;
    target.ivScan = null;
    target.tvLogisticsName = null;
    target.ivSelect = null;
    target.tvSubmit = null;

    // Removing the listeners breaks the link from each view back to the activity held by the
    // anonymous classes.
    imageLeftView.setOnClickListener(null);
    imageLeftView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    tvLogisticsNameView.setOnClickListener(null);
    tvLogisticsNameView = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
