/*
 * Tests the Series tab of a dashboard built by importing the panel server's catalogue, with a tall
 * screen so every category row is laid out as a child of the row list. The setup, teardown and
 * tests follow the same path as the Movies tab: row order, search, a reused row, pull-to-refresh,
 * sort and logout, and the "more" grid. The differences are the no-category message view, the
 * adapter's two extra constructor arguments, the Z to A sort, and the series_id and trailer extras
 * sent to the detail screen.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.Screens;
import com.belnotro.alienstreamstvsmarterplayer.activities.LoginActivity;
import com.belnotro.alienstreamstvsmarterplayer.activities.NewDashboardActivity;
import com.belnotro.alienstreamstvsmarterplayer.activities.SeriesDetailActivity;
import com.belnotro.alienstreamstvsmarterplayer.activities.SeriesSubcategoryActivity;
import com.belnotro.alienstreamstvsmarterplayer.adapter.SeriesCategoryAdapter2;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesCategoriesModelClass;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase2;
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
 * The dashboard's Series tab after the import: its category rows, search, refresh, options menu
 * and "more". The tall screen lays out every row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SeriesCatFragmentTest {

    private PanelServer panel;
    private Context context;
    private NewDashboardActivity dashboard;
    private View tab;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        panel = PanelServer.start();
        context = RuntimeEnvironment.getApplication();
        dashboard = Screens.importCatalogue();
        Screens.click(dashboard.findViewById(R.id.ll_series));
        tab = dashboard.findViewById(R.id.container);
        rows = tab.findViewById(R.id.recyclerView);
    }

    @After
    public void tearDown() {
        panel.stop();
        Screens.reset();
    }

    private View row(String title) throws Exception {
        // Relies on the children being in the same order as the titles that Screens.titles
        // returns.
        return rows.getChildAt(Screens.titles(rows).indexOf(title));
    }

    @Test
    public void everyCategoryIsARowWithAllFirstAndTheUncategorisedLast() throws Exception {
        // ALL first, UnCategories last, panel categories between.
        assertEquals(List.of("ALL", "Crime", "Science Fiction", "UnCategories"), Screens.titles(rows));
        // ALL holds all four imported series.
        assertEquals(4, ((RecyclerView) row("ALL").findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(List.of("Glass City", "Lost Orbit"), Screens.titles(row("Science Fiction").findViewById(R.id.recyclerView)));
        // Quiet Hours is the only series without a category.
        assertEquals(List.of("Quiet Hours"), Screens.titles(row("UnCategories").findViewById(R.id.recyclerView)));
    }

    @Test
    public void searchFiltersTheRowsAndSaysWhenNoneMatches() throws Exception {
        Screens.titles(rows);
        Screens.click(tab.findViewById(R.id.iv_search));
        EditText search = tab.findViewById(R.id.et_searchText);
        // The empty-result message here is tv_no_cat_found, not the Movies tab's ll_no_data_found.
        TextView none = tab.findViewById(R.id.tv_no_cat_found);
        search.setText("zzz");
        assertTrue(Screens.await(() -> none.getVisibility() == View.VISIBLE));
        search.setText("sci");
        assertTrue(Screens.await(() -> none.getVisibility() == View.GONE));
        // "sci" leaves only Science Fiction.
        assertEquals(List.of("Science Fiction"), Screens.titles(rows));
        // A query of the same length that does not extend the last one searches every row.
        search.setText("cri");
        assertTrue(Screens.await(() -> Screens.rowTitle(rows, 0).equals("Crime")));
    }

    @Test
    public void aReusedRowOfAnEmptyCategoryShowsTheNextCategorysSeriesAndTitle() {
        SeriesCategoriesModelClass empty = new SeriesCategoriesModelClass();
        empty.setCategoryId("99");
        empty.setCategoryName("Empty");
        SeriesCategoriesModelClass crime = new SeriesCategoriesModelClass();
        crime.setCategoryId("11");
        crime.setCategoryName("");
        // The two trailing constructor arguments are passed as null. The bind path exercised below
        // runs with them unset.
        RecyclerView.Adapter adapter = new SeriesCategoryAdapter2(new ArrayList<>(List.of(empty, crime)), dashboard, null, null);
        RecyclerView.ViewHolder row = adapter.createViewHolder(rows, 0);
        // The first bind leaves the empty category's state on the row; the second must reset both
        // the visibility and the title.
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_no_movie_found).getVisibility());
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void pullToRefreshAsksThenImportsTheSeriesAgain() throws Exception {
        // Stored series are emptied, so four afterwards proves the refresh imported them again.
        new CategoryDatabase2(context).saveSeries(new ArrayList<>());
        Screens.pull(tab.findViewById(R.id.swipeRefreshLayout));
        Screens.clickText("yes");
        // Only the series flag drops to "0"; the movies flag stays "1".
        assertEquals("0", AppPreferences.getSeriesSync(context));
        assertEquals("1", AppPreferences.getMoviesSync(context));
        Activity importing = Screens.next(dashboard);
        // The import screen receives the series refresh action, not the movies one.
        assertEquals(AppState.ACTION_REFRESH_SERIES, importing.getIntent().getAction());
        assertTrue(Screens.next(importing) instanceof NewDashboardActivity);
        assertEquals("Refreshed series successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(4, new CategoryDatabase2(context).getSeries().size());
    }

    @Test
    public void optionsMenuSortsAndLogsOut() throws Exception {
        Screens.titles(rows);
        Screens.click(tab.findViewById(R.id.iv_option));
        Screens.clickText("Sort");
        Screens.clickText("Z to A");
        Screens.clickText("Save");
        // "Z to A" is stored as "3" under the series key, and the movie sort stays "0" because the
        // two tabs keep separate settings.
        assertEquals("3", AppPreferences.getSeriesSort(context));
        assertEquals("0", AppPreferences.getMovieSort(context));
        assertTrue(Screens.await(() -> Screens.rowTitle(rows, 0).equals("UnCategories")));
        // Reverse name order: UnCategories, then Science Fiction, Crime and ALL, with ALL last.
        assertEquals(List.of("UnCategories", "Science Fiction", "Crime", "ALL"), Screens.titles(rows));
        Screens.click(tab.findViewById(R.id.iv_option));
        Screens.clickText("Sort");
        Screens.clickText("Default");
        Screens.clickText("Save");
        // Default brings ALL back to the front.
        assertTrue(Screens.await(() -> Screens.rowTitle(rows, 0).equals("ALL")));
        assertEquals(List.of("ALL", "Crime", "Science Fiction", "UnCategories"), Screens.titles(rows));

        Screens.click(tab.findViewById(R.id.iv_option));
        Screens.clickText("Logout");
        Intent login = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Logout from this tab sets the same login state as from the Movies tab.
        assertEquals("no", AppPreferences.getLoginState(context));
    }

    @Test
    public void moreOpensTheCategoryGridWhosePostersOpenTheSeriesDetails() throws Exception {
        Screens.click(row("Science Fiction").findViewById(R.id.tv_more));
        SeriesSubcategoryActivity grid = (SeriesSubcategoryActivity) Screens.next(dashboard);
        // The grid's title is the category name of the row whose "more" was tapped.
        assertEquals("Science Fiction", ((TextView) grid.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView posters = grid.findViewById(R.id.recyclerView);
        assertEquals(List.of("Glass City", "Lost Orbit"), Screens.titles(posters));
        Screens.click(grid.findViewById(R.id.iv_option));
        ((EditText) grid.findViewById(R.id.et_searchText)).setText("orbit");
        assertEquals(List.of("Lost Orbit"), Screens.titles(posters));
        Screens.click(posters.getChildAt(0).findViewById(R.id.card_movie_sub_cat));
        Intent detail = shadowOf(grid).getNextStartedActivity();
        assertEquals(SeriesDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the series id as an int extra, 203 for Lost Orbit, and the
        // trailer string is passed through unchanged.
        assertEquals(203, detail.getIntExtra("series_id", 0));
        assertEquals("Hs4jK6lM8nP", detail.getStringExtra("youtube_trailer"));
    }
}
