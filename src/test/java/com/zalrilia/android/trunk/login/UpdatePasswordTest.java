/*
 * Robolectric tests of UpdatePasswordActivity, the password change, against StandInServer started
 * once for the class. Ui.signIn leaves a phone stored as after a former login, and the screen
 * sends a CHANGE_LOGIN_PASSWORD code to that phone. The test polls the stub/sms path until its
 * Code reads 200, then reads the code from Data. The fill helper submits a code and two passwords,
 * and the new password is then used on the login form.
 */
package com.zalrilia.android.trunk.login;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** "忘记密码" on the login screen, for a phone a former login left stored; a wrong code and mismatched passwords first. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /**
     * Sets all three fields and taps save; the caller decides how to check the outcome, since a
     * password mismatch shows its toast at once while code errors arrive later.
     */
    private static void fill(UpdatePasswordActivity screen, String code, String password0, String password1) {
        ((EditText) screen.findViewById(R.id.edit_sms_code)).setText(code);
        ((EditText) screen.findViewById(R.id.edit_new_password0)).setText(password0);
        ((EditText) screen.findViewById(R.id.edit_new_password1)).setText(password1);
        screen.findViewById(R.id.btn_save).performClick();
    }

    @Test
    public void changesThePasswordWithACodeToTheStoredPhone() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Ui.signIn(app, "13900001201", "小林");
        // Removing CURRENTTOKEN keeps the stored phone but logs out, so the Me tab's login button
        // opens LoginActivity and its forgot-password link.
        SPUtils.remove(app, BaseType.CURRENTTOKEN);
        HomeActivity home = Ui.meTab().get();
        home.findViewById(R.id.btn_login).performClick();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        Ui.until("the password form", () -> login.findViewById(R.id.btn_forgot_password) != null);
        login.findViewById(R.id.btn_forgot_password).performClick();
        final UpdatePasswordActivity screen = Robolectric.buildActivity(UpdatePasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();

        screen.findViewById(R.id.btn_sms_code).performClick();
        final String sms = "stub/sms/13900001201/CHANGE_LOGIN_PASSWORD";
        // Code 200 in the reply is taken as the code having been sent; the same path is then read
        // once more for its Data.
        Ui.until("the code sent", () -> "200".equals(Ui.server("GET", sms, null).get("Code").getAsString()));
        String code = Ui.server("GET", sms, null).get("Data").getAsString();
        fill(screen, code, "new1201", "new1202");
        // Mismatched passwords are refused before any request, so the toast is checked right away
        // without waiting.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // Any six digits but the real code: 000000, or 111111 when 000000 is the real code.
        fill(screen, code.equals("000000") ? "111111" : "000000", "new1201", "new1201");
        Ui.until("the wrong-code text", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        fill(screen, code, "new1201", "new1201");
        // Both the screen finishing and the success toast must hold, so a failure toast alone
        // cannot end the wait.
        Ui.until("the change", () -> screen.isFinishing() && "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) login.findViewById(R.id.edit_name)).setText("13900001201");
        ((EditText) login.findViewById(R.id.edit_password)).setText("new1201");
        // The login screen built earlier is still open and takes the phone and the new password.
        login.findViewById(R.id.btn_login).performClick();
        Ui.until("the login with the new password", login::isFinishing);
    }

    @Test
    public void takesAPasswordWithASlashAsTyped() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Ui.signIn(app, "13900001202", "小木");
        // Built with no intent; the code still goes to the phone signIn stored, whose stub/sms
        // path is read below.
        final UpdatePasswordActivity screen = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        screen.findViewById(R.id.btn_sms_code).performClick();
        final String sms = "stub/sms/13900001202/CHANGE_LOGIN_PASSWORD";
        Ui.until("the code sent", () -> "200".equals(Ui.server("GET", sms, null).get("Code").getAsString()));
        // The password holds a slash, a hash and a percent sign, and logging in with the same text
        // must succeed, so it has to be sent and stored unchanged.
        fill(screen, Ui.server("GET", sms, null).get("Data").getAsString(), "ab/12#%", "ab/12#%");
        Ui.until("the change", () -> screen.isFinishing() && "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        Ui.until("the login with it", LoginTest.logIn(new Intent(), "13900001202", "ab/12#%")::isFinishing);
    }
}
