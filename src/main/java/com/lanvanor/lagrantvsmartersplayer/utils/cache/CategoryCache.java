/*
 * Process-wide holder for one list of SeriesItem, created lazily on the first getInstance call.
 * Callers share the stored list itself, not a copy.
 */
package com.lanvanor.lagrantvsmartersplayer.utils.cache;

import com.lanvanor.lagrantvsmartersplayer.model.SeriesItem;

import java.util.ArrayList;

public class CategoryCache {
    private static CategoryCache instance;
    private ArrayList<SeriesItem> categories;

    private CategoryCache() {
    }

    public static CategoryCache getInstance() {
        if (instance == null) {
            instance = new CategoryCache();
        }
        return instance;
    }

    /**
     * Returns null until setCategories is given a list.
     */
    public ArrayList<SeriesItem> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<SeriesItem> categories) {
        this.categories = categories;
    }
}
