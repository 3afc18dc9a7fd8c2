/*
 * Shows the rent due for the order id passed in the intent and starts payment. initData loads the
 * days, rent, tips and available coupons, and sets realpay to the full rent. A coupon chosen in
 * UsingCouponsActivity comes back through onActivityResult. onSelectedCoupon then asks the server:
 * if accepted, realpay becomes rent minus discount; otherwise dropCoupon restores the full rent.
 * The pay button hands the order id, pay type 2, amount and coupon id to WXPayEntryActivity
 * through its static fields before starting it.
 */
package com.zalrilia.android.trunk.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;
import com.zalrilia.android.trunk.myorder.UsingCoupon.UsingCoupon;
import com.zalrilia.android.trunk.myorder.UsingCoupon.UsingCouponsActivity;
import com.zalrilia.android.trunk.widget.RollNotListView;
import com.zalrilia.android.trunk.wxapi.WXPayEntryActivity;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//租金结算：租金结算页面
public class SettlementActivity extends BaseActivity {

    private TextView tvDay;
    private TextView tvDayPrice;
    private TextView tvPrice;
    private TextView tvCouponName;
    private TextView tvCouponDiscount;
    private TextView tvTs;
    private TextView tvRealpay;
    private Button buttonPay;
    private RollNotListView lsPrice;
    private String orderId;
    /**
     * Full rent from the server; every realpay value is worked out from this, never from an
     * earlier realpay.
     */
    private double rentals;//租金
    private String realpay;//实付
    private View viewButtonSelectCoupon;
    /**
     * Coupons offered by the server, passed to the coupon screen in a Bundle.
     */
    private List<SettlementData.DataBean.CouponsBean> listCoupons;

    /**
     * Set as soon as the coupon screen returns a choice; cleared by dropCoupon when the server
     * refuses it or the check fails.
     */
    private UsingCoupon selectedCoupon;

    @Override
    public int layId() {
        return R.layout.activity_settlement;
    }

    @Override
    public String setTitle() {
        return "租金结算页面";
    }

