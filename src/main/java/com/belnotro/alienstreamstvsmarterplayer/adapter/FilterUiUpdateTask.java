/*
 * Applies one finished FilterMoviesTask on the UI thread: it swaps the adapter's displayed list,
 * toggles the empty message and redraws.
 */
package com.belnotro.alienstreamstvsmarterplayer.adapter;

import android.text.TextUtils;
import android.view.View;

import com.belnotro.alienstreamstvsmarterplayer.R;

class FilterUiUpdateTask implements Runnable {
    final FilterMoviesTask task;

    FilterUiUpdateTask(FilterMoviesTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.adapter.filteredMovies = task.filtered;
        task.adapter.queryLength = task.query.length();
        // An empty query restores the full list. Any other query shows the filtered list, even an
        // empty one, and that is what makes the message below appear.
        if (TextUtils.isEmpty(task.query)) {
            task.adapter.movies = task.adapter.allMovies;
        } else {
            if (task.adapter.filteredMovies.isEmpty() || !task.adapter.filteredMovies.isEmpty())
                task.adapter.movies = task.adapter.filteredMovies;
        }
        if (task.adapter.movies != null && task.adapter.movies.size() == 0) {
            task.emptyView.setVisibility(View.VISIBLE);
            task.emptyView.setText(task.adapter.context.getResources().getString(R.string.no_movies_found));
        } else {
            task.emptyView.setVisibility(View.GONE);
        }
        // The length of the query now on screen.
        task.adapter.previousQueryLength = task.adapter.queryLength;
        // Rebinds everything, because the displayed list was replaced.
        task.adapter.notifyDataSetChanged();
    }
}
