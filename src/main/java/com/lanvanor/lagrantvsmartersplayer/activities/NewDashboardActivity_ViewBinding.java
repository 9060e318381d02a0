/*
 * Connects the dashboard layout (toolbar, drawer and bottom tabs) to NewDashboardActivity's view
 * fields and routes taps on its eighteen clickable views to the activity's single onclick method.
 * The constructor finds each id in source and stores the typed view on the activity. For each
 * clickable view it also keeps its own reference and installs a debouncing listener. unbind may
 * run once: it nulls the activity's fields and then detaches each listener.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnotro.alienstreamstvsmarterplayer.R;

import softpro.naseemali.ShapedNavigationView;

/**
 * Binds the dashboard's toolbar, drawer and bottom-tab views, and sends clicks on its buttons,
 * drawer entries and tabs to NewDashboardActivity.onclick.
 */
public class NewDashboardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind's guard tests it.
   */
  private NewDashboardActivity target;

  /**
   * Clickable views are kept here so that unbind can detach their click listeners.
   */
  private View viewIvMenu;

  /**
   * Copies of the clickable views for unbind. unbind clears the activity's fields before it
   * removes the listeners, so it cannot reach the views through those fields.
   */
  private View viewLlMenu;

  private View viewLlHome;

  private View viewLlSort;

  private View viewIvSort;

  private View viewLlMainSearch;

  private View viewLlPlaylist;

  private View viewLlMovie;

  private View viewTvMovie;

  private View viewLlSeries;

  private View viewLlFavourites;

  private View viewTvNavHome;

  private View viewTvNavMovie;

  private View viewTvNavSeries;

  private View viewTvRefeshMovie;

  private View viewTvAccountInfo;

  private View viewTvSetting;

  private View viewTvLogout;

  /**
   * Each lookup is required. A missing id, or a view of the wrong class, makes the ButterKnife
   * helpers throw IllegalStateException while the binding is built. The error names the field from
   * the quoted description.
   */
  public NewDashboardActivity_ViewBinding(final NewDashboardActivity target, View source) {
    this.target = target;

    View view;
    // iv_menu and ll_menu both lead to onclick, and so do iv_sort and ll_sort. Each call passes
    // the tapped view.
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'iv_menu' and method 'onclick'");
    target.iv_menu = Utils.castView(view, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    viewIvMenu = view;
    // The debounce flag is shared by all DebouncingOnClickListener instances. Two quick taps, even
    // on different buttons, give a single onclick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the constructor's final parameter, so it does not depend on the target field.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sort, "field 'iv_sort' and method 'onclick'");
    target.iv_sort = Utils.castView(view, R.id.iv_sort, "field 'iv_sort'", ImageView.class);
    viewIvSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These tab icons are bound for display only. The clickable tab entries are the ll_ rows bound
    // further down.
    target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
    target.iv_movie = Utils.findRequiredViewAsType(source, R.id.iv_movie, "field 'iv_movie'", ImageView.class);
    target.iv_series = Utils.findRequiredViewAsType(source, R.id.iv_series, "field 'iv_series'", ImageView.class);
    target.iv_favourite = Utils.findRequiredViewAsType(source, R.id.iv_favourite, "field 'iv_favourite'", ImageView.class);
    target.iv_playlist = Utils.findRequiredViewAsType(source, R.id.iv_playlist, "field 'iv_playlist'", ImageView.class);
    // tv_nav_home, tv_nav_movie and tv_nav_series each route to onclick, alongside the bottom-tab
    // rows.
    view = Utils.findRequiredView(source, R.id.tv_nav_home, "field 'tv_nav_home' and method 'onclick'");
    target.tv_nav_home = Utils.castView(view, R.id.tv_nav_home, "field 'tv_nav_home'", TextView.class);
    viewTvNavHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nav_movie, "field 'tv_nav_movie' and method 'onclick'");
    target.tv_nav_movie = Utils.castView(view, R.id.tv_nav_movie, "field 'tv_nav_movie'", TextView.class);
    viewTvNavMovie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nav_series, "field 'tv_nav_series' and method 'onclick'");
    target.tv_nav_series = Utils.castView(view, R.id.tv_nav_series, "field 'tv_nav_series'", TextView.class);
    viewTvNavSeries = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // tv_title is display only, while tv_account_info, tv_setting, tv_logout and tv_refesh_movie
    // below are clickable and lead to onclick.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_account_info, "field 'tv_account_info' and method 'onclick'");
    target.tv_account_info = Utils.castView(view, R.id.tv_account_info, "field 'tv_account_info'", TextView.class);
    viewTvAccountInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_playlist = Utils.findRequiredViewAsType(source, R.id.tv_playlist, "field 'tv_playlist'", TextView.class);
    // tv_movie is clickable here, unlike tv_series, tv_favourites and tv_home, which get no
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_movie, "field 'tv_movie' and method 'onclick'");
    target.tv_movie = Utils.castView(view, R.id.tv_movie, "field 'tv_movie'", TextView.class);
    viewTvMovie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_series = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'tv_series'", TextView.class);
    target.tv_favourites = Utils.findRequiredViewAsType(source, R.id.tv_favourites, "field 'tv_favourites'", TextView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tv_setting' and method 'onclick'");
    target.tv_setting = Utils.castView(view, R.id.tv_setting, "field 'tv_setting'", TextView.class);
    viewTvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tv_logout' and method 'onclick'");
    target.tv_logout = Utils.castView(view, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    viewTvLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_appname = Utils.findRequiredViewAsType(source, R.id.tv_appname, "field 'tv_appname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refesh_movie, "field 'tv_refesh_movie' and method 'onclick'");
    target.tv_refesh_movie = Utils.castView(view, R.id.tv_refesh_movie, "field 'tv_refesh_movie'", TextView.class);
    viewTvRefeshMovie = view;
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
    view = Utils.findRequiredView(source, R.id.ll_movie, "field 'll_movie' and method 'onclick'");
    target.ll_movie = Utils.castView(view, R.id.ll_movie, "field 'll_movie'", LinearLayout.class);
    viewLlMovie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_series, "field 'll_series' and method 'onclick'");
    target.ll_series = Utils.castView(view, R.id.ll_series, "field 'll_series'", LinearLayout.class);
    viewLlSeries = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.ll_menu, "field 'll_menu' and method 'onclick'");
    target.ll_menu = Utils.castView(view, R.id.ll_menu, "field 'll_menu'", LinearLayout.class);
    viewLlMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort, "field 'll_sort' and method 'onclick'");
    target.ll_sort = Utils.castView(view, R.id.ll_sort, "field 'll_sort'", LinearLayout.class);
    viewLlSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_search, "field 'll_main_search' and method 'onclick'");
    target.ll_main_search = Utils.castView(view, R.id.ll_main_search, "field 'll_main_search'", LinearLayout.class);
    viewLlMainSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The drawer and nav_view get no listeners. The binding fails unless nav_view in the layout is
    // a ShapedNavigationView or a subclass of it.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.nav_view = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'nav_view'", ShapedNavigationView.class);
    // Last lookup: the constructor returns only if every required id above was found with the
    // right class.
    target.ll_bottom_navigation = Utils.findRequiredViewAsType(source, R.id.ll_bottom_navigation, "field 'll_bottom_navigation'", LinearLayout.class);
  }

  /**
   * Clears in two passes: the activity's fields first, then the listeners through the kept
   * references. Those references, not the activity's fields, are what the second pass uses.
   */
  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the field clearing after this.target is
    // nulled.
    NewDashboardActivity target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only references are dropped; the views stay in their layout. Activity code that reads these
    // fields afterwards gets null.
    target.iv_menu = null;
    target.iv_sort = null;
    target.iv_home = null;
    target.iv_movie = null;
    target.iv_series = null;
    target.iv_favourite = null;
    target.iv_playlist = null;
    target.tv_nav_home = null;
    target.tv_nav_movie = null;
    target.tv_nav_series = null;
    target.tv_title = null;
    target.tv_account_info = null;
    target.tv_playlist = null;
    target.tv_movie = null;
    target.tv_series = null;
    target.tv_favourites = null;
    target.tv_home = null;
    target.tv_setting = null;
    target.tv_logout = null;
    target.tv_appname = null;
    target.tv_refesh_movie = null;
    target.ll_playlist = null;
    target.ll_movie = null;
    target.ll_series = null;
    target.ll_favourites = null;
    target.ll_home = null;
    target.ll_menu = null;
    target.ll_sort = null;
    target.ll_main_search = null;
    target.drawer = null;
    target.nav_view = null;
    // This list mirrors every assignment made in the constructor.
    target.ll_bottom_navigation = null;

    // Each listener holds a final reference to the activity. Removing the listeners stops the
    // views from keeping it reachable.
    viewIvMenu.setOnClickListener(null);
    // Nulling each kept reference right after its detach leaves the binding holding no view.
    viewIvMenu = null;
    viewLlMenu.setOnClickListener(null);
    viewLlMenu = null;
    viewLlHome.setOnClickListener(null);
    viewLlHome = null;
    viewLlSort.setOnClickListener(null);
    viewLlSort = null;
    viewIvSort.setOnClickListener(null);
    viewIvSort = null;
    viewLlMainSearch.setOnClickListener(null);
    viewLlMainSearch = null;
    viewLlPlaylist.setOnClickListener(null);
    viewLlPlaylist = null;
    viewLlMovie.setOnClickListener(null);
    viewLlMovie = null;
    viewTvMovie.setOnClickListener(null);
    viewTvMovie = null;
    viewLlSeries.setOnClickListener(null);
    viewLlSeries = null;
    viewLlFavourites.setOnClickListener(null);
    viewLlFavourites = null;
    viewTvNavHome.setOnClickListener(null);
    viewTvNavHome = null;
    viewTvNavMovie.setOnClickListener(null);
    viewTvNavMovie = null;
    viewTvNavSeries.setOnClickListener(null);
    viewTvNavSeries = null;
    viewTvRefeshMovie.setOnClickListener(null);
    viewTvRefeshMovie = null;
    viewTvAccountInfo.setOnClickListener(null);
    viewTvAccountInfo = null;
    viewTvSetting.setOnClickListener(null);
    viewTvSetting = null;
    viewTvLogout.setOnClickListener(null);
    // Every clickable view bound in the constructor has now been detached. A new clickable view
    // there needs a matching pair of lines here.
    viewTvLogout = null;
  }
}
