/*
 * Covers playlists end to end: creating them from detail screens, listing them in the dashboard's
 * Playlists tab, a playlist's own screen with sorting, menu and bottom bar, and the per-playlist
 * tab of categories. Each test starts a PanelServer and the dashboard. Playlists are then created
 * either through the UI or by writing to PlaylistDatabase directly. openPlaylistsTab must be
 * called after seeding so the tab reads the new rows. tearDown restores the static
 * AppConstants.currentTab, because the bottom bar changes it and static fields outlive a single
 * test.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.Screens;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.data.PlaylistDatabase;
import com.lanvanor.lagrantvsmartersplayer.fragments.PlaylistTabFragment;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesItem;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import panel.PanelServer;

@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private PanelServer panel;
    /**
     * Held as a plain Activity and cast where fragment access is needed.
     */
    private Activity dashboard;

    @Before
    public void setUp() throws Exception {
        panel = PanelServer.start();
        dashboard = Screens.startDashboard();
    }

    @After
    public void tearDown() {
        // One test ends with the bottom bar setting currentTab to 3. Resetting it to 5 keeps later
        // tests in the same JVM from starting on that tab.
        AppConstants.currentTab = 5;
        panel.stop();
    }

    private Fragment container() {
        // Returns the fragment currently placed in the dashboard's main container, whichever tab
        // is shown.
        return ((AppCompatActivity) dashboard).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void openPlaylistsTab() throws InterruptedException {
        // Home is tapped first, and each click is followed by idling the looper. This commits each
        // fragment transaction before container() is read, whatever tab was showing.
        dashboard.findViewById(R.id.ll_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.ll_playlist).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = container().getView();
        // The progress view is gone once the playlists have loaded.
        Screens.await(() -> tab.findViewById(R.id.ll_progress).getVisibility() != View.VISIBLE);
    }

    /** A playlist "Weekend" with Zephyr Point, Northern Lights and Midnight Harbor, and an empty one. */
    private String seedPlaylists() {
        PlaylistDatabase playlists = new PlaylistDatabase(context);
        // addPlaylist returns the new row id. It is turned into a string because playlist items
        // are stored and queried by a string category id.
        String id = String.valueOf(playlists.addPlaylist("Weekend"));
        // A playlist with no items. The tab test below checks that it is not listed.
        playlists.addPlaylist("Empty");
        // Rows are inserted as movie 101, series 201, movie 103. Display order can therefore be
        // compared against insertion order.
        playlists.addToPlaylist(id, 101, "Zephyr Point", "movie", "", "mp4", "", "", "", "", "", "", "", "", "");
        playlists.addToPlaylist(id, 201, "Northern Lights", "series", "", "", "", "", "", "", "", "", "", "", "");
        playlists.addToPlaylist(id, 103, "Midnight Harbor", "movie", "", "mkv", "", "", "", "", "", "", "", "", "");
        return id;
    }

    @Test
    public void addToPlaylistCreatesOrPicksAPlaylistThatThePlaylistsTabShows() throws Exception {
        openPlaylistsTab();
        // With an empty database, the tab shows its no-data view.
        assertEquals(View.VISIBLE, container().getView().findViewById(R.id.ll_no_data_found).getVisibility());
        dashboard.findViewById(R.id.ll_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Opens Echo Garden's detail screen. With the flag false, the detail screen opens
        // directly; with it true, a menu follows instead.
        Screens.click(dashboard, "Echo Garden", false);
        Activity detail = Screens.openNext(dashboard);
        detail.findViewById(R.id.ll_add_playlist).performClick();
        // With no playlists yet, item 0 leads to the create dialog, which is then the latest
        // dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AlertDialog create = (AlertDialog) ShadowDialog.getLatestDialog();
        findEdit(create).setText("Weekend");
        create.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Screens.click(dashboard, "Quiet Hours", true);
        Screens.choose("Add to playlist");
        // Once a playlist exists, it is listed ahead of the create entry, so item 0 now adds to
        // Weekend.
        assertEquals(List.of("Weekend", "Create new playlist"), items(ShadowAlertDialog.getLatestAlertDialog()));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        List<String> added = new ArrayList<>();
        // "1" is the id of the first playlist created in this fresh database. The empty type
        // returns both the movie and the series row.
        for (SeriesItem item : new PlaylistDatabase(context).getPlaylistItems("1", "")) {
            added.add(item.getStreamType() + " " + item.getMovieSeriesId());
        }
        // Rows come back in insertion order: Echo Garden as movie 106, then Quiet Hours as series
        // 204.
        assertEquals(List.of("movie 106", "series 204"), added);
        openPlaylistsTab();
        assertTrue(Screens.texts(dashboard).containsAll(List.of("Weekend", "Echo Garden", "Quiet Hours")));
    }

    private static EditText findEdit(AlertDialog dialog) {
        // Assumes the create dialog's custom view holds the text field as its first child.
        return (EditText) ((android.view.ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
    }

    private static List<String> items(AlertDialog dialog) {
        List<String> items = new ArrayList<>();
        for (CharSequence item : shadowOf(dialog).getItems()) {
            items.add(item.toString());
        }
        return items;
    }

    @Test
    public void aPlaylistListsItsItemsOpensThemAndOffersSortItsMenuAndTheBottomBar() throws Exception {
        String id = seedPlaylists();
        openPlaylistsTab();
        assertTrue(Screens.texts(dashboard).contains("Weekend"));
        // A playlist without items is left out of the tab.
        assertFalse(Screens.texts(dashboard).contains("Empty"));

        // "More" opens the playlist's own screen, which lists every item.
        Screens.click(dashboard, "More", false);
        Activity playlist = Screens.openNext(dashboard);
        List<String> texts = Screens.texts(playlist);
        // Slicing from the first title to the last skips any headers around the list. Midnight
        // Harbor shows before Northern Lights, although it was inserted after it, so movies come
        // before series here.
        assertEquals(List.of("Zephyr Point", "Midnight Harbor", "Northern Lights"),
                texts.subList(texts.indexOf("Zephyr Point"), texts.indexOf("Northern Lights") + 1));
        Screens.click(playlist, "Zephyr Point", false);
        Intent detail = shadowOf(playlist).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen learns it was opened from a playlist through the action, and learns
        // which one through the catid extra.
        assertEquals("playlist", detail.getAction());
        assertEquals(id, detail.getStringExtra("catid"));

        playlist.findViewById(R.id.iv_sort_big).performClick();
        AlertDialog sort = (AlertDialog) ShadowDialog.getLatestDialog();
        sort.findViewById(R.id.rb_ztoa).performClick();
        sort.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Z to A is stored as "3". Within the movies, Zephyr Point already precedes Midnight
        // Harbor, so the order is unchanged, and the series stays last.
        assertEquals("3", AppPreferences.getPlaylistSort(context));
        texts = Screens.texts(playlist);
        assertEquals(List.of("Zephyr Point", "Midnight Harbor", "Northern Lights"),
                texts.subList(texts.indexOf("Zephyr Point"), texts.indexOf("Northern Lights") + 1));
        playlist.findViewById(R.id.iv_option).performClick();
        Screens.choose("Sort");
        sort = (AlertDialog) ShadowDialog.getLatestDialog();
        // A to Z reached through the menu puts Midnight Harbor before Zephyr Point, while Northern
        // Lights still ends the list.
        sort.findViewById(R.id.rb_atoz).performClick();
        sort.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        texts = Screens.texts(playlist);
        assertEquals(List.of("Midnight Harbor", "Zephyr Point", "Northern Lights"),
                texts.subList(texts.indexOf("Midnight Harbor"), texts.indexOf("Northern Lights") + 1));

        playlist.findViewById(R.id.iv_option).performClick();
        Screens.choose("Logout");
        assertEquals(LoginActivity.class.getName(), shadowOf(playlist).getNextStartedActivity().getComponent().getClassName());
        // Logging out clears the stored login flag to "no" as well as opening the login screen.
        assertEquals("no", AppPreferences.getLoginFlag(context));
        playlist.findViewById(R.id.ll_favourites).performClick();
        assertEquals(NewDashboardActivity.class.getName(), shadowOf(playlist).getNextStartedActivity().getComponent().getClassName());
        // The favourites bar sets the static tab to 3 before reopening the dashboard. This is why
        // tearDown resets it.
        assertEquals(3, AppConstants.currentTab);
    }

    @Test
    public void playlistTabListsTheMovieAndSeriesCategoriesWithTheirItems() throws Exception {
        seedPlaylists();
        openPlaylistsTab();
        // Tapping a playlist's name replaces the container with that playlist's tab fragment.
        Screens.click(dashboard, "Weekend", false);
        Fragment tab = container();
        assertTrue(tab instanceof PlaylistTabFragment);
        // Categories load asynchronously, so the test waits until the second movie category
        // appears.
        Screens.await(() -> Screens.texts(dashboard).contains("Drama"));
        // Arctic Run was never added to the playlist. The rows therefore list each category's
        // items, not only the playlist's.
        assertTrue(Screens.texts(dashboard).containsAll(List.of("Action", "Zephyr Point", "Arctic Run", "Drama", "Midnight Harbor")));
        Screens.click(dashboard, "More", false);
        Intent category = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MovieSubcategoryActivity.class.getName(), category.getComponent().getClassName());
        // The first "More" belongs to the Action row, whose category id is "1".
        assertEquals("1", category.getStringExtra("CategeoryId"));

        // The series switch reloads the tab with the series categories of the playlist.
        tab.getView().findViewById(R.id.ll_series).performClick();
        Screens.await(() -> Screens.texts(dashboard).contains("Crime"));
        assertTrue(Screens.texts(dashboard).containsAll(List.of("Crime", "Northern Lights", "Science Fiction", "Glass City")));
    }
}
