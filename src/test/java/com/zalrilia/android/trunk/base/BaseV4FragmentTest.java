/*
 * Checks the fragment base's request helpers against a local server. A bare fragment is attached
 * to a plain activity, and each helper variant is called once with a url that has no route. The
 * one shared callback must collect one failure per call. A last GET is built with params made for
 * that missing url but is given a real category url, and it must succeed, which shows the url
 * argument is the one requested.
 */
package com.zalrilia.android.trunk.base;

import android.support.v4.app.FragmentActivity;

import com.zalrilia.android.trunk.Ui;
import com.zalrilia.android.trunk.data.Url;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import stub.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The fragment base's HTTP helpers, which the home, category, login and pay fragments send through. */
@RunWith(RobolectricTestRunner.class)
public class BaseV4FragmentTest {
    /**
     * A url with no route on the server, so every call made with it is expected to end in onFail.
     */
    private static final String NO_ROUTE = "https://api.shop.example/xy/stub/no-such-route";

    @BeforeClass
    public static void server() {
        // Started once for the class, before any test sends a request.
        StandInServer.start();
    }

    @Test
    public void everyHelperReportsAFailedCallAndTheParamsGetGoesToItsUrl() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseV4Fragment f = new BaseV4Fragment();
        // commitNow adds the fragment at once, so it is attached before the first helper is
        // called.
        host.getSupportFragmentManager().beginTransaction().add(f, "base").commitNow();
        final List<String> failed = new ArrayList<>();
        final List<String> answered = new ArrayList<>();
        // One callback serves every call, and the two lists only count outcomes, so the order in
        // which the replies arrive does not matter.
        CacheCallback callback = new CacheCallback() {
            @Override
            public void onFail(String msg) {
                failed.add(msg);
            }

            @Override
            public void onSuccess(String data) {
                answered.add(data);
            }
        };
        f.senPostAuthorization(NO_ROUTE, "{}", callback);
        f.senPostAuthorization(NO_ROUTE, callback);
        f.senPost(NO_ROUTE, callback);
        f.senPost(NO_ROUTE, new RequestParams(), callback);
        f.senGetAuthorization(NO_ROUTE, callback);
        f.senGetAuthorization(NO_ROUTE, new RequestParams(), callback);
        f.senPutAuthorization(NO_ROUTE, "/1", callback);
        f.senGet(NO_ROUTE, callback);
        f.senDeleteAuthorization(NO_ROUTE, new RequestParams(), callback);
        f.senDeleteAuthorization(NO_ROUTE, callback);
        // Lines above make ten calls, so ten failures mean each helper variant reported its
        // failure exactly once.
        Ui.until("ten failures", () -> failed.size() == 10);

        // The url given wins over the one the params were made with.
        f.senGet(Url.Category.CATEGORY_HOME, new RequestParams(NO_ROUTE), callback);
        Ui.until("the class list", () -> answered.size() == 1);
        assertTrue(answered.get(0).contains("\"Code\""));
        // Still ten, so the succeeding call added no failure of its own.
        assertEquals(10, failed.size());
    }
}
