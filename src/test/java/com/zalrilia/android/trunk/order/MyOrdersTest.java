package com.zalrilia.android.trunk.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.Ui;
import com.zalrilia.android.trunk.commoditydetails.ProductDetailsActivity;
import com.zalrilia.android.trunk.login.JumBase;
import com.zalrilia.android.trunk.order.logistics.LogisticsActivity;
import com.zalrilia.android.trunk.order.view.PersonaOrderActivity;
import com.zalrilia.android.trunk.wxapi.WXPayEntryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import stub.server.StandInServer;

import static com.zalrilia.android.trunk.order.MyOrders.*;
import static com.zalrilia.android.trunk.order.OrderFlow.call;
import static com.zalrilia.android.trunk.order.OrderFlow.state;
import static com.zalrilia.android.trunk.order.OrderFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My orders by state and their actions, logistics, and the server's rules for moving orders. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyOrdersTest {

    @BeforeClass
    public static void server() {
        // Started once before any test, since the MyOrders constructor already signs in and posts
        // an address to it.
        StandInServer.start();
    }

    @Test
    public void theMeTabsOrdersShowEachStateWithItsLabelAndButtons() throws Exception {
        MyOrders u = new MyOrders("13900007001", OrderFlow.SHENZHEN);
        String[] states = {"WAITPAY", "WAITDELIVERY", "DELIVER", "ON", "COMPLETED"};
        String[] no = new String[states.length];
        // One order per state, in the order of states, so no[i] is the number shown on the row of
        // states[i]; orderNo reads it from the staff view because rows show the number, not the
        // id.
        for (int i = 0; i < states.length; i++) no[i] = orderNo(u.phone, u.order("g0101-k1", 1, states[i]));
        PersonaOrderActivity a = open();
        RecyclerView all = tab(a, 0, 5);
        // labelAndButtons lists only visible buttons, so an unpaid row showing just the left or
        // right button gives a two-entry list.
        assertEquals(Arrays.asList("待支付", "支付押金"), labelAndButtons(row(all, no[0])));
        assertTrue(Ui.texts(row(all, no[0])).contains("待付押金:¥6000.00"));
        assertEquals(Arrays.asList("待发货", "物流跟踪", "取消订单"), labelAndButtons(row(all, no[1])));
        assertEquals(Arrays.asList("已发货", "物流跟踪", "确认收货"), labelAndButtons(row(all, no[2])));
        assertEquals(Arrays.asList("已发货", "物流跟踪", "确认收货"), labelAndButtons(row(all, no[3])));
        assertEquals(Arrays.asList("已完成", "再次租用"), labelAndButtons(row(all, no[4])));
        // Each tab its own states: 待付款, 待发货, 已发货 (DELIVER and ON), 已完成.
        int[] counts = {1, 1, 2, 1};
        // counts[t - 1] maps tab t to its expected count, e.g. t = 3 (已发货) uses counts[2] = 2, for
        // the DELIVER and ON orders.
        for (int t = 1; t <= 4; t++) tab(a, t, counts[t - 1]);

        // JumBase type 0 (after a login asked for by "我的订单") leads here too.
        JumBase.jumpLoginIntent(a, 0);
        // next skips started intents without a component and fails unless the next one names
        // PersonaOrderActivity.
        next(a, PersonaOrderActivity.class);
    }

    @Test
    public void rowActionsPayCancelConfirmAndRentAgain() throws Exception {
        MyOrders u = new MyOrders("13900007002", OrderFlow.SHENZHEN);
        String unpaid = u.order("g0203-k1", 1, "WAITPAY");
        String paid = u.order("g0401-k2", 1, "WAITDELIVERY");
        // Two units, so confirming receipt later adds two rented items.
        String shipped = u.order("g0303-k1", 2, "DELIVER");
        String done = u.order("g0402-k1", 1, "COMPLETED");
        PersonaOrderActivity a = open();
        RecyclerView all = tab(a, 0, 4);

        tap(row(all, orderNo(u.phone, unpaid)), "支付押金");
        next(a, WXPayEntryActivity.class);
        // The same payMold value the details screen's 支付押金 gives in OrderDetailsTest.
        assertEquals(4, WXPayEntryActivity.payMold);
        assertEquals(unpaid, WXPayEntryActivity.orderId);

        tap(row(all, orderNo(u.phone, done)), "再次租用");
        // Rent again opens the product by the part of the SKU before its "-k1" suffix: "g0402-k1"
        // gives "g0402".
        assertEquals("g0402", next(a, ProductDetailsActivity.class).getStringExtra("id"));

        // Cancel after its confirm dialog: the "deposit unfrozen" dialog, its 确定 reloads the list without it.
        tap(row(all, orderNo(u.phone, paid)), "取消订单");
        // This first 确定 answers the confirm dialog; the cancel call then runs, hence the wait
        // below.
        answer("确定");
        Ui.until("the unfrozen dialog", () -> dialogShows("押金已解冻，如需退款，请前往我的押金中退款"));
        // Both messages are in the one latest dialog, whose 确定 alone triggers the reload from 4
        // rows to 3.
        assertTrue(dialogShows("你的订单已取消"));
        answer("确定");
        Ui.until("the list without the cancelled order", () -> all.getAdapter().getItemCount() == 3);
        assertEquals(800.0, state(u.phone).get("balance").getAsDouble(), 0.001);
        assertEquals("CANCEL", find(u.phone, paid).get("orderStatus").getAsString());

        // Confirm receipt: the order is completed, its two units rented items (OrderDetailsTest checks them).
        tap(row(all, orderNo(u.phone, shipped)), "确认收货");
        answer("已收到");
        next(a, OrderPaySuccessActivity.class);
        assertEquals("COMPLETED", find(u.phone, shipped).get("orderStatus").getAsString());
        // 3 items: 1 from the done order, confirmed while it was made, plus the 2 units of the
        // shipped order.
        assertEquals(3, state(u.phone).getAsJsonArray("items").size());
    }

    private static String code(String method, String path, MyOrders u) throws Exception {
        // Returns the reply's Code without ok(), so refusals like 400 and 404 can be compared.
        return call(method, path, null, u.token).get("Code").getAsString();
    }

    /** Cancel only after paying and before shipping, once; confirm only once shipped; delete only once closed; one's own. */
    @Test
    public void theServerMovesOrdersOnlyAsTheirStateAllows() throws Exception {
        // A second user, used only to show another user's order is not found rather than refused.
        MyOrders u = new MyOrders("13900007003", OrderFlow.SHENZHEN), other = new MyOrders("13900007004", OrderFlow.SHENZHEN);
        String unpaid = u.order("g0203-k1", 1, "WAITPAY"), paid = u.order("g0203-k1", 1, "WAITDELIVERY"),
                shipped = u.order("g0203-k1", 1, "ON");
        for (String id : new String[]{unpaid, shipped}) assertEquals("400", code("GET", "api3.0/order/orderCancel/" + id, u));
        for (String id : new String[]{unpaid, paid}) {
            assertEquals("400", code("GET", "api3.0/order/orderConfirm/" + id, u));
            assertEquals("400", code("DELETE", "api/order/order/" + id, u));
        }
        // 404 for the other user, before the owner's own cancel, so the order is still cancellable
        // when they try.
        assertEquals("404", code("GET", "api3.0/order/orderCancel/" + paid, other));
        assertEquals("200", code("GET", "api3.0/order/orderCancel/" + paid, u));
        // A second cancel of the same order is refused.
        assertEquals("400", code("GET", "api3.0/order/orderCancel/" + paid, u));
        assertEquals(2000.0, state(u.phone).get("balance").getAsDouble(), 0.001);
        assertEquals("200", code("DELETE", "api/order/order/" + paid, u));
        // Three orders made, the cancelled one deleted, two left.
        assertEquals(2, state(u.phone).getAsJsonArray("orders").size());
    }

    /** Pages of 20 newest first: each end of the list loads the next until the last; coming back starts over. */
    @Test
    public void pagingStopsAtTheLastPageAndStartsOverOnReturn() throws Exception {
        MyOrders u = new MyOrders("13900007005", OrderFlow.SHENZHEN);
        for (int i = 0; i < 41; i++) u.order("g0203-k1", 1, "WAITPAY");
        // Built directly rather than through open(), since only the list itself is under test.
        ActivityController<PersonaOrderActivity> c = Robolectric.buildActivity(PersonaOrderActivity.class).setup();
        RecyclerView all = tab(c.get(), 0, 20);
        // 41 orders load as 20, then 40, then 41, one page per scroll to the end.
        for (int n : new int[]{40, 41}) {
            // A scroll far beyond the content reaches the list's end and asks for the next page.
            all.scrollBy(0, 1000000);
            Ui.until(n + " orders", () -> all.getAdapter().getItemCount() == n);
            Ui.picture(c.get().getWindow().getDecorView(), "orders-paged");
        }
        View footer = ((View) all.getParent()).findViewById(R.id.refreshLayout);
        assertTrue(Ui.texts(footer).toString(), Ui.texts(footer).contains("没有更多数据了"));
        // Scrolling up and back to the end after the last page must not fetch more: the count
        // stays 41.
        all.scrollBy(0, -1000);
        all.scrollBy(0, 1000000);
        Ui.until("no further page", () -> Ui.texts(footer).contains("没有更多数据了"));
        assertEquals(41, all.getAdapter().getItemCount());

        // Stopping and restarting the activity reloads from the first page, 20 rows, and paging
        // then works again.
        c.pause().stop().restart().start().resume();
        Ui.until("the first page again", () -> all.getAdapter().getItemCount() == 20);
        Ui.picture(c.get().getWindow().getDecorView(), "orders-paged");
        all.scrollBy(0, 1000000);
        Ui.until("the second page again", () -> all.getAdapter().getItemCount() == 40);
    }

    /** A pull down reloads each tab from its first page, and its list may be scrolled before that page is back. */
    @Test
    public void eachTabStartsOverOnAPullWhileItsListIsScrolled() throws Exception {
        MyOrders u = new MyOrders("13900007007", OrderFlow.SHENZHEN);
        // 8 orders per state: the 全部 tab's first page caps at 20 of the 32, and each state tab
        // shows its 8 (已发货 only the ON ones here).
        for (String state : new String[]{"WAITPAY", "WAITDELIVERY", "ON", "COMPLETED"}) {
            for (int i = 0; i < 8; i++) u.order("g0203-k1", 1, state);
        }
        PersonaOrderActivity a = Robolectric.buildActivity(PersonaOrderActivity.class).setup().get();
        for (int t = 0; t < 5; t++) {
            int n = t == 0 ? 20 : 8;
            RecyclerView list = tab(a, t, n);
            // The pull acts on the list's parent, the refresh layout.
            Ui.pull((View) list.getParent(), true);
            // Scrolled to the end while the first page reloads; the count must settle back at n
            // rather than adding a page.
            list.scrollBy(0, 1000000);
            Ui.until("tab " + t + " again", () -> list.getAdapter().getItemCount() == n);
        }
    }

    /** 物流跟踪 of a shipped order shows its courier, number and trace, newest first; of an unshipped one, none. */
    @Test
    public void logisticsFromTheListShowTheShipmentsTrace() throws Exception {
        MyOrders u = new MyOrders("13900007006", OrderFlow.SHENZHEN);
        String waiting = u.order("g0203-k1", 1, "WAITDELIVERY");
        String shipped = u.order("g0203-k2", 1, "WAITDELIVERY");
        // The trace is given oldest first; the screen is expected to show it newest first.
        ship(shipped, "{\"exprCom\":\"中通快递\",\"nu\":\"ZT123456789\",\"trace\":[\"快件已揽收\",\"到达深圳转运中心\",\"派送中\"]}");
        PersonaOrderActivity a = open();
        RecyclerView all = tab(a, 0, 2);
        tap(row(all, orderNo(u.phone, shipped)), "物流跟踪");
        LogisticsActivity l = follow(a, LogisticsActivity.class);
        Ui.until("the trace", () -> Ui.texts(l.getWindow().getDecorView()).contains("派送中"));
        Ui.picture(l.getWindow().getDecorView(), "logistics");
        List<String> expected = Arrays.asList("中通快递:ZT123456789", "派送中", "到达深圳转运中心", "快件已揽收");
        List<String> shown = Ui.texts(l.getWindow().getDecorView());
        // retainAll keeps the expected texts in their shown order, so the equality also checks
        // order.
        shown.retainAll(expected);
        assertEquals(expected, shown);

        // The list activity a is still alive, so its row can be tapped again after the first
        // logistics screen.
        tap(row(all, orderNo(u.phone, waiting)), "物流跟踪");
        LogisticsActivity none = follow(a, LogisticsActivity.class);
        Ui.until("no trace", () -> none.findViewById(R.id.tv_logistics_null).getVisibility() == View.VISIBLE);
        // With no shipment, the no-logistics view shows and the courier line is hidden.
        assertEquals(View.GONE, none.findViewById(R.id.tv_logistics_company).getVisibility());
    }
}
