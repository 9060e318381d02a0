/*
 * Process-wide holder for one list of VodItem, separate from LiveStreamCache and created lazily on
 * the first getInstance call.
 */
package com.lanvanor.lagrantvsmartersplayer.utils.cache;

import com.lanvanor.lagrantvsmartersplayer.model.VodItem;

import java.util.ArrayList;

public class VodStreamCache {
    private static VodStreamCache instance;
    private ArrayList<VodItem> vodStreams;

    private VodStreamCache() {
    }

    public static VodStreamCache getInstance() {
        if (instance == null) {
            instance = new VodStreamCache();
        }
        return instance;
    }

    /**
     * Returns null until setVodStreams is called.
     */
    public ArrayList<VodItem> getVodStreams() {
        return vodStreams;
    }

    public void setVodStreams(ArrayList<VodItem> vodStreams) {
        this.vodStreams = vodStreams;
    }
}
