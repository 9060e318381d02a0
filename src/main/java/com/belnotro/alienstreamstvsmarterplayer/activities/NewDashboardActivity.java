/*
 * Runs the main dashboard: a bottom navigation bar and a side drawer that switch one content
 * fragment in R.id.container between five sections. The chosen section is kept in the static
 * AppState.currentSection (1 movies, 2 series, 3 favourites, 4 playlists, 5 home), and each show
 * method writes that number before restyling the bar and replacing the fragment. The shared click
 * handler and onBackPressed read the number to decide what to do, and onCreate reads it to restore
 * the last section. A sort dialog reads and writes a per-section preference code, clears that
 * section's cache and then reshows the section. Key and focus handling keeps D-pad focus on
 * ll_menu when a remote is used.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.fragments.FavMovieSeriesCatFragment;
import com.belnotro.alienstreamstvsmarterplayer.fragments.HomeFragment;
import com.belnotro.alienstreamstvsmarterplayer.fragments.MovieCatFragment;
import com.belnotro.alienstreamstvsmarterplayer.fragments.PlaylistsFragment;
import com.belnotro.alienstreamstvsmarterplayer.fragments.SeriesCatFragment;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppUtils;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.ContentRepository;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.ChannelRepository;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.CategoryCache;

import softpro.naseemali.ShapedNavigationView;

/**
 * Shows one section fragment at a time. The active section is held in AppState.currentSection, a
 * static field outside this activity, so it outlives any single instance and decides what onCreate
 * restores.
 */
@SuppressLint("NonConstantResourceId")
public class NewDashboardActivity extends AppCompatActivity {


    /**
     * Side drawer opened from the START edge. onBackPressed checks whether it is open to decide
     * whether a back press only closes it.
     */
    @BindView(R.id.drawer)
    DrawerLayout drawer;

    @BindView(R.id.ll_menu)
    LinearLayout ll_menu;

    @BindView(R.id.iv_menu)
    ImageView iv_menu;

    @BindView(R.id.ll_main_search)
    LinearLayout ll_main_search;

    @BindView(R.id.ll_sort)
    LinearLayout ll_sort;

    @BindView(R.id.iv_sort)
    ImageView iv_sort;

    @BindView(R.id.ll_home)
    LinearLayout ll_home;

    @BindView(R.id.iv_home)
    ImageView iv_home;

    @BindView(R.id.tv_home)
    TextView tv_home;

    @BindView(R.id.ll_movie)
    LinearLayout ll_movie;

    @BindView(R.id.iv_movie)
    ImageView iv_movie;

    @BindView(R.id.tv_movie)
    TextView tv_movie;

    @BindView(R.id.iv_series)
    ImageView iv_series;

    @BindView(R.id.tv_series)
    TextView tv_series;

    @BindView(R.id.ll_series)
    LinearLayout ll_series;

    @BindView(R.id.ll_favourites)
    LinearLayout ll_favourites;

    @BindView(R.id.iv_favourite)
    ImageView iv_favourite;

    @BindView(R.id.tv_favourites)
    TextView tv_favourites;

    @BindView(R.id.ll_bottom_navigation)
    LinearLayout ll_bottom_navigation;

    @BindView(R.id.ll_playlist)
    LinearLayout ll_playlist;

    @BindView(R.id.iv_playlist)
    ImageView iv_playlist;

    @BindView(R.id.tv_playlist)
    TextView tv_playlist;

    /**
     * Set to this in onCreate and null before then. The sort dialog builder and each
     * FocusAnimListener take it as their Context.
     */
    Context activityContext;

    //Navs.........
    @BindView(R.id.nav_view)
    ShapedNavigationView nav_view;

    @BindView(R.id.tv_appname)
    TextView tv_appname;
    @BindView(R.id.tv_account_info)
    TextView tv_account_info;
    @BindView(R.id.tv_nav_home)
    TextView tv_nav_home;
    @BindView(R.id.tv_nav_movie)
    TextView tv_nav_movie;
    /**
     * Drawer item that opens the refresh confirmation dialog, not a section.
     */
    @BindView(R.id.tv_refesh_movie)
    TextView tv_refesh_movie;
    @BindView(R.id.tv_nav_series)
    TextView tv_nav_series;
    @BindView(R.id.tv_setting)
    TextView tv_setting;
    @BindView(R.id.tv_logout)
    TextView tv_logout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    //end.....................

