/*
 * Exercises the Movies tab of NewDashboardActivity after starting a PanelServer and reaching the
 * dashboard through Screens.dashboard. The tall w480dp-h2000dp window lets the outer RecyclerView
 * lay out every category row as a child, so rows can be reached by index with getChildAt. setUp
 * taps the movie entry and waits until MovieCatFragment sits in the container with rows loaded.
 * rows looks up the fragment's list again on each call, because switching tabs replaces the
 * fragment. row finds a category by its title.
 */
package com.lanvanor.lagrantvsmartersplayer.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.Screens;
import com.lanvanor.lagrantvsmartersplayer.activities.LoginActivity;
import com.lanvanor.lagrantvsmartersplayer.activities.MovieCategoryActivity;
import com.lanvanor.lagrantvsmartersplayer.activities.MovieDetailActivity;
import com.lanvanor.lagrantvsmartersplayer.activities.MovieSubcategoryActivity;
import com.lanvanor.lagrantvsmartersplayer.activities.NewDashboardActivity;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.data.DatabaseHelper;
import com.lanvanor.lagrantvsmartersplayer.model.LiveStream;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.EpgCache;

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
import java.util.List;

import panel.PanelServer;

/**
 * The Movies tab from a login and import on the panel stand-in: its category rows, search,
 * refresh and options menu, the category grid behind "More", and MovieCategoryActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class MovieCatFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private PanelServer panel;
    private NewDashboardActivity dashboard;
    private View tab;

    @Before
    public void setUp() throws Exception {
        panel = PanelServer.start();
        dashboard = Screens.dashboard();
        dashboard.findViewById(R.id.ll_movie).performClick();
        // The rows appear only after loading, so setUp polls for both the fragment and a non-empty
        // list before capturing the tab.
        Screens.await(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MovieCatFragment
                && rows().getChildCount() > 0);
        // The tab is captured once; the test that switches tabs looks up the container again
        // instead of using this view.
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
        // If the title is missing, indexOf gives -1 and ViewGroup.getChildAt returns null, so
        // later calls on the row fail.
        return rows().getChildAt(Screens.titles(tab).indexOf(title));
    }

    @Test
    public void rowsStartWithAllAndEndWithUncategorisedOnlyWhenSuchMoviesExist() throws Exception {
        assertEquals(Arrays.asList("ALL", "Action", "Drama", "Comedy", "UnCategories"), Screens.titles(tab));
        // ALL holds every movie: 2 + 2 + 1 + 1 = 6, matching the category rows after it.
        int[] posters = {6, 2, 2, 1, 1};
        for (int i = 0; i < posters.length; i++) {
            RecyclerView list = rows().getChildAt(i).findViewById(R.id.recyclerView);
            assertEquals(posters[i], list.getAdapter().getItemCount());
        }
        assertTrue(Screens.texts(dashboard).contains("Echo Garden"));

        DatabaseHelper movies = new DatabaseHelper(context);
        // Saving only the category "1" movies leaves no uncategorised movie, so the rebuilt tab
        // loses its UnCategories row while keeping ALL, Drama and Comedy.
        ArrayList<LiveStream> action = movies.getMoviesByCategory("1");
        movies.saveMovies(action);
        EpgCache.getInstance().setEpgItems(null);
        // Going to Home and back rebuilds the Movies fragment, so it reads the database again.
        dashboard.findViewById(R.id.ll_home).performClick();
        Screens.await(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        dashboard.findViewById(R.id.ll_movie).performClick();
        Screens.await(() -> Screens.titles(dashboard.findViewById(R.id.container)).equals(Arrays.asList("ALL", "Action", "Drama", "Comedy")));
    }

    @Test
    public void searchFiltersTheRowsAndShowsTheEmptyText() throws Exception {
        tab.findViewById(R.id.iv_search).performClick();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_search_appbar).getVisibility());
        EditText search = tab.findViewById(R.id.et_searchText);
        // Lowercase input matches a capitalised title, so the filter ignores case.
        search.setText("dra");
        Screens.await(() -> Screens.titles(tab).equals(Arrays.asList("Drama")));
        search.setText("act");
        Screens.await(() -> Screens.titles(tab).equals(Arrays.asList("Action")));
        search.setText("zzz");
        // With no match the list empties and the no-data view shows; clearing the text brings back
        // all 5 rows and hides it again.
        Screens.await(() -> rows().getChildCount() == 0);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_no_data_found).getVisibility());
        search.setText("");
        Screens.await(() -> rows().getChildCount() == 5);
        assertEquals(View.GONE, tab.findViewById(R.id.ll_no_data_found).getVisibility());
    }

    @Test
    public void pullToRefreshAsksThenImportsTheMoviesAgain() throws Exception {
        // The movies table is emptied first, so the 6 counted after the refresh can come only from
        // the new import.
        new DatabaseHelper(context).saveMovies(new ArrayList<>());
        Screens.pull(tab.findViewById(R.id.swipeRefreshLayout));
        Screens.confirm();
        // After the confirm dialog the live-stream flag reads "0" while the series flag stays "1".
        assertEquals("0", AppPreferences.isLiveStreamsLoaded(context));
        assertEquals("1", AppPreferences.isSeriesLoaded(context));
        final Activity importer = Screens.openNext(dashboard);
        assertEquals(AppConstants.ACTION_REFRESH_MOVIES, importer.getIntent().getAction());
        // The import screen finishes by itself once done, and then opens a new dashboard.
        Screens.await(importer::isFinishing);
        assertEquals(6, new DatabaseHelper(context).getMovies().size());
        assertTrue(Screens.openNext(importer) instanceof NewDashboardActivity);
    }

    @Test
    public void optionsMenuSortsTheRowsAndLogsOut() throws Exception {
        tab.findViewById(R.id.iv_option).performClick();
        Screens.choose("Sort");
        // Default is checked before anything is chosen.
        assertTrue(((RadioButton) Screens.inWindows(R.id.rb_Default)).isChecked());
        ((RadioButton) Screens.inWindows(R.id.rb_atoz)).setChecked(true);
        Screens.inWindows(R.id.btn_save).performClick();
        // A to Z reorders only the category rows (Comedy before Drama), with ALL kept first and
        // UnCategories last, and it is stored as sort "2".
        Screens.await(() -> Screens.titles(tab).equals(Arrays.asList("ALL", "Action", "Comedy", "Drama", "UnCategories")));
        assertEquals("2", AppPreferences.getMovieSort(context));

        tab.findViewById(R.id.iv_option).performClick();
        Screens.choose("Sort");
        ((RadioButton) Screens.inWindows(R.id.rb_Default)).setChecked(true);
        Screens.inWindows(R.id.btn_save).performClick();
        // Choosing Default again restores the order the categories first had.
        Screens.await(() -> Screens.titles(tab).equals(Arrays.asList("ALL", "Action", "Drama", "Comedy", "UnCategories")));

        tab.findViewById(R.id.iv_option).performClick();
        Screens.choose("Logout");
        Intent login = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Logging out clears the login flag to "no" as well as starting LoginActivity.
        assertEquals("no", AppPreferences.getLoginFlag(context));
    }

    @Test
    public void moreOpensTheCategoryGridWhoseSearchAndPostersWork() throws Exception {
        row("Drama").findViewById(R.id.tv_more).performClick();
        Intent more = shadowOf(dashboard).getNextStartedActivity();
        // The grid is built by hand from the intent the dashboard started, because that intent was
        // only recorded and not launched.
        MovieSubcategoryActivity grid = Robolectric.buildActivity(MovieSubcategoryActivity.class, more).setup().get();
        // The grid starts with the category title and then Drama's two movies.
        assertEquals(Arrays.asList("Drama", "Midnight Harbor", "Blue Lantern"), Screens.texts(grid).subList(0, 3));
        grid.findViewById(R.id.iv_option).performClick();
        ((EditText) grid.findViewById(R.id.et_searchText)).setText("blue");
        // The adapter count drops at once on setText; the looper is drained only so the remaining
        // poster is laid out before it is clicked.
        assertEquals(1, ((RecyclerView) grid.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) grid.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent detail = shadowOf(grid).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Blue Lantern's stream id 104 and its Drama category id "2" are passed on to the detail
        // screen.
        assertEquals(104, detail.getIntExtra("streamId", 0));
        assertEquals("2", detail.getStringExtra("catid"));

        // Started with the search action, the grid shows its search bar and all 6 movies, and
        // "run" keeps Arctic Run while dropping Zephyr Point.
        Intent search = new Intent(context, MovieSubcategoryActivity.class).setAction(AppConstants.searchAction);
        grid = Robolectric.buildActivity(MovieSubcategoryActivity.class, search).setup().get();
        assertEquals(View.VISIBLE, grid.findViewById(R.id.ll_search).getVisibility());
        assertEquals(6, ((RecyclerView) grid.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        ((EditText) grid.findViewById(R.id.et_searchText)).setText("run");
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = Screens.texts(grid);
        assertTrue(texts.contains("Arctic Run"));
        assertTrue(!texts.contains("Zephyr Point"));
    }

    @Test
    public void movieCategoryActivityIsRegisteredAndListsTheCategories() throws Exception {
        // getActivityInfo throws NameNotFoundException when the activity is not declared in the
        // manifest, so this call on its own checks registration.
        context.getPackageManager().getActivityInfo(new ComponentName(context, MovieCategoryActivity.class), 0);
        MovieCategoryActivity categories = Robolectric.buildActivity(MovieCategoryActivity.class).setup().get();
        // Only the three real categories are listed, without ALL or UnCategories.
        assertEquals(Arrays.asList("Action", "Drama", "Comedy"), Screens.titles(categories.getWindow().getDecorView()));
    }
}
