package com.belnotro.alienstreamstvsmarterplayer.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.belnotro.alienstreamstvsmarterplayer.modelClass.MoviesDataModelClass;

import java.util.ArrayList;

/**
 * Builds `filteredMovies` for one query off the UI thread, then passes it to `FilterUiUpdateTask`.
 * `emptyView` is only touched there, on the UI thread.
 */
class FilterMoviesTask implements Runnable {
    final FavoriteMoviesAdapter adapter;
    final String query;
    final TextView emptyView;

    FilterMoviesTask(FavoriteMoviesAdapter adapter, String query, TextView emptyView) {
        this.adapter = adapter;
        this.query = query;
        this.emptyView = emptyView;
    }

    @Override
    public void run() {
        adapter.filteredMovies = new ArrayList<>();
        adapter.queryLength = query.length();
        if (adapter.filteredMovies != null)
            adapter.filteredMovies.clear();
        // An empty query puts every movie back in the list.
        if (TextUtils.isEmpty(query)) {

            adapter.filteredMovies.addAll(adapter.allMovies);
        } else {
            // search the full list again when nothing is shown or the query got shorter
            if (adapter.movies != null && adapter.movies.size() == 0 || adapter.previousQueryLength > adapter.queryLength)
                adapter.movies = adapter.allMovies;
            if (adapter.movies != null) {
                // Example: typing "ab" after "a" searches only the movies that matched "a".
                // Deleting back to "a" searches `allMovies` again.
                for (MoviesDataModelClass mdmc : adapter.movies) {
                    // The match is a case-insensitive substring test on the movie name.
                    if (mdmc.getName().toLowerCase().contains(query.toLowerCase())) {
                        adapter.filteredMovies.add(mdmc);
                    }
                }
            }
        }

        ((Activity) adapter.context).runOnUiThread(new FilterUiUpdateTask(this));
    }
}
