package com.belnotro.alienstreamstvsmarterplayer.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.activities.ImportActivity;
import com.belnotro.alienstreamstvsmarterplayer.activities.LoginActivity;
import com.belnotro.alienstreamstvsmarterplayer.activities.NewDashboardActivity;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieSeriesCategriesModelClass;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.prefs.LoginPreferences;
import com.belnotro.alienstreamstvsmarterplayer.prefs.PlaybackHelper;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.CategoryCache;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.ChannelRepository;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.ContentRepository;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.DataStore;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.EpisodeCache;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.SeriesCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers of the screens: theme and language, messages, the progress dialog, logout,
 * refresh, playlists and the players. Where screens use several names for one helper, each name
 * runs the same code.
 */
public class AppUtils {

    /**
     * The one progress dialog of the app; showing a new one replaces it.
     */
    private static ProgressDialog progressDialog;

    // Theme and language, applied before setContentView.
    public static void applyTheme(Activity activity) {
        String theme = AppPreferences.getTheme(activity);
        int style = R.style.AppTheme_Blue;
        if (theme.equalsIgnoreCase("orange")) {
            style = R.style.AppTheme_Orange;
        } else if (theme.equalsIgnoreCase("black")) {
            style = R.style.AppTheme_Black;
        } else if (theme.equalsIgnoreCase("purple")) {
            style = R.style.AppTheme_Purple;
        } else if (theme.equalsIgnoreCase("red")) {
            style = R.style.AppTheme_Red;
        }
        activity.setTheme(style);
        updateLocale(activity);
    }

    public static void setupActivity(Activity activity) {
        applyTheme(activity);
    }

    public static void prepareActivity(Activity activity) {
        applyTheme(activity);
    }

