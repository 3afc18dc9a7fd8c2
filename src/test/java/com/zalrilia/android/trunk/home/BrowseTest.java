/*
 * Tests browsing from the home activity: the home tab's classes, banners and goods, the topic
 * screen, the web page screen and the paging of a class's hot list, all against a local server.
 * Before each test, start() builds a new home activity after resetting the static tab index and
 * waits for the first tab's goods. page(i) reaches the fragment view of tab i, and next() takes
 * the last started intent and checks where it goes. Banner taps line the pager up on a page before
 * clicking it. The paging test adds a class and its goods to the server, then pages through them
 * with the scroll and pull helpers.
 */
package com.zalrilia.android.trunk.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.Ui;
import com.zalrilia.android.trunk.commoditydetails.ProductDetailsActivity;
import com.zalrilia.android.trunk.utils.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.Scanner;

import stub.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page, the topic page, the web page, and the paging of the hot list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowseTest {
    /**
     * Set anew by start() before each test, together with root.
     */
    private HomeActivity home;
    private View root;

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void start() throws Exception {
        HomeActivity.lastShowFragment = 0;
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        root = home.getWindow().getDecorView();
        // Waits until the first page exists and holds the server's goods.
        Ui.until("the home tab", () -> page(0) != null && Ui.shown(page(0)).contains("Apple iPhone XS"));
    }

    @Test
    public void homeShowsClassesBannersNewGoodsAndHotListAndOpensWhatTheyLinkTo() throws Exception {
        assertTrue(Ui.shown(root).containsAll(Arrays.asList("数码", "摄影", "家电影音", "母婴", "iPhone XS 全网通 4G 手机")));
        // Opening home also saves the area list in shared preferences under "area_data".
        assertTrue(((String) SPUtils.get(home, "area_data", "")).contains("东城区"));
        Ui.tap(root, "摄影");
        Ui.until("the goods of 摄影", () -> page(1) != null && Ui.shown(page(1)).containsAll(Arrays.asList(
                "索尼 A7M3 全画幅微单相机", "大疆 Mavic 2 Pro 无人机", "GoPro HERO7 Black 运动相机")));
        assertFalse(Ui.texts(page(1)).contains("Apple iPhone XS"));
        assertEquals(View.GONE, page(1).findViewById(R.id.llSecend).getVisibility());
        assertFalse(page(1).findViewById(R.id.rcv2).isShown());
        Ui.picture(root, "home-photo");
        Ui.tap(page(1), "大疆 Mavic 2 Pro 无人机");
        assertEquals("g0202", next(ProductDetailsActivity.class).getStringExtra("id"));
        // one page only: pulling up asks for no more
        View refresh = page(1).findViewById(R.id.refreshLayout);
        Ui.pull(refresh, false);
        assertFalse(Ui.texts(refresh).contains("正在加载..."));

        // Banner 0 opens a goods, banner 1 a topic and banner 2 a web page, as the three banner
        // taps in these tests show.
        tapBanner(0);
        assertEquals("g0101", next(ProductDetailsActivity.class).getStringExtra("id"));
        Ui.tap(page(0), "华为 P30 Pro 徕卡四摄 手机");
        assertEquals("g0102", next(ProductDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void topicTileAndBannerOpenTheTopicPageWithItsGoods() throws Exception {
        tapBanner(1);
        assertEquals("t01", next(SpecialActivity.class).getStringExtra("goodTopicId"));
        Ui.click(page(0).findViewById(R.id.ivJx2));
        Intent topic = next(SpecialActivity.class);
        assertEquals("t02", topic.getStringExtra("goodTopicId"));

        SpecialActivity special = Robolectric.buildActivity(SpecialActivity.class, topic).setup().get();
        View screen = special.getWindow().getDecorView();
        Ui.until("the topic's goods", () -> Ui.shown(screen).containsAll(Arrays.asList(
                "居家好物", "极米 H2 投影仪", "戴森 V10 无线吸尘器", "任天堂 Switch 游戏机", "日租金:¥6.50")));
        Ui.picture(screen, "topic");
        View refresh = special.findViewById(R.id.refreshLayout);
        Ui.pull(refresh, false);
        assertFalse(Ui.texts(refresh).contains("正在加载..."));
        Ui.tap(screen, "任天堂 Switch 游戏机");
        assertEquals("g0303", shadowOf(special).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void homeStartsOnItsHomeTabWhateverTabAnEarlierOneLeft() throws Exception {
        // Both statics are set as an earlier visit could leave them, and the new activity must
        // still start on its home tab.
        HomeActivity.isFirst = false;
        HomeActivity.lastShowFragment = 3;
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Ui.click(again.findViewById(R.id.lin_category));
        for (Fragment f : again.getSupportFragmentManager().getFragments()) {
            // After one switch to the category tab, the home fragment is the only hidden one,
            // which shows the switch was made from the home tab.
            assertEquals(f.getClass().getSimpleName(), f instanceof HomeFragmentV3, f.isHidden());
        }
    }

    @Test
    public void recreatedHomeHoldsOneHomeTab() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // recreate brings back the fragments the first instance saved, and exactly one home tab
        // must remain after it.
        controller.recreate();
        int tabs = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            tabs += f instanceof HomeFragmentV3 ? 1 : 0;
        }
        assertEquals(1, tabs);
    }

    @Test
    public void htmlBannerOpensTheWebPageWithBackForwardReloadAndClose() throws Exception {
        tapBanner(2);
        Intent web = next(WebDetailsActivity.class);
        // The rule url replaces the guide's last part, matching the relative link inside the guide
        // page.
        String url = web.getStringExtra("url"), rule = url.replace("rent-guide", "rule");
        // Fetched straight from the server. The \A delimiter makes the scanner return the whole
        // body as one token.
        String html = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(html.contains("<title>租赁指南</title>") && html.contains("href=\"rule\""));
        WebDetailsActivity activity = Robolectric.buildActivity(WebDetailsActivity.class, web).setup().get();
        WebView view = activity.findViewById(R.id.web_banner);
        ShadowWebView shadow = shadowOf(view);
        assertEquals(url, shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory(url); // the page loaded; the user follows its link
        shadow.pushEntryToHistory(rule);

        // line_l goes back, line_ri forward and line_r reloads, as the asserts after each click
        // show.
        Ui.click(activity.findViewById(R.id.line_l));
        assertEquals(url, view.getUrl());
        Ui.click(activity.findViewById(R.id.line_ri));
        assertEquals(rule, view.getUrl());
        Ui.click(activity.findViewById(R.id.line_r));
        assertEquals(1, shadow.getReloadInvocations());
        // the back key steps back while there is history, then closes
        back(activity);
        assertEquals(url, view.getUrl());
        assertFalse(activity.isFinishing());
        // No history is left behind the first entry, so this back press finishes the activity.
        back(activity);
        assertTrue(activity.isFinishing());
        WebDetailsActivity again = Robolectric.buildActivity(WebDetailsActivity.class, web).setup().get();
        // lin_c closes the screen at once.
        Ui.click(again.findViewById(R.id.lin_c));
        assertTrue(again.isFinishing());
    }

    @Test
    public void hotListLoadsPagesUntilTheLastAndRefreshStartsAgainAtPageZero() throws Exception {
        Ui.server("POST", "stub/classes", "{\"uuid\":\"cp\",\"name\":\"分页\"}");
        // 45 goods load in pages of 20, giving 20, 40 and then 45 rows.
        addGoods(1, 45);
        // Rebuilds home so it picks up the new class and its goods.
        start();
        Ui.tap(root, "分页");
        // goodClasses is static, and the new class comes last, so its tab index is the class count
        // minus one.
        int tab = HomeFragmentV3.goodClasses.size() - 1;
        Ui.until("page 0", () -> rows(tab) == 20);
        loadMore(tab, 40);
        loadMore(tab, 45);
        // the last page was reached: more goods on the server are not asked for until a refresh
        addGoods(46, 65);
        loadMore(tab, 45);
        // About half a second of idling and short sleeps lets any stray request land before the
        // row count is checked.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(45, rows(tab));

        // Lets the last load settle and lays out before scrolling to the top. Pulling down there
        // refreshes, and the list restarts with page 0, then pages through all 65 goods.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Ui.layout(root);
        scroll(tab, 0);
        Ui.pull(page(tab).findViewById(R.id.refreshLayout), true);
        Ui.until("page 0 again", () -> rows(tab) == 20 && Ui.texts(page(tab)).contains("分页商品 01"));
        loadMore(tab, 40);
        loadMore(tab, 60);
        loadMore(tab, 65);
    }

    private void addGoods(int from, int to) throws Exception {
        for (int i = from; i <= to; i++) {
            // %<02d reuses the previous argument, so the uuid and the name carry the same number,
            // as in p07 and "分页商品 07".
            Ui.server("POST", "stub/goods", String.format("{\"uuid\":\"p%02d\",\"classId\":\"cp\",\"name\":\"分页商品 %<02d\","
                    + "\"title\":\"t\",\"deposit\":100,\"tiers\":[{\"endDays\":1,\"price\":2}]}", i));
        }
    }

    /** Scrolls the hot list to its end and pulls up; waits for the rows. */
    private void loadMore(int tab, int rows) throws Exception {
        // A second of idle time lets the previous load finish before the next scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Ui.layout(root);
        // 1 << 20 scrolls far past any content, so the view clamps at its end.
        scroll(tab, 1 << 20);
        Ui.pull(page(tab).findViewById(R.id.refreshLayout), false);
        Ui.until(rows + " rows", () -> rows(tab) == rows);
    }

    /**
     * Scrolls the parent of the page's root layout, the view that holds the hot list's scrolling.
     */
    private void scroll(int tab, int y) {
        ((View) page(tab).findViewById(R.id.llRoot).getParent()).scrollTo(0, y);
    }

    private int rows(int tab) {
        // Counts the goods rows, and gives 0 while the page does not exist yet.
        return page(tab) == null ? 0 : ((ViewGroup) page(tab).findViewById(R.id.llDanPin)).getChildCount();
    }

    private View page(int index) {
        return Ui.page(home.getSupportFragmentManager(), index);
    }

    private Intent next(Class<?> activity) {
        // Takes the next started intent from the queue, so each call uses up one.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void back(WebDetailsActivity activity) {
        // A down then up pair, as a real key press sends.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Swipes the home banner to a page and taps it. */
    private void tapBanner(int index) {
        // The banner's first child is its ViewPager.
        ViewPager pager = (ViewPager) ((ViewGroup) page(0).findViewById(R.id.banner)).getChildAt(0);
        Ui.layout(root);
        pager.setCurrentItem(index, false);
        Ui.layout(root);
        // The pager keeps neighbouring pages as children too. The current one is the child whose
        // left edge equals the pager's scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                Ui.click(pager.getChildAt(i));
                return;
            }
        }
        // Fails when no child lines up with the scroll offset.
        throw new AssertionError("no banner page " + index);
    }
}
