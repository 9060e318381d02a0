/*
 * Declares the Retrofit calls to one server script, player_api.php, each sending the username and
 * password as query parameters. The action parameter chooses what the server returns. List calls
 * are decoded by Gson into model lists, while the info calls return a raw JsonElement for the
 * caller to read. Each call runs only when it is executed or enqueued.
 */
package com.belnotro.alienstreamstvsmarterplayer.network;

import com.google.gson.JsonElement;

import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieCategriesModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MoviesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesCategoriesModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.UserAuthModelClass;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * The only call without an action parameter; the response is decoded into UserAuthModelClass.
     */
    @GET("player_api.php")
    Call<UserAuthModelClass> authenticate(
            @Query("username") String username,
            @Query("password") String password);

    /**
     * Retrofit leaves out any query parameter whose value is null.
     */
    @GET("player_api.php")
    Call<ArrayList<MoviesDataModelClass>> getMovies(

            @Query("username") String username,
            @Query("password") String password,
            @Query("action") String action
    );
    @GET("player_api.php")
    Call<ArrayList<MovieCategriesModelClass>> getMovieCategories(

            @Query("username") String username,
            @Query("password") String password,
            @Query("action") String action
    );

    @GET("player_api.php")
    Call<ArrayList<SeriesCategoriesModelClass>> getSeriesCategories(

            @Query("username") String username,
            @Query("password") String password,
            @Query("action") String action
    );

    @GET("player_api.php")
    Call<ArrayList<SeriesDataModelClass>> getSeries(
            @Query("username") String username,
            @Query("password") String password,
            @Query("action") String action
    );

    /**
     * Adds vod_id to select one item; the body comes back as an untyped JsonElement.
     */
    @GET("player_api.php")
    Call<JsonElement>getVodInfo(
            @Query("username") String username,
            @Query("password") String password,
            @Query("action") String action,
            @Query("vod_id") int id
            );


    /**
     * Same pattern as getVodInfo, but with series_id.
     */
    @GET("player_api.php")
    Call<JsonElement>getSeriesInfo(
            @Query("username") String username,
            @Query("password") String password,
            @Query("action") String action,
            @Query("series_id") int id
    );


    @GET("player_api.php")
    Call<JsonElement> getAccountInfo(
            @Query("username") String username,
            @Query("password") String password,
            @Query("action") String action
    );
}
