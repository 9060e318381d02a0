package com.belnotro.alienstreamstvsmarterplayer.prefs;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieCategriesModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieSeriesCategriesModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieSeriesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesCategoriesModelClass;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;

import java.util.ArrayList;

/**
 * The user's playlists and their movies and series. The playlist screens list playlists as
 * categories: the row id is the category id and the playlist name the category name.
 */
public class PlaybackHelper extends StoreHelper {

    private static final String PLAYLISTS = "playlists";
    private static final String ITEMS = "playlist_items";
    private static final String AS_CATEGORY = "SELECT id AS category_id, name AS category_name FROM " + PLAYLISTS;
    private static final String HAVING_TYPE = AS_CATEGORY + " WHERE id IN (SELECT playlist_id FROM " + ITEMS
            + " WHERE type = ?) ORDER BY id";

    public PlaybackHelper(Context context) {
        super(context, "playlists.db",
                PLAYLISTS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)",
                ITEMS + " (playlist_id INTEGER, " + MovieSeriesDatabase.ITEM_COLUMNS + ", UNIQUE (playlist_id, id, type))");
    }

    /**
     * Returns the new playlist's row id.
     */
    public long createPlaylist(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        return getWritableDatabase().insert(PLAYLISTS, null, values);
    }

    /**
     * Every playlist, oldest first.
     */
    public ArrayList<MovieSeriesCategriesModelClass> getCategories() {
        return query(MovieSeriesCategriesModelClass.class, AS_CATEGORY + " ORDER BY id");
    }

    public int getCategoryItemCount(String playlistId) {
        return (int) count("SELECT COUNT(*) FROM " + ITEMS + " WHERE playlist_id = ?", playlistId);
    }

    /**
     * The number of a playlist's items of one type ("movie" or "series").
     */
    public int getCategoryItemCount(String playlistId, String type) {
        return (int) count("SELECT COUNT(*) FROM " + ITEMS + " WHERE playlist_id = ? AND type = ?", playlistId, type);
    }

    /**
     * The playlists holding at least one movie.
     */
    public ArrayList<MovieCategriesModelClass> getMovieCategories() {
        return query(MovieCategriesModelClass.class, HAVING_TYPE, AppState.TYPE_MOVIE);
    }

    /**
     * The playlists holding at least one series.
     */
    public ArrayList<SeriesCategoriesModelClass> getSeriesCategories() {
        return query(SeriesCategoriesModelClass.class, HAVING_TYPE, AppState.TYPE_SERIES);
    }

    /**
     * Adds a movie or series (type "movie" or "series") to a playlist. Returns the new row id, or
     * -1 when the playlist already holds it.
     */
    public long addItem(String playlistId, int id, String name, String type, String cover, String extension,
                        String plot, String genre, String cast, String director, String rating, String categoryId,
                        String releaseDate, String backdrop, String trailer) {
        ContentValues values = new ContentValues();
        values.put("playlist_id", playlistId);
        values.put("id", String.valueOf(id));
        values.put("stream_id", String.valueOf(id));
        values.put("name", name);
        values.put("type", type);
        values.put("cover", cover);
        values.put("extension", extension);
        values.put("plot", plot);
        values.put("genre", genre);
        values.put("cast", cast);
        values.put("director", director);
        values.put("rating", rating);
        values.put("category_id", categoryId);
        values.put("release_date", releaseDate);
        values.put("backdrop", backdrop);
        values.put("trailer", trailer);
        return getWritableDatabase().insertWithOnConflict(ITEMS, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * The items of one playlist, in the order they were added.
     */
    public ArrayList<MovieSeriesDataModelClass> getItems(String playlistId) {
        return query(MovieSeriesDataModelClass.class, "SELECT * FROM " + ITEMS + " WHERE playlist_id = ? ORDER BY rowid",
                playlistId);
    }
}
