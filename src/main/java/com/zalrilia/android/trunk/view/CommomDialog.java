/*
 * Builds a message dialog with an optional title and two text buttons, configured through chained
 * setters that each return the dialog. The setters only store values, and onCreate reads them when
 * the dialog is first created, so they must be called before show(). Both buttons go to one
 * onClick, which passes a confirm flag to the OnCloseListener.
 */
package com.zalrilia.android.trunk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;

/**
 * Two-button message dialog. The left button reports confirm=true and leaves closing to the
 * listener; the right button reports confirm=false and closes the dialog itself.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    private final String content;
    private final OnCloseListener listener;
    private String title;
    private String leftName;
    private String rightName;
    /**
     * Null until setColor is called; its four entries follow the order title, content, left,
     * right.
     */
    private int[] colors;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommomDialog setLeftButton(String name) {
        this.leftName = name;
        return this;
    }

    public CommomDialog setRightButton(String name) {
        this.rightName = name;
        return this;
    }

    /**
     * Title, content, left and right text colours. Each may be a colour resource id or a colour
     * value.
     */
    public CommomDialog setColor(int title, int content, int left, int right) {
        this.colors = new int[]{title, content, left, right};
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commom_dialog);
        // Only a touch outside is blocked; the back key can still cancel, because setCancelable is
        // left at its default.
        setCanceledOnTouchOutside(false);
        TextView titleTxt = findViewById(R.id.tv_commom_title);
        TextView contentTxt = findViewById(R.id.tv_commom_content);
        TextView leftTxt = findViewById(R.id.tv_commom_left);
        TextView rightTxt = findViewById(R.id.tv_commom_right);
        contentTxt.setText(content);
        // A null or empty title hides the title view, so the content stands alone; null or empty
        // button names keep the texts from the layout.
        if (TextUtils.isEmpty(title)) {
            titleTxt.setVisibility(View.GONE);
        } else {
            titleTxt.setText(title);
        }
        if (!TextUtils.isEmpty(leftName)) {
            leftTxt.setText(leftName);
        }
        if (!TextUtils.isEmpty(rightName)) {
            rightTxt.setText(rightName);
        }
        if (colors != null) {
            // This array is in the same order as colors, so colors[i] paints views[i].
            TextView[] views = {titleTxt, contentTxt, leftTxt, rightTxt};
            for (int i = 0; i < views.length; i++) {
                views[i].setTextColor(color(colors[i]));
            }
        }
        leftTxt.setOnClickListener(this);
        rightTxt.setOnClickListener(this);
    }

    /**
     * Tries value as a colour resource id first; if getColor throws NotFoundException, value is
     * used as the colour itself.
     */
    private int color(int value) {
        try {
            return getContext().getResources().getColor(value);
        } catch (Resources.NotFoundException e) {
            return value;
        }
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than the left button takes the else branch, so only the right
        // button reports false.
        if (v.getId() == R.id.tv_commom_left) {
            if (listener != null) {
                listener.onClick(this, true);
            }
        } else {
            if (listener != null) {
                listener.onClick(this, false);
            }
            // The dialog closes after the listener runs, whether or not a listener was set.
            dismiss();
        }
    }
}
