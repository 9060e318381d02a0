/*
 * Drives the dashboard's Favourites section under Robolectric against the PanelServer started for
 * each test. Each test writes imported movies and series straight into the favourite databases
 * through favour. It then reopens the section through openFavouritesTab so that the section
 * reloads, and it reads the screen through the Screens helpers. The tests cover the empty state,
 * one row per kind that has items, the movie grid in FavoriteTabFragment and the series grid in
 * FavSeriesSubCatActivity. For both grids they check search, sort, pull-to-refresh, unfavouring
 * and the bottom bar.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.Screens;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.data.CategoryDatabase;
import com.lanvanor.lagrantvsmartersplayer.data.DatabaseHelper;
import com.lanvanor.lagrantvsmartersplayer.database.FavoriteDatabase;
import com.lanvanor.lagrantvsmartersplayer.database.FavoriteSeriesDb;
import com.lanvanor.lagrantvsmartersplayer.fragments.FavoriteTabFragment;
import com.lanvanor.lagrantvsmartersplayer.model.LiveStream;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesSummary;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import panel.PanelServer;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private PanelServer panel;
    private Activity dashboard;

    @Before
    public void setUp() throws Exception {
        panel = PanelServer.start();
        dashboard = Screens.startDashboard();
    }

    @After
    public void tearDown() {
        // AppConstants.currentTab is a static that outlives a single test in the same JVM, and
        // these tests move it to 4 or 1, so it is put back to 5 here so that no test inherits the
        // tab left by the previous one.
        AppConstants.currentTab = 5;
        panel.stop();
    }

    /** Makes the imported movies and series with these ids favourites, in this order. */
    private void favour(int... ids) {
        // For each id in turn, scans every imported movie and every imported series and adds a
        // favourite for each match. An id that matches neither adds nothing. The argument order
        // becomes the insertion order, which the default-sorted grids show: favour(101, 102, 103)
        // lists Zephyr Point, Arctic Run, Midnight Harbor.
        for (int id : ids) {
            for (LiveStream movie : new DatabaseHelper(context).getMovies()) {
                if (movie.getStreamId() == id) {
                    // Movie favourites are stored with the type "movie" and keep the container
                    // extension, which later forms the stream URL.
                    new FavoriteDatabase(context).addFavourite(movie.getName(), "movie", id, movie.getStreamIcon(), movie.getContainerExtension());
                }
            }
            for (SeriesSummary series : new CategoryDatabase(context).getSeries()) {
                if (series.getSeriesId() == id) {
                    new FavoriteSeriesDb(context).addFavourite(id, series.getName(), series.getCover(), series.getPlot(), series.getCast(),
                            series.getDirector(), series.getGenre(), series.getReleaseDate(), "", series.getRating(),
                            series.getBackdropPath(), series.getYoutubeTrailer());
                }
            }
        }
    }

    private void openFavouritesTab() throws InterruptedException {
        // Home is clicked first so that Favourites is built afresh even when it is already
        // showing, and so picks up favourites added since the last open; each click is followed by
        // an idle so that the fragment transaction runs.
        dashboard.findViewById(R.id.ll_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.ll_favourites).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The view is read once, after both clicks, so the wait below polls the newly built
        // section; it returns once the section's progress view is hidden.
        View rows = container().getView();
        Screens.await(() -> rows.findViewById(R.id.ll_progress).getVisibility() != View.VISIBLE);
    }

    private Fragment container() {
        return ((AppCompatActivity) dashboard).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The texts shown after the first of before, up to the last of after. */
    private List<String> between(Activity activity, String first, String last) {
        // Cuts from the first occurrence of first to the last occurrence of last, inclusive. For
        // example, [Favourite Movies, Zephyr Point, Arctic Run, Midnight Harbor, More] with Zephyr
        // Point and Midnight Harbor gives the three titles. If first is absent, indexOf gives -1
        // and subList throws, so callers wait for the texts before calling this.
        List<String> texts = Screens.texts(activity);
        return texts.subList(texts.indexOf(first), texts.lastIndexOf(last) + 1);
    }

    @Test
    public void favouritesTabShowsARowPerKindOnlyWithItemsAndOpensTheirDetails() throws Exception {
        openFavouritesTab();
        // With nothing favoured, the section shows its no-data view together with the gif view.
        assertEquals(View.VISIBLE, container().getView().findViewById(R.id.ll_no_data_found).getVisibility());
        assertEquals(View.VISIBLE, container().getView().findViewById(R.id.gifImageView).getVisibility());

        // A single movie favourite gives only the movie row; the series kind has no items, so it
        // gets no row.
        favour(101);
        openFavouritesTab();
        assertTrue(Screens.texts(dashboard).contains("Favourite Movies"));
        assertFalse(Screens.texts(dashboard).contains("Favourite Series"));

        favour(201);
        openFavouritesTab();
        List<String> texts = Screens.texts(dashboard);
        assertTrue(texts.toString(), texts.containsAll(List.of("Favourite Movies", "Zephyr Point", "Favourite Series", "Northern Lights")));
        // Tapping a title in the movie row opens the movie detail screen with its stream id.
        Screens.click(dashboard, "Zephyr Point", false);
        Intent movie = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), movie.getComponent().getClassName());
        assertEquals(101, movie.getIntExtra("streamId", 0));
        // The favlist action is what makes MovieDetailActivity take its related movies from the
        // favourites, as MovieDetailActivityTest checks.
        assertEquals("favlist", movie.getAction());
        Screens.click(dashboard, "Northern Lights", false);
        Intent series = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(NewSeriesDetailActivity.class.getName(), series.getComponent().getClassName());
        assertEquals(201, series.getIntExtra("series_id", 0));
    }

    @Test
    public void favouriteMovieGridSearchesSortsRefreshesAndUnfavours() throws Exception {
        // Midnight Harbor (103) is added last, so waiting for it below means the whole grid is
        // filled.
        favour(101, 102, 103, 201);
        openFavouritesTab();
        // "More" swaps the container's fragment for FavoriteTabFragment instead of opening a new
        // activity.
        Screens.click(dashboard, "More", false);
        Fragment tab = container();
        assertTrue(tab instanceof FavoriteTabFragment);
        Screens.await(() -> Screens.texts(dashboard).contains("Midnight Harbor"));
        // With the default sort, the grid keeps the order in which favour added the movies.
        assertEquals(List.of("Zephyr Point", "Arctic Run", "Midnight Harbor"), between(dashboard, "Zephyr Point", "Midnight Harbor"));

        tab.getView().findViewById(R.id.iv_search).performClick();
        ((EditText) tab.getView().findViewById(R.id.et_searchText)).setText("arc");
        // The search ignores case: "arc" keeps Arctic Run and removes Zephyr Point.
        Screens.await(() -> !Screens.texts(dashboard).contains("Zephyr Point"));
        assertTrue(Screens.texts(dashboard).contains("Arctic Run"));
        // A query of the same length that does not extend the last one searches every movie.
        ((EditText) tab.getView().findViewById(R.id.et_searchText)).setText("zep");
        Screens.await(() -> Screens.texts(dashboard).contains("Zephyr Point"));
        assertFalse(Screens.texts(dashboard).contains("Arctic Run"));
        ((EditText) tab.getView().findViewById(R.id.et_searchText)).setText("");
        Screens.await(() -> Screens.texts(dashboard).contains("Zephyr Point"));

        // The sort choice is made in a popup window reached through the option menu, and it takes
        // effect only when saved.
        tab.getView().findViewById(R.id.iv_option).performClick();
        Screens.choose("Sort");
        View sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sort.findViewById(R.id.rb_ztoa).performClick();
        sort.findViewById(R.id.btn_save).performClick();
        // Before the sort applies, the list between Zephyr Point and Arctic Run has 2 titles
        // (Zephyr Point, Arctic Run); after the Z to A sort it has 3 (Zephyr Point, Midnight
        // Harbor, Arctic Run), so the size tells when the grid has been re-sorted.
        Screens.await(() -> between(dashboard, "Zephyr Point", "Arctic Run").size() == 3);
        assertEquals(List.of("Zephyr Point", "Midnight Harbor", "Arctic Run"), between(dashboard, "Zephyr Point", "Arctic Run"));

        // Blue Lantern (104) is favoured after the grid is built, so it can appear only through
        // the refresh.
        favour(104);
        SwipeRefreshLayout swipe = tab.getView().findViewById(R.id.swipeRefreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // The refresh first asks for confirmation; the positive button lets it go ahead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.await(() -> Screens.texts(dashboard).contains("Blue Lantern"));

        // A click with true here brings up the item's menu, from which an option is then chosen.
        Screens.click(dashboard, "Arctic Run", true);
        Screens.choose("Unfavourite");
        Screens.await(() -> !Screens.texts(dashboard).contains("Arctic Run"));
        // Unfavouring removes the movie from the database as well as from the grid.
        assertFalse(new FavoriteDatabase(context).isFavourite(102));
        Screens.click(dashboard, "Zephyr Point", true);
        Screens.choose("Play with MX");
        // Playing through the menu starts an activity in the chosen external player's package.
        assertEquals("com.mxtech.videoplayer.ad", shadowOf(dashboard).getNextStartedActivity().getPackage());

        // The tab's series switch shows the favourite series in the same fragment.
        tab.getView().findViewById(R.id.ll_series).performClick();
        Screens.await(() -> Screens.texts(dashboard).contains("Northern Lights"));
        dashboard.findViewById(R.id.ll_playlist).performClick();
        // The bottom bar's playlist tab records tab 4 in the shared static.
        assertEquals(4, AppConstants.currentTab);
    }

    @Test
    public void favouriteSeriesGridSearchesSortsRefreshesUnfavoursAndKeepsTheBottomBar() throws Exception {
        favour(101, 201, 202, 203);
        openFavouritesTab();
        ((RecyclerView) container().getView().findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.tv_more).performClick();
        Activity grid = Screens.openNext(dashboard);
        assertTrue(grid instanceof FavSeriesSubCatActivity);
        // The grid starts with its title and lists the series in the order they were favoured.
        assertEquals(List.of("Favourite Series", "Northern Lights", "Glass City", "Lost Orbit"), between(grid, "Favourite Series", "Lost Orbit"));

        // In this grid, iv_option opens the search field, whereas the movie grid uses iv_search.
        grid.findViewById(R.id.iv_option).performClick();
        ((EditText) grid.findViewById(R.id.et_searchText)).setText("orbit");
        Screens.await(() -> !Screens.texts(grid).contains("Glass City"));
        assertTrue(Screens.texts(grid).contains("Lost Orbit"));
        ((EditText) grid.findViewById(R.id.et_searchText)).setText("");

        // Sort order "2" is saved before the refresh; the assertion below shows that the refreshed
        // grid is then in A to Z order, including the newly favoured Quiet Hours (204).
        AppPreferences.setSortOrder("2", context);
        favour(204);
        SwipeRefreshLayout swipe = grid.findViewById(R.id.swipeRefreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        Screens.await(() -> Screens.texts(grid).contains("Quiet Hours"));
        assertEquals(List.of("Glass City", "Lost Orbit", "Northern Lights", "Quiet Hours"), between(grid, "Glass City", "Quiet Hours"));

        Screens.click(grid, "Lost Orbit", true);
        Screens.choose("Unfavourite");
        // Unlike the movie grid, the removal shows at once, with no wait.
        assertFalse(Screens.texts(grid).contains("Lost Orbit"));
        assertFalse(new FavoriteSeriesDb(context).isFavourite(203));

        // The grid's movie tab starts a new dashboard and records tab 1.
        grid.findViewById(R.id.ll_movie).performClick();
        assertEquals(NewDashboardActivity.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, AppConstants.currentTab);
    }
}
