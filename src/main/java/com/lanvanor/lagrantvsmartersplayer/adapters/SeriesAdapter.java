/*
 * Series category list adapter built on SeriesCategoryAdapter's rows. refresh makes the list
 * rebind every row from its current categories.
 */
package com.lanvanor.lagrantvsmartersplayer.adapters;

import android.content.Context;

import com.lanvanor.lagrantvsmartersplayer.fragments.PlaylistSeriesFragment;
import com.lanvanor.lagrantvsmartersplayer.model.LiveCategory;

import java.util.ArrayList;

/**
 * Series category rows, each with its series, as SeriesCategoryAdapter shows them.
 */
public class SeriesAdapter extends SeriesCategoryAdapter {

    public SeriesAdapter(ArrayList<LiveCategory> categories, Context context, PlaylistSeriesFragment fragment) {
        super(categories, context, null, null);
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
