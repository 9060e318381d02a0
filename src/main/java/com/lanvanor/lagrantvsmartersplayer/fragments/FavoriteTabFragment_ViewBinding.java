/*
 * Binds four views of FavoriteTabFragment from a source view into its fields, and clears them
 * again on unbind. The constructor looks each view up by id and type through ButterKnife's Utils,
 * which throws if a view is missing or has another type; unbind nulls the same fields and may run
 * only once.
 */
package com.lanvanor.lagrantvsmartersplayer.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.google.android.material.tabs.TabLayout;

public class FavoriteTabFragment_ViewBinding implements Unbinder {
  private FavoriteTabFragment target;

  public FavoriteTabFragment_ViewBinding(FavoriteTabFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ll_movies = Utils.findRequiredViewAsType(source, R.id.ll_movies, "field 'll_movies'", LinearLayout.class);
    target.ll_series = Utils.findRequiredViewAsType(source, R.id.ll_series, "field 'll_series'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FavoriteTabFragment target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ll_movies = null;
    target.ll_series = null;
  }
}
