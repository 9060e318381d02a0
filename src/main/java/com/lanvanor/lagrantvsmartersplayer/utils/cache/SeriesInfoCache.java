/*
 * Process-wide holder for one list of LiveStream, kept apart from SeriesCache and created lazily
 * on the first getInstance call.
 */
package com.lanvanor.lagrantvsmartersplayer.utils.cache;

import com.lanvanor.lagrantvsmartersplayer.model.LiveStream;

import java.util.ArrayList;

public class SeriesInfoCache
{
    private static SeriesInfoCache instance;
    private ArrayList<LiveStream> seriesItems;

    private SeriesInfoCache() {}

    public static SeriesInfoCache getInstance() {
        if (instance == null) {
            instance = new SeriesInfoCache();
        }
        return instance;
    }

    /**
     * Returns the stored list itself, or null if nothing has been set.
     */
    public ArrayList<LiveStream> getSeriesItems() {
        return seriesItems;
    }

    public void setSeriesItems(ArrayList<LiveStream> seriesItems) {
        this.seriesItems = seriesItems;
    }
}
