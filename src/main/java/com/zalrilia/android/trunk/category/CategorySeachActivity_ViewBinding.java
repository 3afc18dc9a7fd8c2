/*
 * Wires the activity's annotated view fields to the views in its layout and sends clicks on the
 * clear-text, cancel and clear-history views to onViewClicked. The constructor looks up every view
 * once and fails if a required id is missing or has the wrong type. unbind undoes this: it nulls
 * the activity's view fields and detaches the three click listeners, and it may run only once per
 * binding.
 */
package com.zalrilia.android.trunk.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.zalrilia.android.trunk.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CategorySeachActivity_ViewBinding implements Unbinder {
  private CategorySeachActivity target;

  /**
   * The three click targets are kept here only so unbind can remove their listeners.
   */
  private View view2131296652;

  private View view2131297170;

  private View view2131297172;

  @UiThread
  public CategorySeachActivity_ViewBinding(CategorySeachActivity target) {
    // Looks views up under the window's decor view, so the activity's content must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategorySeachActivity_ViewBinding(final CategorySeachActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description when the id is not in the layout or the view is not an
    // EditText.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
    target.searchPageFlowlayout = Utils.findRequiredViewAsType(source, R.id.search_page_flowlayout, "field 'searchPageFlowlayout'", TagFlowLayout.class);
    target.hissearchPageFlowlayout = Utils.findRequiredViewAsType(source, R.id.hissearch_page_flowlayout, "field 'hissearchPageFlowlayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.ivClean, "field 'ivClean' and method 'onViewClicked'");
    // The same view object is both stored in the field and given a click listener, which needs the
    // separate find and cast steps.
    target.ivClean = Utils.castView(view, R.id.ivClean, "field 'ivClean'", ImageView.class);
    view2131296652 = view;
    // The debouncing listener drops quick repeat taps, so one burst of taps reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCannel, "field 'tvCannel' and method 'onViewClicked'");
    target.tvCannel = Utils.castView(view, R.id.tvCannel, "field 'tvCannel'", TextView.class);
    view2131297170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvProductlist = Utils.findRequiredViewAsType(source, R.id.rcvProductlist, "field 'rcvProductlist'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvEveryBody = Utils.findRequiredViewAsType(source, R.id.tvEveryBody, "field 'tvEveryBody'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCleanHis, "field 'tvCleanHis' and method 'onViewClicked'");
    target.tvCleanHis = Utils.castView(view, R.id.tvCleanHis, "field 'tvCleanHis'", TextView.class);
    view2131297172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHis = Utils.findRequiredViewAsType(source, R.id.llHis, "field 'llHis'", LinearLayout.class);
    target.rcvRecommend = Utils.findRequiredViewAsType(source, R.id.rcvRecommend, "field 'rcvRecommend'", RecyclerView.class);
    target.llNoResult = Utils.findRequiredViewAsType(source, R.id.llNoResult, "field 'llNoResult'", LinearLayout.class);
    target.llHasResult = Utils.findRequiredViewAsType(source, R.id.llHasResult, "field 'llHasResult'", LinearLayout.class);
    target.llNoResultSec = Utils.findRequiredViewAsType(source, R.id.llNoResultSec, "field 'llNoResultSec'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategorySeachActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.searchEditText = null;
    target.searchPageFlowlayout = null;
    target.hissearchPageFlowlayout = null;
    target.ivClean = null;
    target.tvCannel = null;
    target.rcvProductlist = null;
    target.footer = null;
    target.refreshLayout = null;
    target.tvEveryBody = null;
    target.tvCleanHis = null;
    target.llHis = null;
    target.rcvRecommend = null;
    target.llNoResult = null;
    target.llHasResult = null;
    target.llNoResultSec = null;

    // Listeners are removed so the views no longer refer back to the activity.
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
    view2131297170.setOnClickListener(null);
    view2131297170 = null;
    view2131297172.setOnClickListener(null);
    view2131297172 = null;
  }
}
