/*
 * Keeps favourite series in one table of its own SQLite file, using the same column set as the
 * imported series table so rows read back as SeriesDataModelClass objects. Each operation is
 * reachable under two or three names that delegate to one implementation. Adds replace any row
 * with the same series id, removes delete by id, and reads list the rows in rowid order.
 */
package com.belnotro.alienstreamstvsmarterplayer.prefs;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesDataModelClass;

import java.util.ArrayList;

/**
 * The favourite series, one row per series id, in the order they were added.
 */
public class FavoriteSeriesStore extends StoreHelper {

    private static final String FAV_SERIES = "fav_series";

    public FavoriteSeriesStore(Context context) {
        // Reuses CategoryDatabase2.SERIES_COLUMNS, so a column added there changes this table's
        // definition too.
        super(context, "fav_series.db", FAV_SERIES + " " + CategoryDatabase2.SERIES_COLUMNS);
    }

    /**
     * Returns the new row id, or -1 on failure. The series id is the key, so streamId is not
     * kept.
     */
    public long addFavourite(int seriesId, String name, String cover, String plot, String cast, String director,
                             String genre, String releaseDate, String streamId, String rating, String backdrop,
                             String trailer) {
        // category_id and last_modified are never set here, so they stay NULL in a favourite row.
        ContentValues values = new ContentValues();
        values.put("series_id", seriesId);
        values.put("name", name);
        values.put("cover", cover);
        values.put("plot", plot);
        values.put("cast", cast);
        values.put("director", director);
        values.put("genre", genre);
        values.put("releaseDate", releaseDate);
        values.put("rating", rating);
        values.put("backdrop_path", backdrop);
        values.put("youtube_trailer", trailer);
        // CONFLICT_REPLACE deletes any row with the same series_id before inserting. Re-adding a
        // series therefore refreshes its fields and moves it to the end of the rowid order.
        return getWritableDatabase().insertWithOnConflict(FAV_SERIES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public long addFavorite(int seriesId, String name, String cover, String plot, String cast, String director,
                            String genre, String releaseDate, String streamId, String rating, String backdrop,
                            String trailer) {
        return addFavourite(seriesId, name, cover, plot, cast, director, genre, releaseDate, streamId, rating,
                backdrop, trailer);
    }

    /**
     * Returns the number of rows removed.
     */
    public int removeFavourite(int seriesId) {
        // Example: removing a series id that is not stored deletes nothing and answers 0.
        return getWritableDatabase().delete(FAV_SERIES, "series_id = ?", new String[]{String.valueOf(seriesId)});
    }

    public int removeFavorite(int seriesId) {
        return removeFavourite(seriesId);
    }

    public boolean isFavourite(int seriesId) {
        // series_id is UNIQUE, so the count is 0 or 1.
        return count("SELECT COUNT(*) FROM " + FAV_SERIES + " WHERE series_id = ?", String.valueOf(seriesId)) > 0;
    }

    public boolean isFavouriteSeries(int seriesId) {
        return isFavourite(seriesId);
    }

    public boolean isFavorite(int seriesId) {
        return isFavourite(seriesId);
    }

    public ArrayList<SeriesDataModelClass> getFavoriteSeries() {
        // getFavouriteSeries and getAllSeries return this same list. getAllSeries reads only the
        // favourites, not the imported series.
        return query(SeriesDataModelClass.class, "SELECT * FROM " + FAV_SERIES + " ORDER BY rowid");
    }

    public ArrayList<SeriesDataModelClass> getFavouriteSeries() {
        return getFavoriteSeries();
    }

    public ArrayList<SeriesDataModelClass> getAllSeries() {
        return getFavoriteSeries();
    }
}
