/*
 * Drives LoginActivity by typing into its two fields and clicking the login button, then checks
 * the field errors, the refusal toasts, the account details stored, the clearing of another
 * account's data and the saved login offered on the next launch. logIn is package-private and
 * static so that ImportActivityTest can begin its flow with it. A PanelServer runs for each test,
 * started in setUp and stopped in tearDown.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.Screens;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieCategriesModelClass;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase;
import com.belnotro.alienstreamstvsmarterplayer.prefs.LoginPreferences;
import com.belnotro.alienstreamstvsmarterplayer.prefs.ServerAccountStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import panel.PanelServer;

/**
 * Logging in from the launcher against the panel stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private PanelServer panel;
    private Context context;

    @Before
    public void setUp() {
        panel = PanelServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        panel.stop();
    }

    /**
     * Returns right after the click without waiting for the reply, so callers await the toast or
     * isFinishing themselves; et_username and et_password are read directly, so they must stay
     * visible to this package.
     */
    static LoginActivity logIn(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.et_username.setText(username);
        login.et_password.setText(password);
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    @Test
    public void emptyFieldsAndRefusedAccountsStayOnTheLoginScreen() throws Exception {
        // Each call builds a new login screen; the error text is matched exactly as the app spells
        // it, and an empty username or password alone is enough to get it.
        assertEquals("*requried", String.valueOf(logIn("", "secret1").et_username.getError()));
        assertEquals("*requried", String.valueOf(logIn("active_user", "").et_password.getError()));

        LoginActivity wrong = logIn("active_user", "nope");
        // The reply comes back asynchronously, so the test waits for the toast text rather than
        // reading it straight away.
        assertTrue(Screens.await(() -> "InValid username and password".equals(ShadowToast.getTextOfLatestToast())));
        LoginActivity expired = logIn("expired_user", "secret2");
        assertTrue(Screens.await(() -> "Account Expire".equals(ShadowToast.getTextOfLatestToast())));
        // Both refused logins are checked only after both toasts have shown, and neither may have
        // started another screen.
        assertNull(shadowOf(wrong).getNextStartedActivity());
        assertNull(shadowOf(expired).getNextStartedActivity());
    }

    @Test
    public void activeAccountIsStoredAndOpensTheImport() throws Exception {
        // What another account left behind.
        LoginPreferences.setAccountUsername("someone_else", context);
        // Seeds sync flags of "1" and a movie category with id 9, so the test can later prove that
        // a different account clears them.
        AppPreferences.setMovieSyncState("1", context);
        AppPreferences.setSeriesSyncState("1", context);
        MovieCategriesModelClass category = new MovieCategriesModelClass();
        category.setCategoryId("9");
        new CategoryDatabase(context).saveMovieCategories(Collections.singletonList(category));

        LoginActivity login = logIn("active_user", "secret1");
        assertTrue(Screens.await(login::isFinishing));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ImportActivity.class.getName(), next.getComponent().getClassName());

        // The server URL is stored with an explicit :80 port, not in the form the field would be
        // typed.
        assertEquals("http://iptv.example:80/", LoginPreferences.getServerUrl(context));
        assertEquals("active_user", LoginPreferences.getAccountUsername(context));
        assertEquals("Active", LoginPreferences.getAccountStatus(context));
        assertEquals("2051222400", LoginPreferences.getExpiry(context));
        assertEquals("2", LoginPreferences.getMaxConnections(context));
        // A positive id shows that the account was saved under this username and host.
        assertTrue(new ServerAccountStore(context).getServerId("active_user", "iptv.example") > 0);
        // The account changed: its stores are empty and every import step is pending again.
        assertTrue(new CategoryDatabase(context).getMovieCategories().isEmpty());
        // The seeded "1" flags must now read "0", so every import step runs again for the new
        // account.
        for (String flag : new String[]{AppPreferences.getMovieCategoriesSync(context), AppPreferences.getMoviesSync(context),
                AppPreferences.getSeriesCategoriesSync(context), AppPreferences.getStreamsSync(context)}) {
            assertEquals("0", flag);
        }

        // The next start offers the saved login.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("active_user", again.et_username.getText().toString());
        assertEquals("secret1", again.et_password.getText().toString());
        assertFalse(again.isFinishing());
    }
}
