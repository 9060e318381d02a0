package com.belnotro.alienstreamstvsmarterplayer.utils.cache;

import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieCategriesModelClass;

import java.util.ArrayList;

/**
 * Process-wide holder for the movie category list. It is created lazily and stays null until set.
 */
public class CategoryCache {
    private static CategoryCache instance;
    private ArrayList<MovieCategriesModelClass> movieCategories;

    private CategoryCache() {
    }

    public static CategoryCache getInstance() {
        if (instance == null) {
            instance = new CategoryCache();
        }
        return instance;
    }

    public ArrayList<MovieCategriesModelClass> getMovieCategories() {
        return movieCategories;
    }

    /**
     * Stores the given list reference itself. Passing null clears the cache.
     */
    public void setMovieCategories(ArrayList<MovieCategriesModelClass> movieCategories) {
        this.movieCategories = movieCategories;
    }

    public void setCategories(ArrayList<MovieCategriesModelClass> movieCategories) {
        setMovieCategories(movieCategories);
    }

    public void setData(ArrayList<MovieCategriesModelClass> movieCategories) {
        setMovieCategories(movieCategories);
    }

    /**
     * Drops the cached list; the argument is not used.
     */
    public void clear(Object unused) {
        setMovieCategories(null);
    }
}
