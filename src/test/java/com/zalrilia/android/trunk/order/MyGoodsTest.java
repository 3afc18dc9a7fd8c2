package com.zalrilia.android.trunk.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.Ui;
import com.zalrilia.android.trunk.home.HomeActivity;
import com.zalrilia.android.trunk.myorder.stuff.RentDetailActivity;
import com.zalrilia.android.trunk.wxapi.WXPayEntryActivity;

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
import java.util.List;

import stub.server.Orders;
import stub.server.StandInServer;

import static com.zalrilia.android.trunk.order.Goods.*;
import static com.zalrilia.android.trunk.order.OrderFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods tab's cards by state and the rent detail, the rent by tiers; buying out by paying or with the deposit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyGoodsTest {

    /**
     * Runs once before every test in the class.
     */
    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /**
     * Builds the rent detail from the given intent, which is either the one a card started or one
     * with the "id" extra. A days field ending in 天 shows the data has loaded.
     */
    private static View rentDetail(Intent intent) throws Exception {
        View root = Robolectric.buildActivity(RentDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        Ui.until("the rent detail", () -> text(root, R.id.tv_days).endsWith("天"));
        return root;
    }

    @Test
    public void theGoodsTabListsARentedItemAndItsRentDetail() throws Exception {
        String phone = "13900008001";
        String token = Ui.signIn(RuntimeEnvironment.getApplication(), phone, "吴一");
        String id = rented(token, phone, "g0101-k1", 1).get(0);
        // At 10 days no tier of 30 is reached: 10 × 18 = 180.00, and the hint counts 30 − 10 = 20
        // days to the 13.0 rate.
        rentDays(id, 10);
        String number = item(phone, id).get("goodsNumber").getAsString();

        HomeActivity home = myGoods().get();
        View card = card(tab(home, 0), number);
        assertEquals(Arrays.asList("使用中", "已使用", "10天", "180.00元", "归还", "买断"), Arrays.asList(text(card, R.id.tv_state),
                text(card, R.id.tv_stu), text(card, R.id.tv_day), text(card, R.id.tv_price), text(card, R.id.btn_left), text(card, R.id.btn_right)));
        Ui.picture(home.getWindow().getDecorView(), "my-goods");

        // The card's query icon starts the rent detail; that started intent is taken from the home
        // activity.
        click(card.findViewById(R.id.iv_query));
        View root = rentDetail(shadowOf(home).getNextStartedActivity());
        assertEquals(Arrays.asList("使用中", "10天", "¥180.00"), Arrays.asList(text(root, R.id.tv_staus), text(root, R.id.tv_days),
                text(root, R.id.tv_rents)));
        // The tiers as rows: 7, 30 and 90 full-rent days at 18.00, 13.00 and 10.00 a day.
        assertEquals(Arrays.asList("满租天数(天)", "7", "30", "90"), Ui.texts(root.findViewById(R.id.llkey)));
        assertEquals(Arrays.asList("平均日租金(元)", "18.00", "13.00", "10.00"), Ui.texts(root.findViewById(R.id.llvalue)));
        assertEquals("暖心提示：距离享受¥13.0/天日租金仅剩20天", text(root, R.id.tvHint));
        Ui.picture(root, "rent-detail");
    }

    /** With no network the rent detail closes its loading and says so. */
    @Test
    public void aRentDetailThatFailsToLoadClosesItsLoadingAndSaysSo() throws Exception {
        String phone = "13900008031";
        String id = rented(Ui.signIn(RuntimeEnvironment.getApplication(), phone, "褚九"), phone, "g0101-k1", 1).get(0);
        // ReturnTest.offline runs the build with no network: the loading dialog must be dismissed
        // and the error toast shown.
        ReturnTest.offline(() -> Robolectric.buildActivity(RentDetailActivity.class, new Intent().putExtra("id", id)).setup());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    /** A tier's price counts from its endDays on, for every day; below the first tier its price counts. */
    @Test
    public void rentIsTheDaysTimesThePriceOfTheLastTierReached() throws Exception {
        String phone = "13900008011";
        String id = rented(Ui.signIn(RuntimeEnvironment.getApplication(), phone, "郑二"), phone, "g0101-k1", 1).get(0);
        // Every day is charged at the last tier reached, and below 7 the first tier's 18 applies:
        // 6 × 18 = 108, 29 × 18 = 522, 30 × 13 = 390, 31 × 13 = 403, 90 × 10 = 900. So the rent
        // drops at each tier. left holds 30 − days below 30 and 90 − days from 30 to 89, and is
        // read only while days < 90.
        int[] days = {1, 6, 7, 8, 29, 30, 31, 89, 90, 120};
        String[] rent = {"18.00", "108.00", "126.00", "144.00", "522.00", "390.00", "403.00", "1157.00", "900.00", "1200.00"};
        int[] left = {29, 24, 23, 22, 1, 60, 59, 1};
        for (int i = 0; i < days.length; i++) {
            // Each pass moves the rental start on the server and opens a fresh detail screen, so
            // each reads its own count.
            rentDays(id, days[i]);
            View root = rentDetail(new Intent().putExtra("id", id));
            assertEquals(days[i] + "天", text(root, R.id.tv_days));
            assertEquals(days[i] + " days", "¥" + rent[i], text(root, R.id.tv_rents));
            assertEquals(days[i] + " days", days[i] >= 90 ? "暖心提示：您已可以享受¥10.0/天日租金"
                    : "暖心提示：距离享受¥" + (days[i] < 30 ? 13.0 : 10.0) + "/天日租金仅剩" + left[i] + "天", text(root, R.id.tvHint));
        }
    }

    /**
     * Each state's card and buttons, on "全部" and on its own tab only: using (return, buy out), giveback (rent again,
     * pay), giveDone (rent again, pay or paid, the return detail), userBuy (greyed, no actions).
     */
    @Test
    public void eachStateShowsItsButtonsOnItsOwnTab() throws Exception {
        String phone = "13900008021";
        String token = Ui.signIn(RuntimeEnvironment.getApplication(), phone, "冯三");
        List<String> ids = rented(token, phone, "g0401-k1", 5);
        // Items 1 to 3 are sent back with tracking numbers; item 0 stays in use.
        for (int i = 1; i <= 3; i++) ok(call("GET", "api3.0/order/goodsGiveback/" + ids.get(i) + "/YT10000" + i, null, token));
        // Items 2 and 3 are inspected, with damage (i − 2) × 30: 0 for item 2, 30 for item 3. Only
        // item 3's rent is then paid and confirmed by notice.
        for (int i = 2; i <= 3; i++) ok(Ui.server("POST", "stub/goods/" + ids.get(i) + "/inspect", "{\"damageMoney\":" + (i - 2) * 30 + "}"));
        String pay = ok(call("POST", "api3.0/order/rentPay", "{\"payType\":\"alipay\",\"userGoodsId\":\"" + ids.get(3) + "\"}", token))
                .getAsJsonObject("Data").get("outTradeNo").getAsString();
        ok(Ui.server("POST", "stub/pay/notify/" + pay, null));
        // The 100 top-up covers what item 4's deposit buy-out needs beyond its own deposit.
        ok(Ui.server("POST", "stub/deposit/" + phone, "{\"amount\":100}"));
        ok(call("GET", "api3.0/order/depositBuy/" + ids.get(4), null, token));

        // Rows are by item. tabOf gives each item's own tab: in use, returning, returned (items 2
        // and 3), bought out.
        String[][] shown = {{"使用中", "已使用", "归还", "买断"}, {"归还中", "归还时间", "再次租用", "去支付"},
                {"已归还", "归还时间", "再次租用", "去支付"}, {"已归还", "归还时间", "再次租用", "已支付"}, {"已买断", "归还时间", "归还", "已买断"}};
        int[] tabOf = {1, 2, 3, 3, 4};
        String[] numbers = new String[5];
        for (int i = 0; i < 5; i++) numbers[i] = item(phone, ids.get(i)).get("goodsNumber").getAsString();
        HomeActivity home = myGoods().get();
        for (int t = 0; t < 5; t++) {
            View page = tab(home, t);
            int count = 0;
            for (int i = 0; i < 5; i++) {
                // The all tab shows every item, the others only their own; the adapter count then
                // shows no other item appears.
                if (t != 0 && t != tabOf[i]) continue;
                count++;
                View card = card(page, numbers[i]);
                assertEquals(Arrays.asList(shown[i]), Arrays.asList(text(card, R.id.tv_state), text(card, R.id.tv_stu),
                        text(card, R.id.btn_left), text(card, R.id.btn_right)));
                // The detail row is hidden only for the item in use and the bought-out item.
                assertEquals(TABS[t] + " " + i, i == 0 || i == 4 ? View.GONE : View.VISIBLE, card.findViewById(R.id.llDetail).getVisibility());
                // The left button works on items 0 to 3, the right only on 0 to 2, so 已支付 and 已买断
                // do nothing.
                assertEquals(i < 4, card.findViewById(R.id.btn_left).hasOnClickListeners());
                assertEquals(i < 3, card.findViewById(R.id.btn_right).hasOnClickListeners());
            }
            assertEquals(TABS[t], count, ((RecyclerView) page.findViewById(R.id.rv_box)).getAdapter().getItemCount());
            if (t == 3) Ui.picture(home.getWindow().getDecorView(), "my-goods-returned");
        }
    }

    /**
     * Pages of 20 on each tab: each end of the list loads the next until the last; coming back starts over (the list
     * scrolled before the first page is back) and pages on again.
     */
    @Test
    public void eachTabPagesToItsEndAndStartsOverOnReturn() throws Exception {
        String phone = "13900008301";
        String token = Ui.signIn(RuntimeEnvironment.getApplication(), phone, "韩九");
        // 164 items: 0–40 stay in use, 41–81 returning, 82–122 returned, 123–163 bought out, 41 on
        // each inner tab.
        List<String> ids = rented(token, phone, "g0401-k1", 164);
        for (int i = 41; i < 123; i++) ok(call("GET", "api3.0/order/goodsGiveback/" + ids.get(i) + "/YT" + (200000 + i), null, token));
        for (int i = 82; i < 123; i++) ok(Ui.server("POST", "stub/goods/" + ids.get(i) + "/inspect", "{\"damageMoney\":0}"));
        // 4100 is 41 × 100, one 100 top-up for each of the 41 deposit buy-outs.
        ok(Ui.server("POST", "stub/deposit/" + phone, "{\"amount\":4100}"));
        for (int i = 123; i < 164; i++) ok(call("GET", "api3.0/order/depositBuy/" + ids.get(i), null, token));
        ActivityController<HomeActivity> hc = myGoods();
        for (int t = 0; t < 5; t++) {
            View page = tab(hc.get(), t);
            RecyclerView list = page.findViewById(R.id.rv_box);
            int all = t == 0 ? 164 : 41;
            // n steps through the page ends. For 41 items the waits are 20, 40, then 41; for 164
            // they are 20 … 160, then 164. Each step after the first scrolls far down to load the
            // next page.
            for (int n = 20; n < all + 20; n += 20) {
                int shown = Math.min(n, all);
                if (n > 20) list.scrollBy(0, 1000000);
                Ui.until(TABS[t] + " " + shown, () -> list.getAdapter().getItemCount() == shown);
            }
            assertTrue(TABS[t], Ui.texts(page.findViewById(R.id.refreshLayout)).contains("没有更多数据了"));

            // The stop and restart cycle makes the tab load again from page one. The list is
            // scrolled to the top before the first page returns, and must settle at 20 before
            // paging on to 40.
            hc.pause().stop().restart().start().resume();
            list.scrollBy(0, -1000000);
            Ui.until(TABS[t] + " the first page again", () -> list.getAdapter().getItemCount() == 20);
            Ui.layout(page);
            list.scrollBy(0, 1000000);
            Ui.until(TABS[t] + " the second page again", () -> list.getAdapter().getItemCount() == 40);
        }
    }

    /** "买断" on the card of the item in use: the dialog with its price. */
    private static View buyDialog(View card) {
        // On an in-use card the right button is "买断"; it opens the dialog, which must show the
        // 900.00 price.
        click(card.findViewById(R.id.btn_right));
        View d = dialog();
        assertTrue(Ui.texts(d).containsAll(Arrays.asList("买断商品", "买断价格 ¥900.00，请选择支付方式。")));
        return d;
    }

    @Test
    public void anItemIsBoughtOutByPayingItsPrice() throws Exception {
        String phone = "13900008201";
        String id = rented(Ui.signIn(RuntimeEnvironment.getApplication(), phone, "蒋七"), phone, "g0401-k1", 1).get(0);
        String number = item(phone, id).get("goodsNumber").getAsString();
        ActivityController<HomeActivity> hc = myGoods();
        tap(buyDialog(card(tab(hc.get(), 1), number)), "在线支付");
        // "在线支付" hands the pay screen its mode (5), the item id and the price through
        // WXPayEntryActivity's statics.
        Intent next = shadowOf(hc.get()).getNextStartedActivity();
        assertEquals(Arrays.asList(5, id, 900.0), Arrays.asList(WXPayEntryActivity.payMold, WXPayEntryActivity.userGoodsId,
                WXPayEntryActivity.cashpledge));
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, next).setup().get();
        assertEquals("买断支付", text(pay.getWindow().getDecorView(), R.id.tv_title));
        click(pay.findViewById(R.id.btn_pay_s));
        // Paying creates an unpaid buyout payment for the item, which stays in use until the
        // notice.
        Ui.until("the buy-out payment asked for", () -> "buyout".equals(lastPayment(phone).get("what").getAsString()));
        JsonObject p = lastPayment(phone);
        assertEquals(Arrays.asList("900.0", "false", id), Arrays.asList(p.get("amount").getAsString(), p.get("paid").getAsString(),
                p.get("userGoodsId").getAsString()));
        assertEquals("using", item(phone, id).get("goodsStatus").getAsString());

        // The notice marks the item bought out, and the balance then reads 800.
        ok(Ui.server("POST", "stub/pay/notify/" + p.get("outTradeNo").getAsString(), null));
        assertEquals("userBuy", item(phone, id).get("goodsStatus").getAsString());
        assertEquals(800.0, balance(phone), 0.001);
        // The stop and restart cycle reloads the tabs; the bought-out card shows today's date from
        // Orders.now().
        hc.pause().stop().restart().resume();
        View bought = card(tab(hc.get(), 4), number);
        assertEquals(Arrays.asList("已买断", Orders.now().substring(0, 10)), Arrays.asList(text(bought, R.id.tv_state), text(bought, R.id.tv_day).substring(0, 10)));
    }

    /** The deposit (800) counts toward the price (900), the rest comes from the deposit balance; short of it, no buy-out. */
    @Test
    public void buyingOutWithTheDepositMovesTheItemToBoughtOut() throws Exception {
        String phone = "13900008211";
        String token = Ui.signIn(RuntimeEnvironment.getApplication(), phone, "沈八");
        List<String> ids = rented(token, phone, "g0401-k1", 2);
        // Each buy-out needs 100 beyond the item's 800 deposit: the first leaves 150 − 100 = 50.
        ok(Ui.server("POST", "stub/deposit/" + phone, "{\"amount\":150}"));
        String number = item(phone, ids.get(0)).get("goodsNumber").getAsString();
        HomeActivity home = myGoods().get();
        View using = tab(home, 1);
        tap(buyDialog(card(using, number)), "押金抵扣");
        RecyclerView list = using.findViewById(R.id.rv_box);
        // The bought card must leave the in-use list, leaving only the second item.
        Ui.until("the bought item to leave the list", () -> cardOrNull(using, number) == null && list.getAdapter().getItemCount() == 1);
        assertEquals("userBuy", item(phone, ids.get(0)).get("goodsStatus").getAsString());
        assertEquals(50.0, balance(phone), 0.001);
        assertEquals("已买断", text(card(tab(home, 4), number), R.id.tv_state));

        // The second buy-out needs another 100 but finds only 50: code 400, the item stays in use,
        // and the balance is untouched.
        assertEquals("400", call("GET", "api3.0/order/depositBuy/" + ids.get(1), null, token).get("Code").getAsString());
        assertEquals("using", item(phone, ids.get(1)).get("goodsStatus").getAsString());
        assertEquals(50.0, balance(phone), 0.001);
    }
}
