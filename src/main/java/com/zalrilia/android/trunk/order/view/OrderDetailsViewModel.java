/*
 * Backs the order details screen through data binding. It fetches one order by uuid, copies its
 * fields into observable strings and visibility ints, and turns the order status into a status
 * icon, status text and up to two action buttons. The host calls setDat11 to supply the uuid,
 * onCreate to build the OderState helper, and then onStart, which creates the customer-service
 * client and starts the load. onLoadData stores the response in data and dat11 before it calls
 * iniUIb, which reads both. Button taps go through the current button label to setTextStu, which
 * calls OderState for delete, cancel, refund, logistics and payment; a successful cancel reloads
 * by calling onStart again.
 */
package com.zalrilia.android.trunk.order.view;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseViewModel;
import com.zalrilia.android.trunk.data.OrderDetailData;
import com.zalrilia.android.trunk.data.OrderDetailData.DataBean;
import com.zalrilia.android.trunk.data.OrderDetailData.DataBean.OrderBean;
import com.zalrilia.android.trunk.kefu.ClientKefu;
import com.zalrilia.android.trunk.persona.OderState;
import com.zalrilia.android.trunk.utils.DateTimeUtil;
import com.zalrilia.android.trunk.utils.PhoneUtils;
import com.zalrilia.android.trunk.utils.RxCountDown;
import com.zalrilia.android.trunk.wxapi.WXPayEntryActivity;

