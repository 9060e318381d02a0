/*
 * Retrofit description of the panel API. Every method is a GET on the relative path
 * player_api.php, resolved against the base URL the Retrofit instance was built with. The methods
 * differ only in their query parameters and in the type the response body is converted to. List
 * requests get typed model lists, while the two detail requests get a raw Gson JsonElement that
 * the caller has to walk itself.
 */
package com.lanvanor.lagrantvsmartersplayer.api;

import com.google.gson.JsonElement;
import com.lanvanor.lagrantvsmartersplayer.model.LiveCategory;
import com.lanvanor.lagrantvsmartersplayer.model.LiveStream;
import com.lanvanor.lagrantvsmartersplayer.model.LoginResponse;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesSummary;
import com.lanvanor.lagrantvsmartersplayer.model.VodCategory;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The panel's player_api.php. Every request carries username and password; all but the login name
 * an action, and the detail requests an id.
 */
public interface ApiService {

    /**
     * Sends only username and password, with no action, and converts the body to a LoginResponse.
     */
    @GET("player_api.php")
    Call<LoginResponse> login(
            @Query("username") String username,
            @Query("password") String password);

    /**
     * The action value comes from the caller; this method fixes only the result type, a list of
     * VodCategory.
     */
    @GET("player_api.php")
    Call<ArrayList<VodCategory>> getVodCategories(
            @Query("username") String username,
            @Query("password") String password,
            @Query("action") String action);

    /**
     * Movie entries are read as LiveStream objects, the same type DatabaseHelper stores for
     * movies.
     */
    @GET("player_api.php")
    Call<ArrayList<LiveStream>> getVodStreams(
            @Query("username") String username,
            @Query("password") String password,
            @Query("action") String action);

    /**
     * Series categories come back as LiveCategory objects, the type CategoryDatabase saves.
     */
    @GET("player_api.php")
    Call<ArrayList<LiveCategory>> getSeriesCategories(
            @Query("username") String username,
            @Query("password") String password,
            @Query("action") String action);

    /**
     * No category is sent, so the answer is the whole series list.
     */
    @GET("player_api.php")
    Call<ArrayList<SeriesSummary>> getSeries(
            @Query("username") String username,
            @Query("password") String password,
            @Query("action") String action);

    /**
     * Details of one movie: "info" and "movie_data".
     */
    @GET("player_api.php")
    Call<JsonElement> getVodInfo(
            @Query("username") String username,
            @Query("password") String password,
            @Query("action") String action,
            @Query("vod_id") int vodId);

    /**
     * Seasons, info and the "episodes" map (season number to episode list) of one series.
     */
    @GET("player_api.php")
    Call<JsonElement> getSeriesInfo(
            @Query("username") String username,
            @Query("password") String password,
            @Query("action") String action,
            @Query("series_id") int seriesId);
}
