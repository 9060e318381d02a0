/*
 * Binds the views of a playlist subcategory screen to fields of a PlayListSubCatActivity and sends
 * clicks on eight of them to that activity's onclick method. The constructor looks up every view
 * by id inside the given root view, casts it to the field's type and assigns it to the activity.
 * For each clickable view it also keeps a reference so unbind can later detach the listener.
 * unbind must run at most once; it clears the activity's view fields first and then removes every
 * click listener it added.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnotro.alienstreamstvsmarterplayer.R;

/**
 * Holds the activity and each view that got a listener, so unbind can undo exactly what the
 * constructor set up.
 */
public class PlayListSubCatActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value here is how a second unbind call
     * is detected.
     */
    private PlayListSubCatActivity target;
    /**
     * This field and the seven below hold the views given a click listener; they exist only so
     * unbind can reach those views and detach the listeners.
     */
    private View viewIvSortBig;
    private View viewIvOption;
    private View viewLlFavourites;
    private View viewLlMovie;
    private View viewLlPlaylist;
    private View viewLlSeries;
    private View viewIvBack;
    private View viewLlHome;

    /**
     * Must be called after the layout holding all these ids is inflated into view; otherwise the
     * required lookups fail.
     */
    public PlayListSubCatActivity_ViewBinding(final PlayListSubCatActivity playListSubCatActivity, View view) {
        this.target = playListSubCatActivity;
        // A required lookup throws an IllegalStateException with the quoted description if the id
        // is absent from view or the view is not the requested class.
        playListSubCatActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        playListSubCatActivity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        playListSubCatActivity.tv_no_movie_found = Utils.findRequiredViewAsType(view, R.id.tv_no_movie_found, "field 'tv_no_movie_found'", TextView.class);
        // The description names both the field and the method, so a missing view reports which
        // binding failed.
        View optionView = Utils.findRequiredView(view, R.id.iv_option, "field 'iv_option' and method 'onclick'");
        // castView checks the view found above against ImageView before it is stored in the
        // activity field.
        playListSubCatActivity.iv_option = Utils.castView(optionView, R.id.iv_option, "field 'iv_option'", ImageView.class);
        // Kept so unbind can detach this listener.
        this.viewIvOption = optionView;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one
        // tap reaches onclick at most once.
        optionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                // Every clickable view forwards to the same onclick; the activity tells them apart
                // by the id of source.
                playListSubCatActivity.onclick(source);
            }
        });
        View sortBigView = Utils.findRequiredView(view, R.id.iv_sort_big, "field 'iv_sort_big' and method 'onclick'");
        playListSubCatActivity.iv_sort_big = Utils.castView(sortBigView, R.id.iv_sort_big, "field 'iv_sort_big'", ImageView.class);
        this.viewIvSortBig = sortBigView;
        sortBigView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                playListSubCatActivity.onclick(source);
            }
        });
        View backView = Utils.findRequiredView(view, R.id.iv_back, "field 'iv_back' and method 'onclick'");
        playListSubCatActivity.iv_back = Utils.castView(backView, R.id.iv_back, "field 'iv_back'", ImageView.class);
        this.viewIvBack = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                playListSubCatActivity.onclick(source);
            }
        });
        // Views bound without a method only fill a field and get no listener.
        playListSubCatActivity.ll_no_data_found = Utils.findRequiredViewAsType(view, R.id.ll_no_data_found, "field 'll_no_data_found'", LinearLayout.class);
        View movieView = Utils.findRequiredView(view, R.id.ll_movie, "field 'll_movie' and method 'onclick'");
        playListSubCatActivity.ll_movie = Utils.castView(movieView, R.id.ll_movie, "field 'll_movie'", LinearLayout.class);
        this.viewLlMovie = movieView;
        movieView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                playListSubCatActivity.onclick(source);
            }
        });
        View favouritesView = Utils.findRequiredView(view, R.id.ll_favourites, "field 'll_favourites' and method 'onclick'");
        playListSubCatActivity.ll_favourites = Utils.castView(favouritesView, R.id.ll_favourites, "field 'll_favourites'", LinearLayout.class);
        this.viewLlFavourites = favouritesView;
        favouritesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                playListSubCatActivity.onclick(source);
            }
        });
        View playlistView = Utils.findRequiredView(view, R.id.ll_playlist, "field 'll_playlist' and method 'onclick'");
        playListSubCatActivity.ll_playlist = Utils.castView(playlistView, R.id.ll_playlist, "field 'll_playlist'", LinearLayout.class);
        this.viewLlPlaylist = playlistView;
        playlistView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                playListSubCatActivity.onclick(source);
            }
        });
        View seriesView = Utils.findRequiredView(view, R.id.ll_series, "field 'll_series' and method 'onclick'");
        playListSubCatActivity.ll_series = Utils.castView(seriesView, R.id.ll_series, "field 'll_series'", LinearLayout.class);
        this.viewLlSeries = seriesView;
        seriesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                playListSubCatActivity.onclick(source);
            }
        });
        // These text and image views are display-only here; none of them gets a click listener.
        playListSubCatActivity.tv_playlist = Utils.findRequiredViewAsType(view, R.id.tv_playlist, "field 'tv_playlist'", TextView.class);
        playListSubCatActivity.tv_movie = Utils.findRequiredViewAsType(view, R.id.tv_movie, "field 'tv_movie'", TextView.class);
        playListSubCatActivity.tv_favourites = Utils.findRequiredViewAsType(view, R.id.tv_favourites, "field 'tv_favourites'", TextView.class);
        playListSubCatActivity.tv_series = Utils.findRequiredViewAsType(view, R.id.tv_series, "field 'tv_series'", TextView.class);
        playListSubCatActivity.iv_series = Utils.findRequiredViewAsType(view, R.id.iv_series, "field 'iv_series'", ImageView.class);
        playListSubCatActivity.iv_favourite = Utils.findRequiredViewAsType(view, R.id.iv_favourite, "field 'iv_favourite'", ImageView.class);
        playListSubCatActivity.iv_playlist = Utils.findRequiredViewAsType(view, R.id.iv_playlist, "field 'iv_playlist'", ImageView.class);
        playListSubCatActivity.iv_movie = Utils.findRequiredViewAsType(view, R.id.iv_movie, "field 'iv_movie'", ImageView.class);
        // ll_home is the eighth and last view wired to onclick.
        View homeView = Utils.findRequiredView(view, R.id.ll_home, "field 'll_home' and method 'onclick'");
        playListSubCatActivity.ll_home = Utils.castView(homeView, R.id.ll_home, "field 'll_home'", LinearLayout.class);
        this.viewLlHome = homeView;
        homeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                playListSubCatActivity.onclick(source);
            }
        });
        playListSubCatActivity.iv_home = Utils.findRequiredViewAsType(view, R.id.iv_home, "field 'iv_home'", ImageView.class);
        playListSubCatActivity.tv_home = Utils.findRequiredViewAsType(view, R.id.tv_home, "field 'tv_home'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared after target itself is nulled.
        PlayListSubCatActivity playListSubCatActivity = this.target;
        if (playListSubCatActivity == null) {
            // Guards against a second call, which would otherwise fail on the listener fields
            // nulled below.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a later call hits the guard above even if a step below
        // throws.
        this.target = null;
        // Nulling the activity's fields stops it from holding views after they are released.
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
        // Each listener captures the activity, so it is removed before the view reference is
        // dropped.
        this.viewIvOption.setOnClickListener(null);
        this.viewIvOption = null;
        this.viewIvSortBig.setOnClickListener(null);
        this.viewIvSortBig = null;
        this.viewIvBack.setOnClickListener(null);
        this.viewIvBack = null;
        this.viewLlMovie.setOnClickListener(null);
        this.viewLlMovie = null;
        this.viewLlFavourites.setOnClickListener(null);
        this.viewLlFavourites = null;
        this.viewLlPlaylist.setOnClickListener(null);
        this.viewLlPlaylist = null;
        this.viewLlSeries.setOnClickListener(null);
        this.viewLlSeries = null;
        this.viewLlHome.setOnClickListener(null);
        this.viewLlHome = null;
    }
}
