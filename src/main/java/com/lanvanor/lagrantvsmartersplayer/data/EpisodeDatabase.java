/*
 * Stores a list of SeriesItem rows in one SQLite table in its own database file and returns them
 * as new SeriesItem objects. saveEpisodes writes a batch inside one transaction, getFeaturedItems
 * reads every row back ordered by rowid, and deleteAllEpisodes empties the table. The column names
 * that saveEpisodes writes must match the ones getFeaturedItems reads. SQLiteOpenHelper creates
 * the file on the first getWritableDatabase or getReadableDatabase call.
 */
package com.lanvanor.lagrantvsmartersplayer.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanvanor.lagrantvsmartersplayer.model.SeriesItem;

import java.util.ArrayList;

/**
 * The featured movies and series of the home pager, written by the import. A row is known by its
 * id and stream type, so a movie and a series may share an id.
 */
public class EpisodeDatabase extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper opens this file in the app's database directory, so a different name starts
     * from an empty store.
     */
    private static final String DATABASE_NAME = "lanvanor_featured.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open, which drops and
     * recreates the table, so every stored row is lost.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_FEATURED = "featured";

    public EpisodeDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key lets saveEpisodes replace rows. A second item with the same id
        // and stream type conflicts and replaces the first, while id 5 as a movie and id 5 as a
        // series are kept as two rows.
        db.execSQL("CREATE TABLE " + TABLE_FEATURED + " (movie_series_id INTEGER, stream_type TEXT, name TEXT, "
                + "movie_series_image TEXT, container_extension TEXT, plot TEXT, cast_list TEXT, director TEXT, "
                + "genre TEXT, release_date TEXT, rating TEXT, backdrop_path TEXT, youtube_trailer TEXT, "
                + "PRIMARY KEY (movie_series_id, stream_type))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is no migration: the old table and its rows are dropped and the current schema is
        // created again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FEATURED);
        onCreate(db);
    }

    /**
     * Adds the items; an item already stored is replaced.
     */
    public void saveEpisodes(ArrayList<SeriesItem> items) {
        // The whole batch runs in one transaction, so a failure in any insert rolls back every row
        // of this call, and the rows are committed in one write rather than one per item.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (SeriesItem item : items) {
                ContentValues values = new ContentValues();
                values.put("movie_series_id", item.getMovieSeriesId());
                values.put("stream_type", item.getStreamType());
                values.put("name", item.getName());
                values.put("movie_series_image", item.getMovieSeriesImage());
                values.put("container_extension", item.getContainerExtension());
                values.put("plot", item.getPlot());
                values.put("cast_list", item.getCast());
                values.put("director", item.getDirector());
                values.put("genre", item.getGenre());
                values.put("release_date", item.getReleaseDate());
                values.put("rating", item.getRating());
                values.put("backdrop_path", item.getBackdropPath());
                values.put("youtube_trailer", item.getYoutubeTrailer());
                // CONFLICT_REPLACE deletes the conflicting row and inserts a new one, so a
                // replaced item becomes a new row with its own rowid rather than keeping the old
                // one.
                db.insertWithOnConflict(TABLE_FEATURED, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Without this mark, endTransaction rolls everything back. The code reaches this line
            // only after the loop finishes without throwing, which makes the batch all-or-nothing.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public ArrayList<SeriesItem> getFeaturedItems() {
        ArrayList<SeriesItem> items = new ArrayList<>();
        // Ordering by SQLite's implicit rowid returns the rows in the order they were inserted.
        Cursor cursor = getReadableDatabase().query(TABLE_FEATURED, null, null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            SeriesItem item = new SeriesItem();
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so a
            // renamed column fails here instead of reading as null.
            item.setMovieSeriesId(cursor.getInt(cursor.getColumnIndexOrThrow("movie_series_id")));
            item.setStreamType(cursor.getString(cursor.getColumnIndexOrThrow("stream_type")));
            item.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            item.setMovieSeriesImage(cursor.getString(cursor.getColumnIndexOrThrow("movie_series_image")));
            item.setContainerExtension(cursor.getString(cursor.getColumnIndexOrThrow("container_extension")));
            item.setPlot(cursor.getString(cursor.getColumnIndexOrThrow("plot")));
            item.setCast(cursor.getString(cursor.getColumnIndexOrThrow("cast_list")));
            item.setDirector(cursor.getString(cursor.getColumnIndexOrThrow("director")));
            item.setGenre(cursor.getString(cursor.getColumnIndexOrThrow("genre")));
            item.setReleaseDate(cursor.getString(cursor.getColumnIndexOrThrow("release_date")));
            item.setRating(cursor.getString(cursor.getColumnIndexOrThrow("rating")));
            item.setBackdropPath(cursor.getString(cursor.getColumnIndexOrThrow("backdrop_path")));
            item.setYoutubeTrailer(cursor.getString(cursor.getColumnIndexOrThrow("youtube_trailer")));
            items.add(item);
        }
        cursor.close();
        return items;
    }

    public void deleteAllEpisodes() {
        // A null where clause deletes every row, and the table itself stays.
        getWritableDatabase().delete(TABLE_FEATURED, null, null);
    }
}
