/*
 * Exercises the series detail screen that the dashboard's Series tab opens, along with the
 * posters' long-press menu, under Robolectric. Before each test a fresh panel server is started
 * and the catalogue is imported into a dashboard. Tests reach a screen by finding a poster by
 * category and title and clicking it, and Screens.next hands back the activity that click started.
 * The tests cover the detail texts, the backdrop pager, season switching, the intents that
 * playback starts, favourites, playlists, the trailer, the bottom tabs and the episode lists kept
 * for each series. The tall h2000dp screen lets the lists lay out enough children for the index
 * lookups below.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.Screens;
import com.belnotro.alienstreamstvsmarterplayer.fragments.FavMovieSeriesCatFragment;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.prefs.FavoriteSeriesStore;
import com.belnotro.alienstreamstvsmarterplayer.prefs.PlaybackHelper;
import com.lanvanor.lagrantvsmartersplayer.activities.TrailerActivity;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import panel.PanelServer;

/**
 * The series detail screen the Series tab's posters open, and the posters' long-press menu, with
 * the panel stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NewSeriesDetailActivityTest {

    /**
     * Started in setUp and stopped in tearDown, so each test talks to its own server.
     */
    private PanelServer panel;
    private Context context;
    private NewDashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        panel = PanelServer.start();
        context = RuntimeEnvironment.getApplication();
        // Every helper and test starts from this dashboard, which already holds the imported
        // catalogue.
        dashboard = Screens.importCatalogue();
    }

    @After
    public void tearDown() {
        panel.stop();
        // This runs after the panel is stopped, and it runs even when a test fails, because @After
        // methods always run.
        Screens.reset();
    }

    /**
     * The poster of the series in the Series tab's category row.
     */
    private View poster(String category, String series) throws Exception {
        // Clicking the tab button switches the container to the Series section before its rows are
        // looked up.
        Screens.click(dashboard.findViewById(R.id.ll_series));
        RecyclerView rows = dashboard.findViewById(R.id.container).findViewById(R.id.recyclerView);
        // Screens.titles lists the row titles in child order, so indexOf maps a category to its
        // child. An unknown name gives -1, getChildAt(-1) returns null, and the findViewById call
        // then throws.
        RecyclerView posters = rows.getChildAt(Screens.titles(rows).indexOf(category)).findViewById(R.id.recyclerView);
        // The card is the view that carries the click and long-click handling the tests use.
        return posters.getChildAt(Screens.titles(posters).indexOf(series)).findViewById(R.id.card_movie_sub_cat);
    }

    private NewSeriesDetailActivity open(String category, String series) throws Exception {
        Screens.click(poster(category, series));
        // The cast throws ClassCastException if the click started a screen of any other kind.
        return (NewSeriesDetailActivity) Screens.next(dashboard);
    }

    /**
     * The titles of the detail screen's episode list, which shows only the currently selected
     * season.
     */
    private static List<String> episodes(NewSeriesDetailActivity detail) throws Exception {
        return Screens.titles(detail.recyclerView);
    }

    private static String text(NewSeriesDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsBackdropsAndTheEpisodesGroupedIntoSeasons() throws Exception {
        NewSeriesDetailActivity detail = open("Crime", "Northern Lights");
        assertEquals("Northern Lights", text(detail, R.id.tv_series_name));
        assertEquals("Rune Vik", text(detail, R.id.tv_director));
        // The rating text is expected with a leading space on this screen, unlike the older detail
        // screen.
        assertEquals(" 8.4/10", text(detail, R.id.tv_rating));
        assertTrue(text(detail, R.id.tv_plot).endsWith("...view more"));
        // Northern Lights has three backdrops, so the pager's adapter holds three pages.
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(List.of("S01E01 Thaw", "S01E02 Drift", "S01E03 Shaft"), episodes(detail));
        // The first season is the one selected when the screen opens.
        assertEquals("Season 1", text(detail, R.id.tv_season_title));

        // This opens the season chooser, and the pick then replaces both the season title and the
        // episode list.
        Screens.click(detail.findViewById(R.id.ll_season_focus));
        Screens.clickText("Season 2");
        assertEquals("Season 2", text(detail, R.id.tv_season_title));
        assertEquals(List.of("S02E01 Return", "S02E02 Frost"), episodes(detail));
    }

    @Test
    public void backdropsSwipeOneByOneAndADragPastTheLastWrapsToTheFirst() throws Exception {
        ViewPager pager = open("Crime", "Northern Lights").findViewById(R.id.viewPager);
        // Pages move one at a time, so item 1 is reached directly from item 0.
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        // ViewPager keeps a listener registered through setOnPageChangeListener in this private
        // field. Calling it directly replays a drag and its settle without touch events. On the
        // last page (2 of 3) that pair wraps the pager back to 0.
        ViewPager.OnPageChangeListener listener = ReflectionHelpers.getField(pager, "mOnPageChangeListener");
        listener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
        listener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void playStartsTheShownSeasonsEpisodeFromItsUrl() throws Exception {
        NewSeriesDetailActivity detail = open("Crime", "Northern Lights");
        // The result is dropped: the call only reads the episode list before Play is pressed.
        episodes(detail);
        Screens.click(detail.findViewById(R.id.iv_play));
        // With season 1 shown, Play starts its first episode, stream 3001.
        assertEquals("http://iptv.example/series/active_user/secret1/3001.mp4", shadowOf(detail).getNextStartedActivity().getDataString());
        // The season is switched in code here, not through the chooser.
        detail.selectSeason("Season 2", "no");
        AppPreferences.setPlayer("mx", context);
        // After the player setting is changed to "mx", the play intent is aimed at that player's
        // package, and the data is season 2's first episode, stream 3004.
        Screens.click(detail.findViewById(R.id.iv_play));
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals("http://iptv.example/series/active_user/secret1/3004.mp4", play.getDataString());
        assertEquals("com.mxtech.videoplayer.ad", play.getPackage());
        // Clicking the second card of season 2 plays that episode, stream 3005, rather than the
        // season's first.
        Screens.click(detail.recyclerView.getChildAt(1).findViewById(R.id.card_movie_sub_cat));
        assertEquals("http://iptv.example/series/active_user/secret1/3005.mp4", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void favouritePlaylistAndTrailer() throws Exception {
        NewSeriesDetailActivity detail = open("Crime", "Northern Lights");
        Screens.click(detail.findViewById(R.id.ll_heart_favourite));
        // 201 is the series id of Northern Lights, and a new store instance reads what the screen
        // saved.
        assertTrue(new FavoriteSeriesStore(context).isFavourite(201));
        assertEquals(context.getString(R.string.unfavorite), text(detail, R.id.tv_favourite));
        // The second click toggles the favourite off and shows the removal toast.
        Screens.click(detail.findViewById(R.id.ll_heart_favourite));
        assertFalse(new FavoriteSeriesStore(context).isFavourite(201));
        assertEquals(context.getString(R.string.remove_from_fav), ShadowToast.getTextOfLatestToast());

        PlaybackHelper playlists = new PlaybackHelper(context);
        // createPlaylist returns the new playlist's id, which getItems takes as a string.
        String weekend = String.valueOf(playlists.createPlaylist("Weekend"));
        Screens.click(detail.findViewById(R.id.ll_add_playlist));
        Screens.clickText("Weekend");
        assertEquals("Northern Lights", playlists.getItems(weekend).get(0).getName());

        Screens.click(detail.findViewById(R.id.ll_watch_tailler));
        TrailerActivity trailer = (TrailerActivity) Screens.next(detail);
        YouTubePlayerView player = trailer.findViewById(R.id.youtube_player_view);
        // The trailer player's video id is polled with Screens.await rather than read once.
        assertTrue(Screens.await(() -> "Nq7rT2wX5yB".equals(player.getVideoId())));
    }

    @Test
    public void bottomTabsShowAndReturnToTheDashboardSection() throws Exception {
        NewSeriesDetailActivity detail = open("Science Fiction", "Glass City");
        // Glass City gets no trailer button.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_watch_tailler).getVisibility());
        // A white Series label marks the Series tab as the current one.
        assertEquals(detail.getColor(R.color.colorWhite), ((TextView) detail.findViewById(R.id.tv_series)).getCurrentTextColor());
        Screens.click(detail.findViewById(R.id.ll_favourites));
        assertTrue(detail.isFinishing());
        // peek leaves the intent queued, so Screens.next can still take it below. The equality
        // check means no flags other than NEW_TASK and CLEAR_TASK are set.
        int flags = shadowOf(detail).peekNextStartedActivity().getFlags();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, flags);
        NewDashboardActivity favourites = (NewDashboardActivity) Screens.next(detail);
        // The dashboard that is started opens straight onto the favourites section.
        assertTrue(favourites.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FavMovieSeriesCatFragment);
    }

    @Test
    public void episodesKeptForOneSeriesAreNotShownForAnother() throws Exception {
        NewSeriesDetailActivity detail = open("Crime", "Northern Lights");
        // This loads series 201's episodes before a different series, 202, is opened in
        // EpisodeActivity.
        episodes(detail);
        EpisodeActivity glassCity = Robolectric.buildActivity(EpisodeActivity.class,
                new Intent(context, EpisodeActivity.class).putExtra("series_id", 202)).setup().get();
        assertEquals(List.of("S01E01 Dome", "S01E02 Dust"), Screens.titles(glassCity.recyclerView));
        // Rebuilding the detail screen from the same intent must show 201's episodes again, not
        // 202's.
        NewSeriesDetailActivity again = Robolectric.buildActivity(NewSeriesDetailActivity.class, detail.getIntent()).setup().get();
        assertEquals(List.of("S01E01 Thaw", "S01E02 Drift", "S01E03 Shaft"), episodes(again));
    }

    @Test
    public void aPostersLongPressAddsAndFavours() throws Exception {
        // Each step finds the poster afresh, because poster() clicks the Series tab again and the
        // list is rebuilt.
        Screens.longClick(poster("Science Fiction", "Lost Orbit"));
        Screens.clickText("Favourite");
        assertTrue(new FavoriteSeriesStore(context).isFavourite(203));
        // Favouring from the menu also shows the heart on the poster.
        assertEquals(View.VISIBLE, poster("Science Fiction", "Lost Orbit").findViewById(R.id.iv_heart).getVisibility());
        Screens.longClick(poster("Science Fiction", "Lost Orbit"));
        Screens.clickText("Unfavourite");
        assertFalse(new FavoriteSeriesStore(context).isFavourite(203));
        assertEquals(context.getString(R.string.remove_from_fav), ShadowToast.getTextOfLatestToast());

        PlaybackHelper playlists = new PlaybackHelper(context);
        String weekend = String.valueOf(playlists.createPlaylist("Weekend"));
        // The menu's playlist entry lists the existing playlists, and picking one adds the series
        // to it.
        Screens.longClick(poster("Science Fiction", "Lost Orbit"));
        Screens.clickText("Add to playlist");
        Screens.clickText("Weekend");
        assertEquals("Lost Orbit", playlists.getItems(weekend).get(0).getName());
    }
}
