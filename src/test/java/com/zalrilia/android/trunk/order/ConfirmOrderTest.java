package com.zalrilia.android.trunk.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.Ui;
import com.zalrilia.android.trunk.commoditydetails.ProductDetailData;
import com.zalrilia.android.trunk.commoditydetails.ProductDetailsActivity;
import com.zalrilia.android.trunk.home.HomeActivity;
import com.zalrilia.android.trunk.home.beans.GoodSku;
import com.zalrilia.android.trunk.order.view.AddrTestActivity;
import com.zalrilia.android.trunk.wxapi.WXPayEntryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import stub.server.StandInServer;

import static com.zalrilia.android.trunk.order.OrderFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirming an order from product details' "rent"; paying its deposit, which stays unpaid until a notice. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConfirmOrderTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /** From the launcher to the confirmation of a goods, as a signed-in user with two addresses. */
    private static ProductDetailsActivity details(String goods) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final View root = home.getWindow().getDecorView();
        // Goods arrive from the server, so the name is awaited before the tap.
        Ui.until("the goods " + goods, () -> find(root, goods) != null);
        tap(root, goods);
        ProductDetailsActivity pd = Robolectric.buildActivity(ProductDetailsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The deposit label is filled from the product reply. Waiting for its prefix means the
        // rent button has data behind it.
        Ui.until("the product's deposit", () -> text(pd.getWindow().getDecorView(), R.id.tvRant).startsWith("押金:¥"));
        return pd;
    }

    private static ConfirmOrderActivity confirm(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        // The whole intent is the failure message, and a missing component is compared as null
        // instead of throwing.
        assertEquals(next.toString(), ConfirmOrderActivity.class.getName(), next.getComponent() == null ? null : next.getComponent().getClassName());
        ConfirmOrderActivity co = Robolectric.buildActivity(ConfirmOrderActivity.class, next).setup().get();
        // lin_my_addr shows once the default address has arrived, so callers can read the receiver
        // straight away.
        Ui.until("the default address", () -> co.findViewById(R.id.lin_my_addr).getVisibility() == View.VISIBLE);
        return co;
    }

    @Test
    public void rentShowsTheSkuAndAnAddressAndHandsTheOrderToPayment() throws Exception {
        String token = Ui.signIn(RuntimeEnvironment.getApplication(), "13900006001", "张三");
        // The first address added is expected as the one shown on confirmation. The second
        // address's id is kept to check what is handed to payment after it is picked.
        address(token, "张三", "13900006001", "建国路88号SOHO现代城", BEIJING);
        String li = address(token, "李四", "13900006002", "文三路478号华星时代广场", HANGZHOU);
        ProductDetailsActivity pd = details("Apple iPhone XS");
        click(pd.findViewById(R.id.tvCommit));
        ConfirmOrderActivity co = confirm(pd);
        View root = co.getWindow().getDecorView();
        assertEquals("张三", text(root, R.id.tv_receiver));
        assertEquals("深空灰;64G", text(root, R.id.tvSpec));
        assertEquals("押金:¥6000.00", text(root, R.id.tvRent));
        assertEquals("租期满90天,日租金低至¥10.00元", text(root, R.id.tvRentDesc));

        click(co.findViewById(R.id.lin_my_addr));
        Intent pick = shadowOf(co).getNextStartedActivity();
        // The picker is opened with a type extra of "1".
        assertEquals("1", pick.getStringExtra("type"));
        AddrTestActivity list = Robolectric.buildActivity(AddrTestActivity.class, pick).setup().get();
        Ui.until("the address list", () -> find(list.getWindow().getDecorView(), "李四") != null);
        tap(list.getWindow().getDecorView(), "李四");
        // Tapping an entry sets result code 1002 on the picker. The result is then handed to the
        // confirmation screen by hand with receiveResult.
        assertEquals(1002, shadowOf(list).getResultCode());
        shadowOf(co).receiveResult(pick, 1002, shadowOf(list).getResultIntent());
        assertEquals("李四", text(root, R.id.tv_receiver));
        // The address line joins province, city, district and street into one text.
        assertEquals("浙江省杭州市西湖区文三路478号华星时代广场", text(root, R.id.tv_address));

        // Two taps raise the quantity from 1 to 3, so the total is 3 × 6000.00 = 18000.00.
        click(co.findViewById(R.id.ivAdd));
        click(co.findViewById(R.id.ivAdd));
        assertEquals("¥18000.00", text(root, R.id.tv_mode));
        Ui.picture(root, "confirm-order");
        click(co.findViewById(R.id.btn_confirm));
        // Confirming finishes this screen and starts the pay entry. The order travels in
        // WXPayEntryActivity's statics, checked next: mode 0, the picked address id, the total
        // deposit, quantity "3" and the SKU id.
        assertTrue(co.isFinishing() && shadowOf(co).getNextStartedActivity().getComponent().getClassName().endsWith("WXPayEntryActivity"));
        assertEquals(0, WXPayEntryActivity.payMold);
        assertEquals(li, WXPayEntryActivity.addressId);
        assertEquals(18000.0, WXPayEntryActivity.cashpledge, 0.001);
        assertEquals("3", WXPayEntryActivity.productNum);
        assertEquals("g0101-k1", WXPayEntryActivity.skuId);
    }

    /** The stepper never goes below 1 and every label follows deposit × quantity; a first address added and picked shows. */
    @Test
    public void totalIsDepositTimesQuantityAndTheStepperStopsAtOne() throws Exception {
        String token = Ui.signIn(RuntimeEnvironment.getApplication(), "13900006011", "王五");
        // The product reply is read twice: whole into ProductDetailData, and its SKU at index 1
        // alone into GoodSku. Both go into the intent under the extras the screen reads.
        JsonObject reply = Ui.server("GET", "api/goods/findByGoodsId/g0302", null);
        ProductDetailData data = new Gson().fromJson(reply, ProductDetailData.class);
        GoodSku fluffy = new Gson().fromJson(reply.getAsJsonObject("Data").getAsJsonArray("goodsSkuList").get(1), GoodSku.class);
        ConfirmOrderActivity co = Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent().putExtra("data", data).putExtra("sku", fluffy)).setup().get();
        View root = co.getWindow().getDecorView();
        // Steps pair with expected quantities: minus at 1 stays 1, two pluses reach 3, two minuses
        // reach 1, a third minus stays 1, and a last plus gives 2.
        int[] steps = {R.id.ivJian, R.id.ivAdd, R.id.ivAdd, R.id.ivJian, R.id.ivJian, R.id.ivJian, R.id.ivAdd};
        int[] qty = {1, 2, 3, 2, 1, 1, 2};
        for (int i = 0; i < steps.length; i++) {
            click(co.findViewById(steps[i]));
            // Each label is checked against 2700 × quantity with two decimals. For example,
            // quantity 2 gives 5400.00.
            String total = String.format("%.2f", 2700.0 * qty[i]);
            assertEquals(String.valueOf(qty[i]), text(root, R.id.tvNum));
            assertEquals("¥" + total, text(root, R.id.tv_mode));
            assertEquals(total, text(root, R.id.tv_price_bottom0));
            assertEquals("归还商品退还押金¥" + total, text(root, R.id.tvBackRent));
        }

        // The user has no address yet, so the add-address entry shows, and confirming is refused
        // with a toast while the screen stays open.
        assertEquals(View.VISIBLE, co.findViewById(R.id.lin_add_address).getVisibility());
        click(co.findViewById(R.id.btn_confirm));
        assertEquals("请设置送货地址", ShadowToast.getTextOfLatestToast());
        assertFalse(co.isFinishing());
        // The address is added on the server only now, so the picker opened next lists it.
        address(token, "王五", "13900006011", "建国路88号SOHO现代城", BEIJING);
        click(co.findViewById(R.id.lin_add_address));
        Intent pick = shadowOf(co).getNextStartedActivity();
        AddrTestActivity list = Robolectric.buildActivity(AddrTestActivity.class, pick).setup().get();
        Ui.until("the address list", () -> find(list.getWindow().getDecorView(), "王五") != null);
        tap(list.getWindow().getDecorView(), "王五");
        // Delivering code 1002 with the picker's result hides the add entry and shows the address
        // panel with the new receiver.
        shadowOf(co).receiveResult(pick, 1002, shadowOf(list).getResultIntent());
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE, "王五"), Arrays.asList(co.findViewById(R.id.lin_add_address).getVisibility(),
                co.findViewById(R.id.lin_my_addr).getVisibility(), text(root, R.id.tv_receiver)));
    }

    /**
     * Alipay and WeChat each create a WAITPAY order of deposit × quantity; neither SDK pays, so it stays WAITPAY and
     * the screens stay open. The notice pays it (WAITDELIVERY); WeChat's errCode 0 closes the pay and product screens.
     */
    @Test
    public void paymentStaysUnpaidUntilTheNoticeAndErrCodeZeroClosesTheScreens() throws Exception {
        String phone = "13900006021";
        String token = Ui.signIn(RuntimeEnvironment.getApplication(), phone, "赵六");
        address(token, "赵六", phone, "科技南十二路2号金蝶软件园", SHENZHEN);
        // Logs are cleared so the first msp entry read later is this test's payment answer.
        ShadowLog.clear();
        ProductDetailsActivity pd = details("华为 P30 Pro");
        click(pd.findViewById(R.id.tvCommit));
        ConfirmOrderActivity co = confirm(pd);
        // One plus makes the quantity 2, so the 9000.00 shown later means a deposit of 4500.00
        // each.
        click(co.findViewById(R.id.ivAdd));
        click(co.findViewById(R.id.btn_confirm));
        ActivityController<WXPayEntryActivity> pc = Robolectric.buildActivity(WXPayEntryActivity.class,
                shadowOf(co).getNextStartedActivity()).setup();
        WXPayEntryActivity pay = pc.get();
        // A result arriving while the app id is empty (the screen restored) is no crash.
        WXPayEntryActivity.appid = null;
        // newIntent hands the live screen an empty intent while appid is null. The test only
        // requires that this does not throw.
        pc.newIntent(new Intent());
        View root = pay.getWindow().getDecorView();
        assertEquals("押金支付", text(root, R.id.tv_title));
        assertEquals("9000.00", text(root, R.id.tv_price));

        // The first pay tap uses the screen's default option. Its answer is logged under the msp
        // tag, and the test expects resultStatus=6001 there.
        click(pay.findViewById(R.id.btn_pay_s));
        Ui.until("the Alipay answer", () -> !ShadowLog.getLogsForTag("msp").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("msp").get(0).msg.contains("resultStatus=6001"));
        // The server's records for this phone: an order created as WAITPAY with total 9000 and
        // quantity 2, and a payment recorded as alipay.
        JsonObject order = lastOrder(phone);
        assertEquals("WAITPAY", order.get("orderStatus").getAsString());
        assertEquals(9000.0, order.get("totalMoney").getAsDouble(), 0.001);
        assertEquals(2, order.get("productNum").getAsInt());
        assertEquals("alipay", lastPayment(phone).get("payType").getAsString());

        // The screen is paused and resumed as when returning from another app, before switching to
        // the other pay option.
        pc.pause().resume();
        click(pay.findViewById(R.id.lin_weixin));
        click(pay.findViewById(R.id.btn_pay_s));
        // Two payment records and a set appid together show the second request was answered.
        Ui.until("the WeChat payment asked for", () -> payments(phone) == 2 && WXPayEntryActivity.appid != null);
        JsonObject wx = lastPayment(phone);
        assertEquals("wxpay", wx.get("payType").getAsString());
        assertEquals("WAITPAY", lastOrder(phone).get("orderStatus").getAsString());
        assertFalse(pay.isFinishing());
        assertFalse(pd.isFinishing());
        assertTrue(((CheckBox) pay.findViewById(R.id.cb_wx_apy)).isChecked());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Ui.picture(root, "pay-deposit");

        // The server's notice for the second payment's trade number turns the latest order
        // WAITDELIVERY. The order at index 1 of the state's orders stays WAITPAY, so only one
        // order changed.
        Ui.server("POST", "stub/pay/notify/" + wx.get("outTradeNo").getAsString(), null);
        assertEquals("WAITDELIVERY", lastOrder(phone).get("orderStatus").getAsString());
        assertEquals("WAITPAY", state(phone).getAsJsonArray("orders").get(1).getAsJsonObject().get("orderStatus").getAsString());
        // An ERR_OK response passed to onResp finishes both the pay screen and the product details
        // screen.
        BaseResp ok = new PayResp();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        pay.onResp(ok);
        assertTrue(pay.isFinishing());
        assertTrue(pd.isFinishing());
    }
}
