package com.lanvanor.lagrantvsmartersplayer.utils;

import android.content.Context;

import com.belnotro.alienstreamstvsmarterplayer.network.ApiClientFactory;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvanor.lagrantvsmartersplayer.api.ApiService;
import com.lanvanor.lagrantvsmartersplayer.api.callback.ContentCallback;
import com.lanvanor.lagrantvsmartersplayer.api.callback.SeriesCallback;
import com.lanvanor.lagrantvsmartersplayer.api.callback.VodCallback;
import com.lanvanor.lagrantvsmartersplayer.data.CredentialStore;
import com.lanvanor.lagrantvsmartersplayer.model.LiveCategory;
import com.lanvanor.lagrantvsmartersplayer.model.LiveStream;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesInfo;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesSummary;
import com.lanvanor.lagrantvsmartersplayer.model.VodCategory;
import com.lanvanor.lagrantvsmartersplayer.model.VodItem;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.LiveStreamCache;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the panel requests with the stored server address and login, and answers through the
 * callback given to the constructor. Each request ends in exactly one callback call, on the main
 * thread. The last argument of every request is unused; callers pass null.
 */
public class EpisodeLoader {
    private final Context context;
    private ContentCallback contentCallback;
    private SeriesCallback seriesCallback;
    private VodCallback vodCallback;

    public EpisodeLoader(Context context, ContentCallback callback) {
        this.context = context;
        this.contentCallback = callback;
    }

    public EpisodeLoader(Context context, SeriesCallback callback) {
        this.context = context;
        this.seriesCallback = callback;
    }

    public EpisodeLoader(Context context, VodCallback callback) {
        this.context = context;
        this.vodCallback = callback;
    }

    /**
     * Import step 1: every series (get_series).
     */
    public void loadSeries(Object unused) {
        api().getSeries(username(), password(), "get_series").enqueue(new Reply<ArrayList<SeriesSummary>>() {
            @Override
            void onSuccess(ArrayList<SeriesSummary> body) {
                contentCallback.onSeriesLoaded(body);
            }

            @Override
            void onFailed(String message) {
                contentCallback.onSeriesError(message);
            }
        });
    }

    /**
     * Import step 2: the movie categories (get_vod_categories).
     */
    public void loadVodCategories(Object unused) {
        api().getVodCategories(username(), password(), "get_vod_categories").enqueue(new Reply<ArrayList<VodCategory>>() {
            @Override
            void onSuccess(ArrayList<VodCategory> body) {
                contentCallback.onVodCategoriesLoaded(body);
            }

            @Override
            void onFailed(String message) {
                contentCallback.onVodCategoriesError(message);
            }
        });
    }

    /**
     * Import step 3: every movie (get_vod_streams).
     */
    public void loadVodStreams(Object unused) {
        api().getVodStreams(username(), password(), "get_vod_streams").enqueue(new Reply<ArrayList<LiveStream>>() {
            @Override
            void onSuccess(ArrayList<LiveStream> body) {
                contentCallback.onVodStreamsLoaded(body);
            }

            @Override
            void onFailed(String message) {
                contentCallback.onVodStreamsError(message);
            }
        });
    }

    /**
     * Import step 4: the series categories (get_series_categories).
     */
    public void loadSeriesCategories(Object unused) {
        api().getSeriesCategories(username(), password(), "get_series_categories").enqueue(new Reply<ArrayList<LiveCategory>>() {
            @Override
            void onSuccess(ArrayList<LiveCategory> body) {
                contentCallback.onSeriesCategoriesLoaded(body);
            }

            @Override
            void onFailed(String message) {
                contentCallback.onSeriesCategoriesError(message);
            }
        });
    }

