/*
 * Tests the series detail screen reached from a category grid, along with the episode and season
 * screens it opens. setUp starts a PanelServer and opens the dashboard, and the test relies on the
 * data that step loads. open builds a SeriesSubcategoryActivity for a category id, taps a poster,
 * then builds a SeriesDetailActivity by hand from the intent the grid started. Each detail
 * controller is recorded in opened, so tearDown can destroy every screen a test made, including
 * repeated opens, before stopping the panel.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.Screens;
import com.lanvanor.lagrantvsmartersplayer.data.PlaylistDatabase;
import com.lanvanor.lagrantvsmartersplayer.database.FavoriteSeriesDb;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.ChannelCache;
import com.rd.PageIndicatorView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import panel.PanelServer;

/**
 * SeriesDetailActivity opened from a category's series grid after a login and import on the panel
 * stand-in, with its episodes (EpisodeActivity) and seasons (SessonCatActivity, SessonSubCatActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class SeriesDetailActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private PanelServer panel;
    /**
     * One entry per open call. The favourite test opens the same series twice and so leaves two.
     */
    private final List<ActivityController<SeriesDetailActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        panel = PanelServer.start();
        // Opening the dashboard leaves the series data the grid reads. The returned activity
        // itself is not needed.
        Screens.dashboard();
    }

    @After
    public void tearDown() {
        for (ActivityController<SeriesDetailActivity> detail : opened) {
            detail.pause().stop().destroy();
        }
        panel.stop();
    }

    /** Opens the series grid of category through "More" and taps the poster at index. */
    private SeriesDetailActivity open(String categoryId, int index) {
        Intent more = new Intent(context, SeriesSubcategoryActivity.class).putExtra("CategeoryId", categoryId);
        // setup() takes the grid through create, start and resume, so its poster list has laid-out
        // children to tap.
        SeriesSubcategoryActivity grid = Robolectric.buildActivity(SeriesSubcategoryActivity.class, more).setup().get();
        ((ViewGroup) grid.findViewById(R.id.recyclerView)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started activities instead of launching them. The detail screen is
        // therefore built from the captured intent.
        opened.add(Robolectric.buildActivity(SeriesDetailActivity.class, shadowOf(grid).getNextStartedActivity()).setup());
        return opened.get(opened.size() - 1).get();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailsAndTheBackdropSliderWithItsIndicator() {
        SeriesDetailActivity detail = open("11", 0);
        assertEquals("Northern Lights", text(detail, R.id.tv_movie_name));
        assertEquals("Rune Vik", text(detail, R.id.tv_director));
        // The rating is shown out of ten, for example "8.4/10".
        assertEquals("8.4/10", text(detail, R.id.tv_rating));
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(3, ((PageIndicatorView) detail.findViewById(R.id.pageIndicatorView)).getCount());
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        assertEquals(2, ((PageIndicatorView) detail.findViewById(R.id.pageIndicatorView)).getSelection());
    }

    @Test
    public void favouriteIsKeptInTheFavouriteSeriesStore() {
        SeriesDetailActivity detail = open("12", 1);
        // The cache is given a non-null list so the test can observe it being cleared to null by
        // the favourite tap.
        ChannelCache.getInstance().setChannels(new ArrayList<>());
        click(detail.findViewById(R.id.tv_favourite));
        assertTrue(new FavoriteSeriesDb(context).isFavourite(203));
        assertNull(ChannelCache.getInstance().getChannels());
        // Reopening shows that the label is read back from the favourite store, not kept in the
        // old screen.
        detail = open("12", 1);
        assertEquals(detail.getString(R.string.unfavorite), text(detail, R.id.tv_favourite));
        click(detail.findViewById(R.id.tv_favourite));
        assertFalse(new FavoriteSeriesDb(context).isFavourite(203));
        assertEquals(detail.getString(R.string.favorite), text(detail, R.id.tv_favourite));
    }

    @Test
    public void addToPlaylistStoresTheSeries() {
        // Category "-2" has series 204 as its first poster.
        SeriesDetailActivity detail = open("-2", 0);
        click(detail.findViewById(R.id.tv_playlist));
        Screens.addToNewPlaylist("Late");
        PlaylistDatabase playlists = new PlaylistDatabase(context);
        assertEquals(204, playlists.getPlaylistItems(playlists.getAllPlaylists().get(0).getCategoryId(),
                AppConstants.TYPE_SERIES).get(0).getMovieSeriesId());
    }

    @Test
    public void aRelatedSeriesReplacesTheOneShown() {
        SeriesDetailActivity detail = open("12", 0);
        assertEquals(Arrays.asList("Lost Orbit"), Screens.titles(detail.getWindow().getDecorView()));
        // Tapping a related series reloads the same activity with that series' details and its own
        // related list.
        click(((ViewGroup) detail.findViewById(R.id.recyclerView)).getChildAt(0));
        assertEquals("Lost Orbit", text(detail, R.id.tv_movie_name));
        assertEquals("Joel Ash", text(detail, R.id.tv_director));
        assertEquals("6.6/10", text(detail, R.id.tv_rating));
        assertEquals(Arrays.asList("Glass City"), Screens.titles(detail.getWindow().getDecorView()));
    }

    @Test
    public void episodesShowEverySeasonAndAnEpisodePlaysThenBackReturns() throws Exception {
        SeriesDetailActivity detail = open("11", 0);
        click(detail.findViewById(R.id.tv_episode));
        final EpisodeActivity episodes = (EpisodeActivity) Screens.openNext(detail);
        // All five episodes of both seasons are listed, three in season 1 and two in season 2.
        Screens.await(() -> Screens.titles(episodes.getWindow().getDecorView()).size() == 5);
        // Row 3 is the fourth episode overall, which is S02E01, so its stream is episode 3004.
        click(((ViewGroup) episodes.findViewById(R.id.recyclerView)).getChildAt(3));
        Intent play = shadowOf(episodes).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("http://server.example:25461/series/active_user/secret1/3004.mp4", play.getDataString());
        click(episodes.findViewById(R.id.iv_back));
        assertTrue(episodes.isFinishing());
    }

    @Test
    public void seasonsListTheSeasonsAndASeasonItsEpisodes() throws Exception {
        SeriesDetailActivity detail = open("11", 0);
        click(detail.findViewById(R.id.tv_session));
        final SessonCatActivity seasons = (SessonCatActivity) Screens.openNext(detail);
        final ViewGroup list = seasons.findViewById(R.id.recyclerView);
        // Waits until both seasons are listed. Labels read "Sesson" exactly as the screen renders
        // them.
        Screens.await(() -> list.getChildCount() == 2);
        assertEquals("Sesson 2", ((TextView) list.getChildAt(1)).getText().toString());
        click(list.getChildAt(1));
        // Tapping a season opens its own screen, titled with the season label and listing only
        // that season's episodes.
        SessonSubCatActivity season = (SessonSubCatActivity) Screens.openNext(seasons);
        assertEquals("Sesson 2", text(season, R.id.tv_title));
        assertEquals(Arrays.asList("S02E01 Return", "S02E02 Frost"), Screens.titles(season.getWindow().getDecorView()));
        click(season.findViewById(R.id.iv_back));
        assertTrue(season.isFinishing());
    }
}
