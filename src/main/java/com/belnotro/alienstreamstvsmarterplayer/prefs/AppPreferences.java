/*
 * Keeps the app's user settings, per-list sort orders and import progress flags in one private
 * SharedPreferences file, read and written through static methods that take the caller's Context.
 * Every read goes through prefs(), and every String value through get() and put(), so each key
 * holds a String except the two int keys written by setDataUpdateIndex and setServerId. Several
 * public names are aliases that delegate to one getter or setter. The combined import setters
 * write two flags in turn, each with its own apply().
 */
package com.belnotro.alienstreamstvsmarterplayer.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, sort orders and import flags. Every String getter answers its default when
 * nothing is stored, so callers can compare the result directly. Where screens use several names
 * for one value, each name reads or writes the same key.
 */
public class AppPreferences {

    /**
     * The name of the SharedPreferences file. If it changes, values stored under the old name are
     * no longer read, so every setting starts from its default.
     */
    private static final String PREFS_NAME = "app_preferences";

    /**
     * The key strings are part of the stored data. Renaming one makes its getter answer the
     * default until the value is written again.
     */
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_THEME = "theme";
    private static final String KEY_PLAYER = "player";
    private static final String KEY_NAV_STYLE = "nav_style";
    private static final String KEY_ANIMATION = "animation";
    /**
     * This key is stored as an int, not a String. Reading it with getString, or reading a String
     * key with getInt, throws ClassCastException.
     */
    private static final String KEY_DATA_UPDATE_INDEX = "data_update_index";
    private static final String KEY_MOVIE_SORT = "movie_sort";
    private static final String KEY_SERIES_SORT = "series_sort";
    private static final String KEY_FAVOURITE_SORT = "favourite_sort";
    private static final String KEY_PLAYLIST_SORT = "playlist_sort";
    private static final String KEY_MOVIE_CATEGORIES_SYNC = "movie_categories_sync";
    private static final String KEY_MOVIES_SYNC = "movies_sync";
    private static final String KEY_SERIES_CATEGORIES_SYNC = "series_categories_sync";
    // The "streams" step of the import loads the series list, so it shares the series flag.
    private static final String KEY_SERIES_SYNC = "series_sync";
    private static final String KEY_MOVIE_DETAILS_DONE = "movie_details_done";
    private static final String KEY_EPG_SYNC = "epg_sync";
    private static final String KEY_LOGIN_STATE = "login_state";
    private static final String KEY_SERVER_ID = "server_id";

    /**
     * Sort orders: "0" default, "1" top added, "2" A-Z, "3" Z-A.
     */
    private static final String SORT_DEFAULT = "0";
    /**
     * Import flags: "0" pending, "1" done. Pending by default, so a first import runs.
     */
    private static final String SYNC_PENDING = "0";

