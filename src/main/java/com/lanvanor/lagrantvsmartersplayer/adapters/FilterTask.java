package com.lanvanor.lagrantvsmartersplayer.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanvanor.lagrantvsmartersplayer.model.LiveStream;

import java.util.ArrayList;

/**
 * Background half of the favorite filter, matching case-insensitive substrings of the name. A
 * longer query narrows the current displayedMovies. A shorter query, or an empty last result,
 * starts again from allMovies: going from "mat" to "ma" searches the full list again. The context
 * must be an Activity for the result to be posted.
 */
class FilterTask implements Runnable {

    final FavoriteMovieAdapter adapter;
    final String query;
    final TextView emptyView;

    FilterTask(FavoriteMovieAdapter adapter, String query, TextView emptyView) {
        this.adapter = adapter;
        this.query = query;
        this.emptyView = emptyView;
    }

    @Override
    public void run() {
        adapter.filteredMovies = new ArrayList<>();
        adapter.queryLength = query.length();
        if (adapter.filteredMovies != null) {
            adapter.filteredMovies.clear();
        }
        if (TextUtils.isEmpty(query)) {
            adapter.filteredMovies.addAll(adapter.allMovies);
        } else {
            if ((adapter.displayedMovies != null && adapter.displayedMovies.size() == 0)
                    || (adapter.previousQueryLength > adapter.queryLength)) {
                adapter.displayedMovies = adapter.allMovies;
            }
            if (adapter.displayedMovies != null) {
                for (LiveStream tvshow : adapter.displayedMovies) {
                    if (tvshow.getName().toLowerCase().contains(query.toLowerCase())) {
                        adapter.filteredMovies.add(tvshow);
                    }
                }
            }
        }
        ((Activity) adapter.context).runOnUiThread(new FilterResultUpdater(this));
    }
}
