/*
 * Static helpers the activities call before and while drawing. Theme and locale are set up before
 * a screen draws. Logout and catalogue refresh reset preferences and caches, then restart at the
 * login or import screen. Playback builds a stream URL from CredentialStore and hands it to an
 * outside player, and dialogs choose playlists and sort orders. State crosses screens through
 * AppConstants fields such as currentTab and refreshPlaylists, which these helpers set before
 * starting the next activity.
 */
package com.lanvanor.lagrantvsmartersplayer.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.activities.ImportActivity;
import com.lanvanor.lagrantvsmartersplayer.activities.LoginActivity;
import com.lanvanor.lagrantvsmartersplayer.activities.NewDashboardActivity;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.data.CredentialStore;
import com.lanvanor.lagrantvsmartersplayer.data.PlaylistDatabase;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesCategory;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.CategoryCache;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.ChannelCache;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.EpgCache;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.LiveStreamCache;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.SeriesCache;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.UserCache;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Helpers the screens share: messages, the progress dialog, theme and language, refresh and
 * logout, players and playlists. Several screens call one helper under different names; those
 * names share one implementation here.
 */
public class AppUtils {
    /**
     * Static, so it outlives the activity that opened it; it is cleared only by
     * hideProgressDialog, which showProgressDialog also calls first.
     */
    private static ProgressDialog progressDialog;

    /**
     * Short toast; showMessage is the long-lasting variant.
     */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * One dialog at a time; showing another replaces it.
     */
    public static void showProgressDialog(Activity activity) {
        // Dismissing first keeps the field pointing at the only visible dialog, so
        // hideProgressDialog can always reach it.
        hideProgressDialog();
        // Indeterminate and not cancelable: Back cannot close it, so the caller has to call
        // hideProgressDialog when the work ends or fails.
        progressDialog = ProgressDialog.show(activity, null, "Please wait...", true, false);
    }

