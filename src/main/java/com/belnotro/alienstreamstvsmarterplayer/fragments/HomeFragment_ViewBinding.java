/*
 * Attaches nine views from a HomeFragment layout to the fragment's fields and detaches them on
 * unbind. The constructor must run after the layout is inflated, since it searches the passed
 * root, and unbind may be called once per binding.
 */
package com.belnotro.alienstreamstvsmarterplayer.fragments;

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
  /**
   * Held until unbind so the fields can be cleared; null afterwards marks the binding as released.
   */
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // All nine lookups are required: a missing id or a wrong view type throws, leaving the fields
    // assigned before it in place.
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
    // A second call finds target null and throws, which flags a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views so they can be garbage
    // collected while the fragment lives on.
    target.ll_progress = null;
    target.recyclerViewRecentSeries = null;
    target.recyclerViewRecentMovie = null;
    target.ll_outer_recent_movie = null;
    target.ll_outer_recent_series = null;
    target.rl_backdrop = null;
    target.ll_no_data_found = null;
    target.outer_nested_view = null;
    target.viewPager = null;
  }
}
