package com.zalrilia.android.trunk.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.Ui;
import com.zalrilia.android.trunk.home.HomeActivity;
import com.zalrilia.android.trunk.order.view.PersonaOrderActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.zalrilia.android.trunk.order.OrderFlow.call;
import static com.zalrilia.android.trunk.order.OrderFlow.lastOrder;
import static com.zalrilia.android.trunk.order.OrderFlow.lastPayment;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of orders after ordering share: a signed-in user with orders in given states, the launcher's way to them. */
final class MyOrders {
    /**
     * The phone finds the user's orders in the staff view, the token signs the app's calls, and
     * the address is the id every order is sent to.
     */
    final String phone, token, address;

    /** A signed-in user with an address in the province (OrderFlow.BEIJING: official delivery, SHENZHEN: express). */
    MyOrders(String phone, String[] region) throws Exception {
        this.phone = phone;
        token = Ui.signIn(RuntimeEnvironment.getApplication(), phone, "订单测试");
        address = OrderFlow.address(token, "赵六", phone, "科技园路1号", region);
    }

    /** A v3 order of the SKU made as the app makes it, then moved to the state (WAITPAY ... COMPLETED); its id. */
    String order(String sku, int qty, String state) throws Exception {
        // The reply is not read: the new order's id comes from the user's latest order, so nothing
        // else may order for this phone in between.
        call("POST", "api3.0/order/createOrder", "{\"addressId\":\"" + address + "\",\"sku\":\"" + sku
                + "\",\"payType\":\"alipay\",\"productNum\":\"" + qty + "\"}", token);
        String id = lastOrder(phone).get("orderId").getAsString();
        // States build on each other. Every state past WAITPAY is paid first, and every state past
        // WAITDELIVERY is also shipped. Any other string, a misspelt one too, ends up paid and
        // shipped like DELIVER.
        if (state.equals("WAITPAY")) return id;
        // Completes the payment the order started, found as the user's latest payment by its
        // outTradeNo.
        Ui.server("POST", "stub/pay/notify/" + lastPayment(phone).get("outTradeNo").getAsString(), null);
        if (state.equals("WAITDELIVERY")) return id;
        // Only ON sends a status. DELIVER and COMPLETED ship with no body and take the stub's own
        // values.
        ship(id, state.equals("ON") ? "{\"status\":\"ON\"}" : null);
        // Completing goes through the user's own confirm call, which must answer 200.
        if (state.equals("COMPLETED")) ok(call("GET", "api3.0/order/orderConfirm/" + id, null, token));
        return id;
    }

    /** An older-flow order of the goods, its deposit credited first, by express its freight paid if asked; its id. */
    String legacy(String goods, boolean payFreight) throws Exception {
        // Credits a 10000 deposit before ordering, so tests compare balances against that amount.
        Ui.server("POST", "stub/deposit/" + phone, "{\"amount\":10000}");
        // Unlike the v3 call, this reply carries the new order's id in Data.
        String id = ok(call("POST", "api/order/order", "{\"addressId\":\"" + address + "\",\"productId\":\"" + goods
                + "\",\"deliveryTime\":\"2030-01-02 00:00:00\",\"deliveryTimeAt\":\"am\"}", token)).get("Data").getAsString();
        if (!payFreight) return id;
        // Starts an alipay payment of the freight, which the stub's notify then completes.
        call("POST", "api/order/order/pay/" + id + "/deliver/alipay", null, token);
        Ui.server("POST", "stub/pay/notify/" + lastPayment(phone).get("outTradeNo").getAsString(), null);
        return id;
    }

    /**
     * Asserts 200 and returns the reply. With a null json the stub uses its own shipment values.
     */
    static JsonObject ship(String id, String json) throws Exception {
        return ok(Ui.server("POST", "stub/orders/" + id + "/ship", json));
    }

    /**
     * The whole reply is the failure message. Code is compared as the string "200".
     */
    static JsonObject ok(JsonObject reply) {
        assertEquals(reply.toString(), "200", reply.get("Code").getAsString());
        return reply;
    }

