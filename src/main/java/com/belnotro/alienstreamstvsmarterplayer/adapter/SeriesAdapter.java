package com.belnotro.alienstreamstvsmarterplayer.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.activities.SeriesDetailActivity;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesDataModelClass;

import java.util.ArrayList;

/**
 * Series posters of the favourite series grid and of the related series on the series detail
 * screen. There a click shows the series on that screen instead of opening a new one.
 */
public class SeriesAdapter extends SeriesAdapter2 {

    private ArrayList<SeriesDataModelClass> seriesList;
    private SeriesDetailActivity detailActivity;

    public SeriesAdapter(ArrayList<SeriesDataModelClass> seriesList, Context context) {
        super(seriesList, context);
    }

    public SeriesAdapter(Context context, ArrayList<SeriesDataModelClass> seriesList, SeriesDetailActivity detailActivity,
                         String action) {
        super(seriesList, context);
        this.seriesList = seriesList;
        this.detailActivity = detailActivity;
    }

    @Override
    public void onBindViewHolder(final SeriesViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (detailActivity != null) {
            holder.itemView.findViewById(R.id.card_movie_sub_cat).setOnClickListener(v -> {
                SeriesDataModelClass series = seriesList.get(holder.getAdapterPosition());
                detailActivity.setSeriesData(series.getSeriesId(), series.getName(), series.getPlot(), series.getGenre(),
                        series.getCover(), series.getCast(), series.getDirector(), series.getRating(),
                        series.getCategoryId(), series.getReleaseDate(), series.getBackdrop(), series.getYoutubeTrailer());
            });
        }
    }

    public void filter(String query, LinearLayout noDataView) {
        filterSeries(query, noDataView);
    }

    public void refreshData() {
        notifyDataSetChanged();
    }
}
