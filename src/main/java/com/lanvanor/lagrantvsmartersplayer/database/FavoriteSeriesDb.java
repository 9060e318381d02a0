/*
 * Keeps favourite series in one SQLite table keyed by a unique series_id, storing the detail
 * fields a SeriesSummary needs. addFavourite writes or replaces one row, isFavourite and
 * removeFavourite match on series_id, and getAllFavorites rebuilds SeriesSummary objects in the
 * order they were added. All other public methods delegate to these four. The columns that
 * addFavourite writes and the ones getAllFavorites reads must stay in step.
 */
package com.lanvanor.lagrantvsmartersplayer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanvanor.lagrantvsmartersplayer.model.SeriesSummary;

import java.util.ArrayList;

/**
 * The favourite series, in the order they were added. Screens call the same operations under
 * several spellings (addFavourite / addFavorite and so on); each does the same.
 */
public class FavoriteSeriesDb extends SQLiteOpenHelper {
    /**
     * A file separate from the movie favourites, so a series id and a movie id with the same
     * number do not conflict.
     */
    private static final String DATABASE_NAME = "lanvanor_favorite_series.db";
    /**
     * Raising the version drops all favourite series through onUpgrade.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_FAVORITES = "fav_series";

    public FavoriteSeriesDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE series_id is what lets insertWithOnConflict replace an existing favourite;
        // cast is stored under cast_list.
        db.execSQL("CREATE TABLE " + TABLE_FAVORITES + " (id INTEGER PRIMARY KEY AUTOINCREMENT, series_id INTEGER UNIQUE, "
                + "name TEXT, cover TEXT, plot TEXT, cast_list TEXT, director TEXT, genre TEXT, release_date TEXT, "
                + "episode_run_time TEXT, rating TEXT, backdrop_path TEXT, youtube_trailer TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is no migration: the table and its rows are dropped and recreated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITES);
        onCreate(db);
    }

    /**
     * Adds the series, or replaces it when it is already a favourite. Returns the row id, above 0
     * on success.
     */
    public long addFavourite(int seriesId, String name, String cover, String plot, String cast, String director,
                             String genre, String releaseDate, String episodeRunTime, String rating,
                             String backdropPath, String youtubeTrailer) {
        ContentValues values = new ContentValues();
        values.put("series_id", seriesId);
        values.put("name", name);
        values.put("cover", cover);
        values.put("plot", plot);
        values.put("cast_list", cast);
        values.put("director", director);
        values.put("genre", genre);
        values.put("release_date", releaseDate);
        values.put("episode_run_time", episodeRunTime);
        values.put("rating", rating);
        values.put("backdrop_path", backdropPath);
        values.put("youtube_trailer", youtubeTrailer);
        // REPLACE removes the old row and inserts a new one with a higher id, so saving an
        // existing favourite again moves it to the end of getAllFavorites. A failed insert returns
        // -1.
        return getWritableDatabase().insertWithOnConflict(TABLE_FAVORITES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public long addFavorite(int seriesId, String name, String cover, String plot, String cast, String director,
                            String genre, String releaseDate, String episodeRunTime, String rating,
                            String backdropPath, String youtubeTrailer) {
        // Delegates with the arguments in the same order, so both names behave the same way.
        return addFavourite(seriesId, name, cover, plot, cast, director, genre, releaseDate, episodeRunTime, rating,
                backdropPath, youtubeTrailer);
    }

    public boolean isFavourite(int seriesId) {
        // Only id is selected, since only the number of matches decides the answer.
        Cursor cursor = getReadableDatabase().query(TABLE_FAVORITES, new String[]{"id"}, "series_id = ?",
                new String[]{String.valueOf(seriesId)}, null, null, null);
        // Because series_id is UNIQUE, at most one row can match.
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    public boolean isFavorite(int seriesId) {
        // Alias of isFavourite.
        return isFavourite(seriesId);
    }

    public boolean checkFavourite(int seriesId) {
        // Alias of isFavourite.
        return isFavourite(seriesId);
    }

    /**
     * Returns the number of rows removed, 0 when the series was not a favourite.
     */
    public long removeFavourite(int seriesId) {
        // Because series_id is UNIQUE, the count returned is 1 or 0.
        return getWritableDatabase().delete(TABLE_FAVORITES, "series_id = ?", new String[]{String.valueOf(seriesId)});
    }

    public long removeFavorite(int seriesId) {
        // Alias of removeFavourite.
        return removeFavourite(seriesId);
    }

    public ArrayList<SeriesSummary> getAllFavorites() {
        ArrayList<SeriesSummary> seriesList = new ArrayList<>();
        // Ordered by the AUTOINCREMENT id, so the oldest favourite comes first.
        Cursor cursor = getReadableDatabase().query(TABLE_FAVORITES, null, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            SeriesSummary series = new SeriesSummary();
            series.setSeriesId(cursor.getInt(cursor.getColumnIndexOrThrow("series_id")));
            series.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            series.setCover(cursor.getString(cursor.getColumnIndexOrThrow("cover")));
            series.setPlot(cursor.getString(cursor.getColumnIndexOrThrow("plot")));
            series.setCast(cursor.getString(cursor.getColumnIndexOrThrow("cast_list")));
            series.setDirector(cursor.getString(cursor.getColumnIndexOrThrow("director")));
            series.setGenre(cursor.getString(cursor.getColumnIndexOrThrow("genre")));
            series.setReleaseDate(cursor.getString(cursor.getColumnIndexOrThrow("release_date")));
            // Unlike the other text columns, episode_run_time goes to a setter with its own name,
            // setEpisodeRunTime.
            series.setEpisodeRunTime(cursor.getString(cursor.getColumnIndexOrThrow("episode_run_time")));
            series.setRating(cursor.getString(cursor.getColumnIndexOrThrow("rating")));
            series.setBackdropPath(cursor.getString(cursor.getColumnIndexOrThrow("backdrop_path")));
            series.setYoutubeTrailer(cursor.getString(cursor.getColumnIndexOrThrow("youtube_trailer")));
            seriesList.add(series);
        }
        cursor.close();
        return seriesList;
    }

    public ArrayList<SeriesSummary> getAllFavourites() {
        // Alias of getAllFavorites; it returns a new list on each call.
        return getAllFavorites();
    }

    public ArrayList<SeriesSummary> getFavoriteSeries() {
        // Alias of getAllFavorites.
        return getAllFavorites();
    }
}