    private androidx.appcompat.app.AlertDialog sortDialog;
    /**
     * Armed by a back press on the home section and cleared by a Runnable posted 2000 ms later. A
     * back press that finds it true ends the app.
     */
    private boolean exitPending = false;
    /**
     * onKeyUp reads this only to decide whether to make ll_menu focusable; focus is requested
     * whether or not it is null.
     */
    Menu menu;
    /**
     * Drawer shape style read from preferences in onCreate and mapped there to a
     * ShapedNavigationView shape type.
     */
    String navStyle = "";

    /**
     * One ButterKnife handler for every listed id, dispatched on the clicked view's id. Bottom-bar
     * buttons call a show method only when their section differs from the current one, so tapping
     * the active tab does not rebuild its fragment. Drawer items call the show method every time.
     */
    @OnClick({R.id.ll_menu, R.id.iv_menu, R.id.ll_series, R.id.ll_movie, R.id.tv_movie, R.id.ll_home, R.id.ll_favourites,
            R.id.ll_playlist, R.id.ll_sort, R.id.iv_sort, R.id.ll_main_search, R.id.tv_nav_home, R.id.tv_nav_movie,
            R.id.tv_nav_series, R.id.tv_account_info, R.id.tv_setting, R.id.tv_logout, R.id.tv_refesh_movie})
    public void onclick(View view) {
        // Assigned only in the search, account and settings branches, each of which starts it
        // right away.
        Intent intent;
        switch (view.getId()) {
            // Opens the drawer, then moves focus onto its first item, tv_nav_home, so D-pad input
            // starts inside the drawer instead of on the hidden bar behind it.
            case R.id.ll_menu:
            case R.id.iv_menu:
                drawer.openDrawer(GravityCompat.START);
                drawer.setFocusable(true);
                drawer.requestFocus();
                drawer.requestFocusFromTouch();
                tv_nav_home.setFocusable(true);
                tv_nav_home.requestFocus();
                tv_nav_home.requestFocusFromTouch();
                break;

            case R.id.ll_series:
                if (AppState.currentSection != 2) {
                    showSeries();
                }
                break;

            // tv_movie is the bottom-bar label, so it acts like ll_movie. Any open drawer is
            // closed first.
            case R.id.ll_movie:
            case R.id.tv_movie:
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                }
                if (AppState.currentSection != 1) {
                    showMovies();
                }
                break;

            case R.id.ll_home:
                if (AppState.currentSection != 5) {
                    showHome();
                }
                break;
            case R.id.ll_favourites:
                if (AppState.currentSection != 3) {
                    showFavourites();
                }
                break;
            case R.id.ll_playlist:
                if (AppState.currentSection != 4) {
                    showPlaylists();
                }
                break;
            // Sort is not offered while favourites (3) is shown. From home, ll_sort is GONE, so
            // this branch is normally reached from movies, series or playlists.
            case R.id.ll_sort:
            case R.id.iv_sort:
                if (AppState.currentSection != 3) {
                    showSortDialog();
                }
                break;
            // Search exists only for movies (1) and series (2); any other section returns without
            // starting anything. The started activity gets AppState.searchAction as its intent
            // action.
            case R.id.ll_main_search:
                if (AppState.currentSection == 1) {
                    intent = new Intent(this, MovieSubcategoryActivity.class);
                } else if (AppState.currentSection == 2) {
                    intent = new Intent(this, SeriesSubcategoryActivity.class);
                } else {
                    return;
                }
                intent.setAction(AppState.searchAction);
                startActivity(intent);
                break;

            // Each drawer item closes the drawer and moves focus back to ll_menu before switching,
            // so D-pad focus does not stay on a drawer item that is no longer visible.
            case R.id.tv_nav_home:
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                }
                drawer.clearFocus();
                tv_nav_home.clearFocus();
                ll_menu.setFocusable(true);
                ll_menu.requestFocus();
                ll_menu.requestFocusFromTouch();
                showHome();
                break;

