/*
 * Lists movies from DatabaseHelper in the poster grid, for one category or, with the search
 * action, in search mode. title and loadAdapter make the same intent-action test, so the heading
 * and the loaded data always match.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.adapters.MovieListAdapter;
import com.lanvanor.lagrantvsmartersplayer.data.DatabaseHelper;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;

/**
 * The movies of one category (extras CategeoryId, categoryName), or with the search action every
 * movie with the search bar open.
 */
public class MovieSubcategoryActivity extends PosterGridActivity {
    private MovieListAdapter adapter;

    @Override
    String title() {
        return AppConstants.searchAction.equals(getIntent().getAction()) ? getString(R.string.movies)
                : getIntent().getStringExtra("categoryName");
    }

    @Override
    RecyclerView.Adapter<?> loadAdapter() {
        // In search mode, "-1" is passed to getMoviesByCategory in place of a category id.
        // Otherwise the CategeoryId extra is used as it is.
        String categoryId = AppConstants.searchAction.equals(getIntent().getAction()) ? "-1"
                : getIntent().getStringExtra("CategeoryId");
        adapter = new MovieListAdapter(new DatabaseHelper(this).getMoviesByCategory(categoryId), this,
                AppConstants.MOVIE_LIST_SOURCE);
        return adapter;
    }

    @Override
    void filter(String query) {
        // Needs the adapter that loadAdapter built, so loadAdapter must have run first.
        adapter.filter(query, noDataView);
    }
}
