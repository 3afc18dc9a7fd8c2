/*
 * Shows a bottom confirmation popup and dims the activity's window while it is open. Showing sets
 * the window alpha to 0.5; the dismiss listener sets it back to 1, so every way of closing
 * restores full brightness. The two buttons share one onClick, which closes the popup and calls
 * RightOnConfirm only for the right button.
 */
package com.zalrilia.android.trunk.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;

/**
 * Confirmation popup at the bottom of the screen: a title, an optional message, a left button that
 * only closes it and a right button that closes it and calls RightOnConfirm. The window behind is
 * dimmed while it shows.
 */
public class PopBack extends PopupWindow implements View.OnClickListener {

    private final Activity activity;
    private final TextView tvLeft;
    private final TextView tvRight;
    private RightOnConfirm rightOnConfirm;

    public interface RightOnConfirm {
        void onRightOnConfirm();
    }

    public PopBack(Activity activity, String title, String content) {
        // The last argument makes the popup focusable, so it takes key events such as back and can
        // be closed by them.
        super(View.inflate(activity, R.layout.pop_back, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        View view = getContentView();
        ((TextView) view.findViewById(R.id.tv_pop_back_title)).setText(title);
        TextView tvContent = view.findViewById(R.id.tv_pop_back_content);
        // Only null hides the message; an empty string leaves an empty line visible.
        if (content == null) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(content);
        }
        tvLeft = view.findViewById(R.id.tv_pop_back_left);
        tvRight = view.findViewById(R.id.tv_pop_back_right);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // This listener covers every way the popup closes, so the window is always made bright
        // again.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dimBehind(1f);
            }
        });
    }

    public void setLeft(int color, String text) {
        tvLeft.setTextColor(color);
        tvLeft.setText(text);
    }

    public void setRigth(int color, String text) {
        tvRight.setTextColor(color);
        tvRight.setText(text);
    }

    public void setRightOnConfirm(RightOnConfirm rightOnConfirm) {
        this.rightOnConfirm = rightOnConfirm;
    }

    public void showAsDropDown(Activity activity) {
        // Dims the window first, then shows the popup at the bottom of the given activity's decor
        // view. The dimming applies to the activity passed to the constructor.
        dimBehind(0.5f);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Changes the alpha of the whole activity window, where 0.5 is half see-through and 1 is fully
     * opaque.
     */
    private void dimBehind(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Dismisses before the callback, so the window is already bright when RightOnConfirm runs.
        dismiss();
        if (v.getId() == R.id.tv_pop_back_right && rightOnConfirm != null) {
            rightOnConfirm.onRightOnConfirm();
        }
    }
}
