/*
 * Extends SeriesAdapter2's poster binding and replaces each card's click listener after the
 * superclass binds it. The listener reads seriesList at click time. When built with a detail
 * activity, it passes the series fields to SeriesDetailActivity.setSeriesData. Otherwise it starts
 * SeriesDetailActivity with the same fields as extras and the host activity's own intent action.
 */
package com.belnotro.alienstreamstvsmarterplayer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.activities.SeriesDetailActivity;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesDataModelClass;

import java.util.ArrayList;

/**
 * Series posters of the series grids and of the related series on the series detail screen. A
 * grid's poster opens that screen with the grid screen's action ("favlist" for the favourites,
 * which the related list then shows); a related poster shows its series on that screen.
 */
public class SeriesAdapter extends SeriesAdapter2 {

    private final Context context;
    /**
     * Null with the two-argument constructor; when set, clicks update that screen instead of
     * opening a new one.
     */
    private SeriesDetailActivity detailActivity;

    public SeriesAdapter(ArrayList<SeriesDataModelClass> seriesList, Context context) {
        super(seriesList, context);
        this.context = context;
    }

    public SeriesAdapter(Context context, ArrayList<SeriesDataModelClass> seriesList, SeriesDetailActivity detailActivity,
                         String action) {
        this(seriesList, context);
        this.detailActivity = detailActivity;
    }

    @Override
    public void onBindViewHolder(final SeriesViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Set after super.onBindViewHolder, so this listener replaces any the superclass set on
        // the same view, since a view keeps only one click listener.
        holder.itemView.findViewById(R.id.card_movie_sub_cat).setOnClickListener(v -> {
            SeriesDataModelClass series = seriesList.get(holder.getAdapterPosition());
            if (detailActivity != null) {
                detailActivity.setSeriesData(series.getSeriesId(), series.getName(), series.getPlot(), series.getGenre(),
                        series.getCover(), series.getCast(), series.getDirector(), series.getRating(),
                        series.getCategoryId(), series.getReleaseDate(), series.getBackdrop(), series.getYoutubeTrailer());
                return;
            }
            Intent intent = new Intent(context, SeriesDetailActivity.class);
            // The cast requires the adapter's context to be an Activity; that activity's action
            // passes unchanged to the detail screen.
            intent.setAction(((Activity) context).getIntent().getAction());
            intent.putExtra("series_id", series.getSeriesId());
            intent.putExtra("seriesname", series.getName());
            intent.putExtra("plot", series.getPlot());
            intent.putExtra("genre", series.getGenre());
            intent.putExtra("cover", series.getCover());
            intent.putExtra("cast", series.getCast());
            intent.putExtra("director", series.getDirector());
            intent.putExtra("rating", series.getRating());
            intent.putExtra("catid", series.getCategoryId());
            intent.putExtra("release_date", series.getReleaseDate());
            intent.putExtra("back_drop", series.getBackdrop());
            intent.putExtra("youtube_trailer", series.getYoutubeTrailer());
            context.startActivity(intent);
        });
    }

    public void filter(String query, LinearLayout noDataView) {
        // Delegates to the superclass's filterSeries with the same arguments.
        filterSeries(query, noDataView);
    }

    public void refreshData() {
        // Redraws every row from the current seriesList without telling RecyclerView which items
        // changed.
        notifyDataSetChanged();
    }
}
