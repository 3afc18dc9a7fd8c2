package com.zalrilia.android.trunk.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.Ui;
import com.zalrilia.android.trunk.commoditydetails.ComTestActivity;
import com.zalrilia.android.trunk.order.view.AddrTestActivity;
import com.zalrilia.android.trunk.order.view.CooActivity;
import com.zalrilia.android.trunk.order.view.OrderDetailsActivity;
import com.zalrilia.android.trunk.order.view.ProductListActivity;
import com.zalrilia.android.trunk.pay.PaySucceedActivity;
import com.zalrilia.android.trunk.utils.TimeUtil;
import com.zalrilia.android.trunk.wxapi.WXPayEntryActivityV2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.server.StandInServer;

import static com.zalrilia.android.trunk.order.OrderFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older rent flow a coupon's "立即使用" opens: product list, product, the older confirmation, the order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LegacyRentTest {

    /**
     * Runs once before either test; the sign-in, address and state helpers used below all talk to
     * this server.
     */
    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /** The product list as "立即使用" starts it, a tap on the camera (4th), its detail, and "租赁" to the confirmation. */
    private static CooActivity confirmation() throws Exception {
        // Built with no intent, the way the coupon's button opens it; the list fills
        // asynchronously, so the wait polls until all 12 products are in the adapter.
        ProductListActivity pl = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        ListView list = pl.findViewById(R.id.ls_pl);
        Ui.until("the products", () -> list.getAdapter() != null && list.getAdapter().getCount() == 12);
        assertTrue(Ui.texts(list).toString(), Ui.texts(list).stream().anyMatch(s -> s.matches("日租金：¥\\d+\\.\\d+元")));
        // Position 3 is the fourth row; the captured intent must carry that product's id in the
        // "dat11" extra.
        shadowOf(list).performItemClick(3);
        Intent next = shadowOf(pl).getNextStartedActivity();
        assertEquals("g0201", next.getStringExtra("dat11"));
        // Robolectric only records a started activity, so each next screen is built by hand from
        // the intent the previous one started.
        ComTestActivity product = Robolectric.buildActivity(ComTestActivity.class, next).setup().get();
        View root = product.getWindow().getDecorView();
        // The title is the sign that the detail has loaded; the deposit and the minimum-term text
        // are read only after it.
        Ui.until("the product", () -> text(root, R.id.tv_title).equals("索尼 Alpha 7 III 全画幅微单 相机"));
        assertEquals("押金:¥9000.00", text(root, R.id.tv_cash_pledge));
        assertTrue(text(root, R.id.tv_explain0).startsWith("租期(使用天数)最少3天,3天内的日租金为60.00元，"));
        Ui.picture(root, "legacy-product");
        // "租赁" starts the confirmation, which is returned built from that intent.
        click(product.findViewById(R.id.btn_lease));
        return Robolectric.buildActivity(CooActivity.class, shadowOf(product).getNextStartedActivity()).setup().get();
    }

    /**
     * Clicks an item of the newest dialog and idles the main looper, so the work the click posts
     * (the next dialog or the updated text) runs before the caller goes on.
     */
    private static void choose(int item) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(d).clickOnItem(item);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Deposit covered by the balance; the default address by express, then an official one picked: a time is
     * required, then the older order call opens the order's details.
     */
    @Test
    public void paidDepositAndOfficialDeliveryPlaceTheOrder() throws Exception {
        // A phone number of its own keeps this user's addresses, deposit and orders apart from the
        // other test's.
        String phone = "13900006051";
        String token = Ui.signIn(RuntimeEnvironment.getApplication(), phone, "吴十");
        // The Shenzhen address is added first and is the one the screen first shows, by express;
        // the Beijing one is picked later and switches delivery to 官方配送.
        address(token, "吴九", phone, "科技南十二路2号金蝶软件园", SHENZHEN);
        String home = address(token, "吴十", phone, "中关村大街27号", BEIJING);
        // Exactly the product's 9000 deposit, so the check reads 已支付 and the balance ends at 0
        // once the order takes it.
        Ui.server("POST", "stub/deposit/" + phone, "{\"amount\":9000}");
        CooActivity coo = confirmation();
        View root = coo.getWindow().getDecorView();
        Ui.until("the express default", () -> find(root, "快递配送") != null);
        tap(root, "吴九");
        // Tapping the shown address starts the address list; its result intent is handed back
        // under request code 1002, as the framework would deliver it.
        Intent pick = shadowOf(coo).getNextStartedActivity();
        AddrTestActivity list = Robolectric.buildActivity(AddrTestActivity.class, pick).setup().get();
        Ui.until("the address list", () -> find(list.getWindow().getDecorView(), "吴十") != null);
        tap(list.getWindow().getDecorView(), "吴十");
        shadowOf(coo).receiveResult(pick, 1002, shadowOf(list).getResultIntent());
        // The new address makes the screen check the deposit again and change the delivery type,
        // so both texts must appear before asserting.
        Ui.until("the deposit check", () -> find(root, "已支付") != null && find(root, "官方配送") != null);
        assertTrue(Ui.texts(root).containsAll(Arrays.asList("吴十", "北京市市辖区朝阳区中关村大街27号",
                "官方配送", "索尼 Alpha 7 III 全画幅微单 相机")));
        click(coo.findViewById(R.id.btn_coo_confirm));
        // Without a delivery time the order is refused with this toast and nothing is placed.
        assertEquals("请选择配送时间", ShadowToast.getTextOfLatestToast());

        tap(root, "选择时间");
        // The first pick is item 0 of the day dialog; the second is item 1 of the dialog that
        // follows. The expected text is TimeUtil.nowPlusDay2(1) followed by 下午, and the server
        // stores that same day with "pm".
        choose(0);
        choose(1);
        String day = TimeUtil.nowPlusDay2(1);
        assertTrue(Ui.texts(root).contains(day + "下午"));
        Ui.picture(root, "legacy-confirm");
        click(coo.findViewById(R.id.btn_coo_confirm));
        // On success the screen finishes and starts the order details; the order id reaches them
        // through the static OrderDetailsActivity.uuid.
        Ui.until("the order's details", () -> coo.isFinishing());
        Intent details = shadowOf(coo).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        JsonObject order = lastOrder(phone);
        assertEquals(order.get("orderId").getAsString(), OrderDetailsActivity.uuid);
        assertEquals("OFFICALWAITDELIVERY", order.get("orderStatus").getAsString());
        // The order must use the Beijing address's id, not the express default.
        assertEquals(home, order.getAsJsonObject("orderDelivery").get("uuid").getAsString());
        assertEquals(day, order.get("deliveryTime").getAsString());
        assertEquals("pm", order.get("deliveryTimeAt").getAsString());
        assertEquals(0.0, state(phone).get("balance").getAsDouble(), 0.001);
    }

    /**
     * No address: a toast; an express address picked: fee and weight; the deposit unpaid: to its top-up. Neither Alipay
     * nor WeChat pays, and the app's result report is refused until the notice; then the order takes the deposit.
     */
    @Test
    public void unpaidDepositByExpressIsToppedUpThenOrdered() throws Exception {
        // A fresh user with no address at all.
        String phone = "13900006061";
        String token = Ui.signIn(RuntimeEnvironment.getApplication(), phone, "郑一");
        CooActivity coo = confirmation();
        View root = coo.getWindow().getDecorView();
        // With no address there is no address text to wait for, so the product title marks that
        // the screen has loaded.
        Ui.until("the empty address", () -> find(root, "索尼 Alpha 7 III 全画幅微单 相机") != null);
        click(coo.findViewById(R.id.btn_coo_confirm));
        assertEquals("请设置送货地址", ShadowToast.getTextOfLatestToast());

        tap(root, "+ 添加收货地址");
        Intent pick = shadowOf(coo).getNextStartedActivity();
        // Created after the picker's intent is captured but before the list is built, so the
        // list's load finds it.
        address(token, "郑一", phone, "科技南十二路2号金蝶软件园", SHENZHEN);
        AddrTestActivity list = Robolectric.buildActivity(AddrTestActivity.class, pick).setup().get();
        Ui.until("the address list", () -> find(list.getWindow().getDecorView(), "郑一") != null);
        tap(list.getWindow().getDecorView(), "郑一");
        shadowOf(coo).receiveResult(pick, 1002, shadowOf(list).getResultIntent());
        Ui.until("the deposit check", () -> find(root, "未支付") != null);
        assertNull(find(root, "+ 添加收货地址"));
        // The Shenzhen address is by express: a fee of 12, a weight of 1.50 and delivery within 3
        // days.
        assertTrue(Ui.texts(root).containsAll(Arrays.asList("快递配送", "下单后3天内送达", "运费：¥12", "总重：1.50")));
        click(coo.findViewById(R.id.btn_coo_confirm));
        // With the deposit unpaid, confirm finishes the screen and starts the deposit payment
        // instead of placing an order.
        assertTrue(coo.isFinishing());
        ActivityController<WXPayEntryActivityV2> pc = Robolectric.buildActivity(WXPayEntryActivityV2.class,
                shadowOf(coo).getNextStartedActivity()).setup();
        WXPayEntryActivityV2 pay = pc.get();
        // The static appid is cleared so the WeChat wait below can tell when a request has set it;
        // then an empty new intent goes to the running activity.
        WXPayEntryActivityV2.appid = null;
        pc.newIntent(new Intent());
        View pr = pay.getWindow().getDecorView();
        assertEquals(Arrays.asList("押金支付", "押金金额", "9000.00", "充值押金"), Arrays.asList(text(pr, R.id.tv_title),
                text(pr, R.id.tv_top), text(pr, R.id.tv_price), text(pr, R.id.btn_pay_s)));
        click(pay.findViewById(R.id.btn_pay_s));
        // The default pay type is Alipay: one payment record, reported once by the app, still
        // unpaid.
        Ui.until("the Alipay result reported", () -> payments(phone) == 1 && lastPayment(phone).get("reports").getAsInt() == 1);
        JsonObject ali = lastPayment(phone);
        assertEquals(Arrays.asList("cashpledge", "alipay", 9000.0, false), Arrays.asList(ali.get("what").getAsString(),
                ali.get("payType").getAsString(), ali.get("amount").getAsDouble(), ali.get("paid").getAsBoolean()));

        click(pay.findViewById(R.id.lin_weixin));
        click(pay.findViewById(R.id.btn_pay_s));
        // Choosing WeChat adds a second payment record; the non-null appid shows the pay request
        // was built.
        Ui.until("the WeChat payment asked for", () -> payments(phone) == 2 && WXPayEntryActivityV2.appid != null);
        JsonObject wx = lastPayment(phone);
        assertEquals(Arrays.asList("cashpledge", "wxpay", 9000.0), Arrays.asList(wx.get("what").getAsString(),
                wx.get("payType").getAsString(), wx.get("amount").getAsDouble()));
        BaseResp ok = new PayResp();
        // A fresh PayResp goes to onResp. The app reports it once, but the server has had no
        // notice yet, so no success page starts and the balance stays 0.
        pay.onResp(ok);
        Ui.until("the WeChat result reported", () -> lastPayment(phone).get("reports").getAsInt() == 1);
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(0.0, state(phone).get("balance").getAsDouble(), 0.001);

        // Only the stub's notice for the WeChat trade marks it paid and credits 9000; the second
        // onResp then finishes the screen and opens the success page.
        Ui.server("POST", "stub/pay/notify/" + wx.get("outTradeNo").getAsString(), null);
        assertEquals(9000.0, state(phone).get("balance").getAsDouble(), 0.001);
        pay.onResp(ok);
        Ui.until("the success page", () -> pay.isFinishing());
        assertEquals(PaySucceedActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

        CooActivity again = confirmation();
        View root2 = again.getWindow().getDecorView();
        Ui.until("the deposit check", () -> find(root2, "已支付") != null);
        // No order exists yet; confirming with the paid deposit places one waiting for delivery
        // payment and takes the whole 9000.
        assertEquals(0, state(phone).getAsJsonArray("orders").size());
        click(again.findViewById(R.id.btn_coo_confirm));
        Ui.until("the order's details", () -> again.isFinishing());
        assertEquals("WAITPAYDELIVERY", lastOrder(phone).get("orderStatus").getAsString());
        assertEquals(0.0, state(phone).get("balance").getAsDouble(), 0.001);
    }
}
