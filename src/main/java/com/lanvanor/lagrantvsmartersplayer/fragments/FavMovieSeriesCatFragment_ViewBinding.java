/*
 * Copies the four views the fragment marks with @BindView out of its inflated layout into the
 * fragment's fields, and unbind sets those fields back to null.
 */
package com.lanvanor.lagrantvsmartersplayer.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnotro.alienstreamstvsmarterplayer.R;

public class FavMovieSeriesCatFragment_ViewBinding implements Unbinder {
    private FavMovieSeriesCatFragment target;

    public FavMovieSeriesCatFragment_ViewBinding(FavMovieSeriesCatFragment favMovieSeriesCatFragment, View view) {
        this.target = favMovieSeriesCatFragment;
        // findRequiredViewAsType fails if the id is missing from the layout or has another view
        // type; the quoted text names the field in that error.
        favMovieSeriesCatFragment.tv_no_data_found = Utils.findRequiredViewAsType(view, R.id.tv_no_data_found, "field 'tv_no_data_found'", TextView.class);
        favMovieSeriesCatFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        favMovieSeriesCatFragment.ll_progress = Utils.findRequiredViewAsType(view, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
        favMovieSeriesCatFragment.ll_no_data_found = Utils.findRequiredViewAsType(view, R.id.ll_no_data_found, "field 'll_no_data_found'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FavMovieSeriesCatFragment target = this.target;
        // A second unbind call throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_no_data_found = null;
        target.recyclerView = null;
        target.ll_progress = null;
        target.ll_no_data_found = null;
    }
}
