/*
 * Displays HTML passed in the "data" intent extra inside a WebView, with the "title" extra as the
 * screen title.
 */
package com.zalrilia.android.trunk.persona;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;

public class DopActivity extends BaseActivity {


    private String data;
    private String title;
    private WebView web;

    @Override
    public void onViewAdd(View view) {
        Intent intent = getIntent();
        data = intent.getStringExtra("data");
        title = intent.getStringExtra("title");
        web = (WebView) view.findViewById(R.id.web_p);
        // The settings must be applied before initData loads content, so the page uses UTF-8,
        // wide-viewport layout and single-column text.
        web.getSettings().setDefaultTextEncodingName("UTF-8");
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // initData needs web assigned above, and it sets tvCtile's text.
        initData();
        finishLef();
    }

    private void initData() {
        // The charset is given inside the MIME type, and the content is the raw "data" extra.
        web.loadData(data, "text/html; charset=UTF-8", null);
        tvCtile.setText(title);
    }

    @Override
    public String setTitle() {
        return  title;
    }

    @Override
    public int layId() {
        return R.layout.activity_dop;
    }
}
