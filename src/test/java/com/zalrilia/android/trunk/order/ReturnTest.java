/*
 * Takes a rented item back from the "my goods" tabs of HomeActivity, through GoBackActivity, the
 * barcode scan in CommonScanActivity and the return detail in BackDetailActivity. It then pays the
 * rent after inspection in WXPayEntryActivity and checks both the screens and the server's record.
 * Each test signs in its own phone number, rents through helpers statically imported from Goods
 * (rented, item, myGoods, tab, card, dialog) and reads server state through OrderFlow. Failures
 * are forced through RxJavaHooks, which are reset after each forced step so later calls in the run
 * are not affected. The activities are built one by one, so started intents and activity results
 * are passed between them by hand.
 */
package com.zalrilia.android.trunk.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.Ui;
import com.zalrilia.android.trunk.giveback.FillOutActivity;
import com.zalrilia.android.trunk.home.HomeActivity;
import com.zalrilia.android.trunk.myorder.MyGoodsData;
import com.zalrilia.android.trunk.myorder.SettlementActivity;
import com.zalrilia.android.trunk.myorder.stuff.BackDetailActivity;
import com.zalrilia.android.trunk.myorder.stuff.GoBackActivity;
import com.zalrilia.android.trunk.qrcode.CommonScanActivity;
import com.zalrilia.android.trunk.wxapi.WXPayEntryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.ConnectException;
import java.util.Arrays;

import rx.Observable;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stub.server.StandInServer;

