/*
 * Shows one rental order's details and offers the next action for that order's status. onCreate
 * binds the views, reads the order id from the "id" extra and registers with EventBus. Each
 * onResume fetches the order through CommonServer on an IO thread. On a "200" response it stores
 * the order in orderData and calls refView on the main thread, which fills in the address,
 * product, deposit, payment type and the two bottom buttons. onViewClicked reads the same
 * orderData status to decide what each button does, so its status switch has to stay in step with
 * the one in refView. A PaySuccessEvent closes the screen.
 */
package com.zalrilia.android.trunk.order.view;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.MBaseActivity;
import com.zalrilia.android.trunk.bean.PaySuccessEvent;
import com.zalrilia.android.trunk.commoditydetails.ProductDetailsActivity;
import com.zalrilia.android.trunk.data.SuccerData;
import com.zalrilia.android.trunk.home.CommonServer;
import com.zalrilia.android.trunk.home.HomeActivity;
import com.zalrilia.android.trunk.kefu.ClientKefu;
import com.zalrilia.android.trunk.order.OrderPaySuccessActivity;
import com.zalrilia.android.trunk.order.logistics.LogisticsActivity;
import com.zalrilia.android.trunk.persona.OderState;
import com.zalrilia.android.trunk.utils.TextUtils;
import com.zalrilia.android.trunk.view.CommomDialog;
import com.zalrilia.android.trunk.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailsV3Activity extends MBaseActivity {


    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.image_left)
    ImageView imageLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.image_right)
    ImageView imageRight;
    private OrdersAdapter ordersAdapter;
    /**
     * Null until the first successful load in loadOrderDetailData; refView and the click handler
     * both read it, and the click handler guards against the null case.
     */
    private OrderData orderData;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvCreatetime)
    TextView tvCreatetime;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSpec)
    TextView tvSpec;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tvRent)
    TextView tvRent;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvRentDesc)
    TextView tvRentDesc;
    @BindView(R.id.llRent)
    LinearLayout llRent;
    @BindView(R.id.tvCashDesc)
    TextView tvCashDesc;
    @BindView(R.id.tvFreightDesc)
    TextView tvFreightDesc;
    @BindView(R.id.llFreight)
    LinearLayout llFreight;
    @BindView(R.id.llCash)
    LinearLayout llCash;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.llPayType)
    LinearLayout llPayType;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.lin_bottom_d)
    LinearLayout linBottomD;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvNeedPayKey)
    TextView tvNeedPayKey;
    @BindView(R.id.tvNeedPayValue)
    TextView tvNeedPayValue;
    @BindView(R.id.llNeedPay)
    LinearLayout llNeedPay;
    @BindView(R.id.lin_top)
    LinearLayout linTop;
    @BindView(R.id.iv_address_left)
    ImageView ivAddressLeft;
    @BindView(R.id.lin_my_addr)
    RelativeLayout linMyAddr;
    @BindView(R.id.tv_pay_mode)
    TextView tvPayMode;
    @BindView(R.id.rcvProductlist)
    RecyclerView rcvProductlist;
    /**
     * Created in onCreate and used only by the "contact service" branch of the ll1 click.
     */
    ClientKefu clientKefu;

    /**
     * Root of the inflated layout; it is inflated with a null parent and then passed to
     * setContentView.
     */
    View view;
    /**
     * Built in initView with the bearer-plus-token string, so its token is the one current at
     * creation, not at each later call.
     */
    OderState oderState;

    /**
     * Sets up the fixed title bar: it hides the logo and the right icons, and shows the back image
     * that onViewClicked handles. It must run after ButterKnife.bind, because it touches bound
     * views.
     */
    public void initView() {
        ivLogo.setVisibility(View.GONE);
        tvTitle.setText("订单详情");
        oderState = new OderState(this, getBearer() + getCurrentToken());
        imageLeft.setVisibility(View.VISIBLE);
        imageLeft.setBackground(getResources().getDrawable(R.mipmap.back));
        imageRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
    }

    /**
     * Fills every order-dependent view from orderData. It runs on the main thread after each
     * successful load, so it can run several times over one activity's life.
     */
    public void refView() {


        tvReceiver.setText(orderData.getOrder().getOrderDelivery().getReceiver());
        tvPhone.setText(orderData.getOrder().getOrderDelivery().getPhone());
        // The four address parts are joined with no separator, so province "A", city "B", area "C"
        // and village "D" display as "ABCD".
        String address = orderData.getOrder().getOrderDelivery().getProvince()
                + orderData.getOrder().getOrderDelivery().getCity()
                + orderData.getOrder().getOrderDelivery().getArea()
                + orderData.getOrder().getOrderDelivery().getVillage();
        tvAddress.setText(address);

        tvOrderNo.setText(orderData.getOrder().getOrderNo());
        tvCreatetime.setText(orderData.getOrder().getGmtCreated());
        tvName.setText(orderData.getOrder().getOrderProduct().getTitle());

        // The spec line handles up to two spec values: zero gives empty text, one gives its name,
        // and two give "first,second". With three or more values, none of these branches runs and
        // tvSpec keeps its current text.
        if (orderData.getGoodsSku().getGoodsSkuSpecValuesList().size()==0){
            tvSpec.setText("");
        }
        if (orderData.getGoodsSku().getGoodsSkuSpecValuesList().size()==1){
            tvSpec.setText(orderData.getGoodsSku().getGoodsSkuSpecValuesList().get(0).getSpecValName());
        }
        if (orderData.getGoodsSku().getGoodsSkuSpecValuesList().size()==2){
            tvSpec.setText(orderData.getGoodsSku().
                    getGoodsSkuSpecValuesList().get(0).getSpecValName()
                    +","+orderData.getGoodsSku().
                    getGoodsSkuSpecValuesList().get(1).getSpecValName());
        }
        tvRent.setText("押金¥:"+ TextUtils.keepTwo(orderData.getGoodsSku().getDepositPrice()));//押金

        tvNum.setText("x"+orderData.getOrder().getProductNum());

        // The same total money value, formatted by TextUtils.keepTwo, fills both the cash row and
        // the bottom amount row.
        tvCashDesc.setText("¥"+ TextUtils.keepTwo(orderData.getOrder().getTotalMoney()));
        tvNeedPayValue.setText("¥"+ TextUtils.keepTwo(orderData.getOrder().getTotalMoney()));//合计

        // The payType string is matched exactly; any other value, including null, shows the
        // fallback label.
        if ("alipay".equals(orderData.getOrder().getPayType())){
            tvPayType.setText("支付宝");
        }else if ("wxpay".equals(orderData.getOrder().getPayType())){
            tvPayType.setText("微信");
        }else {
            tvPayType.setText("未知");
        }

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvProductlist.setLayoutManager(mLinearLayoutManager);
        // The box numbers are split on commas, and each piece becomes one item in the horizontal
        // list. For example, "A1,B2" gives two items. An empty string still splits into one empty
        // item, which is why the list is hidden below in that case; INVISIBLE keeps its space in
        // the layout.
        String[] arrinfo  = orderData.getOrder().getBoxNo().split(",");
        ordersAdapter = new OrdersAdapter(this,arrinfo,orderData.getOrder().getOrderProduct().getPictureUrl());
        rcvProductlist.setAdapter(ordersAdapter);

        if (android.text.TextUtils.isEmpty(orderData.getOrder().getBoxNo())){
            rcvProductlist.setVisibility(View.INVISIBLE);
        }else{
            rcvProductlist.setVisibility(View.VISIBLE);
        }

        // Chooses the bottom labels and icons by status. The ll1/ll2 meaning set here must match
        // the branches in onViewClicked, which switch on the same strings. Statuses with only a
        // break change none of these views.
        switch (orderData.getOrder().getOrderStatus()) {
            case "WAITPAY"://待付押金
                // The payment-type row is hidden here, and the amount row is labelled as still to
                // pay. The statuses below show the row and label the amount as paid.
                llPayType.setVisibility(View.GONE);
                tvNeedPayKey.setText("待付押金");
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);

                tv1.setText("联系客服");
                tv2.setText("支付押金");
                tv2.setTextColor(getResources().getColor(R.color.tab_red));
                iv2.setImageDrawable(getResources().getDrawable(R.drawable.order_pay));
                break;
            case "WAITPAYDELIVERY"://待付租赁费
                break;
            case "WAITDELIVERY"://待发货
                llPayType.setVisibility(View.VISIBLE);
                tvNeedPayKey.setText("实付押金");
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                tv1.setText("联系客服");
                tv2.setText("取消订单");
                tv2.setTextColor(getResources().getColor(R.color.tab_nor));
                iv2.setImageDrawable(getResources().getDrawable(R.drawable.order_cancel));
                tv1.setTextColor(getResources().getColor(R.color.tab_red));
                iv1.setImageDrawable(getResources().getDrawable(R.drawable.order_server_red));
                break;
            case "OFFICALWAITDELIVERY"://官方待发货
                break;
            case "DELIVER"://发货
            // DELIVER and ON share one setup: ll1 becomes logistics tracking and ll2 becomes
            // confirm receipt.
            case "ON":     //计租中
                llPayType.setVisibility(View.VISIBLE);
                tvNeedPayKey.setText("实付押金");
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                tv1.setText("物流追踪");
                tv2.setText("确认收货");
                tv2.setTextColor(getResources().getColor(R.color.tab_red));
                iv2.setImageDrawable(getResources().getDrawable(R.drawable.order_get));
                tv1.setTextColor(getResources().getColor(R.color.tab_nor));
                iv1.setImageDrawable(getResources().getDrawable(R.drawable.order_wuliu));
                break;
            case "OFFICALDELIVER"://官方发货
                break;
            case "RECEIVE"://确认收货
                break;
            case "CANCEL"://订单取消
                break;
            case "UNDELIVER"://不送货
                break;
            case "COMPLETED"://完成
                llPayType.setVisibility(View.VISIBLE);
                tvNeedPayKey.setText("实付押金");
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                tv1.setText("联系客服");
                tv2.setText("再次租用");
                tv2.setTextColor(getResources().getColor(R.color.tab_red));
                iv2.setImageDrawable(getResources().getDrawable(R.drawable.order_pay));
                tv1.setTextColor(getResources().getColor(R.color.tab_nor));
                iv1.setImageDrawable(getResources().getDrawable(R.drawable.order_server));
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated manually and kept in the view field. ButterKnife.bind must follow
        // setContentView so that the bound fields resolve.
        view = LayoutInflater.from(this).inflate(R.layout.activity_orderdetail_v3, null);
        setContentView(view);
        ButterKnife.bind(this);
        // Registration here is paired with unregister in onDestroy, so the subscriber lives as
        // long as the activity.
        EventBus.getDefault().register(this);
        // orderId must be set before onResume runs, because loadOrderDetailData sends it with the
        // request.
        orderId = getIntent().getStringExtra("id");
        clientKefu = new ClientKefu(this);
        initView();
    }

    @Subscribe
    public void onEventMainThread(PaySuccessEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the status after returning from payment, logistics
        // or service screens, without any result callback.
        loadOrderDetailData();
    }

    /**
     * The order id taken from the launching Intent. It is passed to every server call and
     * forwarded to the logistics and payment screens.
     */
    String orderId;

    /**
     * The request is subscribed on Schedulers.io() and observed on the Android main thread, so
     * refView can touch views inside onNext. Errors and non-"200" codes leave orderData and the
     * screen unchanged.
     */
    void loadOrderDetailData() {

        // The auth string is rebuilt on each call from getBearer() followed by getCurrentToken().
        String TOKEN = getBearer() + getCurrentToken();
        CommonServer.Factory.create()
                .findByOrderId(orderId, TOKEN)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<OrderDetailData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(OrderDetailData orderDetailData) {
                        // Only a "200" code replaces orderData; the comparison calls equals on
                        // getCode(), so the code is expected to be non-null.
                        if (orderDetailData.getCode().equals("200")) {
                            orderData = orderDetailData.getData();
                            refView();
                        }
                    }
                });
    }

    /**
     * Sends the cancel request for orderId with the same thread setup as the load. Only a "200"
     * reply moves on to showRentDialog; anything else leaves the screen as it is.
     */
    void cancelOrder() {
        String TOKEN = getBearer() + getCurrentToken();
        CommonServer.Factory.create()
                .orderCancel(orderId, TOKEN)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<SuccerData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(SuccerData succerData) {
                        if (succerData.getCode().equals("200")) {
                            showRentDialog();
                        }
                    }
                });
    }

    /**
     * Shown after a successful cancel. One choice returns to HomeActivity and the other finishes
     * this screen. Which button maps to confirm is decided inside CommomDialog.
     */
    void showRentDialog() {
        new CommomDialog(this, R.style.dialog, "押金已解冻，如需退款，请前往我的押金中退款", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    // HomeActivity's static fields are set before it starts, so its new instance
                    // can read them; 3 is the value assigned to lastShowFragment on this path.
                    HomeActivity.isFirst = true;
                    HomeActivity.lastShowFragment = 3;
                    Intent intent = new Intent();
                    intent.setClass(OrderDetailsV3Activity.this, HomeActivity.class);
                    // NEW_TASK together with CLEAR_TASK clears the current task, this activity
                    // included, so HomeActivity becomes the only activity in a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        }).setTitle("你的订单已取消").setLeftButton("去退款").setRightButton("确定").
                setColor(getResources().getColor(R.color.black),
                        getResources().getColor(R.color.black),
                        getResources().getColor(R.color.black),
                        getResources().getColor(R.color.tab_red))
                .show();
    }

    void orderPayContinue() {
        WXPayEntryActivity.payMold = 4;
        WXPayEntryActivity.orderId = orderId;
        WXPayEntryActivity.cashpledge = orderData.getOrder().getTotalMoney();
        Intent in = new Intent(OrderDetailsV3Activity.this, WXPayEntryActivity.class);
        startActivity(in);
    }

    /**
     * tvCopy, ll1 and ll2 read orderData directly, so they do nothing before the first successful
     * load.
     */
    @OnClick({R.id.image_left, R.id.ll1, R.id.ll2, R.id.tvCopy})
    public void onViewClicked(View view) {
        // Back stays usable before the first load completes; every other bound click needs
        // orderData.
        if (orderData == null && view.getId() != R.id.image_left) {
            return;
        }
        switch (view.getId()) {
            case R.id.image_left:
                finish();
                break;
            case R.id.tvCopy:
                // The copied clip holds only the order number, under the label "text".
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("text",orderData.getOrder().getOrderNo());
                clipboard.setPrimaryClip(clipData);
                break;
            case R.id.ll1: {
                // Statuses outside these five cases make ll1 do nothing.
                switch (orderData.getOrder().getOrderStatus()) {
                    case "WAITPAY"://待付押金
                    case "WAITDELIVERY"://待发货
                    case "COMPLETED"://完成
                        clientKefu.openServiceActivity();
                        break;
                    case "DELIVER"://发货
                    case "ON":
                        // The logistics screen receives the order id under the same "id" extra key
                        // this activity reads.
                        startActivity(new Intent(this, LogisticsActivity.class).putExtra("id", orderId));
                        break;
                }
                break;
            }
            case R.id.ll2: {
                // Each case shares its status string with a case in refView. Statuses not listed
                // here make ll2 do nothing.
                switch (orderData.getOrder().getOrderStatus()) {
                    case "WAITPAY": {//待付押金
                        // The total is formatted by TextUtils.keepTwo and parsed back with
                        // Double.valueOf, so keepTwo's result must be a parseable number, or this
                        // throws NumberFormatException.
                        oderState.toContinuerPay(orderId, Double.valueOf(TextUtils.keepTwo(orderData.getOrder().getTotalMoney())));
                        break;
                    }
                    case "WAITDELIVERY": {//待发货
                        // Cancelling takes two steps: this confirmation dialog first, then
                        // cancelOrder, whose success opens showRentDialog. A non-confirm choice
                        // only closes through the dialog's own handling.
                        CommomDialog dialogCancel = new CommomDialog(this, R.style.dialog, "您是否确认要取消订单？", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    dialog.dismiss();
                                    cancelOrder();
                                }
                            }
                        }).setLeftButton("确定").setRightButton("取消").
                                setColor(getResources().getColor(R.color.black),
                                        getResources().getColor(R.color.black),
                                        getResources().getColor(R.color.black),
                                        getResources().getColor(R.color.tab_red));
                        dialogCancel.show();
                        break;
                    }
                    case "ON": //租赁中
                    case "DELIVER": {//发货
                        new CommomDialog(this, R.style.dialog, "您是否已收到订单商品？", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    dialog.dismiss();
                                    // Receipt is confirmed through OderState. Its success callback
                                    // opens OrderPaySuccessActivity, and the order is refreshed
                                    // again when this screen resumes.
                                    oderState.orderConfirm(orderId, new OderState.OnSuccess() {
                                        @Override
                                        public void success(String result) {

                                            startActivity(new Intent(OrderDetailsV3Activity.this, OrderPaySuccessActivity.class));
                                        }
                                    });
                                }
                            }
                        }).setLeftButton("收到").setRightButton("未收到").
                                setColor(getResources().getColor(R.color.black),
                                        getResources().getColor(R.color.black),
                                        getResources().getColor(R.color.black),
                                        getResources().getColor(R.color.tab_red))
                                .show();
                        break;
                    }
                    case "COMPLETED"://完成
                        // Renting again opens the product page for this order's product id, passed
                        // under the "id" extra.
                        startActivity(new Intent(this, ProductDetailsActivity.class).putExtra("id", orderData.getOrder().getOrderProduct().getProductId()));
                        break;
                }
                break;
            }
        }
    }

}
