/*
 * Connects ConfirmOrderActivity's annotated view fields to the views in its layout and sends
 * clicks on seven of them to onViewClicked. The constructor looks up each view by id in a source
 * view and casts it to the field's type. For each clickable view it also keeps a reference and
 * installs a debouncing listener. unbind reverses all of this. The binding must be built after the
 * layout is set, since every lookup is required and the default source is the window's decor view.
 */
package com.zalrilia.android.trunk.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrilia.android.trunk.R;

/**
 * Holds the activity until unbind clears it, which also marks the binding as spent.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * References to the seven click targets, kept so that unbind can remove their listeners.
   */
  private View leftBackView;
  private View linMyAddrView;
  private View tvDetailsView;
  private View ivAddView;
  private View ivJianView;
  private View btnConfirmView;
  private View linAddAddressView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Searches the window's decor view, so setContentView must already have run, as onCreate does
    // before ButterKnife.bind(this).
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // For clickable views the lookup and the cast are separate steps, so the plain View can also
    // be stored and given a listener. The description string names the field and method in the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", FrameLayout.class);
    leftBackView = view;
    // Every listener forwards to the same onViewClicked with the clicked view, which switches on
    // its id. DebouncingOnClickListener drops a click that comes while an earlier one is still
    // pending, so a quick double tap counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, so a view of the wrong type
    // fails during binding rather than at first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivAddressLeft = Utils.findRequiredViewAsType(source, R.id.iv_address_left, "field 'ivAddressLeft'", ImageView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_my_addr, "field 'linMyAddr' and method 'onViewClicked'");
    target.linMyAddr = Utils.castView(view, R.id.lin_my_addr, "field 'linMyAddr'", RelativeLayout.class);
    linMyAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tvSpec, "field 'tvSpec'", TextView.class);
    target.tvRent = Utils.findRequiredViewAsType(source, R.id.tvRent, "field 'tvRent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDetails, "field 'tvDetails' and method 'onViewClicked'");
    target.tvDetails = Utils.castView(view, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    tvDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRentDesc = Utils.findRequiredViewAsType(source, R.id.tvRentDesc, "field 'tvRentDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivJian, "field 'ivJian' and method 'onViewClicked'");
    target.ivJian = Utils.castView(view, R.id.ivJian, "field 'ivJian'", ImageView.class);
    ivJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDistribution = Utils.findRequiredViewAsType(source, R.id.tv_distribution, "field 'tvDistribution'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.linSelectTime = Utils.findRequiredViewAsType(source, R.id.lin_select_time, "field 'linSelectTime'", LinearLayout.class);
    target.tvPriceBottom0 = Utils.findRequiredViewAsType(source, R.id.tv_price_bottom0, "field 'tvPriceBottom0'", TextView.class);
    target.linPriceBottom = Utils.findRequiredViewAsType(source, R.id.lin_price_bottom, "field 'linPriceBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linAdd = Utils.findRequiredViewAsType(source, R.id.lin_add, "field 'linAdd'", LinearLayout.class);
    // The add-address prompt is the last click target wired; it and lin_my_addr lead to the same
    // case in onViewClicked and open the same picker.
    view = Utils.findRequiredView(source, R.id.lin_add_address, "field 'linAddAddress' and method 'onViewClicked'");
    target.linAddAddress = Utils.castView(view, R.id.lin_add_address, "field 'linAddAddress'", LinearLayout.class);
    linAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBackRent = Utils.findRequiredViewAsType(source, R.id.tvBackRent, "field 'tvBackRent'", TextView.class);
    target.tvmitigate = Utils.findRequiredViewAsType(source, R.id.tvmitigate, "field 'tvmitigate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view tree.
    target.leftBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.rlTitle = null;
    target.ivAddressLeft = null;
    target.tvReceiver = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvType = null;
    target.linMyAddr = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvSpec = null;
    target.tvRent = null;
    target.tvDetails = null;
    target.tvRentDesc = null;
    target.ivAdd = null;
    target.tvNum = null;
    target.ivJian = null;
    target.tvDistribution = null;
    target.tvPay = null;
    target.tvMode = null;
    target.tvTime = null;
    target.linSelectTime = null;
    target.tvPriceBottom0 = null;
    target.linPriceBottom = null;
    target.btnConfirm = null;
    target.linAdd = null;
    target.linAddAddress = null;
    target.tvBackRent = null;
    target.tvmitigate = null;

    // Listeners are removed before the view references are dropped, so the views no longer point
    // back into the activity through the anonymous listeners.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    linMyAddrView.setOnClickListener(null);
    linMyAddrView = null;
    tvDetailsView.setOnClickListener(null);
    tvDetailsView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivJianView.setOnClickListener(null);
    ivJianView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    linAddAddressView.setOnClickListener(null);
    linAddAddressView = null;
  }
}
