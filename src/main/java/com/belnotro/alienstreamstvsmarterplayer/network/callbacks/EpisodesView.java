/*
 * Callback through which episode loading reports a list of episodes, an error text or a plain
 * message to its screen.
 */
package com.belnotro.alienstreamstvsmarterplayer.network.callbacks;

import com.belnotro.alienstreamstvsmarterplayer.modelClass.EpisodeSessonModelClass;

import java.util.ArrayList;

public interface EpisodesView {
    void onEpisodesLoaded(ArrayList<EpisodeSessonModelClass> episodes);
    void onError(String message);
    void onMessage(String message);
}
