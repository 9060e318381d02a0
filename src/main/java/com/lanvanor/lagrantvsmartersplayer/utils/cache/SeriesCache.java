/*
 * Process-wide holder for one list of LiveStream, created lazily by getInstance. The logout
 * handler in AccountInfoFragment sets it to null.
 */
package com.lanvanor.lagrantvsmartersplayer.utils.cache;

import com.lanvanor.lagrantvsmartersplayer.model.LiveStream;

import java.util.ArrayList;

public class SeriesCache {
    private static SeriesCache instance;
    private ArrayList<LiveStream> series;

    private SeriesCache() {
    }

    public static SeriesCache getInstance() {
        if (instance == null) {
            instance = new SeriesCache();
        }
        return instance;
    }

    /**
     * Returns null before any set and after that logout.
     */
    public ArrayList<LiveStream> getSeries() {
        return series;
    }

    public void setSeries(ArrayList<LiveStream> series) {
        this.series = series;
    }
}
