/*
 * Checks where SplashActivity sends the user after its one-second delay. A logged-out user goes to
 * login, and a logged-in user goes to ImportActivity with the import-all action. Pressing back and
 * leaving before the delay opens nothing, and a stored data-update date older than the configured
 * number of days empties the movie catalogue. route builds the splash, advances the main looper's
 * clock by a second and returns the intent the splash started. Each test reads the routing through
 * it.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.data.DatabaseHelper;
import com.lanvanor.lagrantvsmartersplayer.model.LiveStream;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Shows the splash for its second and returns the screen it opened. */
    private Intent route() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idleFor advances Robolectric's paused clock, so runnables delayed by up to a second run
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // This is null when the splash started nothing within that second.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void opensLoginUntilLoggedInThenTheImport() {
        assertEquals(LoginActivity.class.getName(), route().getComponent().getClassName());
        // Storing "yes" is the only change between the two routes, and it turns login into import.
        AppPreferences.saveLoginStatus("yes", context);
        Intent next = route();
        assertEquals(ImportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppConstants.ACTION_IMPORT_ALL, next.getAction());
    }

    @Test
    public void backWithinTheSecondOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back is pressed and the activity destroyed before the second passes; after idling the
        // full second no start happens, so leaving drops the pending route.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void wipesTheCatalogueOnceTheDataUpdateDaysHavePassed() {
        AppPreferences.saveLoginStatus("yes", context);
        // The data-update shift is 2 days, and the stored date is compared against it.
        AppPreferences.setAutoDataLoadingShift(2, context);
        AppPreferences.setVodCategoriesLoaded("1", context);
        LiveStream movie = new LiveStream();
        movie.setStreamId(101);
        ArrayList<LiveStream> movies = new ArrayList<>();
        movies.add(movie);
        new DatabaseHelper(context).saveMovies(movies);
        // The saved date is written as text in this pattern.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 24 × 60 × 60 × 1000 = 86,400,000 milliseconds in a day.
        long day = 24 * 60 * 60 * 1000L;

        // A date one day old is within the 2-day shift, so the categories flag stays "1" and the
        // one saved movie remains.
        AppPreferences.setSavedDate(format.format(new Date(System.currentTimeMillis() - day)), context);
        route();
        assertEquals("1", AppPreferences.isVodCategoriesLoaded(context));
        assertEquals(1, new DatabaseHelper(context).getMovies().size());

        // A date three days old exceeds 2, so the flag drops to "0", the movies table is emptied,
        // and the splash routes to import.
        AppPreferences.setSavedDate(format.format(new Date(System.currentTimeMillis() - 3 * day)), context);
        assertEquals(ImportActivity.class.getName(), route().getComponent().getClassName());
        assertEquals("0", AppPreferences.isVodCategoriesLoaded(context));
        assertEquals(0, new DatabaseHelper(context).getMovies().size());
    }
}
