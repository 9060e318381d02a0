package com.belnotro.alienstreamstvsmarterplayer.adapter;

import android.content.Context;

import com.belnotro.alienstreamstvsmarterplayer.modelClass.EpisodeSessonModelClass;

import java.util.ArrayList;

/**
 * The episodes of one season on the series detail screen, as a list; each plays on a click.
 */
public class EpisodeListAdapter extends EpisodeAdapter {

    public EpisodeListAdapter(ArrayList<EpisodeSessonModelClass> episodes, Context context) {
        super(episodes, context);
    }
}
