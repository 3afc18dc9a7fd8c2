package com.zalrilia.android.trunk.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.qiyukf.unicorn.api.ServiceActivity;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.Ui;
import com.zalrilia.android.trunk.commoditydetails.ProductDetailsActivity;
import com.zalrilia.android.trunk.home.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import stub.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The common problems from the server, the customer-service chat from the home bar, a product and the "Me" tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void commonProblemsListTheServersQuestionsAndShowAnAnswer() throws Exception {
        HomeActivity home = MeTab.open(MeTab.newPhone());
        home.findViewById(R.id.lin_common_problem).performClick();
        CommonProblemActivity problems = MeTab.follow(home, CommonProblemActivity.class);
        final ListView list = problems.findViewById(R.id.lv_problem);
        // The list fills after the server replies, so the count of 4 is awaited before any text is
        // read.
        Ui.until("the questions", () -> list.getAdapter().getCount() == 4);
        Ui.picture(problems.getWindow().getDecorView(), "problems");
        assertTrue(Ui.texts(list).containsAll(Arrays.asList("押金什么时候退还？", "租金怎么计算？", "物品损坏了怎么办？", "如何归还物品？")));

        // Position 1 is the second question. getChildAt(1) only has a view after layout, which the
        // picture above provides.
        list.performItemClick(list.getChildAt(1), 1, 1);
        // The click opens an AlertDialog. Its title must equal the tapped question, and its
        // message must contain the expected phrase.
        AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("租金怎么计算？", shadowOf(answer).getTitle().toString());
        assertTrue(shadowOf(answer).getMessage().toString().contains("阶梯价格"));
    }

    @Test
    public void customerServiceOpensWithItsTitleFromHomeBarProductAndMeTab() throws Exception {
        final HomeActivity home = MeTab.launch(MeTab.newPhone());
        // MeTab.launch, unlike open, leaves the home tab showing, so this is the home bar's chat
        // entry.
        home.findViewById(R.id.image_left).performClick();
        assertChat(home);

        final View root = home.getWindow().getDecorView();
        Ui.until("the home tab's goods", () -> Ui.texts(root).contains("华为 P30 Pro"));
        // The goods' text view may have no listener of its own, so the loop climbs its parents to
        // the first one that has one. find is non-null here because the wait above saw the text.
        View goods = find(root, "华为 P30 Pro");
        while (!goods.hasOnClickListeners()) goods = (View) goods.getParent();
        goods.performClick();
        ProductDetailsActivity product = MeTab.follow(home, ProductDetailsActivity.class);
        product.findViewById(R.id.image_right).performClick();
        assertChat(product);

        // The same home activity switches to the Me tab. The service entry is looked up only after
        // the wait finds it inflated.
        home.findViewById(R.id.lin_my).performClick();
        Ui.until("the Me tab", () -> home.findViewById(R.id.lin_online_service) != null);
        home.findViewById(R.id.lin_online_service).performClick();
        assertChat(home);
    }

    /** The shown TextView with that text. */
    private static View find(View view, String text) {
        // Depth-first search. An invisible view cuts off its whole branch, so text inside a hidden
        // parent is never matched, and the first visible match in child order wins.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void assertChat(Activity from) {
        // follow takes the next started intent of from, so this must run right after the tap that
        // opened the chat.
        ServiceActivity chat = MeTab.follow(from, ServiceActivity.class);
        View root = chat.getWindow().getDecorView();
        // The full text list is the failure message, so a missing title shows what the chat screen
        // displayed instead.
        assertTrue(Ui.texts(root).toString(), Ui.texts(root).contains("聊天窗口的标题"));
    }
}
