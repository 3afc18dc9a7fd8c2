/*
 * Robolectric test of the profile screens. A signed-in user opens MyInformationActivity from the
 * Me tab, sees the stored nickname with gender and birth date unset, then changes all three
 * through their dialogs. The helpers keep each step short: nickname fills and confirms the edit
 * dialog, text reads a TextView, and shows waits until the three fields hold the wanted values
 * together. The changes are checked on screen, in SPUtils, and again on a fresh
 * PersonalInformationActivity opened from the settings button.
 */
package com.zalrilia.android.trunk.my;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The profile from the "Me" tab; nickname, gender and birth date changed and kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInformationTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    private static void nickname(PersonalInformationActivity screen, String text) {
        screen.findViewById(R.id.lin_nickname).performClick();
        // The nickname row opens an AlertDialog whose custom view is the EditText, so the shadow's
        // view is cast to it directly.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void shows(final PersonalInformationActivity screen, final String nickname, final String gender,
                              final String birth) throws Exception {
        // All three texts must match at once. The label names all three, so a timeout shows what
        // was awaited.
        Ui.until(nickname + " " + gender + " " + birth, () -> nickname.equals(text(screen, R.id.tv_nickname))
                && gender.equals(text(screen, R.id.tv_gender)) && birth.equals(text(screen, R.id.tv_birth)));
    }

    private static String text(PersonalInformationActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAndChangesTheProfile() throws Exception {
        Ui.signIn(RuntimeEnvironment.getApplication(), "13900001401", "小吴");
        HomeActivity home = Ui.meTab().get();
        home.findViewById(R.id.ll_login).performClick();
        Intent in = shadowOf(home).getNextStartedActivity();
        // MyInformationActivity is held as a PersonalInformationActivity, which this assignment
        // requires it to extend, so the same helpers serve both screens.
        PersonalInformationActivity screen = Robolectric.buildActivity(MyInformationActivity.class, in).setup().get();
        // Gender and birth are both expected to show the same placeholder text before any change.
        shows(screen, "小吴", "未填写", "未填写");
        assertEquals("13900001401", text(screen, R.id.tv_phone));

        // A nickname of a single space must be refused with a toast. A name with an inner space is
        // then accepted.
        nickname(screen, " ");
        Ui.until("the empty-name text", () -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        nickname(screen, "吴 老师");
        screen.findViewById(R.id.lin_gender).performClick();
        // Item 1 of the gender list gives the gender expected below.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        screen.findViewById(R.id.lin_birth).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 5 is June and the screen shows 1995-06-15.
        date.updateDate(1995, 5, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shows(screen, "吴 老师", "女", "1995-06-15");
        // Nickname and birth date are also stored in SPUtils under their BaseType keys.
        assertEquals("吴 老师", SPUtils.get(screen, BaseType.NICKNAME, null));
        assertEquals("1995-06-15", SPUtils.get(screen, BaseType.BIRTH, null));

        // A second screen, opened from the settings button, must show the same values, so the
        // changes hold beyond the first screen.
        home.findViewById(R.id.img_btn_set_up).performClick();
        shows(Robolectric.buildActivity(PersonalInformationActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get(), "吴 老师", "女", "1995-06-15");
    }
}
