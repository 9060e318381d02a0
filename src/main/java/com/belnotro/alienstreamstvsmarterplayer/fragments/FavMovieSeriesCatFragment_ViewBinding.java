/*
 * Points the four view fields of FavMovieSeriesCatFragment at views found by id in the inflated
 * layout, and sets them back to null on unbind. findRequiredViewAsType throws when a view is
 * missing or has another type, and its message names the field.
 */
package com.belnotro.alienstreamstvsmarterplayer.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnotro.alienstreamstvsmarterplayer.R;

/**
 * Provides direct access to the views of the class via fields annotated with @BindView.
 */
public class FavMovieSeriesCatFragment_ViewBinding implements Unbinder {
    private FavMovieSeriesCatFragment target;
    public FavMovieSeriesCatFragment_ViewBinding(FavMovieSeriesCatFragment target, View view)
    {
        this.target = target;
        target.tv_no_data_found     = Utils.findRequiredViewAsType(view, R.id.tv_no_data_found, "field 'tv_no_data_found'", TextView.class);
        target.recyclerView         = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ll_progress          = Utils.findRequiredViewAsType(view, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
        target.ll_no_data_found     = Utils.findRequiredViewAsType(view, R.id.ll_no_data_found, "field 'll_no_data_found'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FavMovieSeriesCatFragment target = this.target;
        // Because target is cleared on the first call, a second unbind throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_no_data_found = null;
        target.recyclerView = null;
        target.ll_progress = null;
        target.ll_no_data_found = null;
    }


}
