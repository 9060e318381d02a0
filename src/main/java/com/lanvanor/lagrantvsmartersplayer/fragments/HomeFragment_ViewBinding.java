/*
 * Fills nine view fields of HomeFragment from the given source view, then clears them on unbind.
 * Each lookup passes a description naming its field, so a missing id or a wrong view class fails
 * during construction with an error naming that field, not later as a null field. The binder holds
 * the fragment only between construction and unbind. It sets no click listeners, so unbinding only
 * has to null the fields.
 */
package com.lanvanor.lagrantvsmartersplayer.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnotro.alienstreamstvsmarterplayer.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * source must be the inflated root that holds every id below; all nine views are required and
   * none is optional.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.recyclerViewRecentSeries = Utils.findRequiredViewAsType(source, R.id.recyclerViewRecentSeries, "field 'recyclerViewRecentSeries'", RecyclerView.class);
    target.recyclerViewRecentMovie = Utils.findRequiredViewAsType(source, R.id.recyclerViewRecentMovie, "field 'recyclerViewRecentMovie'", RecyclerView.class);
    target.ll_outer_recent_movie = Utils.findRequiredViewAsType(source, R.id.ll_outer_recent_movie, "field 'll_outer_recent_movie'", LinearLayout.class);
    target.ll_outer_recent_series = Utils.findRequiredViewAsType(source, R.id.ll_outer_recent_series, "field 'll_outer_recent_series'", LinearLayout.class);
    target.rl_backdrop = Utils.findRequiredViewAsType(source, R.id.rl_backdrop, "field 'rl_backdrop'", RelativeLayout.class);
    target.ll_no_data_found = Utils.findRequiredViewAsType(source, R.id.ll_no_data_found, "field 'll_no_data_found'", LinearLayout.class);
    target.outer_nested_view = Utils.findRequiredViewAsType(source, R.id.outer_nested_view, "field 'outer_nested_view'", NestedScrollView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target is nulled before the fields, so a repeated call finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_progress = null;
    target.recyclerViewRecentSeries = null;
    target.recyclerViewRecentMovie = null;
    target.ll_outer_recent_movie = null;
    target.ll_outer_recent_series = null;
    target.rl_backdrop = null;
    target.ll_no_data_found = null;
    target.outer_nested_view = null;
    // After this the fragment's view fields are null, so any later use of them needs a fresh
    // binding.
    target.viewPager = null;
  }
}
