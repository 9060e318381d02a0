/*
 * Callback pair for a movie detail request: the parsed detail list on success, or a message on
 * failure.
 */
package com.belnotro.alienstreamstvsmarterplayer.network.callbacks;

import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieDetialModelClass;

import java.util.ArrayList;

public interface MovieDetailView {
    void onMovieDetailLoaded(ArrayList<MovieDetialModelClass> movieDetialModelClasses);
    void onMovieDetailError(String message);
}
