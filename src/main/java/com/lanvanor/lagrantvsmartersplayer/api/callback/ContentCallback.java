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
 * loadSeries (series) onSeriesLoaded / onSeriesError,
 * loadVodCategories (movie categories) onVodCategoriesLoaded / onVodCategoriesError,
 * loadVodStreams (movies) onVodStreamsLoaded / onVodStreamsError,
 * loadSeriesCategories (series categories) onSeriesCategoriesLoaded / onSeriesCategoriesError,
 * loadVodInfo (one movie's details) onVodInfoLoaded / onVodInfoError.
 */
public interface ContentCallback {
    void onVodCategoriesLoaded(List<VodCategory> vodCategories);

    void onVodInfoError(String message);

    void onSeriesError(String message);

    void onSeriesCategoriesLoaded(ArrayList<LiveCategory> liveCategories);

    void onVodCategoriesError(String message);

    void onSeriesLoaded(ArrayList<SeriesSummary> seriesSummaries);

    void onSeriesCategoriesError(String message);

    void onVodStreamsLoaded(ArrayList<LiveStream> liveStreams);

    void onVodStreamsError(String message);

    void onVodInfoLoaded(ArrayList<SeriesInfo> seriesInfo);
}
