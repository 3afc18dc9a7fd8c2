package com.zalrilia.android.trunk.order;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrilia.android.trunk.Ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the order and payment tests share: server calls as a signed-in user, addresses, the user's orders, taps on texts. */
final class OrderFlow {
    /**
     * Holds only static helpers; never instantiated.
     */
    private OrderFlow() {
    }

    /** A call to the stand-in server with the user's token (as the app sends it); returns the reply's JSON. */
    static JsonObject call(String method, String path, String json, String token) throws Exception {
        // A null token makes a staff call with no user, as state() does.
        return Ui.server(method, path, json, token);
    }

    /** Adds an address through the server in a district of the area tree; returns its uuid. */
    static String address(String token, String receiver, String phone, String village, String... r) throws Exception {
        // r takes at least six entries in the order of the area constants below. Values go into
        // the JSON unescaped, so none may hold a quote. Every address is sent as non-default
        // ("0").
        String json = String.format("{\"receiver\":\"%s\",\"phone\":\"%s\",\"village\":\"%s\",\"province\":\"%s\",\"provinceId\":\"%s\","
                + "\"city\":\"%s\",\"cityId\":\"%s\",\"area\":\"%s\",\"areaId\":\"%s\",\"defaultAddress\":\"0\"}",
                receiver, phone, village, r[0], r[1], r[2], r[3], r[4], r[5]);
        return call("POST", "api/address/updateAddress", json, token).getAsJsonObject("Data").get("uuid").getAsString();
    }

    /**
     * Each area is name then id, for province, city and district in turn.
     */
    static final String[] BEIJING = {"北京市", "110000", "市辖区", "110100", "朝阳区", "110105"};
    static final String[] HANGZHOU = {"浙江省", "330000", "杭州市", "330100", "西湖区", "330106"};
    static final String[] SHENZHEN = {"广东省", "440000", "深圳市", "440300", "南山区", "440305"};

    /** The staff view of a user: {orders, items, payments, balance}. */
    static JsonObject state(String phone) throws Exception {
        return call("GET", "stub/orders/" + phone, null, null).getAsJsonObject("Data");
    }

    static JsonObject lastOrder(String phone) throws Exception {
        // Orders come newest first, so index 0 is the latest. Payments run the other way.
        return state(phone).getAsJsonArray("orders").get(0).getAsJsonObject();
    }

    static int payments(String phone) throws Exception {
        return state(phone).getAsJsonArray("payments").size();
    }

    static JsonObject lastPayment(String phone) throws Exception {
        com.google.gson.JsonArray all = state(phone).getAsJsonArray("payments");
        // Payments are kept in the order asked for, so the last is the newest. With none the get
        // throws.
        return all.get(all.size() - 1).getAsJsonObject();
    }

    /** Taps what shows the text: the nearest view up from it that listens for clicks. */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        // Climbs from the matching text to the first ancestor with a click listener. It fails once
        // the parent is no longer a View, which means the top of the hierarchy was reached.
        while (!v.hasOnClickListeners()) {
            if (!(v.getParent() instanceof View)) throw new AssertionError("nothing clickable around " + text);
            v = (View) v.getParent();
        }
        click(v);
    }

    /** A tap on a view, then the main looper runs (ButterKnife takes a second tap only after its re-enable post). */
    static void click(View v) {
        assertTrue("tapped", v.performClick());
        // Runs what the click posted, so a follow-up tap is taken and any UI update has happened
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View v, String text) {
        // A hidden or gone view hides its whole subtree. The search is depth-first, and the first
        // exact match in child order wins.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static String text(View root, int id) {
        // The id must name a TextView under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