    public static void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when nothing was showing, so a second call does nothing.
        progressDialog = null;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service counts as no network rather than throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Puts the stored language on the app's resources.
     */
    public static void applyLocale(Context context) {
        // The stored value is used as a language code; Locale.setDefault also makes it the default
        // for date and number formatting in the process.
        Locale locale = new Locale(AppPreferences.getLanguage(context));
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        // Changes the resources of this context, so it takes effect for views inflated afterwards.
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    public static void applyLanguage(Activity activity) {
        applyLocale(activity);
    }

    /**
     * Sets the stored colour theme; call it before setContentView.
     */
    public static void applyTheme(Activity activity) {
        // getAppTheme must not return null, since each branch calls equalsIgnoreCase on it.
        String theme = AppPreferences.getAppTheme(activity);
        // Matching ignores case, so "Orange" and "orange" both pick the orange theme; any unknown
        // name falls through to blue.
        if (theme.equalsIgnoreCase("orange")) {
            activity.setTheme(R.style.AppTheme_Orange);
        } else if (theme.equalsIgnoreCase("purple")) {
            activity.setTheme(R.style.AppTheme_Purple);
        } else if (theme.equalsIgnoreCase("red")) {
            activity.setTheme(R.style.AppTheme_Red);
        } else if (theme.equalsIgnoreCase("black")) {
            activity.setTheme(R.style.AppTheme_Black);
        } else {
            activity.setTheme(R.style.AppTheme_Blue);
        }
    }

    public static void setupActivity(Activity activity) {
        applyTheme(activity);
    }

    public static void initActivity(Activity activity) {
        applyTheme(activity);
    }

    public static void prepareWindow(Activity activity) {
        applyTheme(activity);
    }

    /**
     * Poster columns that fit the screen width, at least two.
     */
    public static int getGridColumns(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // Integer division by 180 dp per column: 600 dp gives 3, 1280 dp gives 7, and a 320 dp
        // phone gives 1, raised to the minimum of 2.
        return Math.max(2, config.screenWidthDp / 180);
    }

    public static int getColumnCount(Context context) {
        return getGridColumns(context);
    }

    public static int getNumberOfColumns(Context context) {
        return getGridColumns(context);
    }

    /**
     * Stores now as the date the catalogue was loaded; the splash screen counts the data update
     * days from it.
     */
    public static void saveDataDate(Context context) {
        // Written in the device time zone with the pattern yyyy-MM-dd HH:mm:ss; whatever reads it
        // back must parse with the same pattern.
        AppPreferences.setSavedDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), context);
    }

    public static void logEvent(Context context, String event) {
        // Logs at info level under a fixed tag.
        Log.i("lanvanor", event);
    }

    public static void restartActivity(Activity activity) {
        // Rebuilds the activity through the platform, running onCreate again.
        activity.recreate();
    }

    /**
     * The number in a season label such as "2"; -1 when there is none.
     */
    public static int parseSessonNumber(String number) {
        try {
            // Trimming lets " 2 " parse as 2; text such as "S2" or "Season 2", and null, land in
            // the catch and give -1.
            return Integer.parseInt(number.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Empties every cache of catalogue and favourites.
     */
    public static void clearCaches() {
        EpgCache.getInstance().setEpgItems(null);
        UserCache.getInstance().setUsers(null);
        SeriesCache.getInstance().setSeries(null);
        ChannelCache.getInstance().setChannels(null);
        CategoryCache.getInstance().setCategories(null);
        LiveStreamCache.getInstance().setLiveStreams(null);
        // Reset together with LiveStreamCache, because the flag says the episodes there finished
        // loading; left true, it would claim episodes the cache no longer holds.
        AppConstants.episodesLoaded = false;
    }

    public static void logout(Context context) {
        // Stored first, so the saved status is "no" whatever happens after.
        AppPreferences.saveLoginStatus("no", context);
        clearCaches();
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK drops every screen under the login screen, so Back cannot
        // return to the dashboard; NEW_TASK also lets a context that is not an activity start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Marks the import steps of mode (movies, series or all) as not loaded and runs the import
     * again in place of this screen.
     */
    public static void refreshData(Activity activity, String mode) {
        // The mode decides which blocks run: refresh_series skips this movie block, refresh_movies
        // skips the series block below, and import_all, or any other mode, runs both.
        if (!AppConstants.ACTION_REFRESH_SERIES.equals(mode)) {
            AppPreferences.setVodCategoriesLoaded("0", activity);
            AppPreferences.setLiveStreamsLoaded("0", activity);
            EpgCache.getInstance().setEpgItems(null);
        }
        if (!AppConstants.ACTION_REFRESH_MOVIES.equals(mode)) {
            AppPreferences.setSeriesLoaded("0", activity);
            AppPreferences.setVodStreamsLoaded("0", activity);
            UserCache.getInstance().setUsers(null);
        }
        // Cleared in every mode, along with CategoryCache, whichever blocks ran above.
        AppPreferences.setImportComplete("0", activity);
        CategoryCache.getInstance().setCategories(null);
        Intent intent = new Intent(activity, ImportActivity.class);
        // The mode travels as the intent action, matching the ImportActivity actions in
        // AppConstants.
        intent.setAction(mode);
        activity.startActivity(intent);
        // Finishing removes this screen, so Back from the import does not return to the old data.
        activity.finish();
    }

    public static void refreshContent(Activity activity, String mode) {
        refreshData(activity, mode);
    }

    public static void startRefresh(Activity activity, String mode) {
        refreshData(activity, mode);
    }

    /**
     * Opens the dashboard on the tab of a bottom bar view (tabs 1 movies, 2 series, 3 favourites,
     * 4 playlists, 5 home); any other view does nothing.
     */
    public static void openTab(Activity activity, int viewId) {
        // The order fixes the tab number: index 0 is tab 1, through index 4, ll_home, which is tab
        // 5.
        int[] tabs = {R.id.ll_movie, R.id.ll_series, R.id.ll_favourites, R.id.ll_playlist, R.id.ll_home};
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == viewId) {
                // The tab is handed over through this static field, not through the intent.
                AppConstants.currentTab = i + 1;
                Intent intent = new Intent(activity, NewDashboardActivity.class);
                // Clearing the task leaves one dashboard instead of stacking a new one per tap.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
        }
    }

    /**
     * Loads a poster into image; an empty URL shows the placeholder.
     */
    public static void loadPoster(Context context, String url, ImageView image) {
        // Null and empty are both treated as no poster.
        if (url != null && !url.isEmpty()) {
            // Fixed 120 by 160 pixel target; the same drawable stands in while loading and when
            // the load fails.
            Picasso.with(context).load(url).resize(120, 160).placeholder(R.drawable.lb_speech_orb)
                    .error(R.drawable.lb_speech_orb).into(image);
        } else {
            image.setImageResource(R.drawable.lb_speech_orb);
        }
    }

    /**
     * Plays a movie in the player chosen in the settings.
     */
    public static void playMovie(Context context, int streamId, String containerExtension, String categoryId,
                                 String imageUrl, String name, String action, String activePlaylist) {
        // The settings choice is always used here; playWithPlayer is the variant that takes an
        // explicit player.
        play(context, "movie", String.valueOf(streamId), containerExtension, AppPreferences.getSelectedPlayer(context));
    }

    /**
     * Plays a movie in player ("vlc", "mx"); an empty player means the one chosen in the settings.
     */
    public static void playWithPlayer(Context context, int streamId, String containerExtension, String categoryId,
                                      String imageUrl, String name, String player, String source) {
        // A null or empty player falls back to the setting; any other value is passed on as it is.
        if (player == null || player.isEmpty()) {
            player = AppPreferences.getSelectedPlayer(context);
        }
        play(context, "movie", String.valueOf(streamId), containerExtension, player);
    }

    public static void playEpisode(Context context, String episodeId, String containerExtension) {
        play(context, "series", episodeId, containerExtension, AppPreferences.getSelectedPlayer(context));
    }

    /**
     * Hands {server}{kind}/{user}/{password}/{id}.{extension} to VLC, MX or any video player.
     */
    private static void play(Context context, String kind, String id, String containerExtension, String player) {
        // No separator is added between the server URL and kind, so the stored server URL must end
        // with "/". Example: server S, user u, password p, id 42 and extension mkv give S +
        // "movie/u/p/42.mkv".
        String url = CredentialStore.getServerUrl(context) + kind + "/" + CredentialStore.getUsername(context) + "/"
                + CredentialStore.getPassword(context) + "/" + id + "." + containerExtension;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        // player must not be null; names other than vlc and mx leave the package unset.
        if (player.equalsIgnoreCase("vlc")) {
            intent.setPackage("org.videolan.vlc");
        } else if (player.equalsIgnoreCase("mx")) {
            intent.setPackage("com.mxtech.videoplayer.ad");
        }
        // A named player that is not installed, or no video app at all, raises
        // ActivityNotFoundException, which is shown as a toast instead of a crash.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(context, "No player found for this video");
        }
    }

    /**
     * Lets the user pick a playlist, or name a new one, and adds the movie or series (type) to it.
     */
    public static void addToPlaylist(final Context context, final int id, final String name, final String type,
                                     final String image, final String containerExtension, final String plot,
                                     final String genre, final String cast, final String director,
                                     final String rating, final String episodeRunTime, final String releaseDate,
                                     final String backdrop, final String trailer) {
        // Kept for the click handlers, which run after this method has returned.
        final PlaylistDatabase playlistDatabase = new PlaylistDatabase(context);
        final ArrayList<SeriesCategory> playlists = playlistDatabase.getAllPlaylists();
        // One extra slot after the playlists holds the create entry: with 2 playlists, names has 3
        // items and which 2 means create.
        String[] names = new String[playlists.size() + 1];
        for (int i = 0; i < playlists.size(); i++) {
            names[i] = playlists.get(i).getCategoryName();
        }
        names[playlists.size()] = "Create new playlist";
        new AlertDialog.Builder(context, R.style.AlertDialogCustom).setTitle("Add to playlist")
                .setIcon(R.drawable.ic_play_playlist_selected)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Indexes below the count pick an existing playlist by its position in the
                        // list loaded above.
                        if (which < playlists.size()) {
                            addItem(playlists.get(which).getCategoryId());
                            return;
                        }
                        final EditText input = new EditText(context);
                        input.setHint("Playlist name");
                        new AlertDialog.Builder(context, R.style.AlertDialogCustom).setTitle("Create new playlist")
                                .setView(input)
                                .setNegativeButton("Cancel", null)
                                .setPositiveButton("Create", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        String playlistName = input.getText().toString().trim();
                                        // An empty name only shows a hint; the dialog still
                                        // closes, so the user has to start over.
                                        if (playlistName.isEmpty()) {
                                            showToast(context, "Enter a playlist name");
                                        } else {
                                            // The id addPlaylist returns, turned to text, is the
                                            // target, so the item goes into the new playlist right
                                            // after it is created.
                                            addItem(String.valueOf(playlistDatabase.addPlaylist(playlistName)));
                                        }
                                    }
                                }).show();
                    }

                    private void addItem(String playlistId) {
                        // Any result above 0 counts as added; 0 or less is reported as already
                        // present.
                        if (playlistDatabase.addToPlaylist(playlistId, id, name, type, image, containerExtension, plot,
                                genre, cast, director, rating, episodeRunTime, releaseDate, backdrop, trailer) > 0) {
                            // Set only on success, so a duplicate leaves the playlist tab as it
                            // is.
                            AppConstants.refreshPlaylists = true;
                            showToast(context, "Added to playlist");
                        } else {
                            showToast(context, "Already in this playlist");
                        }
                    }
                }).show();
    }

    /**
     * Orders items by name: sort "2" A to Z, "3" Z to A, ignoring case. Any other sort keeps the
     * stored order, as the category lists do.
     */
    public static <T> void sortByName(List<T> items, String sort, final Function<T, String> name) {
        // sort must not be null; the list is sorted in place.
        if (sort.equals("2") || sort.equals("3")) {
            // The sign flips the comparison: with direction -1, "apple" against "Banana" gives a
            // positive result, so Banana comes first.
            final int direction = sort.equals("2") ? 1 : -1;
            Collections.sort(items, new Comparator<T>() {
                @Override
                public int compare(T first, T second) {
                    // String.valueOf turns a null name into the text "null", so such items sort as
                    // that word instead of throwing.
                    return direction * String.valueOf(name.apply(first)).compareToIgnoreCase(String.valueOf(name.apply(second)));
                }
            });
        }
    }

    /**
     * Shows sort_alert_box with sort checked; Save hands the checked order ("0" default, "1" top
     * added, "2" A to Z, "3" Z to A) to listener. Top added stays hidden, as in the other sort
     * dialogs.
     */
    public static void chooseSort(Context context, String sort, final Consumer<String> listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.sort_alert_box, null);
        final RadioGroup group = view.findViewById(R.id.rg_radiogroup);
        // The order of these ids matches the codes "0" to "3"; the Save handler relies on it to
        // turn the checked id back into a code.
        final List<Integer> buttons = Arrays.asList(R.id.rb_Default, R.id.rb_top_added, R.id.rb_atoz, R.id.rb_ztoa);
        view.findViewById(R.id.rb_top_added).setVisibility(View.GONE);
        // An unknown sort code gives indexOf -1, which Math.max turns into 0, so the Default
        // button is checked.
        group.check(buttons.get(Math.max(0, Arrays.asList("0", "1", "2", "3").indexOf(sort))));
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.AlertDialogCustom).setView(view).show();
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without calling listener.
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index of the checked id in buttons is the sort code; for example, Z to A
                // checked gives index 3 and so "3".
                listener.accept(String.valueOf(buttons.indexOf(group.getCheckedRadioButtonId())));
                dialog.dismiss();
            }
        });
    }
}
