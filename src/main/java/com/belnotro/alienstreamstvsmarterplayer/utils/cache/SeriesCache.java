package com.belnotro.alienstreamstvsmarterplayer.utils.cache;

import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesDataModelClass;

import java.util.ArrayList;

/**
 * Process-wide holder for the favourite series list. It is created lazily and stays null until
 * set.
 */
public class SeriesCache {
    private static SeriesCache instance;
    private ArrayList<SeriesDataModelClass> series;
    /**
     * Reloads the favourite series grid shown last when the favourites change.
     */
    private Runnable onChange;

    private SeriesCache() {
    }

    public static SeriesCache getInstance() {
        if (instance == null) {
            instance = new SeriesCache();
        }
        return instance;
    }

    public ArrayList<SeriesDataModelClass> getSeries() {
        return series;
    }

    /**
     * Stores the given list reference itself. Passing null clears the cache.
     */
    public void setSeries(ArrayList<SeriesDataModelClass> series) {
        this.series = series;
    }

    public void setData(ArrayList<SeriesDataModelClass> series) {
        setSeries(series);
    }

    public void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    /**
     * Called after the favourites changed: drops the cached list so the next read goes to the
     * store, and reloads the favourite series grid shown last. The argument is not used.
     */
    public void notifyChanged(Object unused) {
        setSeries(null);
        if (onChange != null) {
            onChange.run();
        }
    }
}
