package com.zalrilia.android.trunk.my;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.Ui;
import com.zalrilia.android.trunk.home.HomeActivity;
import com.zalrilia.android.trunk.my.opinion.FeedbackAActivity;
import com.zalrilia.android.trunk.my.opinion.FeedbackBActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import stub.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26: a first opinion from the form on the feedback screen, a second one from its own screen; the server keeps both. */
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
        Ui.until("the empty history", () -> button.getText().toString().equals("提交"));

        ((EditText) feedback.findViewById(R.id.edt_opinion)).setText("希望增加更多相机");
        ((EditText) feedback.findViewById(R.id.edt_phone_number)).setText("13900001111");
        assertEquals("8/200", ((TextView) feedback.findViewById(R.id.tv_file_size1)).getText().toString());
        button.performClick();
        Ui.until("the first opinion listed", () -> history.getAdapter().getItemCount() == 1);
        assertEquals("反馈意见", button.getText().toString());
        assertFalse("the form is B's now", feedback.findViewById(R.id.edt_opinion).isShown());

        button.performClick();
        FeedbackBActivity more = MeTab.follow(feedback, FeedbackBActivity.class);
        ((EditText) more.findViewById(R.id.edt_opinion)).setText("配送可以再快一点");
        ((EditText) more.findViewById(R.id.edt_phone_number)).setText("13900001111");
        more.findViewById(R.id.btn_submit).performClick();
        Ui.until("the second screen closing once stored", more::isFinishing);

        controller.pause().stop().restart().resume(); // back on the first screen, which asks again
        Ui.until("both opinions listed", () -> history.getAdapter().getItemCount() == 2);
        Ui.picture(feedback.getWindow().getDecorView(), "feedback");
        List<String> newest = MeTab.rows(history).get(0);
        List<String> oldest = MeTab.rows(history).get(1);
        assertTrue(newest.toString(), newest.contains("配送可以再快一点"));
        assertTrue(oldest.toString(), oldest.contains("希望增加更多相机"));
        assertEquals(Arrays.asList(newest.get(0)), Arrays.asList(oldest.get(0))); // both dated today
    }
}
