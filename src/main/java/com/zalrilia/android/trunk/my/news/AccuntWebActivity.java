package com.zalrilia.android.trunk.my.news;

import android.view.View;
import android.webkit.WebView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;

/**
 * Shows the page of an account message, the "activtyurl" extra, in a WebView. The title is
 * returned as null.
 */
public class AccuntWebActivity extends BaseActivity {
    private WebView web;
    @Override
    public void onViewAdd(View view) {
        web = (WebView) view.findViewById(R.id.web);
        web.loadUrl(getIntent().getStringExtra("activtyurl"));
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
