/*
 * A Robolectric test, rendered with native graphics, of the coupon screen reached from the Me tab
 * of a new account opened through MeTab. The Me tab tile shows the count of usable coupons. The
 * test then walks the three ViewPager pages, waits for each list to hold its expected number, and
 * checks the names in order and each row's status button text. Last, the first unused coupon's
 * button must start ProductListActivity.
 */
package com.zalrilia.android.trunk.my;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.Ui;
import com.zalrilia.android.trunk.home.HomeActivity;
import com.zalrilia.android.trunk.my.coupon.CouponActivity;
import com.zalrilia.android.trunk.order.view.ProductListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The coupon tile opens the three tabs, each with the coupons of its own status (coupons.json), newest first. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CouponTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void couponTabsShowTheirOwnStatusNewestFirstAndUseOpensTheProductList() throws Exception {
        HomeActivity home = MeTab.open(MeTab.newPhone());
        // The tile's count of three matches the size of the first tab below.
        assertEquals("3张", ((TextView) home.findViewById(R.id.tv_spread)).getText().toString());
        home.findViewById(R.id.lin_bg_r).performClick();
        CouponActivity coupons = MeTab.follow(home, CouponActivity.class);

        // Seeded updated 1, 3, 6 days ago / used 4, 9 days ago / ran out 2, 10 days ago.
        List<List<String>> expected = Arrays.asList(
                Arrays.asList("新人租赁立减20元", "数码类租金9折券", "租金满100减10元"),
                Arrays.asList("老用户回馈15元", "周末租赁立减5元"),
                Arrays.asList("母婴用品8折券", "春季出游立减30元"));
        String[] button = {"立即使用", "已使用", "已过期"};
        ViewPager pager = coupons.findViewById(R.id.vp_coupon);
        for (int tab = 0; tab < 3; tab++) {
            pager.setCurrentItem(tab);
            // FragmentPagerAdapter tags each page's fragment "android:switcher:<pager
            // id>:<position>", which is how a page is found without going through the adapter.
            Fragment page = coupons.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + tab);
            final RecyclerView list = page.getView().findViewById(R.id.ls_coupon);
            final int count = expected.get(tab).size();
            // Each page loads its own list, so the wait is on its item count, e.g. 2 for the used
            // tab.
            Ui.until("tab " + tab, () -> list.getAdapter().getItemCount() == count);
            Ui.picture(coupons.getWindow().getDecorView(), "coupons-" + tab);
            List<String> names = new ArrayList<>();
            for (List<String> row : MeTab.rows(list)) {
                names.add(row.get(0));
                // Every row must carry its tab's button text: 立即使用 on tab 0, 已使用 on 1, 已过期 on 2.
                assertTrue(row + " is " + button[tab], row.contains(button[tab]));
            }
            assertEquals(expected.get(tab), names);
        }

        pager.setCurrentItem(0);
        // Tab 0 holds the unused coupons; its first row's btn_no is the use button tapped below.
        Fragment unused = coupons.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":0");
        ((RecyclerView) unused.getView().findViewById(R.id.ls_coupon)).getChildAt(0).findViewById(R.id.btn_no).performClick();
        assertEquals(ProductListActivity.class.getName(),
                shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());
    }
}
