/*
 * Performs order actions on behalf of a host activity. Navigation actions set static fields on
 * target activities (or an intent extra) and then start them. Network actions call a service with
 * the stored authorization and invoke the caller's OnSuccess, with a fixed message, only when the
 * reply code is "200". Errors and other codes produce no callback. Deletion first asks for
 * confirmation through a popup.
 */
package com.zalrilia.android.trunk.persona;

import android.app.Activity;
import android.content.Intent;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.data.SuccerData;
import com.zalrilia.android.trunk.data.Success;
import com.zalrilia.android.trunk.home.CommonServer;
import com.zalrilia.android.trunk.order.view.OpData;
import com.zalrilia.android.trunk.order.view.TimeAxisActivity;
import com.zalrilia.android.trunk.order.view.TimeAxisData;
import com.zalrilia.android.trunk.pay.PaySucceedFragment;
import com.zalrilia.android.trunk.pay.RefundActivity;
import com.zalrilia.android.trunk.widget.MyDialog;
import com.zalrilia.android.trunk.widget.PopBack;
import com.zalrilia.android.trunk.wxapi.WXPayEntryActivity;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OderState {
    private Activity activity;
    private final PopBack popBack;
    private final MyDialog myDialog;
    private String authorization;

    public OderState(Activity activity, String authorization) {
        this.activity = activity;
        this.authorization = authorization;
        // Built once per instance and reused by every deleteOrder call.
        popBack = new PopBack(activity, "确认删除此订单？", null);
        myDialog = new MyDialog(activity);
    }


    /**
     * Receives the message text to show; it is called only on a "200" reply.
     */
    public interface OnSuccess {
        void success(String mess);
    }

    //查看物流
    public void logistics(TimeAxisData data) {
        // The data reaches the timeline screen through a static field rather than an intent extra.
        TimeAxisActivity.data = data;
        Intent intent = new Intent(activity, TimeAxisActivity.class);
        activity.startActivity(intent);
    }

    //删除
    public void deleteOrder(String uuid, OnSuccess onSuccess) {
        // Both buttons are styled each time before the popup is shown.
        popBack.setLeft(activity.getResources().getColor(R.color.c_999999), "取消");
        popBack.setRigth(activity.getResources().getColor(R.color.tabsColor), "确认");
        popBack.showAsDropDown(activity);
        popBack.setRightOnConfirm(new PopBack.RightOnConfirm() {
            @Override
            public void onRightOnConfirm() {
                // The delete request runs only when the right-hand button confirms, using a new
                // service instance each time.
                DeleteOrderServer.Factory.create().deleteOrder(authorization, uuid)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Observer<Success>() {
                            @Override
                            public void onCompleted() {

                            }

                            // A failure is swallowed, so onSuccess is never invoked.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Success success) {
                                if (success.getCode().equals("200")) {
                                    onSuccess.success("删除成功");
                                }

                            }
                        });
            }
        });
    }

    //退款
    public void refund(TimeAxisData data,String orderId) {
        // Refund uses two static fields, set before the screen starts.
        TimeAxisActivity.data = data;
        RefundActivity.orderId=orderId;
        Intent intent = new Intent(activity, RefundActivity.class);
        activity.startActivity(intent);

    }


    //订单取消
    public void cancelOrder(String type, OnSuccess onSuccess) {
        // type is passed as the first argument to orderCancel, with the stored authorization.
        CommonServer.Factory.create().orderCancel(type, authorization)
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
                    public void onNext(SuccerData success) {
                        if (success.getCode().equals("200")) {
                            onSuccess.success("取消成功");
                        }

                    }
                });
    }

    //确认收货
    public void orderConfirm(String id, OnSuccess onSuccess) {
        // Confirmation is sent for the given id; a "200" reply calls back with a fixed message.
        CommonServer.Factory.create().orderConfirm(id, authorization)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<OpData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(OpData success) {
                        if (success.getCode().equals("200")) {
                            onSuccess.success("已确认收货");
                        }

                    }
                });
    }


    public void toDeliverPay(String productId, double cashpledge) {
        // payMold 1 marks this path, while toContinuerPay uses 4. Only this path sets
        // PaySucceedFragment.type.
        WXPayEntryActivity.productId = productId;
        WXPayEntryActivity.cashpledge = cashpledge;
        WXPayEntryActivity.payMold = 1;
        PaySucceedFragment.type=1;
        activity.startActivity(new Intent(activity, WXPayEntryActivity.class));
    }

    public void toContinuerPay(String orderId, double cashpledge) {
        WXPayEntryActivity.payMold = 4;
        WXPayEntryActivity.orderId=orderId;
        WXPayEntryActivity.cashpledge = cashpledge;
        Intent intent = new Intent(activity, WXPayEntryActivity.class);

        activity.startActivity(intent);
    }

    public void onRefundChedule(String orderId) {
        Intent intent = new Intent(activity, RefundCheduleActivity.class);
        // Unlike the other launches, this passes the order id as an intent extra.
        intent.putExtra("orderId",orderId);
        activity.startActivity(intent);
    }
}