            case R.id.tv_nav_movie:
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                }
                drawer.clearFocus();
                tv_nav_home.clearFocus();
                ll_menu.setFocusable(true);
                ll_menu.requestFocus();
                ll_menu.requestFocusFromTouch();
                showMovies();
                break;

            case R.id.tv_nav_series:
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                }
                drawer.clearFocus();
                tv_nav_home.clearFocus();
                ll_menu.setFocusable(true);
                ll_menu.requestFocus();
                ll_menu.requestFocusFromTouch();
                showSeries();
                break;

            // Same drawer close and focus reset as the section items, then AccountInfoActivity
            // opens on top of this activity.
            case R.id.tv_account_info:
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                }
                drawer.clearFocus();
                tv_nav_home.clearFocus();
                ll_menu.setFocusable(true);
                ll_menu.requestFocus();
                ll_menu.requestFocusFromTouch();
                intent = new Intent(this, AccountInfoActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_setting:
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                }
                drawer.clearFocus();
                tv_nav_home.clearFocus();
                ll_menu.setFocusable(true);
                ll_menu.requestFocus();
                ll_menu.requestFocusFromTouch();
                intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
                break;
            // Logout and refresh leave the drawer open and only show a confirmation dialog; the
            // action runs from that dialog's positive button.
            case R.id.tv_logout:
                showLogoutDialog();
                break;

            case R.id.tv_refesh_movie:
                showRefreshDialog();
                break;

            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyTheme(this);
        setContentView(R.layout.activity_new_dashboard);
        ButterKnife.bind(this);
        activityContext = this;
        navStyle = AppPreferences.getNavStyle(this);
        // Matching ignores case, so "WAVE" gives 3. An unknown or empty style falls through to 0,
        // the same as "arcConcave".
        if (navStyle.equalsIgnoreCase("arcConvex"))
            nav_view.getSettings().setShapeType(1);
        else if (navStyle.equalsIgnoreCase("roundedRect"))
            nav_view.getSettings().setShapeType(2);
        else if (navStyle.equalsIgnoreCase("wave"))
            nav_view.getSettings().setShapeType(3);
        else if (navStyle.equalsIgnoreCase("bottom_round"))
            nav_view.getSettings().setShapeType(4);
        else if (navStyle.equalsIgnoreCase("full_round"))
            nav_view.getSettings().setShapeType(5);
        else if (navStyle.equalsIgnoreCase("waves_indefinite"))
            nav_view.getSettings().setShapeType(6);
        else if (navStyle.equalsIgnoreCase("arcConcave"))
            nav_view.getSettings().setShapeType(0);
        else
            nav_view.getSettings().setShapeType(0);

        // Restores the section held in AppState. Any value other than 1 to 4, including 5 or an
        // unset value, opens home.
        if (AppState.currentSection == 1) {
            showMovies();
        } else if (AppState.currentSection == 4) {
            showPlaylists();
        } else if (AppState.currentSection == 3) {
            showFavourites();
        } else if (AppState.currentSection == 2) {
            showSeries();
        } else {
            showHome();
        }
    }


    /**
     * Runs on every return to the foreground, so D-pad focus starts on the menu button even after
     * another activity had it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ll_menu.requestFocus();
        ll_menu.requestFocusFromTouch();
    }

    /**
     * Section 3. Sort and search are hidden, and the heart uses its white selected icon while the
     * other four items are grey.
     */
    private void showFavourites() {
        AppState.currentSection = 3;
        tv_title.setText(getResources().getString(R.string.favorites));
        ll_sort.setVisibility(View.GONE);
        ll_main_search.setVisibility(View.GONE);
        iv_movie.setImageResource(R.drawable.ic_movies_unselected);
        iv_series.setImageResource(R.drawable.ic_series_unseleceted);
        iv_favourite.setImageResource(R.drawable.ic_heart_white_selected);
        iv_playlist.setImageResource(R.drawable.ic_play_playlist_unselected);

        tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_favourites.setTextColor(getResources().getColor(R.color.textColorPrimary));
        tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
        iv_home.setImageResource(R.drawable.ic_home_unselected);
        tv_home.setTextColor(getResources().getColor(R.color.colorGrey));
        showFragment(new FavMovieSeriesCatFragment());
    }

    /**
     * Section 5. Sort and search are hidden, and home is highlighted in colorWhite.
     */
    private void showHome() {
        AppState.currentSection = 5;
        tv_title.setText(getResources().getString(R.string.home));
        ll_sort.setVisibility(View.GONE);
        ll_main_search.setVisibility(View.GONE);
        iv_home.setImageResource(R.drawable.ic_home_selected);
        tv_home.setTextColor(getResources().getColor(R.color.colorWhite));
        iv_movie.setImageResource(R.drawable.ic_movies_unselected);
        iv_series.setImageResource(R.drawable.ic_series_unseleceted);
        iv_favourite.setImageResource(R.drawable.ic_heart_grey_unselected);
        iv_playlist.setImageResource(R.drawable.ic_play_playlist_unselected);

        tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
        showFragment(new HomeFragment());
    }

    /**
     * Section 1, the only section besides series that shows search. Each call builds a new
     * MovieCatFragment, so the state of the fragment it replaces is not kept.
     */
    private void showMovies() {
        AppState.currentSection = 1;
        tv_title.setText(getResources().getString(R.string.movies));
        ll_sort.setVisibility(View.VISIBLE);
        ll_main_search.setVisibility(View.VISIBLE);

        MovieCatFragment movieNewCatFragment = new MovieCatFragment();

        iv_movie.setImageResource(R.drawable.ic_movies);
        iv_series.setImageResource(R.drawable.ic_series_unseleceted);
        iv_favourite.setImageResource(R.drawable.ic_heart_grey_unselected);
        iv_playlist.setImageResource(R.drawable.ic_play_playlist_unselected);
        tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_movie.setTextColor(getResources().getColor(R.color.textColorPrimary));
        tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
        iv_home.setImageResource(R.drawable.ic_home_unselected);
        tv_home.setTextColor(getResources().getColor(R.color.colorGrey));
        showFragment(movieNewCatFragment);
    }

    /**
     * Section 4. Sort is shown but search is hidden, so ll_main_search does nothing here.
     */
    private void showPlaylists() {
        AppState.currentSection = 4;
        tv_title.setText(getResources().getString(R.string.playlist));
        ll_sort.setVisibility(View.VISIBLE);
        ll_main_search.setVisibility(View.GONE);
        iv_movie.setImageResource(R.drawable.ic_movies_unselected);
        iv_series.setImageResource(R.drawable.ic_series_unseleceted);
        iv_favourite.setImageResource(R.drawable.ic_heart_grey_unselected);
        iv_playlist.setImageResource(R.drawable.ic_play_playlist_selected);
        tv_playlist.setTextColor(getResources().getColor(R.color.textColorPrimary));
        tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
        iv_home.setImageResource(R.drawable.ic_home_unselected);
        tv_home.setTextColor(getResources().getColor(R.color.colorGrey));
        PlaylistsFragment playlistsFragment = new PlaylistsFragment();
        showFragment(playlistsFragment);
    }

    /**
     * Section 2. The series label is highlighted in colorWhite, while movies and playlists use
     * textColorPrimary.
     */
    private void showSeries() {
        AppState.currentSection = 2;
        tv_title.setText(getResources().getString(R.string.series));
        ll_main_search.setVisibility(View.VISIBLE);
        ll_sort.setVisibility(View.VISIBLE);

        iv_movie.setImageResource(R.drawable.ic_movies_unselected);
        iv_series.setImageResource(R.drawable.ic_series_selected);
        iv_favourite.setImageResource(R.drawable.ic_heart_grey_unselected);
        iv_playlist.setImageResource(R.drawable.ic_play_playlist_unselected);
        tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
        tv_series.setTextColor(getResources().getColor(R.color.colorWhite));
        iv_home.setImageResource(R.drawable.ic_home_unselected);
        tv_home.setTextColor(getResources().getColor(R.color.colorGrey));
        SeriesCatFragment seriesNewCatFragment = new SeriesCatFragment();
        showFragment(seriesNewCatFragment);
    }

    /**
     * replace removes whatever fragment is in the container. The transaction is not added to the
     * back stack, so back presses never pop fragments; onBackPressed navigates by section instead.
     * commit() schedules the change rather than running it at once.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        fm.replace(R.id.container, fragment);
        fm.commit();
    }

    /**
     * Builds the sort dialog for the current section and shows it at full width. Codes are stored
     * as strings. Saving stores the chosen code, clears the section's cached data where one
     * applies and rebuilds the section's fragment.
     */
    private void showSortDialog() {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder =
                new androidx.appcompat.app.AlertDialog.Builder(activityContext).setCancelable(false);
        LayoutInflater li = LayoutInflater.from(this);
        // A null parent is passed because the dialog supplies the parent when setView attaches the
        // layout.
        @SuppressLint("InflateParams") View promptsView = li.inflate(R.layout.sort_alert_box, null);
        final RadioGroup radioGroup = promptsView.findViewById(R.id.rg_radiogroup);
        Button btnSave = promptsView.findViewById(R.id.btn_save);
        Button btnCancel = promptsView.findViewById(R.id.btn_cancel);
        RadioButton rbDefault = promptsView.findViewById(R.id.rb_Default);
        RadioButton rbTopAdded = promptsView.findViewById(R.id.rb_top_added);
        // Top added is hidden, so only default, A-Z and Z-A can be picked. A stored "1" still
        // checks this hidden button when the dialog opens.
        rbTopAdded.setVisibility(View.GONE);
        RadioButton rb_atoz = promptsView.findViewById(R.id.rb_atoz);
        RadioButton rbZtoa = promptsView.findViewById(R.id.rb_ztoa);
        btnSave.setOnFocusChangeListener(new FocusAnimListener(btnSave, btnSave, activityContext));
        btnCancel.setOnFocusChangeListener(new FocusAnimListener(btnCancel, btnCancel, activityContext));

        // Sort codes: "0" default, "1" top added, "2" A-Z, "3" Z-A
        String sortPref = "0";

        // Favourites reads its code through getLiveSort. For home (5) no branch matches and the
        // code stays "0".
        if (AppState.currentSection == 1) {
            sortPref = AppPreferences.getMovieSort(activityContext);
        } else if (AppState.currentSection == 2) {
            sortPref = AppPreferences.getSeriesSort(activityContext);
        } else if (AppState.currentSection == 3) {
            sortPref = AppPreferences.getLiveSort(activityContext);
        } else if (AppState.currentSection == 4) {
            sortPref = AppPreferences.getPlaylistSort(activityContext);
        }
        // A stored "3" checks rbZtoa, for example. Any value outside 1 to 3 checks rbDefault, so
        // exactly one button starts checked.
        switch (sortPref) {
            case "1":
                rbTopAdded.setChecked(true);
                break;
            case "2":
                rb_atoz.setChecked(true);
                break;
            case "3":
                rbZtoa.setChecked(true);
                break;
            default:
                rbDefault.setChecked(true);
                break;
        }

        // Both listeners reach the dialog through the sortDialog field. It is assigned further
        // down, before show(), so it is set before any button can be clicked.
        btnCancel.setOnClickListener(view -> sortDialog.dismiss());

        // The choice is found by comparing the checked button's label with the sort string
        // resources, not by its id. A label that matches none, such as Default's, stores "0". A
        // checked button is assumed; the switch above always checks one.
        btnSave.setOnClickListener(view -> {
            int selectedId = radioGroup.getCheckedRadioButtonId();
            RadioButton radioButton = promptsView.findViewById(selectedId);
            if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_top_added))) {
                if (AppState.currentSection == 1) {
                    AppPreferences.setMovieSort("1", activityContext);
                } else if (AppState.currentSection == 2) {
                    AppPreferences.setSeriesSort("1", activityContext);
                } else if (AppState.currentSection == 3) {
                    AppPreferences.setLiveSort("1", activityContext);
                } else if (AppState.currentSection == 4) {
                    AppPreferences.setPlaylistSort("1", activityContext);
                }
            } else if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_atoz))) {
                if (AppState.currentSection == 1) {
                    AppPreferences.setMovieSort("2", activityContext);
                } else if (AppState.currentSection == 2) {
                    AppPreferences.setSeriesSort("2", activityContext);
                } else if (AppState.currentSection == 3) {
                    AppPreferences.setLiveSort("2", activityContext);
                } else if (AppState.currentSection == 4) {
                    AppPreferences.setPlaylistSort("2", activityContext);
                }
            } else if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_ztoa))) {
                if (AppState.currentSection == 1) {
                    AppPreferences.setMovieSort("3", activityContext);
                } else if (AppState.currentSection == 2) {
                    AppPreferences.setSeriesSort("3", activityContext);
                } else if (AppState.currentSection == 3) {
                    AppPreferences.setLiveSort("3", activityContext);
                } else if (AppState.currentSection == 4) {
                    AppPreferences.setPlaylistSort("3", activityContext);
                }
            } else {
                if (AppState.currentSection == 1) {
                    AppPreferences.setMovieSort("0", activityContext);
                } else if (AppState.currentSection == 2) {
                    AppPreferences.setSeriesSort("0", activityContext);
                } else if (AppState.currentSection == 3) {
                    AppPreferences.setLiveSort("0", activityContext);
                } else if (AppState.currentSection == 4) {
                    AppPreferences.setPlaylistSort("0", activityContext);
                }
            }
            // Each section clears a different singleton: movies CategoryCache, series
            // ChannelRepository, favourites ContentRepository. Playlists clear none. Then the show
            // method builds a fresh fragment. For home (5), no branch runs and nothing is redrawn.
            sortDialog.dismiss();
            if (AppState.currentSection == 1) {
                CategoryCache.getInstance().setData(null);
                showMovies();
            } else if (AppState.currentSection == 2) {
                ChannelRepository.getInstance().setData(null);
                showSeries();
            } else if (AppState.currentSection == 3) {
                ContentRepository.getInstance().setData(null);
                showFavourites();
            } else if (AppState.currentSection == 4) {
                showPlaylists();
            }
        });
        alertDialogBuilder.setView(promptsView);
        sortDialog = alertDialogBuilder.create();
        // The window params are copied from the dialog's own attributes, so only width and height
        // change. They are applied after show() so the full-width size reaches the window that is
        // shown.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(sortDialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        sortDialog.show();
        sortDialog.getWindow().setAttributes(lp);
        // With the builder already non-cancelable, back and outside touches do not close the
        // dialog; only Save or Cancel dismiss it.
        sortDialog.setCancelable(false);
    }

    /**
     * A MENU key release moves focus to ll_menu and consumes the event. Other keys go to the
     * default handling.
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
     * Catches MENU before the focused view sees it, moves focus to ll_menu, then sends ACTION_DOWN
     * to onKeyDown and any other action to onKeyUp. Other keys go to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            ll_menu.requestFocus();
            ll_menu.requestFocusFromTouch();
            if (action == KeyEvent.ACTION_DOWN) {
                return onKeyDown(keyCode, event);
            } else {
                return onKeyUp(keyCode, event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, the press is used only to close it and move focus to
        // ll_menu. The section stays as it is and the exit flag is not armed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            drawer.clearFocus();
            tv_account_info.clearFocus();
            ll_menu.setFocusable(true);
            ll_menu.requestFocus();
            ll_menu.requestFocusFromTouch();
        } else {
            // Outside home, back returns to home. Only on home does it start the double-press
            // exit.
            if (AppState.currentSection != 5) {
                showHome();
            } else {
                if (exitPending) {
                    // Sends the task to the background and ends the process, so static state such
                    // as AppState.currentSection starts over on the next launch.
                    moveTaskToBack(true);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                    return;
                }
                // Arms the exit for the next press. The Runnable posted below clears it if no
                // press comes in time.
                exitPending = true;
                Toast.makeText(this, "Please press BACK again to exit", Toast.LENGTH_SHORT).show();
                // The flag set by this press is cleared 2000 ms later, so a second press within
                // about 2 s of it exits.
                new Handler().postDelayed(() -> exitPending = false, 2000);
            }
        }
    }

    /**
     * The positive button passes this activity to AppUtils.logout. Either button also closes the
     * dialog, as AlertDialog buttons do by default.
     */
    public void showLogoutDialog() {
        new AlertDialog.Builder(this,R.style.AlertDialogCustom)
                .setCancelable(true)
                .setTitle("Confirm to Logout...")
                .setIcon(R.drawable.ic_question)
                .setMessage("Are you sure you want to logout ?")
                .setNegativeButton("No", (di, i) -> di.dismiss())
                .setPositiveButton("yes", (dialog, which) -> {
                   AppUtils.logout(activityContext);
                }).show();
    }

    /**
     * On confirm, hands AppState.refreshAction to AppUtils.refreshData with this activity, then
     * dismisses the dialog.
     */
    public void showRefreshDialog() {
        new AlertDialog.Builder(this,R.style.AlertDialogCustom)
                .setCancelable(true)
                .setTitle("Confirm to Refreshing...")
                .setIcon(R.drawable.ic_question)
                .setMessage("Do you want to proceed ?")
                .setNegativeButton("No", (di, i) -> di.dismiss())
                .setPositiveButton("yes", (dialog, which) -> {
                    AppUtils.refreshData(NewDashboardActivity.this,AppState.refreshAction);
                    dialog.dismiss();
                }).show();
    }


    /**
     * Focus listener for the sort dialog buttons. It swaps background and text colour on focus
     * changes and resets scale. As a static class it keeps no implicit reference to the activity;
     * the activity arrives only through the context argument.
     */
    private static class FocusAnimListener implements View.OnFocusChangeListener {
        /**
         * view is the one animated and button the one restyled. The sort dialog passes the same
         * button for both.
         */
        Button button;
        private final View view;
        Context context;

        public FocusAnimListener(View view, Button button, Context context) {
            this.view = view;
            this.button = button;
            this.context = context;
        }

        /**
         * Animates scaleX to the given value over 150 ms. onFocusChange always passes 1.0f, which
         * resets any scaling.
         */
        private void animateScaleX(float scale) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "scaleX", scale);
            objectAnimator.setDuration(150);
            objectAnimator.start();
        }

        private void animateScaleY(float scale) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "scaleY", scale);
            objectAnimator.setDuration(150);
            objectAnimator.start();
        }

        /**
         * Acts only when hasFocus is true, fading to alpha 0.6 over 150 ms. When called with
         * false, as onFocusChange does, no animation starts.
         */
        private void animateAlpha(boolean hasFocus) {
            if (hasFocus) {
                float alpha = hasFocus ? 0.6f : 0.5f;
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", alpha);
                objectAnimator.setDuration(150);
                objectAnimator.start();
            }
        }


        /**
         * scaleX is reset on every change, but scaleY only when focus is lost. On gain the button
         * gets button1_drawable with white text; on loss it gets button2_drawable with black text.
         * A null button returns after the scale steps.
         */
        @SuppressLint("ResourceType")
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            animateScaleX(1.0f);
            if (hasFocus) {
                // Logs the view's tag at error level on every focus gain.
                Log.e("id is", "" + view.getTag());
                if (button == null) {
                    return;
                }
                button.setBackgroundResource(R.drawable.button1_drawable);
                button.setTextColor(context.getResources().getColor(R.color.colorWhite));

            } else {
                animateScaleY(1.0f);
                animateAlpha(false);
                if (button == null) {
                    return;
                }
                button.setBackgroundResource(R.drawable.button2_drawable);
                button.setTextColor(context.getResources().getColor(R.color.colorBlack));
            }
        }
    }

    /**
     * When the stored language is anything other than "en" (any case), the locale is applied again
     * on every pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!AppPreferences.getLanguage(this).equalsIgnoreCase("en")) {
            AppUtils.applyLocale(this);
        }
    }

    /**
     * If AppState.refreshRequired is set, the flag is cleared first and this instance is replaced
     * by a new one started from the same intent. The new instance's onCreate restores the section
     * from AppState.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (AppState.refreshRequired) {
            AppState.refreshRequired = false;
            finish();
            startActivity(getIntent());
            ll_menu.requestFocus();
            ll_menu.requestFocusFromTouch();
        }
    }
}
