/*
 * Each test starts a PanelServer, imports the catalogue through Screens.importCatalogue to land on
 * the dashboard, then opens MovieDetailActivity from a category poster, a Home pager page, a
 * favourites row or the category screen. The tests check the fields loaded from the server, the
 * folding plot, the related list, favourites, the play and trailer intents, playlists, the bottom
 * tabs and the poster long-press menu. The h2000dp qualifier makes the screen tall, so every
 * category row and poster is laid out for the index-based getChildAt lookups. tearDown stops the
 * server and calls Screens.reset.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.Screens;
import com.belnotro.alienstreamstvsmarterplayer.fragments.SeriesCatFragment;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.prefs.ChannelStore;
import com.belnotro.alienstreamstvsmarterplayer.prefs.PlaybackHelper;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;
import com.lanvanor.lagrantvsmartersplayer.activities.TrailerActivity;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import panel.PanelServer;

/**
 * The movie detail screen opened from the dashboard's lists, the posters' long-press menu and the
 * category screen nothing in the app opens, with the panel stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MovieDetailActivityTest {

    private PanelServer panel;
    private Context context;
    /**
     * The dashboard returned by the import in setUp; every path into a detail screen starts from
     * it.
     */
    private NewDashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        panel = PanelServer.start();
        context = RuntimeEnvironment.getApplication();
        dashboard = Screens.importCatalogue();
    }

    @After
    public void tearDown() {
        panel.stop();
        Screens.reset();
    }

    /**
     * The poster of the movie in the Movies tab's category row.
     */
    private View poster(String category, String movie) throws Exception {
        // Clicks the Movies tab on every call, so the lookup can be repeated after the rows have
        // rebound, as heart() does.
        Screens.click(dashboard.findViewById(R.id.ll_movie));
        RecyclerView rows = dashboard.findViewById(R.id.container).findViewById(R.id.recyclerView);
        List<String> titles = Screens.titles(rows);
        // The category's index among the row titles is used as a child index, so the name must be
        // among the laid-out rows; otherwise indexOf gives -1, getChildAt returns null and
        // findViewById throws.
        RecyclerView posters = rows.getChildAt(titles.indexOf(category)).findViewById(R.id.recyclerView);
        return posters.getChildAt(Screens.titles(posters).indexOf(movie)).findViewById(R.id.card_movie_sub_cat);
    }

    private MovieDetailActivity open(String category, String movie) throws Exception {
        Screens.click(poster(category, movie));
        MovieDetailActivity detail = (MovieDetailActivity) Screens.next(dashboard);
        // Details are fetched from the server after the screen opens, so it is returned only once
        // its progress view is gone.
        assertTrue(Screens.await(() -> detail.progress.getVisibility() == View.GONE));
        return detail;
    }

    private static String text(MovieDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private static List<String> related(MovieDetailActivity detail) throws Exception {
        return Screens.titles(detail.recyclerView);
    }

    @Test
    public void detailsComeFromThePanelWithALongPlotFoldedAndEmptyRowsHidden() throws Exception {
        MovieDetailActivity detail = open("Drama", "Midnight Harbor");
        assertEquals("Midnight Harbor", text(detail, R.id.tv_movie_name));
        // The detail fields are shown with a leading space, so the expected values keep it.
        assertEquals(" Ada Quinn", text(detail, R.id.tv_director));
        assertEquals(" Drama", text(detail, R.id.tv_genre));
        assertEquals(" 02:03:00", text(detail, R.id.tv_duration));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_watch_tailler).getVisibility());
        TextView plot = detail.findViewById(R.id.tv_description);
        // A long plot is first shown cut short with a "...view more" link; clicking the span shows
        // the whole text, over 200 characters and ending "show less", and clicking again folds it
        // back.
        assertTrue(plot.getText().toString().endsWith("...view more"));
        link(plot).onClick(plot);
        assertTrue(plot.getText().length() > 200 && plot.getText().toString().endsWith("show less"));
        link(plot).onClick(plot);
        assertTrue(plot.getText().toString().endsWith("...view more"));

        // A related movie is shown in the same screen; one without a trailer hides the button.
        assertEquals(List.of("Blue Lantern"), related(detail));
        Screens.click(detail.recyclerView.getChildAt(0).findViewById(R.id.card_movie_sub_cat));
        // Clicking a related movie reloads this same screen instead of starting a new one, and the
        // reload is asynchronous, so the director field is awaited.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertTrue(Screens.await(() -> text(detail, R.id.tv_director).equals(" Sam Reyes")));
        assertEquals("Blue Lantern", text(detail, R.id.tv_movie_name));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_watch_tailler).getVisibility());
        // After the switch, the related list holds the movie that was shown before.
        assertEquals(List.of("Midnight Harbor"), related(detail));
    }

    /**
     * Takes the first ClickableSpan, so the plot text must hold exactly the one toggle link.
     */
    private static ClickableSpan link(TextView view) {
        Spanned text = (Spanned) view.getText();
        return text.getSpans(0, text.length(), ClickableSpan.class)[0];
    }

    @Test
    public void relatedMoviesFollowWhereTheScreenWasOpenedFrom() throws Exception {
        // Home's pager: every other movie.
        ViewPager pager = dashboard.findViewById(R.id.viewPager);
        Screens.click(pager.getChildAt(0).findViewById(R.id.ll_info));
        MovieDetailActivity featured = (MovieDetailActivity) Screens.next(dashboard);
        // Opened from the pager, the related list holds the other five of the six movies.
        assertEquals(5, featured.recyclerView.getAdapter().getItemCount());

        // The favourites.
        new ChannelStore(context).addFavorite("Copper Valley", "movie", 105, "", "mp4");
        new ChannelStore(context).addFavorite("Arctic Run", "movie", 102, "", "mkv");
        Screens.click(dashboard.findViewById(R.id.ll_favourites));
        RecyclerView rows = dashboard.findViewById(R.id.container).findViewById(R.id.recyclerView);
        Screens.titles(rows);
        Screens.click(((RecyclerView) rows.getChildAt(0).findViewById(R.id.recyclerView)).getChildAt(0)
                .findViewById(R.id.card_movie_sub_cat));
        MovieDetailActivity favourite = (MovieDetailActivity) Screens.next(dashboard);
        assertEquals("Copper Valley", text(favourite, R.id.tv_movie_name));
        // Opened from favourites, the related list holds the other favourites only.
        assertEquals(List.of("Arctic Run"), related(favourite));
    }

    @Test
    public void favouriteIsKeptAndShownOnTheNextOpen() throws Exception {
        MovieDetailActivity detail = open("Action", "Zephyr Point");
        assertEquals(context.getString(R.string.favorite), text(detail, R.id.tv_favourite));
        Screens.click(detail.findViewById(R.id.ll_heart_favourite));
        // Zephyr Point is stream id 101; one click on the heart stores it and shows the
        // add-to-favourites toast.
        assertTrue(new ChannelStore(context).isFavorite(101));
        assertEquals(context.getString(R.string.add_to_fav), ShadowToast.getTextOfLatestToast());
        // A second instance built from the same intent must read the stored favourite and offer
        // unfavorite; clicking it removes the entry.
        MovieDetailActivity again = Robolectric.buildActivity(MovieDetailActivity.class, detail.getIntent()).setup().get();
        assertEquals(context.getString(R.string.unfavorite), text(again, R.id.tv_favourite));
        Screens.click(again.findViewById(R.id.ll_heart_favourite));
        assertFalse(new ChannelStore(context).isFavorite(101));
    }

    @Test
    public void playAndTrailerStartTheirPlayersAndPlaylistsKeepTheMovie() throws Exception {
        MovieDetailActivity detail = open("Drama", "Midnight Harbor");
        Screens.click(detail.findViewById(R.id.iv_play));
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The play URL is built from the server URL, "movie", the account's username and password,
        // then stream id 103 with its mp4 extension.
        assertEquals("http://iptv.example/movie/active_user/secret1/103.mp4", play.getDataString());
        // With no player chosen, the intent names no package; once the player preference is set,
        // the ll_play button targets that player's package.
        assertNull(play.getPackage());
        AppPreferences.setPlayer("vlc", context);
        Screens.click(detail.findViewById(R.id.ll_play));
        assertEquals("org.videolan.vlc", shadowOf(detail).getNextStartedActivity().getPackage());

        Screens.click(detail.findViewById(R.id.ll_watch_tailler));
        TrailerActivity trailer = (TrailerActivity) Screens.next(detail);
        YouTubePlayerView player = trailer.findViewById(R.id.youtube_player_view);
        // The trailer's video id is loaded asynchronously into the player view, so it is awaited.
        assertTrue(Screens.await(() -> "kL9mN1pQ3rS".equals(player.getVideoId())));

        PlaybackHelper playlists = new PlaybackHelper(context);
        // createPlaylist's id is turned into a string because getItems takes the id as text; the
        // dialog lists playlists by name.
        String weekend = String.valueOf(playlists.createPlaylist("Weekend"));
        Screens.click(detail.findViewById(R.id.ll_add_playlist));
        Screens.clickText("Weekend");
        assertEquals("Midnight Harbor", playlists.getItems(weekend).get(0).getName());
    }

    @Test
    public void bottomTabsReturnToThatDashboardSection() throws Exception {
        MovieDetailActivity detail = open("Action", "Arctic Run");
        Screens.click(detail.findViewById(R.id.ll_series));
        // A bottom tab finishes the detail screen and sets AppState.currentSection to 2 before the
        // dashboard opens on Series.
        assertTrue(detail.isFinishing());
        assertEquals(2, AppState.currentSection);
        // A single-top dashboard below would be reused as it is, on its old section.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, shadowOf(detail).peekNextStartedActivity().getFlags());
        NewDashboardActivity series = (NewDashboardActivity) Screens.next(detail);
        assertTrue(series.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SeriesCatFragment);
    }

    @Test
    public void aPostersLongPressPlaysAddsAndFavours() throws Exception {
        // The long-press menu acts on the poster's movie: stream 102 with its mkv extension in the
        // play URL.
        Screens.longClick(poster("Action", "Arctic Run"));
        Screens.clickText("Play with MX");
        Intent play = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("com.mxtech.videoplayer.ad", play.getPackage());
        assertEquals("http://iptv.example/movie/active_user/secret1/102.mkv", play.getDataString());

        Screens.longClick(poster("Action", "Arctic Run"));
        Screens.clickText("Favourite");
        assertTrue(new ChannelStore(context).isFavorite(102));
        assertEquals(context.getString(R.string.add_to_fav), ShadowToast.getTextOfLatestToast());
        // The poster's heart icon follows the favourite state, but only after the row rebinds, so
        // its visibility is awaited.
        assertTrue(Screens.await(() -> heart() == View.VISIBLE));
        Screens.longClick(poster("Action", "Arctic Run"));
        Screens.clickText("Unfavourite");
        assertFalse(new ChannelStore(context).isFavorite(102));
        assertTrue(Screens.await(() -> heart() == View.GONE));

        PlaybackHelper playlists = new PlaybackHelper(context);
        String weekend = String.valueOf(playlists.createPlaylist("Weekend"));
        Screens.longClick(poster("Action", "Arctic Run"));
        Screens.clickText("Add to playlist");
        Screens.clickText("Weekend");
        assertEquals("Arctic Run", playlists.getItems(weekend).get(0).getName());
    }

    /**
     * Rethrows poster's checked exception as an AssertionError, so heart() can be called inside
     * the lambdas given to Screens.await.
     */
    private int heart() {
        try {
            return poster("Action", "Arctic Run").findViewById(R.id.iv_heart).getVisibility();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void movieCategoryScreenShowsTheCategories() throws Exception {
        MovieCategoryActivity categories = Robolectric.buildActivity(MovieCategoryActivity.class).setup().get();
        // Categories appear in the order they were imported, not sorted by name.
        assertEquals(List.of("Action", "Drama", "Comedy"), Screens.titles(categories.recyclerView));
    }
}
