/*
 * Callback for the main content screen. Each kind of request (movies, movie categories, movie
 * details, series and series categories) has a success method that carries the parsed data and an
 * error method that carries a message.
 */
package com.belnotro.alienstreamstvsmarterplayer.network.callbacks;

import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieCategriesModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieDetialModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MoviesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesCategoriesModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesDataModelClass;

import java.util.ArrayList;
import java.util.List;

public interface MainView {

    void onSeriesError(String message);

    void onMoviesLoaded(ArrayList<MoviesDataModelClass> movies);
    /**
     * Takes a List here, while the other success methods take an ArrayList.
     */
    void onMovieCategoriesLoaded(List<MovieCategriesModelClass> categories);
    void onMovieDetailsLoaded(ArrayList<MovieDetialModelClass> movieDetailList);
    void onSeriesLoaded(ArrayList<SeriesDataModelClass> seriesList);
    void onSeriesCategoriesError(String message);
    void onMovieCategoriesError(String message);
    void onSeriesCategoriesLoaded(ArrayList<SeriesCategoriesModelClass> categories);
    void onMovieDetailsError(String message);
    void onMoviesError(String message);
}
