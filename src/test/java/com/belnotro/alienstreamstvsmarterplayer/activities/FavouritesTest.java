package com.belnotro.alienstreamstvsmarterplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.Screens;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MoviesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase;
import com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase2;
import com.belnotro.alienstreamstvsmarterplayer.prefs.ChannelStore;
import com.belnotro.alienstreamstvsmarterplayer.prefs.FavoriteSeriesStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import panel.PanelServer;

/**
 * The favourites: the dashboard's favourites tab and the favourite grids it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    private PanelServer panel;
    private Activity dashboard;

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
     * The first list of the screen's section (its rows or its grid).
     */
    private RecyclerView list() {
        return dashboard.findViewById(R.id.container).findViewById(R.id.recyclerView);
    }

    private List<String> texts(View view) {
        return Screens.visibleTexts(view);
    }

    /**
     * Marks the first poster of the first row of a dashboard tab as a favourite through its menu.
     */
    private void favourite(int tab) throws Exception {
        show(tab);
        RecyclerView posters = list().getChildAt(1).findViewById(R.id.recyclerView);
        posters.getChildAt(0).findViewById(R.id.card_movie_sub_cat).performLongClick();
        Screens.choose(dashboard.getString(R.string.favorite));
    }

    /**
     * Opens a dashboard tab and waits until its section shows its list or its empty state.
     */
    private void show(int tab) throws Exception {
        dashboard.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View section = dashboard.findViewById(R.id.container);
        assertTrue(Screens.await(() -> section.findViewById(R.id.ll_no_data_found).getVisibility() == View.VISIBLE
                || list().getAdapter() != null && list().getChildCount() > 0));
    }

    @Test
    public void theTabHasARowPerKindOfFavouriteAndTheirPostersOpenTheDetails() throws Exception {
        show(R.id.ll_favourites);
        View empty = dashboard.findViewById(R.id.ll_no_data_found);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(empty.findViewById(R.id.gifImageView).isShown());

        favourite(R.id.ll_movie);
        show(R.id.ll_favourites);
        assertTrue(texts(list()).toString(), texts(list()).containsAll(List.of("Favourite Movies", "Zephyr Point")));
        assertEquals(1, list().getAdapter().getItemCount());

        favourite(R.id.ll_series);
        show(R.id.ll_favourites);
        assertEquals(List.of("Favourite Movies", "More", "Zephyr Point", "Favourite Series", "More", "Northern Lights"), texts(list()));
        ((RecyclerView) list().getChildAt(0).findViewById(R.id.recyclerView)).getChildAt(0)
                .findViewById(R.id.card_movie_sub_cat).performClick();
        Intent movie = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), movie.getComponent().getClassName());
        assertEquals(101, movie.getIntExtra("streamId", 0));
        ((RecyclerView) list().getChildAt(1).findViewById(R.id.recyclerView)).getChildAt(0)
                .findViewById(R.id.card_movie_sub_cat).performClick();
        Intent series = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(NewSeriesDetailActivity.class.getName(), series.getComponent().getClassName());
        assertEquals(201, series.getIntExtra("series_id", 0));
    }
}
