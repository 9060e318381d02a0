/*
 * Finds each view of the series detail layout by id under the given root and stores it in the
 * matching NewSeriesDetailActivity field, failing at bind time if an id is absent or has another
 * view type. Sixteen of these views also get a debounced click listener that forwards the clicked
 * view to target.onclick, and each one is kept in a view* field. The constructor runs once against
 * an inflated layout. unbind() then reverses every step: it nulls all activity fields and detaches
 * all sixteen listeners, and it may be called only once per binding.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnotro.alienstreamstvsmarterplayer.R;

/**
 * Binds NewSeriesDetailActivity's detail rows, season selector and bottom bar, and sends the
 * clicks of play, favourite, playlist, trailer, season and tab views to onclick, which tells them
 * apart by view id.
 */
public class NewSeriesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null here is how a repeated unbind() is
   * detected.
   */
  private NewSeriesDetailActivity target;

  /**
   * The clickable views are kept here only so unbind() can detach their listeners.
   */
  private View viewLlSeasonFocus;

  private View viewIvDown;

  private View viewLlSeasonTitle;

  private View viewTvSeasonTitle;

  private View viewIvBack;

  private View viewLlAddPlaylist;

  private View viewLlWatchTailler;

  private View viewIvPlay;

  private View viewLlMovie;

  private View viewLlSeries;

  private View viewLlPlaylist;

  private View viewLlHome;

  private View viewLlHeartFavourite;

  private View viewLlFavourites;

  private View viewRlVideolayout;

  private View viewViewPager;

  /**
   * Each lookup runs in the order written, and the first failure stops the rest. findRequiredView
   * and findRequiredViewAsType throw IllegalStateException when the id is missing, and castView
   * throws when the view is not the declared class. A layout that drops or retypes one of these
   * ids therefore fails here, leaving the fields bound before it set and those after it null.
   */
  public NewSeriesDetailActivity_ViewBinding(final NewSeriesDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted third argument is only wording for the exception message; it has no effect on
    // which view is found or which method is called.
    view = Utils.findRequiredView(source, R.id.ll_watch_tailler, "field 'll_watch_tailler' and method 'onclick'");
    target.ll_watch_tailler = Utils.castView(view, R.id.ll_watch_tailler, "field 'll_watch_tailler'", LinearLayout.class);
    viewLlWatchTailler = view;
    // ButterKnife's DebouncingOnClickListener passes one click through, then ignores clicks on any
    // debounced view until the re-enable it posts to the main thread has run. Two taps landing
    // before that, such as play and then back, reach onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter, so this listener keeps a reference to the
        // activity until unbind() removes it from the view.
        target.onclick(p0);
      }
    });
    target.iv_movie = Utils.findRequiredViewAsType(source, R.id.iv_movie, "field 'iv_movie'", ImageView.class);
    target.iv_series = Utils.findRequiredViewAsType(source, R.id.iv_series, "field 'iv_series'", ImageView.class);
    target.iv_playlist = Utils.findRequiredViewAsType(source, R.id.iv_playlist, "field 'iv_playlist'", ImageView.class);
    target.iv_favourite = Utils.findRequiredViewAsType(source, R.id.iv_favourite, "field 'iv_favourite'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_movie, "field 'll_movie' and method 'onclick'");
    target.ll_movie = Utils.castView(view, R.id.ll_movie, "field 'll_movie'", LinearLayout.class);
    viewLlMovie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_movie = Utils.findRequiredViewAsType(source, R.id.tv_movie, "field 'tv_movie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_series, "field 'll_series' and method 'onclick'");
    target.ll_series = Utils.castView(view, R.id.ll_series, "field 'll_series'", LinearLayout.class);
    viewLlSeries = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_series = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'tv_series'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_playlist, "field 'll_playlist' and method 'onclick'");
    target.ll_playlist = Utils.castView(view, R.id.ll_playlist, "field 'll_playlist'", LinearLayout.class);
    viewLlPlaylist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_playlist = Utils.findRequiredViewAsType(source, R.id.tv_playlist, "field 'tv_playlist'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_favourites, "field 'll_favourites' and method 'onclick'");
    target.ll_favourites = Utils.castView(view, R.id.ll_favourites, "field 'll_favourites'", LinearLayout.class);
    viewLlFavourites = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'll_home' and method 'onclick'");
    target.ll_home = Utils.castView(view, R.id.ll_home, "field 'll_home'", LinearLayout.class);
    viewLlHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
    target.tv_favourites = Utils.findRequiredViewAsType(source, R.id.tv_favourites, "field 'tv_favourites'", TextView.class);
    target.tv_favourite = Utils.findRequiredViewAsType(source, R.id.tv_favourite, "field 'tv_favourite'", TextView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.ll_movie_detail = Utils.findRequiredViewAsType(source, R.id.ll_movie_detail, "field 'll_movie_detail'", LinearLayout.class);
    // The pager gets the same listener as the buttons, so onclick receives the ViewPager itself
    // and must branch on R.id.viewPager if it is to react.
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'onclick'");
    target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    viewViewPager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_videolayout, "field 'rl_videolayout' and method 'onclick'");
    target.rl_videolayout = Utils.castView(view, R.id.rl_videolayout, "field 'rl_videolayout'", RelativeLayout.class);
    viewRlVideolayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_inner_movie_detail = Utils.findRequiredViewAsType(source, R.id.ll_inner_movie_detail, "field 'll_inner_movie_detail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onclick'");
    target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    viewIvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The layout id is ll_heart_favourite but the field is ll_heart_favouritel. Renaming either
    // one means changing this lookup, the castView call and the matching line in unbind()
    // together.
    view = Utils.findRequiredView(source, R.id.ll_heart_favourite, "field 'll_heart_favouritel' and method 'onclick'");
    target.ll_heart_favouritel = Utils.castView(view, R.id.ll_heart_favourite, "field 'll_heart_favouritel'", LinearLayout.class);
    viewLlHeartFavourite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.iv_favourite_heart = Utils.findRequiredViewAsType(source, R.id.iv_favourite_heart, "field 'iv_favourite_heart'", ImageView.class);
    target.tv_series_name = Utils.findRequiredViewAsType(source, R.id.tv_series_name, "field 'tv_series_name'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_cast = Utils.findRequiredViewAsType(source, R.id.tv_cast, "field 'tv_cast'", TextView.class);
    target.tv_genre = Utils.findRequiredViewAsType(source, R.id.tv_genre, "field 'tv_genre'", TextView.class);
    target.tv_release_date = Utils.findRequiredViewAsType(source, R.id.tv_release_date, "field 'tv_release_date'", TextView.class);
    target.tv_rating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tv_rating'", TextView.class);
    target.tv_director = Utils.findRequiredViewAsType(source, R.id.tv_director, "field 'tv_director'", TextView.class);
    target.tv_plot = Utils.findRequiredViewAsType(source, R.id.tv_plot, "field 'tv_plot'", TextView.class);
    target.ll_cast = Utils.findRequiredViewAsType(source, R.id.ll_cast, "field 'll_cast'", LinearLayout.class);
    target.ll_genre = Utils.findRequiredViewAsType(source, R.id.ll_genre, "field 'll_genre'", LinearLayout.class);
    target.ll_plot = Utils.findRequiredViewAsType(source, R.id.ll_plot, "field 'll_plot'", LinearLayout.class);
    target.ll_release_date = Utils.findRequiredViewAsType(source, R.id.ll_release_date, "field 'll_release_date'", LinearLayout.class);
    target.ll_rating = Utils.findRequiredViewAsType(source, R.id.ll_rating, "field 'll_rating'", LinearLayout.class);
    target.ll_other_data = Utils.findRequiredViewAsType(source, R.id.ll_other_data, "field 'll_other_data'", LinearLayout.class);
    target.ll_director = Utils.findRequiredViewAsType(source, R.id.ll_director, "field 'll_director'", LinearLayout.class);
    target.nested_other_data = Utils.findRequiredViewAsType(source, R.id.nested_other_data, "field 'nested_other_data'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'iv_down' and method 'onclick'");
    target.iv_down = Utils.castView(view, R.id.iv_down, "field 'iv_down'", ImageView.class);
    viewIvDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The season row is wired through three views: ll_season_focus, ll_season_title and
    // tv_season_title. Each has its own id, so onclick sees whichever of them took the tap.
    view = Utils.findRequiredView(source, R.id.ll_season_focus, "field 'll_season_focus' and method 'onclick'");
    target.ll_season_focus = Utils.castView(view, R.id.ll_season_focus, "field 'll_season_focus'", LinearLayout.class);
    viewLlSeasonFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_season_title, "field 'll_season_title' and method 'onclick'");
    target.ll_season_title = Utils.castView(view, R.id.ll_season_title, "field 'll_season_title'", LinearLayout.class);
    viewLlSeasonTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.rl_new_series_outer = Utils.findRequiredViewAsType(source, R.id.rl_new_series_outer, "field 'rl_new_series_outer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_season_title, "field 'tv_season_title' and method 'onclick'");
    target.tv_season_title = Utils.castView(view, R.id.tv_season_title, "field 'tv_season_title'", TextView.class);
    viewTvSeasonTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onclick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_option_fav_pl_wt = Utils.findRequiredViewAsType(source, R.id.ll_option_fav_pl_wt, "field 'll_option_fav_pl_wt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add_playlist, "field 'll_add_playlist' and method 'onclick'");
    target.ll_add_playlist = Utils.castView(view, R.id.ll_add_playlist, "field 'll_add_playlist'", LinearLayout.class);
    viewLlAddPlaylist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewSeriesDetailActivity target = this.target;
    // A second unbind() throws here before touching anything, because the first call already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the guard above still trips on a later call even if a
    // step below throws.
    this.target = null;

    // Nulling the activity's view fields lets the activity drop the view tree. Any activity code
    // that reads these fields after unbind() gets null.
    target.ll_watch_tailler = null;
    target.iv_movie = null;
    target.iv_series = null;
    target.iv_playlist = null;
    target.iv_favourite = null;
    target.ll_movie = null;
    target.tv_movie = null;
    target.ll_series = null;
    target.tv_series = null;
    target.ll_playlist = null;
    target.tv_playlist = null;
    target.ll_favourites = null;
    target.ll_home = null;
    target.iv_home = null;
    target.tv_favourites = null;
    target.tv_favourite = null;
    target.tv_home = null;
    target.ll_movie_detail = null;
    target.viewPager = null;
    target.rl_videolayout = null;
    target.ll_inner_movie_detail = null;
    target.iv_play = null;
    target.ll_heart_favouritel = null;
    target.iv_favourite_heart = null;
    target.tv_series_name = null;
    target.recyclerView = null;
    target.tv_cast = null;
    target.tv_genre = null;
    target.tv_release_date = null;
    target.tv_rating = null;
    target.tv_director = null;
    target.tv_plot = null;
    target.ll_cast = null;
    target.ll_genre = null;
    target.ll_plot = null;
    target.ll_release_date = null;
    target.ll_rating = null;
    target.ll_other_data = null;
    target.ll_director = null;
    target.nested_other_data = null;
    target.iv_down = null;
    target.ll_season_focus = null;
    target.ll_season_title = null;
    target.rl_new_series_outer = null;
    target.tv_season_title = null;
    target.ll_progress = null;
    target.iv_back = null;
    target.ll_option_fav_pl_wt = null;
    target.ll_add_playlist = null;

    // Removing each listener drops the anonymous class that captured target. These view* fields
    // cannot be null here, because a constructor that did not set all sixteen threw before the
    // binding existed.
    viewLlSeasonFocus.setOnClickListener(null);
    viewLlSeasonFocus = null;
    viewIvDown.setOnClickListener(null);
    viewIvDown = null;
    viewLlSeasonTitle.setOnClickListener(null);
    viewLlSeasonTitle = null;
    viewTvSeasonTitle.setOnClickListener(null);
    viewTvSeasonTitle = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlAddPlaylist.setOnClickListener(null);
    viewLlAddPlaylist = null;
    viewLlWatchTailler.setOnClickListener(null);
    viewLlWatchTailler = null;
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewLlMovie.setOnClickListener(null);
    viewLlMovie = null;
    viewLlSeries.setOnClickListener(null);
    viewLlSeries = null;
    viewLlPlaylist.setOnClickListener(null);
    viewLlPlaylist = null;
    viewLlHome.setOnClickListener(null);
    viewLlHome = null;
    viewLlHeartFavourite.setOnClickListener(null);
    viewLlHeartFavourite = null;
    viewLlFavourites.setOnClickListener(null);
    viewLlFavourites = null;
    viewRlVideolayout.setOnClickListener(null);
    viewRlVideolayout = null;
    viewViewPager.setOnClickListener(null);
    viewViewPager = null;
  }
}
