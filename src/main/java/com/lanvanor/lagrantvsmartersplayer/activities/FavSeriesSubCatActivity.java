package com.lanvanor.lagrantvsmartersplayer.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.lanvanor.lagrantvsmartersplayer.adapters.FavoriteSeriesAdapter;
import com.lanvanor.lagrantvsmartersplayer.adapters.MovieListAdapter;
import com.lanvanor.lagrantvsmartersplayer.database.FavoriteDatabase;
import com.lanvanor.lagrantvsmartersplayer.database.FavoriteSeriesDb;

/**
 * The favourites of one row of the favourites tab as a grid: CategeoryId "1" the movies, "2" the
 * series. Pulling down reloads them.
 */
public class FavSeriesSubCatActivity extends PosterGridActivity {
    TextView tv_no_fav_found, tv_title, tv_playlist, tv_movie, tv_favourites, tv_series, tv_home;
    RecyclerView recyclerView;
    ImageView iv_option, iv_series, iv_favourite, iv_playlist, iv_movie, iv_home;
    LinearLayout ll_search, ll_no_data_found, ll_progress, ll_movie, ll_favourites, ll_playlist, ll_series, ll_home;
    SwipeRefreshLayout swipeRefreshLayout;
    private MovieListAdapter movieAdapter;
    private FavoriteSeriesAdapter seriesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                RecyclerView.Adapter<?> adapter = loadAdapter();
                recyclerView.setAdapter(adapter);
                ll_no_data_found.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private boolean isMovies() {
        return "1".equals(getIntent().getStringExtra("CategeoryId"));
    }

    @Override
    String title() {
        return getIntent().getStringExtra("categoryName");
    }

    @Override
    RecyclerView.Adapter<?> loadAdapter() {
        if (isMovies()) {
            movieAdapter = new MovieListAdapter(new FavoriteDatabase(this).getFavourites(), this, "favlist");
            return movieAdapter;
        }
        seriesAdapter = new FavoriteSeriesAdapter(new FavoriteSeriesDb(this).getAllFavorites(), this);
        return seriesAdapter;
    }

    @Override
    void filter(String query) {
        if (isMovies()) {
            movieAdapter.filter(query, noDataView);
        } else {
            seriesAdapter.filter(query, noDataView);
        }
    }
}
