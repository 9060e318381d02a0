package com.belnotro.alienstreamstvsmarterplayer.utils.cache;

import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesCategoriesModelClass;

import java.util.ArrayList;

/**
 * Process-wide holder for the series category list. It is created lazily and stays null until
 * set.
 */
public class ChannelRepository {
    private static ChannelRepository instance;
    private ArrayList<SeriesCategoriesModelClass> seriesCategories;

    private ChannelRepository() {
    }

    public static ChannelRepository getInstance() {
        if (instance == null) {
            instance = new ChannelRepository();
        }
        return instance;
    }

    public ArrayList<SeriesCategoriesModelClass> getSeriesCategories() {
        return seriesCategories;
    }

    /**
     * Stores the given list reference itself. Passing null clears the cache.
     */
    public void setSeriesCategories(ArrayList<SeriesCategoriesModelClass> seriesCategories) {
        this.seriesCategories = seriesCategories;
    }

    public void setData(ArrayList<SeriesCategoriesModelClass> seriesCategories) {
        setSeriesCategories(seriesCategories);
    }

    /**
     * Drops the cached list; the argument is not used.
     */
    public void clear(Object unused) {
        setSeriesCategories(null);
    }
}
