/*
 * Runs the main dashboard screen: a bottom bar of tabs, a side drawer filled by DrawerFragment,
 * and a sort dialog. The selected tab lives in the static AppConstants.currentTab (1 movies, 2
 * series, 3 favourites, 4 playlists, 5 home). onCreate reads it to reopen the last tab, and the
 * click, sort and back handlers read it to decide what to do. Each show method records the tab,
 * restyles the bar and swaps the fragment in R.id.container, and sort choices are saved per tab in
 * AppPreferences as codes "0" to "3". Key and lifecycle handlers keep focus on the menu button for
 * remote navigation.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.EpgCache;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.SeriesCache;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.UserCache;
import com.lanvanor.lagrantvsmartersplayer.fragments.DrawerFragment;
import com.lanvanor.lagrantvsmartersplayer.fragments.FavMovieSeriesCatFragment;
import com.lanvanor.lagrantvsmartersplayer.fragments.HomeFragment;
import com.lanvanor.lagrantvsmartersplayer.fragments.MovieCatFragment;
import com.lanvanor.lagrantvsmartersplayer.fragments.PlaylistsFragment;
import com.lanvanor.lagrantvsmartersplayer.fragments.SeriesCatFragment;

import softpro.naseemali.ShapedNavigationView;

/**
 * Tab and sort state are kept outside the instance, in AppConstants and AppPreferences, so they
 * carry over when onRestart recreates this activity.
 */
public class NewDashboardActivity extends AppCompatActivity {

    /**
     * Shape codes passed to ShapedNavigationView's setShapeType; onCreate maps the saved shape
     * name to one of these seven values.
     */
    private final static int NAVIGATION_CONCAVE = 0;
    private final static int NAVIGATION_CONVEX = 1;
    private final static int NAVIGATION_RECTANGULAR_ROUNDED = 2;
    private final static int NAVIGATION_WAVE = 3;
    private final static int NAVIGATION_ROUNDED_BOTTOM = 4;
    private final static int NAVIGATION_FULL_ROUND = 5;
    private final static int NAVIGATION_BEND_INDEFINITE = 6;

    /**
     * Assigned in showSortDialog after create(); the Save and Cancel listeners dismiss through it,
     * which works because they can only fire after show().
     */
    private androidx.appcompat.app.AlertDialog sortDialog;
    /**
     * Set by the first back press on the Home tab; a second press while it is still true exits the
     * app.
     */
    private boolean backPressedOnce = false;
    // Runs the reset of backPressedOnce
    private final Handler backReset = new Handler();

