/*
 * Keeps the app's settings and the catalogue import progress in one private SharedPreferences
 * file, behind static getters and setters. Every value is a string except the data-update days,
 * which is an int. Each getter opens the file through prefs and reads with a default, so callers
 * never need to check for a missing value. Several getters and setters are aliases that forward to
 * one key, so writing through any alias changes what all of them return; for example
 * setCategorySortOrder and getSortType both use the movie sort key. The import flags are compared
 * as the strings "0" and "1", not as booleans.
 */
package com.lanvanor.lagrantvsmartersplayer.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and import state, kept in one SharedPreferences file. Setters take the value
 * first and the Context last. Several screens read one setting under different names; those names
 * share one key here. No String getter returns null: an unset value gives its default.
 */
public class AppPreferences {
    /**
     * Name of the SharedPreferences file; a different name would start from an empty file, so
     * every setting would read its default again.
     */
    private static final String PREFS_NAME = "lanvanor_preferences";

    /**
     * Holds whatever string saveLoginStatus is given; only an absent value reads as "no".
     */
    private static final String KEY_LOGIN_STATUS = "login_status";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_THEME = "app_theme";
    private static final String KEY_PLAYER = "selected_player";
    private static final String KEY_DRAWER_STYLE = "drawer_style";
    private static final String KEY_ANIMATION = "animation_adapter";
    /**
     * Stored as an int, unlike the other keys, so it must only be written through
     * setAutoDataLoadingShift: getInt on a string stored under this key throws ClassCastException.
     */
    private static final String KEY_DATA_UPDATE_DAYS = "data_update_days";
    private static final String KEY_SAVED_DATE = "saved_date";
    private static final String KEY_MOVIE_SORT = "movie_sort";
    private static final String KEY_SERIES_SORT = "series_sort";
    private static final String KEY_FAVOURITES_SORT = "favourites_sort";
    private static final String KEY_PLAYLIST_SORT = "playlist_sort";
    // Import steps, "1" once a step has saved its data
    private static final String KEY_SERIES_LOADED = "series_loaded";
    private static final String KEY_VOD_CATEGORIES_LOADED = "vod_categories_loaded";
    /**
     * A flag of its own, while the live category step shares the series flag.
     */
    private static final String KEY_LIVE_STREAMS_LOADED = "live_streams_loaded";
    private static final String KEY_VOD_STREAMS_LOADED = "vod_streams_loaded";
    /**
     * Written only through setImportComplete, with whatever string the caller passes.
     */
    private static final String KEY_IMPORT_COMPLETE = "import_complete";

    /**
     * Opens the file on each call instead of holding it; Android keeps one SharedPreferences
     * instance per name in a process, so every call sees the same data.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Every string read goes through here; defaultValue is used only when the key is absent, so a
     * stored value is returned as stored.
     */
    private static String getString(String key, String defaultValue, Context context) {
        return prefs(context).getString(key, defaultValue);
    }

