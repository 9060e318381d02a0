/*
 * Runs the series detail screen end to end. Before each test a PanelServer is started, the
 * dashboard is opened, the Series tab is selected and the first poster in its Crime row is tapped.
 * The test then waits until the detail screen has finished loading. Each test drives that screen
 * through the click helper, which runs queued main-thread work before the assertions read views,
 * preference values or database rows. The panel is stopped after every test.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.data.PlaylistDatabase;
import com.lanvanor.lagrantvsmartersplayer.database.FavoriteSeriesDb;
import com.lanvanor.lagrantvsmartersplayer.fragments.FavMovieSeriesCatFragment;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import panel.PanelServer;

/**
 * NewSeriesDetailActivity opened from the Series tab after a login and import on the panel
 * stand-in: details, backdrops, seasons, play, favourite, playlist, trailer and tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class NewSeriesDetailActivityTest {
    /**
     * Application context, used to read the same preference and database stores that the activity
     * writes to.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private PanelServer panel;
    private NewSeriesDetailActivity detail;

    /** Taps Northern Lights in the Series tab's Crime row and waits for its episodes. */
    @Before
    public void setUp() throws Exception {
        // The panel must be running before the dashboard opens, because opening the dashboard
        // depends on reaching it.
        panel = PanelServer.start();
        final NewDashboardActivity dashboard = Screens.dashboard();
        dashboard.findViewById(R.id.ll_series).performClick();
        final View tab = dashboard.findViewById(R.id.container);
        // The row is found by its title rather than by position, so the order in which the panel
        // returns categories does not matter.
        Screens.await(() -> tab.findViewById(R.id.recyclerView) != null && Screens.titles(tab).contains("Crime"));
        // The title index can stand in for the child index only while every row is attached. A
        // RecyclerView has children only for laid-out items, so the tall screen set in the class's
        // Config qualifiers keeps enough rows on screen.
        View crime = ((ViewGroup) tab.findViewById(R.id.recyclerView)).getChildAt(Screens.titles(tab).indexOf("Crime"));
        ((ViewGroup) crime.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        detail = (NewSeriesDetailActivity) Screens.openNext(dashboard);
        // A hidden progress view is the signal that the series info has loaded. Without this wait,
        // the tests could read empty fields.
        Screens.await(() -> detail.findViewById(R.id.ll_progress).getVisibility() == View.GONE);
    }

    @After
    public void tearDown() {
        panel.stop();
    }

    private void click(int id) {
        detail.findViewById(id).performClick();
        // Idling the main looper runs anything the click posted, so state is final when the helper
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsBackdropsAndTheSeasonsGroupedFromTheSeriesInfo() {
        assertEquals("Northern Lights", text(R.id.tv_series_name));
        assertEquals("Rune Vik", text(R.id.tv_director));
        // One backdrop page per image in the series info, here three.
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals("Season 1", text(R.id.tv_season_title));
        // Season 1 is shown first. Titles are read from the whole window, so only episode rows may
        // carry title views.
        assertEquals(Arrays.asList("S01E01 Thaw", "S01E02 Drift", "S01E03 Shaft"), Screens.titles(detail.getWindow().getDecorView()));
        // The season picker opens a dialog, and Screens.choose picks its entry by label. The
        // episode list then swaps to that season's two episodes.
        click(R.id.ll_season_focus);
        Screens.choose("Season 2");
        assertEquals("Season 2", text(R.id.tv_season_title));
        assertEquals(Arrays.asList("S02E01 Return", "S02E02 Frost"), Screens.titles(detail.getWindow().getDecorView()));
    }

    @Test
    public void playStartsTheChosenPlayerWithTheEpisodeUrl() {
        // With the default player, the play button starts the first episode of the shown season
        // (episode 3001).
        click(R.id.iv_play);
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals("http://server.example:25461/series/active_user/secret1/3001.mp4", play.getDataString());
        // Choosing the vlc player changes the next launch into an ACTION_VIEW intent aimed at the
        // VLC package. Row 2 is S01E03, whose URL keeps its own mkv extension.
        AppPreferences.setSelectedPlayer("vlc", context);
        ((ViewGroup) detail.findViewById(R.id.recyclerView)).getChildAt(2).performClick();
        play = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("http://server.example:25461/series/active_user/secret1/3003.mkv", play.getDataString());
        assertEquals("org.videolan.vlc", play.getPackage());
    }

    @Test
    public void favouriteToggleAndAddToPlaylist() {
        click(R.id.ll_heart_favourite);
        // 201 is the series id of Northern Lights, the same id the playlist tests use for it.
        assertTrue(new FavoriteSeriesDb(context).isFavourite(201));
        assertEquals(detail.getString(R.string.unfavorite), text(R.id.tv_favourite));
        // A second tap removes the favourite again, so the button acts as a toggle.
        click(R.id.ll_heart_favourite);
        assertFalse(new FavoriteSeriesDb(context).isFavourite(201));

        click(R.id.ll_add_playlist);
        Screens.addToNewPlaylist("Cold");
        PlaylistDatabase playlists = new PlaylistDatabase(context);
        // get(0) relies on "Cold" being the only playlist in the fresh database.
        assertEquals(201, playlists.getPlaylistItems(playlists.getAllPlaylists().get(0).getCategoryId(),
                AppConstants.TYPE_SERIES).get(0).getMovieSeriesId());
    }

    @Test
    public void trailerOpensTheTrailerScreenWhichLoadsItsVideoId() throws Exception {
        click(R.id.ll_watch_tailler);
        TrailerActivity trailer = (TrailerActivity) Screens.openNext(detail);
        // The trailer screen receives the video id from the series info and loads it into the
        // YouTube player view.
        assertEquals("Nq7rT2wX5yB", ((YouTubePlayerView) trailer.findViewById(R.id.youtube_player_view)).getVideoId());
    }

    @Test
    public void bottomTabsReturnToThatDashboardSection() throws Exception {
        // A bottom-bar tab finishes the detail screen and opens the dashboard showing the
        // favourites section.
        click(R.id.ll_favourites);
        assertTrue(detail.isFinishing());
        NewDashboardActivity section = (NewDashboardActivity) Screens.openNext(detail);
        assertTrue(section.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FavMovieSeriesCatFragment);
    }
}
