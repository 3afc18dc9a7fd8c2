/*
 * Connects ProductDetailsActivity to its layout. The constructor finds each view by id, casts it
 * and stores it in the activity's field. For the clickable views it also keeps the view here and
 * installs a DebouncingOnClickListener that forwards to target.onViewClicked. unbind undoes both
 * steps and can run only once, since it clears target and throws on a second call. Construction
 * must happen on the UI thread after the layout is set, because findRequiredView fails when an id
 * is absent.
 */
package com.zalrilia.android.trunk.commoditydetails;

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
import com.zalrilia.android.trunk.widget.MyBanner;

/**
 * Binds the views of ProductDetailsActivity and routes its nine clickable views to onViewClicked.
 */
public class ProductDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ProductDetailsActivity target;

  /**
   * Kept only so that unbind can remove the click listeners installed here; the activity fields
   * are cleared separately.
   */
  private View imageRightView;
  private View imageLeftView;
  private View tvCommitView;
  private View llAftSelectSpecView;
  private View llUseRuleView;
  private View llBackRuleView;
  private View llParamView;
  private View llServerView;
  private View tvComputingToolView;

  @UiThread
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
    // Searches the whole window from its decor view, so the activity's content view has to be set
    // before this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
    this.target = target;

    // Reused for every clickable view. Each is found as a plain View first so that the same
    // reference can be cast for the field and given the listener.
    View view;
    // The string names the field in the exception thrown when the id is missing or the view is not
    // of the given class.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MyBanner.class);
    target.linIndicator = Utils.findRequiredViewAsType(source, R.id.linIndicator, "field 'linIndicator'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.linTop = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'linTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_right, "field 'imageRight' and method 'onViewClicked'");
    target.imageRight = Utils.castView(view, R.id.image_right, "field 'imageRight'", ImageView.class);
    imageRightView = view;
    // The debouncing listener ignores further clicks until a runnable it posts to the view has
    // run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method, so onViewClicked must tell the views apart by
        // p0, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_left, "field 'imageLeft' and method 'onViewClicked'");
    target.imageLeft = Utils.castView(view, R.id.image_left, "field 'imageLeft'", ImageView.class);
    imageLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener are stored only in the activity; nothing here keeps a
    // reference to them.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.llProductInfo = Utils.findRequiredViewAsType(source, R.id.llProductInfo, "field 'llProductInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llAftSelectSpec, "field 'llAftSelectSpec' and method 'onViewClicked'");
    target.llAftSelectSpec = Utils.castView(view, R.id.llAftSelectSpec, "field 'llAftSelectSpec'", LinearLayout.class);
    llAftSelectSpecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUseRule, "field 'llUseRule' and method 'onViewClicked'");
    target.llUseRule = Utils.castView(view, R.id.llUseRule, "field 'llUseRule'", LinearLayout.class);
    llUseRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBackRule, "field 'llBackRule' and method 'onViewClicked'");
    target.llBackRule = Utils.castView(view, R.id.llBackRule, "field 'llBackRule'", LinearLayout.class);
    llBackRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llParam, "field 'llParam' and method 'onViewClicked'");
    target.llParam = Utils.castView(view, R.id.llParam, "field 'llParam'", LinearLayout.class);
    llParamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llServer, "field 'llServer' and method 'onViewClicked'");
    target.llServer = Utils.castView(view, R.id.llServer, "field 'llServer'", LinearLayout.class);
    llServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRantLow = Utils.findRequiredViewAsType(source, R.id.tvRantLow, "field 'tvRantLow'", TextView.class);
    target.tvRantDes = Utils.findRequiredViewAsType(source, R.id.tvRantDes, "field 'tvRantDes'", TextView.class);
    target.ivProductTag = Utils.findRequiredViewAsType(source, R.id.ivProductTag, "field 'ivProductTag'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvSelectedVaules = Utils.findRequiredViewAsType(source, R.id.tvSelectedVaules, "field 'tvSelectedVaules'", TextView.class);
    target.tvSelectRent = Utils.findRequiredViewAsType(source, R.id.tvSelectRent, "field 'tvSelectRent'", TextView.class);
    target.tvRant = Utils.findRequiredViewAsType(source, R.id.tvRant, "field 'tvRant'", TextView.class);
    // Last of the clickable views. Adding another means a new field, a listener here and a
    // matching reset in unbind.
    view = Utils.findRequiredView(source, R.id.tvComputingTool, "field 'tvComputingTool' and method 'onViewClicked'");
    target.tvComputingTool = Utils.castView(view, R.id.tvComputingTool, "field 'tvComputingTool'", TextView.class);
    tvComputingToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductDetailsActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets it drop its view references once the layout is gone.
    target.banner = null;
    target.linIndicator = null;
    target.tvTitle = null;
    target.linTop = null;
    target.imageRight = null;
    target.imageLeft = null;
    target.tvCommit = null;
    target.ivLogo = null;
    target.llProductInfo = null;
    target.llAftSelectSpec = null;
    target.llUseRule = null;
    target.llBackRule = null;
    target.llParam = null;
    target.llServer = null;
    target.tvRantLow = null;
    target.tvRantDes = null;
    target.ivProductTag = null;
    target.tvProductName = null;
    target.tvSelectedVaules = null;
    target.tvSelectRent = null;
    target.tvRant = null;
    target.tvComputingTool = null;

    // Each listener captures target, so removing it keeps the views from referring back to the
    // activity after unbinding.
    imageRightView.setOnClickListener(null);
    imageRightView = null;
    imageLeftView.setOnClickListener(null);
    imageLeftView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    llAftSelectSpecView.setOnClickListener(null);
    llAftSelectSpecView = null;
    llUseRuleView.setOnClickListener(null);
    llUseRuleView = null;
    llBackRuleView.setOnClickListener(null);
    llBackRuleView = null;
    llParamView.setOnClickListener(null);
    llParamView = null;
    llServerView.setOnClickListener(null);
    llServerView = null;
    tvComputingToolView.setOnClickListener(null);
    tvComputingToolView = null;
  }
}
