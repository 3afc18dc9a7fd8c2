/*
 * Fills HomeChildFragment's eleven bound view fields by looking up each id in the inflated view,
 * and clears them again when unbound. The constructor does all the lookups, and the fragment holds
 * the resulting Unbinder. unbind() clears the same fields and may run only once per binding.
 */
package com.zalrilia.android.trunk.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.widget.MyBanner;

public class HomeChildFragment_ViewBinding implements Unbinder {
  /**
   * A null target means the bindings have already been cleared.
   */
  private HomeChildFragment target;

  @UiThread
  public HomeChildFragment_ViewBinding(HomeChildFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the description string
    // names the field in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MyBanner.class);
    target.linIndicator = Utils.findRequiredViewAsType(source, R.id.linIndicator, "field 'linIndicator'", LinearLayout.class);
    target.rcv1 = Utils.findRequiredViewAsType(source, R.id.rcv1, "field 'rcv1'", RecyclerView.class);
    target.ivJx1 = Utils.findRequiredViewAsType(source, R.id.ivJx1, "field 'ivJx1'", ImageView.class);
    target.ivJx2 = Utils.findRequiredViewAsType(source, R.id.ivJx2, "field 'ivJx2'", ImageView.class);
    target.ivJx3 = Utils.findRequiredViewAsType(source, R.id.ivJx3, "field 'ivJx3'", ImageView.class);
    target.llSecend = Utils.findRequiredViewAsType(source, R.id.llSecend, "field 'llSecend'", LinearLayout.class);
    target.rcv2 = Utils.findRequiredViewAsType(source, R.id.rcv2, "field 'rcv2'", RecyclerView.class);
    target.llDanPin = Utils.findRequiredViewAsType(source, R.id.llDanPin, "field 'llDanPin'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeChildFragment target = this.target;
    // Calling unbind a second time throws, so the fragment must unbind exactly once for each bind,
    // as its onDestroyView does.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind call fails fast.
    this.target = null;

    target.banner = null;
    target.linIndicator = null;
    target.rcv1 = null;
    target.ivJx1 = null;
    target.ivJx2 = null;
    target.ivJx3 = null;
    target.llSecend = null;
    target.rcv2 = null;
    target.llDanPin = null;
    target.llRoot = null;
    target.refreshLayout = null;
  }
}
