/*
 * Connects RentDetailActivity's thirteen view fields to their views by resource id. Only the back
 * arrow gets a click listener, which calls the activity's no-argument onViewClicked. unbind clears
 * the fields and that one listener, and it may be called only once.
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

public class RentDetailActivity_ViewBinding implements Unbinder {
  private RentDetailActivity target;

  /**
   * Keeps the back arrow view so unbind can remove its listener after the activity's field is set
   * to null.
   */
  private View imageLeftView;

  @UiThread
  public RentDetailActivity_ViewBinding(RentDetailActivity target) {
    // Searches the whole window's decor view for the ids, which works only after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentDetailActivity_ViewBinding(final RentDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id. The description string appears in that error.
    view = Utils.findRequiredView(source, R.id.image_left, "field 'imageLeft' and method 'onViewClicked'");
    target.imageLeft = Utils.castView(view, R.id.image_left, "field 'imageLeft'", ImageView.class);
    imageLeftView = view;
    // Debouncing drops rapid repeat taps, and the listener ignores the view argument because the
    // target method takes none.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
    target.linTop = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'linTop'", LinearLayout.class);
    target.tvStaus = Utils.findRequiredViewAsType(source, R.id.tv_staus, "field 'tvStaus'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvrentk = Utils.findRequiredViewAsType(source, R.id.tvrentk, "field 'tvrentk'", TextView.class);
    target.tvL1 = Utils.findRequiredViewAsType(source, R.id.tv_l1, "field 'tvL1'", TextView.class);
    target.tvRents = Utils.findRequiredViewAsType(source, R.id.tv_rents, "field 'tvRents'", TextView.class);
    target.llkey = Utils.findRequiredViewAsType(source, R.id.llkey, "field 'llkey'", LinearLayout.class);
    target.llvalue = Utils.findRequiredViewAsType(source, R.id.llvalue, "field 'llvalue'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentDetailActivity target = this.target;
    // A second unbind fails here with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLeft = null;
    target.ivLogo = null;
    target.tvTitle = null;
    target.imageRight = null;
    target.linTop = null;
    target.tvStaus = null;
    target.tvDays = null;
    target.tvrentk = null;
    target.tvL1 = null;
    target.tvRents = null;
    target.llkey = null;
    target.llvalue = null;
    target.tvHint = null;

    // Removing the listener breaks the view's reference back to the activity through the anonymous
    // class.
    imageLeftView.setOnClickListener(null);
    imageLeftView = null;
  }
}
