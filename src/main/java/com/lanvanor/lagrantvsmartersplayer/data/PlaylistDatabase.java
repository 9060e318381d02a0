/*
 * Keeps user playlists in two tables of one database file. The playlists table holds each
 * playlist's generated id and name, and playlist_items holds copies of movie and series details
 * tied to a playlist by playlist_cat_id. addPlaylist returns the id that callers then pass as
 * categoryId to addToPlaylist, getPlaylistItemCount and getPlaylistItems, and getAllPlaylists
 * hands that id back as a string in a SeriesCategory. Items are stored as flat columns copied from
 * the arguments, so later changes to the source item do not show up here.
 */
package com.lanvanor.lagrantvsmartersplayer.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanvanor.lagrantvsmartersplayer.model.SeriesCategory;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesItem;

import java.util.ArrayList;

/**
 * The user's playlists and their movies and series. A playlist's id is its category id; an item
 * belongs to one playlist and appears in it once per stream type.
 */
public class PlaylistDatabase extends SQLiteOpenHelper {
    /**
     * A separate file from the other stores; opening under a different name starts with no
     * playlists.
     */
    private static final String DATABASE_NAME = "lanvanor_playlists.db";
    /**
     * Raising this triggers onUpgrade, which drops both tables and every playlist with them.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_PLAYLISTS = "playlists";
    private static final String TABLE_ITEMS = "playlist_items";

    public PlaylistDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids strictly increasing and never reuses one, so ordering by
        // category_id lists playlists in creation order.
        db.execSQL("CREATE TABLE " + TABLE_PLAYLISTS + " (category_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        // playlist_cat_id holds the playlist id as text, for example "3", and every query here
        // compares it as a string. The UNIQUE clause on playlist, id and stream type is what lets
        // addToPlaylist's CONFLICT_IGNORE turn away a repeat add.
        db.execSQL("CREATE TABLE " + TABLE_ITEMS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, playlist_cat_id TEXT, "
                + "movie_series_id INTEGER, name TEXT, stream_type TEXT, image TEXT, container_extension TEXT, "
                + "plot TEXT, genre TEXT, cast_list TEXT, director TEXT, rating TEXT, episode_run_time TEXT, "
                + "release_date TEXT, backdrop_path TEXT, youtube_trailer TEXT, "
                + "UNIQUE (playlist_cat_id, movie_series_id, stream_type))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both tables are dropped so that no items outlive their playlists when the schema is
        // recreated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLAYLISTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ITEMS);
        onCreate(db);
    }

    /**
     * Creates an empty playlist and returns its id.
     */
    public long addPlaylist(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        // insert returns the new category_id, or -1 when the insert fails, because
        // SQLiteDatabase.insert logs the error instead of throwing.
        return getWritableDatabase().insert(TABLE_PLAYLISTS, null, values);
    }

    public ArrayList<SeriesCategory> getAllPlaylists() {
        ArrayList<SeriesCategory> playlists = new ArrayList<>();
        // Ordered by id, so the oldest playlist comes first.
        Cursor cursor = getReadableDatabase().query(TABLE_PLAYLISTS, null, null, null, null, null, "category_id");
        while (cursor.moveToNext()) {
            SeriesCategory playlist = new SeriesCategory();
            // category_id is an INTEGER column; getString returns it as text, so 3 becomes "3",
            // the form the item queries compare against.
            playlist.setCategoryId(cursor.getString(cursor.getColumnIndexOrThrow("category_id")));
            playlist.setCategoryName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            playlists.add(playlist);
        }
        cursor.close();
        return playlists;
    }

