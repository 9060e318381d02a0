package com.belnotro.alienstreamstvsmarterplayer.utils;

/**
 * Process-wide screen state, and the fixed values the screens pass each other.
 */
public class AppState {

    /**
     * Intent actions of ImportActivity: update everything, or only the movies or the series.
     */
    public static final String ACTION_UPDATE_ALL = "update_all";
    public static final String ACTION_REFRESH_MOVIES = "refresh_movies";
    public static final String ACTION_REFRESH_SERIES = "refresh_series";
    public static final String REFRESH_MOVIES = ACTION_REFRESH_MOVIES;
    public static final String REFRESH_SERIES = ACTION_REFRESH_SERIES;
    /**
     * The actions the dashboard and the drawer refresh with.
     */
    public static String refreshAction = ACTION_UPDATE_ALL;
    public static String refreshRequest = ACTION_UPDATE_ALL;

    /**
     * The item types of the combined catalogue and the playlists.
     */
    public static final String TYPE_MOVIE = "movie";
    public static final String TYPE_SERIES = "series";

    /**
     * The action the subcategory screens open with their search shown.
     */
    public static String searchAction = "search";
    /**
     * The action the movie rows of the category list start the detail screen with.
     */
    public static String listMode = "movielist";

    /**
     * Dashboard section: 1 movies, 2 series, 3 favourites, 4 playlists, 5 home; 0 (unset) shows
     * home.
     */
    public static int currentSection = 0;

    /**
     * Set after a setting changed that needs the dashboard rebuilt: the settings screen writes
     * refreshRequired and the dashboard reads it.
     */
    public static boolean refreshRequired = false;

    /**
     * True while DataStore holds the episodes of a loaded series, the one of episodesSeriesId.
     */
    public static boolean episodesCached = false;
    public static int episodesSeriesId = 0;

    public static boolean animationChanged = false;
    /**
     * Set when a playlist changed; the playlist screen reloads once and clears it.
     */
    public static boolean reloadPlaylists = false;
    /**
     * The player of the play actions: "default", "vlc" or "mx".
     */
    public static String playerMode = "default";
}
