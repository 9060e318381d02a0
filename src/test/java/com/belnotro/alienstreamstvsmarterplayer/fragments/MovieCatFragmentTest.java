/*
 * Tests the Movies tab of a dashboard built by importing the panel server's catalogue. The screen
 * is tall enough (h2000dp) that every category row is laid out and can be found among the list's
 * children. setUp starts the panel, imports, opens the tab and keeps its container and row list;
 * tearDown stops the panel and resets Screens. The tests cover row order and poster counts, the
 * search filter and its empty message, a direct adapter bind that reuses one row, pull-to-refresh
 * through an import screen, sorting and logout from the options menu, and the "more" grid leading
 * to a detail screen.
 */
package com.belnotro.alienstreamstvsmarterplayer.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.Screens;
import com.belnotro.alienstreamstvsmarterplayer.activities.LoginActivity;
import com.belnotro.alienstreamstvsmarterplayer.activities.MovieDetailActivity;
import com.belnotro.alienstreamstvsmarterplayer.activities.MovieSubcategoryActivity;
import com.belnotro.alienstreamstvsmarterplayer.activities.NewDashboardActivity;
import com.belnotro.alienstreamstvsmarterplayer.adapter.MovieCategoriesAdapter;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieCategriesModelClass;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import panel.PanelServer;

