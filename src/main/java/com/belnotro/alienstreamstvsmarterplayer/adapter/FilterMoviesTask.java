package com.belnotro.alienstreamstvsmarterplayer.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.belnotro.alienstreamstvsmarterplayer.modelClass.MoviesDataModelClass;

import java.util.ArrayList;

/**
 * Builds its own `filtered` list for one query off the UI thread, searching `allMovies`, then passes
 * it to `FilterUiUpdateTask`. The adapter's lists and `emptyView` are only touched there, on the UI
 * thread.
 */
class FilterMoviesTask implements Runnable {
    final FavoriteMoviesAdapter adapter;
    final String query;
    final TextView emptyView;
    final ArrayList<MoviesDataModelClass> filtered = new ArrayList<>();

    FilterMoviesTask(FavoriteMoviesAdapter adapter, String query, TextView emptyView) {
        this.adapter = adapter;
        this.query = query;
        this.emptyView = emptyView;
    }

    @Override
    public void run() {
        // An empty query puts every movie back in the list.
        if (TextUtils.isEmpty(query)) {

            filtered.addAll(adapter.allMovies);
        } else {
            // Every query searches `allMovies`, so "ba" after "ab" still finds "Bad".
            if (adapter.allMovies != null) {
                for (MoviesDataModelClass movie : adapter.allMovies) {
                    // The match is a case-insensitive substring test on the movie name.
                    if (movie.getName().toLowerCase().contains(query.toLowerCase())) {
                        filtered.add(movie);
                    }
                }
            }
        }

        ((Activity) adapter.context).runOnUiThread(new FilterUiUpdateTask(this));
    }
}