import static com.zalrilia.android.trunk.order.Goods.*;
import static com.zalrilia.android.trunk.order.OrderFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Returning an item (courier, scanned tracking number) and its return detail; paying its rent after inspection. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReturnTest {

    /**
     * Started once for the class; each test signs in a distinct phone number.
     */
    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /** A camera preview frame (NV21, white) with the number as a Code 128 barcode across its middle. */
    private static byte[] frame(String number, Camera.Size size) {
        // An NV21 frame is width×height luma bytes followed by half as many chroma bytes. For
        // example, 640×480 gives 307200 + 153600 = 460800 bytes. Filling every byte with 0xFF
        // makes the luma white.
        byte[] f = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(f, (byte) 0xFF);
        // The barcode spans the frame width less 40 and is 80 rows high, leaving 20 pixels on each
        // side.
        BitMatrix code = new Code128Writer().encode(number, BarcodeFormat.CODE_128, size.width - 40, 80);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Only the luma plane is written. Rows start at height/2 − 40, so the 80 rows sit
                // around the middle, and columns are shifted by the 20-pixel margin. For a 480-row
                // frame, the first bar row is row 200.
                if (code.get(x, y)) f[(size.height / 2 - 40 + y) * size.width + 20 + x] = 0;
            }
        }
        return f;
    }

    /** Runs the step with no network: every call it makes fails. */
    static void offline(Runnable step) {
        // While the hook is set, every Observable that starts gets onError with a ConnectException
        // instead of running its source.
        RxJavaHooks.setOnObservableStart((o, s) -> (Observable.OnSubscribe<Object>) sub -> sub.onError(new ConnectException("offline")));
        try {
            step.run();
        } finally {
            // The reset sits in finally so a step that throws still leaves no hook behind for the
            // other tests.
            RxJavaHooks.reset();
        }
    }

    @Test
    public void anItemIsReturnedWithACourierAndAScannedNumber() throws Exception {
        String phone = "13900008101";
        String token = Ui.signIn(RuntimeEnvironment.getApplication(), phone, "陈四");
        String id = rented(token, phone, "g0401-k1", 1).get(0);
        String number = item(phone, id).get("goodsNumber").getAsString();
        ActivityController<HomeActivity> hc = myGoods();
        // The item's card is found on tab 1 by its goods number; its left button raises the return
        // dialog.
        click(card(tab(hc.get(), 1), number).findViewById(R.id.btn_left));
        assertEquals("归还商品", text(dialog(), R.id.tv_ccd_title));
        tap(dialog(), "确认归还");
        // GoBackActivity is built from the intent the home screen started, so it receives whatever
        // extras the app put there.
        GoBackActivity gb = Robolectric.buildActivity(GoBackActivity.class, shadowOf(hc.get()).getNextStartedActivity()).setup().get();
        View root = gb.getWindow().getDecorView();
        // The return address arrives from the server after setup, so the test waits until it is
        // shown.
        Ui.until("the return address", () -> !text(root, R.id.tvAddress).isEmpty());
        assertEquals(Arrays.asList("闯客归还中心", "0571-88880000", "311121"),
                Arrays.asList(text(root, R.id.tvName), text(root, R.id.tvPhone), text(root, R.id.tvBianMa)));

        click(gb.findViewById(R.id.tvLogisticsName));
        View picker = dialog();
        ListView couriers = first(picker, ListView.class);
        // The picker offers five couriers. Position 1 is chosen, then confirmed with "确定", and the
        // chosen name appears in the form.
        assertEquals(5, couriers.getCount());
        couriers.performItemClick(null, 1, 1);
        tap(picker, "确定");
        assertEquals("中通快递", text(root, R.id.tvLogisticsName));

        click(gb.findViewById(R.id.ivScan));
        ShadowActivity.IntentForResult scan = shadowOf(gb).getNextStartedActivityForResult();
        // The CAMERA permission is granted before the scan screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CommonScanActivity sc = Robolectric.buildActivity(CommonScanActivity.class, scan.intent).setup().get();
        SurfaceView surface = sc.findViewById(R.id.sv_common_scan);
        // The fake surface holder does not call its callbacks by itself, so surfaceCreated is
        // called by hand; the screen's camera field is read only after that.
        for (SurfaceHolder.Callback cb : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) cb.surfaceCreated(surface.getHolder());
        Camera camera = ReflectionHelpers.getField(sc, "camera");
        // The frame is sized to the camera's own preview size, so the offsets used in frame fall
        // inside the image.
        shadowOf(camera).invokePreviewCallback(frame("ZT7531246801", camera.getParameters().getPreviewSize()));
        assertTrue(sc.isFinishing());
        assertEquals(100, shadowOf(sc).getResultCode());
        // The result code 100 and the scan's result intent are handed back to the form by hand;
        // the scanned number then fills tvLogisticsNo.
        shadowOf(gb).receiveResult(scan.intent, 100, shadowOf(sc).getResultIntent());
        assertEquals("ZT7531246801", text(root, R.id.tvLogisticsNo));
        Ui.picture(root, "go-back");

        click(gb.findViewById(R.id.tvSubmit));
        Ui.until("the return to be taken", gb::isFinishing);
        assertEquals("归还成功", ShadowToast.getTextOfLatestToast());
        assertEquals("giveback", item(phone, id).get("goodsStatus").getAsString());
        assertEquals("ZT7531246801", item(phone, id).get("nu").getAsString());

        // The lifecycle cycle lets the home screen show the returned item, which is then looked
        // for on tab 2.
        hc.pause().stop().restart().resume();
        click(card(tab(hc.get(), 2), number).findViewById(R.id.llDetail));
        BackDetailActivity bd = Robolectric.buildActivity(BackDetailActivity.class, shadowOf(hc.get()).getNextStartedActivity()).setup().get();
        View detail = bd.getWindow().getDecorView();
        Ui.until("the return detail", () -> text(detail, R.id.tv_days).endsWith("天"));
        // For one day the detail shows ¥5.00 rent and ¥0.00 maintenance, with the inspection and
        // payment still pending.
        assertEquals(Arrays.asList(number, "归还中", "待验收", "1天", "¥5.00", "¥0.00", "待支付"), Arrays.asList(text(detail, R.id.tv_no),
                text(detail, R.id.tv_back_status), text(detail, R.id.tv_stuff_stats), text(detail, R.id.tv_days),
                text(detail, R.id.tv_totalrent), text(detail, R.id.tv_maintain), text(detail, R.id.tv_paystats)));
        Ui.picture(detail, "back-detail");
    }

    /** With no tracking number the server takes no return and the screen stays; while inspected, "去支付" only tells so. */
    @Test
    public void aReturnNeedsATrackingNumberAndNoRentIsPaidBeforeInspection() throws Exception {
        String phone = "13900008111";
        String token = Ui.signIn(RuntimeEnvironment.getApplication(), phone, "褚五");
        String id = rented(token, phone, "g0401-k1", 1).get(0);
        GoBackActivity gb = Robolectric.buildActivity(GoBackActivity.class, new Intent().putExtra("id", id)).setup().get();
        Ui.until("the return address", () -> !text(gb.getWindow().getDecorView(), R.id.tvAddress).isEmpty());
        // With the IO scheduler running immediately, any call the submit makes finishes inside the
        // click. So the checks below see the outcome of a submit made with no tracking number.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        try {
            click(gb.findViewById(R.id.tvSubmit));
        } finally {
            RxJavaHooks.reset();
        }
        assertFalse(gb.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("using", item(phone, id).get("goodsStatus").getAsString());

        ((TextView) gb.findViewById(R.id.tvLogisticsNo)).setText("SF1002003004");
        click(gb.findViewById(R.id.tvSubmit));
        Ui.until("the return to be taken", gb::isFinishing);
        HomeActivity home = myGoods().get();
        click(card(tab(home, 2), item(phone, id).get("goodsNumber").getAsString()).findViewById(R.id.btn_right));
        // While inspection is pending, the right button only shows the "验货中" dialog. "我知道了" closes
        // it and starts no activity.
        assertEquals("验货中", text(dialog(), R.id.tv_ccd_title));
        tap(dialog(), "我知道了");
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** After the inspection (damage 30): the settlement dialog, payment of rent + damage, the notice, the deposit back. */
    @Test
    public void theRentIsPaidAfterInspectionAndTheDepositComesBack() throws Exception {
        String phone = "13900008121";
        String token = Ui.signIn(RuntimeEnvironment.getApplication(), phone, "卫六");
        String id = rented(token, phone, "g0401-k1", 1).get(0);
        // The item is returned straight through the API, given 20 rent days and inspected with
        // damage 30. The due ¥130.00 is consistent with 20 days at the ¥5.00 a day from the detail
        // test plus 30.
        ok(call("GET", "api3.0/order/goodsGiveback/" + id + "/YD4455667788", null, token));
        rentDays(id, 20);
        ok(Ui.server("POST", "stub/goods/" + id + "/inspect", "{\"damageMoney\":30}"));
        String number = item(phone, id).get("goodsNumber").getAsString();

        ActivityController<HomeActivity> hc = myGoods();
        click(card(tab(hc.get(), 3), number).findViewById(R.id.btn_right));
        View d = dialog();
        assertTrue(Ui.texts(d).contains("商品验货已完成，需支付费用 ¥130.00，支付后完成归还结算。"));
        tap(d, "去支付");
        Intent next = shadowOf(hc.get()).getNextStartedActivity();
        // Tapping "去支付" sets the pay screen's statics before starting it: payMold 2, the item's id
        // as userGoodsId and 130 as cashpledge.
        assertEquals(Arrays.asList(2, id, 130.0), Arrays.asList(WXPayEntryActivity.payMold, WXPayEntryActivity.userGoodsId,
                WXPayEntryActivity.cashpledge));
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, next).setup().get();
        assertEquals("租金支付", text(pay.getWindow().getDecorView(), R.id.tv_title));
        click(pay.findViewById(R.id.btn_pay_s));
        // Two payments are expected: the rental's own creation payment and this rent payment.
        Ui.until("the rent payment asked for", () -> payments(phone) == 2);
        JsonObject p = lastPayment(phone);
        assertEquals(Arrays.asList("rent", "130.0", "false"), Arrays.asList(p.get("what").getAsString(),
                p.get("amount").getAsString(), p.get("paid").getAsString()));
        assertFalse(item(phone, id).get("payDone").getAsBoolean());
        // Before the notice the rent is unpaid and the balance is 0; after the notice the balance
        // is 800.
        assertEquals(0.0, balance(phone), 0.001);

        ok(Ui.server("POST", "stub/pay/notify/" + p.get("outTradeNo").getAsString(), null));
        assertEquals(800.0, balance(phone), 0.001);
        hc.pause().stop().restart().resume();
        View page = tab(hc.get(), 3);
        // After the lifecycle cycle, tab 3 is reloaded, so the card is polled until it exists and
        // its right button reads "已支付".
        Ui.until("the paid card", () -> cardOrNull(page, number) != null && "已支付".equals(text(cardOrNull(page, number), R.id.btn_right)));
    }

    /** With no network the return screen, its submit and the return detail close their loading and say so. */
    @Test
    public void aFailedReturnCallClosesItsLoadingAndSaysSo() throws Exception {
        String phone = "13900008131";
        String token = Ui.signIn(RuntimeEnvironment.getApplication(), phone, "蒋七");
        String id = rented(token, phone, "g0401-k1", 1).get(0);
        // A one-element array lets the lambda hand the built activity back out.
        GoBackActivity[] gb = new GoBackActivity[1];
        // Built offline, the screen must close its loading dialog and show the network-error
        // toast.
        offline(() -> gb[0] = Robolectric.buildActivity(GoBackActivity.class, new Intent().putExtra("id", id)).setup().get());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());

        // Clearing the toasts makes the next assertion see only a toast raised by the submit.
        ShadowToast.reset();
        ((TextView) gb[0].findViewById(R.id.tvLogisticsNo)).setText("SF1002003005");
        offline(() -> click(gb[0].findViewById(R.id.tvSubmit)));
        assertFalse(gb[0].isFinishing());
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals("using", item(phone, id).get("goodsStatus").getAsString());

        ShadowToast.reset();
        // An item bean carrying only its uuid is enough to start the detail screen.
        MyGoodsData.DataBean.ContentBean item = new MyGoodsData.DataBean.ContentBean();
        item.setUuid(id);
        offline(() -> Robolectric.buildActivity(BackDetailActivity.class, new Intent().putExtra("item", item)).setup());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    /** A rent settlement whose load fails says so, and "去支付" then opens no payment. */
    @Test
    public void aSettlementThatFailedToLoadSaysSoAndPaysNothing() throws Exception {
        Ui.signIn(RuntimeEnvironment.getApplication(), "13900008141", "沈八");
        // Loading settlement o1 ends in the network-error toast; after that, the pay button must
        // start no activity.
        SettlementActivity s = Robolectric.buildActivity(SettlementActivity.class, new Intent().putExtra("orderId", "o1")).setup().get();
        Ui.until("the failure told", () -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        click(s.findViewById(R.id.btn_gopay));
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    /** The return form opens with no saved address, and backing out of its address picker keeps it open. */
    @Test
    public void theReturnFormOpensWithNoAddressAndABackedOutPicker() {
        // The form is built with no extras. A cancelled result from its address picker must leave
        // it open.
        FillOutActivity f = Robolectric.buildActivity(FillOutActivity.class).setup().get();
        click(f.findViewById(R.id.lin_my_addr));
        Intent picker = shadowOf(f).getNextStartedActivity();
        shadowOf(f).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertFalse(f.isFinishing());
    }
}
