/*
 * Connects SessonSubCatActivity's view fields to the views in its layout. The constructor looks up
 * each ID under the given root view, checks it against the expected class and stores it in the
 * matching activity field. unbind later clears those fields and the stored target, and a second
 * call is rejected.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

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
     * Non-null while bound; unbind sets it to null so that a second unbind call can be detected.
     */
    private SessonSubCatActivity target;

    /**
     * findRequiredViewAsType fails when an ID is absent or has the wrong type, using the quoted
     * field description in its error. The layout must therefore contain all twelve IDs.
     */
    public SessonSubCatActivity_ViewBinding(SessonSubCatActivity episodeActivity, View view) {
        this.target = episodeActivity;
        episodeActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        episodeActivity.tv_no_epsiode_found = Utils.findRequiredViewAsType(view, R.id.tv_no_epsiode_found, "field 'tv_no_epsiode_found'", TextView.class);
        episodeActivity.ll_search_appbar = Utils.findRequiredViewAsType(view, R.id.ll_search_appbar, "field 'll_search_appbar'", LinearLayout.class);
        episodeActivity.iv_search = Utils.findRequiredViewAsType(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
        episodeActivity.iv_cancel = Utils.findRequiredViewAsType(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
        episodeActivity.et_searchText = Utils.findRequiredViewAsType(view, R.id.et_searchText, "field 'et_searchText'", EditText.class);
        episodeActivity.iv_searchicon = Utils.findRequiredViewAsType(view, R.id.iv_searchicon, "field 'iv_searchicon'", ImageView.class);
        episodeActivity.rl_appbar = Utils.findRequiredViewAsType(view, R.id.rl_appbar, "field 'rl_appbar'", RelativeLayout.class);
        episodeActivity.iv_option = Utils.findRequiredViewAsType(view, R.id.iv_option, "field 'iv_option'", ImageView.class);
        episodeActivity.iv_back = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        episodeActivity.ll_progress = Utils.findRequiredViewAsType(view, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
        episodeActivity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        SessonSubCatActivity episodeActivity = this.target;
        if (episodeActivity != null) {
            // The target is cleared before the fields, so any later call finds null and reaches
            // the IllegalStateException below.
            this.target = null;
            episodeActivity.recyclerView = null;
            episodeActivity.tv_no_epsiode_found = null;
            episodeActivity.ll_search_appbar = null;
            episodeActivity.iv_search = null;
            episodeActivity.iv_cancel = null;
            episodeActivity.et_searchText = null;
            episodeActivity.iv_searchicon = null;
            episodeActivity.rl_appbar = null;
            episodeActivity.iv_option = null;
            episodeActivity.iv_back = null;
            episodeActivity.ll_progress = null;
            episodeActivity.tv_title = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
