/*
 * Connects PlayListSubCatActivity's view fields to the views of an inflated layout, routes eight
 * of those views to the activity's single onclick(View) handler, and undoes all of this on
 * request. The constructor finds each view by resource id, casts it to the field's declared type
 * and assigns it straight onto the activity, so those fields cannot be private. For each clickable
 * view the binding also keeps its own reference. This is needed because unbind nulls the
 * activity's fields first and then still has to detach the listeners. The constructor must run
 * before unbind, and unbind succeeds only once.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnotro.alienstreamstvsmarterplayer.R;

public class PlayListSubCatActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. The constructor sets it and unbind nulls it, and a null value is
     * how a repeated unbind is detected.
     */
    private PlayListSubCatActivity target;
    /**
     * Private references to the eight clickable views. They are held only so that unbind can clear
     * their listeners after the activity's own fields are already null.
     */
    private View viewIvBack;
    private View viewIvOption;
    private View viewLlFavourites;
    private View viewIvSortBig;
    private View viewLlSeries;
    private View viewLlMovie;
    private View viewLlPlaylist;
    private View viewLlHome;

    /**
     * Throws if an id below is missing from the tree under the passed view or has the wrong type,
     * so the given layout must contain every one of these ids.
     */
    public PlayListSubCatActivity_ViewBinding(final PlayListSubCatActivity playListSubCatActivity, View view) {
        this.target = playListSubCatActivity;
        // findRequiredViewAsType does the lookup and the cast in one step. The quoted description
        // appears only in the exception message when the lookup or the cast fails.
        playListSubCatActivity.recyclerView = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        playListSubCatActivity.tv_title = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        playListSubCatActivity.tv_no_movie_found = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_no_movie_found, "field 'tv_no_movie_found'", TextView.class);
        // Clickable views are first looked up untyped, so the same View object can be cast into
        // the activity field and also stored here for listener removal. The description names both
        // the field and the handler for error messages.
        View optionView = Utils.findRequiredView(view, R.id.iv_option, "field 'iv_option' and method 'onclick'");
        playListSubCatActivity.iv_option = (ImageView) Utils.castView(optionView, R.id.iv_option, "field 'iv_option'", ImageView.class);
        this.viewIvOption = optionView;
        // Every clickable view gets its own debouncing listener, but all of them call the same
        // onclick(View), so the activity must tell the source apart by view id. ButterKnife's
        // debouncing listener drops rapid repeat clicks.
        optionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                playListSubCatActivity.onclick(view);
            }
        });
        View sortBigView = Utils.findRequiredView(view, R.id.iv_sort_big, "field 'iv_sort_big' and method 'onclick'");
        playListSubCatActivity.iv_sort_big = (ImageView) Utils.castView(sortBigView, R.id.iv_sort_big, "field 'iv_sort_big'", ImageView.class);
        this.viewIvSortBig = sortBigView;
        sortBigView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                playListSubCatActivity.onclick(view);
            }
        });
        View backView = Utils.findRequiredView(view, R.id.iv_back, "field 'iv_back' and method 'onclick'");
        playListSubCatActivity.iv_back = (ImageView) Utils.castView(backView, R.id.iv_back, "field 'iv_back'", ImageView.class);
        this.viewIvBack = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                playListSubCatActivity.onclick(view);
            }
        });
        // Display-only views like this one get no listener and no private copy, so unbind only has
        // to null the activity field.
        playListSubCatActivity.ll_no_data_found = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_no_data_found, "field 'll_no_data_found'", LinearLayout.class);
        View movieView = Utils.findRequiredView(view, R.id.ll_movie, "field 'll_movie' and method 'onclick'");
        playListSubCatActivity.ll_movie = (LinearLayout) Utils.castView(movieView, R.id.ll_movie, "field 'll_movie'", LinearLayout.class);
        this.viewLlMovie = movieView;
        movieView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                playListSubCatActivity.onclick(view);
            }
        });
        View favouritesView = Utils.findRequiredView(view, R.id.ll_favourites, "field 'll_favourites' and method 'onclick'");
        playListSubCatActivity.ll_favourites = (LinearLayout) Utils.castView(favouritesView, R.id.ll_favourites, "field 'll_favourites'", LinearLayout.class);
        this.viewLlFavourites = favouritesView;
        favouritesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                playListSubCatActivity.onclick(view);
            }
        });
        View playlistView = Utils.findRequiredView(view, R.id.ll_playlist, "field 'll_playlist' and method 'onclick'");
        playListSubCatActivity.ll_playlist = (LinearLayout) Utils.castView(playlistView, R.id.ll_playlist, "field 'll_playlist'", LinearLayout.class);
        this.viewLlPlaylist = playlistView;
        playlistView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                playListSubCatActivity.onclick(view);
            }
        });
        View seriesView = Utils.findRequiredView(view, R.id.ll_series, "field 'll_series' and method 'onclick'");
        playListSubCatActivity.ll_series = (LinearLayout) Utils.castView(seriesView, R.id.ll_series, "field 'll_series'", LinearLayout.class);
        this.viewLlSeries = seriesView;
        seriesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                playListSubCatActivity.onclick(view);
            }
        });
        playListSubCatActivity.tv_playlist = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_playlist, "field 'tv_playlist'", TextView.class);
        playListSubCatActivity.tv_movie = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_movie, "field 'tv_movie'", TextView.class);
        playListSubCatActivity.tv_favourites = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_favourites, "field 'tv_favourites'", TextView.class);
        playListSubCatActivity.tv_series = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_series, "field 'tv_series'", TextView.class);
        playListSubCatActivity.iv_series = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_series, "field 'iv_series'", ImageView.class);
        playListSubCatActivity.iv_favourite = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_favourite, "field 'iv_favourite'", ImageView.class);
        playListSubCatActivity.iv_playlist = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_playlist, "field 'iv_playlist'", ImageView.class);
        playListSubCatActivity.iv_movie = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_movie, "field 'iv_movie'", ImageView.class);
        // Home follows the same pattern as the other clickable layouts. Its icon and label below
        // are bound without listeners, so only this containing layout reacts to taps.
        View homeView = Utils.findRequiredView(view, R.id.ll_home, "field 'll_home' and method 'onclick'");
        playListSubCatActivity.ll_home = (LinearLayout) Utils.castView(homeView, R.id.ll_home, "field 'll_home'", LinearLayout.class);
        this.viewLlHome = homeView;
        homeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                playListSubCatActivity.onclick(view);
            }
        });
        playListSubCatActivity.iv_home = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_home, "field 'iv_home'", ImageView.class);
        playListSubCatActivity.tv_home = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_home, "field 'tv_home'", TextView.class);
    }

    /**
     * Releases the activity's view references and the listeners that point back at the activity,
     * so neither keeps the other reachable after the screen is gone.
     */
    public void unbind() {
        PlayListSubCatActivity playListSubCatActivity = this.target;
        if (playListSubCatActivity != null) {
            // Clearing target first means any later call ends in the IllegalStateException at the
            // end.
            this.target = null;
            playListSubCatActivity.recyclerView = null;
            playListSubCatActivity.tv_title = null;
            playListSubCatActivity.tv_no_movie_found = null;
            playListSubCatActivity.iv_option = null;
            playListSubCatActivity.iv_sort_big = null;
            playListSubCatActivity.iv_back = null;
            playListSubCatActivity.ll_no_data_found = null;
            playListSubCatActivity.ll_movie = null;
            playListSubCatActivity.ll_favourites = null;
            playListSubCatActivity.ll_playlist = null;
            playListSubCatActivity.ll_series = null;
            playListSubCatActivity.tv_playlist = null;
            playListSubCatActivity.tv_movie = null;
            playListSubCatActivity.tv_favourites = null;
            playListSubCatActivity.tv_series = null;
            playListSubCatActivity.iv_series = null;
            playListSubCatActivity.iv_favourite = null;
            playListSubCatActivity.iv_playlist = null;
            playListSubCatActivity.iv_movie = null;
            playListSubCatActivity.ll_home = null;
            playListSubCatActivity.iv_home = null;
            playListSubCatActivity.tv_home = null;
            // Listeners are removed through the binding's own references because the activity's
            // fields were just set to null. Each reference is then dropped as well.
            this.viewIvOption.setOnClickListener((View.OnClickListener) null);
            this.viewIvOption = null;
            this.viewIvSortBig.setOnClickListener((View.OnClickListener) null);
            this.viewIvSortBig = null;
            this.viewIvBack.setOnClickListener((View.OnClickListener) null);
            this.viewIvBack = null;
            this.viewLlMovie.setOnClickListener((View.OnClickListener) null);
            this.viewLlMovie = null;
            this.viewLlFavourites.setOnClickListener((View.OnClickListener) null);
            this.viewLlFavourites = null;
            this.viewLlPlaylist.setOnClickListener((View.OnClickListener) null);
            this.viewLlPlaylist = null;
            this.viewLlSeries.setOnClickListener((View.OnClickListener) null);
            this.viewLlSeries = null;
            this.viewLlHome.setOnClickListener((View.OnClickListener) null);
            this.viewLlHome = null;
            return;
        }
        // Reached only on a repeated call, after an earlier unbind has already nulled target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
