package com.zalrilia.android.trunk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrilia.android.trunk.base.BaseType;
import com.zalrilia.android.trunk.home.HomeActivity;
import com.zalrilia.android.trunk.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: waits for the app's network replies, reads what a screen shows, saves a picture of it. */
public final class Ui {
    /**
     * Only static helpers; no instances.
     */
    private Ui() {
    }

    /** A call to the stand-in server as tests and tries make it (its staff routes); returns the reply's JSON. */
    public static JsonObject server(String method, String path, String json) throws Exception {
        return server(method, path, json, null);
    }

    /** The same with a user's token, as the app sends it. */
    public static JsonObject server(String method, String path, String json, String token) throws Exception {
        // Paths are appended to a fixed base, so they take no leading slash.
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.shop.example/xy/" + path).openConnection();
        c.setRequestMethod(method);
        // With a null token no Authorization header is sent at all.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        // A body is written only for non-null json; GET and DELETE calls pass null.
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes("UTF-8"));
            }
        }
        // getInputStream throws on an HTTP error status, so an error reply fails the call instead
        // of returning JSON.
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), "UTF-8")) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /** Logs the app in as a user the server creates for the phone, keeping what Login keeps; returns the token. */
    public static String signIn(Context context, String phone, String nickname) throws Exception {
        // Phone and nickname go into the JSON unescaped, so they must hold no quotes or
        // backslashes.
        String token = server("POST", "stub/users", "{\"phone\":\"" + phone + "\",\"nickname\":\"" + nickname + "\"}")
                .getAsJsonObject("Data").get("token").getAsString();
        // Written before any activity is built, so the next one starts with this user signed in.
        SPUtils.put(context, BaseType.CURRENTTOKEN, token);
        SPUtils.put(context, BaseType.PHONE, phone);
        SPUtils.put(context, BaseType.NICKNAME, nickname);
        return token;
    }

    /**
     * The launcher with its "Me" tab open, its permission request dropped from the started activities (where an Intent
     * with no target, which throws on a phone, is recorded too).
     */
    public static ActivityController<HomeActivity> meTab() {
        HomeActivity.lastShowFragment = 0; // a new process: the tests share the app's statics
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(home.get()).clearNextStartedActivities();
        home.get().findViewById(R.id.lin_my).performClick();
        // The tab switch is posted; idling runs it so the tab's views exist on return.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Runs the main looper until the condition holds (the server's replies arrive on other threads). */
    public static void until(String what, Callable<Boolean> condition) throws Exception {
        // A 20 s deadline with 20 ms naps gives roughly a thousand polls.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Each poll first delivers what other threads posted to the main thread since the last
            // one.
            shadowOf(Looper.getMainLooper()).idle();
            // A null result counts as false instead of throwing.
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The texts of every shown TextView under the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view (INVISIBLE or GONE) is skipped with its whole subtree, so its children are
        // never collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Depth-first, a parent's text before its children's; Buttons and EditTexts count as
        // TextViews.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Lays the view out at a phone's size (lists then hold the rows a user would see); returns it. */
    public static View layout(View view) {
        // Without a layout pass, RecyclerViews and ListViews have no child rows to read.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The shown texts after laying the view out. */
    public static List<String> shown(View view) {
        return texts(layout(view));
    }

    /** Taps the shown text: clicks the nearest clickable view holding it. */
    public static void tap(View root, String text) {
        // The first match in depth-first order wins when a text appears twice.
        View v = find(layout(root), text);
        if (v == null) {
            throw new AssertionError("no shown text " + text + " in " + texts(root));
        }
        // Climbs from the text to the nearest clickable view, the text itself included.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** Clicks the view and lets the main looper run what the click posted (ButterKnife takes one click a frame). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of the shown tab's child page for a class index (the home and category tabs). */
    public static View page(FragmentManager fm, int index) {
        for (Fragment f : fm.getFragments()) {
            Bundle args = f.getArguments();
            // Hidden fragments are skipped with their children; a shown fragment without a
            // matching "index" argument is searched through its child fragments.
            View v = f.isHidden() ? null : args != null && args.getInt("index", -1) == index ? f.getView() : page(f.getChildFragmentManager(), index);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** A finger drag over the view: down (pull to refresh) or up (load more), from its middle. */
    public static void pull(View view, boolean down) {
        // All events share down time t; moves are 20 ms apart and the up comes at t+100.
        long t = SystemClock.uptimeMillis();
        // For a height of 1920: start at y 960, dy ±640, four steps of 160, ending at 1600 (down)
        // or 320 (up).
        float y = view.getHeight() / 2f, dy = (down ? 1 : -1) * view.getHeight() / 3f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 300, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, y + dy, 0));
    }

    /** Saves a picture of the view laid out at a phone's size as a PNG under target/. */
    public static File picture(View view, String name) throws Exception {
        // The target directory must already exist; FileOutputStream does not create it.
        int w = 1080, h = 1920;
        layout(view);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
