/*
 * Finds each view FavoriteSeriesFragment needs in the inflated layout and assigns it to the
 * fragment's package-visible fields before the constructor returns. Clicks on iv_search,
 * iv_cancel, iv_searchicon and iv_option all go to one method, target.onclick, which must branch
 * on the view ID. The binder keeps its own references to those four views, because unbind() nulls
 * the fragment's fields first and then uses the kept views to remove their listeners. Fields must
 * not be read before construction or after unbind().
 */
package com.lanvanor.lagrantvsmartersplayer.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnotro.alienstreamstvsmarterplayer.R;

/**
 * Binds FavoriteSeriesFragment's views by ID and sends taps on the four app-bar icons to
 * target.onclick. unbind() removes those listeners and clears the view fields.
 */
public class FavoriteSeriesFragment_ViewBinding implements Unbinder {
  private FavoriteSeriesFragment target;

  /**
   * Kept so unbind() can still reach this view after the fragment's iv_search field has been
   * cleared.
   */
  private View searchClickView;

  private View cancelClickView;

  private View searchIconClickView;

  private View optionClickView;

  /**
   * A missing ID makes a findRequired call throw and a view of the wrong type makes the cast
   * throw, so a layout missing any of the eleven bound views fails at binding time.
   */
  public FavoriteSeriesFragment_ViewBinding(final FavoriteSeriesFragment target, View source) {
    this.target = target;

    target.tv_no_fav_found = Utils.findRequiredViewAsType(source, R.id.tv_no_fav_found, "field 'tv_no_fav_found'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_search_appbar = Utils.findRequiredViewAsType(source, R.id.ll_search_appbar, "field 'll_search_appbar'", LinearLayout.class);
    View view;
    // Fetched without a type first so the same reference serves as the cast field value and as the
    // view that holds the listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onclick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    searchClickView = view;
    // The debouncing listener drops a second click arriving before clicks are re-enabled on the
    // main thread, so a quick double tap calls onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'onclick'");
    target.iv_cancel = Utils.castView(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_searchicon, "field 'iv_searchicon' and method 'onclick'");
    target.iv_searchicon = Utils.castView(view, R.id.iv_searchicon, "field 'iv_searchicon'", ImageView.class);
    searchIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.rl_appbar = Utils.findRequiredViewAsType(source, R.id.rl_appbar, "field 'rl_appbar'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_option, "field 'iv_option' and method 'onclick'");
    target.iv_option = Utils.castView(view, R.id.iv_option, "field 'iv_option'", ImageView.class);
    optionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.ll_no_data_found = Utils.findRequiredViewAsType(source, R.id.ll_no_data_found, "field 'll_no_data_found'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target before nulling the field means a second call has no target and fails, so this
    // runs once per binding.
    FavoriteSeriesFragment target = this.target;
    this.target = null;

    target.tv_no_fav_found = null;
    target.recyclerView = null;
    target.ll_search_appbar = null;
    target.iv_search = null;
    target.iv_cancel = null;
    target.iv_searchicon = null;
    target.rl_appbar = null;
    target.tv_title = null;
    target.iv_option = null;
    target.ll_no_data_found = null;
    target.swipeRefreshLayout = null;

    // Each listener captures target, so detaching them stops the views from keeping the fragment
    // alive.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    searchIconClickView.setOnClickListener(null);
    searchIconClickView = null;
    optionClickView.setOnClickListener(null);
    optionClickView = null;
  }
}
