/*
 * Shows the tracking history of one shipment. The header (picture, status, carrier and address)
 * comes from the static `data` field, which must be set before the activity starts. The tracking
 * entries are then requested from `TimeAxisServer` with the `nu` value from that same object. Each
 * `onNext` appends its entries to `datas` and re-sorts the list. `onCompleted` is the only place
 * the adapter is built and attached. Until the stream completes, or if it fails, the list shows
 * nothing.
 */
package com.zalrilia.android.trunk.order.view;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.adapter.TimeAxisAdapter;
import com.zalrilia.android.trunk.base.BaseActivity;
import com.zalrilia.android.trunk.order.TimeAxisServer;
import com.zalrilia.android.trunk.persona.TimeAxisOrderData;
import com.zalrilia.android.trunk.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TimeAxisActivity extends BaseActivity {


    private ListView lsAxis;

    public static boolean isOwnExpress;

    private ImageView imageView;
    private TextView tvStatus;
    private TextView tvCompanyName;
    private TextView tvAddress;

    /**
     * Read in both `fillTopHead` and `intitData` without a null check, so the caller must assign
     * it before launching this activity.
     */
    public static TimeAxisData data;
    /**
     * Receives entries from every `onNext` and is handed to the adapter in `onCompleted`. It must
     * exist before `intitData` subscribes.
     */
    private List<TimeAxisOrderData.DataBean> datas;

    private TimeAxisAdapter timeAxisAdapter;

    @Override
    public void onViewAdd(View view) {
        finishLef();
        lsAxis= (ListView) view.findViewById(R.id.ls_time_axis);
        imageView= (ImageView) view.findViewById(R.id.image_url);
        tvStatus= (TextView) view.findViewById(R.id.tv_t);
        tvCompanyName= (TextView) view.findViewById(R.id.tv_c);
        tvAddress= (TextView) view.findViewById(R.id.tv_addres);
        datas=new ArrayList<>();
        // The header is filled before the request, so it shows at once from the static data while
        // the entries are still loading.
        fillTopHead();
        intitData();
    }



    @Override
    protected void onStart() {
        super.onStart();
    }

    private void intitData() {
        // The authorization value is the base class's bearer prefix joined directly to the current
        // token, with nothing added between them.
        String accessToken = getBearer() + getCurrentToken();
        String nu=data.getNu();
        // `subscribeOn` puts the network call on the IO scheduler. `observeOn` delivers `onNext`
        // and `onCompleted` on the main thread, which the view and list updates need.
        TimeAxisServer.Factory.create()
                .getTimeAxis(accessToken,nu)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<TimeAxisOrderData>() {
                    @Override
                    public void onCompleted() {
                        // The adapter is created only here, after all `onNext` calls have filled
                        // `datas`. The list therefore appears all at once when the stream ends.
                        timeAxisAdapter=new TimeAxisAdapter(TimeAxisActivity.this,datas);
                         lsAxis.setAdapter(timeAxisAdapter);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TimeAxisOrderData timeAxisOrderData) {
                        Log.w("lxl", new Gson().toJson(timeAxisOrderData));
                        datas.addAll(timeAxisOrderData.getData());
                        // The list is sorted on each `onNext` over everything gathered so far.
                        // With zero or one entry there is nothing to order, so sorting is skipped.
                        if (datas.size()>1){
                            SortComparator sortComparator=new SortComparator();
                            Collections.sort(datas,sortComparator);
                        }
                    }
                });


    }

    private void fillTopHead() {
        Glide.with(this).load(data.getPictureUrl()).into(imageView);
        tvStatus.setText(data.getDelivery_status());
        // Own delivery shows a fixed label. Otherwise the carrier and tracking number are joined
        // with a colon, e.g. carrier "X" and nu "123" give "X:123".
        if (data.isOwnExpress()) {
            tvCompanyName.setText("官方配送");
        } else {
            tvCompanyName.setText(data.getExprCom()+":"+data.getNu());
        }
        tvAddress.setText(data.getAddress());
    }

    // Orders tracking entries by time, latest first
    public class SortComparator implements Comparator<TimeAxisOrderData.DataBean>{
        @Override
        public int compare(TimeAxisOrderData.DataBean o, TimeAxisOrderData.DataBean t1) {
            // The arguments go to `compare_date` swapped (second before first), which reverses
            // whatever order that method defines.
            return DateTimeUtil.compare_date(t1.getFtime(),o.getFtime());
        }
    }
    @Override
    public int layId() {
        return R.layout.activity_time_axis;
    }

    @Override
    public String setTitle() {
        return "物流详情";
    }
}
