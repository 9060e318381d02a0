/*
 * Connects SessonSubCatActivity's view fields to the views of an inflated layout and later
 * releases them. The constructor looks up each view by id in source and assigns it to the matching
 * field. unbind clears the same fields and drops the activity reference, so a binding can be
 * unbound only once.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnotro.alienstreamstvsmarterplayer.R;

public class SessonSubCatActivity_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can reach the fields; it is null after unbind.
     */
    private SessonSubCatActivity target;

    public SessonSubCatActivity_ViewBinding(SessonSubCatActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws an exception naming the field when the id is absent
        // from source or the view has another type, so source must already contain every id used
        // here.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_no_epsiode_found = Utils.findRequiredViewAsType(source, R.id.tv_no_epsiode_found, "field 'tv_no_epsiode_found'", TextView.class);
        target.ll_search_appbar = Utils.findRequiredViewAsType(source, R.id.ll_search_appbar, "field 'll_search_appbar'", LinearLayout.class);
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
        target.iv_cancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
        target.et_searchText = Utils.findRequiredViewAsType(source, R.id.et_searchText, "field 'et_searchText'", EditText.class);
        target.iv_searchicon = Utils.findRequiredViewAsType(source, R.id.iv_searchicon, "field 'iv_searchicon'", ImageView.class);
        target.rl_appbar = Utils.findRequiredViewAsType(source, R.id.rl_appbar, "field 'rl_appbar'", RelativeLayout.class);
        target.iv_option = Utils.findRequiredViewAsType(source, R.id.iv_option, "field 'iv_option'", ImageView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        SessonSubCatActivity target = this.target;
        // The target is cleared before the fields, so a second unbind call hits this check and
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Sets each of the twelve fields assigned in the constructor back to null, so the activity
        // no longer holds the views.
        target.recyclerView = null;
        target.tv_no_epsiode_found = null;
        target.ll_search_appbar = null;
        target.iv_search = null;
        target.iv_cancel = null;
        target.et_searchText = null;
        target.iv_searchicon = null;
        target.rl_appbar = null;
        target.iv_option = null;
        target.iv_back = null;
        target.ll_progress = null;
        target.tv_title = null;
    }
}
