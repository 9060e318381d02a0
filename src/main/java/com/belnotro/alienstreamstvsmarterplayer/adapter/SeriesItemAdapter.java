package com.belnotro.alienstreamstvsmarterplayer.adapter;

import android.content.Context;

import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesDataModelClass;

import java.util.ArrayList;

/**
 * The series posters of one category row; the cards behave as SeriesAdapter2's.
 */
public class SeriesItemAdapter extends SeriesAdapter2 {

    public SeriesItemAdapter(ArrayList<SeriesDataModelClass> seriesList, Context context) {
        super(seriesList, context);
    }
}
