package com.belnotro.alienstreamstvsmarterplayer.prefs;

import android.content.Context;

import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieSeriesDataModelClass;

import java.util.ArrayList;

/**
 * The combined catalogue of movies (with their details) and series, one row per id and type.
 */
public class MovieSeriesDatabase extends StoreHelper {

    private static final String MOVIE_SERIES = "movie_series";
    /**
     * The columns of a MovieSeriesDataModelClass row; the playlist items use them too.
     */
    static final String ITEM_COLUMNS = "id TEXT, stream_id TEXT, name TEXT, title TEXT, cover TEXT, rating TEXT, plot TEXT,"
            + " genre TEXT, category_id TEXT, year TEXT, type TEXT, extension TEXT, director TEXT, cast TEXT,"
            + " release_date TEXT, backdrop TEXT, trailer TEXT";

    public MovieSeriesDatabase(Context context) {
        super(context, "movie_series.db", MOVIE_SERIES + " (" + ITEM_COLUMNS + ", UNIQUE (id, type))");
    }

    /**
     * Adds the items, replacing a stored item with the same id and type.
     */
    public void saveMovieSeries(ArrayList<MovieSeriesDataModelClass> items) {
        insertAll(MOVIE_SERIES, items, false);
    }

    /**
     * Every movie and series, in the order they were imported.
     */
    public ArrayList<MovieSeriesDataModelClass> getMovieSeries() {
        return query(MovieSeriesDataModelClass.class, "SELECT * FROM " + MOVIE_SERIES + " ORDER BY rowid");
    }

    public void clearAll() {
        getWritableDatabase().delete(MOVIE_SERIES, null, null);
    }
}
