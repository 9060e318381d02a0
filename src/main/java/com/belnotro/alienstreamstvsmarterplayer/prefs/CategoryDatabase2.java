package com.belnotro.alienstreamstvsmarterplayer.prefs;

import android.content.Context;

import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesCategoriesModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesDataModelClass;

import java.util.ArrayList;

/**
 * The imported series categories and series, in the panel's order. Category ids "-1" (all) and
 * "-2" (no or unknown category) select across categories.
 */
public class CategoryDatabase2 extends StoreHelper {

    private static final String CATEGORIES = "series_categories";
    private static final String SERIES = "series";
    /**
     * The columns of a series row; the favourite series store uses them too.
     */
    static final String SERIES_COLUMNS = "(series_id INTEGER UNIQUE, name TEXT, cover TEXT, plot TEXT, cast TEXT,"
            + " director TEXT, genre TEXT, releaseDate TEXT, rating TEXT, backdrop_path TEXT, youtube_trailer TEXT,"
            + " category_id TEXT, last_modified TEXT)";

    private final Context context;

    public CategoryDatabase2(Context context) {
        super(context, "series.db",
                CATEGORIES + " (category_id TEXT, category_name TEXT)",
                SERIES + " " + SERIES_COLUMNS);
        this.context = context;
    }

    /**
     * Replaces every category.
     */
    public void saveSeriesCategories(ArrayList<SeriesCategoriesModelClass> categories) {
        insertAll(CATEGORIES, categories, true);
    }

    /**
     * Replaces every series. Returns the number of series saved.
     */
    public Long saveSeries(ArrayList<SeriesDataModelClass> series) {
        return insertAll(SERIES, series, true);
    }

    public ArrayList<SeriesCategoriesModelClass> getSeriesCategories() {
        return query(SeriesCategoriesModelClass.class, "SELECT * FROM " + CATEGORIES + " ORDER BY rowid");
    }

    public ArrayList<SeriesDataModelClass> getSeries() {
        return query(SeriesDataModelClass.class, "SELECT * FROM " + SERIES + " ORDER BY rowid");
    }

    public ArrayList<SeriesDataModelClass> getSeriesByCategory(String categoryId) {
        return query(SeriesDataModelClass.class, "SELECT * FROM " + SERIES + categoryWhere(categoryId, CATEGORIES)
                + " ORDER BY rowid", categoryArgs(categoryId));
    }

    /**
     * The ten series changed last, newest first.
     */
    public ArrayList<SeriesDataModelClass> getRecentSeries() {
        return query(SeriesDataModelClass.class, "SELECT * FROM " + SERIES + " ORDER BY CAST(last_modified AS INTEGER) DESC LIMIT 10");
    }

    /**
     * The stored series with this id, or null.
     */
    public SeriesDataModelClass getSeriesById(String seriesId) {
        ArrayList<SeriesDataModelClass> found = query(SeriesDataModelClass.class,
                "SELECT * FROM " + SERIES + " WHERE series_id = ?", seriesId);
        return found.isEmpty() ? null : found.get(0);
    }

    public int getSeriesCountByCategory(String categoryId) {
        return (int) count("SELECT COUNT(*) FROM " + SERIES + categoryWhere(categoryId, CATEGORIES), categoryArgs(categoryId));
    }

    /**
     * Adds the stored series to the favourite series store. Returns the new row id, or -1 when
     * the series is not stored here.
     */
    public long addFavourite(int seriesId) {
        SeriesDataModelClass series = getSeriesById(String.valueOf(seriesId));
        if (series == null) {
            return -1;
        }
        return new FavoriteSeriesStore(context).addFavourite(seriesId, series.getName(), series.getCover(),
                series.getPlot(), series.getCast(), series.getDirector(), series.getGenre(), series.getReleaseDate(),
                series.getStreamId(), series.getRating(), series.getBackdrop(), series.getYoutubeTrailer());
    }

    public void clearAll() {
        getWritableDatabase().delete(CATEGORIES, null, null);
        getWritableDatabase().delete(SERIES, null, null);
    }
}