    @BindView(R.id.iv_menu) ImageView iv_menu;
    @BindView(R.id.iv_sort) ImageView iv_sort;
    @BindView(R.id.iv_home) ImageView iv_home;
    @BindView(R.id.iv_movie) ImageView iv_movie;
    @BindView(R.id.iv_series) ImageView iv_series;
    @BindView(R.id.iv_favourite) ImageView iv_favourite;
    @BindView(R.id.iv_playlist) ImageView iv_playlist;
    @BindView(R.id.tv_nav_home) TextView tv_nav_home;
    @BindView(R.id.tv_nav_movie) TextView tv_nav_movie;
    @BindView(R.id.tv_nav_series) TextView tv_nav_series;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.tv_account_info) TextView tv_account_info;
    @BindView(R.id.tv_playlist) TextView tv_playlist;
    @BindView(R.id.tv_movie) TextView tv_movie;
    @BindView(R.id.tv_series) TextView tv_series;
    @BindView(R.id.tv_favourites) TextView tv_favourites;
    @BindView(R.id.tv_home) TextView tv_home;
    @BindView(R.id.tv_setting) TextView tv_setting;
    @BindView(R.id.tv_logout) TextView tv_logout;
    @BindView(R.id.tv_appname) TextView tv_appname;
    @BindView(R.id.tv_refesh_movie) TextView tv_refesh_movie;
    @BindView(R.id.ll_playlist) LinearLayout ll_playlist;
    @BindView(R.id.ll_movie) LinearLayout ll_movie;
    @BindView(R.id.ll_series) LinearLayout ll_series;
    @BindView(R.id.ll_favourites) LinearLayout ll_favourites;
    @BindView(R.id.ll_home) LinearLayout ll_home;
    /**
     * Menu button in the header; the key, resume, restart, drawer and back handlers all return
     * focus here.
     */
    @BindView(R.id.ll_menu) LinearLayout ll_menu;
    /**
     * Sort button, hidden on the Home and favourites tabs.
     */
    @BindView(R.id.ll_sort) LinearLayout ll_sort;
    /**
     * Search button, shown only on the movie and series tabs.
     */
    @BindView(R.id.ll_main_search) LinearLayout ll_main_search;
    @BindView(R.id.drawer) DrawerLayout drawer;
    /**
     * Drawer panel whose outline shape is chosen from the saved preference in onCreate.
     */
    @BindView(R.id.nav_view) ShapedNavigationView nav_view;
    @BindView(R.id.ll_bottom_navigation) LinearLayout ll_bottom_navigation;
    Menu menu;
    /**
     * Set to this activity in onCreate; used for preferences, intents and dialogs.
     */
    Context context;
    /**
     * Saved drawer shape name; empty until onCreate reads it from AppPreferences.
     */
    String navShape="";
    /**
     * Binds views, installs DrawerFragment in the drawer, applies the saved drawer shape and
     * reopens the tab stored in AppConstants.currentTab. ButterKnife.bind must run before any
     * bound view is touched, and the tab is shown last so its fragment goes into a fully set up
     * layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever it prepares is in place when the layout is
        // inflated.
        AppUtils.initActivity(this);
        setContentView(R.layout.content_new_dashboard);
        ButterKnife.bind(this);
        context = this;
        // The app name and the account, refresh, settings and logout entries are DrawerFragment's
        for (View entry : new View[]{tv_appname, tv_account_info, tv_refesh_movie, tv_setting, tv_logout}) {
            ((ViewGroup) entry.getParent()).removeView(entry);
        }
        // The drawer's contents come from DrawerFragment in R.id.drawer_container, kept apart from
        // the tab fragments in R.id.container.
        getSupportFragmentManager().beginTransaction().replace(R.id.drawer_container, new DrawerFragment()).commit();
        navShape=AppPreferences.getNavShape(context);

        // Saved names are matched ignoring case; for example "WAVE" selects NAVIGATION_WAVE (3).
        if(navShape.equalsIgnoreCase("arcConvex"))
        {
            nav_view.getSettings().setShapeType(NAVIGATION_CONVEX);
        }
        else if(navShape.equalsIgnoreCase("roundedRect"))
        {
            nav_view.getSettings().setShapeType(NAVIGATION_RECTANGULAR_ROUNDED);
        }
        else if(navShape.equalsIgnoreCase("wave"))
        {
            nav_view.getSettings().setShapeType(NAVIGATION_WAVE);
        }
        else if(navShape.equalsIgnoreCase("bottom_round"))
        {
            nav_view.getSettings().setShapeType(NAVIGATION_ROUNDED_BOTTOM);
        }
        else if(navShape.equalsIgnoreCase("full_round"))
        {
            nav_view.getSettings().setShapeType(NAVIGATION_FULL_ROUND);
        }
        else if(navShape.equalsIgnoreCase("waves_indefinite"))
        {
            nav_view.getSettings().setShapeType(NAVIGATION_BEND_INDEFINITE);
        }
        else
        {
            // "arcConcave" and any unknown shape fall back to the concave style
            nav_view.getSettings().setShapeType(NAVIGATION_CONCAVE);
        }

        // Tab codes: 1 movies, 2 series, 3 favourites, 4 playlists, 5 home; 0 or any other value
        // also opens Home. Because currentTab is static, a recreated activity returns to the tab
        // it last showed.
        if(AppConstants.currentTab==4)
        {
            showPlaylists();
        }
        else if(AppConstants.currentTab==1)
        {
            showMovies();
        }
        else if(AppConstants.currentTab==2)
        {
            showSeries();
        }
        else if(AppConstants.currentTab==3)
        {
            showFavourites();
        }
        else if(AppConstants.currentTab==5)
        {
            showHome();
        }
        else
        {
            showHome();
        }

    }


    /**
     * For the menu key, moves focus to the menu button and consumes the event; all other keys get
     * the default handling. dispatchKeyEvent forwards menu key-ups here.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                if (menu != null) {
                    ll_menu.setFocusable(true);
                }
                ll_menu.requestFocus();
                ll_menu.requestFocusFromTouch();
                return true;

            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * One handler for every clickable header, bottom-bar and drawer view, picked by view id.
     * Bottom-bar entries skip the reload when their tab is already showing, so tapping the current
     * tab keeps its fragment; the drawer's tv_nav_* entries always reload.
     */
    @OnClick({R.id.iv_menu, R.id.ll_menu, R.id.ll_home, R.id.ll_sort, R.id.iv_sort, R.id.ll_main_search, R.id.ll_playlist,
            R.id.ll_movie, R.id.tv_movie, R.id.ll_series, R.id.ll_favourites, R.id.tv_nav_home, R.id.tv_nav_movie,
            R.id.tv_nav_series, R.id.tv_refesh_movie, R.id.tv_account_info, R.id.tv_setting, R.id.tv_logout})
    public void onclick(View v)
    {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_menu:
            case R.id.ll_menu:
                // Opens the drawer and hands focus to its first entry, tv_nav_home, so a remote's
                // D-pad starts inside the drawer.
                drawer.openDrawer(Gravity.START);
                drawer.setFocusable(true);
                drawer.requestFocus();
                drawer.requestFocusFromTouch();

                tv_nav_home.setFocusable(true);
                tv_nav_home.requestFocus();
                tv_nav_home.requestFocusFromTouch();
                break;
            case R.id.ll_home:
                if(AppConstants.currentTab!=5)
                {
                    showHome();
                }
                break;
            case R.id.ll_sort:
            case R.id.iv_sort:
                // The sort dialog is not offered on the favourites tab (3).
                if(AppConstants.currentTab!=3)
                {
                    showSortDialog();
                }
                break;
            case R.id.ll_main_search:

                // Opens the subcategory screen with the search action for movies (1) or series
                // (2); on any other tab the click does nothing.
                if(AppConstants.currentTab==1)
                {
                    intent=new Intent(context,MovieSubcategoryActivity.class);
                    intent.setAction(AppConstants.searchAction);
                    startActivity(intent);
                }
                else if(AppConstants.currentTab==2)
                {
                    intent=new Intent(context,SeriesSubcategoryActivity.class);
                    intent.setAction(AppConstants.searchAction);
                    startActivity(intent);
                }
                break;
            case R.id.ll_playlist:
                if(AppConstants.currentTab!=4)
                {
                    showPlaylists();
                }
                break;
            case R.id.ll_movie:
            case R.id.tv_movie:
                // A movie click coming from the drawer also closes the drawer before switching.
                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);

                }
                if(AppConstants.currentTab!=1)
                {
                    showMovies();
                }
                break;
            case R.id.ll_series:
                if(AppConstants.currentTab!=2)
                {
                    showSeries();
                }
                break;
            case R.id.ll_favourites:
                if(AppConstants.currentTab!=3)
                {
                    showFavourites();
                }
                break;
            case R.id.tv_nav_home:
                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                }
                // After a drawer choice, focus returns to the menu button so the next D-pad press
                // starts from the header.
                drawer.clearFocus();
                tv_nav_home.clearFocus();
                ll_menu.setFocusable(true);
                ll_menu.requestFocus();
                ll_menu.requestFocusFromTouch();
                showHome();
                break;
            case R.id.tv_nav_movie:

                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                }
                drawer.clearFocus();
                tv_nav_home.clearFocus();
                ll_menu.setFocusable(true);
                ll_menu.requestFocus();
                ll_menu.requestFocusFromTouch();
                 showMovies();
                break;
            case R.id.tv_nav_series:

                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                }
                drawer.clearFocus();
                tv_nav_home.clearFocus();
                ll_menu.setFocusable(true);
                ll_menu.requestFocus();
                ll_menu.requestFocusFromTouch();

                showSeries();
                break;

            case R.id.tv_refesh_movie:
                showRefreshConfirm();
                break;

            // Entries that open another screen first close the drawer and put focus back on the
            // menu button, so focus is in place when this screen resumes.
            case R.id.tv_account_info:
                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                }
                drawer.clearFocus();
                tv_nav_home.clearFocus();
                ll_menu.setFocusable(true);
                ll_menu.requestFocus();
                ll_menu.requestFocusFromTouch();
                intent = new Intent(context, AccountInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_setting:
                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                }
                drawer.clearFocus();
                tv_nav_home.clearFocus();
                ll_menu.setFocusable(true);
                ll_menu.requestFocus();
                ll_menu.requestFocusFromTouch();
                intent = new Intent(context, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_logout:
                showLogoutConfirm();
                break;
        }
    }

    /**
     * Each show method follows the same order: record currentTab first, since the click, sort and
     * back handlers read it, then set the title, show or hide sort and search, restyle every icon
     * and label so only the chosen tab looks selected, and finally swap in a new fragment. Home
     * hides both sort and search.
     */
    private void showHome() {
        AppConstants.currentTab=5;
        tv_title.setText(getResources().getString(R.string.home));
        ll_sort.setVisibility(View.GONE);
        ll_main_search.setVisibility(View.GONE);
        iv_home.setImageResource(R.drawable.ic_heart_white_selected);
        tv_home.setTextColor(getResources().getColor(R.color.colorWhite));
        iv_movie.setImageResource(R.drawable.ic_menu_unselected);
        iv_series.setImageResource(R.drawable.ic_previous_rewind);
        iv_favourite.setImageResource(R.drawable.ic_group_expand_14);
        iv_playlist.setImageResource(R.drawable.ic_pencil);
        tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
        replaceFragment(new HomeFragment());

    }
    /**
     * Favourites hide sort and search; the favourites label takes textColorPrimary as its selected
     * color.
     */
    private void showFavourites() {
        AppConstants.currentTab=3;
        tv_title.setText(getResources().getString(R.string.favorites));
        ll_sort.setVisibility(View.GONE);
        ll_main_search.setVisibility(View.GONE);
        iv_movie.setImageResource(R.drawable.ic_menu_unselected);
        iv_series.setImageResource(R.drawable.ic_previous_rewind);
        iv_favourite.setImageResource(R.drawable.ic_heart_selected);
        iv_playlist.setImageResource(R.drawable.ic_pencil);
        tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_favourites.setTextColor(getResources().getColor(R.color.textColorPrimary));
        tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
        iv_home.setImageResource(R.drawable.ic_home);
        tv_home.setTextColor(getResources().getColor(R.color.colorGrey));
        replaceFragment(new FavMovieSeriesCatFragment());

    }
    /**
     * Series show both sort and search; the series label turns white.
     */
    private void showSeries() {
        AppConstants.currentTab=2;
        tv_title.setText(getResources().getString(R.string.series));
        ll_main_search.setVisibility(View.VISIBLE);
        ll_sort.setVisibility(View.VISIBLE);
        iv_movie.setImageResource(R.drawable.ic_menu_unselected);
        iv_series.setImageResource(R.drawable.ic_previous);
        iv_favourite.setImageResource(R.drawable.ic_group_expand_14);
        iv_playlist.setImageResource(R.drawable.ic_pencil);
        tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_series.setTextColor(getResources().getColor(R.color.colorWhite));
        iv_home.setImageResource(R.drawable.ic_home);
        tv_home.setTextColor(getResources().getColor(R.color.colorGrey));
        replaceFragment(new SeriesCatFragment());

    }
    /**
     * Playlists show sort but hide search, which would do nothing here since the search click only
     * handles tabs 1 and 2.
     */
    private void showPlaylists() {
        AppConstants.currentTab=4;
        tv_title.setText(getResources().getString(R.string.playlist));
        ll_sort.setVisibility(View.VISIBLE);
        ll_main_search.setVisibility(View.GONE);
        iv_movie.setImageResource(R.drawable.ic_menu_unselected);
        iv_series.setImageResource(R.drawable.ic_previous_rewind);
        iv_favourite.setImageResource(R.drawable.ic_group_expand_14);
        iv_playlist.setImageResource(R.drawable.ic_pause_36dp);
        tv_playlist.setTextColor(getResources().getColor(R.color.textColorPrimary));
        tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
        iv_home.setImageResource(R.drawable.ic_home);
        tv_home.setTextColor(getResources().getColor(R.color.colorGrey));
        replaceFragment(new PlaylistsFragment());

    }
    /**
     * Movies show sort and search. The fragment is created before the restyling but only attached
     * at the end through replaceFragment.
     */
    private void showMovies() {
        AppConstants.currentTab=1;
        tv_title.setText(getResources().getString(R.string.movies));
        ll_sort.setVisibility(View.VISIBLE);
        ll_main_search.setVisibility(View.VISIBLE);
        MovieCatFragment movieFragment=new MovieCatFragment();
        iv_movie.setImageResource(R.drawable.ic_menu_share);
        iv_series.setImageResource(R.drawable.ic_previous_rewind);
        iv_favourite.setImageResource(R.drawable.ic_group_expand_14);
        iv_playlist.setImageResource(R.drawable.ic_pencil);
        tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_movie.setTextColor(getResources().getColor(R.color.textColorPrimary));
        tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
        iv_home.setImageResource(R.drawable.ic_home);
        tv_home.setTextColor(getResources().getColor(R.color.colorGrey));
        replaceFragment(movieFragment);
    }


    /**
     * Replaces whatever is in R.id.container without adding to the back stack, so Back never pops
     * tabs; onBackPressed switches to Home instead. commit() is asynchronous, so the fragment
     * attaches on a later pass of the main thread.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    /**
     * Builds a non-cancelable dialog from sort_alert_box, checks the current tab's saved order
     * and, on Save, stores the new code and reloads the tab. Codes: "0" default, "1" top added,
     * "2" A to Z, "3" Z to A.
     */
    private  void showSortDialog(){
        final androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context).setCancelable(false);
        LayoutInflater inflater =LayoutInflater.from(this);
        final View sortView = inflater.inflate(R.layout.sort_alert_box, null);
        final RadioGroup radioGroup = sortView.findViewById(R.id.rg_radiogroup);
        Button btn_save = sortView.findViewById(R.id.btn_save);
        Button btn_cancel = sortView.findViewById(R.id.btn_cancel);
        RadioButton rb_Default = sortView.findViewById(R.id.rb_Default);
        RadioButton rb_top_added = sortView.findViewById(R.id.rb_top_added);

        // The top-added choice is hidden, so the user can pick only default, A to Z or Z to A.
        rb_top_added.setVisibility(View.GONE);


        RadioButton rb_atoz = sortView.findViewById(R.id.rb_atoz);
        RadioButton rb_ztoa = sortView.findViewById(R.id.rb_ztoa);
        // Save and Cancel restyle themselves on focus changes, which shows where the D-pad is.
        btn_save.setOnFocusChangeListener(new ButtonFocusListener(btn_save,btn_save,context));
        btn_cancel.setOnFocusChangeListener(new ButtonFocusListener(btn_cancel,btn_cancel,context));

        // Starts at "0", so on a tab without a sort preference, such as Home (5), the default
        // button is checked.
        String sort="0";
        if(AppConstants.currentTab==1)
        {
            sort=AppPreferences.getMovieSort(context);
        }
        else if(AppConstants.currentTab==2)
        {
            sort=AppPreferences.getSeriesSort(context);
        }
        else if(AppConstants.currentTab==3)
        {
            sort=AppPreferences.getFavouritesSort(context);
        }
        else if(AppConstants.currentTab==4)
        {
            sort=AppPreferences.getPlaylistSort(context);
        }

        // An unknown code falls back to checking the default option, like "0".
        switch (sort) {
            case "0":
                rb_Default.setChecked(true);
                break;
            case "1":
                rb_top_added.setChecked(true);
                break;
            case "2":
                rb_atoz.setChecked(true);
                break;
            case "3":
                rb_ztoa.setChecked(true);
                break;
            default:
                rb_Default.setChecked(true);
        }

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortDialog.dismiss();
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choice is recognised by comparing the checked button's text with the sort
                // string resources, so the layout's labels must match R.string.sort_top_added,
                // sort_atoz and sort_ztoa; any other text saves "0". For example, checking the A
                // to Z button on the series tab saves "2" through setSeriesSort.
                int selectedId = radioGroup.getCheckedRadioButtonId();
                RadioButton radioButton = sortView.findViewById(selectedId);
                String sort;
                if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_top_added))) {

                    sort = "1";
                    // The code is stored only under the current tab's preference (movies, series,
                    // favourites or playlists); on any other tab nothing is saved.
                    if(AppConstants.currentTab==1)
                    {
                        AppPreferences.setMovieSort(sort,context);
                    }
                    else if(AppConstants.currentTab==2)
                    {
                        AppPreferences.setSeriesSort(sort,context);
                    }
                    else if(AppConstants.currentTab==3)
                    {
                        AppPreferences.setFavouritesSort(sort,context);
                    }
                    else if(AppConstants.currentTab==4)
                    {
                        AppPreferences.setPlaylistSort(sort,context);
                    }
                } else if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_atoz))) {
                    sort = "2";
                    if(AppConstants.currentTab==1)
                    {
                        AppPreferences.setMovieSort(sort,context);
                    }
                    else if(AppConstants.currentTab==2)
                    {
                        AppPreferences.setSeriesSort(sort,context);
                    }
                    else if(AppConstants.currentTab==3)
                    {
                        AppPreferences.setFavouritesSort(sort,context);
                    }
                    else if(AppConstants.currentTab==4)
                    {
                        AppPreferences.setPlaylistSort(sort,context);
                    }
                } else if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_ztoa))) {

                    sort = "3";
                    if(AppConstants.currentTab==1)
                    {
                        AppPreferences.setMovieSort(sort,context);
                    }
                    else if(AppConstants.currentTab==2)
                    {
                        AppPreferences.setSeriesSort(sort,context);
                    }
                    else if(AppConstants.currentTab==3)
                    {
                        AppPreferences.setFavouritesSort(sort,context);
                    }
                    else if(AppConstants.currentTab==4)
                    {
                        AppPreferences.setPlaylistSort(sort,context);
                    }
                } else {

                    sort = "0";
                    if(AppConstants.currentTab==1)
                    {
                        AppPreferences.setMovieSort(sort,context);
                    }
                    else if(AppConstants.currentTab==2)
                    {
                        AppPreferences.setSeriesSort(sort,context);
                    }
                    else if(AppConstants.currentTab==3)
                    {
                        AppPreferences.setFavouritesSort(sort,context);
                    }
                    else if(AppConstants.currentTab==4)
                    {

                        AppPreferences.setPlaylistSort(sort,context);
                    }
                }
                sortDialog.dismiss();
                // Clear the cached data so the reloaded tab applies the new order
                if(AppConstants.currentTab==1)
                {
                    // Movies clear EpgCache, series UserCache and favourites SeriesCache before
                    // reloading; each show method then builds a fresh fragment.
                    EpgCache.getInstance().setEpgItems(null);

                    showMovies();
                }
                else if(AppConstants.currentTab==2)
                {
                    UserCache.getInstance().setUsers(null);
                    showSeries();
                }
                else if(AppConstants.currentTab==3)
                {
                    SeriesCache.getInstance().setSeries(null);
                    showFavourites();
                }
                else if(AppConstants.currentTab==4)
                {

                    // Playlists reload without clearing any cache.
                    showPlaylists();
                }
            }
        });

        // The width is forced to MATCH_PARENT: attributes are copied from the created window and
        // applied only after show(), so they land on the window that is actually displayed.
        dialogBuilder.setView(sortView);
        sortDialog = dialogBuilder.create();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(sortDialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        sortDialog.show();
        sortDialog.getWindow().setAttributes(layoutParams);
        sortDialog.setCancelable(false);

    }
    /**
     * Intercepts the menu key before any view sees it: focus moves to the menu button, then
     * key-downs go to onKeyDown and every other action to onKeyUp, which consumes it. All other
     * keys take the normal dispatch path.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                // The menu key always moves focus to the menu button first
                ll_menu.requestFocus();
                ll_menu.requestFocusFromTouch();
                if (action == KeyEvent.ACTION_DOWN) {
                    return onKeyDown(keyCode, event);

                } else {
                    return onKeyUp(keyCode, event);

                }

            default:
                return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Focus styling for the sort dialog buttons: a focused button gets button1_drawable with white
     * text, an unfocused one button2_drawable with black text, and the target's scale is animated
     * back to 1 over 150 ms. In this file target and button are the same Button.
     */
    private static class ButtonFocusListener implements View.OnFocusChangeListener {
        private final View target;
        Button button;
        Context context;


        public ButtonFocusListener(View target, Button button, Context context) {
            this.target = target;
            this.button = button;
            this.context = context;

        }

        @SuppressLint("ResourceType")
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Runs on every focus change, so scaleX always animates to 1.
            animateScaleX(1);

            if (hasFocus) {
                Log.e("id is", "" + target.getTag());
                // A null button skips only the restyling; the scale animation above has already
                // started.
                if (button == null) {
                    return;
                }


                button.setBackgroundResource(R.drawable.button1_drawable);

                button.setTextColor(context.getResources().getColor(R.color.colorWhite));

            } else {
                // On focus loss scaleY also animates back to 1.
                animateScaleY(1.0f);
                animateAlpha(hasFocus);

                if (button == null) {
                    return;
                }

                button.setBackgroundResource(R.drawable.button2_drawable);

                button.setTextColor(context.getResources().getColor(R.color.colorBlack));

            }

        }

        private void animateAlpha(boolean hasFocus) {
            if (hasFocus) {
                float alpha = hasFocus ? 0.6f : 0.5f;
                ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", alpha);
                animator.setDuration(150);
                animator.start();
            }
        }

        /**
         * Each animation runs 150 ms from the view's current scale to the given value.
         */
        private void animateScaleX(float to) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(target, "scaleX", to);
            animator.setDuration(150);
            animator.start();
        }

        private void animateScaleY(float to) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(target, "scaleY", to);
            animator.setDuration(150);
            animator.start();
        }

    }

    /**
     * Returning to this screen puts focus on the menu button so remote navigation has a starting
     * point.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ll_menu.requestFocus();
        ll_menu.requestFocusFromTouch();

    }

    /**
     * When the saved language is not English ("en", compared ignoring case),
     * AppUtils.applyLanguage is run again on pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(!AppPreferences.getLanguage(context).equalsIgnoreCase("en")){
            AppUtils.applyLanguage(this);
        }
    }

    /**
     * If settings changed or a refresh was requested while another screen was on top, both flags
     * are cleared and the activity restarts itself with its own intent, so onCreate re-reads the
     * shape and tab. Clearing the flags first keeps later restarts of this screen from recreating
     * it again.
     */
    @Override
    public void onRestart() {
        super.onRestart();

        if(AppConstants.uiSettingsChanged || AppConstants.refreshRequired){
            AppConstants.uiSettingsChanged = AppConstants.refreshRequired = false;
            finish();
            startActivity(getIntent());
            ll_menu.requestFocus();
            ll_menu.requestFocusFromTouch();
        }

    }

    /**
     * Back works in three steps: an open drawer closes and focus returns to the menu button;
     * otherwise any tab but Home switches to Home; on Home, the first press shows a toast and a
     * second press within the reset window ends the app.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
            drawer.clearFocus();
            tv_account_info.clearFocus();
            ll_menu.setFocusable(true);
            ll_menu.requestFocus();
            ll_menu.requestFocusFromTouch();
        }
        else if (AppConstants.currentTab != 5) {
            showHome();
        }
        else  {

            if (backPressedOnce) {
                // Exit moves the task to the back and then ends the whole process, not just this
                // activity; the return skips re-posting the reset.
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
                return;

            }
            backPressedOnce = true;
            Toast.makeText(this, "Please press BACK again to exit",  Toast.LENGTH_SHORT).show();

        }
        // Every back press moves the 2000 ms reset to 2 s after itself, even when the drawer was
        // closed or Home was shown. For example, a press at 0 s shows the toast and a press at
        // 1.5 s exits. A press at 2.5 s shows the toast again.
        backReset.removeCallbacksAndMessages(null);
        backReset.postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Asks before logging out; "yes" hands off to AppUtils.logout, while "No", Back or a tap
     * outside just closes the dialog.
     */
    public  void showLogoutConfirm(){

        new AlertDialog.Builder(this,R.style.AlertDialogCustom).setCancelable(true)
                .setTitle("Confirm to Logout...")
                .setIcon(R.drawable.ic_play_playlist_selected)
                .setMessage("Are you sure you want to logout ?")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                })
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        AppUtils.logout(context);
                    }
                })
                .show();
    }

    /**
     * Asks before refreshing; "yes" calls AppUtils.refreshData with the mode in
     * AppConstants.refreshMode and then closes the dialog.
     */
    public void showRefreshConfirm(){

        new AlertDialog.Builder(this,R.style.AlertDialogCustom).setCancelable(true)
                .setTitle("Confirm to Refreshing...")
                .setIcon(R.drawable.ic_play_playlist_selected)
                .setMessage("Do you want to proceed ?")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                })
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtils.refreshData(NewDashboardActivity.this, AppConstants.refreshMode);
                        dialog.dismiss();
                    }
                })
                .show();
    }

}
