package com.belnotro.alienstreamstvsmarterplayer.utils.cache;

import com.belnotro.alienstreamstvsmarterplayer.modelClass.EpisodeSessonModelClass;

import java.util.ArrayList;

/**
 * Process-wide holder for the episodes of the season on screen, kept apart from DataStore's whole
 * series. It is created lazily and stays null until set.
 */
public class EpisodeCache {
    private static EpisodeCache instance;
    private ArrayList<EpisodeSessonModelClass> episodes;

    private EpisodeCache() {
    }

    public static EpisodeCache getInstance() {
        if (instance == null) {
            instance = new EpisodeCache();
        }
        return instance;
    }

    public ArrayList<EpisodeSessonModelClass> getEpisodes() {
        return episodes;
    }

    /**
     * Keeps the caller's list reference. Passing null clears the cache.
     */
    public void store(ArrayList<EpisodeSessonModelClass> episodes) {
        this.episodes = episodes;
    }
}
