/*
 * Overrides the parent's load and filter so that they work on the movies list instead of series.
 * The parent's onCreate, text watcher and pull-to-refresh all call these overrides, so search and
 * refresh act on movies. The action check appears in both methods, once to choose the store and
 * once to choose the adapter mode.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.adapter.FavCategoryAdapter;
import com.belnotro.alienstreamstvsmarterplayer.adapter.MovieListAdapter;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MoviesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase;
import com.belnotro.alienstreamstvsmarterplayer.prefs.ChannelStore;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;

import java.util.ArrayList;

/**
 * The movies of one category (extras CategeoryId and categoryName) as a searchable grid; without
 * a category, every movie ("-1"), and with the "favlist" action the favourite movies.
 */
public class MovieSubcategoryActivity extends FavSeriesSubCatActivity {

    /**
     * Takes the place of the parent's series list. Because load is overridden, loadSeries is never
     * called here, so series stays empty and no SeriesCache callback is registered.
     */
    private ArrayList<MoviesDataModelClass> movies = new ArrayList<>();

    @Override
    int defaultTitle() {
        return R.string.movies;
    }

    @Override
    void load() {
        String categoryId = getIntent().getStringExtra("CategeoryId");
        // When the action equals FavCategoryAdapter.FAVOURITES, the category extra is ignored and
        // the favourite movies are read instead.
        movies = FavCategoryAdapter.FAVOURITES.equals(getIntent().getAction()) ? new ChannelStore(this).getFavoriteMovies()
                : new CategoryDatabase(this).getMoviesByCategory(categoryId != null ? categoryId : "-1");
        filter(et_searchText.getText().toString());
    }

    @Override
    void filter(String query) {
        ArrayList<MoviesDataModelClass> shown = new ArrayList<>();
        for (MoviesDataModelClass movie : movies) {
            if (matches(movie.getName(), query)) {
                shown.add(movie);
            }
        }
        // The adapter gets FAVOURITES for the favourites list and AppState.listMode otherwise.
        String action = FavCategoryAdapter.FAVOURITES.equals(getIntent().getAction()) ? FavCategoryAdapter.FAVOURITES
                : AppState.listMode;
        recyclerView.setAdapter(new MovieListAdapter(shown, this, action));
        showEmpty(shown.isEmpty());
    }
}
