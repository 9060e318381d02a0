/*
 * Extends SeriesListAdapter2 and, after the base bind, replaces the card's click listener. A tap
 * then passes the tapped series' fields to setSeriesData on the detail activity instead of opening
 * a new screen.
 */
package com.lanvanor.lagrantvsmartersplayer.adapters;

import android.content.Context;
import android.view.View;

import com.lanvanor.lagrantvsmartersplayer.activities.SeriesDetailActivity;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesSummary;

import java.util.ArrayList;

/**
 * The related series of a series detail screen: SeriesListAdapter2's posters, but a tap shows the
 * tapped series on the same screen.
 */
public class RelatedMoviesAdapter extends SeriesListAdapter2 {
    /**
     * The same list object handed to the base class, kept here to look up the tapped series.
     */
    private final ArrayList<SeriesSummary> seriesList;
    private final SeriesDetailActivity activity;

    public RelatedMoviesAdapter(Context context, ArrayList<SeriesSummary> seriesList, SeriesDetailActivity activity, String action) {
        super(seriesList, context);
        this.seriesList = seriesList;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(final SeriesViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // setOnClickListener replaces any listener the base bind set, so this call must come after
        // super.onBindViewHolder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the series up by the holder's current position at tap time.
                SeriesSummary series = seriesList.get(holder.getAdapterPosition());
                activity.setSeriesData(series.getSeriesId(), series.getName(), series.getPlot(), series.getGenre(),
                        series.getCover(), series.getCast(), series.getDirector(), series.getRating(),
                        series.getCategoryId(), series.getReleaseDate(), series.getBackdropPath(), series.getYoutubeTrailer());
            }
        });
    }
}
