/*
 * Binds ComputingToolActivity's views: each one is found by id under a source view and stored in
 * the activity's matching field. The back button, the title's right area and the commit button get
 * debounced click listeners that all call onViewClicked. The three clickable views are also kept
 * here so unbind can detach their listeners after nulling every field. unbind works only once.
 */
package com.zalrilia.android.trunk.commoditydetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.squareup.timessquare.CalendarPickerView;
import com.zalrilia.android.trunk.R;

public class ComputingToolActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; cleared by unbind, and a second unbind call detects that it is already null.
   */
  private ComputingToolActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View imgbtnLeftView;
  private View linTitleRightView;
  private View tvCommitView;

  @UiThread
  public ComputingToolActivity_ViewBinding(ComputingToolActivity target) {
    // Searches the window's decor view, so the content view must already be set; the activity
    // binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComputingToolActivity_ViewBinding(final ComputingToolActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, with this description in the message; the view
    // is looked up once and then cast for the field.
    view = Utils.findRequiredView(source, R.id.imgbtn_left, "field 'imgbtnLeft' and method 'onViewClicked'");
    target.imgbtnLeft = Utils.castView(view, R.id.imgbtn_left, "field 'imgbtnLeft'", ImageView.class);
    imgbtnLeftView = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks before passing the view on
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finds the view and casts it to the field's type in one call, failing on a missing id or a
    // wrong type.
    target.linDrawableLeft = Utils.findRequiredViewAsType(source, R.id.lin_drawable_left, "field 'linDrawableLeft'", LinearLayout.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.linTitleCenter = Utils.findRequiredViewAsType(source, R.id.lin_title_center, "field 'linTitleCenter'", LinearLayout.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_title_right, "field 'linTitleRight' and method 'onViewClicked'");
    target.linTitleRight = Utils.castView(view, R.id.lin_title_right, "field 'linTitleRight'", LinearLayout.class);
    linTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarPickerView.class);
    target.tvRentAllDate = Utils.findRequiredViewAsType(source, R.id.tvRentAllDate, "field 'tvRentAllDate'", TextView.class);
    target.tvRentAllMoney = Utils.findRequiredViewAsType(source, R.id.tvRentAllMoney, "field 'tvRentAllMoney'", TextView.class);
    target.llkey = Utils.findRequiredViewAsType(source, R.id.llkey, "field 'llkey'", LinearLayout.class);
    target.llvalue = Utils.findRequiredViewAsType(source, R.id.llvalue, "field 'llvalue'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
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
    ComputingToolActivity target = this.target;
    // A second unbind call throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference first, and then all bound fields in the activity are nulled.
    this.target = null;

    target.imgbtnLeft = null;
    target.linDrawableLeft = null;
    target.tvTitleCenter = null;
    target.linTitleCenter = null;
    target.tvTitleRight = null;
    target.linTitleRight = null;
    target.toolBar = null;
    target.appBarLayout = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.calendarView = null;
    target.tvRentAllDate = null;
    target.tvRentAllMoney = null;
    target.llkey = null;
    target.llvalue = null;
    target.tvCommit = null;

    // Clearing the listeners releases the links from these views back to this binding and its
    // activity.
    imgbtnLeftView.setOnClickListener(null);
    imgbtnLeftView = null;
    linTitleRightView.setOnClickListener(null);
    linTitleRightView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
