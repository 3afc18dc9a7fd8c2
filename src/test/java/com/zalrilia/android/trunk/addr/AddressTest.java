/*
 * Drives the address screens through Robolectric and checks each result against StandInServer's
 * own records over HTTP. Before each test a new user signs in, so every test starts with no
 * addresses. Each screen the app would start is taken from the recorded Intent and built by hand
 * with open(), while the list is paused and stopped. When a form finishes, back() restarts the
 * list so it reloads. A Geocoder shadow and the shadow location manager supply the location used
 * by the locate path. The last test calls the server directly, as a second user, to check that one
 * user's address is hidden from another.
 */
package com.zalrilia.android.trunk.addr;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.Ui;
import com.zalrilia.android.trunk.data.AddressData;
import com.zalrilia.android.trunk.home.HomeActivity;
import com.zalrilia.android.trunk.order.view.AddrTestActivity;
import com.zalrilia.android.trunk.utils.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stub.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The delivery addresses (list, add, edit, delete, the default, picking one for an order, "定位"). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressTest {
    /**
     * Shared by all tests in the class and incremented before use, so the first user's phone is
     * 13900050001, the second's 13900050002, and so on.
     */
    private static int phones;
    private Application app;
    private String token;
    private HomeActivity home;

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The token is kept for the direct server calls in mine() and call(); Ui.signIn also
        // stores it where the app reads it.
        token = Ui.signIn(app, String.format(Locale.ROOT, "1390005%04d", ++phones), "收件测试");
    }

    @Test
    @Config(shadows = Place.class)
    public void addEditDefaultDeleteAndPickForAnOrder() throws Exception {
        start();
        // The order confirmation opens the list for a result.
        ActivityController<AddrTestActivity> list = listForOrder();
        // The empty-list view is visible only once the server has answered with no addresses, so
        // this also waits for the first load.
        Ui.until("the empty list", () -> list.get().findViewById(R.id.tv_addr_null).getVisibility() == View.VISIBLE);

        add(list, "张三", "13800001111", "文三路100号1幢", false, false);
        assertEquals(1, rows(list.get()).size());
        // The switch was left off in add(), yet the first address comes back checked.
        assertTrue("the first address is the default", box(list.get(), 0).isChecked());
        Ui.picture(list.get().getWindow().getDecorView(), "addr-list-one");

        add(list, "李四", "13900002222", "西溪路55号", false, true);
        assertEquals(2, rows(list.get()).size());
        List<String> shown = Ui.texts(list.get().getWindow().getDecorView());
        // The first phone is expected masked as 138****1111. The located address shows province,
        // city and district before the detail, giving 浙江省杭州市西湖区西溪路55号.
        assertTrue(shown.toString(), shown.contains("138****1111") && shown.contains("浙江省杭州市西湖区西溪路55号"));
        assertFalse(box(list.get(), 1).isChecked());
        Ui.picture(list.get().getWindow().getDecorView(), "addr-list-two");

        // Edit the second: a new receiver.
        UpdateAddressActivity edit = edit(list, 1);
        ((EditText) edit.findViewById(R.id.edt_consignee_name)).setText("李四四");
        // The save goes to the server asynchronously, and the form finishes only after it answers.
        edit.findViewById(R.id.btn_add_save).performClick();
        Ui.until("the edit saved", edit::isFinishing);
        assertEquals("更新地址成功", ShadowToast.getTextOfLatestToast());
        back(list);
        Ui.until("the edited receiver", () -> Ui.texts(list.get().getWindow().getDecorView()).contains("李四四"));

        // The second becomes the default through its box.
        rows(list.get()).get(1).findViewById(R.id.lin_cb).performClick();
        // Clicking the second row's box must check it and uncheck the first, with no reload of the
        // list.
        Ui.until("the second's box on, the first's off", () -> box(list.get(), 1).isChecked() && !box(list.get(), 0).isChecked());
        // The server's record matches the screen: the second address now carries defaultAddress
        // "1".
        assertEquals("1", mine().get(1).getAsJsonObject().get("defaultAddress").getAsString());

        // Delete the first after the confirm dialog.
        UpdateAddressActivity del = edit(list, 0);
        // The title's right-hand text reads 删除 only after the address has loaded, so the click
        // waits for it.
        Ui.until("the delete action", () -> "删除".equals(((TextView) del.findViewById(R.id.tv_title_right)).getText().toString()));
        del.findViewById(R.id.tv_title_right).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Ui.texts(confirm.getWindow().getDecorView()).contains("您确定删除该地址？"));
        // tv_commom_left is the dialog's confirming button, and the deletion follows from it.
        confirm.findViewById(R.id.tv_commom_left).performClick();
        Ui.until("the address deleted", del::isFinishing);
        assertEquals("删除地址成功", ShadowToast.getTextOfLatestToast());
        back(list);
        Ui.until("one address left", () -> rows(list.get()).size() == 1);

        // Pick it for the order: result 1002 with the address.
        rows(list.get()).get(0).findViewById(R.id.lin_item_result).performClick();
        // Tapping a row in a list opened for an order finishes the list with the address as its
        // result.
        assertTrue(list.get().isFinishing());
        ShadowActivity picked = shadowOf(list.get());
        assertEquals(1002, picked.getResultCode());
        AddressData.Datas data = (AddressData.Datas) picked.getResultIntent().getSerializableExtra("data");
        assertEquals("李四四", data.getReceiver());
        // The area id came with the located region when the second address was added, and the
        // receiver edit did not change it.
        assertEquals("330106", data.getAreaId());

        // The "Me" tab's "常用地址": the same list, where a tap picks nothing. The entry is tapped as soon as the tab
        // shows, as the tab's own profile call logs out on an HTTP failure.
        home.findViewById(R.id.lin_my).performClick();
        // Runs the fragment transaction now, so the Me tab's views exist before the next
        // findViewById.
        home.getSupportFragmentManager().executePendingTransactions();
        home.findViewById(R.id.lin_common_address).performClick();
        Intent fromMe = shadowOf(home).getNextStartedActivity();
        assertEquals(AddrTestActivity.class.getName(), fromMe.getComponent().getClassName());
        // Opening the list from the Me tab sets the static isTouch back to false, unlike
        // listForOrder().
        assertFalse(AddrTestActivity.isTouch);
        ActivityController<AddrTestActivity> mine = Robolectric.buildActivity(AddrTestActivity.class, fromMe).setup();
        Ui.until("the list from the Me tab", () -> rows(mine.get()).size() == 1);
        assertTrue(Ui.texts(mine.get().getWindow().getDecorView()).contains("李四四"));
        rows(mine.get()).get(0).findViewById(R.id.lin_item_result).performClick();
        // With isTouch false, the row tap leaves the list open instead of returning a result.
        assertFalse(mine.get().isFinishing());
    }

    @Test
    public void receiverAndDetailLengthsAreCheckedOnAddAndEdit() throws Exception {
        start();
        ActivityController<AddrTestActivity> list = listForOrder();
        // The add button records an Intent for NewAddressActivity, and open() builds that
        // activity.
        list.get().findViewById(R.id.btn_add_addr).performClick();
        NewAddressActivity form = open(list, NewAddressActivity.class);
        Button save = form.findViewById(R.id.btn_add_save);
        fill(form, "王", "13700003333", "文三路100号");
        // The save button stays disabled until a region is chosen, even with every field filled.
        assertFalse("no region yet", save.isEnabled());
        pickRegion(form);
        assertTrue(save.isEnabled());
        Ui.picture(form.getWindow().getDecorView(), "addr-new-short-receiver");

        save.performClick();
        assertEquals("收件人长度2-15", ShadowToast.getTextOfLatestToast());
        // Sixteen characters, one over the receiver limit of 15; the 王 before was one under the
        // minimum of 2.
        fill(form, "王一二三四五六七八九十一二三四五", null, null);
        save.performClick();
        assertEquals("收件人长度2-15", ShadowToast.getTextOfLatestToast());
        // 文三路 is three characters, under the detail minimum of 5; the 61 repeated characters next
        // are one over 60.
        fill(form, "王五", null, "文三路");
        save.performClick();
        assertEquals("详细地址5-60", ShadowToast.getTextOfLatestToast());
        fill(form, null, null, repeat("路", 61));
        save.performClick();
        assertEquals("详细地址5-60", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // Every rejected save was stopped in the app, since the server still holds no address.
        assertEquals("nothing was sent", 0, mine().size());

        // Exactly 60 characters is inside the limit, so this save goes through.
        fill(form, null, null, repeat("路", 60));
        save.performClick();
        Ui.until("the address added", form::isFinishing);
        back(list);
        Ui.until("the new row", () -> rows(list.get()).size() == 1);

        UpdateAddressActivity edit = edit(list, 0);
        fill(edit, "王", null, null);
        edit.findViewById(R.id.btn_add_save).performClick();
        assertEquals("收件人长度2-15", ShadowToast.getTextOfLatestToast());
        fill(edit, "王五", null, "文三");
        edit.findViewById(R.id.btn_add_save).performClick();
        assertEquals("详细地址5-60", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // The server still holds 王五 because both edited saves were rejected before sending.
        assertEquals("王五", mine().get(0).getAsJsonObject().get("receiver").getAsString());
    }

    @Test
    public void exactlyOneDefaultAndTheOnlyAddressIsLocked() throws Exception {
        start();
        ActivityController<AddrTestActivity> list = listForOrder();
        add(list, "赵一", "13600004444", "滨江路1号楼", false, false);
        // defaults() reads the flags in server order, so "1" means the single address is the
        // default.
        assertEquals("the first address is the default though the switch was off", "1", defaults());

        // The only address: its default is locked on and it has no delete.
        UpdateAddressActivity only = edit(list, 0);
        Switch sw = only.findViewById(R.id.sw_isf);
        assertTrue(sw.isChecked());
        // The only address has its switch checked and not clickable, so its default cannot be
        // turned off.
        assertFalse(sw.isClickable());
        assertFalse(Ui.texts(only.getWindow().getDecorView()).contains("删除"));
        // No save is made here; finishing the form is enough before going back.
        only.finish();
        back(list);

        add(list, "赵二", "13600005555", "滨江路2号楼", true, false);
        // Making the second address the default clears the first: "01".
        assertEquals("the new default clears the old", "01", defaults());
        Ui.until("the boxes follow", () -> !box(list.get(), 0).isChecked() && box(list.get(), 1).isChecked());

        rows(list.get()).get(0).findViewById(R.id.lin_cb).performClick();
        Ui.until("the box moved", () -> box(list.get(), 0).isChecked() && !box(list.get(), 1).isChecked());
        // The row box moves the default back to the first: "10".
        assertEquals("10", defaults());

        // Deleting the default makes the other one the default.
        UpdateAddressActivity first = edit(list, 0);
        Ui.until("the delete action", () -> Ui.texts(first.getWindow().getDecorView()).contains("删除"));
        // With two addresses, the switch can be clicked again and the delete action is shown.
        assertTrue(((Switch) first.findViewById(R.id.sw_isf)).isClickable());
        first.findViewById(R.id.tv_title_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commom_left).performClick();
        Ui.until("deleted", first::isFinishing);
        // Deleting the default leaves the other address as the default: "1".
        assertEquals("1", defaults());
        back(list);
        Ui.until("the one left is checked", () -> rows(list.get()).size() == 1 && box(list.get(), 0).isChecked());
    }

    @Test
    public void editingTheDefaultOfTwoKeepsItTheDefault() throws Exception {
        start();
        ActivityController<AddrTestActivity> list = listForOrder();
        add(list, "钱一", "13600006666", "滨江路3号楼", false, false);
        add(list, "钱二", "13600007777", "滨江路4号楼", false, false);
        UpdateAddressActivity first = edit(list, 0);
        Ui.until("the delete action", () -> Ui.texts(first.getWindow().getDecorView()).contains("删除"));
        assertTrue(((Switch) first.findViewById(R.id.sw_isf)).isChecked());
        // isd is the flag the save sends, so a save from this form would keep the first address as
        // the default.
        assertTrue("the flag the save sends", first.isd);
    }

    @Test
    public void anAddressGoneAndNoAreaTreeCached() throws Exception {
        // Collects uncaught exceptions from any thread, because a crash on a background thread
        // would not fail the test by itself.
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            // start() is not called here, so nothing in this test caches the area tree. The new
            // user has no address, so the id "gone" matches none of theirs.
            UpdateAddressActivity.uuid = "gone";
            UpdateAddressActivity edit = Robolectric.buildActivity(UpdateAddressActivity.class).setup().get();
            // The right-hand title shows 删除 once the form has finished its load for that id.
            Ui.until("the list loaded", () -> "删除".equals(text(edit, R.id.tv_title_right)));
            fill(edit, "孙一", "13600008888", "滨江路5号楼");
            edit.findViewById(R.id.btn_add_save).performClick();
            Ui.until("the form saved", edit::isFinishing);
            // The save still reaches the server, as a new address for this user.
            assertEquals("孙一", mine().get(0).getAsJsonObject().get("receiver").getAsString());
        } finally {
            // The previous handler is put back even if the test fails, because the default handler
            // is global to the JVM.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void aSecondLocateTapBeforeAFixReplacesTheFirst() throws Exception {
        start();
        ActivityController<AddrTestActivity> list = listForOrder();
        list.get().findViewById(R.id.btn_add_addr).performClick();
        NewAddressActivity form = open(list, NewAddressActivity.class);
        locateAt("浙江省", "杭州市", "西湖区");
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With no last known fix, the tap has to wait for an update and registers a listener for
        // one.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        form.findViewById(R.id.btn_location).performClick();
        form.findViewById(R.id.btn_location).performClick();
        // Two taps before any fix leave a single listener registered, so the second request
        // replaced the first.
        assertEquals(1, shadowOf(lm).getRequestLocationUpdateListeners().size());
    }

    @Test
    public void anotherUsersAddressIsRefused() throws Exception {
        JsonObject added = call("POST", "api/address/updateAddress", token,
                "{\"receiver\":\"甲\u4e00\",\"phone\":\"13500006666\",\"village\":\"某路10号\",\"defaultAddress\":\"0\"}");
        String uuid = added.getAsJsonObject("Data").get("uuid").getAsString();
        // A second user made directly on the server, with a token of their own.
        String other = Ui.server("POST", "stub/users", "{\"phone\":\"13500007777\",\"nickname\":\"乙\"}")
                .getAsJsonObject("Data").get("token").getAsString();

        assertEquals(0, call("GET", "api/address/address", other, null).getAsJsonArray("Data").size());
        JsonObject edit = call("POST", "api/address/updateAddress", other,
                "{\"uuid\":\"" + uuid + "\",\"receiver\":\"乙改\",\"defaultAddress\":\"1\"}");
        // Editing another user's address by its uuid is answered in the body with Code "404", not
        // with data.
        assertEquals("404", edit.get("Code").getAsString());
        assertEquals("404", call("DELETE", "api/address/address/" + uuid, other, null).get("Code").getAsString());
        assertEquals(0, call("GET", "api/address/address", other, null).getAsJsonArray("Data").size());

        // The owner's address is unchanged: there is still one, with its original receiver.
        JsonArray mine = mine();
        assertEquals(1, mine.size());
        assertEquals("甲一", mine.get(0).getAsJsonObject().get("receiver").getAsString());
    }

    // ---- the app's steps ----

    /** The app's start; the home tab caches the area tree the region picker is built from. */
    private void start() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The wait ends once "area_data" exists in the app's preferences, which the region picker
        // needs before it has any entries.
        Ui.until("the cached area tree", () -> SPUtils.contains(app, "area_data"));
    }

    /** As ConfirmOrderActivity opens the list: isTouch, type "1", request 1002. */
    private ActivityController<AddrTestActivity> listForOrder() {
        // A static flag on the list activity, read when it is created; the Me tab path resets it.
        AddrTestActivity.isTouch = true;
        Intent it = new Intent(home, AddrTestActivity.class);
        it.putExtra("type", String.valueOf(1));
        home.startActivityForResult(it, 1002);
        // Robolectric records the started activity instead of launching it, so the list is built
        // from the recorded Intent and request code.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1002, started.requestCode);
        return Robolectric.buildActivity(AddrTestActivity.class, started.intent).setup();
    }

    /** Adds an address from the list: region by the picker (first entries: 北京市 市辖区 东城区) or by "定位". */
    private void add(ActivityController<AddrTestActivity> list, String receiver, String phone, String detail,
                     boolean makeDefault, boolean locate) throws Exception {
        // The server's count before saving, so both the server and the list can be checked for
        // exactly one more row.
        int before = mine().size();
        list.get().findViewById(R.id.btn_add_addr).performClick();
        NewAddressActivity form = open(list, NewAddressActivity.class);
        fill(form, receiver, phone, detail);
        if (locate) {
            locateAt("浙江省", "杭州市", "西湖区");
            form.findViewById(R.id.btn_location).performClick();
            // The region text is filled only after the location and geocoder answer, so the test
            // waits for it.
            Ui.until("the located region", () -> "浙江省杭州市西湖区".equals(text(form, R.id.tv_select_city)));
        } else {
            pickRegion(form);
        }
        if (makeDefault) {
            // One click turns the switch on, because the form starts with it off.
            form.findViewById(R.id.sw_isf).performClick();
        }
        Button save = form.findViewById(R.id.btn_add_save);
        assertTrue(save.isEnabled());
        save.performClick();
        Ui.until("the address added", form::isFinishing);
        assertEquals("添加地址成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, mine().size());
        back(list);
        Ui.until("the new row", () -> rows(list.get()).size() == before + 1);
    }

    private UpdateAddressActivity edit(ActivityController<AddrTestActivity> list, int row) throws Exception {
        rows(list.get()).get(row).findViewById(R.id.lin_compile).performClick();
        UpdateAddressActivity edit = open(list, UpdateAddressActivity.class);
        // The form loads the address from the server after setup, so an empty receiver field means
        // it has not arrived yet.
        Ui.until("the loaded address", () -> !text(edit, R.id.edt_consignee_name).isEmpty());
        return edit;
    }

    private <T extends Activity> T open(ActivityController<AddrTestActivity> list, Class<T> type) {
        Intent next = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // A null result would mean the Intent matches no activity in the manifest, which would
        // throw on a device.
        assertNotNull("declared in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0));
        // The list is paused and stopped as it would be when covered, so back() can restart it.
        list.pause().stop();
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Back on the list: it reloads in onStart. */
    private static void back(ActivityController<AddrTestActivity> list) {
        list.restart().resume();
    }

    private static void fill(Activity form, String receiver, String phone, String detail) {
        if (receiver != null) ((EditText) form.findViewById(R.id.edt_consignee_name)).setText(receiver);
        if (phone != null) ((EditText) form.findViewById(R.id.edt_phone_number)).setText(phone);
        if (detail != null) ((EditText) form.findViewById(R.id.edt_in_detail_addr)).setText(detail);
    }

    /** Opens the three-level picker and confirms its first entries once the area tree is parsed. */
    private static void pickRegion(Activity form) throws Exception {
        // Each try opens the picker and reads its first list. An empty list means the area tree is
        // not parsed yet, so the dialog is dismissed and the next try opens a new one.
        Ui.until("the picker's provinces", () -> {
            form.findViewById(R.id.tv_select_city).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            List<ListView> lists = new ArrayList<>();
            find(d.getWindow().getDecorView(), ListView.class, lists);
            if (lists.get(0).getCount() > 0) return true;
            d.dismiss();
            return false;
        });
        Dialog d = ShadowDialog.getLatestDialog();
        List<TextView> texts = new ArrayList<>();
        find(d.getWindow().getDecorView(), TextView.class, texts);
        for (TextView t : texts) {
            // Clicks each TextView reading 确定 in the dialog, which confirms the first entries
            // shown.
            if ("确定".equals(t.getText().toString())) t.performClick();
        }
        assertEquals("北京市市辖区东城区", text(form, R.id.tv_select_city));
    }

    /** The device's location: Robolectric's location manager and geocoder stand in for it. */
    private void locateAt(String province, String city, String district) {
        // The permission is granted on the application, so the form's permission check passes
        // without a dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.13);
        here.setTime(System.currentTimeMillis());
        // A fix from the GPS provider with the current time, given as the last known location for
        // the app to read.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        android.location.Address a = new android.location.Address(Locale.CHINA);
        a.setAdminArea(province);
        a.setLocality(city);
        a.setSubLocality(district);
        // The shadow below returns this list for any coordinates.
        Place.here = Collections.singletonList(a);
    }

    /** The geocoding service: Robolectric's own geocoder answers only the instance a test holds, so this one answers any. */
    @Implements(Geocoder.class)
    public static class Place {
        /**
         * Static so that locateAt() can set it and the shadow can read it without holding the
         * Geocoder.
         */
        static List<android.location.Address> here = Collections.emptyList();

        @Implementation
        protected List<android.location.Address> getFromLocation(double latitude, double longitude, int max) {
            return here;
        }
    }

    // ---- what the screens show ----

    private static List<View> rows(AddrTestActivity list) {
        RecyclerView rv = list.findViewById(R.id.rv_addr);
        // Laying the RecyclerView out at 1080x1920 makes it bind its rows, so getChildCount()
        // counts the rows a phone would show.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    private static CheckBox box(AddrTestActivity list, int row) {
        // Each row's CheckBox shows whether that address is the default.
        return rows(list).get(row).findViewById(R.id.check_box_sddr);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Collects every view of the type in depth-first order, with the root first, and includes
     * hidden views too.
     */
    private static <V extends View> void find(View v, Class<V> type, List<V> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    private static String repeat(String s, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(s);
        return b.toString();
    }

    // ---- the server, as the signed-in user sees it ----

    private JsonArray mine() throws Exception {
        // The user's addresses as the server holds them, independent of what the screen shows.
        return call("GET", "api/address/address", token, null).getAsJsonArray("Data");
    }

    /** The defaultAddress flags of the user's addresses, in order, e.g. "01". */
    private String defaults() throws Exception {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : mine()) b.append(e.getAsJsonObject().get("defaultAddress").getAsString());
        return b.toString();
    }

    private static JsonObject call(String method, String path, String token, String json) throws Exception {
        // Sends the bearer token on every request, and writes the body only when one is given.
        HttpURLConnection c = (HttpURLConnection) new URL("https://shop.example/xy/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + token);
        if (json != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes("UTF-8"));
            }
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), "UTF-8")) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }
}
