package com.belnotro.alienstreamstvsmarterplayer.utils;

import android.content.Context;

import com.belnotro.alienstreamstvsmarterplayer.modelClass.EpisodeSessonModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieDetialModelClass;
import com.belnotro.alienstreamstvsmarterplayer.network.ApiClientFactory;
import com.belnotro.alienstreamstvsmarterplayer.network.ApiService;
import com.belnotro.alienstreamstvsmarterplayer.network.callbacks.EpisodesView;
import com.belnotro.alienstreamstvsmarterplayer.network.callbacks.MainView;
import com.belnotro.alienstreamstvsmarterplayer.network.callbacks.MovieDetailView;
import com.belnotro.alienstreamstvsmarterplayer.prefs.LoginPreferences;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.DataStore;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the panel's lists and details with the saved server and account, and reports each result
 * to the screen that created it. Every load has its own success and error method on that screen.
 * The Object argument of the loads is not used.
 */
public class EpisodeLoader {

    private static final Gson GSON = new Gson();

    private final Context context;
    private MainView mainView;
    private EpisodesView episodesView;
    private MovieDetailView movieDetailView;

    public EpisodeLoader(Context context, MainView mainView) {
        this.context = context;
        this.mainView = mainView;
    }

    public EpisodeLoader(Context context, EpisodesView episodesView) {
        this.context = context;
        this.episodesView = episodesView;
    }

    public EpisodeLoader(Context context, MovieDetailView movieDetailView) {
        this.context = context;
        this.movieDetailView = movieDetailView;
    }

    /**
     * The series list (get_series): onSeriesLoaded, or onSeriesError.
     */
    public void loadStreams(Object unused) {
        enqueue(api().getSeries(username(), password(), "get_series"), mainView::onSeriesLoaded, mainView::onSeriesError);
    }

    /**
     * The movie categories: onMovieCategoriesLoaded, or onMovieCategoriesError.
     */
    public void loadMovieCategories(Object unused) {
        enqueue(api().getMovieCategories(username(), password(), "get_vod_categories"),
                mainView::onMovieCategoriesLoaded, mainView::onMovieCategoriesError);
    }

    /**
     * The movies: onMoviesLoaded, or onMoviesError.
     */
    public void loadMovies(Object unused) {
        enqueue(api().getMovies(username(), password(), "get_vod_streams"),
                mainView::onMoviesLoaded, mainView::onMoviesError);
    }

    /**
     * The series categories: onSeriesCategoriesLoaded, or onSeriesCategoriesError.
     */
    public void loadSeriesCategories(Object unused) {
        enqueue(api().getSeriesCategories(username(), password(), "get_series_categories"),
                mainView::onSeriesCategoriesLoaded, mainView::onSeriesCategoriesError);
    }

    /**
     * The details of one movie, as a list of one: onMovieDetailsLoaded or onMovieDetailsError
     * (MainView), onMovieDetailLoaded or onMovieDetailError (MovieDetailView). An id the panel
     * does not know is an error.
     */
    public void loadMovieDetails(int vodId, Object unused) {
        final Result<ArrayList<MovieDetialModelClass>> loaded = mainView != null
                ? mainView::onMovieDetailsLoaded : movieDetailView::onMovieDetailLoaded;
        final Result<String> failed = mainView != null ? mainView::onMovieDetailsError : movieDetailView::onMovieDetailError;
        enqueue(api().getVodInfo(username(), password(), "get_vod_info", vodId), body -> {
            ArrayList<MovieDetialModelClass> details = movieDetails(body);
            if (details.isEmpty()) {
                failed.deliver("No details found");
            } else {
                loaded.deliver(details);
            }
        }, failed);
    }

    /**
     * Every episode of a series, in season order. They are stored in DataStore before
     * onEpisodesLoaded; a series without episodes gives onMessage, a failed load onError.
     */
    public void fetchEpisodes(int seriesId, Object unused) {
        enqueue(api().getSeriesInfo(username(), password(), "get_series_info", seriesId), body -> {
            ArrayList<EpisodeSessonModelClass> episodes = episodes(body);
            if (episodes.isEmpty()) {
                episodesView.onMessage("No episodes found");
                return;
            }
            DataStore.getInstance().setEpisodes(episodes);
            episodesView.onEpisodesLoaded(episodes);
        }, episodesView::onError);
    }

