/*
 * Shows the page given by the "url" intent extra in a WebView, with a bar of four controls for
 * back, forward, reload and close. Setup happens in onViewAdd, which receives the view of the
 * layout named by layId. When each page finishes loading, its title is copied into the title view.
 * The hardware back key first steps back through the WebView's history and only leaves the
 * activity when there is nothing to go back to.
 */
package com.zalrilia.android.trunk.home;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;

public class WebDetailsActivity extends BaseActivity implements View.OnClickListener {
    private WebView webBanner;
    private String url;
    private LinearLayout lineL;
    private LinearLayout lineRi;
    private LinearLayout lineR;
    private LinearLayout linC;
    private ProgressBar progressBar;

    private ImageView ivL;
    private ImageView ivRi;
    private ImageView ivR;
    private ImageView ivC;

    @Override
    public void onViewAdd(View view) {
        finishLef();
        url = getIntent().getStringExtra("url");
        progressBar = new ProgressBar(this);
        progressBar.setBackgroundColor(resources.getColor(R.color.tabsColor));
        webBanner = view.findViewById(R.id.web_banner);
        lineL = view.findViewById(R.id.line_l);
        lineRi = view.findViewById(R.id.line_ri);
        lineR = view.findViewById(R.id.line_r);
        linC = view.findViewById(R.id.lin_c);
        ivL = view.findViewById(R.id.iv_l);
        ivRi = view.findViewById(R.id.iv_ri);
        ivR = view.findViewById(R.id.iv_r);
        ivC = view.findViewById(R.id.iv_c);

        // Click listeners are attached before the page starts loading.
        initEvent();

        WebSettings settings = webBanner.getSettings();
        //设置是否开启DOM存储API权限，默认关闭
        settings.setDomStorageEnabled(true);
        //设置是否支持JavaScript
        settings.setJavaScriptEnabled(true);
        //设置true，当前WebView可以的宽度值
        settings.setUseWideViewPort(true);
        //设置WebView是否使用预览模式加载界面。
        settings.setLoadWithOverviewMode(true);
        //设置是否支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Uses cached copies even when they have expired, and goes to the network only when
        // nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8"); //设置编码格式
        // Loads the address read from the intent above.
        webBanner.loadUrl(url);

        webBanner.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every page that finishes, including after back, forward and reload, so
                // the title follows the page shown.
                String title = view.getTitle();
                tvCtile.setText(title);
            }
        });

    }

    private void initEvent() {
        lineL.setOnClickListener(this);
        lineRi.setOnClickListener(this);
        lineR.setOnClickListener(this);
        linC.setOnClickListener(this);
    }

    @Override
    public int layId() {
        return R.layout.activity_bannrt_details;
    }

    @Override
    public String setTitle() {
        // Leaves the title bar blank until the first page finishes and sets its own title.
        return "";
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_c:
                finish();
                break;
            case R.id.line_l:
                // Swaps both arrow icons to their other variants; forward does the opposite swap.
                webBanner.goBack();
                ivRi.setBackground(getResources().getDrawable(R.mipmap.ic_ri_a));
                ivL.setBackground(getResources().getDrawable(R.mipmap.ic_l_b));

                break;
            case R.id.line_ri:
                ivRi.setBackground(getResources().getDrawable(R.mipmap.ic_ri_b));
                ivL.setBackground(getResources().getDrawable(R.mipmap.ic_l_a));
                webBanner.goForward();


                break;
            case R.id.line_r:
                // Reloads whatever page is current, which may differ from the starting url after
                // navigation.
                webBanner.reload();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 当浏览器打开后可以返回前一级
        if (keyCode == KeyEvent.KEYCODE_BACK && webBanner.canGoBack()) {
            webBanner.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
