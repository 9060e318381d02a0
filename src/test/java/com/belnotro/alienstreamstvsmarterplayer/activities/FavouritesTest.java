/*
 * Checks the favourites flow on the dashboard: the tab's empty state, the one row per kind of
 * favourite with posters that open detail screens, and the full grids behind a row's More link.
 * Favourites are added either through a poster's long-press menu or by writing the imported items
 * straight into the stores (seed). Assertions read on-screen texts through Screens and wait with
 * assertGrid, since lists fill asynchronously. The grids are checked for search, sort,
 * pull-to-refresh, unfavouriting and logout, and the series grid is also checked as its own
 * activity that leads back to the movies screen.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.Screens;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MoviesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase;
import com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase2;
import com.belnotro.alienstreamstvsmarterplayer.prefs.ChannelStore;
import com.belnotro.alienstreamstvsmarterplayer.prefs.FavoriteSeriesStore;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import panel.PanelServer;

/**
 * The favourites: the dashboard's favourites tab and the favourite grids it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    private PanelServer panel;
    private Activity dashboard;

    /**
     * A fresh panel and a login for every test; the favourites stores are whatever that login
     * leaves.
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
     * The texts of the section's list.
     */
    private List<String> shown() {
        // Texts in layout order: a row gives its title, "More" and then its poster names.
        return Screens.visibleTexts(Screens.section(dashboard));
    }

    /**
     * Marks the first poster of the first row of a dashboard tab as a favourite through its menu.
     */
    private void favourite(int tab) throws Exception {
        Screens.show(dashboard, tab);
        // Takes the posters list inside the section's child at index 1 and long-presses its first
        // card to open the popup menu.
        RecyclerView posters = Screens.section(dashboard).getChildAt(1).findViewById(R.id.recyclerView);
        posters.getChildAt(0).findViewById(R.id.card_movie_sub_cat).performLongClick();
        Screens.choose(dashboard.getString(R.string.favorite));
    }

    @Test
    public void theTabHasARowPerKindOfFavouriteAndTheirPostersOpenTheDetails() throws Exception {
        // With no favourites, the tab shows its empty state, including the animated image.
        Screens.show(dashboard, R.id.ll_favourites);
        View empty = dashboard.findViewById(R.id.ll_no_data_found);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(empty.findViewById(R.id.gifImageView).isShown());

        favourite(R.id.ll_movie);
        Screens.show(dashboard, R.id.ll_favourites);
        // One favourite gives one row: its title, the More link and the poster name.
        assertEquals(List.of("Favourite Movies", "More", "Zephyr Point"), shown());

        favourite(R.id.ll_series);
        Screens.show(dashboard, R.id.ll_favourites);
        assertEquals(List.of("Favourite Movies", "More", "Zephyr Point", "Favourite Series", "More", "Northern Lights"), shown());
        ((RecyclerView) Screens.section(dashboard).getChildAt(0).findViewById(R.id.recyclerView)).getChildAt(0)
                .findViewById(R.id.card_movie_sub_cat).performClick();
        // Each getNextStartedActivity call consumes one intent, so the two clicks are checked one
        // after the other. Movies pass "streamId" and series pass "series_id".
        Intent movie = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), movie.getComponent().getClassName());
        assertEquals(101, movie.getIntExtra("streamId", 0));
        ((RecyclerView) Screens.section(dashboard).getChildAt(1).findViewById(R.id.recyclerView)).getChildAt(0)
                .findViewById(R.id.card_movie_sub_cat).performClick();
        Intent series = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(NewSeriesDetailActivity.class.getName(), series.getComponent().getClassName());
        assertEquals(201, series.getIntExtra("series_id", 0));
    }

    /**
     * Marks the first movies and series of the import as favourites, in the import's order.
     */
    private void seed(int movies, int series) {
        // subList throws IndexOutOfBoundsException if the import stored fewer items than
        // requested. Items are taken in stored order, so the grids start in the import's order.
        for (MoviesDataModelClass movie : new CategoryDatabase(dashboard).getMovies().subList(0, movies)) {
            new ChannelStore(dashboard).addFavorite(movie.getName(), movie.getStreamType(), movie.getStreamId(),
                    movie.getStreamIcon(), movie.getContainerExtension());
        }
        for (SeriesDataModelClass item : new CategoryDatabase2(dashboard).getSeries().subList(0, series)) {
            new FavoriteSeriesStore(dashboard).addFavourite(item.getSeriesId(), item.getName(), item.getCover(), item.getPlot(),
                    item.getCast(), item.getDirector(), item.getGenre(), item.getReleaseDate(), item.getStreamId(),
                    item.getRating(), item.getBackdrop(), item.getYoutubeTrailer());
        }
    }

    /**
     * Waits until the grid shows these names, in this order.
     */
    private void assertGrid(List<String> names) throws Exception {
        // await gives up after ten seconds; the assertEquals that follows then reports the texts
        // actually shown.
        Screens.await(() -> names.equals(shown()));
        assertEquals(names, shown());
    }

    /**
     * Runs the long-press menu entry of the poster with this name.
     */
    private void menu(String name, int entry) {
        // Only children the list has laid out are searched, so a poster scrolled out of view
        // counts as missing.
        for (int i = 0; i < Screens.section(dashboard).getChildCount(); i++) {
            View card = Screens.section(dashboard).getChildAt(i);
            if (Screens.visibleTexts(card).contains(name)) {
                card.findViewById(R.id.card_movie_sub_cat).performLongClick();
                Screens.choose(dashboard.getString(entry));
                return;
            }
        }
        throw new AssertionError(name + " not in the grid");
    }

    @Test
    public void theFavouriteGridsSearchSortRefreshAndDropWhatIsUnfavoured() throws Exception {
        seed(3, 3);
        Screens.show(dashboard, R.id.ll_favourites);
        // Row 0 is the movie row, since movies come first. Its More link turns the section into
        // the full grid.
        Screens.section(dashboard).getChildAt(0).findViewById(R.id.tv_more).performClick();
        assertGrid(List.of("Zephyr Point", "Arctic Run", "Midnight Harbor"));

        dashboard.findViewById(R.id.iv_search).performClick();
        EditText search = dashboard.findViewById(R.id.et_searchText);
        // Matching ignores case and accepts any substring: "ar" hits "Arctic" and "Harbor" but not
        // "Zephyr Point".
        search.setText("ar");
        assertGrid(List.of("Arctic Run", "Midnight Harbor"));
        search.setText("ze");
        assertGrid(List.of("Zephyr Point"));
        // An empty query brings back every poster in the original order.
        search.setText("");
        assertGrid(List.of("Zephyr Point", "Arctic Run", "Midnight Harbor"));

        dashboard.findViewById(R.id.iv_option).performClick();
        Screens.choose(dashboard.getString(R.string.sort));
        View sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The sort choice is a radio group in a second popup; nothing changes until btn_save is
        // pressed.
        sort.findViewById(R.id.rb_ztoa).performClick();
        sort.findViewById(R.id.btn_save).performClick();
        assertGrid(List.of("Zephyr Point", "Midnight Harbor", "Arctic Run"));

        // The refresh asks for confirmation first. Success shows only as a toast, so the test
        // waits on the toast text.
        Screens.pull(dashboard.findViewById(R.id.swipeRefreshLayout));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.await(() -> "Refresh Favorite Movies successfully".equals(ShadowToast.getTextOfLatestToast())));

        // The removed poster disappears while the Z-to-A order stays.
        menu("Midnight Harbor", R.string.unfavorite);
        assertGrid(List.of("Zephyr Point", "Arctic Run"));

        // The series, in the same favourites sort.
        dashboard.findViewById(R.id.ll_series).performClick();
        assertGrid(List.of("Northern Lights", "Lost Orbit", "Glass City"));
        // A series without a name joins with the reload after the unfavourite.
        new FavoriteSeriesStore(dashboard).addFavourite(299, null, "", "", "", "", "", "", "", "", "", "");
        menu("Lost Orbit", R.string.unfavorite);
        assertGrid(List.of("Northern Lights", "Glass City"));
        // A query of the same length that does not extend the last one searches every poster.
        EditText seriesSearch = dashboard.findViewById(R.id.et_searchText);
        seriesSearch.setText("gl");
        assertGrid(List.of("Glass City"));
        // "no" has the same length as "gl" but does not extend it, so the whole set is searched
        // again rather than the previous hits.
        seriesSearch.setText("no");
        assertGrid(List.of("Northern Lights"));

        // The dashboard's bottom bar stays below the grids.
        Screens.show(dashboard, R.id.ll_playlist);
        assertEquals(dashboard.getString(R.string.playlist), ((TextView) dashboard.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theFavouriteGridsMenuLogsOut() throws Exception {
        // A single movie favourite is enough to reach the grid and its option menu.
        seed(1, 0);
        Screens.show(dashboard, R.id.ll_favourites);
        Screens.section(dashboard).getChildAt(0).findViewById(R.id.tv_more).performClick();
        assertGrid(List.of("Zephyr Point"));
        Screens.tap(dashboard, R.id.iv_option);
        Screens.choose(dashboard.getString(R.string.logout));
        assertEquals(LoginActivity.class, Screens.next(dashboard).getClass());
        assertEquals("no", AppPreferences.getLoginState(dashboard));
        // Logging out from the grid also resets the section to 5 and the login state to "no".
        assertEquals(5, AppState.currentSection);
    }

    @Test
    public void theFavouriteSeriesScreenSearchesRefreshesDropsWhatIsUnfavouredAndLeadsBack() throws Exception {
        seed(0, 2);
        // With sort option "2" saved, names come out ascending: after the refresh, Lost Orbit
        // lands between the other two.
        AppPreferences.saveSortOption("2", dashboard);
        Screens.show(dashboard, R.id.ll_favourites);
        Screens.section(dashboard).getChildAt(0).findViewById(R.id.tv_more).performClick();
        // Here the More link starts a separate activity instead of turning the section into a
        // grid.
        Activity grid = Screens.next(dashboard);
        RecyclerView posters = grid.findViewById(R.id.recyclerView);
        assertEquals(FavSeriesSubCatActivity.class, grid.getClass());
        assertEquals(List.of("Glass City", "Northern Lights"), Screens.visibleTexts(posters));

        grid.findViewById(R.id.iv_option).performClick();
        ((EditText) grid.findViewById(R.id.et_searchText)).setText("city");
        assertEquals(List.of("Glass City"), Screens.visibleTexts(posters));
        ((EditText) grid.findViewById(R.id.et_searchText)).setText("");

        // Re-adding the first two series leaves a single poster each, as the three-name result
        // after the pull shows.
        seed(0, 3);
        Screens.pull(grid.findViewById(R.id.swipeRefreshLayout));
        assertEquals(List.of("Glass City", "Lost Orbit", "Northern Lights"), Screens.visibleTexts(posters));

        // Child 1 is Lost Orbit in the ascending order shown just above.
        posters.getChildAt(1).findViewById(R.id.card_movie_sub_cat).performLongClick();
        Screens.choose(grid.getString(R.string.unfavorite));
        assertEquals(List.of("Glass City", "Northern Lights"), Screens.visibleTexts(posters));

        // The movie tab closes this grid and starts a screen titled with the movies string.
        grid.findViewById(R.id.ll_movie).performClick();
        assertTrue(grid.isFinishing());
        Activity back = Screens.next(grid);
        assertEquals(grid.getString(R.string.movies), ((TextView) back.findViewById(R.id.tv_title)).getText().toString());
    }
}