import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class OrderDetailsViewModel extends BaseViewModel {

    /**
     * Bound text for the receiver, product and order header. Each successful load fills these in
     * onNext of onLoadData.
     */
    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> phone1 = new ObservableField<>();
    public final ObservableField<String> adress = new ObservableField<>();
    public final ObservableField<String> orderNumber = new ObservableField<>();
    public final ObservableField<String> orderTime = new ObservableField<>();
    public final ObservableField<String> distributionEayB = new ObservableField<>();
    public final ObservableField<String> cashPledge = new ObservableField<>();
    public final ObservableField<String> paymentPrice = new ObservableField<>();
    public final ObservableField<String> paymentStu = new ObservableField<>();
    public final ObservableField<String> name1 = new ObservableField<>();
    public final ObservableField<String> boxNumber = new ObservableField<>();
    public final ObservableField<String> dateStu = new ObservableField<>();
    public final ObservableField<String> pciUrl = new ObservableField<>();
    /**
     * Status icon and the texts of the two action buttons, set by iniUIb for each status. The
     * button labels also act as the commands that setTextStu matches on.
     */
    public final ObservableField<Drawable> leftd = new ObservableField<>();
    public final ObservableField<String> leftText = new ObservableField<>();
    public final ObservableField<String> rightText = new ObservableField<>();
    /**
     * waitingTime and rental both sit in the rlWa panel. While payment is awaited they show the
     * countdown and the freight due; during official delivery they show the delivery message and
     * the order code.
     */
    public final ObservableField<String> waitingTime = new ObservableField<>();
    public final ObservableField<String> payStu = new ObservableField<>();
    // 需要支付的运费
    public final ObservableField<String> rental = new ObservableField<>();


    // 已完结的商品订单使用详情
    public final ObservableField<String> tvRentRange = new ObservableField<>(); // 起租日期
    public final ObservableField<String> tvRentDays = new ObservableField<>(); // 租赁天数
    public final ObservableField<String> discountName = new ObservableField<>(); // 优惠券名称
    public final ObservableField<String> payMoney = new ObservableField<>(); // 快递费
    public final ObservableField<String> actualPay = new ObservableField<>(); // 实际支付
    public final ObservableField<String> maintenanceCostStatus = new ObservableField<>(); // 维护费用 NONEEDPAY-无需支付 NOPAY-未支付 PAYDONE-已支付
    public final ObservableField<String> damageMoney = new ObservableField<>(); // 损坏赔偿金
    private int type;

    /**
     * The order from the last load. It is read by iniUIb and by every click handler for its uuid,
     * freight, tracking and address fields, so the buttons act on the order shown.
     */
    public final ObservableField<DataBean.OrderBean> dat11 = new ObservableField<>();
    public final ObservableField<SpannableString> tvTotal = new ObservableField<>();
    public final ObservableField<String> tvTotalPrice = new ObservableField<>();
    /**
     * Remaining payment time as received from the server. iniUIb divides it by 1000 and then by
     * 60, so it is treated as milliseconds.
     */
    public final ObservableInt remainingTime = new ObservableInt();


    /**
     * Visibility flags start in their default layout state. Only rlWa is reset at the start of
     * iniUIb, so the others keep what an earlier load set unless the new status case sets them
     * again.
     */
    public final ObservableInt UsingTheDetails = new ObservableInt(View.GONE); // 商品订单使用详情
    public final ObservableInt rlFreight = new ObservableInt(View.GONE); // 运费发货时间view
    public final ObservableInt rlNeedToPay = new ObservableInt(View.GONE); //需要支付运费view
    public final ObservableInt tdi = new ObservableInt(View.GONE); //合计金额view
    public final ObservableInt left = new ObservableInt(View.GONE);
    public final ObservableInt right = new ObservableInt(View.GONE);
    public final ObservableInt rlTotal = new ObservableInt(View.VISIBLE); //底部合计
    public final ObservableInt rlWa = new ObservableInt(View.GONE); //等待支付
    public final ObservableInt poSunBool = new ObservableInt(View.GONE); //赔损金

    private OderState oderState;

    /**
     * Order id from setDat11 that is sent with the detail request, so setDat11 must run before
     * onStart.
     */
    private String uuid;

    private ClientKefu clientKefu;

    public OrderDetailsViewModel(Context context) {
        super(context);
    }


    /**
     * Must run before any button tap, because every action in setTextStu goes through oderState.
     * The auth value passed in is the bearer prefix followed by the current token.
     */
    public void onCreate() {
        oderState = new OderState((Activity) context, getBearer() + getCurrentToken());

    }

    /**
     * Only stores the values; nothing is loaded until onStart.
     */
    public void setDat11(String uuid, int type) {
        this.type = type;
        this.uuid = uuid;
    }

    public void onStart() {
        // The context must be an OrderDetailsActivity for this cast. A successful cancel calls
        // onStart again, so each reload builds a new ClientKefu before fetching.
        clientKefu = new ClientKefu((OrderDetailsActivity) context);
        onLoadData();
    }

    /**
     * The request runs on the io scheduler and its results arrive on the main thread, so the bound
     * fields are set on the UI thread. Either way the request ends, the loading indicator closes;
     * only an error also shows the network toast.
     */
    private void onLoadData() {
        OrderServer.Factory
                .create()
                .getOrderDetailData(getBearer() + getCurrentToken(), uuid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<OrderDetailData>() {
                    @Override
                    public void onCompleted() {
                        closeNetworkLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetworkLoad();
                        Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(OrderDetailData orderDetailData) {

                        Log.w("OrderDetail", JSON.toJSONString(orderDetailData));

                        // Any code other than "200" is ignored, so the values from the previous
                        // load stay on screen.
                        if (orderDetailData.getCode().equals("200")) {
                            data = orderDetailData.getData();
                            OrderBean order = data.getOrder();
                            OrderBean.OrderProductBean orderProduct = data.getOrder().getOrderProduct();
                            int time = data.getRemainingTime();
                            remainingTime.set(time);
                            pciUrl.set(orderProduct.getPictureUrl());
                            // Own delivery hides the freight rows and shows a booked day with a
                            // half-day slot. Courier delivery shows the rows with the freight
                            // amount and uses the server's estimated delivery day instead.
                            if (order.isOwnExpress()) {
                                distributionEayB.set("官方配送");
                                rlFreight.set(View.GONE);
                                rlNeedToPay.set(View.GONE);
                                String s = DateTimeUtil.DateToMMdd(DateTimeUtil.strToDateHHMMSS(order.getDeliveryTime()));
                                // Any slot value other than "am" is shown as afternoon; for
                                // example, "pm" gives the MMdd date followed by 下午.
                                if (order.getDeliveryTimeAt().equals("am")) {
                                    dateStu.set(s + "  " + "上午");
                                } else {
                                    dateStu.set(s + "  " + "下午");
                                }
                            } else {
                                rlFreight.set(View.VISIBLE);
                                rlNeedToPay.set(View.VISIBLE);
                                distributionEayB.set("快递配送");
                                cashPledge.set(context.getString(R.string.rmb) + order.getFreightType());
                                dateStu.set(order.getEstimatedDeliveryDay());
                            }
                            String boxNo = order.getBoxNo();
                            // An empty or null box number clears the label rather than showing the
                            // prefix with nothing after it.
                            if (TextUtils.isEmpty(boxNo)) {
                                boxNumber.set("");
                            } else {
                                boxNumber.set("产品编号:" + boxNo);
                            }
                            // The deposit total line is the label plus the currency sign and
                            // pledge amount, built by the app's typeface2 helper with the color
                            // passed here.
                            SpannableString spannableString = com.zalrilia.android.trunk.utils.TextUtils.typeface2("押金总计:  ",
                                    context.getResources().getString(R.string.rmb) + String.valueOf(order.getProductPledgeMoney()),
                                    Color.parseColor("#00E2BA"));
                            tvTotal.set(spannableString);
                            tvTotalPrice.set("已支付");
                            orderNumber.set("订单编号:  " + order.getOrderNo());
                            orderTime.set("下单时间:  " + DateTimeUtil.DateToStr1yyyyMMddHHMM(DateTimeUtil.StrToDate(order.getGmtCreated())));
                            OrderBean.OrderDeliveryBean orderDelivery = order.getOrderDelivery();
                            name.set(orderDelivery.getReceiver());
                            name1.set(orderProduct.getTitle());
                            // Must be set before iniUIb at the end of this method, because the
                            // WAITPAYDELIVERY, REFUND and OFFICALDELIVER cases read dat11.
                            dat11.set(order);
                            // The address parts are joined with no separator; refund and
                            // checkTheLogistics build the address the same way.
                            String address = orderDelivery.getProvince()
                                    + orderDelivery.getCity()
                                    + orderDelivery.getArea()
                                    + orderDelivery.getVillage();
                            phone1.set(PhoneUtils.phone3(orderDelivery.getPhone()));
                            adress.set(address);
                            paymentPrice.set(context.getResources().getString(R.string.rmb) + order.getFreightType());
                            iniUIb(order.getOrderStatus());
                        }
                    }
                });


    }

    /**
     * The whole payload from the last successful load; of the status cases, only COMPLETED reads
     * it.
     */
    private OrderDetailData.DataBean data;
    /**
     * Handle of the payment countdown, kept so that the next iniUIb call can stop it.
     */
    private Subscription countdown;

    /**
     * Maps the order status string to the icon, status text, button labels and panel visibility. A
     * status with no matching case only hides rlWa and leaves everything else as the earlier load
     * set it.
     */
    private void iniUIb(String orderStatus) {
        Log.w("OrderDetail", orderStatus);
        // A reload, e.g. after a cancel, ends the last waiting-payment countdown and panel.
        if (countdown != null) {
            countdown.unsubscribe();
        }
        rlWa.set(View.GONE);
        switch (orderStatus) {
            case "WAITPAYDELIVERY":
                left.set(View.VISIBLE);
                right.set(View.VISIBLE);
                leftText.set("取消订单");
                rightText.set("去支付");
                paymentStu.set("需付款");
                // Awaiting payment: both buttons show, and the waiting panel shows the freight due
                // and a countdown of the remaining minutes.
                leftd.set(context.getResources().getDrawable(R.mipmap.icon_waiting_apy));
                payStu.set("等待支付");
                rlWa.set(View.VISIBLE);
                // Integer division truncates to whole minutes. For example, 125000 gives 125
                // seconds and then 2 minutes; anything under 60000 gives 0.
                int minutes = remainingTime.get() / 1000 / 60;
                double freightType = dat11.get().getFreightType();
                rental.set("需付运费:  " + context.getResources().getString(R.string.rmb) + freightType + "元");
                countdown = RxCountDown.countdown(minutes, TimeUnit.MINUTES)
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {

                            }
                        })
                        .subscribe(new Subscriber<Integer>() {
                            // Each emitted value is formatted as minutes left: 125 becomes 2时5分
                            // and 45 becomes 45分.
                            @Override
                            public void onNext(Integer integer) {
                                String s = "";
                                if (integer >= 60) {
                                    s = (integer / 60) + "时" + (integer % 60) + "分";
                                } else if (integer < 60) {
                                    s = (integer % 60) + "分";
                                }
                                waitingTime.set("剩余:  " + s);
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                break;
            // Paid orders waiting for dispatch show only the right button; its label 退款 routes to
            // refund() in setTextStu.
            case "WAITDELIVERY":
                leftd.set(context.getResources().getDrawable(R.mipmap.ic_pay_success));
                payStu.set("订单待发货");
                left.set(View.GONE);
                right.set(View.VISIBLE);
                rightText.set("退款");
                paymentStu.set("已付款");
                break;
            // DELIVER and RECEIVE differ only in the status text and in whether the freight-to-pay
            // row shows; both offer logistics tracking.
            case "DELIVER":
                leftd.set(context.getResources().getDrawable(R.mipmap.icon_deliver_goods));
                payStu.set("订单已发货");
                left.set(View.GONE);
                right.set(View.VISIBLE);
                rightText.set("查看物流");
                rlNeedToPay.set(View.VISIBLE);
                paymentStu.set("已付款");
                break;
            case "RECEIVE":
                leftd.set(context.getResources().getDrawable(R.mipmap.icon_deliver_goods));
                payStu.set("订单已送达");
                left.set(View.GONE);
                right.set(View.VISIBLE);
                rightText.set("查看物流");
                rlNeedToPay.set(View.GONE);
                paymentStu.set("已付款");
                break;
            // Cancelled orders show only the left button, 删除订单. On success it hands control to the
            // activity's cleanTask.
            case "CANCEL":
                leftd.set(context.getResources().getDrawable(R.mipmap.icon_closed));
                payStu.set("订单已取消");
                left.set(View.VISIBLE);
                right.set(View.GONE);
                leftText.set("删除订单");
                rlNeedToPay.set(View.GONE);
                paymentStu.set("已付款");
                break;
            case "UNDELIVER":
                leftd.set(context.getResources().getDrawable(R.drawable.ic_pay_1));
                payStu.set("订单已取消");
                left.set(View.VISIBLE);
                right.set(View.GONE);
                leftText.set("删除订单");
                rlNeedToPay.set(View.VISIBLE);
                paymentStu.set("已付款");
                break;
            case "COMPLETED":
                leftd.set(context.getResources().getDrawable(R.mipmap.ic_complete));
                payStu.set("订单已完成");
                left.set(View.VISIBLE);
                right.set(View.VISIBLE);
                leftText.set("删除订单");
                rightText.set("查看物流");
                // The final state is hidden, because rlNeedToPay is set to GONE again a few lines below.
                rlNeedToPay.set(View.VISIBLE);
                paymentStu.set("已付款");
                // A completed order swaps the bottom total bar for the total-amount view and shows
                // the usage details block, which is filled from data below.
                tdi.set(View.VISIBLE);
                rlTotal.set(View.GONE);
                rlNeedToPay.set(View.GONE);

                UsingTheDetails.set(View.VISIBLE);
                // 已完结的商品订单使用详情
                tvRentRange.set(DateTimeUtil.strFormatStr(data.getOrder().getRentStartTime()) + "-" + DateTimeUtil.strFormatStr(data.getOrder().getRentEndTime())); // 起租日期
                tvRentDays.set("租期" + data.getOrder().getRentDays() + "天"); // 租赁天数
                discountName.set(TextUtils.isEmpty(data.getOrder().getDiscountName()) ? "无" : data.getOrder().getDiscountName()); // 优惠券名称
                // keepTwo formats each amount from its string form before the currency unit is
                // appended.
                payMoney.set(com.zalrilia.android.trunk.utils.TextUtils.keepTwo(data.getOrder().getPayMoney().toString()) + "元"); // 快递费
                actualPay.set(com.zalrilia.android.trunk.utils.TextUtils.keepTwo(data.getOrder().getActualPay().toString()) + "元"); // 实际支付

                // 赔损金
                poSunBool.set(View.VISIBLE);
                damageMoney.set(com.zalrilia.android.trunk.utils.TextUtils.keepTwo(data.getOrder().getDamageMoney()) + "元"); // 损坏赔偿金

                // 维护费用
                String statusName = "";
                if ("NONEEDPAY".equals(data.getOrder().getMaintenanceCostStatus())) {
                    statusName = "无需支付";
                }
                if ("NOCONFIRMED".equals(data.getOrder().getMaintenanceCostStatus())) {
                    statusName = "待定";
                }
                if ("NOPAY".equals(data.getOrder().getMaintenanceCostStatus())) {
                    statusName = "未支付";
                }
                if ("PAYDONE".equals(data.getOrder().getMaintenanceCostStatus())) {
                    statusName = "已支付";
                }
                maintenanceCostStatus.set(statusName);

                break;
            // Uses the same icon text and labels as the REFUND case's REFUNDSUCESS branch, and its
            // 退款成功 button opens the refund progress.
            case "REFUNDSUCESS":
                leftd.set(context.getResources().getDrawable(R.mipmap.icon_waiting_apy));
                payStu.set("等待支付");
                left.set(View.VISIBLE);
                right.set(View.VISIBLE);
                leftText.set("删除订单");
                rightText.set("退款成功");
                break;
            case "REFUND":
                rlNeedToPay.set(View.GONE);
                // The refund progress picks one of two layouts. Any other progress value changes
                // nothing here beyond hiding the freight-to-pay row.
                String refundProgress = dat11.get().getRefundProgress();
                if (refundProgress.equals("STILLRFUND")) {
                    leftd.set(context.getResources().getDrawable(R.drawable.ic_pay_1));
                    payStu.set("订单已关闭");
                    left.set(View.GONE);
                    right.set(View.VISIBLE);
                    rightText.set("退款中");
                }
                if (refundProgress.equals("REFUNDSUCESS")) {
                    leftd.set(context.getResources().getDrawable(R.drawable.ic_pay_1));
                    payStu.set("等待支付");
                    left.set(View.VISIBLE);
                    right.set(View.VISIBLE);
                    leftText.set("删除订单");
                    rightText.set("退款成功");
                }
                break;
            case "OFFICALWAITDELIVERY":
                leftd.set(context.getResources().getDrawable(R.drawable.ic_pay_1));
                payStu.set("订单待配送");
                left.set(View.VISIBLE);
                right.set(View.GONE);
                leftText.set("取消订单");
                break;
            case "OFFICALDELIVER":
                // Reuses the waiting panel to show the delivery state and the order's code for the
                // receiver to present. The status text is cleared so that only this panel carries
                // the message.
                rlWa.set(View.VISIBLE);
                leftd.set(context.getResources().getDrawable(R.drawable.ic_pay_1));
                payStu.set("");
                waitingTime.set("订单配送中");
                rental.set("你的验证码为" + dat11.get().getCode() + "，签收请明示~");
                left.set(View.VISIBLE);
                right.set(View.GONE);
                leftText.set("查看物流");
                break;
        }
    }

    /**
     * Both buttons dispatch on their current label text, so each label set in iniUIb must match a
     * case string in setTextStu exactly.
     */
    public void onClickLeft(View view) {
        setTextStu(leftText.get());

    }


    /**
     * Needs onStart to have run first, because clientKefu is created there.
     */
    public void onClickKefu(View view) {
        clientKefu.openServiceActivity();
    }
    public void onClickRight(View view) {
        setTextStu(rightText.get());
    }

    /**
     * A label with no matching case does nothing. Delete ends with the activity's cleanTask, while
     * cancel reloads through onStart so that iniUIb redraws the screen for the new status.
     */
    private void setTextStu(String stu) {
        switch (stu) {
            case "查看物流":
                checkTheLogistics();
                break;
            case "删除订单":
                oderState.deleteOrder(dat11.get().getUuid(), new OderState.OnSuccess() {
                    @Override
                    public void success(String uuid) {
                         ((OrderDetailsActivity) context).cleanTask();
                    }
                });
                break;
            case "取消订单":
                oderState.cancelOrder(dat11.get().getUuid(), new OderState.OnSuccess() {
                    @Override
                    public void success(String uuid) {
                        onStart();
                    }
                });
                break;
            case "退款":
                refund();
                break;
            case "退款成功":
                oderState.onRefundChedule(dat11.get().getUuid());

                break;
            case "退款中":
                oderState.onRefundChedule(dat11.get().getUuid());
                break;
            case "去支付":
                // The static payMold is set first so that the value is in place before
                // toDeliverPay starts payment of the order's freight amount.
                WXPayEntryActivity.payMold = 1;
                oderState.toDeliverPay(dat11.get().getUuid(),dat11.get().getFreightType());
                break;
        }
    }


    /**
     * Packs the shown order's tracking number, courier, picture, own-delivery flag and joined
     * address, then passes them with the order uuid to OderState.refund.
     */
    public void refund() {
        TimeAxisData timeAxisData = new TimeAxisData();
        timeAxisData.setNu(dat11.get().getNu());
        timeAxisData.setExprCom(dat11.get().getExprCom());
        timeAxisData.setPictureUrl(dat11.get().getPictureUrl());
        timeAxisData.setOwnExpress(dat11.get().isOwnExpress());
        OrderBean.OrderDeliveryBean orderDelivery = dat11.get().getOrderDelivery();
        String address = orderDelivery.getProvince()
                + orderDelivery.getCity()
                + orderDelivery.getArea()
                + orderDelivery.getVillage();
        timeAxisData.setAddress(address);
        oderState.refund(timeAxisData, dat11.get().getUuid());
    }

    /**
     * Builds the same data as refund but hands it to OderState.logistics without the uuid.
     */
    public void checkTheLogistics() {
        TimeAxisData timeAxisData = new TimeAxisData();
        timeAxisData.setNu(dat11.get().getNu());
        timeAxisData.setExprCom(dat11.get().getExprCom());
        timeAxisData.setPictureUrl(dat11.get().getPictureUrl());
        timeAxisData.setOwnExpress(dat11.get().isOwnExpress());
        OrderBean.OrderDeliveryBean orderDelivery = dat11.get().getOrderDelivery();
        String address = orderDelivery.getProvince()
                + orderDelivery.getCity()
                + orderDelivery.getArea()
                + orderDelivery.getVillage();
        timeAxisData.setAddress(address);
        oderState.logistics(timeAxisData);
    }

}
