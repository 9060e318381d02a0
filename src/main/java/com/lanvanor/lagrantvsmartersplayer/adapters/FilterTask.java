package com.lanvanor.lagrantvsmartersplayer.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanvanor.lagrantvsmartersplayer.model.LiveStream;

import java.util.ArrayList;

/**
 * Background half of the favorite filter, matching case-insensitive substrings of the name. Every
 * query searches allMovies into this task's own list, which only FilterResultUpdater hands to the
 * adapter, on the UI thread. The context must be an Activity for the result to be posted.
 */
class FilterTask implements Runnable {

    final FavoriteMovieAdapter adapter;
    final String query;
    final TextView emptyView;
    final ArrayList<LiveStream> filteredMovies = new ArrayList<>();

    FilterTask(FavoriteMovieAdapter adapter, String query, TextView emptyView) {
        this.adapter = adapter;
        this.query = query;
        this.emptyView = emptyView;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(query)) {
            filteredMovies.addAll(adapter.allMovies);
        } else {
            if (adapter.allMovies != null) {
                for (LiveStream movie : adapter.allMovies) {
                    if (movie.getName().toLowerCase().contains(query.toLowerCase())) {
                        filteredMovies.add(movie);
                    }
                }
            }
        }
        ((Activity) adapter.context).runOnUiThread(new FilterResultUpdater(this));
    }
}
