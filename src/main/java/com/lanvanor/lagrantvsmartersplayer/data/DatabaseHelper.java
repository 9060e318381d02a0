/*
 * Stores the movie catalogue in its own SQLite file, with a categories table built by
 * CategoryTable and a movies table, and reads movies back as LiveStream objects. Saves replace a
 * whole table inside one transaction, and reads go through queryMovies. Category lists and counts
 * share CategoryTable's selection, so "-1" and "-2" mean the same in both. getBackdropMovies works
 * differently: it reads featured items from EpisodeDatabase and converts the movie ones, without
 * touching this file.
 */
package com.lanvanor.lagrantvsmartersplayer.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanvanor.lagrantvsmartersplayer.model.LiveStream;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesItem;
import com.lanvanor.lagrantvsmartersplayer.model.VodCategory;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Local copy of the movie catalogue: the movie categories and the movies. A category id of "-1"
 * means every movie, "-2" the movies whose category is empty or not among the categories.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "lanvanor_movies.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_CATEGORIES = "vod_categories";
    /**
     * stream_id is the primary key; added holds the time that getRecentMovies sorts by.
     */
    private static final String TABLE_MOVIES = "movies";
    /**
     * The LIMIT of getRecentMovies: at most ten movies.
     */
    private static final String RECENT_LIMIT = "10";

    /**
     * Kept so that getBackdropMovies can open EpisodeDatabase.
     */
    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        CategoryTable.create(db, TABLE_CATEGORIES);
        // Every column but stream_id is TEXT, so added must be cast to order by number.
        db.execSQL("CREATE TABLE " + TABLE_MOVIES + " (stream_id INTEGER PRIMARY KEY, name TEXT, stream_type TEXT, "
                + "stream_icon TEXT, rating TEXT, added TEXT, category_id TEXT, container_extension TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops both tables and their rows.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORIES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MOVIES);
        onCreate(db);
    }

    /**
     * Replaces every stored category with the given ones.
     */
    public void saveVodCategories(List<VodCategory> categories) {
        // Runs as one transaction inside CategoryTable.replace.
        CategoryTable.replace(getWritableDatabase(), TABLE_CATEGORIES, categories);
    }

    public ArrayList<VodCategory> getMovieCategories() {
        return CategoryTable.read(getReadableDatabase(), TABLE_CATEGORIES, VodCategory::new);
    }

    public ArrayList<VodCategory> getVodCategories() {
        return getMovieCategories();
    }

    /**
     * Replaces every stored movie with the given ones.
     */
    public void saveMovies(ArrayList<LiveStream> movies) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Deleting inside the transaction means a failure mid-save rolls back to the previous
            // movies.
            db.delete(TABLE_MOVIES, null, null);
            for (LiveStream movie : movies) {
                ContentValues values = new ContentValues();
                values.put("stream_id", movie.getStreamId());
                values.put("name", movie.getName());
                values.put("stream_type", movie.getStreamType());
                values.put("stream_icon", movie.getStreamIcon());
                values.put("rating", movie.getRating());
                values.put("added", movie.getAdded());
                values.put("category_id", movie.getCategoryId());
                values.put("container_extension", movie.getContainerExtension());
                // A repeated stream_id replaces the earlier row; the insert's return value is not
                // read.
                db.insertWithOnConflict(TABLE_MOVIES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public ArrayList<LiveStream> getMovies() {
        return queryMovies(null, null, null, null);
    }

    /**
     * "-1" returns every movie, "-2" the movies whose category is empty or unknown, and any other
     * id an exact match on category_id.
     */
    public ArrayList<LiveStream> getMoviesByCategory(String categoryId) {
        return queryMovies(CategoryTable.selection(categoryId, TABLE_CATEGORIES), CategoryTable.args(categoryId), null, null);
    }

    /**
     * The same movies as getMoviesByCategory, in a list of their own.
     */
    public ArrayList<LiveStream> getRelatedMovies(String categoryId) {
        return getMoviesByCategory(categoryId);
    }

    /**
     * The movies among the featured rows of the home pager.
     */
    public ArrayList<LiveStream> getBackdropMovies() {
        ArrayList<LiveStream> movies = new ArrayList<>();
        for (SeriesItem item : new EpisodeDatabase(context).getFeaturedItems()) {
            // Case is ignored, so a type that differs from AppConstants.TYPE_MOVIE only in case
            // still counts; other types are skipped.
            if (AppConstants.TYPE_MOVIE.equalsIgnoreCase(item.getStreamType())) {
                // Only id, name, icon, extension, type and rating are copied; added and
                // category_id are not set.
                LiveStream movie = new LiveStream();
                movie.setStreamId(item.getMovieSeriesId());
                movie.setName(item.getName());
                movie.setStreamIcon(item.getMovieSeriesImage());
                movie.setContainerExtension(item.getContainerExtension());
                movie.setStreamType(item.getStreamType());
                movie.setRating(item.getRating());
                movies.add(movie);
            }
        }
        return movies;
    }

    /**
     * The newest movies by their "added" time.
     */
    public ArrayList<LiveStream> getRecentMovies() {
        // The CAST orders times as numbers, so "100" ranks above "99".
        return queryMovies(null, null, "CAST(added AS INTEGER) DESC", RECENT_LIMIT);
    }

    public int getMovieCount(String categoryId) {
        // Uses the same selection and arguments as getMoviesByCategory, so the count equals that
        // list's size; the long from queryNumEntries is cut to int.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_MOVIES,
                CategoryTable.selection(categoryId, TABLE_CATEGORIES), CategoryTable.args(categoryId));
    }

    /**
     * Empties the movies and the categories.
     */
    public void deleteAllMovies() {
        // Each delete commits on its own, outside a transaction.
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_MOVIES, null, null);
        db.delete(TABLE_CATEGORIES, null, null);
    }

    private ArrayList<LiveStream> queryMovies(String selection, String[] args, String orderBy, String limit) {
        ArrayList<LiveStream> movies = new ArrayList<>();
        // With no orderBy, getMovies and getMoviesByCategory return rows in whatever order SQLite
        // yields them.
        Cursor cursor = getReadableDatabase().query(TABLE_MOVIES, null, selection, args, null, null, orderBy, limit);
        while (cursor.moveToNext()) {
            LiveStream movie = new LiveStream();
            // getColumnIndexOrThrow makes a missing column fail here instead of reading a wrong
            // index.
            movie.setStreamId(cursor.getInt(cursor.getColumnIndexOrThrow("stream_id")));
            movie.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            movie.setStreamType(cursor.getString(cursor.getColumnIndexOrThrow("stream_type")));
            movie.setStreamIcon(cursor.getString(cursor.getColumnIndexOrThrow("stream_icon")));
            movie.setRating(cursor.getString(cursor.getColumnIndexOrThrow("rating")));
            movie.setAdded(cursor.getString(cursor.getColumnIndexOrThrow("added")));
            movie.setCategoryId(cursor.getString(cursor.getColumnIndexOrThrow("category_id")));
            movie.setContainerExtension(cursor.getString(cursor.getColumnIndexOrThrow("container_extension")));
            movies.add(movie);
        }
        cursor.close();
        return movies;
    }
}
