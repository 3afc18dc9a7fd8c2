/*
 * Robolectric tests, rendered with native graphics, of FeedbackAActivity and FeedbackBActivity
 * reached from the Me tab of a new account. While the history is empty, the first screen's button
 * reads 提交 and sends its own form. Once opinions exist it reads 反馈意见 and opens FeedbackBActivity
 * instead, and the first screen loads its history again when restarted. One test submits from both
 * screens and checks the list order. The other breaks the session token and expects both the
 * submit and the reload to end in the network-error toast.
 */
package com.zalrilia.android.trunk.my;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.Ui;
import com.zalrilia.android.trunk.base.BaseType;
import com.zalrilia.android.trunk.home.HomeActivity;
import com.zalrilia.android.trunk.my.opinion.FeedbackAActivity;
import com.zalrilia.android.trunk.my.opinion.FeedbackBActivity;
import com.zalrilia.android.trunk.utils.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stub.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A first opinion from the form on the feedback screen, a second one from its own screen; the server keeps both. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void opinionsAreStoredAndShownNewestFirst() throws Exception {
        HomeActivity home = MeTab.open(MeTab.newPhone());
        home.findViewById(R.id.lin_feedback_feedback).performClick();
        ActivityController<FeedbackAActivity> controller =
                Robolectric.buildActivity(FeedbackAActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        FeedbackAActivity feedback = controller.get();
        final Button button = feedback.findViewById(R.id.btn_submit);
        final RecyclerView history = feedback.findViewById(R.id.rv_ff);
        // The button text shows the mode: 提交 while the history is empty.
        Ui.until("the empty history", () -> button.getText().toString().equals("提交"));

        ((EditText) feedback.findViewById(R.id.edt_opinion)).setText("希望增加更多相机");
        ((EditText) feedback.findViewById(R.id.edt_phone_number)).setText("13900001111");
        // The counter reads 8/200 for the eight characters typed into the opinion field.
        assertEquals("8/200", ((TextView) feedback.findViewById(R.id.tv_file_size1)).getText().toString());
        button.performClick();
        Ui.until("the first opinion listed", () -> history.getAdapter().getItemCount() == 1);
        assertEquals("反馈意见", button.getText().toString());
        // After the first opinion is stored, the button switches to 反馈意见 and the form on this
        // screen is no longer shown.
        assertFalse("the form is B's now", feedback.findViewById(R.id.edt_opinion).isShown());

        button.performClick();
        FeedbackBActivity more = MeTab.follow(feedback, FeedbackBActivity.class);
        ((EditText) more.findViewById(R.id.edt_opinion)).setText("配送可以再快一点");
        ((EditText) more.findViewById(R.id.edt_phone_number)).setText("13900001111");
        more.findViewById(R.id.btn_submit).performClick();
        // The wait is on FeedbackBActivity finishing, which the label ties to the opinion having
        // been stored.
        Ui.until("the second screen closing once stored", more::isFinishing);

        controller.pause().stop().restart().resume(); // back on the first screen, which asks again
        Ui.until("both opinions listed", () -> history.getAdapter().getItemCount() == 2);
        Ui.picture(feedback.getWindow().getDecorView(), "feedback");
        // Row 0 is the newest opinion and row 1 the oldest; each row is a list of its texts, the
        // first being compared as the date below.
        List<String> newest = MeTab.rows(history).get(0);
        List<String> oldest = MeTab.rows(history).get(1);
        assertTrue(newest.toString(), newest.contains("配送可以再快一点"));
        assertTrue(oldest.toString(), oldest.contains("希望增加更多相机"));
        assertEquals(Arrays.asList(newest.get(0)), Arrays.asList(oldest.get(0))); // both dated today
    }

    @Test
    public void aServerFailureEndsTheLoadingAndSaysSo() throws Exception {
        String phone = MeTab.newPhone();
        HomeActivity home = MeTab.open(phone);
        // The token MeTab.open left stored is used to post a first opinion straight to
        // api/user/feedback, so the screen opens in its 反馈意见 mode.
        String token = (String) SPUtils.get(home, BaseType.CURRENTTOKEN, "");
        Ui.server("POST", "api/user/feedback", "{\"advice\":\"第一条意见\",\"phone\":\"" + phone + "\"}", token);
        home.findViewById(R.id.lin_feedback_feedback).performClick();
        ActivityController<FeedbackAActivity> controller =
                Robolectric.buildActivity(FeedbackAActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        final Button button = controller.get().findViewById(R.id.btn_submit);
        Ui.until("the earlier opinion", () -> button.getText().toString().equals("反馈意见"));
        SPUtils.put(home, BaseType.CURRENTTOKEN, "expired"); // the server no longer knows the session
        button.performClick();
        final FeedbackBActivity more = MeTab.follow(controller.get(), FeedbackBActivity.class);
        ((EditText) more.findViewById(R.id.edt_opinion)).setText("配送可以再快一点");
        more.findViewById(R.id.btn_submit).performClick();
        // The toast alone is not enough: the latest dialog, the loading one, must also be closed.
        Ui.until("the failed submission said and its loading closed", () -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast())
                && !ShadowDialog.getLatestDialog().isShowing());
        // A failed submission leaves the second screen open.
        assertFalse(more.isFinishing());

        // Clearing the toasts makes the next wait need a new toast, not the identical one from the
        // failed submission.
        ShadowToast.reset();
        controller.pause().stop().restart().resume(); // back on the first screen, whose list now fails
        Ui.until("the failed list said", () -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
