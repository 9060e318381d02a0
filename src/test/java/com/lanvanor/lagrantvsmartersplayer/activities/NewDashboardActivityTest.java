/*
 * Exercises NewDashboardActivity after Screens.dashboard has logged in and imported from the
 * PanelServer, with a tall screen so that rows and pages are laid out. Clicks are followed by an
 * idle of the main looper so that fragment transactions run before the fragment in R.id.container
 * is checked. The drawer is settled by driving its scroll by hand, and back presses are guarded
 * against ending the run. The tests cover the five bottom tabs and the remembered tab, the
 * drawer's entries, search, sort, back, the rebuild after a settings change, and Home's featured
 * pages and recent rows.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.Screens;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.data.DatabaseHelper;
import com.lanvanor.lagrantvsmartersplayer.data.PlaylistDatabase;
import com.lanvanor.lagrantvsmartersplayer.database.FavoriteDatabase;
import com.lanvanor.lagrantvsmartersplayer.database.FavoriteSeriesDb;
import com.lanvanor.lagrantvsmartersplayer.fragments.DrawerFragment;
import com.lanvanor.lagrantvsmartersplayer.fragments.FavMovieSeriesCatFragment;
import com.lanvanor.lagrantvsmartersplayer.fragments.HomeFragment;
import com.lanvanor.lagrantvsmartersplayer.fragments.MovieCatFragment;
import com.lanvanor.lagrantvsmartersplayer.fragments.PlaylistsFragment;
import com.lanvanor.lagrantvsmartersplayer.fragments.SeriesCatFragment;
import com.lanvanor.lagrantvsmartersplayer.model.LiveStream;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.ChannelCache;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.EpgCache;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import panel.PanelServer;

/**
 * The dashboard's jobs from a login and import on the panel stand-in: tabs, drawer, search, sort,
 * back, the reload after the settings, and Home's featured pager and recent rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class NewDashboardActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private PanelServer panel;
    private NewDashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        panel = PanelServer.start();
        dashboard = Screens.dashboard();
    }

    @After
    public void tearDown() {
        panel.stop();
    }

    private void click(int id) {
        dashboard.findViewById(id).performClick();
        // Idling runs the fragment transaction and other posted UI work that the click queued, so
        // the assertions see the new section.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment section() {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private boolean shown(int id) {
        return dashboard.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void bottomTabsShowTheirSectionAndANewDashboardReopensTheLastOne() {
        // Columns are the tab's view, the fragment it shows, the title, whether search is shown,
        // whether sort is shown, and the label that must be highlighted.
        Object[][] tabs = {
                {R.id.ll_movie, MovieCatFragment.class, "Movies", true, true, R.id.tv_movie},
                {R.id.ll_series, SeriesCatFragment.class, "Series", true, true, R.id.tv_series},
                {R.id.ll_favourites, FavMovieSeriesCatFragment.class, "Favourites", false, false, R.id.tv_favourites},
                {R.id.ll_playlist, PlaylistsFragment.class, "Playlist", false, true, R.id.tv_playlist},
                {R.id.ll_home, HomeFragment.class, "Home", false, false, R.id.tv_home}};
        int grey = context.getResources().getColor(R.color.colorGrey);
        for (Object[] tab : tabs) {
            click((int) tab[0]);
            assertEquals(tab[1], section().getClass());
            assertEquals(tab[2], ((TextView) dashboard.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(tab[3], shown(R.id.ll_main_search));
            assertEquals(tab[4], shown(R.id.ll_sort));
            for (int label : new int[]{R.id.tv_movie, R.id.tv_series, R.id.tv_favourites, R.id.tv_playlist, R.id.tv_home}) {
                int colour = ((TextView) dashboard.findViewById(label)).getCurrentTextColor();
                // Exactly the chosen tab's label has a colour other than grey.
                assertEquals(label == (int) tab[5], colour != grey);
            }
        }
        click(R.id.ll_series);
        // A dashboard built after Series was chosen opens on Series, so the last tab is remembered
        // across instances.
        dashboard = Robolectric.buildActivity(NewDashboardActivity.class).setup().get();
        assertEquals(SeriesCatFragment.class, section().getClass());
    }

    /** Lets the drawer finish sliding: each computeScroll stands for a drawn frame. */
    private void settleDrawer() {
        // Five rounds advance the clock 1.5 seconds in total, enough for the open or close slide
        // to finish.
        for (int i = 0; i < 5; i++) {
            dashboard.findViewById(R.id.drawer).computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    /** Presses back; a press on Home with the exit already asked would end the test run. */
    private void back() {
        // ShadowToast counts every toast shown in the test, so any earlier toast while on Home
        // also stops the press.
        assertFalse(AppConstants.currentTab == 5 && ShadowToast.shownToastCount() > 0);
        dashboard.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerOpensFromTheMenuAndSwitchesSections() {
        DrawerLayout drawer = dashboard.findViewById(R.id.drawer);
        // The menu icon opens the drawer, which needs settling before it reports open.
        click(R.id.iv_menu);
        settleDrawer();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // A drawer entry both closes the drawer and switches the section.
        click(R.id.tv_nav_movie);
        settleDrawer();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals(MovieCatFragment.class, section().getClass());
        // Only the section is checked from here on, so the drawer is not settled again.
        click(R.id.tv_nav_series);
        assertEquals(SeriesCatFragment.class, section().getClass());
        click(R.id.tv_nav_home);
        assertEquals(HomeFragment.class, section().getClass());

        dashboard.findViewById(R.id.tv_nav_home).requestFocus();
        // With focus inside the drawer, releasing the MENU key moves focus to the menu view.
        dashboard.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertTrue(dashboard.findViewById(R.id.ll_menu).isFocused());
    }

    @Test
    public void drawerFragmentOpensAccountInfoAndSettings() throws Exception {
        // The drawer's entries come from DrawerFragment in drawer_container.
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.drawer_container) instanceof DrawerFragment);
        click(R.id.tv_account_info);
        // getNextStartedActivity removes each started intent, so the next check sees only the
        // settings start.
        assertEquals(AccountInfoActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        click(R.id.tv_setting);
        assertEquals(SettingActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerRefreshAsksThenImportsTheCatalogueAgain() throws Exception {
        // A stale movie (999) and an empty EPG cache show whether the refresh replaces the stored
        // catalogue and clears the cache.
        ArrayList<LiveStream> stale = new ArrayList<>();
        stale.add(new LiveStream());
        stale.get(0).setStreamId(999);
        new DatabaseHelper(context).saveMovies(stale);
        EpgCache.getInstance().setEpgItems(new ArrayList<>());

        click(R.id.tv_refesh_movie);
        // Nothing starts before the dialog is confirmed.
        assertNull(shadowOf(dashboard).peekNextStartedActivity());
        Screens.confirm();
        assertTrue(dashboard.isFinishing());
        // Confirming sets the cache to null rather than to an empty list, resets both loaded flags
        // to "0" and finishes the dashboard.
        assertNull(EpgCache.getInstance().getEpgItems());
        assertEquals("0", AppPreferences.isVodCategoriesLoaded(context));
        assertEquals("0", AppPreferences.isSeriesLoaded(context));
        final ImportActivity importer = (ImportActivity) Screens.openNext(dashboard);
        assertEquals(AppConstants.ACTION_IMPORT_ALL, importer.getIntent().getAction());
        // The import finishes itself and then opens a new dashboard; afterwards the stale movie is
        // gone and the six imported movies are stored.
        Screens.await(importer::isFinishing);
        assertTrue(Screens.openNext(importer) instanceof NewDashboardActivity);
        assertEquals(6, new DatabaseHelper(context).getMovies().size());
        assertEquals("1", AppPreferences.isVodCategoriesLoaded(context));
    }

    @Test
    public void drawerLogoutAsksThenEndsTheSessionAndTheNextStartLogsIn() {
        EpgCache.getInstance().setEpgItems(new ArrayList<>());
        click(R.id.tv_logout);
        assertNull(shadowOf(dashboard).peekNextStartedActivity());
        Screens.confirm();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK removes the dashboard from the task, so back from the login screen cannot
        // return to it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("no", AppPreferences.getLoginFlag(context));
        assertNull(EpgCache.getInstance().getEpgItems());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With the login flag at "no", the splash screen routes to login within a second of idle
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchOpensTheMovieOrSeriesSearch() {
        click(R.id.ll_movie);
        click(R.id.ll_main_search);
        Intent search = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MovieSubcategoryActivity.class.getName(), search.getComponent().getClassName());
        // Both tabs use searchAction, but each opens its own subcategory activity.
        assertEquals(AppConstants.searchAction, search.getAction());
        click(R.id.ll_series);
        click(R.id.ll_main_search);
        search = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SeriesSubcategoryActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(AppConstants.searchAction, search.getAction());
    }

    /** Saves choice in the sort dialog and returns the category rows of the rebuilt section. */
    private java.util.List<String> sortBy(int choice) throws Exception {
        // The section is replaced rather than updated in place, so the test waits until a
        // different fragment instance with a filled list is in the container.
        final Fragment before = section();
        click(R.id.ll_sort);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(choice)).setChecked(true);
        dialog.findViewById(R.id.btn_save).performClick();
        Screens.await(() -> section() != before && section().getView() != null
                && ((ViewGroup) section().getView().findViewById(R.id.recyclerView)).getChildCount() > 0);
        return Screens.titles(section().getView());
    }

    @Test
    public void sortDialogShowsTheSavedChoiceAndTheSectionFollowsIt() throws Exception {
        click(R.id.ll_movie);
        // Z to A keeps ALL first and UnCategories last and reverses the rest, giving Drama,
        // Comedy, Action; the choice is stored as "3".
        assertEquals(Arrays.asList("ALL", "Drama", "Comedy", "Action", "UnCategories"), sortBy(R.id.rb_ztoa));
        assertEquals("3", AppPreferences.getMovieSort(context));
        click(R.id.ll_sort);
        // Reopening the dialog shows the saved choice checked, and cancel leaves it unchanged.
        assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rb_ztoa)).isChecked());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        // The default choice restores the panel's order: Action, Drama, Comedy.
        assertEquals(Arrays.asList("ALL", "Action", "Drama", "Comedy", "UnCategories"), sortBy(R.id.rb_Default));

        click(R.id.ll_series);
        assertEquals(Arrays.asList("ALL", "Science Fiction", "Crime", "UnCategories"), sortBy(R.id.rb_ztoa));
        // Each section keeps its own sort key, so sorting Series leaves the favourites sort at
        // "0".
        assertEquals("3", AppPreferences.getSeriesSort(context));
        assertEquals("0", AppPreferences.getFavouritesSort(context));
    }

    @Test
    public void backClosesTheDrawerThenGoesHomeThenAsksBeforeExiting() throws Exception {
        DrawerLayout drawer = dashboard.findViewById(R.id.drawer);
        click(R.id.ll_movie);
        click(R.id.iv_menu);
        settleDrawer();
        // The first back only closes the drawer, and Movies stays.
        back();
        settleDrawer();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals(MovieCatFragment.class, section().getClass());
        // Back from a section other than Home goes to Home.
        back();
        assertEquals(HomeFragment.class, section().getClass());
        // Frames drawn while Home loads would move the clock on: from here only the test moves it.
        ShadowChoreographer.setPaused(true);
        // On Home, back shows the exit toast instead of exiting.
        back();
        assertEquals("Please press BACK again to exit", ShadowToast.getTextOfLatestToast());
        // The reset posted by the drawer's press does not end the toast's two seconds early
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // backPressedOnce is private, so it is read through reflection.
        Field exitAsked = NewDashboardActivity.class.getDeclaredField("backPressedOnce");
        exitAsked.setAccessible(true);
        // One second after the toast the flag is still set, so a second press now would exit.
        assertTrue(exitAsked.getBoolean(dashboard));
    }

    @Test
    public void aSettingsChangeRebuildsTheDashboardOnReturn() throws Exception {
        // A controller of its own lets the test stop and restart this dashboard as leaving for
        // settings and returning would.
        ActivityController<NewDashboardActivity> controller = Robolectric.buildActivity(NewDashboardActivity.class).setup();
        dashboard = controller.get();
        click(R.id.tv_setting);
        SettingActivity settings = (SettingActivity) Screens.openNext(dashboard);
        controller.pause().stop();
        settings.findViewById(R.id.ll_Orange_theme).performClick();
        // Returning after a theme change finishes this dashboard and starts a fresh one.
        controller.restart().start().resume();
        assertTrue(dashboard.isFinishing());
        assertEquals(NewDashboardActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        // Without a settings change, a stop and restart leaves the dashboard running.
        controller = Robolectric.buildActivity(NewDashboardActivity.class).setup().pause().stop();
        controller.restart().start().resume();
        assertFalse(controller.get().isFinishing());
    }

    /** The featured page showing name, made current. */
    private View featuredPage(String name) {
        ViewPager pager = dashboard.findViewById(R.id.viewPager);
        // The ViewPager keeps only a few pages as children, so each index is made current and
        // idled in turn before its children are searched; a name found on no page throws an
        // AssertionError.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < pager.getChildCount(); c++) {
                View page = pager.getChildAt(c);
                if (name.equals(((TextView) page.findViewById(R.id.tv_movie_name)).getText().toString())) {
                    return page;
                }
            }
        }
        throw new AssertionError(name + " is not featured");
    }

    @Test
    public void featuredPagesOpenTheirDetailAndKeepFavouritesAndPlaylists() throws Exception {
        // Home fills the pager after opening, so the test waits for its last heading first.
        Screens.await(() -> Screens.texts(dashboard).contains("Recent series"));
        View movie = featuredPage("Midnight Harbor");
        movie.findViewById(R.id.ll_info).performClick();
        Intent detail = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A featured movie opens its details with the backdrop action and the stream id, 103 for
        // Midnight Harbor.
        assertEquals("backdrop", detail.getAction());
        assertEquals(103, detail.getIntExtra("streamId", 0));
        movie.findViewById(R.id.ll_heart_favourite).performClick();
        assertTrue(new FavoriteDatabase(context).isFavourite(103));
        // The page's favourite label changes as soon as the heart is pressed.
        assertEquals(context.getString(R.string.unfavorite), ((TextView) movie.findViewById(R.id.tv_favourite)).getText().toString());

        View series = featuredPage("Northern Lights");
        series.findViewById(R.id.ll_info).performClick();
        detail = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(NewSeriesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(201, detail.getIntExtra("series_id", 0));
        assertEquals("Nq7rT2wX5yB", detail.getStringExtra("youtube_trailer"));
        // The channel cache is set to an empty list first, so that the null value afterwards shows
        // that favouriting a series clears it.
        ChannelCache.getInstance().setChannels(new ArrayList<>());
        series.findViewById(R.id.ll_heart_favourite).performClick();
        assertTrue(new FavoriteSeriesDb(context).isFavourite(201));
        assertNull(ChannelCache.getInstance().getChannels());
        // A second press removes the series favourite again.
        series.findViewById(R.id.ll_heart_favourite).performClick();
        assertFalse(new FavoriteSeriesDb(context).isFavourite(201));

        series.findViewById(R.id.ll_add_playlist).performClick();
        Screens.addToNewPlaylist("Evening");
        PlaylistDatabase playlists = new PlaylistDatabase(context);
        assertEquals("Evening", playlists.getAllPlaylists().get(0).getCategoryName());
        // Adding from a featured series page stores that series (201) as a series item in the new
        // playlist.
        assertEquals(201, playlists.getPlaylistItems(playlists.getAllPlaylists().get(0).getCategoryId(),
                AppConstants.TYPE_SERIES).get(0).getMovieSeriesId());
    }

    @Test
    public void recentRowsOpenTheDetailScreens() throws Exception {
        Screens.await(() -> Screens.texts(dashboard).contains("Recent series"));
        ((ViewGroup) dashboard.findViewById(R.id.recyclerViewRecentMovie)).getChildAt(0).performClick();
        Intent detail = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(106, detail.getIntExtra("streamId", 0));
        ((ViewGroup) dashboard.findViewById(R.id.recyclerViewRecentSeries)).getChildAt(0).findViewById(R.id.card_movie_sub_cat).performClick();
        detail = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(NewSeriesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(204, detail.getIntExtra("series_id", 0));
    }
}
