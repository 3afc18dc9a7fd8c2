/*
 * Starts the app's launcher against StandInServer and checks that the home screen shows every
 * class name and the goods of the first class from the catalog file. The expected texts come from
 * the catalog JSON on the test classpath. The test then runs the main looper until the screen
 * shows all of them, since the replies arrive on other threads. It saves a picture before a final
 * check.
 */
package com.zalrilia.android.trunk;

import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrilia.android.trunk.home.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import stub.server.StandInServer;

import static org.junit.Assert.assertTrue;

/** The app's start: the launcher comes up with the home tab, showing the stand-in server's classes and goods. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * The server is started once for the whole class, before any activity makes a request.
     */
    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void launcherShowsHomeTabWithServerClassesAndGoods() throws Exception {
        JsonObject catalog = new JsonParser().parse(new InputStreamReader(
                StartTest.class.getResourceAsStream("/stub-server/catalog.json"), "UTF-8")).getAsJsonObject();
        final List<String> classes = new ArrayList<>();
        for (JsonElement c : catalog.getAsJsonArray("classes")) {
            classes.add(c.getAsJsonObject().get("name").getAsString());
        }
        // Only goods whose classId equals the first class's uuid are expected, so goods of other
        // classes are left out of the wait.
        String firstClass = catalog.getAsJsonArray("classes").get(0).getAsJsonObject().get("uuid").getAsString();
        final List<String> goods = new ArrayList<>();
        for (JsonElement g : catalog.getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("classId").getAsString().equals(firstClass)) {
                goods.add(g.getAsJsonObject().get("name").getAsString());
            }
        }

        // setup() takes the activity through create, start and resume, so its first requests are
        // already sent when the wait begins.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final View root = home.getWindow().getDecorView();
        // Ui.until idles the main looper between checks, so the replies posted from other threads
        // get delivered to the views.
        Ui.until("the class tabs and the first class's goods", () -> {
            List<String> shown = Ui.texts(root);
            return shown.containsAll(classes) && shown.containsAll(goods);
        });
        Ui.picture(root, "start");
        // The picture lays the view out at 1080x1920, so this checks that the goods are still
        // shown at a phone's size.
        assertTrue(Ui.texts(root).containsAll(goods));
    }
}
