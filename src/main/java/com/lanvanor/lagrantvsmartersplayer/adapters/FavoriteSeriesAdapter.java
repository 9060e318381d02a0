package com.lanvanor.lagrantvsmartersplayer.adapters;

import android.content.Context;
import android.widget.LinearLayout;

import com.lanvanor.lagrantvsmartersplayer.model.SeriesSummary;

import java.util.ArrayList;

/**
 * The favourite series grid: SeriesListAdapter2's posters, tap, long-press menu and search.
 */
public class FavoriteSeriesAdapter extends SeriesListAdapter2 {

    public FavoriteSeriesAdapter(ArrayList<SeriesSummary> seriesList, Context context) {
        super(seriesList, context);
    }

    public void filter(String query, LinearLayout emptyView) {
        filterSeries(query, emptyView);
    }
}
