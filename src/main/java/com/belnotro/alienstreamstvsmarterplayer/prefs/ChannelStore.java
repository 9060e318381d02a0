/*
 * Keeps favourite movies in one table of its own SQLite file, keyed by a UNIQUE stream_id.
 * addFavorite writes a row with replace-on-conflict, and removeFavorite deletes by stream id.
 * isFavorite counts matching rows, and getFavoriteMovies reads every row into MoviesDataModelClass
 * objects in rowid order.
 */
package com.belnotro.alienstreamstvsmarterplayer.prefs;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belnotro.alienstreamstvsmarterplayer.modelClass.MoviesDataModelClass;

import java.util.ArrayList;

/**
 * The favourite movies, one row per stream id, in the order they were added.
 */
public class ChannelStore extends StoreHelper {

    private static final String FAV_MOVIES = "fav_movies";

    public ChannelStore(Context context) {
        super(context, "fav_movies.db", FAV_MOVIES
                + " (stream_id INTEGER UNIQUE, name TEXT, stream_type TEXT, stream_icon TEXT, container_extension TEXT)");
    }

    /**
     * Returns the new row id, or -1 on failure.
     */
    public long addFavorite(String name, String streamType, int streamId, String streamIcon, String containerExtension) {
        // CONFLICT_REPLACE deletes the old row for the same stream id and inserts a new one.
        // Re-adding a favourite therefore updates its fields and, with a new rowid, moves it to
        // the end of the list.
        ContentValues values = new ContentValues();
        values.put("stream_id", streamId);
        values.put("name", name);
        values.put("stream_type", streamType);
        values.put("stream_icon", streamIcon);
        values.put("container_extension", containerExtension);
        return getWritableDatabase().insertWithOnConflict(FAV_MOVIES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Returns the number of rows removed.
     */
    public int removeFavorite(int streamId) {
        // Example: removing a stream id that is not stored deletes nothing and answers 0.
        return getWritableDatabase().delete(FAV_MOVIES, "stream_id = ?", new String[]{String.valueOf(streamId)});
    }

    public boolean isFavorite(int streamId) {
        // The count is at most 1 because stream_id is UNIQUE, so the test is simply whether a row
        // exists.
        return count("SELECT COUNT(*) FROM " + FAV_MOVIES + " WHERE stream_id = ?", String.valueOf(streamId)) > 0;
    }

    public ArrayList<MoviesDataModelClass> getFavoriteMovies() {
        return query(MoviesDataModelClass.class, "SELECT * FROM " + FAV_MOVIES + " ORDER BY rowid");
    }
}
