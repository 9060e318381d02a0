/*
 * Exercises LoginActivity's form under Robolectric against the PanelServer. submit types a
 * username and password into the two fields and taps login. A valid account must store the login
 * flag, the server URL and the account fields from the panel's reply, and it must clear what an
 * earlier account left. It must then start ImportActivity with ACTION_IMPORT_ALL. Empty fields
 * must set field errors, and rejected credentials must show a toast and start nothing.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.Screens;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.data.CredentialStore;
import com.lanvanor.lagrantvsmartersplayer.data.DatabaseHelper;
import com.lanvanor.lagrantvsmartersplayer.model.LiveStream;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import panel.PanelServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private PanelServer panel;
    private LoginActivity login;

    @Before
    public void setUp() {
        panel = PanelServer.start();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        panel.stop();
    }

    private void submit(String username, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(username);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
    }

    @Test
    public void activeAccountIsStoredAndOpensTheImportAfresh() throws Exception {
        // Leaves state from an earlier account: another account name, a series loaded flag of "1"
        // and one stored movie (101). The assertions at the end show that a new login resets the
        // flag to "0" and empties the movie table.
        CredentialStore.setAccountUsername("earlier_user", context);
        AppPreferences.setSeriesLoaded("1", context);
        ArrayList<LiveStream> movies = new ArrayList<>();
        movies.add(new LiveStream());
        movies.get(0).setStreamId(101);
        new DatabaseHelper(context).saveMovies(movies);

        submit("active_user", "secret1");
        // The login reply arrives asynchronously, so the test waits until an activity has been
        // started; peek leaves the intent queued for the next line.
        Screens.await(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ImportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppConstants.ACTION_IMPORT_ALL, next.getAction());
        assertEquals("yes", AppPreferences.getLoginFlag(context));
        assertEquals("http://server.example:25461/", CredentialStore.getServerUrl(context));
        assertEquals("active_user", CredentialStore.getAccountUsername(context));
        assertEquals("Active", CredentialStore.getAccountStatus(context));
        assertEquals("2051222400", CredentialStore.getExpiryDate(context));
        assertEquals("2", CredentialStore.getMaxConnections(context));
        // The login stores a saved date; only its presence is checked.
        assertFalse(AppPreferences.getSavedDate(context).isEmpty());
        assertEquals("0", AppPreferences.isSeriesLoaded(context));
        assertEquals(0, new DatabaseHelper(context).getMovies().size());
    }

    @Test
    public void emptyFieldsShowTheFieldError() {
        submit("", "secret1");
        assertEquals("*requried", ((EditText) login.findViewById(R.id.et_username)).getError().toString());
        // The username is filled this time, so only the password check can set an error.
        submit("active_user", "");
        assertEquals("*requried", ((EditText) login.findViewById(R.id.et_password)).getError().toString());
    }

    @Test
    public void wrongPasswordAndExpiredAccountShowTheirMessages() throws Exception {
        submit("active_user", "wrong");
        // Each rejection is detected by its toast text, waited for because the reply arrives
        // asynchronously.
        Screens.await(() -> "InValid username and password".equals(ShadowToast.getTextOfLatestToast()));
        submit("expired_user", "secret2");
        Screens.await(() -> "Account Expire".equals(ShadowToast.getTextOfLatestToast()));
        // Neither rejection starts an activity or sets the login flag to "yes".
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("no", AppPreferences.getLoginFlag(context));
    }
}
