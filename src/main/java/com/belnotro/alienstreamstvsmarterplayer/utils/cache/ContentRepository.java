package com.belnotro.alienstreamstvsmarterplayer.utils.cache;

import com.belnotro.alienstreamstvsmarterplayer.modelClass.MoviesDataModelClass;

import java.util.ArrayList;

/**
 * Process-wide holder for the favourite movie list. It is created lazily and stays null until
 * set.
 */
public class ContentRepository {
    private static ContentRepository instance;
    private ArrayList<MoviesDataModelClass> movies;

    private ContentRepository() {
    }

    public static ContentRepository getInstance() {
        if (instance == null) {
            instance = new ContentRepository();
        }
        return instance;
    }

    public ArrayList<MoviesDataModelClass> getMovies() {
        return movies;
    }

    /**
     * Stores the given list reference itself. Passing null clears the cache.
     */
    public void setMovies(ArrayList<MoviesDataModelClass> movies) {
        this.movies = movies;
    }

    public void setData(ArrayList<MoviesDataModelClass> movies) {
        setMovies(movies);
    }

    /**
     * Called after the favourites changed: drops the cached list so the next read goes to the
     * store. The argument is not used.
     */
    public void postUpdate(Object unused) {
        setMovies(null);
    }

    public void clear(Object unused) {
        setMovies(null);
    }
}
