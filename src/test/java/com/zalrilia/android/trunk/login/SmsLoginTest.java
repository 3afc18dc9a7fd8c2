/*
 * One Robolectric test of the quick-login tab of LoginActivity, against StandInServer started once
 * for the class. It opens the login screen from the Me tab, selects the second tab and taps the
 * agreement link, then checks the title and HTML of RegistrationProtocolActivity. Next it requests
 * a RAPID_LOGIN code for a phone never seeded, reads the code back from the server and logs in
 * with it. The Me tab, stopped meanwhile, is resumed and must show the masked phone.
 */
package com.zalrilia.android.trunk.login;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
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

import stub.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The agreement, then a quick login with an SMS code for a phone the server does not know yet. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void readsTheAgreementAndLogsInWithACode() throws Exception {
        ActivityController<HomeActivity> home = Ui.meTab();
        home.get().findViewById(R.id.btn_login).performClick();
        Intent toLogin = shadowOf(home.get()).getNextStartedActivity();
        home.pause().stop();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((TabLayout) login.findViewById(R.id.tab_layout)).getTabAt(1).select();
        Ui.until("the quick-login form", () -> login.findViewById(R.id.tv_deal) != null);

        TextView deal = login.findViewById(R.id.tv_deal);
        Spanned text = (Spanned) deal.getText();
        // The agreement line is a Spanned; calling onClick on its first ClickableSpan does what a
        // tap on that part of the text does, starting the agreement screen.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(deal);
        RegistrationProtocolActivity agreement = Robolectric.buildActivity(RegistrationProtocolActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        final TextView title = agreement.findViewById(R.id.tv_title);
        Ui.until("the agreement's title", () -> "示例会员注册协议".equals(title.getText().toString()));
        WebView web = agreement.findViewById(R.id.web_p);
        // getLastLoadDataWithBaseURL returns what the WebView was last given through
        // loadDataWithBaseURL; only its content is checked, for the SMS-code wording.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("短信验证码"));

        ((EditText) login.findViewById(R.id.edt_phone_number)).setText("13900001101");
        login.findViewById(R.id.lin_get_code).performClick();
        final View button = login.findViewById(R.id.button2);
        // The login button gaining a click listener is taken as the sign that the code was sent;
        // until then a click on it would reach no listener.
        Ui.until("the code sent", button::hasOnClickListeners);
        String code = Ui.server("GET", "stub/sms/13900001101/RAPID_LOGIN", null).get("Data").getAsString();
        ((EditText) login.findViewById(R.id.edit_sms_code)).setText(code);
        button.performClick();
        Ui.until("the login", login::isFinishing);
        // A phone the server did not know is stored after the code login, as for a registered one.
        assertEquals("13900001101", SPUtils.get(login, BaseType.PHONE, null));

        home.restart().resume();
        final TextView name = home.get().findViewById(R.id.btn_login1);
        Ui.until("the masked phone on the Me tab", () -> "139****1101".equals(name.getText().toString()));
    }
}
