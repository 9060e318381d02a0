/*
 * Attaches the views of a FavoriteSeriesFragment's layout to its fields and sends taps on the
 * search, cancel, search-icon and option images to the fragment's onclick, which toggles the app
 * bars, filters, or opens the options menu. Utils throws during construction if any of the eleven
 * ids is missing or has the wrong type, so the fragment's fields are all non-null once this
 * constructor returns. unbind reverses the binding and may be called only once.
 */
package com.belnotro.alienstreamstvsmarterplayer.fragments;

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

public class FavoriteSeriesFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private FavoriteSeriesFragment target;

  /**
   * Extra references to the four clickable views let unbind reach them after it has cleared the
   * target's fields.
   */
  private View viewIvSearch;

  private View viewIvCancel;

  private View viewIvSearchicon;

  private View viewIvOption;

  public FavoriteSeriesFragment_ViewBinding(final FavoriteSeriesFragment target, View source) {
    this.target = target;

    // Each clickable view is found untyped first so it can be both cast into its field and given a
    // listener.
    View view;
    target.tv_no_fav_found = Utils.findRequiredViewAsType(source, R.id.tv_no_fav_found, "field 'tv_no_fav_found'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_search_appbar = Utils.findRequiredViewAsType(source, R.id.ll_search_appbar, "field 'll_search_appbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onclick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    viewIvSearch = view;
    // Taps that come while a previous tap's reset is still pending are dropped, so a double tap on
    // search or option acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the single onclick, which uses the view's id to tell the four
        // images apart.
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'onclick'");
    target.iv_cancel = Utils.castView(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    viewIvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_searchicon, "field 'iv_searchicon' and method 'onclick'");
    target.iv_searchicon = Utils.castView(view, R.id.iv_searchicon, "field 'iv_searchicon'", ImageView.class);
    viewIvSearchicon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.rl_appbar = Utils.findRequiredViewAsType(source, R.id.rl_appbar, "field 'rl_appbar'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_option, "field 'iv_option' and method 'onclick'");
    target.iv_option = Utils.castView(view, R.id.iv_option, "field 'iv_option'", ImageView.class);
    viewIvOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.ll_no_data_found = Utils.findRequiredViewAsType(source, R.id.ll_no_data_found, "field 'll_no_data_found'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FavoriteSeriesFragment target = this.target;
    // Guards against a double unbind, which would otherwise call setOnClickListener on views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Detaching the listeners removes the views' last hold on the captured fragment.
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewIvSearchicon.setOnClickListener(null);
    viewIvSearchicon = null;
    viewIvOption.setOnClickListener(null);
    viewIvOption = null;
  }
}
