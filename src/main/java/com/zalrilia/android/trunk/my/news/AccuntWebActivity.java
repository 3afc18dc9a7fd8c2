package com.zalrilia.android.trunk.my.news;

import android.view.View;
import android.webkit.WebView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;

/**
 * Shows a WebView. The title is returned as null and nothing is loaded here.
 */
public class AccuntWebActivity extends BaseActivity {
    private WebView web;
    @Override
    public void onViewAdd(View view) {
        web = (WebView) view.findViewById(R.id.web);
    }

    @Override
    public int layId() {
        return R.layout.activity_accunt_web;
    }

    @Override
    public String setTitle() {
        return null;
    }
}
