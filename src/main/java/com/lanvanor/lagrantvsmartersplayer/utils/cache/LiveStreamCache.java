/*
 * Process-wide holder for one list of VodItem, created lazily on the first getInstance call. The
 * same list object is returned to every caller.
 */
package com.lanvanor.lagrantvsmartersplayer.utils.cache;

import com.lanvanor.lagrantvsmartersplayer.model.VodItem;

import java.util.ArrayList;

public class LiveStreamCache {
    private static LiveStreamCache instance;
    private ArrayList<VodItem> liveStreams;

    private LiveStreamCache() {
    }

    public static LiveStreamCache getInstance() {
        if (instance == null) {
            instance = new LiveStreamCache();

        }
        return instance;
    }

    /**
     * Returns null until setLiveStreams stores a list.
     */
    public ArrayList<VodItem> getLiveStreams() {
        return liveStreams;
    }

    public void setLiveStreams(ArrayList<VodItem> liveStreams) {
        this.liveStreams = liveStreams;
    }


}
