/*
 * Exercises the series detail screen reached through a category's grid, along with its episode and
 * season screens, under Robolectric. Each test starts a panel server and a dashboard with the
 * imported catalogue. Most tests open a series by pressing "more" on the Series tab's category row
 * and then clicking the series' card in the grid that opens. The tests cover the detail texts and
 * backdrop slider, the favourite and playlist buttons, related series swapping in place, the
 * favourites grid, playing an episode, and the season list.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.Screens;
import com.belnotro.alienstreamstvsmarterplayer.prefs.FavoriteSeriesStore;
import com.belnotro.alienstreamstvsmarterplayer.prefs.PlaybackHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import panel.PanelServer;

/**
 * The series detail screen the series grids open, and its episode and season screens, with the
 * panel stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SeriesDetailActivityTest {

    /**
     * Started in setUp and stopped in tearDown, so each test has its own server.
     */
    private PanelServer panel;
    private Context context;
    private NewDashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        panel = PanelServer.start();
        context = RuntimeEnvironment.getApplication();
        // Every test starts from this dashboard, which already holds the imported catalogue.
        dashboard = Screens.importCatalogue();
    }

    @After
    public void tearDown() {
        panel.stop();
        Screens.reset();
    }

    /**
     * Opens the series from its category's grid ("more" on the Series tab's row).
     */
    private SeriesDetailActivity open(String category, String series) throws Exception {
        Screens.click(dashboard.findViewById(R.id.ll_series));
        RecyclerView rows = dashboard.findViewById(R.id.container).findViewById(R.id.recyclerView);
        // "more" on a category row opens that category's grid as a new activity.
        Screens.click(rows.getChildAt(Screens.titles(rows).indexOf(category)).findViewById(R.id.tv_more));
        Activity grid = Screens.next(dashboard);
        RecyclerView posters = grid.findViewById(R.id.recyclerView);
        // An unknown title gives index -1, so getChildAt returns null and the lookup throws.
        Screens.click(posters.getChildAt(Screens.titles(posters).indexOf(series)).findViewById(R.id.card_movie_sub_cat));
        // The cast throws ClassCastException if the card started a screen of any other kind.
        return (SeriesDetailActivity) Screens.next(grid);
    }

    private static String text(Activity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsSliderFavouriteAndPlaylist() throws Exception {
        SeriesDetailActivity detail = open("Crime", "Northern Lights");
        assertEquals("Northern Lights", text(detail, R.id.tv_movie_name));
        assertEquals("Rune Vik", text(detail, R.id.tv_director));
        // This screen shows the rating without the leading space that the new detail screen adds.
        assertEquals("8.4/10", text(detail, R.id.tv_rating));
        assertEquals(3, detail.viewPager.getAdapter().getCount());
        // The slider and its page indicator must agree: both hold the three backdrops.
        assertEquals(3, detail.pageIndicatorView.getCount());
        detail.viewPager.setCurrentItem(1);
        assertEquals(1, detail.viewPager.getCurrentItem());

        Screens.click(detail.findViewById(R.id.tv_favourite));
        assertTrue(new FavoriteSeriesStore(context).isFavourite(201));
        // The toast text is compared exactly, including its double space.
        assertEquals("Add  To Favorite", ShadowToast.getTextOfLatestToast());
        // The second click removes the favourite again.
        Screens.click(detail.findViewById(R.id.tv_favourite));
        assertFalse(new FavoriteSeriesStore(context).isFavourite(201));

        PlaybackHelper playlists = new PlaybackHelper(context);
        // createPlaylist returns the id that getItems takes as a string.
        String weekend = String.valueOf(playlists.createPlaylist("Weekend"));
        Screens.click(detail.findViewById(R.id.tv_playlist));
        Screens.clickText("Weekend");
        assertEquals("Northern Lights", playlists.getItems(weekend).get(0).getName());
    }

    @Test
    public void aRelatedSeriesIsShownInPlace() throws Exception {
        SeriesDetailActivity detail = open("Science Fiction", "Glass City");
        // Glass City's related list holds the other Science Fiction series.
        assertEquals(List.of("Lost Orbit"), Screens.titles(detail.recyclerView));
        // Clicking a related series reloads this same activity with it, rather than starting a new
        // one. The related list then shows the series that was replaced.
        Screens.click(detail.recyclerView.getChildAt(0).findViewById(R.id.card_movie_sub_cat));
        assertEquals("Lost Orbit", text(detail, R.id.tv_movie_name));
        assertEquals("6.6/10", text(detail, R.id.tv_rating));
        assertEquals(List.of("Glass City"), Screens.titles(detail.recyclerView));
    }

    @Test
    public void theFavouritesGridRelatesTheOtherFavourites() throws Exception {
        FavoriteSeriesStore favourites = new FavoriteSeriesStore(context);
        // The favourites are seeded directly, with only id and name filled.
        favourites.addFavourite(202, "Glass City", "", "", "", "", "", "", "", "", "", "");
        favourites.addFavourite(204, "Quiet Hours", "", "", "", "", "", "", "", "", "", "");
        Screens.click(dashboard.findViewById(R.id.ll_favourites));
        RecyclerView rows = dashboard.findViewById(R.id.container).findViewById(R.id.recyclerView);
        // The result is dropped: the call only reads the favourites rows before "more" is pressed.
        Screens.titles(rows);
        Screens.click(rows.getChildAt(0).findViewById(R.id.tv_more));
        Activity grid = Screens.next(dashboard);
        Screens.click(((RecyclerView) grid.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.card_movie_sub_cat));
        SeriesDetailActivity detail = (SeriesDetailActivity) Screens.next(grid);
        assertEquals("Quiet Hours", text(detail, R.id.tv_movie_name));
        // Opened from the favourites grid, the related list holds the other favourites.
        assertEquals(List.of("Glass City"), Screens.titles(detail.recyclerView));
    }

    @Test
    public void episodesOpenTheSeriesGridWhereAnEpisodePlays() throws Exception {
        SeriesDetailActivity detail = open("Crime", "Northern Lights");
        Screens.click(detail.findViewById(R.id.tv_episode));
        EpisodeActivity episodes = (EpisodeActivity) Screens.next(detail);
        // The episode screen lists all five episodes across both seasons, 3 plus 2, and the check
        // waits until all five are laid out.
        assertTrue(Screens.await(() -> episodes.recyclerView.getChildCount() == 5));
        // The third episode, stream 3003, plays from an .mkv URL.
        Screens.click(episodes.recyclerView.getChildAt(2).findViewById(R.id.card_movie_sub_cat));
        assertEquals("http://iptv.example/series/active_user/secret1/3003.mkv",
                shadowOf(episodes).getNextStartedActivity().getDataString());
        // Back finishes the episode screen instead of starting another one.
        Screens.click(episodes.iv_back);
        assertTrue(episodes.isFinishing());
    }

    @Test
    public void seasonsListThemAndASeasonOpensItsEpisodes() throws Exception {
        SeriesDetailActivity detail = open("Crime", "Northern Lights");
        Screens.click(detail.findViewById(R.id.tv_session));
        Activity seasons = Screens.next(detail);
        RecyclerView list = seasons.findViewById(R.id.recyclerView);
        // Northern Lights has two seasons, so the list shows two entries.
        assertTrue(Screens.await(() -> list.getChildCount() == 2));
        // Season labels use the spelling "Sesson", and they are compared exactly.
        assertEquals("Sesson 2", ((TextView) list.getChildAt(1)).getText().toString());
        Screens.click(list.getChildAt(1));
        SessonSubCatActivity season = (SessonSubCatActivity) Screens.next(seasons);
        assertEquals("Sesson 2", text(season, R.id.tv_title));
        // The season screen lists only that season's two episodes.
        assertEquals(List.of("S02E01 Return", "S02E02 Frost"), Screens.titles(season.recyclerView));
        Screens.click(season.iv_back);
        assertTrue(season.isFinishing());
    }
}
