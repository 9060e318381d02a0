/*
 * Keeps the imported movie categories and movies in two tables of one SQLite file, passing the
 * file name and both table definitions to StoreHelper. Saves go through insertAll, and reads go
 * through query or count, listing rows by rowid. The category filter is built by categoryWhere and
 * categoryArgs, so the WHERE text and its arguments come from the same category id.
 */
package com.belnotro.alienstreamstvsmarterplayer.prefs;

import android.content.Context;

import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieCategriesModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MoviesDataModelClass;

import java.util.ArrayList;
import java.util.List;

/**
 * The imported movie categories and movies, in the panel's order. Category ids "-1" (all) and
 * "-2" (no or unknown category) select across categories.
 */
public class CategoryDatabase extends StoreHelper {

    private static final String CATEGORIES = "movie_categories";
    private static final String MOVIES = "movies";

    /**
     * stream_id is UNIQUE, so two movies with the same stream id can never both be kept as rows.
     */
    public CategoryDatabase(Context context) {
        super(context, "movies.db",
                CATEGORIES + " (category_id TEXT, category_name TEXT)",
                MOVIES + " (stream_id INTEGER UNIQUE, num TEXT, name TEXT, title TEXT, stream_type TEXT, stream_icon TEXT,"
                        + " rating TEXT, added TEXT, category_id TEXT, container_extension TEXT, director TEXT)");
    }

    /**
     * Replaces every category.
     */
    public void saveMovieCategories(List<MovieCategriesModelClass> categories) {
        insertAll(CATEGORIES, categories, true);
    }

    /**
     * Replaces every movie.
     */
    public void saveMovies(ArrayList<MoviesDataModelClass> movies) {
        insertAll(MOVIES, movies, true);
    }

    public ArrayList<MovieCategriesModelClass> getMovieCategories() {
        // ORDER BY rowid returns rows in the order they were inserted.
        return query(MovieCategriesModelClass.class, "SELECT * FROM " + CATEGORIES + " ORDER BY rowid");
    }

    public ArrayList<MoviesDataModelClass> getMovies() {
        return query(MoviesDataModelClass.class, "SELECT * FROM " + MOVIES + " ORDER BY rowid");
    }

    public ArrayList<MoviesDataModelClass> getMoviesByCategory(String categoryId) {
        // categoryWhere supplies the WHERE text and categoryArgs its arguments for the same id.
        // They must stay paired, or the placeholders and the arguments fall out of step.
        return query(MoviesDataModelClass.class, "SELECT * FROM " + MOVIES + categoryWhere(categoryId, CATEGORIES)
                + " ORDER BY rowid", categoryArgs(categoryId));
    }

    /**
     * The ten movies added last, newest first.
     */
    public ArrayList<MoviesDataModelClass> getRecentMovies() {
        // added is a TEXT column, so it is cast to INTEGER before sorting; without the cast, "9"
        // would sort above "10". A value without leading digits casts to 0 and sorts last.
        return query(MoviesDataModelClass.class, "SELECT * FROM " + MOVIES + " ORDER BY CAST(added AS INTEGER) DESC LIMIT 10");
    }

    public int countMoviesInCategory(String categoryId) {
        // count answers a long, which is narrowed to int here.
        return (int) count("SELECT COUNT(*) FROM " + MOVIES + categoryWhere(categoryId, CATEGORIES), categoryArgs(categoryId));
    }

    public void clearAll() {
        // Deletes the rows but keeps both tables, so later saves and reads work without recreating
        // them. The two deletes run as separate statements.
        getWritableDatabase().delete(CATEGORIES, null, null);
        getWritableDatabase().delete(MOVIES, null, null);
    }
}
