package com.lanvanor.lagrantvsmartersplayer.adapters;

import android.content.Context;
import android.widget.LinearLayout;

import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesSummary;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;

import java.util.ArrayList;

/**
 * The favourite series grid: SeriesListAdapter2's posters, tap, long-press menu and search, in the
 * favourites sort order; a series unfavoured from the menu leaves the grid.
 */
public class FavoriteSeriesAdapter extends SeriesListAdapter2 {

    public FavoriteSeriesAdapter(ArrayList<SeriesSummary> seriesList, Context context) {
        super(seriesList, context);
        AppUtils.sortByName(seriesList, AppPreferences.getSortOrder(context), SeriesSummary::getName);
        dropUnfavourite = true;
    }

    public void filter(String query, LinearLayout emptyView) {
        filterSeries(query, emptyView);
    }
}
