/*
 * Checks MovieDetailActivity after Screens.dashboard has logged in and imported from the
 * PanelServer. Most tests reach the screen as a user does, through open, which taps a poster in a
 * Movies tab row, and loaded, which waits until the progress view is gone. Other tests build the
 * activity directly from an Intent that carries the extras and action a favourites list, a
 * playlist or Home would send. The tall screen qualifier gives the RecyclerViews room to lay out
 * the rows and posters that getChildAt looks up.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.Screens;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.data.PlaylistDatabase;
import com.lanvanor.lagrantvsmartersplayer.database.FavoriteDatabase;
import com.lanvanor.lagrantvsmartersplayer.fragments.SeriesCatFragment;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;

import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import panel.PanelServer;

/**
 * MovieDetailActivity opened from the Movies tab (and Home) after a login and import on the panel
 * stand-in: details, related movies, favourite, playlist, players, download, trailer and tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class MovieDetailActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private PanelServer panel;
    private NewDashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        panel = PanelServer.start();
        dashboard = Screens.dashboard();
    }

    @After
    public void tearDown() {
        panel.stop();
    }

    /** Taps the poster at index of the Movies tab's row titled category and shows its details. */
    private MovieDetailActivity open(String category, int index) throws Exception {
        dashboard.findViewById(R.id.ll_movie).performClick();
        final View tab = dashboard.findViewById(R.id.container);
        // The Movies tab fills its rows asynchronously, so the test waits for both the outer list
        // and the wanted category title.
        Screens.await(() -> tab.findViewById(R.id.recyclerView) != null && Screens.titles(tab).contains(category));
        // The position of the title among the row titles is used as the child index, which holds
        // only while every row is laid out; the tall screen ensures this.
        View row = ((ViewGroup) tab.findViewById(R.id.recyclerView)).getChildAt(Screens.titles(tab).indexOf(category));
        ((ViewGroup) row.findViewById(R.id.recyclerView)).getChildAt(index).performClick();
        return loaded((MovieDetailActivity) Screens.openNext(dashboard));
    }

    private MovieDetailActivity loaded(final MovieDetailActivity detail) throws Exception {
        // Used after every load, including reloads on the same activity, since the progress view
        // is shown again for each load.
        Screens.await(() -> detail.findViewById(R.id.progress).getVisibility() == View.GONE);
        return detail;
    }

    private static String text(MovieDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private static List<String> related(MovieDetailActivity detail) {
        // Reads every title in the activity's view tree, so it returns the related-movies titles.
        return Screens.titles(detail.getWindow().getDecorView());
    }

    @Test
    public void detailsComeFromThePanelWithTheLongPlotFolded() throws Exception {
        // Index 0 of the Drama row is Midnight Harbor, which has a trailer, so the trailer link is
        // visible.
        MovieDetailActivity detail = open("Drama", 0);
        assertEquals("Midnight Harbor", text(detail, R.id.tv_movie_name));
        assertEquals(" Ada Quinn", text(detail, R.id.tv_director));
        assertEquals(" Drama", text(detail, R.id.tv_genre));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_watch_tailler).getVisibility());
        TextView plot = detail.findViewById(R.id.tv_description);
        assertTrue(plot.getText().toString().endsWith("...view more"));
        ((Spanned) plot.getText()).getSpans(0, plot.length(), ClickableSpan.class)[0].onClick(plot);
        assertTrue(plot.getText().toString().startsWith("When the old ferry stops running"));
        assertTrue(plot.getText().toString().endsWith("by the sea.show less"));
        ((Spanned) plot.getText()).getSpans(0, plot.length(), ClickableSpan.class)[0].onClick(plot);
        assertTrue(plot.getText().toString().endsWith("...view more"));
    }

    @Test
    public void relatedMoviesFollowTheSourceAndOneReloadsTheScreen() throws Exception {
        MovieDetailActivity detail = open("Drama", 0);
        assertEquals(List.of("Blue Lantern"), related(detail));
        ((ViewGroup) detail.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        loaded(detail);
        assertEquals("Blue Lantern", text(detail, R.id.tv_movie_name));
        assertEquals(" Sam Reyes", text(detail, R.id.tv_director));
        // Blue Lantern has no trailer, so the trailer link is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_watch_tailler).getVisibility());
        // The related movies are taken from the opened movie's category, leaving out the movie
        // itself.
        assertEquals(List.of("Midnight Harbor"), related(detail));

        new FavoriteDatabase(context).addFavourite("Copper Valley", "movie", 105, "", "mp4");
        new FavoriteDatabase(context).addFavourite("Arctic Run", "movie", 102, "", "mkv");
        // Opened with favlist, the related movies are the other favourites; Copper Valley (105)
        // itself is left out.
        assertEquals(List.of("Arctic Run"), relatedOf105("favlist", null));
        PlaylistDatabase playlists = new PlaylistDatabase(context);
        // addPlaylist returns the new playlist's id, which is passed as the catid extra so that
        // the related movies come from that playlist.
        String playlist = String.valueOf(playlists.addPlaylist("Mine"));
        playlists.addToPlaylist(playlist, 105, "Copper Valley", "movie", "", "mp4", "", "", "", "", "", "", "", "", "");
        playlists.addToPlaylist(playlist, 101, "Zephyr Point", "movie", "", "mp4", "", "", "", "", "", "", "", "", "");
        assertEquals(List.of("Zephyr Point"), relatedOf105("playlist", playlist));
        // Opened with backdrop, the related list has five movies, one fewer than the six the
        // import stores.
        assertEquals(5, relatedOf105("backdrop", null).size());
    }

    /** The related movies of Copper Valley opened with action, as favourites, playlists and Home open it. */
    private List<String> relatedOf105(String action, String categoryId) throws Exception {
        Intent open = new Intent(context, MovieDetailActivity.class).setAction(action).putExtra("streamId", 105)
                .putExtra("MovieName", "Copper Valley").putExtra("ContainerExtension", "mp4").putExtra("catid", categoryId);
        return related(loaded(Robolectric.buildActivity(MovieDetailActivity.class, open).setup().get()));
    }

    @Test
    public void aMovieWithoutDetailsLeavesNoMessageOnTheNextOne() throws Exception {
        // Stream 999 is not on the panel, so the screen shows its no-details message.
        Intent open = new Intent(context, MovieDetailActivity.class).putExtra("streamId", 999).putExtra("catid", "3");
        MovieDetailActivity detail = loaded(Robolectric.buildActivity(MovieDetailActivity.class, open).setup().get());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_no_Detail_found).getVisibility());
        // Reloading a movie that has details must hide the message left by the previous one.
        detail.reloadMovie(105, "Copper Valley", "movie", "mp4", "", "3");
        assertEquals(" Comedy", text(loaded(detail), R.id.tv_genre));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_no_Detail_found).getVisibility());
    }

    @Test
    public void favouriteIsKeptAndShownOnTheNextOpen() throws Exception {
        // Index 1 of the Action row is Arctic Run (102), as the favourite check below shows.
        MovieDetailActivity detail = open("Action", 1);
        detail.findViewById(R.id.ll_heart_favourite).performClick();
        assertTrue(new FavoriteDatabase(context).isFavourite(102));
        // Reopening the screen reads the stored state, so the label shows unfavorite.
        detail = open("Action", 1);
        assertEquals(detail.getString(R.string.unfavorite), text(detail, R.id.tv_favourite));
        detail.findViewById(R.id.ll_heart_favourite).performClick();
        assertEquals(detail.getString(R.string.favorite), text(detail, R.id.tv_favourite));
        // A second press removes the favourite, so no favourites remain.
        assertTrue(new FavoriteDatabase(context).getFavourites().isEmpty());
    }

    @Test
    public void addToPlaylistStoresTheMovie() throws Exception {
        MovieDetailActivity detail = open("Comedy", 0);
        detail.findViewById(R.id.ll_add_playlist).performClick();
        Screens.addToNewPlaylist("Weekend");
        PlaylistDatabase playlists = new PlaylistDatabase(context);
        // The first playlist's first movie is Copper Valley (105), index 0 of the Comedy row.
        assertEquals(105, playlists.getPlaylistItems(playlists.getAllPlaylists().get(0).getCategoryId(),
                AppConstants.TYPE_MOVIE).get(0).getMovieSeriesId());
    }

    @Test
    public void playStartsTheChosenPlayerWithTheStreamUrl() throws Exception {
        MovieDetailActivity detail = open("Action", 1);
        // Each entry pairs the player preference with the package the play intent must name; the
        // default player leaves the package null.
        String[][] players = {{"default", null}, {"vlc", "org.videolan.vlc"}, {"mx", "com.mxtech.videoplayer.ad"}};
        for (String[] player : players) {
            AppPreferences.setSelectedPlayer(player[0], context);
            detail.findViewById(R.id.iv_play).performClick();
            // Idling lets the player start, which may be posted, run before the intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent play = shadowOf(detail).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, play.getAction());
            // The URL joins the server URL, "movie", the username, the password and the stream id
            // with its container extension, which is mkv for 102.
            assertEquals("http://server.example:25461/movie/active_user/secret1/102.mkv", play.getDataString());
            assertEquals(player[1], play.getPackage());
        }
    }

    @Test
    public void downloadHandsTheStreamUrlToTheDownloadManager() throws Exception {
        MovieDetailActivity detail = open("Comedy", 0);
        detail.findViewById(R.id.ll_download).performClick();
        // The download starts only after the confirmation dialog is accepted.
        Screens.confirm();
        DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The download request uses the same stream URL form, here with 105 and mp4.
        assertEquals("http://server.example:25461/movie/active_user/secret1/105.mp4",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void trailerOpensTheTrailerScreenWhichLoadsItsVideoId() throws Exception {
        MovieDetailActivity detail = open("Drama", 0);
        detail.findViewById(R.id.ll_watch_tailler).performClick();
        TrailerActivity trailer = (TrailerActivity) Screens.openNext(detail);
        // The trailer screen gets the video id from Midnight Harbor's details.
        assertEquals("kL9mN1pQ3rS", ((YouTubePlayerView) trailer.findViewById(R.id.youtube_player_view)).getVideoId());
    }

    @Test
    public void bottomTabsReturnToThatDashboardSection() throws Exception {
        MovieDetailActivity detail = open("Drama", 1);
        detail.findViewById(R.id.ll_series).performClick();
        // A bottom tab finishes the detail screen instead of going back through the stack.
        assertTrue(detail.isFinishing());
        int task = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that NEW_TASK and CLEAR_TASK are both set, whatever other
        // flags the intent carries.
        assertEquals(task, shadowOf(detail).peekNextStartedActivity().getFlags() & task);
        NewDashboardActivity section = (NewDashboardActivity) Screens.openNext(detail);
        assertTrue(section.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SeriesCatFragment);
        // The reopened dashboard shows the chosen section directly and starts nothing further.
        assertNull(shadowOf(section).getNextStartedActivity());
    }
}
