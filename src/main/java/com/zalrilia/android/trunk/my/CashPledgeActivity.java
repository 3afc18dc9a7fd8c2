/*
 * Shows the user's deposit not yet withdrawn, withdraws it after a confirm dialog, and shows the
 * refund explanation as HTML. The amount is fetched through MyOrderServer on each onStart and
 * again after a successful withdrawal. The explanation is fetched once, in onViewAdd, through
 * senGet. Both Rx calls run on the io scheduler and deliver on the main thread, so their callbacks
 * can touch views. A reply counts as success only when its Code is "200".
 */
package com.zalrilia.android.trunk.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;
import com.zalrilia.android.trunk.base.CacheCallback;
import com.zalrilia.android.trunk.data.Url;
import com.zalrilia.android.trunk.myorder.MyOrderServer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的押金: the deposit not yet withdrawn, "提领押金", and the refund explanation.
 */
public class CashPledgeActivity extends BaseActivity {
    private TextView tvCashPledge;
    private TextView tvRefundExplain;
    private Button btnWithdraw;

    @Override
    public int layId() {
        return R.layout.activity_cash_pledge;
    }

    @Override
    public String setTitle() {
        return "我的押金";
    }

    @Override
    public void onViewAdd(View view) {
        tvCashPledge = (TextView) view.findViewById(R.id.tv_cash_pledge);
        tvRefundExplain = (TextView) view.findViewById(R.id.tv_refund_explain);
        btnWithdraw = (Button) view.findViewById(R.id.btn_withdraw);
        // The withdrawal needs an explicit confirm; tapping 取消 only closes the dialog.
        btnWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(CashPledgeActivity.this)
                        .setMessage("确定提领押金吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                withdraw();
                            }
                        })
                        .show();
            }
        });
        finishLef();
        initExplain();
    }

    /**
     * Reloads on every return so the amount is current.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initData();
    }

    //查询未退还押金
    private void initData() {
        // Sends the bearer prefix plus the current token. Errors are ignored, so the last shown
        // amount stays.
        MyOrderServer.Factory.create().getNotwithdra(getBearer() + getCurrentToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CashPledgeData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CashPledgeData data) {
                        if ("200".equals(data.getCode())) {
                            // An empty or null Data shows "0" rather than a blank field.
                            tvCashPledge.setText(TextUtils.isEmpty(data.getData()) ? "0" : data.getData());
                        }
                    }
                });
    }

    //提领押金
    private void withdraw() {
        // The loading indicator must be closed in both onNext and onError, because onCompleted
        // does nothing.
        startNetworkLoad("提交中");
        MyOrderServer.Factory.create().getWithdrow(getBearer() + getCurrentToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<TuiKuanData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetworkLoad();
                        Toast.makeText(CashPledgeActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(TuiKuanData data) {
                        closeNetworkLoad();
                        if ("200".equals(data.getCode())) {
                            Toast.makeText(CashPledgeActivity.this, "提领成功", Toast.LENGTH_SHORT).show();
                            // Refetches so the screen shows the server's amount after the
                            // withdrawal.
                            initData();
                        } else {
                            // A non-200 reply shows the server's Message as it is.
                            Toast.makeText(CashPledgeActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //退款说明
    private void initExplain() {
        String url = Url.My.CASH_REFUNDEXP;
        // Treats everything after the first '=' as the query value and URL-encodes it; for
        // example, "...?k=a b" becomes "...?k=a+b". With no '=' in the url, i is 0 and the whole
        // url is encoded.
        int i = url.indexOf('=') + 1;
        // Every Java platform must support UTF-8, so the empty catch does not fire in practice.
        try {
            url = url.substring(0, i) + URLEncoder.encode(url.substring(i), "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        senGet(url, new CacheCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                JSONObject data = jsonObject.getJSONObject("Data");
                // The text is set only when Code is "200", Data exists and content is non-empty.
                // Otherwise the layout's default text stays, as it also does on onFail.
                if ("200".equals(jsonObject.getString("Code")) && data != null
                        && !TextUtils.isEmpty(data.getString("content"))) {
                    tvRefundExplain.setText(Html.fromHtml(data.getString("content")));
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }
}
