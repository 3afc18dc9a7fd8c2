/*
 * Shows an order's refund progress above a time-axis list of statement entries: the order number,
 * the reason, a status line and, once the refund is done, the paid amount. onViewAdd binds the
 * views, reads the orderId extra, creates the empty list and adapter, then requests progress from
 * ReasonServer.getProgress. On a "200" response, each statement gets a millisecond key parsed from
 * gmtUpdated; the statements are then copied into the list the adapter shares, ordered newest
 * first and redrawn. The adapter highlights the newest row and draws the oldest as the end of the
 * axis.
 */
package com.zalrilia.android.trunk.persona;

import android.graphics.Color;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;
import com.zalrilia.android.trunk.utils.DateTimeUtil;
import com.zalrilia.android.trunk.utils.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RefundCheduleActivity extends BaseActivity {
    private TextView tvOrderNumber;
    private TextView tvRefund;
    private TextView tvRefundSchedule;
    private TextView tvPay;
    private ListView lsTimeAxis;
    private LinearLayout lin0;
    private LinearLayout lin1;
    private String orderId;
    /**
     * This is the same list instance the adapter reads, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<ProgressData.DataBean.StatementBean> ls;
    private RefundCheduleAdapter refundCheduleAdapter;

    @Override
    public void onViewAdd(View inflate) {
        finishLef();
        lin0 = inflate.findViewById(R.id.lin0);
        tvOrderNumber = inflate.findViewById(R.id.tv_order_number);
        tvRefund = inflate.findViewById(R.id.tv_msg);
        lin1 = inflate.findViewById(R.id.lin1);
        tvRefundSchedule = inflate.findViewById(R.id.tv_refund_schedule);
        tvPay = inflate.findViewById(R.id.tv_pay);
        lsTimeAxis = inflate.findViewById(R.id.ls_time_axis);
        orderId = getIntent().getStringExtra("orderId");
        // initUI must run before initData so that ls and the adapter exist when the response
        // arrives.
        initUI();
        initData();
    }

    private void initUI() {
        ls = new ArrayList<>();
        refundCheduleAdapter = new RefundCheduleAdapter(ls);
        lsTimeAxis.setAdapter(refundCheduleAdapter);

    }

    private void initData() {

        ReasonServer.Factory.create().getProgress(getBearer() + getCurrentToken(), orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ProgressData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ProgressData progressData) {
                        JSON.toJSONString(progressData);
                        // Other codes, and errors, leave the screen unchanged.
                        if (progressData.getCode().equals("200")) {
                            ProgressData.DataBean data = progressData.getData();
                            tvOrderNumber.setText("订单编号:  " + data.getOrderNo());
                            tvRefund.setText("退款原因:  " + data.getRefundReason());
                            // REFUNDSUCESS shows both rows, with a green refunded label and the
                            // amount. STILLRFUND shows only the status row, with a red in-progress
                            // label. Any other value leaves the visibility of both rows untouched.
                            if (data.getRefundProgress().equals("REFUNDSUCESS")) {
                                lin0.setVisibility(View.VISIBLE);
                                lin1.setVisibility(View.VISIBLE);

                                SpannableString progressText = TextUtils.typeface2("退款进度:  ", "已退款", Color.parseColor("#00E2BA"));
                                tvRefundSchedule.setText(progressText);
                                SpannableString payText = TextUtils.typeface3("在线支付:", getResources().getString(R.string.rmb) + data.getMoney(), "(1到15个工作日到账)", Color.parseColor("#333333"));
                                tvPay.setText(payText);
                            } else if (data.getRefundProgress().equals("STILLRFUND")) {
                                lin0.setVisibility(View.VISIBLE);
                                lin1.setVisibility(View.GONE);
                                SpannableString progressText = TextUtils.typeface2("退款进度:  ", "退款中", Color.parseColor("#FF4B4B"));
                                tvRefundSchedule.setText(progressText);
                            }
                            if (ls.size() > 0) {
                                ls.clear();
                            }
                            List<ProgressData.DataBean.StatementBean> statement = data.getStatement();
                            // Each entry's gmtUpdated is parsed into the tiem sort key before
                            // sorting, because compareTo reads only tiem.
                            for (int i = 0; i < statement.size(); i++) {
                                ProgressData.DataBean.StatementBean statementBean = statement.get(i);
                                String gmtUpdated = statementBean.getGmtUpdated();
                                Date date = DateTimeUtil.strToDateHHMMSS(gmtUpdated);
                                statementBean.setTiem(date.getTime());
                            }
                            ls.addAll(statement);
                            // newest entry first
                            Collections.sort(ls);
                            // For entries updated at 10:00, 12:00 and 11:00, sorting gives 10, 11,
                            // 12 and reversing gives 12, 11, 10.
                            Collections.reverse(ls);
                            refundCheduleAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    @Override
    public int layId() {
        return R.layout.activity_refund_chedule;
    }

    @Override
    public String setTitle() {
        return "退款进度";
    }

    /**
     * ListView adapter over the shared statement list that draws each entry as a node on a
     * vertical time axis.
     */
    private class RefundCheduleAdapter extends BaseAdapter {
        private List<ProgressData.DataBean.StatementBean> datas;

        public RefundCheduleAdapter(List<ProgressData.DataBean.StatementBean> datas) {
            this.datas = datas;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            if (datas == null) {
                return 0;
            } else {
                return datas.size();
            }
        }

        @Override
        public Object getItem(int i) {
            return datas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return datas.size();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row is reused through the Item holder stored as its tag, so the child
            // views are looked up only when a row is first inflated.
            Item item = null;
            View rowView = null;
            if (view == null) {
                item = new Item();
                rowView = LayoutInflater.from(RefundCheduleActivity.this).inflate(R.layout.item_time_axis, null);
                item.line = rowView.findViewById(R.id.line_normal);
                item.lineTop = rowView.findViewById(R.id.line_top);
                item.image = (ImageView) rowView.findViewById(R.id.image);
                item.tvTile = (TextView) rowView.findViewById(R.id.show_title);
                item.tvTime = (TextView) rowView.findViewById(R.id.show_time);
                rowView.setTag(item);
            } else {
                rowView = view;
                item = (Item) view.getTag();
            }
            // The last row is the oldest entry and ends the axis. With a single entry, index 0 is
            // also the last, so this branch takes precedence over the first-row highlight. Every
            // branch sets both line visibilities, both text colors and the image, so a recycled
            // row carries none of these over.
            if (datas.size() - 1 == i) {
                item.line.setVisibility(View.GONE);
                item.lineTop.setVisibility(View.VISIBLE);
                item.tvTile.setTextColor(getResources().getColor(R.color.black));//黑色
                item.tvTime.setTextColor(getResources().getColor(R.color.black));
                item.image.setImageResource(R.drawable.shape_d24_a);
            } else {
                // Index 0 is the newest entry, drawn in tabsColor with the other node shape.
                if (i == 0) {
                    item.line.setVisibility(View.VISIBLE);
                    item.lineTop.setVisibility(View.VISIBLE);
                    item.lineTop.setBackgroundColor(getResources().getColor(R.color.tabsColor));
                    item.tvTile.setTextColor(getResources().getColor(R.color.tabsColor));
                    item.tvTime.setTextColor(getResources().getColor(R.color.tabsColor));
                    item.image.setImageResource(R.drawable.shape_d24_b);
                } else {
                    item.line.setVisibility(View.VISIBLE);
                    item.lineTop.setVisibility(View.GONE);
                    item.image.setImageResource(R.drawable.shape_d24_a);
                    item.tvTile.setTextColor(getResources().getColor(R.color.black));//黑色
                    item.tvTime.setTextColor(getResources().getColor(R.color.black));//黑色
                }
            }
            ProgressData.DataBean.StatementBean statementBean = datas.get(i);

            item.tvTile.setText(statementBean.getStatement());//标题
            String time = statementBean.getGmtUpdated();
            // The time text is rebuilt from gmtUpdated on each bind and joined to the amPm string
            // by three spaces.
            Date date = DateTimeUtil.strToDateHHMMSS(time);
            String amPm = DateTimeUtil.DateToa(date);
            String dateTime = DateTimeUtil.DateToStr1(date);
            item.tvTime.setText(dateTime + "   " + amPm);
            return rowView;
        }

        /**
         * View holder kept as each row's tag.
         */
        class Item {
            View lineTop;
            View line;
            ImageView image;
            TextView tvTile;
            TextView tvTime;
        }
    }
}
