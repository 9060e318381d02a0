package com.lanvanor.lagrantvsmartersplayer.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnotro.alienstreamstvsmarterplayer.R;

/**
 * Fills the four view fields of FavMovieSeriesCatFragment from its inflated layout.
 */
public class FavMovieSeriesCatFragment_ViewBinding implements Unbinder {
    private FavMovieSeriesCatFragment target;

    /**
     * Used through ButterKnife.bind in onCreateView, so these fields are set before that method
     * touches recyclerView or the layouts.
     */
    public FavMovieSeriesCatFragment_ViewBinding(FavMovieSeriesCatFragment favMovieSeriesCatFragment, View view) {
        this.target = favMovieSeriesCatFragment;
        favMovieSeriesCatFragment.tv_no_data_found = Utils.c(view, R.id.tv_no_data_found, "field 'tv_no_data_found'", TextView.class);
        favMovieSeriesCatFragment.recyclerView = Utils.c(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        favMovieSeriesCatFragment.ll_progress = Utils.c(view, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
        favMovieSeriesCatFragment.ll_no_data_found = Utils.c(view, R.id.ll_no_data_found, "field 'll_no_data_found'", LinearLayout.class);
    }
}
