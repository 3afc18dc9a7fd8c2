/*
 * Robolectric tests of registration on ReisterTestActivity and ReisterActivity, run against
 * StandInServer started once for the class. Helpers type phone numbers and codes character by
 * character and ask the screen to send a code. They then read that same code back with a GET on
 * stub/sms/<phone>/REGISTER, whose reply carries it in Data. The tests check when the code and
 * register buttons become enabled and the toasts for a bad number, a used phone and a wrong code.
 * A successful registration must store the phone and a CURRENTTOKEN and leave the Me tab showing
 * the number masked.
 */
package com.zalrilia.android.trunk.login;

import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.Ui;
import com.zalrilia.android.trunk.base.BaseType;
import com.zalrilia.android.trunk.home.HomeActivity;
import com.zalrilia.android.trunk.utils.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering with an SMS code from the "Me" tab's login, then the automatic login. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /** Types the text one character at a time, as a keyboard does (the screen's watchers look at the typing position). */
    static void type(EditText edit, String text) {
        // Each append is a separate edit, so a TextWatcher sees the text grow one character at a
        // time; a single setText would hand it the whole text in one change, which
        // pastedNumberAndCodeAreChecked covers.
        for (char c : text.toCharArray()) edit.append(String.valueOf(c));
    }

    private static String code(String phone, String purpose) throws Exception {
        // The reply is read as JSON and its Data member is the code the server issued for that
        // phone and purpose.
        return Ui.server("GET", "stub/sms/" + phone + "/" + purpose, null).get("Data").getAsString();
    }

    private static boolean toast(String text) {
        // Calling equals on the expected text keeps a null result, when no toast has been shown
        // yet, from throwing; the result is simply false.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static ReisterTestActivity registerScreen() {
        return Robolectric.buildActivity(ReisterTestActivity.class).setup().get();
    }

    /**
     * Waits for the success toast before reading the code from the server, so the code returned is
     * the one the screen's request produced.
     */
    private static String askCode(ReisterTestActivity reg, String phone) throws Exception {
        type((EditText) reg.findViewById(R.id.edit_name), phone);
        reg.findViewById(R.id.lin_get_code).performClick();
        Ui.until("the code sent", () -> toast("获取验证码成功"));
        return code(phone, "REGISTER");
    }

    private static void submit(ReisterTestActivity reg, String code, String password) {
        type((EditText) reg.findViewById(R.id.edit_sms_code), code);
        ((EditText) reg.findViewById(R.id.edit_password)).setText(password);
        // The register button must already be enabled once the code and password are in, so a
        // disabled button fails here rather than as a silent no-op click.
        assertTrue(reg.findViewById(R.id.btn_register).isEnabled());
        reg.findViewById(R.id.btn_register).performClick();
    }

    @Test
    public void registersFromTheMeTabAndIsLoggedIn() throws Exception {
        ActivityController<HomeActivity> homeController = Ui.meTab();
        HomeActivity home = homeController.get();
        home.findViewById(R.id.btn_login).performClick();
        Intent toLogin = shadowOf(home).getNextStartedActivity();
        // The Me tab's login button puts type 10 in the intent; the default -1 makes a missing
        // extra fail the assertion.
        assertEquals(10, toLogin.getIntExtra("type", -1));
        homeController.pause().stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        login.findViewById(R.id.tv_title_right).performClick();
        // The title bar's right-hand text leaves the login screen for registration and finishes
        // it, so the register screen is built from the intent the login screen started.
        assertTrue(login.isFinishing());
        final ReisterTestActivity reg = Robolectric.buildActivity(ReisterTestActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        // The code button stays disabled until a valid phone has been typed.
        assertFalse(reg.findViewById(R.id.lin_get_code).isEnabled());
        EditText invitation = reg.findViewById(R.id.edit_code);
        // The invitation-code field is optional and takes plain text.
        assertEquals(Arrays.asList("邀请码(选填)", InputType.TYPE_CLASS_TEXT), Arrays.asList(invitation.getHint().toString(), invitation.getInputType()));

        submit(reg, askCode(reg, "13900000901"), "pw0901");
        Ui.until("the automatic login", reg::isFinishing);
        assertEquals("13900000901", SPUtils.get(reg, BaseType.PHONE, null));
        assertTrue(SPUtils.contains(reg, BaseType.CURRENTTOKEN));
        // The automatic login after registering starts no screen; the register screen only
        // finishes.
        assertNull(shadowOf(reg).getNextStartedActivity());

        homeController.restart().resume();
        final TextView name = home.findViewById(R.id.btn_login1);
        // No nickname was given, so the Me tab shows the phone with its middle four digits
        // starred: 13900000901 becomes 139****0901.
        Ui.until("the masked phone on the Me tab", () -> "139****0901".equals(name.getText().toString()));
    }

    @Test
    public void phoneCheckEnablesTheCodeButton() {
        ReisterTestActivity reg = registerScreen();
        EditText phone = reg.findViewById(R.id.edit_name);
        // This eleven-digit number is refused with a toast and leaves the button disabled; the
        // field is cleared before the next number so its digits are not appended to these.
        type(phone, "12345678901");
        assertFalse(reg.findViewById(R.id.lin_get_code).isEnabled());
        assertTrue(toast("输入的手机号不合法"));
        phone.setText("");
        type(phone, "13912345678");
        assertTrue(reg.findViewById(R.id.lin_get_code).isEnabled());
    }

    @Test
    public void pastedNumberAndCodeAreChecked() {
        ReisterTestActivity reg = registerScreen();
        EditText phone = reg.findViewById(R.id.edit_name);
        phone.setText("13912345678");
        assertTrue(reg.findViewById(R.id.lin_get_code).isEnabled());
        phone.append("9");
        // setText puts all eleven digits in at once and still enables the button, and appending a
        // twelfth disables it again.
        assertFalse(reg.findViewById(R.id.lin_get_code).isEnabled());
        phone.setText("13912345678");
        ((EditText) reg.findViewById(R.id.edit_password)).setText("pw0904");
        ((EditText) reg.findViewById(R.id.edit_sms_code)).setText("123456");
        // Codes and passwords set in one piece also enable the register button.
        assertTrue(reg.findViewById(R.id.btn_register).isEnabled());
    }

    @Test
    public void theOtherRegisterScreenSendsTheCodeOnTheTap() throws Exception {
        ReisterActivity reg = Robolectric.buildActivity(ReisterActivity.class).setup().get();
        type((EditText) reg.findViewById(R.id.edit_name), "13900000905");
        // Sleeping, then idling the main looper, runs any timer callback already due, so the
        // checks below show the button is still clickable with its default text: typing a number
        // started no countdown.
        Thread.sleep(300); // a countdown would have shown its first second by now
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reg.findViewById(R.id.lin_get_code).isClickable());
        assertEquals(reg.getString(R.string.s_get_code), ((TextView) reg.findViewById(R.id.tv_get_code)).getText().toString());
        reg.findViewById(R.id.lin_get_code).performClick();
        Ui.until("the code sent", () -> toast("获取验证码成功"));
        // Once the code is sent, the register button has a click listener attached.
        assertTrue(reg.findViewById(R.id.btn_register).hasOnClickListeners());
    }

    @Test
    public void refusesAUsedPhoneAndAWrongCode() throws Exception {
        // The phone is seeded first, so registering it again is refused with the used-phone toast
        // even though the code 123456 was never requested.
        Ui.server("POST", "stub/users", "{\"phone\":\"13900000902\",\"password\":\"pw0902\"}");
        ReisterTestActivity reg = registerScreen();
        type((EditText) reg.findViewById(R.id.edit_name), "13900000902");
        submit(reg, "123456", "other");
        Ui.until("the used-phone text", () -> toast("该手机号已注册"));

        reg = registerScreen();
        // Builds a code that differs from the real one by adding one, wrapping at a million and
        // padding to six digits: 999999 becomes 000000, 000123 becomes 000124.
        String wrong = String.format("%06d", (Integer.parseInt(askCode(reg, "13900000903")) + 1) % 1000000);
        submit(reg, wrong, "pw0903");
        Ui.until("the wrong-code text", () -> toast("验证码错误或已过期"));
        assertFalse(reg.isFinishing());
        // A refused code leaves the screen open and stores no token.
        assertFalse(SPUtils.contains(reg, BaseType.CURRENTTOKEN));
    }
}
