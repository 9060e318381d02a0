/*
 * Stores the series catalogue in its own SQLite file, with two tables for series categories and
 * series, and reads them back as LiveCategory and SeriesSummary objects. Category rows are written
 * and read through CategoryTable, which also turns a category id into the WHERE clause that the
 * list and count queries share. That is why getSeriesInCategory and getSeriesCountByCategory agree
 * on what each category holds. Saving either table deletes its old rows first inside one
 * transaction, so a save replaces the catalogue rather than merging into it. Every series read
 * goes through querySeries, which maps each column back to a setter.
 */
package com.lanvanor.lagrantvsmartersplayer.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanvanor.lagrantvsmartersplayer.database.FavoriteSeriesDb;
import com.lanvanor.lagrantvsmartersplayer.model.LiveCategory;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesSummary;

import java.util.ArrayList;

/**
 * Local copy of the series catalogue: the series categories and the series. A category id of "-1"
 * means every series, "-2" the series whose category is empty or not among the categories.
 */
public class CategoryDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "lanvanor_series.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Its rows have no key; CategoryTable.read returns them ordered by rowid.
     */
    private static final String TABLE_CATEGORIES = "series_categories";
    private static final String TABLE_SERIES = "series";
    /**
     * Passed as the LIMIT of getRecentSeries, so at most ten series come back.
     */
    private static final String RECENT_LIMIT = "10";

    /**
     * Kept to open FavoriteSeriesDb in addFavourite.
     */
    private final Context context;

    public CategoryDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        CategoryTable.create(db, TABLE_CATEGORIES);
        // series_id is the primary key, so a second series with the same id replaces the first
        // when saved with CONFLICT_REPLACE. Every other column is TEXT, including last_modified,
        // which getRecentSeries casts to a number to sort.
        db.execSQL("CREATE TABLE " + TABLE_SERIES + " (series_id INTEGER PRIMARY KEY, name TEXT, cover TEXT, "
                + "plot TEXT, cast_list TEXT, director TEXT, genre TEXT, release_date TEXT, last_modified TEXT, "
                + "rating TEXT, backdrop_path TEXT, youtube_trailer TEXT, episode_run_time TEXT, category_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops both tables with their rows, so the catalogue is empty until
        // imported again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORIES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SERIES);
        onCreate(db);
    }

    /**
     * Replaces every stored series category with the given ones.
     */
    public void saveLiveCategories(ArrayList<LiveCategory> categories) {
        CategoryTable.replace(getWritableDatabase(), TABLE_CATEGORIES, categories);
    }

    public ArrayList<LiveCategory> getAllSeriesCategories() {
        return CategoryTable.read(getReadableDatabase(), TABLE_CATEGORIES, LiveCategory::new);
    }

    public ArrayList<LiveCategory> getLiveCategories() {
        return getAllSeriesCategories();
    }

    /**
     * Replaces every stored series with the given ones and returns how many were saved.
     */
    public Long saveSeries(ArrayList<SeriesSummary> seriesList) {
        // Counts inserts that did not return -1. A replaced duplicate still counts, so three
        // series with two sharing an id give 3 here but leave 2 rows.
        long saved = 0;
        SQLiteDatabase db = getWritableDatabase();
        // The delete and the inserts share one transaction: if anything throws before
        // setTransactionSuccessful, endTransaction rolls back and the old series stay.
        db.beginTransaction();
        try {
            db.delete(TABLE_SERIES, null, null);
            for (SeriesSummary series : seriesList) {
                ContentValues values = new ContentValues();
                values.put("series_id", series.getSeriesId());
                values.put("name", series.getName());
                values.put("cover", series.getCover());
                values.put("plot", series.getPlot());
                values.put("cast_list", series.getCast());
                values.put("director", series.getDirector());
                values.put("genre", series.getGenre());
                values.put("release_date", series.getReleaseDate());
                values.put("last_modified", series.getLastModified());
                values.put("rating", series.getRating());
                values.put("backdrop_path", series.getBackdropPath());
                values.put("youtube_trailer", series.getYoutubeTrailer());
                values.put("episode_run_time", series.getEpisodeRunTime());
                values.put("category_id", series.getCategoryId());
                if (db.insertWithOnConflict(TABLE_SERIES, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1) {
                    saved++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return saved;
    }

    public ArrayList<SeriesSummary> getSeries() {
        return querySeries(null, null, null, null);
    }

    /**
     * For example, "-1" gives no WHERE and no arguments (every series), "-2" gives the subquery
     * for series without a known category and no arguments, and "12" gives category_id = ? bound
     * to "12".
     */
    public ArrayList<SeriesSummary> getSeriesInCategory(String categoryId) {
        return querySeries(CategoryTable.selection(categoryId, TABLE_CATEGORIES), CategoryTable.args(categoryId), null, null);
    }

    /**
     * Uses the same selection and arguments as getSeriesInCategory, so the count equals that
     * list's size; queryNumEntries returns a long, cut here to int.
     */
    public int getSeriesCountByCategory(String categoryId) {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_SERIES,
                CategoryTable.selection(categoryId, TABLE_CATEGORIES), CategoryTable.args(categoryId));
    }

    /**
     * The newest series by their "last_modified" time.
     */
    public ArrayList<SeriesSummary> getRecentSeries() {
        // Casting makes "9" sort below "10", which text order would not. A time that is NULL or
        // casts to 0 sorts after every positive time.
        return querySeries(null, null, "CAST(last_modified AS INTEGER) DESC", RECENT_LIMIT);
    }

    /**
     * Empties the series and the categories.
     */
    public void deleteAllSeries() {
        // The two deletes run outside a transaction, and each commits on its own.
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_SERIES, null, null);
        db.delete(TABLE_CATEGORIES, null, null);
    }

    /**
     * Adds the stored series with this id to the favourite series. Returns the favourite's row id,
     * or -1 when no such series is stored.
     */
    public long addFavourite(int seriesId) {
        // Looks the series up in this store first, so only an imported series can become a
        // favourite.
        ArrayList<SeriesSummary> found = querySeries("series_id = ?", new String[]{String.valueOf(seriesId)}, null, null);
        if (found.isEmpty()) {
            return -1;
        }
        // There is at most one match, because series_id is the primary key.
        SeriesSummary series = found.get(0);
        // The category id and last_modified are not passed on; every other stored field is.
        return new FavoriteSeriesDb(context).addFavourite(series.getSeriesId(), series.getName(), series.getCover(),
                series.getPlot(), series.getCast(), series.getDirector(), series.getGenre(), series.getReleaseDate(),
                series.getEpisodeRunTime(), series.getRating(), series.getBackdropPath(), series.getYoutubeTrailer());
    }

    private ArrayList<SeriesSummary> querySeries(String selection, String[] args, String orderBy, String limit) {
        ArrayList<SeriesSummary> seriesList = new ArrayList<>();
        // All columns are read. With no orderBy, getSeries and getSeriesInCategory return rows in
        // whatever order SQLite yields them.
        Cursor cursor = getReadableDatabase().query(TABLE_SERIES, null, selection, args, null, null, orderBy, limit);
        while (cursor.moveToNext()) {
            SeriesSummary series = new SeriesSummary();
            // Columns are looked up by name, so a missing column throws IllegalArgumentException
            // here instead of reading the wrong field.
            series.setSeriesId(cursor.getInt(cursor.getColumnIndexOrThrow("series_id")));
            series.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            series.setCover(cursor.getString(cursor.getColumnIndexOrThrow("cover")));
            series.setPlot(cursor.getString(cursor.getColumnIndexOrThrow("plot")));
            series.setCast(cursor.getString(cursor.getColumnIndexOrThrow("cast_list")));
            series.setDirector(cursor.getString(cursor.getColumnIndexOrThrow("director")));
            series.setGenre(cursor.getString(cursor.getColumnIndexOrThrow("genre")));
            series.setReleaseDate(cursor.getString(cursor.getColumnIndexOrThrow("release_date")));
            series.setLastModified(cursor.getString(cursor.getColumnIndexOrThrow("last_modified")));
            series.setRating(cursor.getString(cursor.getColumnIndexOrThrow("rating")));
            series.setBackdropPath(cursor.getString(cursor.getColumnIndexOrThrow("backdrop_path")));
            series.setYoutubeTrailer(cursor.getString(cursor.getColumnIndexOrThrow("youtube_trailer")));
            series.setEpisodeRunTime(cursor.getString(cursor.getColumnIndexOrThrow("episode_run_time")));
            series.setCategoryId(cursor.getString(cursor.getColumnIndexOrThrow("category_id")));
            seriesList.add(series);
        }
        cursor.close();
        return seriesList;
    }
}
