package com.belnotro.alienstreamstvsmarterplayer.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.belnotro.alienstreamstvsmarterplayer.R;

/**
 * Provides direct access to the views of the class via fields annotated with @BindView.
 */
public class FavMovieSeriesCatFragment_ViewBinding implements Unbinder {
    private FavMovieSeriesCatFragment target;
    public FavMovieSeriesCatFragment_ViewBinding(FavMovieSeriesCatFragment target, View view)
    {
        this.target = target;
        target.tv_no_data_found     = c_2.c(view, R.id.tv_no_data_found, "field 'tv_no_data_found'", TextView.class);
        target.recyclerView         = c_2.c(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ll_progress          = c_2.c(view, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
        target.ll_no_data_found     = c_2.c(view, R.id.ll_no_data_found, "field 'll_no_data_found'", LinearLayout.class);
    }


}
