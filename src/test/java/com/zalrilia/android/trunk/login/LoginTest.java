/*
 * Robolectric tests of password login on LoginActivity, run against StandInServer, which the class
 * starts once before its tests. Each test seeds its own phone with a POST to stub/users through
 * Ui.server. It then opens the login screen either from the intent the Me tab of HomeActivity
 * started or from a bare Intent, and fills the form through logIn, which UpdatePasswordTest also
 * calls. Results are read from what SPUtils holds, the latest toast, and whatever activity the
 * login screen starts before it finishes.
 */
package com.zalrilia.android.trunk.login;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.Ui;
import com.zalrilia.android.trunk.base.BaseType;
import com.zalrilia.android.trunk.home.HomeActivity;
import com.zalrilia.android.trunk.my.CommonProblemActivity;
import com.zalrilia.android.trunk.my.PersonalInformationActivity;
import com.zalrilia.android.trunk.my.news.MyNewsActivity;
import com.zalrilia.android.trunk.my.opinion.FeedbackAActivity;
import com.zalrilia.android.trunk.order.view.AddrTestActivity;
import com.zalrilia.android.trunk.order.view.PersonaOrderActivity;
import com.zalrilia.android.trunk.utils.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in with a password, what is kept, and where the app goes next. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Runs once for the class, so every test here shares one server and the accounts seeded by
     * earlier tests; each test therefore uses a phone of its own.
     */
    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /** Opens the login screen of the intent and submits the password form. */
    static LoginActivity logIn(Intent toLogin, String phone, String password) throws Exception {
        // setup() takes the activity through create, start and resume with the given intent; the
        // fields are then waited for rather than read at once, since the condition allows them to
        // be absent right after setup.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        Ui.until("the password form", () -> login.findViewById(R.id.edit_name) != null);
        ((EditText) login.findViewById(R.id.edit_name)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        // The click only starts the login, so the helper returns at once; each caller waits for
        // the outcome it expects, the screen finishing or a toast.
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void logsInFromTheMeTabAndKeepsTheUser() throws Exception {
        // This account is seeded with a nickname, so NICKNAME can be checked after login; it has
        // no age or invitation code in the seed, so those values come back from the server.
        Ui.server("POST", "stub/users", "{\"phone\":\"13900001001\",\"password\":\"pw1001\",\"nickname\":\"阿青\"}");
        ActivityController<HomeActivity> home = Ui.meTab();
        home.get().findViewById(R.id.btn_login).performClick();
        Intent toLogin = shadowOf(home.get()).getNextStartedActivity();
        // The Me tab is paused and stopped while the login screen is in front, so that
        // restart().resume() below replays the return to it, where the nickname is expected to
        // appear.
        home.pause().stop();

        final LoginActivity login = logIn(toLogin, "13900001001", "pw1001");
        Ui.until("the login", login::isFinishing);
        // Logging in from the Me tab's own login button starts no further screen: the login screen
        // just finishes.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("13900001001", SPUtils.get(login, BaseType.PHONE, null));
        assertEquals("阿青", SPUtils.get(login, BaseType.NICKNAME, null));
        // The invitation code is stored as a String holding a positive number; parseInt would
        // throw if it were not numeric.
        assertTrue(Integer.parseInt((String) SPUtils.get(login, BaseType.INVITCODE, null)) > 0);
        // With no age seeded, AGE is stored as the four-letter text "null", not as a Java null,
        // which the default argument would also have produced.
        assertEquals("null", SPUtils.get(login, BaseType.AGE, null));

        home.restart().resume();
        final TextView name = home.get().findViewById(R.id.btn_login1);
        Ui.until("the nickname on the Me tab", () -> "阿青".equals(name.getText().toString()));
    }

    @Test
    public void wrongPasswordShowsTheServersTextAndKeepsNoToken() throws Exception {
        // The account's password is pw1002 while the form sends pw1003, so the server refuses; the
        // checks then show the screen stays open, the button can be pressed again and no
        // CURRENTTOKEN key was written.
        Ui.server("POST", "stub/users", "{\"phone\":\"13900001002\",\"password\":\"pw1002\"}");
        final LoginActivity login = logIn(new Intent(), "13900001002", "pw1003");
        Ui.until("the server's text", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        assertFalse(SPUtils.contains(login, BaseType.CURRENTTOKEN));
    }

    @Test
    public void showPasswordKeepsATextField() throws Exception {
        // Needs no server: the show button toggles the password field between visible-password and
        // masked input, both within TYPE_CLASS_TEXT.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Ui.until("the password form", () -> login.findViewById(R.id.btn_show) != null);
        EditText password = login.findViewById(R.id.edit_password);
        login.findViewById(R.id.btn_show).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        login.findViewById(R.id.btn_show).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
    }

    @Test
    public void routesAfterLoginToTheEntryTapped() throws Exception {
        Ui.server("POST", "stub/users", "{\"phone\":\"13900001004\",\"password\":\"pw1004\"}");
        HomeActivity home = Ui.meTab().get();
        // Pairs each Me tab view id with the activity expected after logging in from it; null
        // means the login screen starts nothing, as for the plain login button.
        Object[][] entries = {{R.id.btn_login, null},
                {R.id.lin_my_order, PersonaOrderActivity.class}, {R.id.lin_common_address, AddrTestActivity.class},
                {R.id.lin_feedback_feedback, FeedbackAActivity.class}, {R.id.lin_common_problem, CommonProblemActivity.class},
                {R.id.img_btn_news, MyNewsActivity.class}, {R.id.img_btn_set_up, PersonalInformationActivity.class}};
        // Each entry, tapped while logged out, must open LoginActivity first, which the assertion
        // on the started component checks.
        for (Object[] entry : entries) {
            home.findViewById((Integer) entry[0]).performClick();
            Intent toLogin = shadowOf(home).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
            final Activity login = logIn(toLogin, "13900001004", "pw1004");
            Ui.until("the login", login::isFinishing);
            Intent next = shadowOf(login).getNextStartedActivity();
            assertEquals(entry[1] == null ? null : ((Class<?>) entry[1]).getName(),
                    next == null ? null : next.getComponent().getClassName());
            // A second getNextStartedActivity returning null shows the login screen started
            // exactly one screen, or none, for the entry.
            assertNull(shadowOf(login).getNextStartedActivity());
            // Removing CURRENTTOKEN logs the user out again, so the next entry's tap is sent to
            // LoginActivity instead of straight to its own screen.
            SPUtils.remove(home, BaseType.CURRENTTOKEN);
        }
    }
}
