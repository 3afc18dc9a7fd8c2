package com.zalrilia.android.trunk.commoditydetails;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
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

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import stub.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7 product details, J8 the rent calculator; the SKU of a spec choice, the rent tiers, the login gate of "rent". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void detailsShowTheProductItsSkuParametersAndRules() throws Exception {
        ProductDetailsActivity d = fromHome();
        View root = d.getWindow().getDecorView();
        assertTrue(Ui.shown(root).containsAll(Arrays.asList("产品详情", "iPhone XS 全网通 4G 手机", "7天起租",
                "颜色:深空灰;容量:64G;", "租金低至 ¥18.00      7天起租", "押金:¥6000.00", "租金低至¥18.00/天")));
        assertEquals(3, ((ViewPager) ((ViewGroup) d.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        assertEquals(3, ((ViewGroup) d.findViewById(R.id.llProductInfo)).getChildCount());
        Ui.picture(root, "details");

        Ui.click(d.findViewById(R.id.llParam));
        assertTrue(Ui.shown(dialog()).containsAll(Arrays.asList("产品参数", "品牌：Apple", "型号：iPhone XS", "屏幕：5.8英寸")));
        Ui.tap(dialog(), "确定");
        Ui.click(d.findViewById(R.id.llUseRule));
        assertTrue(Ui.shown(dialog()).contains("使用规则"));
        String rule = shadowOf((WebView) find(dialog(), WebView.class)).getLastLoadedUrl();
        assertTrue(rule.endsWith("/xy/html/rule"));
        assertTrue(new java.util.Scanner(new java.net.URL(rule).openStream(), "UTF-8").useDelimiter("\\A").next().contains("使用规则"));

        Ui.click(d.findViewById(R.id.tvComputingTool));
        Intent tool = shadowOf(d).getNextStartedActivity();
        assertEquals(ComputingToolActivity.class.getName(), tool.getComponent().getClassName());
        assertEquals("g0101-k1", ((GoodSku) tool.getSerializableExtra("data")).getUuid());
    }

    @Test
    public void eachSpecChoiceShowsTheSkuWithExactlyThoseValues() throws Exception {
        ProductDetailsActivity d = open("g0101");
        JsonObject detail = Ui.server("GET", "api/goods/findByGoodsId/g0101", null).getAsJsonObject("Data");
        JsonArray colours = values(detail, 0), sizes = values(detail, 1);
        for (JsonElement colour : colours) {
            for (JsonElement size : sizes) {
                Ui.click(d.findViewById(R.id.llAftSelectSpec));
                Ui.tap(dialog(), name(colour));
                Ui.tap(dialog(), name(size));
                Ui.tap(dialog(), "确定");
                JsonObject sku = sku(detail, colour, size);
                assertEquals(name(colour) + "/" + name(size), Arrays.asList("颜色:" + name(colour) + ";容量:" + name(size) + ";",
                        "押金:¥" + money(sku.get("depositPrice")), "租金低至 ¥" + money(tier(sku, 0).get("price")) + "      7天起租"),
                        Arrays.asList(text(d, R.id.tvSelectedVaules), text(d, R.id.tvRant), text(d, R.id.tvSelectRent)));
            }
        }
        // a choice given up with "取消" changes nothing
        Ui.click(d.findViewById(R.id.llAftSelectSpec));
        Ui.tap(dialog(), name(colours.get(0)));
        Ui.tap(dialog(), "取消");
        assertEquals("颜色:" + name(colours.get(colours.size() - 1)) + ";容量:" + name(sizes.get(sizes.size() - 1)) + ";",
                text(d, R.id.tvSelectedVaules));
    }

    @Test
    public void rentAsksToLogInWithoutATokenAndConfirmsTheOrderWithOne() throws Exception {
        ProductDetailsActivity d = open("g0102");
        Ui.click(d.findViewById(R.id.tvCommit));
        Intent login = shadowOf(d).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(10, login.getIntExtra("type", 0));

        Ui.signIn(d, "13800000031", "租客");
        Ui.click(d.findViewById(R.id.tvCommit));
        Intent confirm = shadowOf(d).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("g0102", ((ProductDetailData) confirm.getSerializableExtra("data")).getData().getUuid());
        assertEquals("g0102-k1", ((GoodSku) confirm.getSerializableExtra("sku")).getUuid());
    }

    @Test
    public void calculatorShowsTiersAndTheRentOfAChosenRange() throws Exception {
        ProductDetailsActivity d = fromHome();
        Ui.click(d.findViewById(R.id.tvComputingTool));
        ComputingToolActivity tool = Robolectric.buildActivity(ComputingToolActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        View root = tool.getWindow().getDecorView();
        assertEquals(Arrays.asList("满租天(天)", "7", "30", "90"), Ui.texts(tool.findViewById(R.id.llkey)));
        assertEquals(Arrays.asList("日租金(元)", "18.00", "13.00", "10.00"), Ui.texts(tool.findViewById(R.id.llvalue)));

        pick(tool, 0);
        assertEquals(Arrays.asList("请选择", "租期：0天"), Arrays.asList(text(tool, R.id.tv_end_time), text(tool, R.id.tvRentAllDate)));
        pick(tool, 9);
        Ui.picture(root, "calculator");
        assertEquals(Arrays.asList(day(0), day(9), "租期：10天", "租金: 180.00元"), Arrays.asList(text(tool, R.id.tv_start_time),
                text(tool, R.id.tv_end_time), text(tool, R.id.tvRentAllDate), text(tool, R.id.tvRentAllMoney)));
        Ui.click(tool.findViewById(R.id.lin_title_right));
        assertEquals(Arrays.asList("请选择", "请选择", "租期：0天"), Arrays.asList(text(tool, R.id.tv_start_time),
                text(tool, R.id.tv_end_time), text(tool, R.id.tvRentAllDate)));
        Ui.click(tool.findViewById(R.id.tvCommit));
        assertTrue(tool.isFinishing());
    }

    @Test
    public void rentUsesTheTierWithTheLargestBoundNotAboveTheDayCount() throws Exception {
        ProductDetailsActivity d = open("g0101");
        JsonObject sku = Ui.server("GET", "api/goods/findByGoodsId/g0101", null).getAsJsonObject("Data")
                .getAsJsonArray("goodsSkuList").get(0).getAsJsonObject();
        Ui.click(d.findViewById(R.id.tvComputingTool));
        ComputingToolActivity tool = Robolectric.buildActivity(ComputingToolActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        for (int days : new int[]{3, 7, 29, 30, 89, 90, 120}) {
            double price = tier(sku, 0).get("price").getAsDouble();
            for (JsonElement t : sku.getAsJsonArray("goodsPriceList")) {
                if (t.getAsJsonObject().get("endDays").getAsInt() <= days) {
                    price = t.getAsJsonObject().get("price").getAsDouble();
                }
            }
            pick(tool, 0);
            pick(tool, days - 1);
            assertEquals(days + " days", Arrays.asList("租期：" + days + "天", String.format("租金: %.2f元", price * days)),
                    Arrays.asList(text(tool, R.id.tvRentAllDate), text(tool, R.id.tvRentAllMoney)));
        }
    }

    /** The launcher, then the first goods of the hot list. */
    private static ProductDetailsActivity fromHome() throws Exception {
        HomeActivity.lastShowFragment = 0;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        Ui.until("the hot list", () -> Ui.shown(root).contains("Apple iPhone XS"));
        Ui.tap(root, "Apple iPhone XS");
        return open(shadowOf(home).getNextStartedActivity());
    }

    private static ProductDetailsActivity open(String id) throws Exception {
        return open(new Intent().putExtra("id", id));
    }

    private static ProductDetailsActivity open(Intent intent) throws Exception {
        ProductDetailsActivity d = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        Ui.until("the product", () -> d.productDetailData != null && !text(d, R.id.tvRant).isEmpty());
        return d;
    }

    private static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static JsonArray values(JsonObject detail, int spec) {
        for (JsonElement s : detail.getAsJsonArray("goodsSpecList")) {
            if (s.getAsJsonObject().get("sort").getAsInt() == spec) {
                return s.getAsJsonObject().getAsJsonArray("goodsSpecValuesList");
            }
        }
        throw new AssertionError("no spec " + spec);
    }

    private static String name(JsonElement value) {
        return value.getAsJsonObject().get("specValue").getAsString();
    }

    private static JsonObject sku(JsonObject detail, JsonElement... chosen) {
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
        throw new AssertionError("no sku for " + want);
    }

    private static JsonObject tier(JsonObject sku, int i) {
        return sku.getAsJsonArray("goodsPriceList").get(i).getAsJsonObject();
    }

    private static String money(JsonElement v) {
        return String.format("%.2f", v.getAsDouble());
    }

    private static String day(int plus) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, plus);
        return String.format("%tY-%<tm-%<td", c);
    }

    /** Taps the day today + plus on the calendar, scrolled to its month. */
    private static void pick(ComputingToolActivity tool, int plus) throws Exception {
        String want = day(plus);
        CalendarPickerView calendar = tool.findViewById(R.id.calendar_view);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, plus);
        calendar.scrollToDate(c.getTime());
        shadowOf(Looper.getMainLooper()).idle();
        Ui.layout(tool.getWindow().getDecorView());
        View cell = cell(calendar, want);
        if (cell == null) {
            throw new AssertionError("no cell " + want);
        }
        cell.performClick();
    }

    private static View cell(View v, String want) throws Exception {
        if (v instanceof CalendarCellView) {
            Object d = v.getTag();
            Method date = d.getClass().getMethod("getDate"), current = d.getClass().getMethod("isCurrentMonth");
            date.setAccessible(true);
            current.setAccessible(true);
            return (Boolean) current.invoke(d) && String.format("%tY-%<tm-%<td", (Date) date.invoke(d)).equals(want) ? v : null;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = cell(((ViewGroup) v).getChildAt(i), want);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
