package com.zalrilia.android.trunk.my;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.Ui;
import com.zalrilia.android.trunk.base.BaseType;
import com.zalrilia.android.trunk.home.HomeActivity;
import com.zalrilia.android.trunk.home.WebDetailsActivity;
import com.zalrilia.android.trunk.my.news.AccuntWebActivity;
import com.zalrilia.android.trunk.my.news.MyNewsActivity;
import com.zalrilia.android.trunk.my.news.MyNewsItemActivity;
import com.zalrilia.android.trunk.order.view.OrderDetailsActivity;
import com.zalrilia.android.trunk.utils.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The five message rows, each kind's own list, and where its messages lead. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /**
     * Posts one message as JSON for the phone. Its kind field decides which row it counts toward,
     * as the row assertions show.
     */
    private static void message(String phone, String json) throws Exception {
        Ui.server("POST", "stub/messages/" + phone, json);
    }

    /** A new user's message screen, open from the Me tab's news button, once its five rows are in. */
    private static ActivityController<MyNewsActivity> news(String phone) throws Exception {
        HomeActivity home = MeTab.open(phone);
        // The intent is built into a controller rather than through MeTab.follow, so callers keep
        // control of the screen's lifecycle.
        home.findViewById(R.id.img_btn_news1).performClick();
        ActivityController<MyNewsActivity> news =
                Robolectric.buildActivity(MyNewsActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // Waiting for five rows means callers get row children they can tap by index.
        rowsOf(news.get(), 5);
        return news;
    }

    /** The kind's list screen, started by a tap on its row. */
    private static ActivityController<MyNewsItemActivity> kind(MyNewsActivity news, int row) {
        ((RecyclerView) news.findViewById(R.id.rv_my_news)).getChildAt(row).findViewById(R.id.rl_item).performClick();
        // Nothing waits after setup, so the list may still be empty on return. Tests that need its
        // items wait on rv_msg themselves.
        return Robolectric.buildActivity(MyNewsItemActivity.class, shadowOf(news).getNextStartedActivity()).setup();
    }

    /** As when the server no longer knows the session: each call it answers from now on fails. */
    private static void expireSession() {
        // Replaces the stored token with one the server rejects. A test that needs the session
        // again must store the saved token back, as the failing-page test does for each row.
        SPUtils.put(RuntimeEnvironment.getApplication(), BaseType.CURRENTTOKEN, "expired");
    }

    private static RecyclerView rowsOf(MyNewsActivity news, final int count) throws Exception {
        final RecyclerView rows = news.findViewById(R.id.rv_my_news);
        Ui.until(count + " message rows", () -> rows.getAdapter().getItemCount() == count);
        // The picture comes after the wait so the RecyclerView lays out its children. Without it,
        // callers' getChildAt calls find no rows.
        Ui.picture(news.getWindow().getDecorView(), "messages");
        return rows;
    }

    /** The kind's list, loaded, from a tap on its row. */
    private static RecyclerView open(MyNewsActivity news, RecyclerView rows, int row, final int count) throws Exception {
        // The tap goes to rl_item inside the row, and that view is what starts the list screen.
        rows.getChildAt(row).findViewById(R.id.rl_item).performClick();
        MyNewsItemActivity item = MeTab.follow(news, MyNewsItemActivity.class);
        final RecyclerView list = item.findViewById(R.id.rv_msg);
        // count is the number of loaded items. For a kind with more than 20 messages this is one
        // page of 20, not the total.
        Ui.until(count + " messages", () -> list != null && list.getAdapter().getItemCount() == count);
        Ui.picture(item.getWindow().getDecorView(), "messages-" + row);
        return list;
    }

    @Test
    public void anOrderMessageOpensItsOrderDetails() throws Exception {
        String phone = MeTab.newPhone();
        // The phone is registered first, so messages can be posted to it before any sign-in.
        Ui.server("POST", "stub/users", "{\"phone\":\"" + phone + "\"}");
        // NO1002 is posted after NO1001, so it is newest and sits at index 0, showing its
        // cancelled status.
        message(phone, "{\"kind\":\"orderMsg\",\"title\":\"订单已提交\",\"msg\":\"您的订单等待发货\",\"orderNo\":\"NO1001\",\"orderStatus\":\"WAITDELIVERY\"}");
        message(phone, "{\"kind\":\"orderMsg\",\"title\":\"订单已取消\",\"msg\":\"您取消了订单\",\"orderNo\":\"NO1002\",\"orderStatus\":\"CANCEL\"}");
        HomeActivity home = MeTab.open(phone);
        // iv_new must show on the Me tab while unread messages exist.
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_new).getVisibility());

        home.findViewById(R.id.img_btn_news1).performClick();
        MyNewsActivity news = MeTab.follow(home, MyNewsActivity.class);
        // Row 0 is the order kind, and 2 is the number of order messages posted.
        RecyclerView list = open(news, rowsOf(news, 5), 0, 2);
        List<String> newest = Ui.texts(list.getChildAt(0));
        assertTrue(newest.toString(), newest.containsAll(Arrays.asList("订单已取消", "订单编号:  NO1002", "订单状态:  已取消")));

        // Tapping the cancelled order only raises a toast. The older, waiting order then opens its
        // details.
        list.getChildAt(0).findViewById(R.id.lin_item).performClick();
        assertEquals("该订单已删除", ShadowToast.getTextOfLatestToast());
        list.getChildAt(1).findViewById(R.id.lin_item).performClick();
        // The list screen is reached through the list's context, because open returns only the
        // RecyclerView.
        MeTab.follow((Activity) list.getContext(), OrderDetailsActivity.class);
        // The tapped order's number is read back from OrderDetailsActivity's static uuid after
        // that screen is set up.
        assertEquals("NO1001", OrderDetailsActivity.uuid);
    }

    @Test
    public void eachRowShowsItsOwnKindsLatestTitleAndUnreadCountUntilRead() throws Exception {
        String phone = MeTab.newPhone();
        Ui.server("POST", "stub/users", "{\"phone\":\"" + phone + "\"}");
        // Messages are posted oldest first and mixed across kinds: 2 orders, 3 activities, 1
        // account and 21 system notices. Each row's latest title is therefore the last posted of
        // its kind, and its count is how many of that kind were posted.
        message(phone, "{\"kind\":\"orderMsg\",\"title\":\"订单已提交\",\"orderNo\":\"NO2001\",\"orderStatus\":\"WAITDELIVERY\"}");
        message(phone, "{\"kind\":\"activityMsg\",\"title\":\"周末租赁节\",\"url\":\"https://api.shop.example/xy/img/banner_1.png\",\"activtyurl\":\"https://api.shop.example/xy/html/weekend\"}");
        message(phone, "{\"kind\":\"accountMsg\",\"title\":\"押金已解冻\"}");
        message(phone, "{\"kind\":\"activityMsg\",\"title\":\"数码专场\",\"url\":\"https://api.shop.example/xy/img/banner_2.png\",\"activtyurl\":\"https://api.shop.example/xy/html/digital\"}");
        message(phone, "{\"kind\":\"orderMsg\",\"title\":\"订单已发货\",\"orderNo\":\"NO2001\",\"orderStatus\":\"DELIVER\"}");
        message(phone, "{\"kind\":\"activityMsg\",\"title\":\"新人专享\",\"url\":\"https://api.shop.example/xy/img/banner_1.png\",\"activtyurl\":\"https://api.shop.example/xy/html/new\"}");
        // 21 notices is one more than a page of 20, which the paging check at the end relies on.
        for (int i = 1; i <= 21; i++) message(phone, "{\"kind\":\"sysMsg\",\"title\":\"系统通知" + i + "\"}");
        HomeActivity home = MeTab.open(phone);
        home.findViewById(R.id.img_btn_news1).performClick();
        ActivityController<MyNewsActivity> controller =
                Robolectric.buildActivity(MyNewsActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        MyNewsActivity news = controller.get();

        RecyclerView rows = rowsOf(news, 5);
        // Expected rows, in order: order, wallet, offers, items, system. The items row has no
        // messages, so it has its empty text and no count. Texts of the form two digits, dash, two
        // digits are filtered out because they are dates that vary between runs.
        assertEquals(Arrays.asList(
                Arrays.asList("订单消息", "订单已发货", "2"),
                Arrays.asList("我的钱包", "押金已解冻", "1"),
                Arrays.asList("优惠活动", "新人专享", "3"),
                Arrays.asList("我的物品", "没有物品消息"),
                Arrays.asList("系统消息", "系统通知21", "21")), MeTab.rows(rows).stream()
                .map(r -> r.stream().filter(t -> !t.matches("\\d\\d-\\d\\d")).collect(java.util.stream.Collectors.toList()))
                .collect(java.util.stream.Collectors.toList()));

        // The activity list, newest first; a tap opens the activity's page.
        RecyclerView offers = open(news, rows, 2, 3);
        // The list is newest first, so index 0 is the last activity posted and index 2 the first,
        // whose activtyurl is the weekend page.
        assertTrue(Ui.texts(offers.getChildAt(0)).contains("新人专享"));
        offers.getChildAt(2).findViewById(R.id.line_activity_msg).performClick();
        WebDetailsActivity page = MeTab.follow((Activity) offers.getContext(), WebDetailsActivity.class);
        assertEquals("https://api.shop.example/xy/html/weekend", page.getIntent().getStringExtra("url"));

        // Reading the offers clears only their count.
        controller.pause().stop().restart().resume(); // restart() starts it again
        // After the restart the rows reload. Only the offers were opened, so only their count of 3
        // is gone, while 2 and 21 remain.
        rows = rowsOf(news, 5);
        assertFalse(Ui.texts(rows.getChildAt(2)).contains("3"));
        assertTrue(Ui.texts(rows.getChildAt(0)).contains("2"));
        assertTrue(Ui.texts(rows.getChildAt(4)).contains("21"));

        // System messages come 20 a page; scrolling to the end brings the last one.
        final RecyclerView notices = open(news, rows, 4, 20);
        // The first page holds 20 of the 21 notices, newest first, so notice 21 is on top.
        assertTrue(Ui.texts(notices.getChildAt(0)).contains("系统通知21"));
        // Scrolling far past the end reaches the last row, which asks for the next page.
        notices.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // SysMsgFragment waits 2 s before it asks
        // The count grows from 20 to 21, and the latest toast is then checked for the screen's
        // text.
        Ui.until("the second page", () -> notices.getAdapter().getItemCount() == 21);
        assertEquals("数据全部加载完毕", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAccountMessageOpensItsPage() throws Exception {
        String phone = MeTab.newPhone();
        Ui.server("POST", "stub/users", "{\"phone\":\"" + phone + "\"}");
        // The account message carries its own activtyurl. Row 1 is the wallet row, and its web
        // view must load exactly that address.
        message(phone, "{\"kind\":\"accountMsg\",\"title\":\"押金已解冻\",\"activtyurl\":\"https://api.shop.example/xy/html/deposit\"}");
        MyNewsActivity news = news(phone).get();
        RecyclerView list = open(news, (RecyclerView) news.findViewById(R.id.rv_my_news), 1, 1);
        list.getChildAt(0).findViewById(R.id.line_item).performClick();
        AccuntWebActivity page = MeTab.follow((Activity) list.getContext(), AccuntWebActivity.class);
        assertEquals("https://api.shop.example/xy/html/deposit", shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void aReloadThatFailsOnReturnLeavesNoStaleRows() throws Exception {
        String phone = MeTab.newPhone();
        Ui.server("POST", "stub/users", "{\"phone\":\"" + phone + "\"}");
        message(phone, "{\"kind\":\"orderMsg\",\"title\":\"订单已提交\",\"orderNo\":\"NO4001\",\"orderStatus\":\"WAITDELIVERY\"}");
        ActivityController<MyNewsActivity> news = news(phone);
        ActivityController<MyNewsItemActivity> orders = kind(news.get(), 0);
        final RecyclerView list = orders.get().findViewById(R.id.rv_msg);
        // The one order message confirms the list loaded before the session is broken.
        Ui.until("the order message", () -> list.getAdapter().getItemCount() == 1);
        // Laying out turns the loaded item into a child view, so the later check of zero children
        // tests that the row was removed.
        Ui.layout(orders.get().getWindow().getDecorView());

        // From here every request these screens make is answered with a failure.
        expireSession();
        // The list screen is restarted first, then the row screen under it, as when navigating
        // back.
        for (ActivityController<?> screen : Arrays.asList(orders, news)) {
            screen.pause().stop().restart().resume();
            RecyclerView rows = (RecyclerView) Ui.layout(screen.get().getWindow().getDecorView())
                    .findViewById(screen == news ? R.id.rv_my_news : R.id.rv_msg);
            // A failed reload must empty the list: no child row may survive from the earlier
            // successful load.
            assertEquals("rows left from before", 0, rows.getChildCount());
        }
    }

    @Test
    public void aPageThatFailsEndsItsLoadingAndSaysSo() throws Exception {
        String phone = MeTab.newPhone();
        Ui.server("POST", "stub/users", "{\"phone\":\"" + phone + "\"}");
        // 21 messages of each kind give every list a full first page of 20 and one more behind it.
        // Each message carries an order number and status so order rows can render too.
        for (String kind : new String[]{"orderMsg", "accountMsg", "activityMsg", "productMsg", "sysMsg"}) {
            for (int i = 1; i <= 21; i++) {
                message(phone, "{\"kind\":\"" + kind + "\",\"title\":\"消息" + i + "\",\"orderNo\":\"NO5001\",\"orderStatus\":\"CANCEL\"}");
            }
        }
        MyNewsActivity news = news(phone).get();
        // The working token is kept so each row starts with a valid session after the previous row
        // expired it.
        String token = (String) SPUtils.get(news, BaseType.CURRENTTOKEN, "");
        for (int row = 0; row < 5; row++) {
            SPUtils.put(news, BaseType.CURRENTTOKEN, token);
            RecyclerView list = open(news, (RecyclerView) news.findViewById(R.id.rv_my_news), row, 20);
            // The list's parent holds the load-more footer, whose texts are checked after the
            // failure.
            final View more = (View) list.getParent();
            expireSession();
            // Clearing toasts ensures the matched toast comes from this row's failed page and not
            // from an earlier row.
            ShadowToast.reset();
            list.scrollBy(0, 100000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // SysMsgFragment waits 2 s before it asks
            // Both must hold at once: the network-error toast was shown, and the footer no longer
            // shows its loading text.
            Ui.until("row " + row + "'s failed page said and its footer closed", () ->
                    "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()) && !Ui.texts(more).contains("正在加载..."));
        }
    }

    @Test
    public void leavingAListBeforeItsReplyIsSafe() throws Exception {
        String phone = MeTab.newPhone();
        Ui.server("POST", "stub/users", "{\"phone\":\"" + phone + "\"}");
        // Every kind gets one message, so each of the five list screens has a request in flight
        // when it is destroyed.
        message(phone, "{\"kind\":\"orderMsg\",\"title\":\"订单已提交\",\"orderNo\":\"NO6001\",\"orderStatus\":\"WAITDELIVERY\"}");
        for (String kind : new String[]{"accountMsg", "activityMsg", "productMsg", "sysMsg"}) {
            message(phone, "{\"kind\":\"" + kind + "\",\"title\":\"一条消息\"}");
        }
        MyNewsActivity news = news(phone).get();
        final List<Throwable> crashes = new ArrayList<>(); // rx hands a callback's crash to the thread's handler
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Crashes are collected instead of ending the run. The previous handler is restored in
        // finally so later tests see the usual behaviour.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            for (int row = 0; row < 5; row++) {
                kind(news, row).pause().stop().destroy(); // back before the list arrives
            }
            // A real sleep lets the replies arrive off the main thread. Idling the main looper
            // then runs their callbacks against screens already destroyed.
            Thread.sleep(2000);
            shadowOf(Looper.getMainLooper()).idle(); // the late replies
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // Comparing with an empty list proves no callback threw, and on failure it prints the
        // crashes.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void aListScreenRestoredInANewProcessShowsItsKind() throws Exception {
        String phone = MeTab.newPhone();
        Ui.server("POST", "stub/users", "{\"phone\":\"" + phone + "\"}");
        // Row 4 is the system kind. No messages are posted because only the title is checked.
        ActivityController<MyNewsItemActivity> notices = kind(news(phone).get(), 4);
        MyNewsItemActivity.data = null; // a new process: the app's statics start empty
        // recreate rebuilds the screen with data now null, so the title checked next cannot come
        // from that static.
        notices.recreate();
        assertEquals("系统消息", ((TextView) notices.get().findViewById(R.id.tv_title)).getText().toString());
    }
}
