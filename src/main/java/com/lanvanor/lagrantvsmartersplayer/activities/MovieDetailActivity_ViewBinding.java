/*
 * Connects the movie detail layout to MovieDetailActivity's view fields and routes every tap on
 * its fifteen clickable views to the activity's single onclick method. The constructor looks up
 * each id in source and stores the typed view on the activity. For each clickable view it also
 * keeps its own reference and installs a debouncing listener. unbind may run once: it nulls the
 * activity's fields and then detaches the listeners.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnotro.alienstreamstvsmarterplayer.R;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Binds the movie detail screen's views, and sends clicks on its play, favourite, playlist,
 * download, trailer and tab controls to MovieDetailActivity.onclick.
 */
public class MovieDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind. That null state is what marks the
   * bindings as released.
   */
  private MovieDetailActivity target;

  /**
   * Clickable views are kept here so that unbind can detach their click listeners.
   */
  private View viewIvBack;

  /**
   * Each of these holds the same view as the matching activity field. unbind needs its own copy
   * because it nulls the activity's fields before it detaches the listeners.
   */
  private View viewIvPlay;

  private View viewIvVideoimage;

  private View viewLlPlay;

  private View viewLlAddPlaylist;

  private View viewLlDownload;

  private View viewLlFavourites;

  private View viewLlHeartFavourite;

  private View viewLlHome;

  private View viewLlInfo;

  private View viewRlMovieName;

  private View viewLlMovie;

  private View viewLlPlaylist;

  private View viewLlSeries;

  private View viewLlWatchTailler;

  /**
   * Every lookup is required. findRequiredView throws IllegalStateException when an id is absent
   * from source, and castView or findRequiredViewAsType throws when the view is of another class.
   * A layout missing any of these ids therefore fails here rather than leaving a null field. The
   * quoted description strings appear only in those error messages.
   */
  public MovieDetailActivity_ViewBinding(final MovieDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view across its lookup, cast, kept reference and
    // listener.
    View view;
    // Found untyped first, so that the same View object can be cast into the activity field and
    // also receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onclick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener uses a static flag shared by every such listener. After one click,
    // further clicks are dropped until the main thread runs the posted reset, so a double tap
    // gives one onclick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the captured constructor argument, not the target field. Clicks therefore keep
        // reaching the activity until the listener itself is removed.
        target.onclick(p0);
      }
    });
    // Views bound with findRequiredViewAsType get no listener, so taps on them are not routed
    // anywhere by this binding.
    target.iv_down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
    target.iv_favourite = Utils.findRequiredViewAsType(source, R.id.iv_favourite, "field 'iv_favourite'", ImageView.class);
    target.iv_favourite_heart = Utils.findRequiredViewAsType(source, R.id.iv_favourite_heart, "field 'iv_favourite_heart'", ImageView.class);
    target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
    target.iv_movie = Utils.findRequiredViewAsType(source, R.id.iv_movie, "field 'iv_movie'", ImageView.class);
    // iv_play, iv_videoimage and ll_play are three separate click sources that all reach the same
    // onclick. Each call passes the tapped view.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onclick'");
    target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    viewIvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.iv_playlist = Utils.findRequiredViewAsType(source, R.id.iv_playlist, "field 'iv_playlist'", ImageView.class);
    target.iv_series = Utils.findRequiredViewAsType(source, R.id.iv_series, "field 'iv_series'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_videoimage, "field 'iv_videoimage' and method 'onclick'");
    target.iv_videoimage = Utils.castView(view, R.id.iv_videoimage, "field 'iv_videoimage'", ImageView.class);
    viewIvVideoimage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The layout view must be a KenBurnsView or a subclass of it, or the binding throws.
    target.iv_videoimage_motion = Utils.findRequiredViewAsType(source, R.id.iv_videoimage_motion, "field 'iv_videoimage_motion'", KenBurnsView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_playlist, "field 'll_add_playlist' and method 'onclick'");
    target.ll_add_playlist = Utils.castView(view, R.id.ll_add_playlist, "field 'll_add_playlist'", LinearLayout.class);
    viewLlAddPlaylist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_cast = Utils.findRequiredViewAsType(source, R.id.ll_cast, "field 'll_cast'", LinearLayout.class);
    target.ll_description = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'll_description'", LinearLayout.class);
    target.ll_director = Utils.findRequiredViewAsType(source, R.id.ll_director, "field 'll_director'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'll_download' and method 'onclick'");
    target.ll_download = Utils.castView(view, R.id.ll_download, "field 'll_download'", LinearLayout.class);
    viewLlDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_duration = Utils.findRequiredViewAsType(source, R.id.ll_duration, "field 'll_duration'", LinearLayout.class);
    // ll_favourites and ll_heart_favourite are both clickable. The iv_favourite and
    // iv_favourite_heart icons bound above are not.
    view = Utils.findRequiredView(source, R.id.ll_favourites, "field 'll_favourites' and method 'onclick'");
    target.ll_favourites = Utils.castView(view, R.id.ll_favourites, "field 'll_favourites'", LinearLayout.class);
    viewLlFavourites = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_genre = Utils.findRequiredViewAsType(source, R.id.ll_genre, "field 'll_genre'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_heart_favourite, "field 'll_heart_favourite' and method 'onclick'");
    target.ll_heart_favourite = Utils.castView(view, R.id.ll_heart_favourite, "field 'll_heart_favourite'", LinearLayout.class);
    viewLlHeartFavourite = view;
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
    view = Utils.findRequiredView(source, R.id.ll_info, "field 'll_info' and method 'onclick'");
    target.ll_info = Utils.castView(view, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    viewLlInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_inner_movie_detail = Utils.findRequiredViewAsType(source, R.id.ll_inner_movie_detail, "field 'll_inner_movie_detail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_movie, "field 'll_movie' and method 'onclick'");
    target.ll_movie = Utils.castView(view, R.id.ll_movie, "field 'll_movie'", LinearLayout.class);
    viewLlMovie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_movie_detail = Utils.findRequiredViewAsType(source, R.id.ll_movie_detail, "field 'll_movie_detail'", LinearLayout.class);
    target.ll_option_fav_pl_wt = Utils.findRequiredViewAsType(source, R.id.ll_option_fav_pl_wt, "field 'll_option_fav_pl_wt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_play, "field 'll_play' and method 'onclick'");
    target.ll_play = Utils.castView(view, R.id.ll_play, "field 'll_play'", LinearLayout.class);
    viewLlPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_playlist, "field 'll_playlist' and method 'onclick'");
    target.ll_playlist = Utils.castView(view, R.id.ll_playlist, "field 'll_playlist'", LinearLayout.class);
    viewLlPlaylist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_relatedVideos = Utils.findRequiredViewAsType(source, R.id.ll_relatedVideos, "field 'll_relatedVideos'", LinearLayout.class);
    target.ll_release_date = Utils.findRequiredViewAsType(source, R.id.ll_release_date, "field 'll_release_date'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_series, "field 'll_series' and method 'onclick'");
    target.ll_series = Utils.castView(view, R.id.ll_series, "field 'll_series'", LinearLayout.class);
    viewLlSeries = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_watch_tailler, "field 'll_watch_tailler' and method 'onclick'");
    target.ll_watch_tailler = Utils.castView(view, R.id.ll_watch_tailler, "field 'll_watch_tailler'", LinearLayout.class);
    viewLlWatchTailler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // progress_relatedVideos must be a SpinKitView, while progress and video_progrssbar must be
    // platform ProgressBar views.
    target.progress_relatedVideos = Utils.findRequiredViewAsType(source, R.id.progress_relatedVideos, "field 'progress_relatedVideos'", SpinKitView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The whole movie-name row is clickable through this RelativeLayout. tv_movie_name itself gets
    // no listener.
    view = Utils.findRequiredView(source, R.id.rl_movie_name, "field 'rl_movie_name' and method 'onclick'");
    target.rl_movie_name = Utils.castView(view, R.id.rl_movie_name, "field 'rl_movie_name'", RelativeLayout.class);
    viewRlMovieName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Only display views remain: none of the text fields below receives a listener.
    target.rl_videolayout = Utils.findRequiredViewAsType(source, R.id.rl_videolayout, "field 'rl_videolayout'", RelativeLayout.class);
    target.tv_cast = Utils.findRequiredViewAsType(source, R.id.tv_cast, "field 'tv_cast'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.tv_director = Utils.findRequiredViewAsType(source, R.id.tv_director, "field 'tv_director'", TextView.class);
    target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_favourite = Utils.findRequiredViewAsType(source, R.id.tv_favourite, "field 'tv_favourite'", TextView.class);
    target.tv_favourites = Utils.findRequiredViewAsType(source, R.id.tv_favourites, "field 'tv_favourites'", TextView.class);
    target.tv_genre = Utils.findRequiredViewAsType(source, R.id.tv_genre, "field 'tv_genre'", TextView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.tv_movie = Utils.findRequiredViewAsType(source, R.id.tv_movie, "field 'tv_movie'", TextView.class);
    target.tv_movie_name = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'tv_movie_name'", TextView.class);
    target.tv_no_Detail_found = Utils.findRequiredViewAsType(source, R.id.tv_no_Detail_found, "field 'tv_no_Detail_found'", TextView.class);
    target.tv_no_related_movies_found = Utils.findRequiredViewAsType(source, R.id.tv_no_related_movies_found, "field 'tv_no_related_movies_found'", TextView.class);
    target.tv_playlist = Utils.findRequiredViewAsType(source, R.id.tv_playlist, "field 'tv_playlist'", TextView.class);
    target.tv_related_movies = Utils.findRequiredViewAsType(source, R.id.tv_related_movies, "field 'tv_related_movies'", TextView.class);
    target.tv_release_date = Utils.findRequiredViewAsType(source, R.id.tv_release_date, "field 'tv_release_date'", TextView.class);
    target.tv_series = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'tv_series'", TextView.class);
    // Each lookup is independent, so the order of these steps does not matter. A new clickable
    // view needs a kept field, a listener here and a matching detach in unbind.
    target.video_progrssbar = Utils.findRequiredViewAsType(source, R.id.video_progrssbar, "field 'video_progrssbar'", ProgressBar.class);
  }

  /**
   * Releases in two passes: the activity's fields first, then the listeners through the kept
   * references.
   */
  @Override
  public void unbind() {
    // The local copy lets the method go on clearing the activity's fields after this.target is
    // nulled below.
    MovieDetailActivity target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's references are dropped; the views stay in their layout. Activity code
    // that reads these fields afterwards gets null.
    target.iv_back = null;
    target.iv_down = null;
    target.iv_favourite = null;
    target.iv_favourite_heart = null;
    target.iv_home = null;
    target.iv_movie = null;
    target.iv_play = null;
    target.iv_playlist = null;
    target.iv_series = null;
    target.iv_videoimage = null;
    target.iv_videoimage_motion = null;
    target.ll_add_playlist = null;
    target.ll_cast = null;
    target.ll_description = null;
    target.ll_director = null;
    target.ll_download = null;
    target.ll_duration = null;
    target.ll_favourites = null;
    target.ll_genre = null;
    target.ll_heart_favourite = null;
    target.ll_home = null;
    target.ll_info = null;
    target.ll_inner_movie_detail = null;
    target.ll_movie = null;
    target.ll_movie_detail = null;
    target.ll_option_fav_pl_wt = null;
    target.ll_play = null;
    target.ll_playlist = null;
    target.ll_relatedVideos = null;
    target.ll_release_date = null;
    target.ll_series = null;
    target.ll_watch_tailler = null;
    target.progress = null;
    target.progress_relatedVideos = null;
    target.recyclerView = null;
    target.rl_movie_name = null;
    target.rl_videolayout = null;
    target.tv_cast = null;
    target.tv_description = null;
    target.tv_director = null;
    target.tv_download = null;
    target.tv_duration = null;
    target.tv_favourite = null;
    target.tv_favourites = null;
    target.tv_genre = null;
    target.tv_home = null;
    target.tv_movie = null;
    target.tv_movie_name = null;
    target.tv_no_Detail_found = null;
    target.tv_no_related_movies_found = null;
    target.tv_playlist = null;
    target.tv_related_movies = null;
    target.tv_release_date = null;
    target.tv_series = null;
    // This list mirrors every assignment in the constructor, so the activity holds no view from
    // this binding afterwards.
    target.video_progrssbar = null;

    // Each listener holds a final reference to the activity. Removing the listeners stops the
    // views from keeping it reachable.
    viewIvBack.setOnClickListener(null);
    // Each kept reference is nulled right after its listener is detached, so the binding no longer
    // holds the view.
    viewIvBack = null;
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewIvVideoimage.setOnClickListener(null);
    viewIvVideoimage = null;
    viewLlPlay.setOnClickListener(null);
    viewLlPlay = null;
    viewLlAddPlaylist.setOnClickListener(null);
    viewLlAddPlaylist = null;
    viewLlDownload.setOnClickListener(null);
    viewLlDownload = null;
    viewLlFavourites.setOnClickListener(null);
    viewLlFavourites = null;
    viewLlHeartFavourite.setOnClickListener(null);
    viewLlHeartFavourite = null;
    viewLlHome.setOnClickListener(null);
    viewLlHome = null;
    viewLlInfo.setOnClickListener(null);
    viewLlInfo = null;
    viewRlMovieName.setOnClickListener(null);
    viewRlMovieName = null;
    viewLlMovie.setOnClickListener(null);
    viewLlMovie = null;
    viewLlPlaylist.setOnClickListener(null);
    viewLlPlaylist = null;
    viewLlSeries.setOnClickListener(null);
    viewLlSeries = null;
    viewLlWatchTailler.setOnClickListener(null);
    // The activity and this binding now hold no views, and the views hold no listeners. A further
    // unbind stops at the null check.
    viewLlWatchTailler = null;
  }
}
