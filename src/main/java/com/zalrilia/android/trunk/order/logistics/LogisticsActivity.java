/*
 * Shows the shipment tracking of one order. onViewAdd finds the views and calls loadExpress with
 * the intent's "id" extra. loadExpress fetches the tracking on an IO thread and updates the views
 * on the main thread. The courier line shows only once a tracking number exists, and either the
 * tracking list or the empty text is visible, not both. Errors and non-200 codes leave the layout
 * as inflated.
 */
package com.zalrilia.android.trunk.order.logistics;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.adapter.TimeAxisAdapter;
import com.zalrilia.android.trunk.base.BaseActivity;
import com.zalrilia.android.trunk.home.CommonServer;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 物流跟踪 of a v3 order; the order id comes in the extra "id".
 */
public class LogisticsActivity extends BaseActivity {
    private TextView tvCompany;
    private ListView lvLogistics;
    private TextView tvNull;

    @Override
    public int layId() {
        return R.layout.activity_logistics;
    }

    @Override
    public String setTitle() {
        return "物流详情";
    }

    @Override
    public void onViewAdd(View view) {
        finishLef();
        tvCompany = (TextView) view.findViewById(R.id.tv_logistics_company);
        lvLogistics = (ListView) view.findViewById(R.id.lv_logistics);
        tvNull = (TextView) view.findViewById(R.id.tv_logistics_null);
        loadExpress(getIntent().getStringExtra("id"));
    }

    private void loadExpress(String orderId) {
        // The token goes as getBearer() followed by getCurrentToken(). subscribeOn puts the
        // request on the IO scheduler. observeOn delivers onNext on the main thread, where the
        // view updates below must run.
        CommonServer.Factory.create().orderExpress(orderId, getBearer() + getCurrentToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<LogisticsDetailData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(LogisticsDetailData logisticsDetailData) {
                        LogisticsDetailData.DataBean data = logisticsDetailData.getData();
                        // The code is compared as the string "200". Any other code, or a reply
                        // without data, leaves the screen unchanged.
                        if (!"200".equals(logisticsDetailData.getCode()) || data == null) {
                            return;
                        }
                        // An order not shipped yet has no courier or tracking number.
                        boolean shipped = !android.text.TextUtils.isEmpty(data.getNu());
                        tvCompany.setVisibility(shipped ? View.VISIBLE : View.GONE);
                        // When nu is empty the text is still set, but the line stays hidden, so
                        // that text is never seen.
                        tvCompany.setText(data.getExprCom() + ":" + data.getNu());
                        // A null list and an empty list are both treated as no tracking: tvNull
                        // shows and the list is hidden.
                        boolean empty = data.getData() == null || data.getData().isEmpty();
                        tvNull.setVisibility(empty ? View.VISIBLE : View.GONE);
                        lvLogistics.setVisibility(empty ? View.GONE : View.VISIBLE);
                        if (!empty) {
                            // A new adapter is built for each reply, and the entries keep the
                            // server's order.
                            lvLogistics.setAdapter(new TimeAxisAdapter(LogisticsActivity.this, data.getData()));
                        }
                    }
                });
    }
}
