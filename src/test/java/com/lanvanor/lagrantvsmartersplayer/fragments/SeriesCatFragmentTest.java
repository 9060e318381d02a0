/*
 * Exercises the Series tab of NewDashboardActivity after starting a PanelServer and reaching the
 * dashboard through Screens.dashboard. The tall window lets every category row and poster be laid
 * out, so each can be reached with getChildAt. setUp taps the series entry and waits until
 * SeriesCatFragment holds loaded rows. rows looks the list up again on each call, and row picks a
 * category by title. The tests cover row order and poster counts, search, pull-to-refresh through
 * the import screen, sort and logout, the grid behind More, and a poster's long-press menu for
 * favourites and playlists.
 */
package com.lanvanor.lagrantvsmartersplayer.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.Screens;
import com.lanvanor.lagrantvsmartersplayer.activities.LoginActivity;
import com.lanvanor.lagrantvsmartersplayer.activities.NewDashboardActivity;
import com.lanvanor.lagrantvsmartersplayer.activities.SeriesDetailActivity;
import com.lanvanor.lagrantvsmartersplayer.activities.SeriesSubcategoryActivity;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.data.CategoryDatabase;
import com.lanvanor.lagrantvsmartersplayer.data.PlaylistDatabase;
import com.lanvanor.lagrantvsmartersplayer.database.FavoriteSeriesDb;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.ChannelCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import panel.PanelServer;

