/*
 * Assigns PlaylistTabFragment's tab strip, pager and two tap targets from the inflated layout, and
 * nulls them on unbind. ButterKnife.bind in that fragment's onCreateView creates it.
 */
package com.lanvanor.lagrantvsmartersplayer.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.google.android.material.tabs.TabLayout;

public class PlaylistTabFragment_ViewBinding implements Unbinder {
  private PlaylistTabFragment target;

  public PlaylistTabFragment_ViewBinding(PlaylistTabFragment target, View source) {
    this.target = target;

    // Required lookups; a missing id or a different view type makes ButterKnife fail.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ll_movies = Utils.findRequiredViewAsType(source, R.id.ll_movies, "field 'll_movies'", LinearLayout.class);
    target.ll_series = Utils.findRequiredViewAsType(source, R.id.ll_series, "field 'll_series'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaylistTabFragment target = this.target;
    // The target is cleared right after this check, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ll_movies = null;
    target.ll_series = null;
  }
}
