/*
 * Runs the whole path from login to dashboard in Robolectric. It follows each activity as it
 * finishes to the one it started, then reads the category, movie and series stores, the four
 * import flags and the dashboard's visible text. A PanelServer is started in setUp and stopped in
 * tearDown for every test. The second test skips the login screen by writing the expired account's
 * credentials into LoginPreferences and starting ImportActivity directly.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.Screens;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieSeriesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase;
import com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase2;
import com.belnotro.alienstreamstvsmarterplayer.prefs.LoginPreferences;
import com.belnotro.alienstreamstvsmarterplayer.prefs.MovieSeriesDatabase;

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

/**
 * The import after the login, from the panel stand-in into the stores, and the dashboard it ends
 * on.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportActivityTest {

    /**
     * Started fresh in setUp and stopped in tearDown, so every test begins with its own server.
     */
    private PanelServer panel;
    private Context context;

    @Before
    public void setUp() {
        panel = PanelServer.start();
        // The application context the activities also write to, so stores built from it read what
        // the import saved.
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        panel.stop();
    }

    /**
     * Starts the screen the finished activity started, once it has finished.
     */
    private static Activity follow(Activity from, Class<? extends Activity> expected) throws Exception {
        // The switch to the next screen happens after asynchronous work, so the test waits for
        // finishing instead of checking at once; the message names the screen that never finished.
        assertTrue(from.getClass().getSimpleName() + " did not finish", Screens.await(from::isFinishing));
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call on the
        // same activity would not return it again.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The next screen is built from the very intent that was started, so its action and extras
        // reach it; setup() runs it through create, start and resume.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void loginImportsEveryStepAndHomeListsTheTitles() throws Exception {
        // The login screen finishes into ImportActivity, which in turn finishes into the
        // dashboard; each step fails here if the wrong screen is started.
        Activity importing = follow(LoginActivityTest.logIn("active_user", "secret1"), ImportActivity.class);
        Activity dashboard = follow(importing, NewDashboardActivity.class);

        // Expected counts: 3 movie categories, 6 movies, 2 series categories and 4 series, as
        // served by the PanelServer.
        assertEquals(3, new CategoryDatabase(context).getMovieCategories().size());
        assertEquals(6, new CategoryDatabase(context).getMovies().size());
        assertEquals(2, new CategoryDatabase2(context).getSeriesCategories().size());
        assertEquals(4, new CategoryDatabase2(context).getSeries().size());
        // Each import step marks its flag "1" once it completes, so all four must read "1" after a
        // full import.
        for (String flag : new String[]{AppPreferences.getMovieCategoriesSync(context), AppPreferences.getMoviesSync(context),
                AppPreferences.getSeriesCategoriesSync(context), AppPreferences.getStreamsSync(context)}) {
            assertEquals("1", flag);
        }
        // The combined catalogue: each movie with its details, then the series.
        List<String> catalogue = new ArrayList<>();
        for (MovieSeriesDataModelClass item : new MovieSeriesDatabase(context).getMovieSeries()) {
            catalogue.add(item.getType() + " " + item.getName() + " " + item.getExtension() + " " + item.getGenre());
        }
        // 10 entries are 6 movies plus 4 series, with the movies first: index 1 is the second
        // movie and index 6 is the first series.
        assertEquals(10, catalogue.size());
        assertEquals("movie Arctic Run mkv Action, Adventure", catalogue.get(1));
        // Series carry no extension, so the empty field leaves two spaces between the name and the
        // genre.
        assertEquals("series Northern Lights  Crime, Drama", catalogue.get(6));

        // The dashboard rows load after the screen appears, so its text is read only once the
        // progress view is gone.
        assertTrue(Screens.await(() -> dashboard.findViewById(R.id.ll_progress).getVisibility() == View.GONE));
        List<String> texts = Screens.visibleTexts(dashboard.getWindow().getDecorView());
        assertEquals(dashboard.getString(R.string.home), ((android.widget.TextView) dashboard.findViewById(R.id.tv_title)).getText().toString());
        // The newest movie and series come first in their rows; the pager starts on the first item.
        assertTrue(texts.toString(), texts.containsAll(List.of("Echo Garden", "Quiet Hours", "Zephyr Point")));
    }

    @Test
    public void importEndsOnTheDashboardWhenThePanelRefusesTheLists() throws Exception {
        // The expired account is refused on the login screen, so the credentials are written
        // directly to reach the import.
        LoginPreferences.setUsername("expired_user", context);
        LoginPreferences.setPassword("secret2", context);
        LoginPreferences.setServerUrl("http://iptv.example/", context);
        follow(Robolectric.buildActivity(ImportActivity.class).setup().get(), NewDashboardActivity.class);
        // A refused step leaves its flag at "0", yet the import still moves on to the dashboard.
        assertEquals("0", AppPreferences.getMoviesSync(context));
    }
}
