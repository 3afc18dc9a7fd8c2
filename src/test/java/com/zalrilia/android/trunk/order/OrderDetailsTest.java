package com.zalrilia.android.trunk.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.Ui;
import com.zalrilia.android.trunk.commoditydetails.ProductDetailsActivity;
import com.zalrilia.android.trunk.home.HomeActivity;
import com.zalrilia.android.trunk.my.news.MyNewsActivity;
import com.zalrilia.android.trunk.my.news.MyNewsItemActivity;
import com.zalrilia.android.trunk.order.logistics.LogisticsActivity;
import com.zalrilia.android.trunk.order.view.OrderDetailsActivity;
import com.zalrilia.android.trunk.order.view.OrderDetailsV3Activity;
import com.zalrilia.android.trunk.order.view.PersonaOrderActivity;
import com.zalrilia.android.trunk.order.view.TimeAxisActivity;
import com.zalrilia.android.trunk.pay.RefundActivity;
import com.zalrilia.android.trunk.persona.RefundCheduleActivity;
import com.zalrilia.android.trunk.wxapi.WXPayEntryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stub.server.StandInServer;

import static com.zalrilia.android.trunk.order.MyOrders.*;
import static com.zalrilia.android.trunk.order.OrderFlow.click;
import static com.zalrilia.android.trunk.order.OrderFlow.state;
import static com.zalrilia.android.trunk.order.OrderFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order details and the order-complete page, the older order details, refunds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderDetailsTest {

    @BeforeClass
    public static void server() {
        // Started once per class, before any sign-in.
        StandInServer.start();
    }

    private static List<String> shown(android.app.Activity a) {
        // Every text in the activity's view tree, in the order Ui.texts collects it; later asserts
        // rely on that order.
        return Ui.texts(a.getWindow().getDecorView());
    }

    private static OrderDetailsV3Activity details(String id, String status) throws Exception {
        // The v3 details screen takes the order id as the "id" extra and loads the order itself.
        OrderDetailsV3Activity d = Robolectric.buildActivity(OrderDetailsV3Activity.class,
                new Intent().putExtra("id", id)).setup().get();
        // Taps before the order has come do nothing.
        click(d.findViewById(R.id.tvCopy));
        click(d.findViewById(R.id.ll2));
        // Waits for a text that only the loaded order's state shows.
        Ui.until(status + " details", () -> shown(d).contains(status));
        return d;
    }

    @Test
    public void detailsFromTheListThenConfirmReceiptAndTheCompletePage() throws Exception {
        MyOrders u = new MyOrders("13900007101", OrderFlow.SHENZHEN);
        String id = u.order("g0303-k1", 2, "WAITDELIVERY");
        // Two comma-separated box numbers, one per unit, show as two product numbers on the
        // details page.
        ship(id, "{\"boxNo\":\"NS-0001,NS-0002\"}");
        String no = orderNo(u.phone, id);
        PersonaOrderActivity a = open();
        click(row(tab(a, 0, 1), no));
        OrderDetailsV3Activity d = follow(a, OrderDetailsV3Activity.class);
        Ui.until("the details", () -> shown(d).contains(no));
        Ui.picture(d.getWindow().getDecorView(), "details-v3");
        // Region and street make the shown address; one unit's deposit is 2200.00 and two units
        // total ¥4400.00.
        assertTrue(shown(d).toString(), shown(d).containsAll(Arrays.asList("赵六", u.phone, "广东省深圳市南山区科技园路1号",
                "Nintendo Switch 续航增强版 游戏主机", "红蓝,单主机", "押金¥:2200.00", "x2", "¥4400.00", "支付宝", "物流追踪", "确认收货")));
        RecyclerView numbers = d.findViewById(R.id.rcvProductlist);
        assertEquals(2, numbers.getAdapter().getItemCount());
        assertTrue(shown(d).containsAll(Arrays.asList("商品编号:NS-0001", "商品编号:NS-0002")));

        click(d.findViewById(R.id.tvCopy));
        ClipboardManager clip = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the order number, not the id, on the clipboard.
        assertEquals(no, clip.getPrimaryClip().getItemAt(0).getText().toString());

        tap(d.getWindow().getDecorView(), "确认收货");
        answer("收到");
        OrderPaySuccessActivity done = follow(d, OrderPaySuccessActivity.class);
        // Its two units are rented items in use now, numbered as shipped.
        com.google.gson.JsonArray items = ok(Ui.server("GET", "stub/goods/" + u.phone, null)).getAsJsonObject("Data").getAsJsonArray("items");
        // The items come back as NS-0002 then NS-0001, the reverse of the boxNo order, both
        // "using".
        assertEquals("[NS-0002, NS-0001, using, using]", Arrays.asList(items.get(0).getAsJsonObject().get("goodsNumber").getAsString(),
                items.get(1).getAsJsonObject().get("goodsNumber").getAsString(), items.get(0).getAsJsonObject().get("goodsStatus").getAsString(),
                items.get(1).getAsJsonObject().get("goodsStatus").getAsString()).toString());
        RecyclerView hot = done.findViewById(R.id.rcv);
        // The hot goods load separately; more than one row means they have arrived.
        Ui.until("the hot goods", () -> hot.getAdapter().getItemCount() > 1);
        Ui.picture(done.getWindow().getDecorView(), "order-complete");
        assertTrue(shown(done).toString(), shown(done).containsAll(Arrays.asList("订单完成", "Apple iPhone XS")));
        tap(done.getWindow().getDecorView(), "返回首页");
        // done stays the foreground activity, so 查看订单 can be tapped on it next.
        next(done, HomeActivity.class);
        assertEquals(0, HomeActivity.lastShowFragment);
        tap(done.getWindow().getDecorView(), "查看订单");
        next(done, HomeActivity.class);
        // 查看订单 goes home with lastShowFragment 2, where 返回首页 gave 0.
        assertEquals(2, HomeActivity.lastShowFragment);
    }

    @Test
    public void eachStateShowsItsOwnActions() throws Exception {
        MyOrders u = new MyOrders("13900007102", OrderFlow.SHENZHEN);
        String unpaid = u.order("g0203-k2", 1, "WAITPAY");
        OrderDetailsV3Activity d = details(unpaid, "支付押金");
        assertTrue(shown(d).containsAll(Arrays.asList("联系客服", "支付押金", "待付押金")));
        tap(d.getWindow().getDecorView(), "支付押金");
        next(d, WXPayEntryActivity.class);
        // Same payMold and order id as the list row's 支付押金 in MyOrdersTest.
        assertEquals(4, WXPayEntryActivity.payMold);
        assertEquals(unpaid, WXPayEntryActivity.orderId);

        String done = u.order("g0401-k1", 1, "COMPLETED");
        d = details(done, "再次租用");
        assertTrue(shown(d).containsAll(Arrays.asList("联系客服", "再次租用")));
        tap(d.getWindow().getDecorView(), "再次租用");
        assertEquals("g0401", next(d, ProductDetailsActivity.class).getStringExtra("id"));

        String shipped = u.order("g0401-k2", 1, "ON");
        // An ON order shipped without trace data.
        d = details(shipped, "物流追踪");
        tap(d.getWindow().getDecorView(), "物流追踪");
        LogisticsActivity l = follow(d, LogisticsActivity.class);
        // With no trace given, the logistics screen shows this default line.
        Ui.until("the default trace", () -> shown(l).contains("顺丰速运已揽收，正发往目的地"));

        String paid = u.order("g0401-k1", 1, "WAITDELIVERY");
        OrderDetailsV3Activity c = details(paid, "取消订单");
        tap(c.getWindow().getDecorView(), "取消订单");
        answer("确定");
        Ui.until("the unfrozen dialog", () -> dialogShows("押金已解冻，如需退款，请前往我的押金中退款"));
        // 去退款 here, where the list uses 确定; it goes home with lastShowFragment 3.
        answer("去退款");
        next(c, HomeActivity.class);
        assertEquals(3, HomeActivity.lastShowFragment);
        // The same balance after a cancel as in MyOrdersTest.
        assertEquals(800.0, state(u.phone).get("balance").getAsDouble(), 0.001);
    }

    /** The older order details from an order message, which passes the order number: an official delivery on its way, with its code. */
    @Test
    public void olderDetailsFromAnOrderMessage() throws Exception {
        MyOrders u = new MyOrders("13900007103", OrderFlow.BEIJING);
        // Older flow, freight unpaid; the BEIJING region gives official delivery, so ship() needs
        // no data.
        String id = u.legacy("g0203", false);
        ship(id, null);
        String no = orderNo(u.phone, id);
        HomeActivity.lastShowFragment = 0;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.lin_my).performClick();
        // The Me tab sets lin_bg_r's click listener only after its counters load; tapping the news
        // icon before then is avoided.
        Ui.until("the Me tab's counters", () -> home.findViewById(R.id.lin_bg_r).hasOnClickListeners());
        home.findViewById(R.id.img_btn_news1).performClick();
        MyNewsActivity news = follow(home, MyNewsActivity.class);
        RecyclerView kinds = news.findViewById(R.id.rv_my_news);
        Ui.until("the message kinds", () -> kinds.getAdapter().getItemCount() == 5);
        Ui.picture(news.getWindow().getDecorView(), "messages");
        // The first of the five kinds holds the order message.
        kinds.getChildAt(0).findViewById(R.id.rl_item).performClick();
        MyNewsItemActivity item = follow(news, MyNewsItemActivity.class);
        RecyclerView list = item.findViewById(R.id.rv_msg);
        Ui.until("the order message", () -> list.getAdapter().getItemCount() == 1);
        Ui.picture(item.getWindow().getDecorView(), "order-message");
        list.getChildAt(0).findViewById(R.id.lin_item).performClick();
        OrderDetailsActivity d = follow(item, OrderDetailsActivity.class);
        // The message passes the order number, not the id, through the static uuid.
        assertEquals(no, OrderDetailsActivity.uuid);
        String code = OrderFlow.lastOrder(u.phone).get("code").getAsString();
        // The verification code comes from the staff view of the last order and appears inside the
        // sentence.
        Ui.until("the details by the order number", () -> shown(d).contains("你的验证码为" + code + "，签收请明示~"));
        Ui.picture(d.getWindow().getDecorView(), "details-older");
        // The order-number line has two spaces after its colon.
        assertTrue(shown(d).toString(), shown(d).containsAll(Arrays.asList("订单配送中", "官方配送", "查看物流", "订单编号:  " + no)));
        tap(d.getWindow().getDecorView(), "查看物流");
        TimeAxisActivity t = follow(d, TimeAxisActivity.class);
        assertTrue(shown(t).contains("官方配送"));
    }

    /** The older order details by state: freight due (pay it, or cancel and then delete), shipped by express (its trace through the express trace call). */
    @Test
    public void olderDetailsActionsByState() throws Exception {
        MyOrders u = new MyOrders("13900007104", OrderFlow.SHENZHEN);
        String id = u.legacy("g0203", false);
        // Set before building, since the activity reads it as it starts.
        OrderDetailsActivity.uuid = orderNo(u.phone, id);
        // Rotated once: the restored fragment gets the new activity's view model.
        OrderDetailsActivity d = Robolectric.buildActivity(OrderDetailsActivity.class).setup().recreate().get();
        // Freight ¥12.0 and a 剩余: countdown show while the freight is due.
        Ui.until("the freight due", () -> shown(d).contains("需付运费:  ¥12.0元"));
        assertTrue(shown(d).stream().anyMatch(s -> s.startsWith("剩余:")));
        Ui.picture(d.getWindow().getDecorView(), "details-older-freight");
        assertTrue(shown(d).toString(), shown(d).containsAll(Arrays.asList("取消订单", "去支付", "快递配送", "下单后3天内送达")));
        tap(d.getWindow().getDecorView(), "去支付");
        next(d, WXPayEntryActivity.class);
        assertEquals(1, WXPayEntryActivity.payMold);
        // Freight payment uses payMold 1 and passes the id as productId, unlike the v3 deposit
        // payment.
        assertEquals(id, WXPayEntryActivity.productId);

        tap(d.getWindow().getDecorView(), "取消订单");
        // Cancel here asks no confirmation; the screen switches to 删除订单.
        Ui.until("cancelled", () -> shown(d).contains("删除订单"));
        assertTrue(shown(d).stream().noneMatch(s -> s.startsWith("剩余:")));
        // Back to the 10000 that legacy() credited as deposit.
        assertEquals(10000.0, state(u.phone).get("balance").getAsDouble(), 0.001);
        tap(d.getWindow().getDecorView(), "删除订单");
        // The delete confirmation is a popup window, not a dialog.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确认");
        Ui.until("deleted and closed", d::isFinishing);
        // The one order deleted, the user has none left before the next legacy order.
        assertEquals(0, state(u.phone).getAsJsonArray("orders").size());

        String sent = u.legacy("g0203", true);
        ship(sent, "{\"trace\":[\"已揽收\",\"运输中\"]}");
        // Here uuid gets the id rather than the order number, and the shipped state still loads.
        OrderDetailsActivity.uuid = sent;
        OrderDetailsActivity s = Robolectric.buildActivity(OrderDetailsActivity.class).setup().get();
        Ui.until("shipped", () -> shown(s).contains("订单已发货"));
        tap(s.getWindow().getDecorView(), "查看物流");
        TimeAxisActivity t = follow(s, TimeAxisActivity.class);
        Ui.until("the trace", () -> shown(t).contains("运输中"));
        Ui.picture(t.getWindow().getDecorView(), "time-axis");
        // Newest first: the later 运输中 sits above 已揽收.
        assertTrue(shown(t).indexOf("运输中") < shown(t).indexOf("已揽收"));
    }

    /** A refund asked for with a reason, its progress while refunding, and once refunded. */
    @Test
    public void aRefundRequestShowsItsReasonInTheProgress() throws Exception {
        MyOrders u = new MyOrders("13900007105", OrderFlow.SHENZHEN);
        // Freight paid, so the order is paid and waiting, which offers 退款.
        String id = u.legacy("g0203", true);
        OrderDetailsActivity.uuid = id;
        ActivityController<OrderDetailsActivity> c = Robolectric.buildActivity(OrderDetailsActivity.class).setup();
        OrderDetailsActivity d = c.get();
        Ui.until("paid, waiting", () -> shown(d).contains("退款"));
        tap(d.getWindow().getDecorView(), "退款");
        RefundActivity r = follow(d, RefundActivity.class);
        assertEquals(id, RefundActivity.orderId);
        Ui.picture(r.getWindow().getDecorView(), "refund");
        // 请选择 is tapped again on each try until the reasons dialog is up.
        Ui.until("the reasons", () -> { tap(r.getWindow().getDecorView(), "请选择"); return dialogShows("配送时间太久"); });
        answer("配送时间太久");
        // The reason is picked, then confirmed, and then shows on the form.
        answer("确定");
        assertTrue(shown(r).contains("配送时间太久"));
        click(r.findViewById(R.id.btn_refund));
        Ui.until("sent", r::isFinishing);
        assertEquals("申请退款成功", ShadowToast.getTextOfLatestToast());

        // Restarting the activity reloads the order, now refunding.
        c.pause().stop().restart().start().resume();
        Ui.until("refunding", () -> shown(d).contains("退款中"));
        tap(d.getWindow().getDecorView(), "退款中");
        RefundCheduleActivity p = follow(d, RefundCheduleActivity.class);
        Ui.until("the progress", () -> shown(p).contains("退款原因:  配送时间太久"));
        Ui.picture(p.getWindow().getDecorView(), "refund-progress");
        assertTrue(shown(p).toString(), shown(p).containsAll(Arrays.asList("退款进度:  退款中", "退款申请已提交，退款原因：配送时间太久")));

        // The stub marks the refund done; another restart shows 退款成功.
        ok(Ui.server("POST", "stub/orders/" + id + "/refunded", null));
        c.pause().stop().restart().start().resume();
        Ui.until("refunded", () -> shown(d).contains("退款成功"));
        tap(d.getWindow().getDecorView(), "退款成功");
        RefundCheduleActivity done = follow(d, RefundCheduleActivity.class);
        Ui.until("refunded progress", () -> shown(done).contains("退款进度:  已退款"));
        // The ¥12.0 refunded online is the freight paid in legacy().
        assertTrue(shown(done).toString(), shown(done).contains("在线支付:¥12.0(1到15个工作日到账)"));
        // The refund returns the freight only; the 10000 deposit balance is unchanged.
        assertEquals(10000.0, state(u.phone).get("balance").getAsDouble(), 0.001);
    }
}
