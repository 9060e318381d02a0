package com.lanvanor.lagrantvsmartersplayer.api.callback;

import com.lanvanor.lagrantvsmartersplayer.model.SeriesInfo;

import java.util.ArrayList;

/**
 * Result of EpisodeLoader.load: the details of one movie, as a one-element list.
 */
public interface SeriesCallback {
    void onVodInfoLoaded(ArrayList<SeriesInfo> seriesInfo);

    void onError(String message);
}
