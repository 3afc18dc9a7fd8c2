/*
 * Binds and releases the views of one order-list row holder: the constructor looks up each view in
 * the row by its resource id and stores it into the holder's fields, and unbind later nulls those
 * same fields. The constructor must run before the holder's fields are read, and unbind may run
 * only once for each binding object.
 */
package com.zalrilia.android.trunk.persona;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrilia.android.trunk.R;

public class OederAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets this to null, which marks the binding as
   * released.
   */
  private OederAdapter.ItemViewHolder target;

  @UiThread
  public OederAdapter$ItemViewHolder_ViewBinding(OederAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the given class,
    // and the quoted field name goes into that error message, so the row layout must hold all
    // fifteen ids.
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tvNo, "field 'tvNo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tvSpec, "field 'tvSpec'", TextView.class);
    target.tvRent = Utils.findRequiredViewAsType(source, R.id.tvRent, "field 'tvRent'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.flC = Utils.findRequiredViewAsType(source, R.id.fl_C, "field 'flC'", LinearLayout.class);
    target.tvWaitRent = Utils.findRequiredViewAsType(source, R.id.tvWaitRent, "field 'tvWaitRent'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.flT = Utils.findRequiredViewAsType(source, R.id.fl_t, "field 'flT'", LinearLayout.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    target.linB = Utils.findRequiredViewAsType(source, R.id.lin_b, "field 'linB'", LinearLayout.class);
    target.linItem = Utils.findRequiredViewAsType(source, R.id.lin_item, "field 'linItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OederAdapter.ItemViewHolder target = this.target;
    // Clearing target before the fields are nulled makes a second unbind throw here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNo = null;
    target.tvStatus = null;
    target.imageIcon = null;
    target.tvName = null;
    target.tvSpec = null;
    target.tvRent = null;
    target.tvNumber = null;
    target.flC = null;
    target.tvWaitRent = null;
    target.tvInfo = null;
    target.flT = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.linB = null;
    target.linItem = null;
  }
}
