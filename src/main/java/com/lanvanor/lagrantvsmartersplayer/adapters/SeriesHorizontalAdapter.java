package com.lanvanor.lagrantvsmartersplayer.adapters;

import android.content.Context;

import com.lanvanor.lagrantvsmartersplayer.model.SeriesSummary;

import java.util.ArrayList;

/**
 * The series row inside a series category: SeriesListAdapter2's posters, tap and long-press menu.
 */
public class SeriesHorizontalAdapter extends SeriesListAdapter2 {

    public SeriesHorizontalAdapter(ArrayList<SeriesSummary> seriesList, Context context) {
        super(seriesList, context);
    }
}
