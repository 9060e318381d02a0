/*
 * Builds the favourites screen as rows, each carrying its own horizontal RecyclerView. The
 * constructor sorts the favourite movie and series lists with the order from
 * AppPreferences.getLiveSort. Each bind picks the list by the row's category id and gives it a
 * MovieListAdapter or a SeriesItemAdapter. The row's More button either swaps the hosting fragment
 * for FavoriteTabFragment or starts FavSeriesSubCatActivity.
 */
package com.belnotro.alienstreamstvsmarterplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.activities.FavSeriesSubCatActivity;
import com.belnotro.alienstreamstvsmarterplayer.fragments.FavMovieSeriesCatFragment;
import com.belnotro.alienstreamstvsmarterplayer.fragments.FavoriteTabFragment;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieCategriesModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MoviesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppUtils;

import java.util.ArrayList;

/**
 * The favourites section: row "1" holds the favourite movies, row "2" the favourite series, each
 * as a horizontal poster list in the favourites sort. "More" opens the row as a grid: the movies
 * in FavoriteTabFragment, which takes this section's place, the series in FavSeriesSubCatActivity.
 */
public class FavCategoryAdapter extends RecyclerView.Adapter<FavCategoryAdapter.RowViewHolder> {

    /**
     * The action the favourites open their screens with; MovieDetailActivity then shows the
     * favourite movies as the related ones.
     */
    public static final String FAVOURITES = "favlist";

    /**
     * Row descriptors: the category id chooses the content and the category name is the row title.
     */
    private final ArrayList<MovieCategriesModelClass> rows;
    private final Context context;
    private final FavMovieSeriesCatFragment fragment;
    /**
     * The same list objects are handed to the inner adapters on each bind.
     */
    private final ArrayList<MoviesDataModelClass> favMovies;
    private final ArrayList<SeriesDataModelClass> favSeries;

    public FavCategoryAdapter(ArrayList<MovieCategriesModelClass> rows, Context context, FavMovieSeriesCatFragment fragment,
                              TextView noDataView, ArrayList<MoviesDataModelClass> favMovies,
                              ArrayList<SeriesDataModelClass> favSeries) {
        this.rows = rows;
        this.context = context;
        this.fragment = fragment;
        this.favMovies = favMovies;
        this.favSeries = favSeries;
        // Both lists are sorted with one order value read once here, so a later change of the
        // preference shows only in a new adapter.
        String order = AppPreferences.getLiveSort(context);
        AppUtils.sortByName(favMovies, order, MoviesDataModelClass::getName);
        AppUtils.sortByName(favSeries, order, SeriesDataModelClass::getName);
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowViewHolder(LayoutInflater.from(context).inflate(R.layout.custom_movie_cat_fragment, parent, false));
    }

    @Override
    public void onBindViewHolder(final RowViewHolder holder, int position) {
        // Only the id "1" means movies; any other id, including null, binds the series list.
        final boolean movies = "1".equals(rows.get(position).getCategoryId());
        holder.titleView.setText(rows.get(position).getCategoryName());
        // The empty-state text is always hidden, even when the row's favourite list is empty.
        holder.emptyView.setVisibility(View.GONE);
        // A fresh layout manager and inner adapter are set on every bind, so a recycled row never
        // keeps the other row's list.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.recyclerView.setAdapter(movies ? new MovieListAdapter(favMovies, context, FAVOURITES)
                : new SeriesItemAdapter(favSeries, context));
        holder.moreButton.setOnClickListener(v -> {
            if (movies) {
                // Replaces the hosting fragment in its container; the return stops the series path
                // from also running.
                fragment.getParentFragmentManager().beginTransaction().replace(fragment.getId(), new FavoriteTabFragment()).commit();
                return;
            }
            Intent intent = new Intent(context, FavSeriesSubCatActivity.class);
            // The FAVOURITES action is set on the series screen's intent, and the category name
            // extra is taken from the row title as shown.
            intent.setAction(FAVOURITES);
            intent.putExtra("categoryName", holder.titleView.getText().toString());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class RowViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView moreButton;
        private final RecyclerView recyclerView;
        private final TextView emptyView;

        RowViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
            moreButton = view.findViewById(R.id.tv_more);
            recyclerView = view.findViewById(R.id.recyclerView);
            emptyView = view.findViewById(R.id.tv_no_movie_found);
        }
    }
}
