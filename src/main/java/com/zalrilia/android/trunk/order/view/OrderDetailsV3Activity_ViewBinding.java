/*
 * Links the order-details activity's view fields to the views found by id under a root view, and
 * sends clicks on four of them (tvCopy, ll1, ll2 and image_left) to the activity's single
 * onViewClicked method. The constructor does all the lookups and listener setup. The object then
 * keeps the target and the four clickable views until unbind() nulls every field and detaches
 * every listener. unbind() works once; a second call throws IllegalStateException.
 */
package com.zalrilia.android.trunk.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrilia.android.trunk.R;

public class OrderDetailsV3Activity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(). unbind() uses the null state to detect a repeated
     * call.
     */
    private OrderDetailsV3Activity target;

    /**
     * References to the views that got click listeners, kept only so unbind() can remove those
     * listeners. The activity's own fields are nulled first and cannot be used for this.
     */
    private View tvCopyClickView;
    private View ll1ClickView;
    private View ll2ClickView;
    private View imageLeftClickView;

    /**
     * Uses the window's decor view as the search root, so every id must be present in the
     * activity's content view. The window must exist, which in practice means the content view is
     * already set.
     */
    @UiThread
    public OrderDetailsV3Activity_ViewBinding(OrderDetailsV3Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is "required": a missing id or a view of the wrong class fails here instead of
     * leaving a null field. The quoted string names the field in that failure message.
     */
    @UiThread
    public OrderDetailsV3Activity_ViewBinding(final OrderDetailsV3Activity target, View source) {
        this.target = target;

        target.ivAddressLeft = Utils.findRequiredViewAsType(source, R.id.iv_address_left, "field 'ivAddressLeft'", ImageView.class);
        target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.linMyAddr = Utils.findRequiredViewAsType(source, R.id.lin_my_addr, "field 'linMyAddr'", RelativeLayout.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
        // One local is reused for each clickable view because it must be found as a plain View,
        // cast for the field, stored for unbind, and given a listener.
        View view;
        // Found untyped first because the same instance is needed both as a TextView for the field
        // and as a View for the listener.
        view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onViewClicked'");
        target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
        tvCopyClickView = view;
        // The debouncing listener ignores a click that arrives while an earlier click is still
        // being handled, so a fast double tap calls onViewClicked once. The activity receives the
        // clicked view and must tell the four sources apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvCreatetime = Utils.findRequiredViewAsType(source, R.id.tvCreatetime, "field 'tvCreatetime'", TextView.class);
        target.rcvProductlist = Utils.findRequiredViewAsType(source, R.id.rcvProductlist, "field 'rcvProductlist'", RecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tvSpec, "field 'tvSpec'", TextView.class);
        target.tvRent = Utils.findRequiredViewAsType(source, R.id.tvRent, "field 'tvRent'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.tvPayMode = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode, "field 'tvPayMode'", TextView.class);
        target.tvRentDesc = Utils.findRequiredViewAsType(source, R.id.tvRentDesc, "field 'tvRentDesc'", TextView.class);
        target.llRent = Utils.findRequiredViewAsType(source, R.id.llRent, "field 'llRent'", LinearLayout.class);
        target.tvCashDesc = Utils.findRequiredViewAsType(source, R.id.tvCashDesc, "field 'tvCashDesc'", TextView.class);
        target.llCash = Utils.findRequiredViewAsType(source, R.id.llCash, "field 'llCash'", LinearLayout.class);
        target.tvFreightDesc = Utils.findRequiredViewAsType(source, R.id.tvFreightDesc, "field 'tvFreightDesc'", TextView.class);
        target.llFreight = Utils.findRequiredViewAsType(source, R.id.llFreight, "field 'llFreight'", LinearLayout.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
        target.llPayType = Utils.findRequiredViewAsType(source, R.id.llPayType, "field 'llPayType'", LinearLayout.class);
        target.tvNeedPayKey = Utils.findRequiredViewAsType(source, R.id.tvNeedPayKey, "field 'tvNeedPayKey'", TextView.class);
        target.tvNeedPayValue = Utils.findRequiredViewAsType(source, R.id.tvNeedPayValue, "field 'tvNeedPayValue'", TextView.class);
        target.llNeedPay = Utils.findRequiredViewAsType(source, R.id.llNeedPay, "field 'llNeedPay'", LinearLayout.class);
        target.linBottomD = Utils.findRequiredViewAsType(source, R.id.lin_bottom_d, "field 'linBottomD'", LinearLayout.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        // ll1 follows the same pattern as tvCopy: cast for the field, kept for unbind, and sent to
        // the shared onViewClicked handler.
        view = Utils.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onViewClicked'");
        target.ll1 = Utils.castView(view, R.id.ll1, "field 'll1'", LinearLayout.class);
        ll1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        // ll2 is wired the same way as ll1.
        view = Utils.findRequiredView(source, R.id.ll2, "field 'll2' and method 'onViewClicked'");
        target.ll2 = Utils.castView(view, R.id.ll2, "field 'll2'", LinearLayout.class);
        ll2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The field is named imageLeft but the layout id is image_left. Changing either one means
        // updating this lookup.
        view = Utils.findRequiredView(source, R.id.image_left, "field 'imageLeft' and method 'onViewClicked'");
        target.imageLeft = Utils.castView(view, R.id.image_left, "field 'imageLeft'", ImageView.class);
        imageLeftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The remaining header views are bound without listeners. A click on image_right or
        // ivRight reaches no handler from here.
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
        target.linTop = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'linTop'", LinearLayout.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    }

    /**
     * Subclasses overriding this must call super so the fields and listeners are still released.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the activity's view fields can still
        // be reached below.
        OrderDetailsV3Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a second call fails at the check above instead of
        // throwing on the click views nulled further down.
        this.target = null;

        // Nulls every view field set in the constructor, so the activity holds no views after
        // unbinding. Code that runs later must not read these fields.
        target.ivAddressLeft = null;
        target.tvReceiver = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.tvType = null;
        target.linMyAddr = null;
        target.tvOrderNo = null;
        target.tvCopy = null;
        target.tvCreatetime = null;
        target.rcvProductlist = null;
        target.tvName = null;
        target.tvSpec = null;
        target.tvRent = null;
        target.tvNum = null;
        target.tvPayMode = null;
        target.tvRentDesc = null;
        target.llRent = null;
        target.tvCashDesc = null;
        target.llCash = null;
        target.tvFreightDesc = null;
        target.llFreight = null;
        target.tvPayType = null;
        target.llPayType = null;
        target.tvNeedPayKey = null;
        target.tvNeedPayValue = null;
        target.llNeedPay = null;
        target.linBottomD = null;
        target.iv1 = null;
        target.tv1 = null;
        target.ll1 = null;
        target.iv2 = null;
        target.tv2 = null;
        target.ll2 = null;
        target.imageLeft = null;
        target.ivLogo = null;
        target.tvTitle = null;
        target.imageRight = null;
        target.linTop = null;
        target.ivRight = null;

        // Removing each listener drops its reference to the activity, so a view that outlives the
        // activity does not keep it reachable. Each reference is then cleared as well.
        tvCopyClickView.setOnClickListener(null);
        tvCopyClickView = null;
        ll1ClickView.setOnClickListener(null);
        ll1ClickView = null;
        ll2ClickView.setOnClickListener(null);
        ll2ClickView = null;
        imageLeftClickView.setOnClickListener(null);
        imageLeftClickView = null;
    }
}
