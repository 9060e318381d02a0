/*
 * Keeps favourite movies in one SQLite table keyed by a unique stream_id and provides add, check,
 * remove and list operations, each opening the database on demand. getFavourites rebuilds
 * LiveStream objects from the stored columns in the order they were added. Each operation is a
 * single statement, so the calls need no particular order.
 */
package com.lanvanor.lagrantvsmartersplayer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanvanor.lagrantvsmartersplayer.model.LiveStream;

import java.util.ArrayList;

/**
 * The favourite movies, in the order they were added. Screens call the same operations under two
 * spellings (addFavourite / addToFavorite and so on); both do the same.
 */
public class FavoriteDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "lanvanor_favorites.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_FAVORITES = "fav_movies";

    public FavoriteDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE stream_id makes a repeat add replace the existing row rather than duplicate
        // it; id serves only to order the rows.
        db.execSQL("CREATE TABLE " + TABLE_FAVORITES + " (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id INTEGER UNIQUE, "
                + "name TEXT, stream_type TEXT, stream_icon TEXT, container_extension TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change drops every favourite.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITES);
        onCreate(db);
    }

    /**
     * Adds the movie, or replaces it when it is already a favourite. Returns the row id, above 0
     * on success.
     */
    public long addFavourite(String name, String streamType, int streamId, String streamIcon, String containerExtension) {
        ContentValues values = new ContentValues();
        values.put("stream_id", streamId);
        values.put("name", name);
        values.put("stream_type", streamType);
        values.put("stream_icon", streamIcon);
        values.put("container_extension", containerExtension);
        // CONFLICT_REPLACE deletes the old row with that stream_id and inserts a new one, so a
        // re-added movie gets a higher AUTOINCREMENT id and is listed after the favourites added
        // before it. A failed insert returns -1.
        return getWritableDatabase().insertWithOnConflict(TABLE_FAVORITES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public long addToFavorite(String name, String streamType, int streamId, String streamIcon, String containerExtension) {
        // Delegates to addFavourite, so both names give identical results.
        return addFavourite(name, streamType, streamId, streamIcon, containerExtension);
    }

    public boolean isFavourite(int streamId) {
        // Only the id column is fetched, because only the row count matters.
        Cursor cursor = getReadableDatabase().query(TABLE_FAVORITES, new String[]{"id"}, "stream_id = ?",
                new String[]{String.valueOf(streamId)}, null, null, null);
        // Because stream_id is UNIQUE, the count here is either 0 or 1.
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    public boolean checkFavorite(int streamId) {
        return isFavourite(streamId);
    }

    /**
     * Returns the number of rows removed, 0 when the movie was not a favourite.
     */
    public long removeFavourite(int streamId) {
        // stream_id is bound as a string; the INTEGER column affinity makes SQLite compare it as a
        // number.
        return getWritableDatabase().delete(TABLE_FAVORITES, "stream_id = ?", new String[]{String.valueOf(streamId)});
    }

    public long deleteFavorite(int streamId) {
        return removeFavourite(streamId);
    }

    public ArrayList<LiveStream> getFavourites() {
        ArrayList<LiveStream> movies = new ArrayList<>();
        // Ordering by the AUTOINCREMENT id lists favourites oldest first.
        Cursor cursor = getReadableDatabase().query(TABLE_FAVORITES, null, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            LiveStream movie = new LiveStream();
            // getInt reads the column as an int, which is then boxed into the Integer field.
            movie.setStreamId(cursor.getInt(cursor.getColumnIndexOrThrow("stream_id")));
            movie.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            movie.setStreamType(cursor.getString(cursor.getColumnIndexOrThrow("stream_type")));
            movie.setStreamIcon(cursor.getString(cursor.getColumnIndexOrThrow("stream_icon")));
            movie.setContainerExtension(cursor.getString(cursor.getColumnIndexOrThrow("container_extension")));
            movies.add(movie);
        }
        cursor.close();
        return movies;
    }

    public ArrayList<LiveStream> getAllFavorites() {
        return getFavourites();
    }
}
