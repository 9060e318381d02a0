/*
 * Fills in the three hooks that PosterGridActivity declares. The title and the category id both
 * depend on whether the intent carries the search action. filter relies on loadAdapter having
 * already stored the adapter.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.adapters.SeriesListAdapter2;
import com.lanvanor.lagrantvsmartersplayer.data.CategoryDatabase;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;

/**
 * The series of one category (extras CategeoryId, categoryName), or with the search action every
 * series with the search bar open. A poster opens SeriesDetailActivity.
 */
public class SeriesSubcategoryActivity extends PosterGridActivity {
    private SeriesListAdapter2 adapter;

    @Override
    String title() {
        return AppConstants.searchAction.equals(getIntent().getAction()) ? getString(R.string.series)
                : getIntent().getStringExtra("categoryName");
    }

    @Override
    RecyclerView.Adapter<?> loadAdapter() {
        // In search mode the category id is the fixed string "-1" instead of the CategeoryId
        // extra, so one database call serves both modes.
        String categoryId = AppConstants.searchAction.equals(getIntent().getAction()) ? "-1"
                : getIntent().getStringExtra("CategeoryId");
        adapter = new SeriesListAdapter2(new CategoryDatabase(this).getSeriesInCategory(categoryId), this);
        // Set before the adapter is returned, so it is already in place for any poster click.
        adapter.detailActivity = SeriesDetailActivity.class;
        return adapter;
    }

    @Override
    void filter(String query) {
        // adapter is null until loadAdapter has run. noDataView is passed along with the query.
        adapter.filterSeries(query, noDataView);
    }
}
