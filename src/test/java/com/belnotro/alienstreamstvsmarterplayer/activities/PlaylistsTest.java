/*
 * Tests the playlist features end to end under Robolectric, with a panel server started for each
 * test. addFirstOf adds a poster through its long-press menu and answers the dialog with pick.
 * seed instead writes playlists directly through PlaybackHelper from the imported movies and
 * series. The tests check the add toasts, the item counts on the dashboard's playlists tab,
 * refreshing that tab after a detail screen adds to a playlist, and a playlist's screen (listing,
 * sorting, opening items, bottom tab and logout). They also check that the playlists tab can
 * filter by movies or series.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.Screens;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MoviesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase;
import com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase2;
import com.belnotro.alienstreamstvsmarterplayer.prefs.PlaybackHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import panel.PanelServer;

/**
 * The playlists: adding to them, the dashboard's playlists tab, one playlist's screen and the
 * playlists by kind.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {

    private PanelServer panel;
    /**
     * Typed as Activity because only view lookups and Screens helpers are used on it.
     */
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
     * The texts of the list of a dashboard's section.
     */
    private static List<String> shown(Activity dashboard) {
        // Screens.section gives the current section's list; its visible texts come as name, count
        // pairs on the playlists tab.
        return Screens.visibleTexts(Screens.section(dashboard));
    }

    /**
     * Adds the first poster of the first row of a dashboard tab to a playlist: a new one when
     * a name is given, else the first one offered.
     */
    private void addFirstOf(int tab, String newPlaylist) throws Exception {
        Screens.show(dashboard, tab);
        // The row at child index 1 of the section is used, and its first poster is child 0 of that
        // row's inner list.
        RecyclerView posters = Screens.section(dashboard).getChildAt(1).findViewById(R.id.recyclerView);
        posters.getChildAt(0).findViewById(R.id.card_movie_sub_cat).performLongClick();
        // This chooses the long-press menu entry by its text, which then opens the add-to-playlist
        // dialog.
        Screens.choose(dashboard.getString(R.string.add_to_playlist));
        pick(newPlaylist);
    }

    /**
     * Answers the add-to-playlist dialog.
     */
    private static void pick(String newPlaylist) {
        // The dialog is assumed to be the latest one shown; the cast fails if it is not an
        // AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (newPlaylist != null) {
            ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(newPlaylist);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        } else {
            dialog.getListView().performItemClick(null, 0, 0);
        }
        // Idling the main looper runs posted work, such as the toast, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addToPlaylistCreatesOrPicksAPlaylistAndThePlaylistsTabShowsIt() throws Exception {
        Screens.show(dashboard, R.id.ll_playlist);
        // With no playlists yet, the tab shows its no-data view.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.container).findViewById(R.id.ll_no_data_found).getVisibility());

        addFirstOf(R.id.ll_movie, "Weekend");
        assertEquals("Added to playlist", ShadowToast.getTextOfLatestToast());
        // The null name picks the first offered playlist, Weekend, which adds a series there.
        addFirstOf(R.id.ll_series, null);
        assertEquals("Added to playlist", ShadowToast.getTextOfLatestToast());
        // Adding the same first series again is refused with the duplicate toast.
        addFirstOf(R.id.ll_series, null);
        assertEquals("Already in this playlist", ShadowToast.getTextOfLatestToast());
        Screens.show(dashboard, R.id.ll_playlist);
        // Weekend counts 2, because the refused duplicate was not added.
        assertEquals(List.of("Weekend", "2"), shown(dashboard));

        // A movie added on its detail screen shows on the playlists tab it returns to.
        ActivityController<NewDashboardActivity> tab = Robolectric.buildActivity(NewDashboardActivity.class).setup();
        Screens.show(tab.get(), R.id.ll_playlist);
        // The tab is paused and stopped while another screen adds to a playlist, as if the user
        // had left it.
        tab.pause().stop();
        Activity detail = Robolectric.buildActivity(MovieDetailActivity.class,
                new Intent().putExtra("streamId", 103).putExtra("MovieName", "Midnight Harbor")).setup().get();
        detail.findViewById(R.id.ll_add_playlist).performClick();
        pick("Later");
        // Restarting the tab must reload its list; the check polls, so a reload that finishes
        // later still passes.
        tab.restart().start().resume();
        assertTrue(Screens.await(() -> shown(tab.get()).equals(List.of("Weekend", "2", "Later", "1"))));
    }

    /**
     * A new playlist holding these imported movies and series (by their positions in the import).
     */
    private void seed(String name, int[] movies, int[] series) {
        PlaybackHelper playlists = new PlaybackHelper(dashboard);
        String id = String.valueOf(playlists.createPlaylist(name));
        for (int i : movies) {
            MoviesDataModelClass movie = new CategoryDatabase(dashboard).getMovies().get(i);
            playlists.addItem(id, movie.getStreamId(), movie.getName(), movie.getStreamType(), movie.getStreamIcon(),
                    movie.getContainerExtension(), "", "", "", "", movie.getRating(), movie.getCategoryId(), "", "", "");
        }
        for (int i : series) {
            SeriesDataModelClass item = new CategoryDatabase2(dashboard).getSeries().get(i);
            // Series items are stored with the stream type "series" and no container extension.
            playlists.addItem(id, item.getSeriesId(), item.getName(), "series", item.getCover(), "", item.getPlot(),
                    item.getGenre(), item.getCast(), item.getDirector(), item.getRating(), item.getCategoryId(),
                    item.getReleaseDate(), item.getBackdrop(), item.getYoutubeTrailer());
        }
    }

    @Test
    public void aPlaylistListsItsItemsSortsThemAndOpensEach() throws Exception {
        // Weekend holds two movies followed by one series, so the screen lists three items.
        seed("Weekend", new int[]{0, 2}, new int[]{1});
        Screens.show(dashboard, R.id.ll_playlist);
        Screens.section(dashboard).getChildAt(0).performClick();
        Activity playlist = Screens.next(dashboard);
        RecyclerView items = playlist.findViewById(R.id.recyclerView);
        assertEquals("Weekend", ((TextView) playlist.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(List.of("Zephyr Point", "Midnight Harbor", "Glass City"), Screens.visibleTexts(items));

        // The sort button gives A to Z here, and the option menu's sort then restores the first
        // order, so the two sorts give opposite orders.
        playlist.findViewById(R.id.iv_sort_big).performClick();
        assertEquals(List.of("Glass City", "Midnight Harbor", "Zephyr Point"), Screens.visibleTexts(items));
        playlist.findViewById(R.id.iv_option).performClick();
        Screens.choose(playlist.getString(R.string.sort));
        assertEquals(List.of("Zephyr Point", "Midnight Harbor", "Glass City"), Screens.visibleTexts(items));

        // Item 1 is a movie and opens the movie detail with its stream id 103, while item 2, a
        // series, opens the new series detail with series id 202.
        items.getChildAt(1).findViewById(R.id.card_movie_sub_cat).performClick();
        Intent movie = shadowOf(playlist).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), movie.getComponent().getClassName());
        assertEquals(103, movie.getIntExtra("streamId", 0));
        items.getChildAt(2).findViewById(R.id.card_movie_sub_cat).performClick();
        Intent series = shadowOf(playlist).getNextStartedActivity();
        assertEquals(NewSeriesDetailActivity.class.getName(), series.getComponent().getClassName());
        assertEquals(202, series.getIntExtra("series_id", 0));

        // The bottom favourites tab opens a dashboard titled with the favourites string.
        playlist.findViewById(R.id.ll_favourites).performClick();
        Activity back = Screens.next(playlist);
        assertEquals(playlist.getString(R.string.favorites), ((TextView) back.findViewById(R.id.tv_title)).getText().toString());

        Screens.show(back, R.id.ll_playlist);
        Screens.section(back).getChildAt(0).performClick();
        Activity again = Screens.next(back);
        again.findViewById(R.id.iv_option).performClick();
        // Logging out from the playlist's option menu leads to the login screen.
        Screens.choose(again.getString(R.string.logout));
        assertEquals(LoginActivity.class, Screens.next(again).getClass());
    }

    @Test
    public void thePlaylistsByKindListThePlaylistsOfEachKind() throws Exception {
        seed("Films", new int[]{0}, new int[0]);
        seed("Shows", new int[0], new int[]{0});
        seed("Mixed", new int[]{1, 2}, new int[]{2});
        // Empty holds nothing, and the tab does not list it: only three name, count pairs are
        // expected.
        seed("Empty", new int[0], new int[0]);
        Screens.show(dashboard, R.id.ll_playlist);
        assertEquals(List.of("Films", "1", "Shows", "1", "Mixed", "3"), shown(dashboard));
        // The dashboard's sort of the playlists tab.
        Screens.tap(dashboard, R.id.ll_sort);
        Dialog sort = ShadowDialog.getLatestDialog();
        sort.findViewById(R.id.rb_atoz).performClick();
        sort.findViewById(R.id.btn_save).performClick();
        assertTrue(Screens.await(() -> List.of("Films", "1", "Mixed", "3", "Shows", "1").equals(shown(dashboard))));

        // After the long press on the first playlist, only playlists with movies are listed, each
        // with its movie count. Mixed drops from 3 to 2, and Shows, which holds only a series,
        // drops out.
        Screens.section(dashboard).getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.await(() -> List.of("Films", "1", "Mixed", "2").equals(shown(dashboard))));
        // The series tab lists only playlists with series; Films, which holds only a movie, drops
        // out.
        Screens.tap(dashboard, R.id.ll_series);
        assertTrue(Screens.await(() -> List.of("Mixed", "1", "Shows", "1").equals(shown(dashboard))));

        // Opening Mixed from this view lists only its series, not its two movies.
        Screens.section(dashboard).getChildAt(0).performClick();
        Activity mixed = Screens.next(dashboard);
        assertEquals(List.of("Lost Orbit"), Screens.visibleTexts(mixed.findViewById(R.id.recyclerView)));
    }
}