/**
 * The Series tab from a login and import on the panel stand-in: its category rows, search,
 * refresh, options menu, the grid behind "More" and a poster's long-press menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class SeriesCatFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private PanelServer panel;
    private NewDashboardActivity dashboard;
    private View tab;

    @Before
    public void setUp() throws Exception {
        panel = PanelServer.start();
        dashboard = Screens.dashboard();
        dashboard.findViewById(R.id.ll_series).performClick();
        // Rows fill in after loading, so setUp waits for both the fragment and a non-empty list
        // before keeping the tab view.
        Screens.await(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SeriesCatFragment
                && rows().getChildCount() > 0);
        tab = dashboard.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    @After
    public void tearDown() {
        panel.stop();
    }

    private ViewGroup rows() {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.recyclerView);
    }

    private View row(String title) {
        // An absent title gives index -1, and getChildAt then returns null.
        return rows().getChildAt(Screens.titles(tab).indexOf(title));
    }

    @Test
    public void rowsStartWithAllAndEndWithTheUncategorisedSeriesEachWithItsPosters() {
        assertEquals(Arrays.asList("ALL", "Crime", "Science Fiction", "UnCategories"), Screens.titles(tab));
        // ALL holds every series: 1 + 2 + 1 = 4.
        int[] posters = {4, 1, 2, 1};
        for (int i = 0; i < posters.length; i++) {
            RecyclerView list = rows().getChildAt(i).findViewById(R.id.recyclerView);
            assertEquals(posters[i], list.getAdapter().getItemCount());
        }
    }

    @Test
    public void searchFiltersTheRowsAndShowsTheEmptyText() throws Exception {
        tab.findViewById(R.id.iv_search).performClick();
        EditText search = tab.findViewById(R.id.et_searchText);
        // Lowercase input matches capitalised titles, so filtering ignores case.
        search.setText("sci");
        Screens.await(() -> Screens.titles(tab).equals(Arrays.asList("Science Fiction")));
        search.setText("cri");
        Screens.await(() -> Screens.titles(tab).equals(Arrays.asList("Crime")));
        search.setText("zzz");
        // An empty result shows tv_no_cat_found, and clearing the text restores all 4 rows and
        // hides it.
        Screens.await(() -> rows().getChildCount() == 0);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_no_cat_found).getVisibility());
        search.setText("");
        Screens.await(() -> rows().getChildCount() == 4);
        assertEquals(View.GONE, tab.findViewById(R.id.tv_no_cat_found).getVisibility());
    }

    @Test
    public void pullToRefreshAsksThenImportsTheSeriesAgain() throws Exception {
        // The series table is emptied first, so the 4 counted afterwards come from the new import.
        new CategoryDatabase(context).saveSeries(new ArrayList<>());
        Screens.pull(tab.findViewById(R.id.swipeRefreshLayout));
        Screens.confirm();
        // After confirming, the series flag reads "0" while the live-stream flag stays "1".
        assertEquals("0", AppPreferences.isSeriesLoaded(context));
        assertEquals("1", AppPreferences.isLiveStreamsLoaded(context));
        final Activity importer = Screens.openNext(dashboard);
        assertEquals(AppConstants.ACTION_REFRESH_SERIES, importer.getIntent().getAction());
        // The import screen finishes itself when done and opens a new dashboard.
        Screens.await(importer::isFinishing);
        assertEquals(4, new CategoryDatabase(context).getSeries().size());
        assertTrue(Screens.openNext(importer) instanceof NewDashboardActivity);
    }

    @Test
    public void optionsMenuSortsTheRowsAndLogsOut() throws Exception {
        tab.findViewById(R.id.iv_option).performClick();
        Screens.choose("Sort");
        ((RadioButton) Screens.inWindows(R.id.rb_ztoa)).setChecked(true);
        Screens.inWindows(R.id.btn_save).performClick();
        // Z to A puts Science Fiction before Crime, keeps ALL first and UnCategories last, and is
        // stored as series sort "3" while the favourites sort stays "0".
        Screens.await(() -> Screens.titles(tab).equals(Arrays.asList("ALL", "Science Fiction", "Crime", "UnCategories")));
        assertEquals("3", AppPreferences.getSeriesSort(context));
        assertEquals("0", AppPreferences.getFavouritesSort(context));

        tab.findViewById(R.id.iv_option).performClick();
        Screens.choose("Logout");
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // Logging out clears the login flag to "no" as well as starting LoginActivity.
        assertEquals("no", AppPreferences.getLoginFlag(context));
    }

    @Test
    public void moreOpensTheCategoryGridWhoseSearchAndPostersWork() throws Exception {
        row("Science Fiction").findViewById(R.id.tv_more).performClick();
        // Unlike the Movies grid, this one is actually launched, so openNext returns it.
        SeriesSubcategoryActivity grid = (SeriesSubcategoryActivity) Screens.openNext(dashboard);
        assertEquals(Arrays.asList("Glass City", "Lost Orbit"), Screens.titles(grid.getWindow().getDecorView()));
        grid.findViewById(R.id.iv_option).performClick();
        ((EditText) grid.findViewById(R.id.et_searchText)).setText("gla");
        Screens.await(() -> Screens.titles(grid.getWindow().getDecorView()).equals(Arrays.asList("Glass City")));
        ((EditText) grid.findViewById(R.id.et_searchText)).setText("orb");
        Screens.await(() -> Screens.titles(grid.getWindow().getDecorView()).equals(Arrays.asList("Lost Orbit")));
        ((ViewGroup) grid.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent detail = shadowOf(grid).getNextStartedActivity();
        assertEquals(SeriesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(203, detail.getIntExtra("series_id", 0));
        assertEquals("12", detail.getStringExtra("catid"));

        // Started with the search action, the grid shows its search bar and all 4 series.
        Intent search = new Intent(context, SeriesSubcategoryActivity.class).setAction(AppConstants.searchAction);
        SeriesSubcategoryActivity all = Robolectric.buildActivity(SeriesSubcategoryActivity.class, search).setup().get();
        assertEquals(View.VISIBLE, all.findViewById(R.id.ll_search).getVisibility());
        assertEquals(4, ((RecyclerView) all.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void posterLongPressAddsToAPlaylistAndTogglesTheFavourite() throws Exception {
        // The first poster in the Crime row is the series with id 201.
        View poster = ((ViewGroup) row("Crime").findViewById(R.id.recyclerView)).getChildAt(0);
        // The channel cache is set to an empty list, so reading null afterwards shows that marking
        // a favourite cleared it.
        ChannelCache.getInstance().setChannels(new ArrayList<>());
        poster.performLongClick();
        Screens.choose("Favourite");
        assertTrue(new FavoriteSeriesDb(context).isFavourite(201));
        assertNull(ChannelCache.getInstance().getChannels());
        assertEquals(View.VISIBLE, poster.findViewById(R.id.iv_heart).getVisibility());
        // The stored favourite keeps the series' episode run time of "45".
        assertEquals("45", new FavoriteSeriesDb(context).getAllFavorites().get(0).getEpisodeRunTime());

        poster.performLongClick();
        Screens.choose("Unfavourite");
        assertFalse(new FavoriteSeriesDb(context).isFavourite(201));
        // Unfavouriting removes the record and hides the heart on the same poster view.
        assertEquals(View.GONE, poster.findViewById(R.id.iv_heart).getVisibility());

        poster.performLongClick();
        Screens.choose("Add to playlist");
        // Screens.addToNewPlaylist creates the playlist "Crime nights", so the first stored
        // playlist holds the series as its first TYPE_SERIES item.
        Screens.addToNewPlaylist("Crime nights");
        PlaylistDatabase playlists = new PlaylistDatabase(context);
        assertEquals(201, playlists.getPlaylistItems(playlists.getAllPlaylists().get(0).getCategoryId(),
                AppConstants.TYPE_SERIES).get(0).getMovieSeriesId());
    }
}
