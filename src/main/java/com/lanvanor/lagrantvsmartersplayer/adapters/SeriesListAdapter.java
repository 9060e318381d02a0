package com.lanvanor.lagrantvsmartersplayer.adapters;

import android.content.Context;

import com.lanvanor.lagrantvsmartersplayer.model.SeriesSummary;

import java.util.ArrayList;

/**
 * The recent series row of the home screen: SeriesListAdapter2's posters, tap and long-press menu.
 */
public class SeriesListAdapter extends SeriesListAdapter2 {

    public SeriesListAdapter(ArrayList<SeriesSummary> seriesList, Context context) {
        super(seriesList, context);
    }
}