    /**
     * Sets the saved language ("en" or "hi") on the context's resources.
     */
    public static void updateLocale(Context context) {
        Locale locale = new Locale(AppPreferences.getLanguage(context));
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static void applyLocale(Activity activity) {
        updateLocale(activity);
    }

    public static void applyLanguage(Activity activity) {
        updateLocale(activity);
    }

    /**
     * Rebuilds the screen with the new settings. The settings screen also raises
     * AppState.refreshRequired, so the dashboard rebuilds itself when it is shown again.
     */
    public static void restartActivity(Activity activity) {
        activity.recreate();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        showMessage(context, message);
    }

    public static void showProgress(Activity activity) {
        hideProgress();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void showProgressDialog(Activity activity) {
        showProgress(activity);
    }

    public static void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public static void hideProgressDialog() {
        hideProgress();
    }

    public static void dismissProgress() {
        hideProgress();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Grid columns for the screen width, one per 180dp and at least 2; most callers add one.
     */
    public static int getColumnCount(Context context) {
        float widthDp = context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density;
        return Math.max(2, (int) (widthDp / 180));
    }

    public static int getGridColumnCount(Context context) {
        return getColumnCount(context);
    }

    public static int getGridColumns(Context context) {
        return getColumnCount(context);
    }

    public static int getSpanCount(Context context) {
        return getColumnCount(context);
    }

    /**
     * The number in the text, or 0 when it holds none.
     */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseNumber(String text) {
        return parseInt(text);
    }

    /**
     * The name a list is sorted by.
     */
    public interface Name<T> {
        String of(T item);
    }

    /**
     * Orders the list by the sort code: "2" names A-Z and "3" Z-A, case ignored; any other code
     * keeps the stored order.
     */
    public static <T> void sortByName(List<T> list, String order, final Name<T> name) {
        Comparator<T> byName = (a, b) -> String.valueOf(name.of(a)).compareToIgnoreCase(String.valueOf(name.of(b)));
        if (order.equals("2")) {
            Collections.sort(list, byName);
        } else if (order.equals("3")) {
            Collections.sort(list, Collections.reverseOrder(byName));
        }
    }

    /**
     * Leaves the account: the login state becomes "no", every cache is dropped and the login
     * screen opens on a new task. The saved username and password stay for the next login.
     */
    public static void logout(Context context) {
        AppPreferences.setLoginState("no", context);
        clearCaches();
        AppState.currentSection = 5;
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private static void clearCaches() {
        CategoryCache.getInstance().clear(null);
        ChannelRepository.getInstance().clear(null);
        ContentRepository.getInstance().clear(null);
        SeriesCache.getInstance().setData(null);
        DataStore.getInstance().setEpisodes(null);
        EpisodeCache.getInstance().store(null);
        AppState.episodesCached = false;
    }

    /**
     * Imports again from the panel: the movies (categories and movies), the series (categories,
     * series and the combined catalogue) or, for any other action, everything.
     */
    public static void refreshData(Activity activity, String action) {
        if (!AppState.ACTION_REFRESH_SERIES.equalsIgnoreCase(action)) {
            AppPreferences.setMovieSyncState("0", activity);
        }
        if (!AppState.ACTION_REFRESH_MOVIES.equalsIgnoreCase(action)) {
            AppPreferences.setSeriesSyncState("0", activity);
        }
        clearCaches();
        Intent intent = new Intent(activity, ImportActivity.class);
        intent.setAction(action);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void startDataRefresh(Activity activity, String action) {
        refreshData(activity, action);
    }

    /**
     * Opens the dashboard section of a bottom-bar entry (ll_movie, ll_series, ll_favourites,
     * ll_playlist, else home) from another screen, which is closed.
     */
    public static void openSection(Activity activity, int tabId) {
        AppState.currentSection = tabId == R.id.ll_movie ? 1 : tabId == R.id.ll_series ? 2
                : tabId == R.id.ll_favourites ? 3 : tabId == R.id.ll_playlist ? 4 : 5;
        Intent intent = new Intent(activity, NewDashboardActivity.class);
        // Without SINGLE_TOP the dashboard below is made again, so it opens the section.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Asks for a playlist, an existing one or a new one typed in, and adds the movie or series
     * (type "movie" or "series") to it.
     */
    public static void addToPlaylist(final Context context, final int id, final String name, final String type,
                                     final String cover, final String containerExtension, final String plot,
                                     final String genre, final String cast, final String director, final String rating,
                                     final String categoryId, final String releaseDate, final String backdrop,
                                     final String trailer) {
        final PlaybackHelper playlists = new PlaybackHelper(context);
        final ArrayList<MovieSeriesCategriesModelClass> existing = playlists.getCategories();
        ArrayAdapter<String> names = new ArrayAdapter<>(context, android.R.layout.select_dialog_item);
        for (MovieSeriesCategriesModelClass playlist : existing) {
            names.add(playlist.getCategoryName());
        }
        final EditText newName = new EditText(context);
        newName.setHint(R.string.playlist);
        new AlertDialog.Builder(context, R.style.AlertDialogCustom)
                .setTitle(R.string.add_to_playlist)
                .setAdapter(names, (dialog, which) -> addItem(context, playlists,
                        existing.get(which).getCategoryId(), id, name, type, cover, containerExtension, plot, genre,
                        cast, director, rating, categoryId, releaseDate, backdrop, trailer))
                .setView(newName)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.save, (dialog, which) -> {
                    String playlistName = newName.getText().toString().trim();
                    if (!playlistName.isEmpty()) {
                        addItem(context, playlists, String.valueOf(playlists.createPlaylist(playlistName)), id, name,
                                type, cover, containerExtension, plot, genre, cast, director, rating, categoryId,
                                releaseDate, backdrop, trailer);
                    }
                }).show();
    }

    private static void addItem(Context context, PlaybackHelper playlists, String playlistId, int id, String name,
                                String type, String cover, String containerExtension, String plot, String genre,
                                String cast, String director, String rating, String categoryId, String releaseDate,
                                String backdrop, String trailer) {
        if (playlists.addItem(playlistId, id, name, type, cover, containerExtension, plot, genre, cast, director,
                rating, categoryId, releaseDate, backdrop, trailer) > 0) {
            AppState.reloadPlaylists = true;
            showMessage(context, "Added to playlist");
        } else {
            showMessage(context, "Already in this playlist");
        }
    }

    /**
     * Plays an episode: its own URL, or one built from the saved server and account. Nothing
     * happens without an id.
     */
    public static void playEpisode(Context context, String streamId, String containerExtension, String episodeUrl,
                                   String unused, String playerMode) {
        if (streamId == null || streamId.isEmpty()) {
            return;
        }
        String url = episodeUrl != null && !episodeUrl.isEmpty() ? episodeUrl
                : streamUrl(context, "series", streamId, containerExtension);
        play(context, url, playerMode);
    }

    /**
     * Plays a movie: {server}movie/{username}/{password}/{id}.{extension}.
     */
    public static void playWithExternalPlayer(Context context, int streamId, String containerExtension, String a,
                                              String b, String c, String d, String playerMode) {
        play(context, streamUrl(context, "movie", String.valueOf(streamId), containerExtension), playerMode);
    }

    private static String streamUrl(Context context, String kind, String id, String containerExtension) {
        String server = LoginPreferences.getServerUrl(context);
        return (server.endsWith("/") ? server : server + "/") + kind + "/" + LoginPreferences.getUsername(context) + "/"
                + LoginPreferences.getPassword(context) + "/" + id + "." + containerExtension;
    }

    /**
     * The players are other apps: VLC ("vlc"), MX Player ("mx") or the device's video player
     * (anything else). The saved player choice is used when no mode is given.
     */
    private static void play(Context context, String url, String playerMode) {
        String mode = playerMode == null || playerMode.isEmpty() || playerMode.equalsIgnoreCase("default")
                ? AppPreferences.getPlayer(context) : playerMode;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        if (mode.equalsIgnoreCase("vlc")) {
            intent.setPackage("org.videolan.vlc");
        } else if (mode.equalsIgnoreCase("mx")) {
            intent.setPackage("com.mxtech.videoplayer.ad");
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showMessage(context, "No player found for this video");
        }
    }
}