    /**
     * The details of one movie for the import's featured rows (get_vod_info).
     */
    public void loadVodInfo(int vodId, Object unused) {
        api().getVodInfo(username(), password(), "get_vod_info", vodId).enqueue(new Reply<JsonElement>() {
            @Override
            void onSuccess(JsonElement body) {
                ArrayList<SeriesInfo> info = parseVodInfo(body);
                if (info != null) {
                    contentCallback.onVodInfoLoaded(info);
                } else {
                    contentCallback.onVodInfoError("No details found");
                }
            }

            @Override
            void onFailed(String message) {
                contentCallback.onVodInfoError(message);
            }
        });
    }

    /**
     * The details of one movie for its detail screen (get_vod_info).
     */
    public void load(int vodId, Object unused) {
        api().getVodInfo(username(), password(), "get_vod_info", vodId).enqueue(new Reply<JsonElement>() {
            @Override
            void onSuccess(JsonElement body) {
                ArrayList<SeriesInfo> info = parseVodInfo(body);
                if (info != null) {
                    seriesCallback.onVodInfoLoaded(info);
                } else {
                    seriesCallback.onError("No details found");
                }
            }

            @Override
            void onFailed(String message) {
                seriesCallback.onError(message);
            }
        });
    }

    /**
     * The episodes of one series (get_series_info). The "episodes" map, season number to list, is
     * flattened into one list with each episode's season set; the list goes to LiveStreamCache
     * before the callback runs.
     */
    public void fetch(int seriesId, Object unused) {
        api().getSeriesInfo(username(), password(), "get_series_info", seriesId).enqueue(new Reply<JsonElement>() {
            @Override
            void onSuccess(JsonElement body) {
                JsonElement episodes = body.isJsonObject() ? body.getAsJsonObject().get("episodes") : null;
                if (episodes == null || !episodes.isJsonObject()) {
                    vodCallback.onWarning("No episodes found");
                    return;
                }
                ArrayList<VodItem> vods = new ArrayList<>();
                try {
                    Gson gson = new Gson();
                    for (Map.Entry<String, JsonElement> season : episodes.getAsJsonObject().entrySet()) {
                        for (JsonElement episode : season.getValue().getAsJsonArray()) {
                            VodItem vod = gson.fromJson(episode, VodItem.class);
                            vod.setSeason(Integer.valueOf(season.getKey()));
                            vods.add(vod);
                        }
                    }
                } catch (RuntimeException e) {
                    vodCallback.onError("Episodes could not be read");
                    return;
                }
                LiveStreamCache.getInstance().setLiveStreams(vods);
                vodCallback.onVodsLoaded(vods);
            }

            @Override
            void onFailed(String message) {
                vodCallback.onError(message);
            }
        });
    }

    /**
     * The "info" object of a get_vod_info answer as a one-element list, or null when the answer
     * has none (the panel answers an unknown id without one).
     */
    private static ArrayList<SeriesInfo> parseVodInfo(JsonElement body) {
        if (!body.isJsonObject()) {
            return null;
        }
        JsonElement info = ((JsonObject) body).get("info");
        if (info == null || !info.isJsonObject()) {
            return null;
        }
        ArrayList<SeriesInfo> list = new ArrayList<>();
        list.add(new Gson().fromJson(info, SeriesInfo.class));
        return list;
    }

    private ApiService api() {
        return ApiClientFactory.create(CredentialStore.getServerUrl(context)).create(ApiService.class);
    }

    private String username() {
        return CredentialStore.getUsername(context);
    }

    private String password() {
        return CredentialStore.getPassword(context);
    }

    /**
     * Turns a Retrofit answer into one success or one failure: an unsuccessful HTTP code, an empty
     * body, an unreadable body and a network error all fail.
     */
    private abstract static class Reply<T> implements Callback<T> {
        abstract void onSuccess(T body);

        abstract void onFailed(String message);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (response.isSuccessful() && response.body() != null) {
                onSuccess(response.body());
            } else {
                onFailed("Server error " + response.code());
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            onFailed(t.getMessage() != null ? t.getMessage() : "Something went wrong, Please try again");
        }
    }
}
