/*
 * Builds a logged-in dashboard with Screens.startDashboard and keeps the intent its account-info
 * button starts. Each test then opens AccountInfoActivity from that intent. The tests check the
 * account texts on screen and how an empty or distant expiry date is shown. They also cover
 * logging out through the confirmation dialog and reapplying the stored language on pause. The
 * default time zone is set to UTC, so the formatted dates do not depend on the machine.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.Screens;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.data.CredentialStore;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.TimeZone;

import panel.PanelServer;

@RunWith(RobolectricTestRunner.class)
public class AccountInfoActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private PanelServer panel;
    private Intent accountInfo;

    @Before
    public void setUp() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        panel = PanelServer.start();
        Activity dashboard = Screens.startDashboard();
        dashboard.findViewById(R.id.tv_account_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the intent is kept; tests rebuild the activity from it whenever a stored value
        // changes, because the screen shows what is stored when it is created.
        accountInfo = shadowOf(dashboard).getNextStartedActivity();
    }

    @After
    public void tearDown() {
        // currentTab is static and outlives the test; 5 is also the value Screens.dashboard sets.
        AppConstants.currentTab = 5;
        panel.stop();
    }

    @Test
    public void showsTheStoredAccountAndLogsOutAfterAsking() {
        Activity account = Robolectric.buildActivity(AccountInfoActivity.class, accountInfo).setup().get();
        List<String> texts = Screens.texts(account);
        assertTrue(texts.toString(), texts.containsAll(List.of("active_user", "Active", "January 1, 2035", "0", "2", "January 1, 2023")));

        // An empty expiry date is shown as "Unlimited".
        CredentialStore.setExpiryDate("", context);
        account = Robolectric.buildActivity(AccountInfoActivity.class, accountInfo).setup().get();
        assertTrue(Screens.texts(account).contains("Unlimited"));
        // 4102444800 seconds after the epoch is midnight UTC on January 1, 2100, which is the date
        // shown under the UTC zone set in setUp.
        CredentialStore.setExpiryDate("4102444800", context);
        account = Robolectric.buildActivity(AccountInfoActivity.class, accountInfo).setup().get();
        assertTrue(Screens.texts(account).contains("January 1, 2100"));

        account.findViewById(R.id.tv_logout).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The flag is still "yes" while the dialog is only shown; pressing its positive button
        // turns it to "no".
        assertEquals("yes", AppPreferences.getLoginFlag(context));
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(account).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes login start in a cleared task, with no earlier screens
        // left behind it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("no", AppPreferences.getLoginFlag(context));
    }

    @Test
    public void pausingReappliesTheStoredLanguage() {
        ActivityController<AccountInfoActivity> account = Robolectric.buildActivity(AccountInfoActivity.class, accountInfo).setup();
        AppPreferences.setLanguage("hi", context);
        account.pause();
        assertEquals("hi", context.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Puts back English so tests that run later in the same process see English resources.
        AppPreferences.setLanguage("en", context);
        AppUtils.applyLocale(context);
    }
}
