/*
 * Shows one order's details: receiver, phone, address, order number, creation time and the pay
 * button state. The base class gets its layout from layId and its title from setTitle. onViewAdd
 * receives the inflated view, finds the widgets, then calls iniData and initEvent. iniData
 * requests the order through the inherited senGetAuthorization, using the static uuid in the path,
 * so uuid must be set before this screen builds its views. A response whose code is "200" fills
 * the views; any other response, or a failure, leaves them unchanged.
 */
package com.zalrilia.android.trunk.order;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;
import com.zalrilia.android.trunk.base.CacheCallback;
import com.zalrilia.android.trunk.dao.PersonDao;
import com.zalrilia.android.trunk.data.OrderDetailData;
import com.zalrilia.android.trunk.pay.PayActivity;
import com.zalrilia.android.trunk.widget.PopupWindowCancel;

public class OrderdetailActivity extends BaseActivity implements View.OnClickListener {
    public static final int WAITING_PAYMENT = 0;

    private TextView tvReceiver, tvPhone, tvAddress, tvNumber, tvOrderTime, tvSky, tvDeposit;
    private PersonDao personDao;
    private TextView tvName, tvPrice, tvTotal, tvBoxNumber, tvAwait;
    private ImageView imageIcon, iconStu;
    private Button btnPay, btnToPay, btnCancel, btnGoPpy;
    private PopupWindowCancel popupWindowCancel;

    @Override
    public int layId() {
        return R.layout.activity_orderdetail;
    }

    public static final String ORDER_TYPE = "orderType";
    public static final String ORDER_ID = "orderID";
    /**
     * Static, so the value outlives any one instance until it is overwritten; iniData appends it
     * to the orderInfo request path.
     */
    public static String uuid;

    @Override
    public String setTitle() {
        return "订单单详情";
    }

    @Override
    public void onViewAdd(View view) {
        popupWindowCancel = new PopupWindowCancel(OrderdetailActivity.this);
        tvAwait = view.findViewById(R.id.tv_await);//待支付
        tvPrice = view.findViewById(R.id.tv_price);//盒子租金
        tvTotal = view.findViewById(R.id.tv_total);//合计
        tvSky = view.findViewById(R.id.tv_sky);//租赁天数
        btnToPay = view.findViewById(R.id.btn_to_pay);//去支付
        // btnPay refers to the same Button as btnToPay, so the state set in iniData appears on
        // btn_to_pay.
        btnPay = btnToPay;//去支付, or 已支付 once paid
        tvDeposit = view.findViewById(R.id.tv_deposit);//押金总计
        tvPrice = view.findViewById(R.id.tv_price);
        tvBoxNumber = view.findViewById(R.id.tv_box_number);//盒子数量
        tvName = view.findViewById(R.id.tv_name_xz);//盒子名字
        tvOrderTime = view.findViewById(R.id.tv_order_time);//下单时间
        tvReceiver = view.findViewById(R.id.tv_receiver);//收货人
        tvPhone = view.findViewById(R.id.tv_phone);//电话
        tvAddress = view.findViewById(R.id.tv_address);//地址

        imageIcon = view.findViewById(R.id.image_icon);
        tvNumber = view.findViewById(R.id.tv_number);//订单编号
        iniData();
        initEvent();
    }

    private void iniData() {
        senGetAuthorization("https://api.shop.example/xy/api/order/orderInfo/" + uuid, new CacheCallback() {
            @Override
            public void onSuccess(String response) {
                // fastjson maps the response into OrderDetailData. code is compared as the string
                // "200", so only that exact value fills the views.
                OrderDetailData orderDetailData = JSON.parseObject(response, OrderDetailData.class);
                if (orderDetailData.getCode().equals("200")) {
                    OrderDetailData.DataBean.OrderBean order = orderDetailData.getData().getOrder();

                    tvReceiver.setText(order.getOrderDelivery().getReceiver());
                    tvPhone.setText(order.getOrderDelivery().getPhone());
                    // The parts are joined with no separator; province A, city B, area C and
                    // village D become "ABCD".
                    String address = order.getOrderDelivery().getProvince()
                            + order.getOrderDelivery().getCity()
                            + order.getOrderDelivery().getArea()
                            + order.getOrderDelivery().getVillage();
                    tvAddress.setText(address);
                    // When the pledge is marked paid, the button is disabled and shows 已支付, and
                    // the deposit line reads the inherited resource string plus rmb plus the
                    // amount plus 元.
                    if (order.isProductPledgeMoneyPayType()) {
                        btnPay.setEnabled(false);
                        btnPay.setText("已支付");
                        tvDeposit.setText(resources.getString(R.string.str_deposit_total) + rmb + order.getProductPledgeMoney() + "元");
                    } else {
                        // Otherwise the button is enabled and opens PayActivity with no extras
                        // attached to the intent.
                        btnPay.setEnabled(true);
                        btnPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(OrderdetailActivity.this, PayActivity.class));
                            }
                        });
                    }
                    tvNumber.setText("订单编号：" + order.getOrderNo());
                    tvOrderTime.setText("下单时间：" + order.getGmtCreated());

                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    private void initEvent() {

    }


}
