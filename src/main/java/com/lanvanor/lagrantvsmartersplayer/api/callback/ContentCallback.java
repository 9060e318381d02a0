package com.lanvanor.lagrantvsmartersplayer.api.callback;

import com.lanvanor.lagrantvsmartersplayer.model.LiveCategory;
import com.lanvanor.lagrantvsmartersplayer.model.LiveStream;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesInfo;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesSummary;
import com.lanvanor.lagrantvsmartersplayer.model.VodCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Results of the catalogue import requests of EpisodeLoader. Each request answers through one
 * success and one error method:
 * loadLiveCategories (series) onSeriesLoaded / onLiveCategoriesError,
 * loadVodCategories (movie categories) onVodCategoriesLoaded / onSeriesError,
 * loadLiveStreams (movies) onLiveStreamsLoaded / onVodInfoError,
 * loadVodStreams (series categories) onLiveCategoriesLoaded / onLiveStreamsError,
 * loadSeriesInfo (one movie's details) onSeriesInfoLoaded / onVodCategoriesError.
 */
public interface ContentCallback {
    void onVodCategoriesLoaded(List<VodCategory> vodCategories);

    void onVodCategoriesError(String message);

    void onLiveCategoriesError(String message);

    void onLiveCategoriesLoaded(ArrayList<LiveCategory> liveCategories);

    void onSeriesError(String message);

    void onSeriesLoaded(ArrayList<SeriesSummary> seriesSummaries);

    void onLiveStreamsError(String message);

    void onLiveStreamsLoaded(ArrayList<LiveStream> liveStreams);

    void onVodInfoError(String message);

    void onSeriesInfoLoaded(ArrayList<SeriesInfo> seriesInfo);
}
