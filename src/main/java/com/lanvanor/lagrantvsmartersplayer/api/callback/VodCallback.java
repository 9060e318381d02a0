package com.lanvanor.lagrantvsmartersplayer.api.callback;

import com.lanvanor.lagrantvsmartersplayer.model.VodItem;

import java.util.ArrayList;

/**
 * Result of EpisodeLoader.fetch: the episodes of one series. onError reports a failed request,
 * onWarning an answer that holds no episodes.
 */
public interface VodCallback {
    void onVodsLoaded(ArrayList<VodItem> vods);

    void onError(String message);

    void onWarning(String message);
}