    /**
     * Asks the Context for the file on every call. The platform hands back the same
     * SharedPreferences instance for the same name, so a value written with apply() is visible to
     * the next read at once.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Answers defaultValue only when the key is absent, not when the stored value lies outside the
     * expected set.
     */
    private static String get(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    /**
     * apply() updates memory at once and writes the file in the background. A setter therefore
     * returns before the disk write ends and reports no failure.
     */
    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    // Language: "en" or "hi".
    public static String getLanguage(Context context) {
        // Example: on a fresh install nothing is stored, so this answers "en"; after
        // setLanguage("hi", ctx) it answers "hi".
        return get(context, KEY_LANGUAGE, "en");
    }

    /**
     * The value is stored as given, and nothing checks it against the listed choices. A getter may
     * therefore answer any string a caller wrote.
     */
    public static void setLanguage(String language, Context context) {
        put(context, KEY_LANGUAGE, language);
    }

    // Theme: orange, black, blue, purple or red.
    public static String getTheme(Context context) {
        return get(context, KEY_THEME, "blue");
    }

    public static void setTheme(String theme, Context context) {
        put(context, KEY_THEME, theme);
    }

    // Player: default, vlc or mx.
    public static String getPlayer(Context context) {
        return get(context, KEY_PLAYER, "default");
    }

    public static void setPlayer(String player, Context context) {
        put(context, KEY_PLAYER, player);
    }

    // Navigation drawer shape: arcConcave, arcConvex, roundedRect, wave, bottom_round,
    // full_round or waves_indefinite.
    public static String getArcStyle(Context context) {
        return get(context, KEY_NAV_STYLE, "arcConcave");
    }

    public static String getNavStyle(Context context) {
        return getArcStyle(context);
    }

    public static void setArcStyle(String style, Context context) {
        put(context, KEY_NAV_STYLE, style);
    }

    // List animation: the name of the animation adapter.
    public static String getAnimation(Context context) {
        // getAnimationType and getRecyclerAnimation both delegate here, so a default changed on
        // this line applies to all three names.
        return get(context, KEY_ANIMATION, "SlideInBottomAnimationAdapter");
    }

    public static String getAnimationType(Context context) {
        return getAnimation(context);
    }

    public static String getRecyclerAnimation(Context context) {
        return getAnimation(context);
    }

    public static void setAnimation(String animation, Context context) {
        put(context, KEY_ANIMATION, animation);
    }

    public static int getDataUpdateIndex(Context context) {
        // Answers 0 until setDataUpdateIndex has written a value. setDataUpdateIndex is the only
        // writer of this key in this class.
        return prefs(context).getInt(KEY_DATA_UPDATE_INDEX, 0);
    }

    public static void setDataUpdateIndex(int index, Context context) {
        prefs(context).edit().putInt(KEY_DATA_UPDATE_INDEX, index).apply();
    }

    // Movie sort.
    public static String getMovieSort(Context context) {
        // Example: with nothing stored this answers SORT_DEFAULT, "0". After setSortOrder("2",
        // ctx) it answers "2", the A-Z order, because setSortOrder goes through setMovieSort.
        return get(context, KEY_MOVIE_SORT, SORT_DEFAULT);
    }

    public static String getMovieSortOrder(Context context) {
        return getMovieSort(context);
    }

    public static String getSortOrder(Context context) {
        return getMovieSort(context);
    }

    public static void setMovieSort(String order, Context context) {
        put(context, KEY_MOVIE_SORT, order);
    }

    public static void setSortOrder(String order, Context context) {
        setMovieSort(order, context);
    }

    // Series sort.
    public static String getSeriesSort(Context context) {
        return get(context, KEY_SERIES_SORT, SORT_DEFAULT);
    }

    public static String getSeriesSortOrder(Context context) {
        return getSeriesSort(context);
    }

    public static void setSeriesSort(String order, Context context) {
        put(context, KEY_SERIES_SORT, order);
    }

    public static void setSeriesSortOrder(String order, Context context) {
        setSeriesSort(order, context);
    }

    // Favourites sort.
    public static String getLiveSort(Context context) {
        // getLiveSort reads the favourites sort key, not a key of its own. getSortOption,
        // getLiveSort, setLiveSort and saveSortOption therefore all share one value.
        return get(context, KEY_FAVOURITE_SORT, SORT_DEFAULT);
    }

    public static String getSortOption(Context context) {
        return getLiveSort(context);
    }

    public static void setLiveSort(String order, Context context) {
        put(context, KEY_FAVOURITE_SORT, order);
    }

    public static void saveSortOption(String order, Context context) {
        setLiveSort(order, context);
    }

    // Playlist sort.
    public static String getPlaylistSort(Context context) {
        return get(context, KEY_PLAYLIST_SORT, SORT_DEFAULT);
    }

    public static void setPlaylistSort(String order, Context context) {
        put(context, KEY_PLAYLIST_SORT, order);
    }

    // Import flags.
    public static String getStreamsSync(Context context) {
        // Example: after setSeriesSync("1", ctx) this already answers "1", because both names read
        // the series flag.
        return getSeriesSync(context);
    }

    /**
     * Marking this state also marks the series step, and setSeriesSync changes what getStreamsSync
     * answers.
     */
    public static void setLiveSyncState(String state, Context context) {
        setSeriesSync(state, context);
    }

    public static String getMovieCategoriesSync(Context context) {
        return get(context, KEY_MOVIE_CATEGORIES_SYNC, SYNC_PENDING);
    }

    public static void setMovieCategoriesSync(String state, Context context) {
        put(context, KEY_MOVIE_CATEGORIES_SYNC, state);
    }

    public static String getMoviesSync(Context context) {
        return get(context, KEY_MOVIES_SYNC, SYNC_PENDING);
    }

    public static void setMoviesSync(String state, Context context) {
        put(context, KEY_MOVIES_SYNC, state);
    }

    /**
     * Movie categories and movies.
     */
    public static void setMovieSyncState(String state, Context context) {
        // Writes the categories flag first, then the movies flag, each through its own put and
        // apply. Readers see both flags in the new state once both calls return.
        setMovieCategoriesSync(state, context);
        setMoviesSync(state, context);
    }

    public static String getSeriesCategoriesSync(Context context) {
        return get(context, KEY_SERIES_CATEGORIES_SYNC, SYNC_PENDING);
    }

    public static void setSeriesCategoriesSync(String state, Context context) {
        put(context, KEY_SERIES_CATEGORIES_SYNC, state);
    }

    public static String getSeriesSync(Context context) {
        return get(context, KEY_SERIES_SYNC, SYNC_PENDING);
    }

    public static void setSeriesSync(String state, Context context) {
        put(context, KEY_SERIES_SYNC, state);
    }

    /**
     * Series categories and series.
     */
    public static void setSeriesSyncState(String state, Context context) {
        // Example: setSeriesSyncState("0", ctx) sets both series flags back to pending, which also
        // makes getStreamsSync answer "0".
        setSeriesCategoriesSync(state, context);
        setSeriesSync(state, context);
    }

    public static void setMovieDetailsDone(String state, Context context) {
        put(context, KEY_MOVIE_DETAILS_DONE, state);
    }

    public static void setImportState(String state, Context context) {
        // setImportState writes only the movie details flag and leaves the other import flags
        // unchanged.
        setMovieDetailsDone(state, context);
    }

    public static void setEpgSyncState(String state, Context context) {
        put(context, KEY_EPG_SYNC, state);
    }

    // Login state: "yes" or "no".
    public static String getLoginState(Context context) {
        // Answers "no" until a login state is stored, so a fresh install reads as not logged in.
        return get(context, KEY_LOGIN_STATE, "no");
    }

    public static void setLoginState(String state, Context context) {
        put(context, KEY_LOGIN_STATE, state);
    }

    public static void setLoggedIn(String state, Context context) {
        setLoginState(state, context);
    }

    public static void setServerId(int serverId, Context context) {
        // Stored as an int in the same file as the String settings, so it has to be read with
        // getInt.
        prefs(context).edit().putInt(KEY_SERVER_ID, serverId).apply();
    }
}
