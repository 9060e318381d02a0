package com.belnotro.alienstreamstvsmarterplayer.activities;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase2;

import java.util.ArrayList;

/**
 * The series of one category (extras CategeoryId and categoryName) as a searchable grid; without
 * a category, every series ("-1").
 */
public class SeriesSubcategoryActivity extends FavSeriesSubCatActivity {

    @Override
    int defaultTitle() {
        return R.string.series;
    }

    @Override
    ArrayList<SeriesDataModelClass> loadSeries() {
        String categoryId = getIntent().getStringExtra("CategeoryId");
        return new CategoryDatabase2(this).getSeriesByCategory(categoryId != null ? categoryId : "-1");
    }
}
