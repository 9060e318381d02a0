/*
 * Shows the stored favourite series in the poster grid and rebuilds the list when the user pulls
 * down. loadAdapter reads every favourite from FavoriteSeriesDb into a new FavoriteSeriesAdapter
 * and keeps it in adapter. The refresh listener and filter both use that field, so loadAdapter
 * must have run before either of them.
 */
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
import com.lanvanor.lagrantvsmartersplayer.database.FavoriteSeriesDb;

/**
 * The favourite series (the series row of the favourites tab, title extra categoryName) as a
 * grid. Pulling down reads them again.
 */
public class FavSeriesSubCatActivity extends PosterGridActivity {
    /**
     * Package-private so that ButterKnife.bind can assign them. Only recyclerView,
     * ll_no_data_found and swipeRefreshLayout are read in this class.
     */
    TextView tv_no_fav_found, tv_title, tv_playlist, tv_movie, tv_favourites, tv_series, tv_home;
    RecyclerView recyclerView;
    ImageView iv_option, iv_series, iv_favourite, iv_playlist, iv_movie, iv_home;
    LinearLayout ll_search, ll_no_data_found, ll_progress, ll_movie, ll_favourites, ll_playlist, ll_series, ll_home;
    SwipeRefreshLayout swipeRefreshLayout;
    private FavoriteSeriesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the listener setup, which dereferences the bound swipeRefreshLayout.
        ButterKnife.bind(this);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // loadAdapter replaces the adapter field before the next line reads the count, so
                // the empty check sees the freshly read favourites. With none stored,
                // ll_no_data_found is shown.
                recyclerView.setAdapter(loadAdapter());
                ll_no_data_found.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                // Stops the spinner only after the reload, which runs synchronously in this
                // listener.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    String title() {
        return getIntent().getStringExtra("categoryName");
    }

    @Override
    RecyclerView.Adapter<?> loadAdapter() {
        // Reads every favourite again on each call, and the new adapter replaces the old one in
        // the field.
        adapter = new FavoriteSeriesAdapter(new FavoriteSeriesDb(this).getAllFavorites(), this);
        return adapter;
    }

    @Override
    void filter(String query) {
        // Needs the adapter that loadAdapter built.
        adapter.filter(query, noDataView);
    }
}
