/*
 * Robolectric tests of the launcher's Me tab, reached through Ui.meTab after a session is stored.
 * One test signs in a fixed phone and nickname and waits until the server's name, balance and
 * coupon count are on screen. It then taps every entry in turn and checks which activity each tap
 * asked for. The other test stores a token the server does not accept and waits for the tab to
 * fall back to its logged-out panel, with the token key removed from SPUtils.
 */
package com.zalrilia.android.trunk.my;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qiyukf.unicorn.api.ServiceActivity;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.Ui;
import com.zalrilia.android.trunk.base.BaseType;
import com.zalrilia.android.trunk.home.HomeActivity;
import com.zalrilia.android.trunk.my.coupon.CouponActivity;
import com.zalrilia.android.trunk.my.news.MyNewsActivity;
import com.zalrilia.android.trunk.my.opinion.FeedbackAActivity;
import com.zalrilia.android.trunk.order.view.AddrTestActivity;
import com.zalrilia.android.trunk.order.view.PersonaOrderActivity;
import com.zalrilia.android.trunk.utils.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The "Me" tab of a logged-in user (name, counters, entries), and the logout when the server does not know the token. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyTabTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void showsTheUserAndTheCountersAndOpensEachEntry() throws Exception {
        Ui.signIn(RuntimeEnvironment.getApplication(), "13900001301", "小周");
        HomeActivity home = Ui.meTab().get();
        final TextView name = home.findViewById(R.id.btn_login1);
        final TextView money = home.findViewById(R.id.tv_money);
        final TextView coupons = home.findViewById(R.id.tv_spread);
        Ui.until("the name and the counters", () -> "小周".equals(name.getText().toString())
                && "0.00元".equals(money.getText().toString()) && "3张".equals(coupons.getText().toString()));
        Ui.picture(home.getWindow().getDecorView(), "me-tab");

        // Each pair is a view id and the activity its tap must start. The loop casts both halves
        // back, so each row must hold an Integer and a Class.
        Object[][] entries = {
                {R.id.lin_bg_l, CashPledgeActivity.class}, {R.id.lin_bg_r, CouponActivity.class},
                {R.id.lin_my_order, PersonaOrderActivity.class}, {R.id.lin_common_address, AddrTestActivity.class},
                {R.id.lin_feedback_feedback, FeedbackAActivity.class}, {R.id.lin_common_problem, CommonProblemActivity.class},
                {R.id.lin_online_service, ServiceActivity.class}, {R.id.ll_login, MyInformationActivity.class},
                {R.id.img_btn_set_up, PersonalInformationActivity.class}, {R.id.img_btn_news, MyNewsActivity.class}};
        for (Object[] entry : entries) {
            home.findViewById((Integer) entry[0]).performClick();
            // getNextStartedActivity removes each intent as it reads it, so every check sees only
            // the activity started by its own tap.
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aTokenTheServerDoesNotKnowLogsOut() throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        // The token and phone are stored directly, without Ui.signIn, so the server has no session
        // for this token.
        SPUtils.put(app, BaseType.CURRENTTOKEN, "expired");
        SPUtils.put(app, BaseType.PHONE, "13900001302");
        HomeActivity home = Ui.meTab().get();
        final View loggedOut = home.findViewById(R.id.rl_logon_a);
        // Both must hold: the panel is visible, and the token key is removed rather than just
        // blanked.
        Ui.until("the logged-out panel", () -> loggedOut.getVisibility() == View.VISIBLE
                && !SPUtils.contains(app, BaseType.CURRENTTOKEN));
    }
}
