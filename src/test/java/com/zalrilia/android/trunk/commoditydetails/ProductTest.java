/*
 * Tests the product detail screen and its rent calculator against a local server, working out
 * expected texts from the server's own JSON. A detail screen is opened either from the home hot
 * list or directly with an "id" extra, and open() waits until the screen's current SKU is set. The
 * spec test walks every colour and size pair through the choose dialog. It compares the shown
 * values, deposit and lowest rent with the SKU whose spec values match. The calculator test picks
 * date ranges on the timessquare calendar and checks that each day is charged at the tier with the
 * largest bound not above the day count.
 */
package com.zalrilia.android.trunk.commoditydetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.Ui;
import com.zalrilia.android.trunk.home.HomeActivity;
import com.zalrilia.android.trunk.home.beans.GoodSku;
import com.zalrilia.android.trunk.login.LoginActivity;
import com.zalrilia.android.trunk.order.ConfirmOrderActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import stub.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product details, the rent calculator; the SKU of a spec choice, the rent tiers, the login gate of "rent". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void detailsShowTheProductItsSkuParametersAndRules() throws Exception {
        // Opened from the home list, so the screen gets the intent a real tap sends.
        ProductDetailsActivity d = fromHome();
        View root = d.getWindow().getDecorView();
        // The lowest-rent line uses the first entry of the SKU's price list, which is its longest
        // tier (90 days at 10.00).
        assertTrue(Ui.shown(root).containsAll(Arrays.asList("产品详情", "iPhone XS 全网通 4G 手机", "7天起租",
                "颜色:深空灰;容量:64G;", "租金低至 ¥10.00      90天起租", "押金:¥6000.00", "租金低至¥10.00/天")));
        assertEquals(3, ((ViewGroup) d.findViewById(R.id.llProductInfo)).getChildCount());
        Ui.picture(root, "details");

        Ui.click(d.findViewById(R.id.llParam));
        assertTrue(Ui.shown(dialog()).containsAll(Arrays.asList("产品参数", "品牌：Apple", "型号：iPhone XS", "屏幕：5.8英寸")));
        Ui.tap(dialog(), "确定");
        Ui.click(d.findViewById(R.id.llUseRule));
        assertTrue(Ui.shown(dialog()).contains("使用规则"));
        // The rule dialog holds a WebView as the first child of its content frame, and only the
        // url it loaded is checked.
        WebView rule = (WebView) ((ViewGroup) dialog().findViewById(R.id.fl_ccd_content)).getChildAt(0);
        assertTrue(shadowOf(rule).getLastLoadedUrl().endsWith("/xy/html/rule"));

        Ui.click(d.findViewById(R.id.tvComputingTool));
        Intent tool = shadowOf(d).getNextStartedActivity();
        assertEquals(ComputingToolActivity.class.getName(), tool.getComponent().getClassName());
        // The calculator gets the selected SKU as a serializable extra.
        assertEquals("g0101-k1", ((GoodSku) tool.getSerializableExtra("data")).getUuid());
    }

    @Test
    public void eachSpecChoiceShowsTheSkuWithExactlyThoseValues() throws Exception {
        ProductDetailsActivity d = open("g0101");
        // Expected values are read from the server's detail JSON, so changes to the server data
        // need no change here.
        JsonObject detail = Ui.server("GET", "api/goods/findByGoodsId/g0101", null).getAsJsonObject("Data");
        // Spec 0 holds the colours and spec 1 the sizes, in the order the selected-values text
        // lists them.
        JsonArray colours = values(detail, 0), sizes = values(detail, 1);
        for (JsonElement colour : colours) {
            for (JsonElement size : sizes) {
                Ui.click(d.findViewById(R.id.llAftSelectSpec));
                Ui.tap(dialog(), name(colour));
                Ui.tap(dialog(), name(size));
                Ui.tap(dialog(), "确定");
                // The SKU whose spec value ids are exactly this colour and this size.
                JsonObject sku = sku(detail, colour, size);
                // %.2f gives two decimals, so a deposit of 6000 shows as "押金:¥6000.00".
                assertEquals(Arrays.asList("颜色:" + name(colour) + ";容量:" + name(size) + ";",
                        String.format("押金:¥%.2f", sku.get("depositPrice").getAsDouble()),
                        String.format("租金低至 ¥%.2f      90天起租", sku.getAsJsonArray("goodsPriceList").get(0).getAsJsonObject().get("price").getAsDouble())),
                        Arrays.asList(text(d, R.id.tvSelectedVaules), text(d, R.id.tvRant), text(d, R.id.tvSelectRent)));
            }
        }
        // a choice given up with "取消" changes nothing
        Ui.click(d.findViewById(R.id.llAftSelectSpec));
        Ui.tap(dialog(), name(colours.get(0)));
        Ui.tap(dialog(), "取消");
        // Still the loop's last pair, the final colour and size, because cancelling drops the
        // colour tapped in the dialog.
        assertEquals("颜色:金色;容量:256G;", text(d, R.id.tvSelectedVaules));
    }

    @Test
    public void goodsTheServerLacksShowAFailureAndTheParametersRowOpensNothing() throws Exception {
        ProductDetailsActivity d = Robolectric.buildActivity(ProductDetailsActivity.class,
                new Intent().putExtra("id", "g9999")).setup().get();
        // An id the server lacks makes the detail request fail, and the failure appears as a
        // toast.
        Ui.until("the failure", () -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        Ui.click(d.findViewById(R.id.llParam));
        // Either no dialog was made or the latest one is closed, so the parameters row did nothing
        // without loaded data.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rentAsksToLogInWithoutATokenAndConfirmsTheOrderWithOne() throws Exception {
        ProductDetailsActivity d = open("g0102");
        Ui.click(d.findViewById(R.id.tvCommit));
        Intent login = shadowOf(d).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(10, login.getIntExtra("type", 0));

        // After signing in, the same button goes on to order confirmation.
        Ui.signIn(d, "13800000031", "租客");
        Ui.click(d.findViewById(R.id.tvCommit));
        Intent confirm = shadowOf(d).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // The order screen receives both the whole detail data and the chosen SKU.
        assertEquals("g0102", ((ProductDetailData) confirm.getSerializableExtra("data")).getData().getUuid());
        assertEquals("g0102-k1", ((GoodSku) confirm.getSerializableExtra("sku")).getUuid());
    }

    @Test
    public void calculatorShowsTheTiersAndChargesEveryDayAtTheTierWithTheLargestBoundNotAboveTheDayCount() throws Exception {
        ComputingToolActivity tool = calculator(fromHome());
        // The table lists the tiers shortest first under a header cell, although the server's list
        // is longest first.
        assertEquals(Arrays.asList("满租天(天)", "7", "30", "90"), Ui.texts(tool.findViewById(R.id.llkey)));
        assertEquals(Arrays.asList("日租金(元)", "18.00", "13.00", "10.00"), Ui.texts(tool.findViewById(R.id.llvalue)));
        // Only a start day five days ahead is picked, so the end stays unselected and the length
        // is zero.
        pick(tool, 5);
        assertEquals(Arrays.asList(day(5), "请选择", "租期：0天"), Arrays.asList(text(tool, R.id.tv_start_time),
                text(tool, R.id.tv_end_time), text(tool, R.id.tvRentAllDate)));

        JsonArray tiers = Ui.server("GET", "api/goods/findByGoodsId/g0101", null).getAsJsonObject("Data")
                .getAsJsonArray("goodsSkuList").get(0).getAsJsonObject().getAsJsonArray("goodsPriceList");
        // Day counts on and just beside each tier bound, one below the shortest and one beyond the
        // longest.
        for (int days : new int[]{3, 7, 10, 29, 30, 89, 90, 120}) {
            // the tiers come longest first; below the shortest, its price
            double price = tiers.get(tiers.size() - 1).getAsJsonObject().get("price").getAsDouble();
            // The first tier with endDays not above the count wins. With tiers 90, 30 and 7, a
            // count of 29 skips 90 and 30 and takes 7 at 18.00, for 522.00 in all.
            for (JsonElement t : tiers) {
                if (t.getAsJsonObject().get("endDays").getAsInt() <= days) {
                    price = t.getAsJsonObject().get("price").getAsDouble();
                    break;
                }
            }
            // Today through today + days − 1 spans exactly days days, both ends counted.
            pick(tool, 0);
            pick(tool, days - 1);
            // Every day is charged at the chosen rate, so 90 days at 10.00 gives "租金: 900.00元".
            assertEquals(days + " days", Arrays.asList(day(0), day(days - 1), "租期：" + days + "天", String.format("租金: %.2f元", price * days)),
                    Arrays.asList(text(tool, R.id.tv_start_time), text(tool, R.id.tv_end_time), text(tool, R.id.tvRentAllDate),
                            text(tool, R.id.tvRentAllMoney)));
        }
        Ui.picture(tool.getWindow().getDecorView(), "calculator");
        // The title's right button clears both dates and the length.
        Ui.click(tool.findViewById(R.id.lin_title_right));
        assertEquals(Arrays.asList("请选择", "请选择", "租期：0天"), Arrays.asList(text(tool, R.id.tv_start_time),
                text(tool, R.id.tv_end_time), text(tool, R.id.tvRentAllDate)));
        Ui.click(tool.findViewById(R.id.tvCommit));
        // Commit only closes the calculator.
        assertTrue(tool.isFinishing());
    }

    /** The launcher, then the first goods of the hot list. */
    private static ProductDetailsActivity fromHome() throws Exception {
        // Reset because the tab index is static and may have been left by another test.
        HomeActivity.lastShowFragment = 0;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        Ui.until("the hot list", () -> Ui.shown(root).contains("Apple iPhone XS"));
        Ui.tap(root, "Apple iPhone XS");
        // Opens the detail screen with the intent the home activity tried to start.
        return open(shadowOf(home).getNextStartedActivity());
    }

    private static ProductDetailsActivity open(String id) throws Exception {
        return open(new Intent().putExtra("id", id));
    }

    private static ProductDetailsActivity open(Intent intent) throws Exception {
        ProductDetailsActivity d = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        // currSku turns non-null once the product is loaded, so callers can read SKU texts at
        // once.
        Ui.until("the product", () -> d.currSku != null);
        return d;
    }

    private static ComputingToolActivity calculator(ProductDetailsActivity d) {
        Ui.click(d.findViewById(R.id.tvComputingTool));
        return Robolectric.buildActivity(ComputingToolActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
    }

    private static View dialog() {
        // The newest dialog. Callers use it right after the click that opens one.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static JsonArray values(JsonObject detail, int spec) {
        // The value list of spec number spec in the detail's spec list.
        return detail.getAsJsonArray("goodsSpecList").get(spec).getAsJsonObject().getAsJsonArray("goodsSpecValuesList");
    }

    private static String name(JsonElement value) {
        return value.getAsJsonObject().get("specValue").getAsString();
    }

    /** The server's SKU whose spec values are exactly the chosen ones. */
    private static JsonObject sku(JsonObject detail, JsonElement... chosen) {
        // A SKU matches when its set of specValId equals this set of uuids. Order is ignored, and
        // a SKU with any extra value does not match.
        Set<String> want = new HashSet<>();
        for (JsonElement v : chosen) {
            want.add(v.getAsJsonObject().get("uuid").getAsString());
        }
        for (JsonElement s : detail.getAsJsonArray("goodsSkuList")) {
            Set<String> has = new HashSet<>();
            for (JsonElement v : s.getAsJsonObject().getAsJsonArray("goodsSkuSpecValuesList")) {
                has.add(v.getAsJsonObject().get("specValId").getAsString());
            }
            if (has.equals(want)) {
                return s.getAsJsonObject();
            }
        }
        // Fails the test instead of returning null when no SKU has these values.
        throw new AssertionError("no sku for " + want);
    }

    private static String day(int plus) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, plus);
        // %tF formats as yyyy-MM-dd, the form compared against the calculator's date texts.
        return String.format("%tF", c);
    }

    /** Taps the day today + plus on the calendar, scrolled to its month. */
    private static void pick(ComputingToolActivity tool, int plus) throws Exception {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, plus);
        CalendarPickerView calendar = tool.findViewById(R.id.calendar_view);
        // Scrolling brings the month into the list, and idling the main looper lets the list lay
        // out its cells before they are searched.
        calendar.scrollToDate(c.getTime());
        shadowOf(Looper.getMainLooper()).idle();
        // cell() searches the laid-out calendar tree depth first for the cell of that date.
        View cell = cell(Ui.layout(calendar), day(plus));
        if (cell == null) {
            throw new AssertionError("no cell " + day(plus));
        }
        cell.performClick();
    }

    private static View cell(View v, String day) throws Exception {
        if (v instanceof CalendarCellView) {
            Object d = v.getTag();
            // The cell's tag is read through getDate and isCurrentMonth by reflection.
            // setAccessible lets the calls go through when the tag's class is not public.
            Method date = d.getClass().getMethod("getDate"), current = d.getClass().getMethod("isCurrentMonth");
            date.setAccessible(true);
            current.setAccessible(true);
            // Only a cell of the shown month counts, because a month view also draws days of the
            // months around it.
            return (Boolean) current.invoke(d) && String.format("%tF", date.invoke(d)).equals(day) ? v : null;
        }
        // For a view that is not a group the loop does not run, and the method returns null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = cell(((ViewGroup) v).getChildAt(i), day);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
