/*
 * Runs ImportActivity under Robolectric the way a login starts it, against the PanelServer, and
 * checks what it stores and which screen it ends on. setUp saves the server URL and runImport
 * saves the credentials for each test. runImport then launches the activity with
 * ACTION_IMPORT_ALL, waits for the activity it starts at its end and opens that activity. One test
 * checks the loaded flags, the stored row counts and the Home texts; the other checks that an
 * account the panel rejects still ends at the dashboard.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanvanor.lagrantvsmartersplayer.Screens;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.data.CategoryDatabase;
import com.lanvanor.lagrantvsmartersplayer.data.CredentialStore;
import com.lanvanor.lagrantvsmartersplayer.data.DatabaseHelper;
import com.lanvanor.lagrantvsmartersplayer.data.EpisodeDatabase;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesItem;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import panel.PanelServer;

@RunWith(RobolectricTestRunner.class)
public class ImportActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private PanelServer panel;

    @Before
    public void setUp() {
        panel = PanelServer.start();
        CredentialStore.setServerUrl("http://server.example:25461/", context);
    }

    @After
    public void tearDown() {
        panel.stop();
    }

    /** Runs the import as a login starts it and returns the screen it opened at its end. */
    private Activity runImport(String username, String password) throws Exception {
        CredentialStore.setUsername(username, context);
        CredentialStore.setPassword(password, context);
        Intent intent = new Intent(context, ImportActivity.class).setAction(AppConstants.ACTION_IMPORT_ALL);
        final ImportActivity importer = Robolectric.buildActivity(ImportActivity.class, intent).setup().get();
        // peekNextStartedActivity leaves the intent queued, so Screens.openNext can still take it
        // afterwards.
        Screens.await(() -> shadowOf(importer).peekNextStartedActivity() != null);
        return Screens.openNext(importer);
    }

    @Test
    public void everyStepIsStoredAndHomeShowsTheImportedTitles() throws Exception {
        final Activity dashboard = runImport("active_user", "secret1");

        assertTrue(dashboard instanceof NewDashboardActivity);
        // Each of the four loaded flags reads "1" once its step of the import has been stored.
        for (String flag : new String[]{AppPreferences.isSeriesLoaded(context), AppPreferences.isVodCategoriesLoaded(context),
                AppPreferences.isLiveStreamsLoaded(context), AppPreferences.isVodStreamsLoaded(context)}) {
            assertEquals("1", flag);
        }
        assertEquals(3, new DatabaseHelper(context).getMovieCategories().size());
        assertEquals(6, new DatabaseHelper(context).getMovies().size());
        assertEquals(2, new CategoryDatabase(context).getAllSeriesCategories().size());
        assertEquals(4, new CategoryDatabase(context).getSeries().size());
        List<String> featured = new ArrayList<>();
        for (SeriesItem item : new EpisodeDatabase(context).getFeaturedItems()) {
            // Each featured item is keyed as its stream type and id, so movies and series with the
            // same id stay distinct, as in "movie 106" and "series 204".
            featured.add(item.getStreamType() + " " + item.getMovieSeriesId());
        }
        // The featured list mixes movies and series, ten in all.
        assertEquals(10, featured.size());
        assertTrue(featured.contains("movie 106"));
        assertTrue(featured.contains("series 204"));

        // Home fills its rows after the dashboard opens, so the test waits for the recent series
        // heading before reading titles.
        Screens.await(() -> Screens.texts(dashboard).contains("Recent series"));
        List<String> texts = Screens.texts(dashboard);
        assertTrue(texts.toString(), texts.contains("Zephyr Point"));
        assertTrue(texts.toString(), texts.contains("Echo Garden"));
        assertTrue(texts.toString(), texts.contains("Quiet Hours"));
    }

    @Test
    public void aLastingPanelErrorStillEndsAtTheDashboard() throws Exception {
        // The series flag is preset to "1"; after the expired account's import, the VOD categories
        // flag is still "0", but the import still ends at the dashboard.
        AppPreferences.setSeriesLoaded("1", context);
        assertTrue(runImport("expired_user", "secret2") instanceof NewDashboardActivity);
        assertEquals("0", AppPreferences.isVodCategoriesLoaded(context));
    }
}