    @Override
    public void onViewAdd(View mView) {

        tvDay = (TextView) mView.findViewById(R.id.tv_day);
        tvDayPrice = (TextView) mView.findViewById(R.id.tv_day_price);
        tvPrice = (TextView) mView.findViewById(R.id.tv_price);
        tvCouponName = (TextView) mView.findViewById(R.id.tv_coupon);
        tvCouponDiscount = (TextView) mView.findViewById(R.id.btn_coupon);
        tvTs = (TextView) mView.findViewById(R.id.tv_ts);
        viewButtonSelectCoupon= mView.findViewById(R.id.viewButtonSelectCoupon);
        tvRealpay = (TextView) mView.findViewById(R.id.rentals_realpay);
        buttonPay = (Button) mView.findViewById(R.id.btn_gopay);
        lsPrice = (RollNotListView) mView.findViewById(R.id.ls_price);
        orderId = getIntent().getStringExtra("orderId");

        // The right title button reads "关闭" and goes back like the back key.
        tvTitleRight.setText("关闭");
        finishLef();
        initData();

        //调往选择优惠券页面
        viewButtonSelectCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 33001; onActivityResult matches the picker's reply on the same
                // number used as the result code.
                Intent intent = new Intent(SettlementActivity.this,UsingCouponsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("usingCoupons", (Serializable) listCoupons);
                intent.putExtras(bundle);
                startActivityForResult(intent,33001);
            }
        });


        buttonPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // realpay is only set after initData succeeds; before that there is nothing to pay.
                if (realpay == null) return;
                // WXPayEntryActivity reads these static fields, so they must all be set before it
                // starts.
                WXPayEntryActivity.orderId = orderId;
                WXPayEntryActivity.payMold = 2;
                WXPayEntryActivity.cashpledge = Double.valueOf(realpay);
                // No coupon, or one the server refused, sends no coupon id.
                WXPayEntryActivity.selectedCouponId = null;
                if (selectedCoupon != null){
                    WXPayEntryActivity.selectedCouponId = selectedCoupon.couponId.get();
                }
                Intent intent = new Intent(SettlementActivity.this, WXPayEntryActivity.class);
                startActivity(intent);
            }
        });

        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initData() {
        SettlementServer.Factory.create().getData(getBearer() + getCurrentToken(), orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<SettlementData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(SettlementActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(SettlementData data) {

                        // On any other code realpay stays null, so the pay button does nothing.
                        if (data.getCode().equals("200")) {
                            SettlementData.DataBean checkout = data.getData();
                            rentals = checkout.getMoney();
                            tvDay.setText(checkout.getDays() + "天");
                            tvPrice.setText(rmb + rentals);
                            listCoupons = checkout.getCoupons();
                            // With coupons the row stays clickable and prompts a choice; with none
                            // it is made unclickable. Both cases start with a zero discount.
                            if (listCoupons!=null&&listCoupons.size()>0){
                                viewButtonSelectCoupon.setClickable(true);
                                tvCouponDiscount.setText("-\u00A50");
                                tvCouponName.setText("请选择");

                            }else{
                                viewButtonSelectCoupon.setClickable(false);
                                tvCouponDiscount.setText("-\u00A50");
                                tvCouponName.setText("无可用优惠券");
                            }

                            // Two decimals, e.g. rentals 12.5 gives "12.50", with a point in every
                            // locale so that Double.valueOf reads it back.
                            realpay = String.format(Locale.US, "%.2f", rentals);
                            tvRealpay.setText("合计：\u00A5" + realpay);
                            // The tip shows the minimum term, its day price, and the lower price
                            // from the day after. For example, minDay 3 shows day 4 as the day
                            // from which the lower price applies.
                            tvTs.setText(Html.fromHtml("  温馨提示<br/>     租期(使用天数)最少"+checkout.getMinDay()+"天,"+checkout.getMinDay()+"天内的日租金为"+checkout.getMinPrice()+"元，<br/>租期从第"+(checkout.getMinDay()+1)+"天开始的日租金低至" +
                                    "<font  color='#00E2BA'><big><big>"+checkout.getAfterPrice()+"</big></big></font>元"));

                        }
                    }
                });
    }

    //点击使用优惠券
    private void onSelectedCoupon() {
        // Needs selectedCoupon to be non-null. Work runs on the io scheduler and results come back
        // on the main thread, so the views can be updated directly.
        SettlementServer.Factory.create()
                .getCoupon(getBearer()+getCurrentToken(),selectedCoupon.couponId.get(),orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SelectedCouponBean>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        // The coupon is not confirmed: it is dropped and the full rent is shown.
                        dropCoupon();
                    }

                    @Override
                    public void onNext(SelectedCouponBean selectedCouponBean) {
                        if (selectedCouponBean.getCode().equals("200")){
                            // The discount is taken from the full rent. For example, rent 100 with
                            // a discount of 20 gives "80.00", and switching to another coupon
                            // never stacks discounts.
                            realpay = String.format(Locale.US, "%.2f", (rentals-selectedCoupon.couponDiscount.get()));
                            tvRealpay.setText("合计：\u00A5" + realpay);
                        }else{
                            // A refused coupon is dropped, from the screen and from the payment.
                            dropCoupon();
                        }
                    }
                });
    }

    /** Drops the selected coupon from the screen and from the payment, and shows the full rent. */
    private void dropCoupon() {
        // With selectedCoupon null, the pay button sends no coupon id.
        selectedCoupon = null;
        tvCouponDiscount.setText("-\u00A50");
        tvCouponName.setText("请选择");
        realpay = String.format(Locale.US, "%.2f", rentals);
        tvRealpay.setText("合计：\u00A5" + realpay);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The coupon screen returns its choice under "usingCouponSelected". The label and discount
        // show at once, but realpay changes only after the server accepts the coupon in
        // onSelectedCoupon.
        switch (resultCode){
            case 33001:
                Bundle bundle = data.getExtras();
                if (bundle ==null)return;
                UsingCoupon coupon = (UsingCoupon) bundle.getSerializable("usingCouponSelected");
                tvCouponName.setText(coupon.couponName.get());
                tvCouponDiscount.setText("-\u00A5" + coupon.couponDiscount.get());
                selectedCoupon = coupon;
                onSelectedCoupon();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds one line per rent tier. Each range ends one day before the next entry's start day:
     * entries at days 1 and 7 give "1~6天内" and "7天以上". A header with the smallest day is then put
     * first. An empty list makes Collections.min throw NoSuchElementException.
     */
    private void setPrice(List<SettlementData.DataBean.RentlistBean> data) {
        List<Double> priceCount = new ArrayList<Double>();
        List<Integer> dayCount = new ArrayList<Integer>();
        List<String> priceList = new ArrayList<String>();
        for (int i = 0; i < data.size(); i++) {

            priceCount.add(Double.valueOf(data.get(i).getPrice()));
            dayCount.add(data.get(i).getDay());

            if (data.size() - 1 != i) {
                int day = data.get(i + 1).getDay() - 1;
                priceList.add("租期在" + data.get(i).getDay() + "~" + day + "天内的，单日租金" + data.get(i).getPrice() + "元。");
            } else {
                priceList.add("租期在" + data.get(i).getDay() + "天以上的，单日租金" + data.get(i).getPrice() + "元。");
            }
        }
        int minDay = Collections.min(dayCount);
        Double max = Collections.max(priceCount);
        Double min = Collections.min(priceCount);

        priceList.add(0, "租期(使用天数)最少" + minDay + "天，不足" + minDay + "天按" + minDay + "天计算");


        lsPrice.setAdapter(new CommonAdapter<String>(this, R.layout.item_price, priceList) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                viewHolder.setText(R.id.tv_explain1, item);
            }
        });

    }
}
