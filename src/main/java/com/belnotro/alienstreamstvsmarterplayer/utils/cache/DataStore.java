package com.belnotro.alienstreamstvsmarterplayer.utils.cache;

import com.belnotro.alienstreamstvsmarterplayer.modelClass.EpisodeSessonModelClass;

import java.util.ArrayList;

/**
 * Process-wide holder for every episode of the last loaded series. EpisodeLoader fills it before
 * it reports the episodes. It is created lazily and stays null until set.
 */
public class DataStore {
    private static DataStore instance;
    private ArrayList<EpisodeSessonModelClass> episodes;

    private DataStore() {
    }

    public static DataStore getInstance() {
        if (instance == null) {
            instance = new DataStore();
        }
        return instance;
    }

    public ArrayList<EpisodeSessonModelClass> getEpisodes() {
        return episodes;
    }

    /**
     * Keeps the caller's list reference. Passing null clears the cache.
     */
    public void setEpisodes(ArrayList<EpisodeSessonModelClass> episodes) {
        this.episodes = episodes;
    }
}
