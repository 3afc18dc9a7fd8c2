package com.zalrilia.android.trunk.myorder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.Ui;
import com.zalrilia.android.trunk.home.HomeActivity;
import com.zalrilia.android.trunk.myorder.stuff.RentDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import stub.server.StandInServer;

import static com.zalrilia.android.trunk.myorder.Goods.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J19: the goods tab's cards by state and the rent detail; the rent by tiers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyGoodsTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    private static RentDetailActivity rentDetail(Intent intent) throws Exception {
        RentDetailActivity rd = Robolectric.buildActivity(RentDetailActivity.class, intent).setup().get();
        Ui.until("the rent detail", () -> text(rd.getWindow().getDecorView(), R.id.tv_days).endsWith("天"));
        return rd;
    }

    @Test
    public void theGoodsTabListsARentedItemAndItsRentDetail() throws Exception {
        String phone = "13900008001";
        String token = Ui.signIn(RuntimeEnvironment.getApplication(), phone, "吴一");
        String id = rented(token, phone, "g0101-k1", 1).get(0);
        rentDays(id, 10);
        String number = item(phone, id).get("goodsNumber").getAsString();

        HomeActivity home = myGoods().get();
        View card = card(tab(home, 0), number);
        assertEquals(Arrays.asList("使用中", "已使用", "10天", "180.00元", "归还", "买断"), Arrays.asList(text(card, R.id.tv_state),
                text(card, R.id.tv_stu), text(card, R.id.tv_day), text(card, R.id.tv_price), text(card, R.id.btn_left), text(card, R.id.btn_right)));
        Ui.picture(home.getWindow().getDecorView(), "my-goods");

        click(card.findViewById(R.id.iv_query));
        RentDetailActivity rd = rentDetail(shadowOf(home).getNextStartedActivity());
        View root = rd.getWindow().getDecorView();
        assertEquals("使用中", text(root, R.id.tv_staus));
        assertEquals("10天", text(root, R.id.tv_days));
        assertEquals("¥180.00", text(root, R.id.tv_rents));
        assertEquals(Arrays.asList("满租天数(天)", "7", "30", "90"), Ui.texts(root.findViewById(R.id.llkey)));
        assertEquals(Arrays.asList("平均日租金(元)", "18.00", "13.00", "10.00"), Ui.texts(root.findViewById(R.id.llvalue)));
        assertEquals("暖心提示：距离享受¥13.0/天日租金仅剩20天", text(root, R.id.tvHint));
        Ui.picture(root, "rent-detail");
    }

    /** A tier's price counts from its endDays on, for every day; below the first tier its price counts. */
    @Test
    public void rentIsTheDaysTimesThePriceOfTheLastTierReached() throws Exception {
        String phone = "13900008011";
        String id = rented(Ui.signIn(RuntimeEnvironment.getApplication(), phone, "郑二"), phone, "g0101-k1", 1).get(0);
        int[] days = {1, 6, 7, 8, 29, 30, 31, 89, 90, 120};
        String[] rent = {"18.00", "108.00", "126.00", "144.00", "522.00", "390.00", "403.00", "1157.00", "900.00", "1200.00"};
        String[] hint = {"¥13.0/天日租金仅剩29天", "¥13.0/天日租金仅剩24天", "¥13.0/天日租金仅剩23天", "¥13.0/天日租金仅剩22天",
                "¥13.0/天日租金仅剩1天", "¥10.0/天日租金仅剩60天", "¥10.0/天日租金仅剩59天", "¥10.0/天日租金仅剩1天", null, null};
        for (int i = 0; i < days.length; i++) {
            rentDays(id, days[i]);
            View root = rentDetail(new Intent().putExtra("id", id)).getWindow().getDecorView();
            assertEquals(days[i] + "天", text(root, R.id.tv_days));
            assertEquals(days[i] + " days", "¥" + rent[i], text(root, R.id.tv_rents));
            assertEquals(days[i] + " days", hint[i] == null ? "暖心提示：您已可以享受¥10.0/天日租金" : "暖心提示：距离享受" + hint[i],
                    text(root, R.id.tvHint));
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
        for (int i = 1; i <= 3; i++) ok(call("GET", "api3.0/order/goodsGiveback/" + ids.get(i) + "/YT10000" + i, null, token));
        for (int i = 2; i <= 3; i++) ok(Ui.server("POST", "stub/goods/" + ids.get(i) + "/inspect", "{\"damageMoney\":" + (i - 2) * 30 + "}"));
        String pay = ok(call("POST", "api3.0/order/rentPay", "{\"payType\":\"alipay\",\"userGoodsId\":\"" + ids.get(3) + "\"}", token))
                .getAsJsonObject("Data").get("outTradeNo").getAsString();
        ok(Ui.server("POST", "stub/pay/notify/" + pay, null));
        ok(Ui.server("POST", "stub/deposit/" + phone, "{\"amount\":100}"));
        ok(call("GET", "api3.0/order/depositBuy/" + ids.get(4), null, token));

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
                if (t != 0 && t != tabOf[i]) continue;
                count++;
                View card = card(page, numbers[i]);
                assertEquals(Arrays.asList(shown[i]), Arrays.asList(text(card, R.id.tv_state), text(card, R.id.tv_stu),
                        text(card, R.id.btn_left), text(card, R.id.btn_right)));
                assertEquals(TABS[t] + " " + i, i == 0 || i == 4 ? View.GONE : View.VISIBLE, card.findViewById(R.id.llDetail).getVisibility());
                assertEquals(i < 4, card.findViewById(R.id.btn_left).hasOnClickListeners());
                assertEquals(i < 3, card.findViewById(R.id.btn_right).hasOnClickListeners());
            }
            assertEquals(TABS[t], count, ((RecyclerView) page.findViewById(R.id.rv_box)).getAdapter().getItemCount());
            if (t == 3) Ui.picture(home.getWindow().getDecorView(), "my-goods-returned");
        }
    }
}