    /** The launcher, then the "Me" tab's "我的订单". */
    static PersonaOrderActivity open() throws Exception {
        // These statics outlive any activity, and other tests leave lastShowFragment at 2 or 3, so
        // they are set before the launcher is built.
        HomeActivity.lastShowFragment = 0;
        HomeActivity.isFirst = false;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.lin_my).performClick();
        // Runs the Me tab's fragment transaction now so its views exist before lin_my_order is
        // looked up.
        home.getSupportFragmentManager().executePendingTransactions();
        home.findViewById(R.id.lin_my_order).performClick();
        return follow(home, PersonaOrderActivity.class);
    }

    static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        // Builds the activity from the intent actually started, so it gets that intent's extras.
        return Robolectric.buildActivity(expected, next(from, expected)).setup().get();
    }

    /** The next activity started once it is (the launcher's permission requests, which name none, passed over). */
    static Intent next(Activity from, Class<?> expected) throws Exception {
        Intent[] next = new Intent[1];
        Ui.until(expected.getSimpleName() + " started", () -> {
            // Each read takes an intent off the queue. Intents with no component are dropped, and
            // an empty queue makes until try again.
            do next[0] = shadowOf(from).getNextStartedActivity(); while (next[0] != null && next[0].getComponent() == null);
            return next[0] != null;
        });
        // The first intent with a component must be the expected activity, otherwise the test
        // fails instead of looking further.
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The list of the tab (0 全部 ... 4 已完成), selected as a tap on it does, once it shows n orders. */
    static RecyclerView tab(PersonaOrderActivity a, int tab, int n) throws Exception {
        android.support.design.widget.TabLayout tabs = a.findViewById(R.id.tab_layout);
        tabs.getTabAt(tab).select();
        android.support.v4.view.ViewPager pager = a.findViewById(R.id.view_pager);
        // Makes the page's fragment exist even if the pager has not yet built it, then commits it
        // so getView is not null.
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        pager.getAdapter().finishUpdate(pager);
        a.getSupportFragmentManager().executePendingTransactions();
        RecyclerView list = f.getView().findViewById(R.id.rv_my_order);
        // Waits for exactly n rows, so a list still loading or holding extra rows keeps waiting.
        Ui.until(n + " orders in tab " + tab, () -> list.getAdapter().getItemCount() == n);
        Ui.picture(a.getWindow().getDecorView(), "orders-tab" + tab);
        return list;
    }

    /** The row of the order number, shown on a phone-sized screen. */
    static View row(RecyclerView list, String orderNo) {
        View root = list.getRootView();
        // Lays the window out at 1080x1920 so the list has child rows. Only rows that fit on that
        // screen are searched.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            // The row shows "订单编号:" with no space before the number.
            if (("订单编号:" + orderNo).equals(((TextView) r.findViewById(R.id.tvNo)).getText().toString())) return r;
        }
        throw new AssertionError("no row of " + orderNo);
    }

    /** A row's status label and the buttons it shows. */
    static List<String> labelAndButtons(View row) {
        List<String> l = new ArrayList<>();
        l.add(((TextView) row.findViewById(R.id.tvStatus)).getText().toString());
        // Label first, then the left and right buttons, each only if visible.
        for (int id : new int[]{R.id.btn_left, R.id.btn_right}) {
            if (row.findViewById(id).getVisibility() == View.VISIBLE) l.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return l;
    }

    /** Taps the latest dialog's button that shows the text. */
    static void answer(String text) {
        // Only the most recently shown dialog is searched.
        OrderFlow.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // False rather than failing when no dialog has been shown, so it can be polled in until.
        return d != null && d.isShowing() && Ui.texts(d.getWindow().getDecorView()).contains(text);
    }

    /** The staff view of the user's order. */
    static JsonObject find(String phone, String id) throws Exception {
        for (com.google.gson.JsonElement e : OrderFlow.state(phone).getAsJsonArray("orders")) {
            // The first match wins, and a missing id fails the test.
            if (e.getAsJsonObject().get("orderId").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new AssertionError("no order " + id);
    }

    static String orderNo(String phone, String id) throws Exception {
        return find(phone, id).get("orderNo").getAsString();
    }
}
