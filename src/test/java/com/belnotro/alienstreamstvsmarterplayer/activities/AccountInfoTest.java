/*
 * Checks the account screen that the dashboard's drawer opens. Each test starts the local panel,
 * logs in through Screens.dashboard and opens the screen fresh with account(), so every open reads
 * the values stored at that moment. The first test checks the account fields, dates stored as
 * seconds, a missing expiry and a logout that is confirmed only on the second try. The second test
 * checks that Hindi, chosen in settings, comes back when the screen is paused after something
 * resets the resources to English.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.TextView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.Screens;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.prefs.LoginPreferences;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.CategoryCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import panel.PanelServer;

/**
 * The account screen, opened from the dashboard's drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoTest {

    private PanelServer panel;
    private Activity dashboard;

    /**
     * Screens.dashboard clears the statics that Robolectric keeps between tests, so each test
     * starts from the login screen.
     */
    @Before
    public void setUp() throws Exception {
        panel = PanelServer.start();
        dashboard = Screens.dashboard();
    }

    @After
    public void tearDown() {
        panel.stop();
    }

    /**
     * Returns the controller instead of the activity, so a test can drive lifecycle steps such as
     * pause on the same screen.
     */
    private ActivityController<? extends Activity> account() throws Exception {
        Screens.tap(dashboard, R.id.tv_account_info);
        return Screens.started(dashboard);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void itShowsTheStoredAccountAndLogsOutAfterAsking() throws Exception {
        Activity account = account().get();
        SimpleDateFormat date = new SimpleDateFormat("MMMM d, yyyy", Locale.US);
        // The dates use a US long-month pattern, and the numbers are checked as the strings the
        // screen shows.
        assertEquals(List.of("active_user", "Active", date.format(new Date(2051222400000L)), "0", "2", "0",
                date.format(new Date(1672531200000L))), List.of(text(account, R.id.tv_username),
                text(account, R.id.tv_account_status), text(account, R.id.tv_expriy), text(account, R.id.tv_active_connection),
                text(account, R.id.tv_max_connection), text(account, R.id.tv_istrail), text(account, R.id.tv_created_at)));

        // An expiry and a creation date past 2038.
        LoginPreferences.setExpiryDate("4102444800", account);
        // Both values are above Integer.MAX_VALUE (2147483647). The expected dates come out only
        // if the stored seconds, times 1000, are read without int overflow, as the millisecond
        // constants below show.
        LoginPreferences.setCreatedAt("2208988800", account);
        account = account().get();
        assertEquals(List.of(date.format(new Date(4102444800000L)), date.format(new Date(2208988800000L))),
                List.of(text(account, R.id.tv_expriy), text(account, R.id.tv_created_at)));

        // An account without an expiry date.
        LoginPreferences.setExpiryDate(null, account);
        // Opened again because the screen reads the preferences only when it is created.
        account = account().get();
        assertEquals(account.getString(R.string.unlimited), text(account, R.id.tv_expriy));

        // Moves the dashboard to favourites first, so the later check that currentSection is 5
        // proves that logging out resets it.
        Screens.tap(dashboard, R.id.ll_favourites);
        account.findViewById(R.id.tv_logout).performClick();
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button dismisses the question, so no activity may be started.
        question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(account).getNextStartedActivity());
        account.findViewById(R.id.tv_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent, so this sees only what the positive answer
        // started.
        Intent login = shadowOf(account).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("no", AppPreferences.getLoginState(account));
        // A logout must also drop the cached movie categories.
        assertNull(CategoryCache.getInstance().getMovieCategories());
        // The next login opens on home, not on the favourites left open.
        assertEquals(5, AppState.currentSection);
    }

    @Test
    public void aPausedScreenKeepsTheChosenLanguage() throws Exception {
        Screens.tap(dashboard, R.id.tv_setting);
        Activity settings = Screens.next(dashboard);
        Screens.tap(settings, R.id.tv_language);
        // Picks Hindi; the title assertion below proves the switch took effect on the next screen.
        Screens.tap(settings, R.id.ll_indian_language);
        ActivityController<? extends Activity> account = account();
        assertEquals("खाते की जानकारी", text(account.get(), R.id.tv_title));

        // Something puts the resources back to English; leaving the screen applies Hindi again.
        Resources resources = account.get().getResources();
        // A copy is made so that only the locale changes on the live resources.
        Configuration english = new Configuration(resources.getConfiguration());
        english.setLocale(Locale.ENGLISH);
        resources.updateConfiguration(english, resources.getDisplayMetrics());
        // Pausing must reapply the saved language; both the configuration's first locale and a
        // string lookup are checked.
        account.pause();
        assertEquals("hi", resources.getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("खाते की जानकारी", account.get().getString(R.string.account_info));
    }
}
