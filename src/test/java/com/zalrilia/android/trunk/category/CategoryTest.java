/*
 * Drives the category tab and the search screen through Robolectric against a local server. The
 * first test opens the category tab from the home activity and checks that the class tabs and each
 * class's goods come from the server. It also checks that tapping a goods or the search bar starts
 * the right screen. The other tests type keywords into the search screen and check the result
 * list, the recommendation row shown when nothing matches, and the tag icons of each row. They
 * also check the keyword history kept in shared preferences under "seach_keys" across activity
 * instances.
 */
package com.zalrilia.android.trunk.category;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.Ui;
import com.zalrilia.android.trunk.commoditydetails.ProductDetailsActivity;
import com.zalrilia.android.trunk.home.HomeActivity;
import com.zalrilia.android.trunk.utils.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import stub.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category tab, search, and the search history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryTest {
    /**
     * The goods the server lists under the second class, "摄影". The "相机" keyword also returns them,
     * so both the class page and the search results are checked against this one list.
     */
    private static final List<String> CAMERAS = Arrays.asList("索尼 A7M3 全画幅微单相机", "大疆 Mavic 2 Pro 无人机", "GoPro HERO7 Black 运动相机");

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void categoryTabShowsEveryClassWithItsGoodsAndLeadsToSearch() throws Exception {
        // lastShowFragment is static and outlives each activity, so it is reset before one is
        // built.
        HomeActivity.lastShowFragment = 0;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        FragmentManager fm = home.getSupportFragmentManager();
        // Waits for the home tab's goods so its class list is loaded before the server gets
        // another class.
        Ui.until("the home tab", () -> Ui.shown(root).contains("Apple iPhone XS"));
        // a class the home tab has not seen yet: the category tab names its pages from its own list
        Ui.server("POST", "stub/classes", "{\"uuid\":\"cn\",\"name\":\"新类\"}");

        Ui.click(home.findViewById(R.id.lin_category));
        // The five names include the class added just above, which proves the tab reads its own
        // fresh list rather than the home tab's.
        Ui.until("the classes and the first class's goods", () -> Ui.shown(root).containsAll(Arrays.asList(
                "数码", "摄影", "家电影音", "母婴", "新类", "Apple iPhone XS", "华为 P30 Pro", "Apple iPad Pro 11英寸")));
        Ui.tap(root, "摄影");
        // Ui.page may give null until that page is built after the tap, so null is tested first.
        Ui.until("the goods of 摄影", () -> Ui.page(fm, 1) != null && Ui.shown(Ui.page(fm, 1)).containsAll(CAMERAS));
        // The second class's page must not carry a goods of the first class.
        assertFalse(Ui.texts(Ui.page(fm, 1)).contains("Apple iPhone XS"));
        Ui.picture(root, "category");
        // one page only: pulling up asks for no more
        View refresh = Ui.page(fm, 1).findViewById(R.id.refreshCategory);
        Ui.pull(refresh, false);
        assertFalse(Ui.texts(refresh).contains("正在加载..."));

        Ui.tap(Ui.page(fm, 1), "GoPro HERO7 Black 运动相机");
        // The tapped goods' id reaches the detail screen as the "id" extra.
        assertEquals("g0203", shadowOf(home).getNextStartedActivity().getStringExtra("id"));
        Ui.click(home.findViewById(R.id.llCategorySearch));
        assertEquals(CategorySeachActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchByTagAndKeywordShowsMatchesOrTheGuessLikeRow() throws Exception {
        HomeActivity.lastShowFragment = 0;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Ui.click(home.findViewById(R.id.lin_category));
        Ui.click(home.findViewById(R.id.llCategorySearch));
        // Built from the intent the home activity started, the way a real tap would open it.
        CategorySeachActivity search = Robolectric.buildActivity(CategorySeachActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View root = search.getWindow().getDecorView();
        // The hot keywords come from the server, and "相机", tapped next, is one of them.
        Ui.until("the hot keywords", () -> Ui.shown(root).containsAll(Arrays.asList("大家都在搜", "iPhone", "相机", "无人机", "Switch")));

        Ui.tap(root, "相机");
        Ui.until("the cameras", () -> Ui.shown(search.findViewById(R.id.rcvProductlist)).containsAll(CAMERAS));
        // Exactly three rows, so the keyword returns only these goods.
        assertEquals(3, ((ViewGroup) search.findViewById(R.id.rcvProductlist)).getChildCount());
        Ui.picture(root, "search");
        Ui.tap(root, "大疆 Mavic 2 Pro 无人机");
        assertEquals("g0202", shadowOf(search).getNextStartedActivity().getStringExtra("id"));

        // A keyword no goods match hides the result block and shows a recommendation row in its
        // place.
        search(search, "潜水艇");
        Ui.until("the guess-like row", () -> Ui.shown(root).containsAll(Arrays.asList("没有找到相关商品，为您推荐", "Apple iPhone XS")));
        assertEquals(View.GONE, search.findViewById(R.id.llHasResult).getVisibility());
        Ui.picture(root, "search-none");
        Ui.tap(root, "Apple iPhone XS");
        assertEquals("g0101", shadowOf(search).getNextStartedActivity().getStringExtra("id"));

        search(search, "投影仪");
        // Both conditions are needed because the previous search left the result block hidden.
        Ui.until("the projector", () -> search.findViewById(R.id.llHasResult).getVisibility() == View.VISIBLE
                && Ui.shown(search.findViewById(R.id.rcvProductlist)).contains("极米 H2 投影仪"));
        // Rows of the earlier keyword must be replaced, not added to.
        assertFalse(Ui.texts(search.findViewById(R.id.rcvProductlist)).contains("GoPro HERO7 Black 运动相机"));
    }

    @Test
    public void eachResultRowShowsOnlyItsOwnTags() throws Exception {
        CategorySeachActivity search = Robolectric.buildActivity(CategorySeachActivity.class, new Intent()).setup().get();
        ViewGroup list = search.findViewById(R.id.rcvProductlist);
        // Searched first so the list already holds rows when the second search's rows are bound.
        search(search, "相机");
        Ui.until("the cameras", () -> Ui.shown(list).containsAll(CAMERAS));
        // 华为 P30 Pro is new and on sale, 索尼 A7M3 only new
        search(search, "拍照");
        Ui.until("the matches", () -> Ui.shown(list).contains("华为 P30 Pro"));
        // The first row has two tag views and the second has one. A tag view left over from the
        // earlier rows would raise a count.
        assertEquals(2, ((ViewGroup) list.getChildAt(0).findViewById(R.id.llImgTags)).getChildCount());
        assertEquals(1, ((ViewGroup) list.getChildAt(1).findViewById(R.id.llImgTags)).getChildCount());
    }

    @Test
    public void historyKeepsEachNonEmptyKeywordOnceUntilCleared() throws Exception {
        CategorySeachActivity search = Robolectric.buildActivity(CategorySeachActivity.class, new Intent()).setup().get();
        // An empty keyword still shows the recommendation row but must not be stored.
        search(search, "");
        Ui.until("the guess-like row", () -> search.findViewById(R.id.llNoResultSec).getVisibility() == View.VISIBLE);
        assertNull(SPUtils.get(search, "seach_keys", null));

        search(search, "无人机");
        search(search, "无人机");
        search(search, "投影仪");
        // The repeated keyword is stored once, in first-search order, as a JSON array string.
        assertEquals("[\"无人机\",\"投影仪\"]", SPUtils.get(search, "seach_keys", null));
        assertEquals(Arrays.asList("无人机", "投影仪"), Ui.texts(search.findViewById(R.id.hissearch_page_flowlayout)));

        // A new instance reads the same preference, so the history outlives the activity.
        CategorySeachActivity again = Robolectric.buildActivity(CategorySeachActivity.class, new Intent()).setup().get();
        assertEquals(Arrays.asList("无人机", "投影仪"), Ui.texts(again.findViewById(R.id.hissearch_page_flowlayout)));
        // Clearing removes the key entirely, not just its items.
        Ui.click(again.findViewById(R.id.tvCleanHis));
        assertNull(SPUtils.get(again, "seach_keys", null));
        assertTrue(Ui.texts(again.findViewById(R.id.hissearch_page_flowlayout)).isEmpty());
    }

    /** Types the keyword and presses the keyboard's search key. */
    private static void search(CategorySeachActivity search, String keyword) {
        EditText box = search.findViewById(R.id.searchEditText);
        box.setText(keyword);
        // Calling onEditorAction directly runs the field's editor-action handling as the
        // keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
