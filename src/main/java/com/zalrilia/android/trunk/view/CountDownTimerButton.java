/*
 * Turns a Button into a resend-code button that runs the caller's click listener and then starts a
 * 60-second countdown. It installs its own click handler on the Button and keeps the caller's
 * listener in a field, so the listener always runs before the countdown starts. The timer holds
 * the button disabled until it finishes, and it is cancelled when the view leaves the window.
 */
package com.zalrilia.android.trunk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * A "get code" button: a click runs the listener set on it, then the button is disabled for 60
 * seconds and shows the seconds left, e.g. "59秒后重新获取".
 */
@SuppressLint("AppCompatCustomView")
public class CountDownTimerButton extends Button {

    /**
     * Length of the countdown in milliseconds, 60 × 1000 = 60000.
     */
    private static final long TOTAL = 60 * 1000;
    /**
     * The text from before the countdown, put back by onFinish.
     */
    private CharSequence normalText;
    private OnClickListener clickListener;
    private CountDownTimer timer;

    public CountDownTimerButton(Context context) {
        super(context);
        init();
    }

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Calls super so that this wrapper is the real listener; the override below only stores
        // the caller's listener.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                start();
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    private void start() {
        normalText = getText();
        setEnabled(false);
        timer = new CountDownTimer(TOTAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so for example 59400 ms left shows 59.
                setText((millisUntilFinished / 1000) + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setText(normalText);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks once the view is detached, so they no longer reach it.
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
