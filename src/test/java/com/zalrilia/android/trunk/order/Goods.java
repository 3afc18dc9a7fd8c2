package com.zalrilia.android.trunk.order;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.Ui;
import com.zalrilia.android.trunk.home.HomeActivity;
import com.zalrilia.android.trunk.myorder.AllGoodsFragment;
import com.zalrilia.android.trunk.myorder.BackingOrderFragment;
import com.zalrilia.android.trunk.myorder.BuyedOrderFragment;
import com.zalrilia.android.trunk.myorder.HasBeenReturnedFragment;
import com.zalrilia.android.trunk.myorder.InUseFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.zalrilia.android.trunk.order.OrderFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the rented-goods tests share: items made through the server, the goods tab's pages and cards. */
final class Goods {
    /**
     * Tab titles in the order the goods tab shows them. An index here is also an index into PAGES
     * and the child position tapped in tab().
     */
    static final String[] TABS = {"全部", "使用中", "归还中", "已归还", "已买断"};
    /**
     * The page fragment behind each tab, in the same order as TABS. tab() finds the shown page by
     * this class, so both arrays must change together.
     */
    private static final Class<?>[] PAGES = {AllGoodsFragment.class, InUseFragment.class, BackingOrderFragment.class,
            HasBeenReturnedFragment.class, BuyedOrderFragment.class};

    private Goods() {
    }

    /**
     * The whole reply is the failure message, so a non-200 Code shows what the server sent back.
     */
    static JsonObject ok(JsonObject reply) {
        assertEquals(reply.toString(), "200", reply.get("Code").getAsString());
        return reply;
    }

    /** n units of the SKU ordered by the signed-in user, the deposit paid by its notice, handed over: the item ids. */
    static List<String> rented(String token, String phone, String sku, int n) throws Exception {
        String address = address(token, "收件人", phone, "建国路1号", BEIJING);
        String trade = ok(call("POST", "api3.0/order/createOrder", "{\"addressId\":\"" + address + "\",\"sku\":\"" + sku
                + "\",\"payType\":\"alipay\",\"productNum\":\"" + n + "\"}", token)).getAsJsonObject("Data").get("outTradeNo").getAsString();
        String order = ok(Ui.server("POST", "stub/pay/notify/" + trade, null)).getAsJsonObject("Data").get("orderId").getAsString();
        List<String> ids = new ArrayList<>();
        // The handover reply's Data is an array of the new item ids, one for each of the n units
        // ordered.
        for (JsonElement e : ok(Ui.server("POST", "stub/orders/" + order + "/handover", null)).getAsJsonArray("Data")) ids.add(e.getAsString());
        return ids;
    }

    /** Staff: the item's rental started so that it is (or was at its return) on that day. */
    static void rentDays(String id, int days) throws Exception {
        ok(Ui.server("POST", "stub/goods/" + id + "/rentDays", "{\"days\":" + days + "}"));
    }

    /** The staff view of the user's item. */
    static JsonObject item(String phone, String id) throws Exception {
        for (JsonElement e : ok(Ui.server("GET", "stub/goods/" + phone, null)).getAsJsonObject("Data").getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("uuid").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new AssertionError("no item " + id);
    }

    static double balance(String phone) throws Exception {
        return ok(Ui.server("GET", "stub/goods/" + phone, null)).getAsJsonObject("Data").get("balance").getAsDouble();
    }

    /** The launcher, with its goods tab ("我的物品") tapped. */
    static ActivityController<HomeActivity> myGoods() {
        // These statics outlive any activity, so they are set before each build. Otherwise one
        // test's launcher state would carry into the next.
        HomeActivity.lastShowFragment = 0;
        HomeActivity.isFirst = false;
        ActivityController<HomeActivity> hc = Robolectric.buildActivity(HomeActivity.class).setup();
        // Cleared so the next started activity a test reads comes from its own taps, not from the
        // launcher's setup.
        shadowOf(hc.get()).clearNextStartedActivities();
        click(hc.get().findViewById(R.id.lin_order));
        return hc;
    }

    /** Taps the goods tab's inner tab and returns the view of its page. */
    static View tab(HomeActivity home, int tab) {
        GoodsFragment goods = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof GoodsFragment) goods = (GoodsFragment) f;
        // The tab views sit under the layout's first child, so child index `tab` is that tab.
        // Throws if no GoodsFragment is attached.
        click(((ViewGroup) ((ViewGroup) goods.getView().findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(tab));
        for (Fragment f : goods.getChildFragmentManager().getFragments()) if (PAGES[tab].isInstance(f)) return f.getView();
        throw new AssertionError("no page " + TABS[tab]);
    }

    /** The card of the item with that number on a page, once it shows, scrolling the list through to find it. */
    static View card(View page, String goodsNumber) throws Exception {
        View[] card = new View[1];
        RecyclerView list = page.findViewById(R.id.rv_box);
        int[] at = {0};
        Ui.until("the card of " + goodsNumber, () -> {
            card[0] = cardOrNull(page, goodsNumber);
            // Each poll that misses scrolls one position further, wrapping modulo the item count,
            // so off-screen cards get bound. With 0 items there is nothing to scroll.
            if (card[0] == null && list.getAdapter().getItemCount() > 0) list.scrollToPosition(at[0]++ % list.getAdapter().getItemCount());
            return card[0] != null;
        });
        return card[0];
    }

    static View cardOrNull(View page, String goodsNumber) {
        View v = find(page, "物品编号：" + goodsNumber);
        while (v != null && v.getId() != R.id.llAll) v = (View) v.getParent();
        return v;
    }

    /** The view of the dialog last shown, which must be showing. */
    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("a dialog shows", d != null && d.isShowing());
        // The decor view, so the dialog's own texts and buttons can be searched like any screen.
        return d.getWindow().getDecorView();
    }

    /** The first view of the type under v. */
    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        // Depth first, children in order. v itself is checked first, and a non-group view ends the
        // loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T f = first(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }
}
