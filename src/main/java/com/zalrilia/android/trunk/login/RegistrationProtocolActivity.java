/*
 * Shows the registration agreement. The WebView is set up to fit its page to the screen width,
 * then the agreement is fetched through LoginServer on an IO thread and delivered on the main
 * thread. A reply with Code 200 puts the topic in the title text and the HTML content in the
 * WebView; any other code leaves both as they were.
 */
package com.zalrilia.android.trunk.login;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegistrationProtocolActivity extends BaseActivity {

    private WebView web;

    @Override
    public void onViewAdd(View view) {
        web = (WebView) view.findViewById(R.id.web_p);
        //设置WebView的编码为UTF-8，否则中文内容会乱码
        web.getSettings().setDefaultTextEncodingName("UTF-8");

        WebSettings settings = web.getSettings();
        settings.setUseWideViewPort(true);//设定支持viewport
        settings.setLoadWithOverviewMode(true);   // 缩放至屏幕的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        initData();
        finishLef();
    }

    private void initData() {

        // subscribeOn sets where the request runs wherever it sits in the chain, and observeOn
        // moves onNext to the main thread, which the WebView and title view need.
        LoginServer.SmsFactory.create().getAgreementData("agreement")
                .observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new Observer<AgreementData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(AgreementData agreementData) {

                        if (agreementData.getCode().equals("200")) {

                            AgreementData.DataBean data = agreementData.getData();
                            String content = data.getContent();
                            tvCtile.setText(data.getTopic());
                            // Loaded with a base URL, so characters such as # or % in the HTML
                            // are read as they are.
                            web.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

                        }


                    }


                });


    }

    @Override
    public int layId() {
        return R.layout.activity_dop;
    }

    @Override
    public String setTitle() {
        // The empty title is replaced by the agreement topic once a 200 reply arrives.
        return "";
    }


}
