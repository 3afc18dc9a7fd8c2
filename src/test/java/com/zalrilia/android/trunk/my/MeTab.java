package com.zalrilia.android.trunk.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.Ui;
import com.zalrilia.android.trunk.home.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The way into this package's screens: the launcher, logged in, on its "Me" tab once the counters are in. */
final class MeTab {
    /**
     * The seed is below 10^7, so the counter has plenty of room before the modulo in newPhone
     * wraps.
     */
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.currentTimeMillis() % 10000000));

    private MeTab() {
    }

    /** A phone number no earlier test used (the server lives for the whole run). */
    static String newPhone() {
        // The result is always 11 digits, for example 1234567 gives "13801234567". It repeats only
        // after 10^8 calls.
        return String.format("138%08d", NEXT.incrementAndGet() % 100000000);
    }

    /** Logs in as the user with that phone (made if new) and starts the launcher on its home tab. */
    static HomeActivity launch(String phone) throws Exception {
        Ui.signIn(RuntimeEnvironment.getApplication(), phone, "测试用户");
        // The app's process starts afresh: no tab remembered from an earlier test.
        HomeActivity.lastShowFragment = 0;
        HomeActivity.isFirst = false;
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The launcher, logged in, showing its "Me" tab once the server's counters are in. */
    static HomeActivity open(String phone) throws Exception {
        final HomeActivity home = launch(phone);
        home.findViewById(R.id.lin_my).performClick();
        Ui.until("the Me tab's counters", () -> {
            // The coupon tile only gets its listener once the counters have come back, so a
            // clickable tile marks a loaded tab.
            View couponTile = home.findViewById(R.id.lin_bg_r);
            return couponTile != null && couponTile.hasOnClickListeners();
        });
        return home;
    }

    /** Starts the activity the last tap asked for, checking it is the expected one. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // If the tap started nothing, this is null and the next line throws instead of asserting.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The shown texts of each row a list shows, in order (lay the screen out first, e.g. with Ui.picture). */
    static List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        // Only laid-out children are counted, so rows scrolled out of view are not included.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(Ui.texts(list.getChildAt(i)));
        }
        return rows;
    }
}