    public int getPlaylistItemCount(String categoryId) {
        // queryNumEntries runs a COUNT(*) with this where clause, and its long result is narrowed
        // to int.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_ITEMS,
                "playlist_cat_id = ?", new String[]{categoryId});
    }

    /**
     * Adds a movie or series to the playlist categoryId, with the arguments of
     * AppUtils.addToPlaylist. Returns the new row id, or -1 when it is already in that playlist.
     */
    public long addToPlaylist(String categoryId, int movieSeriesId, String name, String streamType, String image,
                              String containerExtension, String plot, String genre, String cast, String director,
                              String rating, String episodeRunTime, String releaseDate, String backdropPath,
                              String youtubeTrailer) {
        // Every field is copied into the row, so the playlist keeps its own snapshot of the
        // details as they were when the item was added.
        ContentValues values = new ContentValues();
        values.put("playlist_cat_id", categoryId);
        values.put("movie_series_id", movieSeriesId);
        values.put("name", name);
        values.put("stream_type", streamType);
        values.put("image", image);
        values.put("container_extension", containerExtension);
        values.put("plot", plot);
        values.put("genre", genre);
        values.put("cast_list", cast);
        values.put("director", director);
        values.put("rating", rating);
        values.put("episode_run_time", episodeRunTime);
        values.put("release_date", releaseDate);
        values.put("backdrop_path", backdropPath);
        values.put("youtube_trailer", youtubeTrailer);
        // On a repeat, CONFLICT_IGNORE leaves the earlier copy untouched rather than updating it.
        // The same id added to another playlist, or with another stream type, becomes a new row.
        return getWritableDatabase().insertWithOnConflict(TABLE_ITEMS, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * The items of playlist categoryId whose stream type is streamType, in the order they were
     * added; an empty streamType gives every item.
     */
    public ArrayList<SeriesItem> getPlaylistItems(String categoryId, String streamType) {
        // The base filter used by every call; the stream type filter is appended only when one is
        // given.
        String selection = "playlist_cat_id = ?";
        String[] args = {categoryId};
        // Null is treated like empty, so both return the unfiltered list. For example, ("3", null)
        // gives all items of playlist 3, while ("3", "movie") gives only its movies.
        if (streamType != null && !streamType.isEmpty()) {
            selection += " AND stream_type = ?";
            // The args array is rebuilt so its two values line up in order with the two
            // placeholders.
            args = new String[]{categoryId, streamType};
        }
        ArrayList<SeriesItem> items = new ArrayList<>();
        // Ordered by the AUTOINCREMENT id, which is the order in which the items were added.
        Cursor cursor = getReadableDatabase().query(TABLE_ITEMS, null, selection, args, null, null, "id");
        while (cursor.moveToNext()) {
            SeriesItem item = new SeriesItem();
            // Copies the playlist id back onto each item, so the caller gets it along with the
            // item's details.
            item.setPlaylistCatId(cursor.getString(cursor.getColumnIndexOrThrow("playlist_cat_id")));
            item.setMovieSeriesId(cursor.getInt(cursor.getColumnIndexOrThrow("movie_series_id")));
            item.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            item.setStreamType(cursor.getString(cursor.getColumnIndexOrThrow("stream_type")));
            // The column is named image here but fills movieSeriesImage.
            item.setMovieSeriesImage(cursor.getString(cursor.getColumnIndexOrThrow("image")));
            item.setContainerExtension(cursor.getString(cursor.getColumnIndexOrThrow("container_extension")));
            item.setPlot(cursor.getString(cursor.getColumnIndexOrThrow("plot")));
            item.setGenre(cursor.getString(cursor.getColumnIndexOrThrow("genre")));
            // Stored under cast_list and read back into cast.
            item.setCast(cursor.getString(cursor.getColumnIndexOrThrow("cast_list")));
            item.setDirector(cursor.getString(cursor.getColumnIndexOrThrow("director")));
            item.setRating(cursor.getString(cursor.getColumnIndexOrThrow("rating")));
            item.setReleaseDate(cursor.getString(cursor.getColumnIndexOrThrow("release_date")));
            item.setBackdropPath(cursor.getString(cursor.getColumnIndexOrThrow("backdrop_path")));
            item.setYoutubeTrailer(cursor.getString(cursor.getColumnIndexOrThrow("youtube_trailer")));
            items.add(item);
        }
        cursor.close();
        return items;
    }
}
