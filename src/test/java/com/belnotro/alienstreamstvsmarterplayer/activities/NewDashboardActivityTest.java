/*
 * Checks NewDashboardActivity after a full import: its tabs and the fragment each one shows, the
 * drawer and MENU key, refresh, logout, search, sort, the back sequence, a rebuild after a
 * settings change, and the Home pager and rows. setUp starts a PanelServer and lands on the
 * dashboard through Screens.importCatalogue; tearDown stops the server and calls Screens.reset.
 * Helpers read the title and the fragment in the container and drain the next started intent;
 * drawerClick and settle move the main looper and draw frames so the drawer's slide can finish.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.Screens;
import com.belnotro.alienstreamstvsmarterplayer.fragments.DrawerFragment;
import com.belnotro.alienstreamstvsmarterplayer.fragments.FavMovieSeriesCatFragment;
import com.belnotro.alienstreamstvsmarterplayer.fragments.HomeFragment;
import com.belnotro.alienstreamstvsmarterplayer.fragments.MovieCatFragment;
import com.belnotro.alienstreamstvsmarterplayer.fragments.PlaylistsFragment;
import com.belnotro.alienstreamstvsmarterplayer.fragments.SeriesCatFragment;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase;
import com.belnotro.alienstreamstvsmarterplayer.prefs.ChannelStore;
import com.belnotro.alienstreamstvsmarterplayer.prefs.FavoriteSeriesStore;
import com.belnotro.alienstreamstvsmarterplayer.prefs.PlaybackHelper;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.CategoryCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import panel.PanelServer;

/**
 * The dashboard the import ends on: its tabs, drawer, search, sort, back and Home, with the panel
 * stand-in. The tall screen lays out every category row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NewDashboardActivityTest {

    private PanelServer panel;
    private Context context;
    private NewDashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        panel = PanelServer.start();
        context = RuntimeEnvironment.getApplication();
        dashboard = Screens.importCatalogue();
    }

    @After
    public void tearDown() {
        panel.stop();
        Screens.reset();
    }

    private String title() {
        return ((TextView) dashboard.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * The fragment currently held in the container, which is how each test tells which section is
     * shown.
     */
    private Object shown() {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void click(int id) {
        Screens.click(dashboard.findViewById(id));
    }

    /**
     * Clicks the view and lets the drawer slide (it moves as it is drawn).
     */
    private void drawerClick(int id) {
        click(id);
        settle();
    }

    /**
     * Forty rounds of 20 ms move the main looper on 800 ms in all; each round draws the decor view
     * into a 1×1 bitmap because the drawer advances its slide only while it is drawn.
     */
    private void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            dashboard.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
    }

    /**
     * Removes the intent from the queue, and returns null when nothing was started.
     */
    private Intent started() {
        return shadowOf(dashboard).getNextStartedActivity();
    }

    /**
     * Titles of the category rows in the shown section's list.
     */
    private List<String> rows() throws Exception {
        return Screens.titles(dashboard.findViewById(R.id.container).findViewById(R.id.recyclerView));
    }

    @Test
    public void tabsShowTheirSectionAndTheLastIsReopened() throws Exception {
        assertTrue(shown() instanceof HomeFragment);
        click(R.id.ll_movie);
        assertEquals("Movies", title());
        assertTrue(shown() instanceof MovieCatFragment);
        // Movies shows both sort and search, Favourites shows neither, and Playlists shows sort
        // only.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.ll_sort).getVisibility());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.ll_main_search).getVisibility());
        click(R.id.ll_favourites);
        assertEquals("Favourites", title());
        assertTrue(shown() instanceof FavMovieSeriesCatFragment);
        assertEquals(View.GONE, dashboard.findViewById(R.id.ll_sort).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.ll_main_search).getVisibility());
        click(R.id.ll_playlist);
        assertTrue(shown() instanceof PlaylistsFragment);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.ll_sort).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.ll_main_search).getVisibility());
        click(R.id.ll_series);
        assertEquals("Series", title());
        assertTrue(shown() instanceof SeriesCatFragment);
        // The selected tab's label turns white and the others turn grey.
        assertEquals(dashboard.getColor(R.color.colorWhite), ((TextView) dashboard.findViewById(R.id.tv_series)).getCurrentTextColor());
        assertEquals(dashboard.getColor(R.color.colorGrey), ((TextView) dashboard.findViewById(R.id.tv_movie)).getCurrentTextColor());

        // The dashboard opened again shows the last section.
        dashboard = Robolectric.buildActivity(NewDashboardActivity.class).setup().get();
        assertEquals("Series", title());
        assertTrue(shown() instanceof SeriesCatFragment);
    }

    @Test
    public void drawerOpensAndItsEntriesWork() throws Exception {
        drawerClick(R.id.iv_menu);
        assertTrue(dashboard.drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.drawer_fragment) instanceof DrawerFragment);
        drawerClick(R.id.tv_nav_movie);
        assertFalse(dashboard.drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(shown() instanceof MovieCatFragment);

        // The MENU key moves the focus to the menu button, which opens the drawer.
        dashboard.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        // A MENU key release moves the focus to ll_menu, and clicking it opens the drawer.
        assertTrue(dashboard.findViewById(R.id.ll_menu).isFocused());
        drawerClick(R.id.ll_menu);
        assertTrue(dashboard.drawer.isDrawerOpen(GravityCompat.START));
        drawerClick(R.id.tv_nav_series);
        assertTrue(shown() instanceof SeriesCatFragment);
        drawerClick(R.id.tv_nav_home);
        assertTrue(shown() instanceof HomeFragment);

        click(R.id.tv_account_info);
        // Drawer entries that leave the dashboard start other activities, checked through the
        // started-intent queue.
        assertEquals(AccountInfoActivity.class.getName(), started().getComponent().getClassName());
        click(R.id.tv_setting);
        assertEquals(SettingActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void refreshAsksThenImportsEverythingAgain() throws Exception {
        // The movies are emptied first, so the count of 6 at the end proves that the import ran
        // again.
        new CategoryDatabase(context).saveMovies(new ArrayList<>());
        click(R.id.tv_refesh_movie);
        Screens.clickText("No");
        // Answering No starts nothing and leaves the flags as they were.
        assertNull(started());

        click(R.id.tv_refesh_movie);
        Screens.clickText("yes");
        // Answering yes sets all four flags to "0" before the import screen starts.
        for (String flag : new String[]{AppPreferences.getMovieCategoriesSync(context), AppPreferences.getMoviesSync(context),
                AppPreferences.getSeriesCategoriesSync(context), AppPreferences.getStreamsSync(context)}) {
            assertEquals("0", flag);
        }
        Activity importing = Screens.next(dashboard);
        // The import is started with ACTION_UPDATE_ALL and finishes into a new dashboard.
        assertEquals(AppState.ACTION_UPDATE_ALL, importing.getIntent().getAction());
        assertTrue(Screens.next(importing) instanceof NewDashboardActivity);
        assertEquals(6, new CategoryDatabase(context).getMovies().size());
    }

    @Test
    public void logoutAsksThenEndsTheSession() throws Exception {
        click(R.id.ll_movie);
        // Loading the Movies rows fills CategoryCache, so the test can see logout empty it.
        rows();
        click(R.id.tv_logout);
        Screens.clickText("yes");
        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen starts in a new, cleared task, so no dashboard stays below it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertEquals("no", AppPreferences.getLoginState(context));
        assertNull(CategoryCache.getInstance().getMovieCategories());
        // The next start is the login screen, offering the saved account; after it, Home.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertEquals("active_user", again.et_username.getText().toString());
        // After the login screen starts, AppState.currentSection is 5, the section the next
        // dashboard opens on.
        assertEquals(5, AppState.currentSection);
    }

    @Test
    public void searchOpensTheSectionsGridReadyToType() throws Exception {
        click(R.id.ll_movie);
        click(R.id.ll_main_search);
        MovieSubcategoryActivity movies = (MovieSubcategoryActivity) Screens.next(dashboard);
        // Search opens the section's grid with searchAction and its search bar already shown.
        assertEquals(AppState.searchAction, movies.getIntent().getAction());
        assertEquals(View.VISIBLE, movies.findViewById(R.id.ll_search).getVisibility());
        ((EditText) movies.findViewById(R.id.et_searchText)).setText("arc");
        // Typing "arc" narrows the six movies to one.
        assertEquals(1, movies.recyclerView.getAdapter().getItemCount());

        click(R.id.ll_series);
        click(R.id.ll_main_search);
        SeriesSubcategoryActivity series = (SeriesSubcategoryActivity) Screens.next(dashboard);
        // The series grid opens unfiltered, listing all four series.
        assertEquals(4, series.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void sortShowsTheSavedChoiceAndEachSectionFollowsItsOwn() throws Exception {
        click(R.id.ll_movie);
        // Default order: ALL first, then the categories as imported, then UnCategories.
        assertEquals(List.of("ALL", "Action", "Drama", "Comedy", "UnCategories"), rows());
        click(R.id.ll_sort);
        Screens.clickText("Z to A");
        Screens.clickText("Save");
        // Z to A is saved as "3"; the order is descending and ignores case, so "ALL" ("al…") comes
        // before "Action" ("ac…"), which a case-sensitive order would reverse.
        assertEquals("3", AppPreferences.getMovieSort(context));
        assertEquals(List.of("UnCategories", "Drama", "Comedy", "ALL", "Action"), rows());
        click(R.id.ll_sort);
        // Reopening the dialog checks the radio button of the saved choice.
        assertTrue(((RadioButton) Screens.windowShowing("Z to A").findViewById(R.id.rb_ztoa)).isChecked());
        Screens.clickText("Cancel");

        // The series keep their own order.
        click(R.id.ll_series);
        assertEquals(List.of("ALL", "Crime", "Science Fiction", "UnCategories"), rows());
        click(R.id.ll_sort);
        assertTrue(((RadioButton) Screens.windowShowing("Default").findViewById(R.id.rb_Default)).isChecked());
        Screens.clickText("A to Z");
        Screens.clickText("Save");
        // The series sort is saved apart as "2" for A to Z, and the movie sort stays "3"; for
        // these series A to Z gives the same order as the default.
        assertEquals("2", AppPreferences.getSeriesSort(context));
        assertEquals("3", AppPreferences.getMovieSort(context));
        assertEquals(List.of("ALL", "Crime", "Science Fiction", "UnCategories"), rows());
    }

    @Test
    public void backClosesTheDrawerThenGoesHomeThenAsksToExit() throws Exception {
        // Frames drawn while a load runs would move the clock on: only the test moves it here.
        ShadowChoreographer.setPaused(true);
        click(R.id.ll_movie);
        drawerClick(R.id.iv_menu);
        // The first back press only closes the drawer, the second returns to Home, and the third,
        // on Home, shows the toast without finishing.
        dashboard.onBackPressed();
        settle();
        assertFalse(dashboard.drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(shown() instanceof MovieCatFragment);
        dashboard.onBackPressed();
        settle();
        assertTrue(shown() instanceof HomeFragment);
        assertEquals("Home", title());
        dashboard.onBackPressed();
        assertEquals("Please press BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(dashboard.isFinishing());
        // Once that lapses: back to Home, then the press there 1.5 s later arms the exit for 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        click(R.id.ll_movie);
        dashboard.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        dashboard.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Read by reflection, so the private field must keep the name exitPending.
        assertTrue(ReflectionHelpers.getField(dashboard, "exitPending"));
    }

    @Test
    public void aDrawerStyleChangedInTheSettingsRebuildsTheDashboard() throws Exception {
        // A controller of its own lets the test pause and stop the dashboard while the settings
        // screen is shown, then restart it after the change.
        ActivityController<NewDashboardActivity> controller = Robolectric.buildActivity(NewDashboardActivity.class).setup();
        dashboard = controller.get();
        click(R.id.tv_setting);
        controller.pause().stop();
        Activity settings = Screens.next(dashboard);
        Screens.click(settings.findViewById(R.id.ll_convex));
        controller.restart();
        // On restart the dashboard sees the new drawer style, finishes and starts a rebuilt
        // instance.
        assertTrue(dashboard.isFinishing());
        NewDashboardActivity rebuilt = (NewDashboardActivity) Screens.next(dashboard);
        // After the convex option, the rebuilt navigation view reads shape type 1.
        assertEquals(1, rebuilt.nav_view.getSettings().getShapeType());
    }

    @Test
    public void homePagesOpenTheirDetailsAndKeepFavouritesAndPlaylists() throws Exception {
        ViewPager pager = dashboard.findViewById(R.id.viewPager);
        // 10 pages: six movies and four series.
        assertEquals(10, pager.getAdapter().getCount());
        View page = page(pager, "Zephyr Point");
        Screens.click(page.findViewById(R.id.ll_info));
        Intent movie = started();
        assertEquals(MovieDetailActivity.class.getName(), movie.getComponent().getClassName());
        // A movie page's info button opens the movie detail with its stream id, 101 for Zephyr
        // Point.
        assertEquals(101, movie.getIntExtra("streamId", 0));
        Screens.click(page.findViewById(R.id.ll_heart_favourite));
        assertTrue(new ChannelStore(context).isFavorite(101));
        // The page's label flips to unfavorite once the movie is stored as a favourite.
        assertEquals(context.getString(R.string.unfavorite), ((TextView) page.findViewById(R.id.tv_favourite)).getText().toString());
        Screens.click(page.findViewById(R.id.ll_heart_favourite));
        assertFalse(new ChannelStore(context).isFavorite(101));

        PlaybackHelper playlists = new PlaybackHelper(context);
        String weekend = String.valueOf(playlists.createPlaylist("Weekend"));
        // Moving to item 6 brings that page among the pager's laid-out children, where page()
        // searches.
        pager.setCurrentItem(6);
        page = page(pager, "Northern Lights");
        Screens.click(page.findViewById(R.id.ll_add_playlist));
        Screens.clickText("Weekend");
        assertEquals("Northern Lights", playlists.getItems(weekend).get(0).getName());
        Screens.click(page.findViewById(R.id.ll_heart_favourite));
        // A series favourite goes into FavoriteSeriesStore under series id 201, not into
        // ChannelStore.
        assertTrue(new FavoriteSeriesStore(context).isFavourite(201));
        Screens.click(page.findViewById(R.id.ll_info));
        Intent series = started();
        assertEquals(NewSeriesDetailActivity.class.getName(), series.getComponent().getClassName());
        assertEquals(201, series.getIntExtra("series_id", 0));
        // The series page passes its id and trailer id as extras to NewSeriesDetailActivity.
        assertEquals("Nq7rT2wX5yB", series.getStringExtra("youtube_trailer"));
    }

    @Test
    public void homeRowsOpenTheNewestMovieAndSeries() throws Exception {
        // The recent rows list the newest item first, so child 0 is the newest movie or series.
        RecyclerView movies = dashboard.findViewById(R.id.recyclerViewRecentMovie);
        assertEquals("Echo Garden", Screens.titles(movies).get(0));
        Screens.click(movies.getChildAt(0).findViewById(R.id.card_movie_sub_cat));
        Intent movie = started();
        assertEquals(MovieDetailActivity.class.getName(), movie.getComponent().getClassName());
        assertEquals("Echo Garden", movie.getStringExtra("MovieName"));
        RecyclerView series = dashboard.findViewById(R.id.recyclerViewRecentSeries);
        Screens.titles(series);
        Screens.click(series.getChildAt(0).findViewById(R.id.card_movie_sub_cat));
        assertEquals("Quiet Hours", started().getStringExtra("seriesname"));
    }

    /**
     * Searches only the pages the ViewPager currently holds as children, and fails when the named
     * page is not among them; contentEquals compares the CharSequence directly.
     */
    private static View page(ViewPager pager, String name) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (name.contentEquals(((TextView) page.findViewById(R.id.tv_movie_name)).getText())) {
                return page;
            }
        }
        throw new AssertionError("no page of " + name);
    }
}
