/*
 * Connects SeriesDetailActivity to its layout. The constructor looks up each view by id, casts it
 * to its expected type and stores it in the activity's field. Five text views also get debounced
 * listeners that forward to target.onclick, and those views are kept here. unbind reverses all of
 * it: it drops the target, nulls every field it filled and detaches the five listeners.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnotro.alienstreamstvsmarterplayer.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.rd.PageIndicatorView;

/**
 * Binds the series detail screen's views, and sends clicks on the title, playlist, favourite,
 * episode and season controls to SeriesDetailActivity.onclick.
 */
public class SeriesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  private SeriesDetailActivity target;

  /**
   * Clickable views are kept here so that unbind can detach their click listeners.
   */
  private View viewTvMovieName;

  private View viewTvPlaylist;

  private View viewTvFavourite;

  private View viewTvEpisode;

  private View viewTvSession;

  /**
   * source is the root to search, normally the activity's content view. A required view that is
   * missing, or whose type differs, makes ButterKnife throw here, before the activity uses the
   * field.
   */
  public SeriesDetailActivity_ViewBinding(final SeriesDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so the same found View gets both the field cast and the
    // listener.
    View view;
    // The string argument is only the description ButterKnife puts in its error message when the
    // view is missing.
    target.iv_videoimage = Utils.findRequiredViewAsType(source, R.id.iv_videoimage, "field 'iv_videoimage'", ImageView.class);
    target.ll_inner_movie_detail = Utils.findRequiredViewAsType(source, R.id.ll_inner_movie_detail, "field 'll_inner_movie_detail'", LinearLayout.class);
    target.ll_movie_detail = Utils.findRequiredViewAsType(source, R.id.ll_movie_detail, "field 'll_movie_detail'", LinearLayout.class);
    target.ll_relatedVideos = Utils.findRequiredViewAsType(source, R.id.ll_relatedVideos, "field 'll_relatedVideos'", LinearLayout.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.progress_relatedVideos = Utils.findRequiredViewAsType(source, R.id.progress_relatedVideos, "field 'progress_relatedVideos'", SpinKitView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rl_videolayout = Utils.findRequiredViewAsType(source, R.id.rl_videolayout, "field 'rl_videolayout'", RelativeLayout.class);
    target.tv_cast = Utils.findRequiredViewAsType(source, R.id.tv_cast, "field 'tv_cast'", TextView.class);
    target.tv_director = Utils.findRequiredViewAsType(source, R.id.tv_director, "field 'tv_director'", TextView.class);
    target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", TextView.class);
    // Clickable views are found untyped first, so the plain View can be stored for unbind and then
    // cast for the activity's field.
    view = Utils.findRequiredView(source, R.id.tv_episode, "field 'tv_episode' and method 'onclick'");
    target.tv_episode = Utils.castView(view, R.id.tv_episode, "field 'tv_episode'", TextView.class);
    viewTvEpisode = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled; doClick runs for the one it lets through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Same pattern as the episode view: find, cast into the field, keep the view, attach the
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_favourite, "field 'tv_favourite' and method 'onclick'");
    target.tv_favourite = Utils.castView(view, R.id.tv_favourite, "field 'tv_favourite'", TextView.class);
    viewTvFavourite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_genre = Utils.findRequiredViewAsType(source, R.id.tv_genre, "field 'tv_genre'", TextView.class);
    // The title view is clickable too and reaches the same onclick as the other four.
    view = Utils.findRequiredView(source, R.id.tv_movie_name, "field 'tv_movie_name' and method 'onclick'");
    target.tv_movie_name = Utils.castView(view, R.id.tv_movie_name, "field 'tv_movie_name'", TextView.class);
    viewTvMovieName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_no_Detail_found = Utils.findRequiredViewAsType(source, R.id.tv_no_Detail_found, "field 'tv_no_Detail_found'", TextView.class);
    target.tv_no_related_movies_found = Utils.findRequiredViewAsType(source, R.id.tv_no_related_movies_found, "field 'tv_no_related_movies_found'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_playlist, "field 'tv_playlist' and method 'onclick'");
    target.tv_playlist = Utils.castView(view, R.id.tv_playlist, "field 'tv_playlist'", TextView.class);
    viewTvPlaylist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_plot = Utils.findRequiredViewAsType(source, R.id.tv_plot, "field 'tv_plot'", TextView.class);
    target.tv_rating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tv_rating'", TextView.class);
    target.tv_related_movies = Utils.findRequiredViewAsType(source, R.id.tv_related_movies, "field 'tv_related_movies'", TextView.class);
    target.tv_release_date = Utils.findRequiredViewAsType(source, R.id.tv_release_date, "field 'tv_release_date'", TextView.class);
    // tv_session is the last of the five clickable views; onclick tells them apart by the id of
    // the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_session, "field 'tv_session' and method 'onclick'");
    target.tv_session = Utils.castView(view, R.id.tv_session, "field 'tv_session'", TextView.class);
    viewTvSession = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_youtube_trailer = Utils.findRequiredViewAsType(source, R.id.tv_youtube_trailer, "field 'tv_youtube_trailer'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Read into a local first so the fields can be cleared through it after this.target is nulled.
    SeriesDetailActivity target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the field clean-up keeps the binding from holding the activity
    // afterwards.
    this.target = null;

    // Each field the constructor filled is nulled, so the activity drops its references to the
    // layout's views.
    target.iv_videoimage = null;
    target.ll_inner_movie_detail = null;
    target.ll_movie_detail = null;
    target.ll_relatedVideos = null;
    target.pageIndicatorView = null;
    target.progress = null;
    target.progress_relatedVideos = null;
    target.recyclerView = null;
    target.rl_videolayout = null;
    target.tv_cast = null;
    target.tv_director = null;
    target.tv_download = null;
    target.tv_episode = null;
    target.tv_favourite = null;
    target.tv_genre = null;
    target.tv_movie_name = null;
    target.tv_no_Detail_found = null;
    target.tv_no_related_movies_found = null;
    target.tv_playlist = null;
    target.tv_plot = null;
    target.tv_rating = null;
    target.tv_related_movies = null;
    target.tv_release_date = null;
    target.tv_session = null;
    target.tv_youtube_trailer = null;
    target.viewPager = null;

    // Each listener holds a final reference to the activity. Removing the listeners stops the
    // views from keeping it reachable.
    viewTvMovieName.setOnClickListener(null);
    viewTvMovieName = null;
    viewTvPlaylist.setOnClickListener(null);
    viewTvPlaylist = null;
    viewTvFavourite.setOnClickListener(null);
    viewTvFavourite = null;
    viewTvEpisode.setOnClickListener(null);
    viewTvEpisode = null;
    viewTvSession.setOnClickListener(null);
    viewTvSession = null;
  }
}
