/*
 * Refund request screen that reads its inputs from statics set before it starts: orderId, plus
 * TimeAxisActivity.data for the header. onViewAdd fills the header and calls loadReasons. Tapping
 * the reason row opens MyDialog with the loaded reasons, or starts another load if none have
 * arrived. The submit button sends the chosen reason's uuid with orderId through PayServer. A 200
 * reply shows a toast and closes the screen; any other reply shows the server's message when there
 * is one.
 */
package com.zalrilia.android.trunk.pay;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;
import com.zalrilia.android.trunk.data.OrderBData;
import com.zalrilia.android.trunk.data.ReasonData;
import com.zalrilia.android.trunk.order.view.TimeAxisActivity;
import com.zalrilia.android.trunk.order.view.TimeAxisData;
import com.zalrilia.android.trunk.persona.RefunData;
import com.zalrilia.android.trunk.persona.RefunReasonServer;
import com.zalrilia.android.trunk.widget.MyDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 申请退款: the caller sets orderId (and TimeAxisActivity.data for the header) before starting it.
 * The user picks a refund reason, which is sent with the order id.
 */
public class RefundActivity extends BaseActivity {
    public static OrderBData data;
    /**
     * Read only on submit. As a static it keeps the last value across screens, so it must be set
     * before each start.
     */
    public static String orderId;

    private TextView tvReason;
    /**
     * Null until a 200 reply arrives. A failed load leaves it null, and the next tap on the reason
     * row retries.
     */
    private List<RefunData.DataBean> reasons;
    /**
     * Stays null until the user picks a reason, and refund refuses to send while it is null.
     */
    private RefunData.DataBean reason;

    @Override
    public int layId() {
        return R.layout.activity_refund;
    }

    @Override
    public String setTitle() {
        return "申请退款";
    }

    @Override
    public void onViewAdd(View view) {
        finishLef();
        tvReason = (TextView) view.findViewById(R.id.tv_refund_reason);
        TimeAxisData order = TimeAxisActivity.data;
        // Without header data, the picture and address keep their layout defaults.
        if (order != null) {
            Glide.with(this).load(order.getPictureUrl()).into((ImageView) view.findViewById(R.id.iv_refund_pic));
            ((TextView) view.findViewById(R.id.tv_refund_address)).setText(order.getAddress());
        }
        view.findViewById(R.id.lin_refund_reason).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectReason();
            }
        });
        view.findViewById(R.id.btn_refund).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refund();
            }
        });
        loadReasons();
    }

    private void loadReasons() {
        RefunReasonServer.Factory.create().getRefun(getBearer() + getCurrentToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<RefunData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RefunData refunData) {
                        // Non-200 replies, like errors, leave reasons unchanged.
                        if ("200".equals(refunData.getCode())) {
                            reasons = refunData.getData();
                        }
                    }
                });
    }

    private void selectReason() {
        // A tap before the reasons arrive only starts a new request. The user has to tap again to
        // see the dialog.
        if (reasons == null || reasons.isEmpty()) {
            loadReasons();
            return;
        }
        MyDialog myDialog = new MyDialog(this);
        myDialog.setCustomDialog(new MyDialog.CustomDialog() {
            @Override
            public void customDialog(ReasonData.DataBean data) {
                if (data != null) {
                    // The list given to the dialog holds only RefunData.DataBean objects, and this
                    // cast relies on that.
                    reason = (RefunData.DataBean) data;
                    tvReason.setText(reason.getName());
                }
            }
        });
        // Copied into a list of the parent type, because in Java generics a List of
        // RefunData.DataBean is not a List of ReasonData.DataBean.
        myDialog.customDialog(new ArrayList<ReasonData.DataBean>(reasons));
    }

    private void refund() {
        if (reason == null) {
            Toast.makeText(this, "请选择退款原因", Toast.LENGTH_SHORT).show();
            return;
        }
        // The reason's uuid and orderId go as the reasonId and orderId values along with the
        // bearer token. The request is scheduled like loadReasons: IO for the call, main thread
        // for the reply.
        PayServer.Factory.create().getReason(getBearer() + getCurrentToken(), reason.getUuid(), orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<com.zalrilia.android.trunk.persona.ReasonData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(com.zalrilia.android.trunk.persona.ReasonData result) {
                        if ("200".equals(result.getCode())) {
                            Toast.makeText(RefundActivity.this, "申请退款成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else if (!TextUtils.isEmpty(result.getMessage())) {
                            // Shown only for a non-empty message. A failure without one shows
                            // nothing, and the screen stays open.
                            Toast.makeText(RefundActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
