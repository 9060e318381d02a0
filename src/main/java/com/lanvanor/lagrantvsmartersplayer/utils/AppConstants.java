package com.lanvanor.lagrantvsmartersplayer.utils;

/**
 * Shared constants and the static state screens hand to each other.
 */
public class AppConstants {

    // ImportActivity actions: which part of the catalogue is downloaded again
    public static final String ACTION_IMPORT_ALL = "import_all";
    public static final String ACTION_REFRESH_MOVIES = "refresh_movies";
    public static final String ACTION_REFRESH_SERIES = "refresh_series";

    // Refresh kinds passed to the AppUtils refresh helpers; they are ImportActivity actions
    public static final String TYPE_MOVIES = ACTION_REFRESH_MOVIES;
    public static final String REFRESH_SERIES = ACTION_REFRESH_SERIES;

    // Stream types of featured, favourite and playlist rows
    public static final String TYPE_MOVIE = "movie";
    public static final String TYPE_SERIES = "series";
    // ImportActivity stores these; HomeFragment compares them with TYPE_MOVIE / TYPE_SERIES
    public static final String STREAM_TYPE_SERIES = TYPE_SERIES;
    public static final String STREAM_TYPE_EPISODE = TYPE_MOVIE;

    // Intent action that opens a subcategory screen as a search over every item
    public static final String searchAction = "search";
    // Where a movie list or a play request comes from
    public static final String MOVIE_LIST_SOURCE = "movie_list";
    public static final String MOVIE_PLAY_SOURCE = TYPE_MOVIE;

    // Dashboard tab: 1 movies, 2 series, 3 favourites, 4 playlists, 5 home
    public static int currentTab = 5;

    public static int loginState = 0;

    // Series whose episodes LiveStreamCache holds, and whether that load finished
    public static int cachedSeriesId = 0;
    public static boolean episodesLoaded = false;

    // Raised by the animation and settings screens; the dashboard rebuilds itself on return
    public static boolean refreshRequired = false;
    public static boolean uiSettingsChanged = false;

    // Set when a playlist changes so the playlist tab reloads on resume
    public static Boolean refreshPlaylists = false;

    // Refresh kind of the drawer's refresh entry
    public static String refreshMode = ACTION_IMPORT_ALL;

    // Stream type of the playlist list that is open (TYPE_MOVIE or TYPE_SERIES)
    public static String activePlaylist = TYPE_MOVIE;
}
