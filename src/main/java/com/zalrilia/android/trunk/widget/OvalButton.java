/*
 * A Button whose XML constructor looks up the OvalButton styleable attributes and passes the given
 * default style.
 */
package com.zalrilia.android.trunk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.zalrilia.android.trunk.R;

@SuppressLint("AppCompatCustomView")
public class OvalButton extends Button {

    public OvalButton(Context context) {
        super(context);
    }

    public OvalButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two-argument XML constructor reaches here with defStyleAttr 0; the one-argument
     * constructor skips the lookup.
     */
    public OvalButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取当前View所设置的（自定义属性-->attrs中声明的）属性值
        context.obtainStyledAttributes(attrs, R.styleable.OvalButton, defStyleAttr, 0);
    }
}