/**
 * The dashboard's Movies tab after the import: its category rows, search, refresh, options menu
 * and "more". The tall screen lays out every row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MovieCatFragmentTest {

    private PanelServer panel;
    private Context context;
    private NewDashboardActivity dashboard;
    /**
     * The tab's container, where the search bar, the options icon and the no-data message are
     * found.
     */
    private View tab;
    /**
     * The outer list, one child per category. Each child holds its own inner RecyclerView of
     * posters.
     */
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        panel = PanelServer.start();
        context = RuntimeEnvironment.getApplication();
        dashboard = Screens.importCatalogue();
        Screens.click(dashboard.findViewById(R.id.ll_movie));
        tab = dashboard.findViewById(R.id.container);
        rows = tab.findViewById(R.id.recyclerView);
    }

    @After
    public void tearDown() {
        panel.stop();
        Screens.reset();
    }

    private View row(String title) throws Exception {
        // The returned titles are not used; the call is made only for its effect on the list
        // before its children are scanned.
        Screens.titles(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // contentEquals compares the TextView's CharSequence directly. The match is exact and
            // case-sensitive.
            if (title.contentEquals(((android.widget.TextView) rows.getChildAt(i).findViewById(R.id.tv_title)).getText())) {
                return rows.getChildAt(i);
            }
        }
        // Fails with the missing title instead of returning null.
        throw new AssertionError("no row " + title);
    }

    private static int posters(View row) {
        // Counts from the inner adapter, not from laid-out children, so posters scrolled out of
        // view still count.
        return ((RecyclerView) row.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void everyCategoryIsARowWithAllFirstAndTheUncategorisedLast() throws Exception {
        // ALL comes first and UnCategories last, with the panel's categories between them in panel
        // order.
        assertEquals(List.of("ALL", "Action", "Drama", "Comedy", "UnCategories"), Screens.titles(rows));
        // ALL holds all six imported movies.
        assertEquals(6, posters(row("ALL")));
        assertEquals(2, posters(row("Action")));
        assertEquals(1, posters(row("Comedy")));
        // Echo Garden is the only movie without a category.
        assertEquals(List.of("Echo Garden"), Screens.titles(row("UnCategories").findViewById(R.id.recyclerView)));
    }

    @Test
    public void searchFiltersTheRowsAndSaysWhenNoneMatches() throws Exception {
        Screens.titles(rows);
        Screens.click(tab.findViewById(R.id.iv_search));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_search_appbar).getVisibility());
        EditText search = tab.findViewById(R.id.et_searchText);
        View none = tab.findViewById(R.id.ll_no_data_found);
        // Filtering is awaited instead of asserted at once.
        search.setText("zzz");
        assertTrue(Screens.await(() -> none.getVisibility() == View.VISIBLE));
        search.setText("dra");
        assertTrue(Screens.await(() -> none.getVisibility() == View.GONE));
        // "dra" leaves only the Drama row.
        assertEquals(List.of("Drama"), Screens.titles(rows));
        // A query of the same length that does not extend the last one searches every row.
        search.setText("act");
        assertTrue(Screens.await(() -> Screens.rowTitle(rows, 0).equals("Action")));
    }

    @Test
    public void aReusedRowOfAnEmptyCategoryShowsTheNextCategorysMoviesAndTitle() {
        // Binding the first category to the row leaves its state behind, so the second bind has to
        // overwrite every part of it.
        MovieCategriesModelClass empty = new MovieCategriesModelClass();
        empty.setCategoryId("9");
        empty.setCategoryName("Empty");
        MovieCategriesModelClass action = new MovieCategriesModelClass();
        action.setCategoryId("1");
        // The empty name makes the title check prove the row's "Empty" title was replaced, not
        // kept.
        action.setCategoryName("");
        RecyclerView.Adapter adapter = new MovieCategoriesAdapter(new ArrayList<>(List.of(empty, action)), dashboard);
        RecyclerView.ViewHolder row = adapter.createViewHolder(rows, 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        // After the second bind, the poster list is shown and the no-movie message is hidden
        // again.
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_no_movie_found).getVisibility());
        assertEquals("", ((android.widget.TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void pullToRefreshAsksThenImportsTheMoviesAgain() throws Exception {
        // Stored movies are emptied, so six movies afterwards can only come from the refresh's
        // import.
        new CategoryDatabase(context).saveMovies(new ArrayList<>());
        Screens.pull(tab.findViewById(R.id.swipeRefreshLayout));
        Screens.clickText("yes");
        // Only the movies sync flag drops to "0"; the series categories flag stays "1", so only
        // movies are imported again.
        assertEquals("0", AppPreferences.getMoviesSync(context));
        assertEquals("1", AppPreferences.getSeriesCategoriesSync(context));
        Activity importing = Screens.next(dashboard);
        assertEquals(AppState.ACTION_REFRESH_MOVIES, importing.getIntent().getAction());
        // The import screen ends by opening a new dashboard.
        assertTrue(Screens.next(importing) instanceof NewDashboardActivity);
        assertEquals("Refreshed movies successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(6, new CategoryDatabase(context).getMovies().size());
    }

    @Test
    public void optionsMenuSortsAndLogsOut() throws Exception {
        Screens.titles(rows);
        // A search that matched nothing; the reload after the sort shows the rows again.
        ((EditText) tab.findViewById(R.id.et_searchText)).setText("zzz");
        assertTrue(Screens.await(() -> tab.findViewById(R.id.ll_no_data_found).getVisibility() == View.VISIBLE));
        Screens.click(tab.findViewById(R.id.iv_option));
        Screens.clickText("Sort");
        Screens.clickText("A to Z");
        Screens.clickText("Save");
        // "A to Z" is stored as "2".
        assertEquals("2", AppPreferences.getMovieSort(context));
        assertTrue(Screens.await(() -> rows.getChildCount() > 0 && Screens.rowTitle(rows, 0).equals("Action")));
        // "Action" comes before "ALL" because "ac" precedes "al" when case is ignored. With a
        // case-sensitive comparison, "ALL" would lead, since 'L' sorts before 'c'.
        assertEquals(List.of("Action", "ALL", "Comedy", "Drama", "UnCategories"), Screens.titles(rows));
        // The sort reloads the rows, which clears the earlier empty search result.
        assertEquals(View.GONE, tab.findViewById(R.id.ll_no_data_found).getVisibility());
        // Back to the panel's order.
        Screens.click(tab.findViewById(R.id.iv_option));
        Screens.clickText("Sort");
        Screens.clickText("Default");
        Screens.clickText("Save");
        // Default returns the rows to the panel's order with ALL first.
        assertTrue(Screens.await(() -> Screens.rowTitle(rows, 0).equals("ALL")));
        assertEquals(List.of("ALL", "Action", "Drama", "Comedy", "UnCategories"), Screens.titles(rows));

        Screens.click(tab.findViewById(R.id.iv_option));
        Screens.clickText("Logout");
        Intent login = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Logout starts the login screen and stores the login state "no".
        assertEquals("no", AppPreferences.getLoginState(context));
    }

    @Test
    public void moreOpensTheCategoryGridWhosePostersOpenTheirDetails() throws Exception {
        Screens.click(row("Drama").findViewById(R.id.tv_more));
        MovieSubcategoryActivity grid = (MovieSubcategoryActivity) Screens.next(dashboard);
        // The Drama row passes its category id "2" under the extra key "CategeoryId", spelled as
        // in the code.
        assertEquals("2", grid.getIntent().getStringExtra("CategeoryId"));
        assertEquals("Drama", ((android.widget.TextView) grid.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView posters = grid.findViewById(R.id.recyclerView);
        assertEquals(List.of("Midnight Harbor", "Blue Lantern"), Screens.titles(posters));
        // In the grid, the options icon reveals the search field.
        Screens.click(grid.findViewById(R.id.iv_option));
        ((EditText) grid.findViewById(R.id.et_searchText)).setText("blue");
        // Here the filter is asserted at once, without await.
        assertEquals(List.of("Blue Lantern"), Screens.titles(posters));
        Screens.click(posters.getChildAt(0).findViewById(R.id.card_movie_sub_cat));
        Intent detail = shadowOf(grid).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Blue Lantern's poster opens the detail screen with stream id 104.
        assertEquals(104, detail.getIntExtra("streamId", 0));
    }
}
