/*
 * Looks up the four views of a hot-product row by id inside the row's root view and stores them in
 * the holder's fields, then clears those fields again on unbind. Each lookup throws with a message
 * naming the field if the id is missing or the view has the wrong type.
 */
package com.zalrilia.android.trunk.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrilia.android.trunk.R;

public class OrderHotProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderHotProductAdapter.ViewHolder target;

  @UiThread
  public OrderHotProductAdapter$ViewHolder_ViewBinding(OrderHotProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHotProductAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of silently clearing nothing; target is nulled first, so
    // the guard trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvName = null;
    target.tvPrice = null;
    target.llAll = null;
  }
}
