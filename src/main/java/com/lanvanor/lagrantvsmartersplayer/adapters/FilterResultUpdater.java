/*
 * Applies one FilterTask result on the UI thread by storing the task's list in the adapter and
 * showing allMovies for an empty query, or the filtered list otherwise. It then toggles the empty
 * view with the no-movies text, records the query length and redraws every row.
 */
package com.lanvanor.lagrantvsmartersplayer.adapters;

import android.text.TextUtils;
import android.view.View;

import com.belnotro.alienstreamstvsmarterplayer.R;

class FilterResultUpdater implements Runnable {

    final FilterTask task;

    FilterResultUpdater(FilterTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.adapter.filteredMovies = task.filteredMovies;
        task.adapter.queryLength = task.query.length();
        if (TextUtils.isEmpty(task.query)) {
            task.adapter.displayedMovies = task.adapter.allMovies;
        } else {
            // This condition is true in both cases, so an unmatched query shows an empty list and
            // triggers the empty view below.
            if (!task.adapter.filteredMovies.isEmpty() || task.adapter.filteredMovies.isEmpty()) {
                task.adapter.displayedMovies = task.adapter.filteredMovies;
            }
        }
        if (task.adapter.displayedMovies != null &&
                task.adapter.displayedMovies.size() == 0) {
            task.emptyView.setVisibility(View.VISIBLE);
            task.emptyView.setText(task.adapter.context.getResources().getString(R.string.no_movies_found));
        } else {
            task.emptyView.setVisibility(View.GONE);
        }
        // The length of the query whose result is applied.
        task.adapter.previousQueryLength = task.adapter.queryLength;
        task.adapter.notifyDataSetChanged();
    }
}
