/*
 * Shows the activity_orderdetail_v3 layout in an MBaseActivity subclass, binding ButterKnife
 * fields only after setContentView so the views exist, then calling initView, which is empty here.
 */
package com.zalrilia.android.trunk.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.zalrilia.android.trunk.R;

public class ButterDemoActivity extends MBaseActivity {
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(this).inflate(R.layout.activity_orderdetail_v3, null);
        setContentView(view);
        ButterKnife.bind(this);
        initView();
    }

    public void initView(){

    }
}
