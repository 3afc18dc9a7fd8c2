/*
 * One Robolectric test, rendered with native graphics, of the deposit. A seeded user gets a
 * deposit of 299, which both the Me tab and CashPledgeActivity show with two decimals. A confirmed
 * withdrawal empties it, and a second confirmed withdrawal is refused with a toast while the
 * balance stays 0.00.
 */
package com.zalrilia.android.trunk.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.Ui;
import com.zalrilia.android.trunk.home.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StandInServer;

import static org.junit.Assert.assertEquals;

/** The deposit tile shows the balance, the deposit screen withdraws it, and a second try is refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DepositTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void depositIsShownWithdrawnOnceAndThenRefused() throws Exception {
        String phone = MeTab.newPhone();
        Ui.server("POST", "stub/users", "{\"phone\":\"" + phone + "\"}");
        // The seeded 299 appears as 299.00元 on the Me tab and as 299.00 on the deposit screen.
        Ui.server("POST", "stub/deposit/" + phone, "{\"amount\":299}");
        HomeActivity home = MeTab.open(phone);
        assertEquals("299.00元", ((TextView) home.findViewById(R.id.tv_money)).getText().toString());

        home.findViewById(R.id.lin_bg_l).performClick();
        CashPledgeActivity deposit = MeTab.follow(home, CashPledgeActivity.class);
        final TextView amount = deposit.findViewById(R.id.tv_cash_pledge);
        final TextView explain = deposit.findViewById(R.id.tv_refund_explain);
        Ui.until("the balance and the refund explanation",
                () -> amount.getText().toString().equals("299.00") && explain.getText().toString().contains("原支付方式"));
        Ui.picture(deposit.getWindow().getDecorView(), "deposit");

        withdraw(deposit);
        Ui.until("the withdrawal", () -> "提领成功".equals(ShadowToast.getTextOfLatestToast()));
        // The toast and the refreshed balance are awaited separately, since the first can show
        // before the amount reads 0.00.
        Ui.until("the emptied balance", () -> amount.getText().toString().equals("0.00"));

        withdraw(deposit);
        Ui.until("the refusal", () -> "没有可提领的押金".equals(ShadowToast.getTextOfLatestToast()));
        // Checked without waiting: after the refusal toast the balance must still read 0.00.
        assertEquals("0.00", amount.getText().toString());
    }

    private static void withdraw(CashPledgeActivity deposit) {
        deposit.findViewById(R.id.btn_withdraw).performClick();
        // Takes the most recent dialog, so the confirmation must be the last one shown; its
        // positive button confirms the withdrawal.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