    /**
     * apply() changes the in-memory copy at once and writes to disk in the background, so a getter
     * called right after sees the new value, but no write error is reported.
     */
    private static void putString(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * "no" until a login succeeds, then "yes"; logout writes "no" again.
     */
    public static String getLoginFlag(Context context) {
        return getString(KEY_LOGIN_STATUS, "no", context);
    }

    /**
     * The status is not checked; any string is stored as given.
     */
    public static void saveLoginStatus(String status, Context context) {
        putString(KEY_LOGIN_STATUS, status, context);
    }

    /**
     * Language code, "en" or "hi".
     */
    public static String getAppLanguage(Context context) {
        return getString(KEY_LANGUAGE, "en", context);
    }

    /**
     * Alias of getAppLanguage; both read KEY_LANGUAGE.
     */
    public static String getLanguage(Context context) {
        return getAppLanguage(context);
    }

    /**
     * Changes what getAppLanguage and getLanguage return; the code is stored as given, not checked
     * against "en" or "hi".
     */
    public static void setLanguage(String language, Context context) {
        putString(KEY_LANGUAGE, language, context);
    }

    /**
     * Theme name: blue, orange, purple, red or black.
     */
    public static String getAppTheme(Context context) {
        return getString(KEY_THEME, "blue", context);
    }

    /**
     * Stores any name; the getter falls back to "blue" only when nothing is stored, not when the
     * stored name is unknown.
     */
    public static void setAppTheme(String theme, Context context) {
        putString(KEY_THEME, theme, context);
    }

    /**
     * Player: default, vlc or mx.
     */
    public static String getSelectedPlayer(Context context) {
        return getString(KEY_PLAYER, "default", context);
    }

    /**
     * Same unchecked store as the theme: "default" is only the getter's fallback for an absent
     * key.
     */
    public static void setSelectedPlayer(String player, Context context) {
        putString(KEY_PLAYER, player, context);
    }

    /**
     * Shape of the navigation drawer, such as "arcConcave" or "wave".
     */
    public static String getDrawerStyle(Context context) {
        return getString(KEY_DRAWER_STYLE, "arcConcave", context);
    }

    /**
     * Alias of getDrawerStyle, reading the same key.
     */
    public static String getNavShape(Context context) {
        return getDrawerStyle(context);
    }

    public static void setDrawerStyle(String style, Context context) {
        putString(KEY_DRAWER_STYLE, style, context);
    }

    /**
     * List animation: "SlideInBottomAnimationAdapter", "SlideInLeftAnimatorAdapter" or
     * "SlideInRightAnimatorAdapter".
     */
    public static String getAnimationAdapter(Context context) {
        return getString(KEY_ANIMATION, "SlideInBottomAnimationAdapter", context);
    }

    /**
     * getAnimationType, getAnimationName, getAnimationStyle and getCurrentAnimation are four
     * further names for the one animation setting; each returns getAnimationAdapter's value.
     */
    public static String getAnimationType(Context context) {
        return getAnimationAdapter(context);
    }

    public static String getAnimationName(Context context) {
        return getAnimationAdapter(context);
    }

    public static String getAnimationStyle(Context context) {
        return getAnimationAdapter(context);
    }

    public static String getCurrentAnimation(Context context) {
        return getAnimationAdapter(context);
    }

    /**
     * The one writer of the animation key, so this changes the result of all five animation
     * getters.
     */
    public static void setAnimationAdapter(String adapter, Context context) {
        putString(KEY_ANIMATION, adapter, context);
    }

    /**
     * Days after which the splash screen wipes the catalogue and imports it again; 0 turns that
     * off.
     */
    public static int getAutoDataLoadingShift(Context context) {
        // getInt with default 0, so an unset value reads as the off state.
        return prefs(context).getInt(KEY_DATA_UPDATE_DAYS, 0);
    }

    /**
     * Alias of getAutoDataLoadingShift under another name.
     */
    public static int getExpiryDays(Context context) {
        return getAutoDataLoadingShift(context);
    }

    public static void setAutoDataLoadingShift(int days, Context context) {
        prefs(context).edit().putInt(KEY_DATA_UPDATE_DAYS, days).apply();
    }

    /**
     * When the catalogue was last loaded, "yyyy-MM-dd HH:mm:ss", or "" before the first time.
     */
    public static String getSavedDate(Context context) {
        return getString(KEY_SAVED_DATE, "", context);
    }

    public static void setSavedDate(String date, Context context) {
        putString(KEY_SAVED_DATE, date, context);
    }

    /**
     * Sort orders: "0" default, "1" top added, "2" A to Z, "3" Z to A.
     */
    public static String getMovieSort(Context context) {
        return getString(KEY_MOVIE_SORT, "0", context);
    }

    public static void setMovieSort(String sort, Context context) {
        putString(KEY_MOVIE_SORT, sort, context);
    }

    /**
     * Category sort and movie sort are one setting: this reads KEY_MOVIE_SORT.
     */
    public static String getCategorySortOrder(Context context) {
        return getMovieSort(context);
    }

    /**
     * Writes KEY_MOVIE_SORT, so getMovieSort, getCategorySortOrder and getSortType all change
     * together.
     */
    public static void setCategorySortOrder(String sort, Context context) {
        setMovieSort(sort, context);
    }

    public static String getSortType(Context context) {
        return getMovieSort(context);
    }

    public static String getSeriesSort(Context context) {
        return getString(KEY_SERIES_SORT, "0", context);
    }

    public static void setSeriesSort(String sort, Context context) {
        putString(KEY_SERIES_SORT, sort, context);
    }

    /**
     * Alias of getSeriesSort; setSeriesSortOrder likewise forwards to setSeriesSort.
     */
    public static String getSeriesSortOrder(Context context) {
        return getSeriesSort(context);
    }

    public static void setSeriesSortOrder(String sort, Context context) {
        setSeriesSort(sort, context);
    }

    public static String getFavouritesSort(Context context) {
        return getString(KEY_FAVOURITES_SORT, "0", context);
    }

    public static void setFavouritesSort(String sort, Context context) {
        putString(KEY_FAVOURITES_SORT, sort, context);
    }

    /**
     * The generic name getSortOrder belongs to the favourites sort, not to movies or series.
     */
    public static String getSortOrder(Context context) {
        return getFavouritesSort(context);
    }

    public static void setSortOrder(String sort, Context context) {
        setFavouritesSort(sort, context);
    }

    /**
     * The playlist sort has no alias; only getPlaylistSort and setPlaylistSort use this key.
     */
    public static String getPlaylistSort(Context context) {
        return getString(KEY_PLAYLIST_SORT, "0", context);
    }

    public static void setPlaylistSort(String sort, Context context) {
        putString(KEY_PLAYLIST_SORT, sort, context);
    }

    /**
     * The first import step fetches the series, so it has no flag of its own: it reads the
     * series flag.
     */
    public static String isLiveCategoriesLoaded(Context context) {
        return isSeriesLoaded(context);
    }

    /**
     * isLiveCategoriesLoaded returns this same value, so setSeriesLoaded marks both steps at once.
     */
    public static String isSeriesLoaded(Context context) {
        return getString(KEY_SERIES_LOADED, "0", context);
    }

    public static void setSeriesLoaded(String loaded, Context context) {
        putString(KEY_SERIES_LOADED, loaded, context);
    }

    /**
     * Each import flag reads "0" until its setter stores another string; callers compare the text.
     */
    public static String isVodCategoriesLoaded(Context context) {
        return getString(KEY_VOD_CATEGORIES_LOADED, "0", context);
    }

    public static void setVodCategoriesLoaded(String loaded, Context context) {
        putString(KEY_VOD_CATEGORIES_LOADED, loaded, context);
    }

    public static String isLiveStreamsLoaded(Context context) {
        return getString(KEY_LIVE_STREAMS_LOADED, "0", context);
    }

    public static void setLiveStreamsLoaded(String loaded, Context context) {
        putString(KEY_LIVE_STREAMS_LOADED, loaded, context);
    }

    public static String isVodStreamsLoaded(Context context) {
        return getString(KEY_VOD_STREAMS_LOADED, "0", context);
    }

    public static void setVodStreamsLoaded(String loaded, Context context) {
        putString(KEY_VOD_STREAMS_LOADED, loaded, context);
    }

    public static void setImportComplete(String complete, Context context) {
        putString(KEY_IMPORT_COMPLETE, complete, context);
    }
}
