/*
 * Shows the return details of one order. It reads the order id from the "orderid" intent extra,
 * requests the record with the bearer token, and fills in the receiver, phone, address and a
 * formatted pickup date. onViewAdd binds the views and the order id before it calls fetchData,
 * because onNext writes to those views. The request runs on the IO scheduler and its callbacks run
 * on the main thread. A failure only shows a toast and leaves the views as laid out.
 */
package com.zalrilia.android.trunk.myorder.RepaidDetail;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RepaidDetailInfoActivity extends BaseActivity {

    private TextView tvReceiver;
    private TextView tvPhone;
    private TextView tvAddress;
    private TextView tvDate;
    private Button button;
    /**
     * Taken from the intent; it is null if the extra is absent. It becomes the path segment of the
     * request.
     */
    private String order_id;

    @Override
    public void onViewAdd(View view) {
        tvReceiver = (TextView) view.findViewById(R.id.tv_receiver);
        tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
        tvDate = (TextView) view.findViewById(R.id.tv_date);
        order_id = getIntent().getStringExtra("orderid");

        button = (Button) view.findViewById(R.id.button_confirm);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        finishLef();

        // Runs last so that every view field and order_id are set before a response can arrive.
        fetchData();
    }

    private void fetchData() {
        RepaidDetailInfoServer
                .Factory
                .create()
                .getRepaidDetailInfo(getBearer() + getCurrentToken(), order_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<RepaidDetailInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and conversion failures both end up here; nothing else is reset
                        // or retried.
                        Toast.makeText(RepaidDetailInfoActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(RepaidDetailInfoBean repaidDetailInfoBean) {
                        // Only code "200" fills the views; any other code leaves them as laid out,
                        // and an error also shows a toast.
                        if (repaidDetailInfoBean.getCode().equals("200")) {
                            String receiver = repaidDetailInfoBean.getData().getReceiver();
                            String phone = repaidDetailInfoBean.getData().getPhone();
                            // The four parts are joined with no separator, so "A", "B", "C", "D"
                            // becomes "ABCD"; a null part would appear as the text "null".
                            String address = repaidDetailInfoBean.getData().getProvince() +
                                    repaidDetailInfoBean.getData().getCity() +
                                    repaidDetailInfoBean.getData().getArea() +
                                    repaidDetailInfoBean.getData().getVillage();
                            String date = repaidDetailInfoBean.getData().getRecycleTime();
                            // Only the exact value "am" selects the morning label; any other value
                            // selects the afternoon label.
                            String timeDay = repaidDetailInfoBean.getData().getRecycleTimeAt().equals("am") ? "上午" : "下午";

                            // Only a leading yyyy-MM-dd date is read; for example, month 03 and
                            // day 05 later display as 03月05日 followed by the weekday in
                            // parentheses, a space and the half-day label.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            Date dateNew = null;
                            try {
                                dateNew = simpleDateFormat.parse(date);
                            } catch (Exception e) {
                            }
                            // The Chinese locale makes EEE print a Chinese weekday name instead of
                            // an English one.
                            SimpleDateFormat displayFormat = new SimpleDateFormat("MM月dd日(EEE)", new Locale("zh", "CN"));
                            String dateStr = date;
                            if (dateNew != null) {
                                dateStr = displayFormat.format(dateNew) + " " + timeDay;
                            }
                            tvReceiver.setText(receiver);
                            tvPhone.setText(phone);
                            tvAddress.setText(address);
                            tvDate.setText(dateStr);
                        }
                    }
                });
    }

    @Override
    public int layId() {
        return R.layout.activity_repaid_detail_info;
    }

    @Override
    public String setTitle() {
        return "归还信息详情";
    }
}
