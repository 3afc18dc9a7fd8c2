/*
 * Backs a data-bound order confirmation screen: on construction it fetches the user's addresses,
 * picks either the default one or the one whose uuid came back from the address screen, and asks
 * the server about delivery for that address's area. The delivery reply chooses between own
 * delivery, where the user must pick a day and half-day from picker lists built here, and express
 * delivery, whose estimated day and fee are shown directly; either branch then fetches whether the
 * product's deposit is still owed. The product and its id arrive through static setters and are
 * expected to be set before the address reply is handled. Several choices are also copied into
 * static fields of PaySucceedFragment, WXPayEntryActivityV2 and OrderDetailsActivity, since those
 * screens are started with no extras. Confirming either opens the payment activity when the
 * deposit is unpaid or posts the order and opens its details.
 */
package com.zalrilia.android.trunk.order.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseViewModel;
import com.zalrilia.android.trunk.data.AddressData;
import com.zalrilia.android.trunk.data.CashPledge;
import com.zalrilia.android.trunk.data.DeliveryData;
import com.zalrilia.android.trunk.data.OrderData;
import com.zalrilia.android.trunk.data.OrderOkCode;
import com.zalrilia.android.trunk.data.ProductDetailsData;
import com.zalrilia.android.trunk.data.SelectDateBean;
import com.zalrilia.android.trunk.pay.PaySucceedFragment;
import com.zalrilia.android.trunk.utils.PhoneUtils;
import com.zalrilia.android.trunk.utils.TextUtils;
import com.zalrilia.android.trunk.utils.TimeUtil;
import com.zalrilia.android.trunk.wxapi.WXPayEntryActivityV2;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CooViewModel extends BaseViewModel {
    /**
     * All visibility flags start hidden and are switched only by the address, delivery and
     * time-pick handlers below.
     */
    public final ObservableInt addAddressVisibility = new ObservableInt(View.GONE);
    public final ObservableInt distributionTimeVisibility = new ObservableInt(View.GONE);
    public final ObservableInt selectTimeVisibility = new ObservableInt(View.GONE);
    public final ObservableInt myAddressVisibility = new ObservableInt(View.GONE);
    public final ObservableInt freightVisibility = new ObservableInt(View.GONE);

    /**
     * Filled by selectAddress from the chosen entry: receiver name, phone passed through
     * PhoneUtils.phone3, and address parts joined with no separator.
     */
    public final ObservableField<String> receiver1 = new ObservableField<>();
    public final ObservableField<String> phoness = new ObservableField<>();
    public final ObservableField<String> address1 = new ObservableField<>();

    /**
     * Holds one of two mode labels set in onDelivery; setConfirm1 and placeAnOrder compare against
     * the own-delivery literal, so the three occurrences must stay identical.
     */
    public final ObservableField<String> distributionMode = new ObservableField<>();
    /**
     * Raw day picked by the user; sent as the order's delivery time only for own delivery.
     */
    public final ObservableField<String> dataTime = new ObservableField<>();
    public final ObservableField<String> pciUrl = new ObservableField<>();
    public final ObservableField<String> boxName = new ObservableField<>();
    /**
     * Deposit status label set by onCashPledge; it stays null until that reply arrives, and
     * setConfirm1 then only logs.
     */
    public final ObservableField<String> payStuMode = new ObservableField<>();
    public final ObservableField<String> distributionTme = new ObservableField<>();
    public final ObservableField<String> freight = new ObservableField<>();
    public final ObservableField<String> weight = new ObservableField<>();
    public final ObservableField<String> deposit = new ObservableField<>();
    /**
     * The placeholder set in the constructor doubles as the nothing-picked marker tested in
     * setConfirm1 and placeAnOrder.
     */
    public final ObservableField<String> selectTime = new ObservableField<>();

    /**
     * Static, so one value is shared by every instance; it is set through setproductId rather than
     * the constructor.
     */
    private static String productId;
    private final Activity activity;
    private static ProductDetailsData.DataBean xzData;
    /**
     * Null until selectAddress finds a match; while null, setConfirm1 stops at the address check.
     */
    private AddressData.Datas addressData;
    /**
     * Set by handleActivityResult; null makes loadAddressData select the default address instead.
     */
    private String uuid;
    /**
     * Either am or pm after a half-day pick; a pick matching neither branch keeps the previous
     * value.
     */
    private String deliveryTimeAt;

    private final Context context;
    private OnOpenRepoActivity onOpenRepoActivity;
    private String deliveryTime;
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<String> options2Items = new ArrayList<>();

    /**
     * Returns the live list, so a holder of it sees the clear-and-refill done by
     * setTwoOptionsPickerValues.
     */
    public ArrayList<String> getOptions1Items() {
        return options1Items;
    }

    /**
     * Replaces the list reference; later refills go into the list passed here.
     */
    public void setOptions1Items(ArrayList<String> options1Items) {
        this.options1Items = options1Items;
    }

    public ArrayList<String> getOptions2Items() {
        return options2Items;
    }

    public void setOptions2Items(ArrayList<String> options2Items) {
        this.options2Items = options2Items;
    }

    /**
     * The context is cast to Activity, so it must be one; the address request starts at once.
     */
    public CooViewModel(Context context) {
        super(context);
        this.context = context;

        // Set before any reply so the placeholder comparisons hold until a time is picked or an
        // express estimate replaces it.
        selectTime.set("选择时间");
        activity = (Activity) context;
        loadAddressData();
    }

    /**
     * Called from the constructor and again from handleActivityResult; only a reply with code 200
     * changes the screen, other codes and errors leave it unchanged.
     */
    public void loadAddressData() {
        OrderServer.Factory.create()
                .getAddress(getBearer() + getCurrentToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<AddressData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AddressData addressData) {
                        Log.w("lxl", new Gson().toJson(addressData).toString());
                        String code = addressData.getCode();

                        if (code.equals("200")) {
                            List<AddressData.Datas> addressDataList = addressData.getData();

                            // xzData is read here without a check, which is why setBoxdata has to
                            // run before this reply is handled.
                            pciUrl.set(xzData.getAvator().getUrl());
                            boxName.set(xzData.getTitle());

                            // An empty list shows the add-address prompt and selects nothing,
                            // leaving any earlier addressData in place.
                            if (addressDataList.size() == 0) {
                                addAddressVisibility.set(View.VISIBLE);
                            } else {
                                addAddressVisibility.set(View.GONE);
                                myAddressVisibility.set(View.VISIBLE);
                                // Without a picked uuid fall back to the default address
                                if (uuid == null) {
                                    selectAddress(addressDataList, true);
                                } else {
                                    selectAddress(addressDataList, false);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Delegates to the listener from setCooActivity, which must be set before the first click.
     */
    public void onAddressSelect(final View view) {
        onOpenRepoActivity.addNewTask(view);
    }

    /**
     * Reached from selectAddress once per matching entry; every code 200 reply ends by chaining
     * onCashPledge, so the deposit status is refreshed after each address choice.
     */
    private void onDelivery(String areaId) {
        OrderServer.Factory.create()
                .isDeliveryData(getBearer() + getCurrentToken(), areaId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeliveryData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DeliveryData deliveryData) {
                        Log.w("lxl", new Gson().toJson(deliveryData).toString());
                        String code = deliveryData.getCode();
                        if (code.equals("200")) {

                            DeliveryData.DataBean data = deliveryData.getData();
                            PaySucceedFragment.type = 0;
                            if (xzData != null) {
                                deposit.set(context.getString(R.string.rmb) + TextUtils.keepTwo(xzData.getCashpledge()));
                            }
                            // Own delivery: the fee listener gets null and the picker lists are
                            // rebuilt from the server's start offset and day count, so the user
                            // must pick a day.
                            if (data.isOwnExpress()) {
                                PaySucceedFragment.isOwnExpress = true;
                                distributionMode.set("官方配送");
                                freightVisibility.set(View.GONE);
                                distributionTimeVisibility.set(View.GONE);
                                onExpressFee.setExpressFee(null);
                                // An express estimate left by an earlier address is no picked time.
                                selectTime.set("选择时间");
                                selectTimeVisibility.set(View.VISIBLE);
                                setTwoOptionsPickerValues(data.getDeliveryStartDay(), data.getDeliveryDays());
                            } else {
                                PaySucceedFragment.isOwnExpress = false;
                                distributionMode.set("快递配送");
                                onExpressFee.setExpressFee(data.getExpressFee());
                                distributionTimeVisibility.set(View.VISIBLE);
                                selectTime.set(data.getEstimatedDeliveryDay());
                                distributionTme.set(data.getEstimatedDeliveryDay());
                                selectTimeVisibility.set(View.GONE);

                                freightVisibility.set(View.VISIBLE);
                                // Weight and fee texts are filled only in this branch; own
                                // delivery hides them instead.
                                weight.set("总重：" + TextUtils.keepTwo(xzData.getWeight()));
                                freight.set(context.getResources().getString(R.string.rmb) + data.getExpressFee());
                            }
                            onCashPledge();
                        }
                    }
                });
    }

    /**
     * Both strings must parse as ints or Integer.valueOf throws. Day offsets run from startDay to
     * startDay + dayCount - 1, e.g. start 1 with 3 days passes 1, 2 and 3 to TimeUtil.nowPlusDay2;
     * a count of zero or less leaves the date column empty.
     */
    void setTwoOptionsPickerValues(String deliveryStartDay, String deliveryDays) {
        options1Items.clear();
        options2Items.clear();
        int startDay = Integer.valueOf(deliveryStartDay);
        int dayCount = Integer.valueOf(deliveryDays);

        for (int i = startDay; i < dayCount + startDay; i++) {
            options1Items.add(TimeUtil.nowPlusDay2(i));
        }
        // Column order matters: index 0 is the morning label and index 1 the afternoon, matching
        // selectP in setTmeData.
        options2Items.add("上午");
        options2Items.add("下午");
    }


    /**
     * Index overload: selectP 0 maps to am and 1 to pm; any other index still records the day and
     * switches the visibilities but leaves deliveryTimeAt and selectTime unchanged.
     */
    void setTmeData(SelectDateBean bean, String message, int selectP) {
        dataTime.set(bean.getDeliveryTime());
        // Copied into PaySucceedFragment's static field as well as the bound field.
        PaySucceedFragment.deliveryTime = bean.getDeliveryTime();
        selectTimeVisibility.set(View.GONE);
        distributionTimeVisibility.set(View.VISIBLE);

        String week = bean.getWeek();
        if (selectP == 0) {
            deliveryTimeAt = "am";
            PaySucceedFragment.deliveryTimeAt = deliveryTimeAt;

            selectTime.set(bean.getMonth() + bean.getDate() + "上午");
        } else if (selectP == 1) {
            deliveryTimeAt = "pm";
            PaySucceedFragment.deliveryTimeAt = deliveryTimeAt;

            selectTime.set(bean.getMonth() + bean.getDate() + "下午");
        }

    }

    /**
     * Label overload: matches the half-day text case-insensitively; an unmatched label records the
     * day but leaves selectTime unchanged, so it may still hold the placeholder and block
     * confirmation.
     */
    void setTmeData(String tmeTime, String message) {
        dataTime.set(tmeTime);
        PaySucceedFragment.deliveryTime = tmeTime;

        selectTimeVisibility.set(View.GONE);
        distributionTimeVisibility.set(View.VISIBLE);
        if (message.equalsIgnoreCase("上午")) {
            deliveryTimeAt = "am";
            PaySucceedFragment.deliveryTimeAt = deliveryTimeAt;
            selectTime.set(tmeTime + "上午");

        } else if (message.equalsIgnoreCase("下午")) {
            deliveryTimeAt = "pm";
            PaySucceedFragment.deliveryTimeAt = deliveryTimeAt;

            selectTime.set(tmeTime + "下午");
        }

    }

    /**
     * Queries the deposit state for the static productId; data 1 marks it unpaid and any other
     * value paid, which picks the branch taken in setConfirm1.
     */
    private void onCashPledge() {
        OrderServer.Factory.create()
                .isCashPledge(getBearer() + getCurrentToken(), productId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CashPledge>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CashPledge cashPledge) {
                        Log.w("lxl", "支付信息>>>" + new Gson().toJson(cashPledge));
                        if (cashPledge.getCode().equals("200")) {
                            if (cashPledge.getData() == 1) {
                                payStuMode.set("未支付");
                            } else {
                                payStuMode.set("已支付");
                            }

                        }
                    }
                });
    }

    /**
     * Static, so the product is shared by all instances; it feeds image, title, deposit, weight
     * and the payment amount.
     */
    public static void setBoxdata(ProductDetailsData.DataBean data) {
        xzData = data;
    }

    /**
     * Checks run in order: an address must be chosen, then own delivery needs a picked time. An
     * unpaid deposit starts WXPayEntryActivityV2 and finishes this screen, a paid one places the
     * order, and a status not yet loaded only logs.
     */
    public void setConfirm1() {
        if (addressData == null) {
            Toast.makeText(context, "请设置送货地址", Toast.LENGTH_SHORT).show();
        } else if ("官方配送".equals(distributionMode.get()) && selectTime.get().equals("选择时间")) {
            Toast.makeText(context, "请选择配送时间", Toast.LENGTH_SHORT).show();
        } else {
            if ("未支付".equals(payStuMode.get())) {
                // These values travel through static fields, not intent extras, so they are
                // assigned before the activity starts.
                WXPayEntryActivityV2.payMold = 0;
                WXPayEntryActivityV2.cashpledge = xzData.getCashpledge();
                WXPayEntryActivityV2.productId = productId;
                PaySucceedFragment.productId = productId;
                Intent intent = new Intent(activity, WXPayEntryActivityV2.class);
                activity.startActivity(intent);
                activity.finish();
            } else if ("已支付".equals(payStuMode.get())) {
                placeAnOrder();
            } else {

                Log.w("lxl", "不能支付" + payStuMode.get());
            }
        }
    }

    public static void setproductId(String productIds) {
        productId = productIds;
    }

    /**
     * Supplies the callback that onAddressSelect relies on.
     */
    public void setCooActivity(OnOpenRepoActivity onOpenRepoActivity) {
        this.onOpenRepoActivity = onOpenRepoActivity;

    }

    /**
     * Stores the uuid returned from the address screen and reloads, so selectAddress matches by
     * uuid instead of the default flag.
     */
    void handleActivityResult(String uuid) {
        this.uuid = uuid;

        loadAddressData();
    }

    /**
     * Scans every entry without stopping at the first match; each match fills the bound fields,
     * stores addressData and PaySucceedFragment.addData, and starts onDelivery, so duplicates send
     * several delivery requests and the last match's fields remain. No match leaves earlier values
     * in place.
     */
    public void selectAddress(List<AddressData.Datas> addressDataList, boolean isDefault) {
        for (int i = 0; i < addressDataList.size(); i++) {
            AddressData.Datas dataBean = addressDataList.get(i);
            if (isDefault) {
                // The default flag is compared as the string 1.
                if (dataBean.getDefaultAddress().equals("1")) {
                    receiver1.set(dataBean.getReceiver());

                    String phone = PhoneUtils.phone3(dataBean.getPhone());
                    phoness.set(phone);
                    String address = dataBean.getProvince() + dataBean.getCity() + dataBean.getArea() + dataBean.getVillage();
                    address1.set(address);
                    onDelivery(dataBean.getAreaId());
                    PaySucceedFragment.addData = dataBean;
                    addressData = addressDataList.get(i);
                }
            } else {
                if (dataBean.getUuid().equals(uuid)) {
                    PaySucceedFragment.addData = dataBean;

                    receiver1.set(dataBean.getReceiver());
                    String phone = PhoneUtils.phone3(dataBean.getPhone());
                    phoness.set(phone);
                    addressData = addressDataList.get(i);
                    String address = dataBean.getProvince() + dataBean.getCity() + dataBean.getArea() + dataBean.getVillage();
                    address1.set(address);
                    onDelivery(dataBean.getAreaId());
                }
            }
        }
    }

    /**
     * Reached only from setConfirm1 after addressData was checked. The placeholder is re-checked
     * for both modes, so express delivery passes only because onDelivery wrote the estimate into
     * selectTime. On code 200 the returned order id and type 0 go through OrderDetailsActivity's
     * static fields and this screen finishes; other codes and errors do nothing.
     */
    private void placeAnOrder() {
        if (selectTime.get().equals("选择时间")) {
            Toast.makeText(context, "请选择送货时间", Toast.LENGTH_SHORT).show();
        } else {
            OrderData orderData = new OrderData();
            orderData.setAddressId(addressData.getUuid());
            orderData.setUserId(addressData.getUserId());
            orderData.setProductId(productId);
            // Non-null here because payStuMode, which gated entry, is only filled after onDelivery
            // has set the mode.
            if (distributionMode.get().equals("官方配送")) {
                orderData.setDeliveryTimeAt(deliveryTimeAt);
                orderData.setDeliveryTime(dataTime.get());
            }
            OrderServer.Factory.create()
                    .postOrderOkCode(getBearer() + getCurrentToken(), orderData)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<OrderOkCode>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(OrderOkCode orderOkCode) {
                            if (orderOkCode.getCode().equals("200")) {
                                OrderDetailsActivity.uuid = orderOkCode.getData();
                                OrderDetailsActivity.type = 0;
                                activity.startActivity(new Intent(activity, OrderDetailsActivity.class));
                                activity.finish();
                            }

                        }
                    });
        }
    }

    /**
     * Must be called before any delivery reply, since onDelivery calls the listener in both
     * branches.
     */
    public void setOnExpressFee(OnExpressFee onExpressFee) {
        this.onExpressFee = onExpressFee;
    }

    private OnExpressFee onExpressFee;

    /**
     * Receives the express fee string, or null when own delivery applies.
     */
    public interface OnExpressFee {
        void setExpressFee(String expressFee);
    }
}
