/*
 * Binds each favourites category to a row whose title is the category name and whose horizontal
 * inner list depends on the category id. Id "1" gets a MovieListAdapter over the favourite movies
 * list. Every other id gets a SeriesHorizontalAdapter over the favourite series list. Rows reuse
 * MovieAdapter.RowViewHolder, so this adapter and MovieAdapter share the same row layout ids. The
 * three lists are kept by reference, so changes the caller makes show on the next bind.
 */
package com.lanvanor.lagrantvsmartersplayer.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.activities.FavSeriesSubCatActivity;
import com.lanvanor.lagrantvsmartersplayer.fragments.FavMovieSeriesCatFragment;
import com.lanvanor.lagrantvsmartersplayer.fragments.FavoriteTabFragment;
import com.lanvanor.lagrantvsmartersplayer.model.LiveStream;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesSummary;
import com.lanvanor.lagrantvsmartersplayer.model.VodCategory;

import java.util.ArrayList;

/**
 * The favourites tab: row "1" holds the favourite movies, row "2" the favourite series. "More"
 * opens the row's favourites as a grid: the movies in FavoriteTabFragment, put in the dashboard in
 * place of the rows, the series in FavSeriesSubCatActivity.
 */
public class CategoryAdapter extends RecyclerView.Adapter<MovieAdapter.RowViewHolder> {
    /**
     * Row source: its size is the row count, and each entry's id picks that row's content and
     * where "more" leads.
     */
    private final ArrayList<VodCategory> categories;
    private final Context context;
    private final ArrayList<LiveStream> favoriteMovies;
    private final ArrayList<SeriesSummary> favoriteSeries;

    public CategoryAdapter(ArrayList<VodCategory> categories, Context context, FavMovieSeriesCatFragment fragment,
                           TextView emptyView, ArrayList<LiveStream> favoriteMovies, ArrayList<SeriesSummary> favoriteSeries) {
        this.categories = categories;
        this.context = context;
        this.favoriteMovies = favoriteMovies;
        this.favoriteSeries = favoriteSeries;
    }

    @Override
    public MovieAdapter.RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieAdapter.RowViewHolder(LayoutInflater.from(context).inflate(R.layout.custom_movie_cat_fragment, parent, false));
    }

    @Override
    public void onBindViewHolder(final MovieAdapter.RowViewHolder holder, int position) {
        VodCategory category = categories.get(position);
        holder.title.setText(category.getCategoryName());
        // A fresh horizontal layout manager and inner adapter are set on every bind, so a recycled
        // row never keeps the previous row's items or layout state.
        holder.items.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        if (category.getCategoryId().equals("1")) {
            // "favlist" becomes the detail screen's intent action for these movies, as
            // MovieListAdapter does with its source.
            holder.items.setAdapter(new MovieListAdapter(favoriteMovies, context, "favlist"));
        } else {
            holder.items.setAdapter(new SeriesHorizontalAdapter(favoriteSeries, context));
        }
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the category up by the holder's current position at tap time, not by the
                // position it was bound at.
                VodCategory tapped = categories.get(holder.getAdapterPosition());
                // The movie grid replaces whatever fragment is in the container, and it is
                // committed without a back-stack entry. The cast requires context to be a
                // FragmentActivity.
                if (tapped.getCategoryId().equals("1")) {
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, new FavoriteTabFragment()).commit();
                    return;
                }
                Intent intent = new Intent(context, FavSeriesSubCatActivity.class);
                // Intent extras are matched by exact key string, so these keys must stay spelled
                // as they are.
                intent.putExtra("CategeoryId", tapped.getCategoryId());
                intent.putExtra("categoryName", tapped.getCategoryName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
