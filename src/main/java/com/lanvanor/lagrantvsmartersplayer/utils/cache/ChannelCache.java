/*
 * Process-wide holder for one list of SeriesSummary, created lazily on the first getInstance call.
 * The getter hands out the stored list itself.
 */
package com.lanvanor.lagrantvsmartersplayer.utils.cache;

import com.lanvanor.lagrantvsmartersplayer.model.SeriesSummary;

import java.util.ArrayList;

public class ChannelCache {
    private static ChannelCache instance;
    private ArrayList<SeriesSummary> channels;

    private ChannelCache() {
    }

    public static ChannelCache getInstance() {
        if (instance == null) {
            instance = new ChannelCache();
        }
        return instance;
    }

    /**
     * Returns null until setChannels has been called.
     */
    public ArrayList<SeriesSummary> getChannels() {
        return channels;
    }

    public void setChannels(ArrayList<SeriesSummary> channels) {
        this.channels = channels;
    }
}