    public void load(int seriesId, Object unused) {
        fetchEpisodes(seriesId, unused);
    }

    private interface Result<T> {
        void deliver(T value);
    }

    /**
     * A successful answer with a body goes to loaded; an error code, an empty body or a failed
     * request goes to failed with a message. Retrofit reports both on the main thread.
     */
    private static <T> void enqueue(Call<T> call, final Result<T> loaded, final Result<String> failed) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful() && response.body() != null) {
                    loaded.deliver(response.body());
                } else {
                    failed.deliver("Server error " + response.code() + ", please try again");
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                failed.deliver("Network error, please try again");
            }
        });
    }

    private ApiService api() {
        return ApiClientFactory.create(serverUrl()).create(ApiService.class);
    }

    private String serverUrl() {
        String url = LoginPreferences.getServerUrl(context);
        return url.endsWith("/") ? url : url + "/";
    }

    private String username() {
        return LoginPreferences.getUsername(context);
    }

    private String password() {
        return LoginPreferences.getPassword(context);
    }

    /**
     * get_vod_info holds "info" and "movie_data"; both are read into one model. An answer with
     * neither gives an empty list.
     */
    private static ArrayList<MovieDetialModelClass> movieDetails(JsonElement body) {
        ArrayList<MovieDetialModelClass> details = new ArrayList<>();
        JsonObject merged = new JsonObject();
        if (body.isJsonObject()) {
            for (String part : new String[]{"info", "movie_data"}) {
                JsonElement object = body.getAsJsonObject().get(part);
                if (object != null && object.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> field : object.getAsJsonObject().entrySet()) {
                        merged.add(field.getKey(), field.getValue());
                    }
                }
            }
        }
        if (merged.size() > 0) {
            details.add(GSON.fromJson(merged, MovieDetialModelClass.class));
        }
        return details;
    }

    /**
     * get_series_info holds "episodes", an object of episode lists keyed by season number, or on
     * some panels an array of them (season 1 first). The lists are joined; an episode without its
     * own season gets its list's.
     */
    private ArrayList<EpisodeSessonModelClass> episodes(JsonElement body) {
        ArrayList<EpisodeSessonModelClass> list = new ArrayList<>();
        JsonElement seasons = body.isJsonObject() ? body.getAsJsonObject().get("episodes") : null;
        if (seasons != null && seasons.isJsonObject()) {
            for (Map.Entry<String, JsonElement> season : seasons.getAsJsonObject().entrySet()) {
                addSeason(list, season.getKey(), season.getValue());
            }
        } else if (seasons != null && seasons.isJsonArray()) {
            for (int i = 0; i < seasons.getAsJsonArray().size(); i++) {
                addSeason(list, String.valueOf(i + 1), seasons.getAsJsonArray().get(i));
            }
        }
        return list;
    }

    private void addSeason(ArrayList<EpisodeSessonModelClass> list, String season, JsonElement items) {
        if (!items.isJsonArray()) {
            return;
        }
        for (JsonElement item : items.getAsJsonArray()) {
            if (!item.isJsonObject()) {
                continue;
            }
            JsonObject episode = item.getAsJsonObject();
            if (episode.get("season") == null || episode.get("season").isJsonNull()) {
                episode.addProperty("season", season);
            }
            // Panels send "info": [] for an episode without details.
            if (episode.get("info") != null && !episode.get("info").isJsonObject()) {
                episode.remove("info");
            }
            EpisodeSessonModelClass model = GSON.fromJson(episode, EpisodeSessonModelClass.class);
            model.setEpisodeUrl(episodeUrl(model));
            list.add(model);
        }
    }

    /**
     * {server}series/{username}/{password}/{id}.{extension}; the panel's direct_source for an
     * episode without an id.
     */
    private String episodeUrl(EpisodeSessonModelClass episode) {
        if (episode.getStreamId() == null || episode.getStreamId().isEmpty()) {
            return episode.getDirectSource();
        }
        return serverUrl() + "series/" + username() + "/" + password() + "/" + episode.getStreamId() + "."
                + episode.getContainerExtension();
    }
}
