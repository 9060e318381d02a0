/*
 * Fills CategoryAdapter's parallel id and name lists from series categories, after
 * AppUtils.sortByName with the playlist sort. It uses TYPE_SERIES, so the counts and opened lists
 * cover only series.
 */
package com.belnotro.alienstreamstvsmarterplayer.adapter;

import android.content.Context;

import com.belnotro.alienstreamstvsmarterplayer.fragments.PlaylistSeriesFragment;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesCategoriesModelClass;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppUtils;

import java.util.ArrayList;

/**
 * The playlists holding series, in the playlist sort; a click opens the series of that playlist.
 */
public class SeriesCategoryAdapter extends CategoryAdapter {

    public SeriesCategoryAdapter(ArrayList<SeriesCategoriesModelClass> categories, Context context,
                                 PlaylistSeriesFragment fragment) {
        // Goes through the package constructor, so the fragment field stays null and rows get no
        // long-press action.
        super(context, AppState.TYPE_SERIES);
        AppUtils.sortByName(categories, AppPreferences.getPlaylistSort(context), SeriesCategoriesModelClass::getCategoryName);
        for (SeriesCategoriesModelClass category : categories) {
            ids.add(category.getCategoryId());
            names.add(category.getCategoryName());
        }
    }
}
