/*
 * Shows one series' detail screen: metadata from the launching intent, a wrapping backdrop pager,
 * a season picker and the episode list for the chosen season. onCreate copies the intent extras
 * into fields and calls initScreen. initScreen either reuses episodes that DataStore already holds
 * for the same series id or starts EpisodeLoader, whose EpisodesView callbacks lead to
 * populateSeasons. populateSeasons builds sorted season names and selects the first one.
 * selectSeason filters DataStore's episodes by season number and hands them to setupEpisodeList,
 * which also records the first episode's stream fields for the play button. AppState carries the
 * episode cache flags and the current tab between this screen and NewDashboardActivity.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.adapter.BackdropPagerAdapter;
import com.belnotro.alienstreamstvsmarterplayer.adapter.EpisodeListAdapter;
import com.belnotro.alienstreamstvsmarterplayer.adapter.SeasonListAdapter;
import com.belnotro.alienstreamstvsmarterplayer.network.callbacks.EpisodesView;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase2;
import com.belnotro.alienstreamstvsmarterplayer.prefs.FavoriteSeriesStore;
import com.belnotro.alienstreamstvsmarterplayer.prefs.PlaybackHelper;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppUtils;
import com.belnotro.alienstreamstvsmarterplayer.utils.EpisodeLoader;
import com.belnotro.alienstreamstvsmarterplayer.utils.animations.Transformations.DepthPageTransformer;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.DataStore;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.EpisodeCache;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.EpisodeSessonModelClass;
import com.lanvanor.lagrantvsmartersplayer.activities.TrailerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Passed to EpisodeLoader as its EpisodesView in loadEpisodes, so onEpisodesLoaded, onError and
 * onMessage receive the outcome of that load.
 */
public class NewSeriesDetailActivity extends AppCompatActivity implements EpisodesView {


    /**
     * Stream id, container extension and URL of the first episode in the selected season.
     * setupEpisodeList sets them and the play click passes them to AppUtils.playEpisode; until a
     * season with episodes has been shown they hold their initial empty values.
     */
    String streamId = "";
    String containerExtension = "";
    String episodeUrl = "";
    String episodeTitle = "";
    String episodeImage = "";
    String episodeDuration = "";
    private CategoryDatabase2 dataHelper;
    /*Get Seasons Details*/
    ArrayList<String> seasonNames;
    /**
     * allEpisodes is replaced with DataStore's full episode list on every selectSeason call.
     */
    ArrayList<EpisodeSessonModelClass> allEpisodes;
    /**
     * One list instance that selectSeason clears and refills with the chosen season's episodes,
     * then hands to setupEpisodeList each time.
     */
    ArrayList<EpisodeSessonModelClass> seasonEpisodes = new ArrayList<>();
    @BindView(R.id.ll_watch_tailler)
    LinearLayout ll_watch_tailler;
    @BindView(R.id.iv_movie)
    ImageView iv_movie;


    @BindView(R.id.iv_series)
    ImageView iv_series;
    @BindView(R.id.iv_playlist)
    ImageView iv_playlist;
    @BindView(R.id.iv_favourite)
    ImageView iv_favourite;
    @BindView(R.id.ll_movie)
    LinearLayout ll_movie;
    @BindView(R.id.tv_movie)
    TextView tv_movie;
    @BindView(R.id.ll_series)
    LinearLayout ll_series;
    @BindView(R.id.tv_series)
    TextView tv_series;
    @BindView(R.id.ll_playlist)
    LinearLayout ll_playlist;
    @BindView(R.id.tv_playlist)
    TextView tv_playlist;
    @BindView(R.id.ll_favourites)
    LinearLayout ll_favourites;
    @BindView(R.id.ll_home)
    LinearLayout ll_home;
    @BindView(R.id.iv_home)
    ImageView iv_home;
    @BindView(R.id.tv_favourites)
    TextView tv_favourites;
    @BindView(R.id.tv_favourite)
    TextView tv_favourite;
    @BindView(R.id.tv_home)
    TextView tv_home;
    /*Movie Details*/
    @BindView(R.id.ll_movie_detail)
    LinearLayout ll_movie_detail;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rl_videolayout)
    RelativeLayout rl_videolayout;
    @BindView(R.id.ll_inner_movie_detail)
    LinearLayout ll_inner_movie_detail;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.ll_heart_favourite)
    LinearLayout ll_heart_favouritel;
    @BindView(R.id.iv_favourite_heart)
    ImageView iv_favourite_heart;
    @BindView(R.id.tv_series_name)
    TextView tv_series_name;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_cast)
    TextView tv_cast;
    @BindView(R.id.tv_genre)
    TextView tv_genre;
    @BindView(R.id.tv_release_date)
    TextView tv_release_date;
    @BindView(R.id.tv_rating)
    TextView tv_rating;
    @BindView(R.id.tv_director)
    TextView tv_director;
    @BindView(R.id.tv_plot)
    TextView tv_plot;
    @BindView(R.id.ll_cast)
    LinearLayout ll_cast;
    @BindView(R.id.ll_genre)
    LinearLayout ll_genre;
    @BindView(R.id.ll_plot)
    LinearLayout ll_plot;
    @BindView(R.id.ll_release_date)
    LinearLayout ll_release_date;
    @BindView(R.id.ll_rating)
    LinearLayout ll_rating;
    @BindView(R.id.ll_other_data)
    LinearLayout ll_other_data;
    @BindView(R.id.ll_director)
    LinearLayout ll_director;
    @BindView(R.id.nested_other_data)
    NestedScrollView nested_other_data;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.ll_season_focus)
    LinearLayout ll_season_focus;
    @BindView(R.id.ll_season_title)
    LinearLayout ll_season_title;
    @BindView(R.id.rl_new_series_outer)
    RelativeLayout rl_new_series_outer;
    @BindView(R.id.tv_season_title)
    TextView tv_season_title;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    Menu menu;
    @BindView(R.id.ll_option_fav_pl_wt)
    LinearLayout ll_option_fav_pl_wt;
    @BindView(R.id.ll_add_playlist)
    LinearLayout ll_add_playlist;
    private PlaybackHelper playbackHelper;
    final long shortDelay = 500;
    final long longDelay = 3000;
    Boolean isAutoPlay = false;
    Boolean isFavourite = false;
    Boolean isWatched = false;
    int selectedIndex = 0;
    int seriesId = 0;
    String streamUrl = "";
    String defaultExtension = "mp4";
    String streamExtension = "";
    String seriesName = "";
    String plot = "";
    String genre = "";
    String coverUrl = "";
    String cast = "";
    String director = "";
    String rating = "";
    String categoryId = "";
    String releaseDate = "";
    String backdropString = "";
    String trailerUrl = "";
    /**
     * The backdrop page this screen's pager shows.
     */
    private int currentPage = 0;
    private static int counter = 0;
    /**
     * Comma-split pieces of backdropString, one per pager page; its size drives the wrap-around in
     * the page listener.
     */
    private ArrayList<String> backdropUrls;
    private BackdropPagerAdapter backdropAdapter;
    private FavoriteSeriesStore favouriteDb;
    /**
     * Kept so onBackPressed and selectSeason can dismiss the season popup; null until the picker
     * is first opened.
     */
    private PopupWindow seasonPopup;
    private Context context;
    private String intentAction = "";
    private int pendingCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set on the window before super.onCreate and setContentView, so
        // the layout is inflated into a window that already has it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        AppUtils.applyTheme(this);
        setContentView(R.layout.activity_new_series_detail);
        // Fills the @BindView fields and wires the @OnClick handler; it needs the inflated layout,
        // so it must come after setContentView, and every view access below depends on it.
        ButterKnife.bind(this);
        // context is the activity itself, not the application context. It is used for the
        // popup, the inflater and toasts.
        context = this;
        dataHelper = new CategoryDatabase2(this);

        playbackHelper = new PlaybackHelper(this);
        favouriteDb = new FavoriteSeriesStore(context);
        Intent mIntent = getIntent();
        intentAction = mIntent.getAction();
        // A missing series_id gives 0, and missing string extras come back null; showDetails and
        // initScreen check for null before using them.
        seriesId = mIntent.getIntExtra("series_id", 0);
        seriesName = mIntent.getStringExtra("seriesname");
        plot = mIntent.getStringExtra("plot");
        genre = mIntent.getStringExtra("genre");
        coverUrl = mIntent.getStringExtra("cover");
        cast = mIntent.getStringExtra("cast");
        director = mIntent.getStringExtra("director");
        rating = mIntent.getStringExtra("rating");
        categoryId = mIntent.getStringExtra("catid");
        releaseDate = mIntent.getStringExtra("release_date");
        backdropString = mIntent.getStringExtra("back_drop");
        trailerUrl = mIntent.getStringExtra("youtube_trailer");
        // Play gets focus for remote-control navigation; initScreen requests it again after the
        // details are filled.
        iv_play.requestFocus();
        iv_play.requestFocusFromTouch();
        initScreen();
    }

    /**
     * Sets section 3, which updateTabColors draws as the favourites heart, then relaunches
     * NewDashboardActivity in a fresh task. CLEAR_TASK drops this screen and everything under it,
     * and finish ends this activity.
     */
    private void openFavourites() {
        AppState.currentSection = 3;
        Intent mIntent = new Intent(this, NewDashboardActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mIntent);
        finish();
    }

    /**
     * Same as openFavourites, with section 5, the home tab.
     */
    private void openHome() {
        AppState.currentSection = 5;
        Intent mIntent = new Intent(this, NewDashboardActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mIntent);
        finish();
    }

    /**
     * Same as openFavourites, with section 1, the movies tab.
     */
    private void openMovies() {
        AppState.currentSection = 1;
        Intent mIntent = new Intent(this, NewDashboardActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mIntent);
        finish();
    }

    /**
     * Same as openFavourites, with section 4, the playlist tab.
     */
    private void openPlaylist() {
        AppState.currentSection = 4;
        Intent mIntent = new Intent(this, NewDashboardActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mIntent);
        finish();
    }

    /**
     * Same as openFavourites, with section 2, the series tab.
     */
    private void openSeries() {
        AppState.currentSection = 2;
        Intent mIntent = new Intent(this, NewDashboardActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mIntent);
        finish();
    }

    /**
     * Fills each metadata row from the intent fields; a null or empty value puts the n_a string
     * into the text view and hides the row. The trailer row and the option bar's weight sum (6
     * with a trailer, 4 without) change together. A plot longer than 150 characters is collapsed
     * behind a clickable "view more".
     */
    private void showDetails() {
        if (director != null && !director.equalsIgnoreCase("")) {
            ll_director.setVisibility(View.VISIBLE);
            tv_director.setText(director);
        } else {
            tv_director.setText(getResources().getString(R.string.n_a));
            ll_director.setVisibility(View.GONE);
        }
        if (rating != null && !rating.equalsIgnoreCase("")) {
            // A rating extra of "7.5" is shown as " 7.5/10".
            tv_rating.setText(" " + rating + "/10");
        } else {
            tv_rating.setText(getResources().getString(R.string.n_a));
            ll_rating.setVisibility(View.GONE);
        }
        if (releaseDate != null && !releaseDate.equalsIgnoreCase("")) {
            ll_release_date.setVisibility(View.VISIBLE);
            tv_release_date.setText(releaseDate);
        } else {
            tv_release_date.setText(getResources().getString(R.string.n_a));
            ll_release_date.setVisibility(View.GONE);
        }
        if (genre != null && !genre.equalsIgnoreCase("")) {
            ll_genre.setVisibility(View.VISIBLE);
            tv_genre.setText(" " + genre);
        } else {
            tv_genre.setText(getResources().getString(R.string.n_a));
            ll_genre.setVisibility(View.GONE);
        }
        if (cast != null && !cast.equalsIgnoreCase("")) {
            ll_cast.setVisibility(View.VISIBLE);
            tv_cast.setText(" " + cast);
        } else {
            tv_cast.setText(getResources().getString(R.string.n_a));
            ll_cast.setVisibility(View.GONE);
        }
        if (trailerUrl != null && !trailerUrl.isEmpty()) {
            ll_watch_tailler.setVisibility(View.VISIBLE);
            ll_option_fav_pl_wt.setWeightSum(6);
        } else {
            ll_watch_tailler.setVisibility(View.GONE);
            ll_option_fav_pl_wt.setWeightSum(4);
        }
        if (plot != null && !plot.equalsIgnoreCase("")) {
            ll_plot.setVisibility(View.VISIBLE);
            String showMore = "view more";
            String txtVal = plot;
            // Example: a 200-character plot shows characters 0 to 149, then "...", then "view
            // more" from offset 153 up to 162. That is 150 plus 3 for the dots, plus the 9
            // characters of "view more", and both the click span and the accent color cover
            // exactly that range.
            if (txtVal.length() > 150) {
                tv_plot.setFocusable(true);
                SpannableString ss = new SpannableString(txtVal.substring(0, 150) + "..." + showMore);
                // ShowMoreSpan keeps both the full plot and this collapsed text, so it can expand
                // the view and ShowLessSpan can later restore this same SpannableString.
                ShowMoreSpan showMoreSpan = new ShowMoreSpan(this, txtVal, ss);
                TypedValue typedValue = new TypedValue();
                // colorAccent is resolved from the activity's current theme, so the link color
                // follows that theme.
                getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
                int color = typedValue.data;
                ss.setSpan(showMoreSpan, 150 + 3, 150 + 3 + showMore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(color), 150 + 3, 150 + 3 + showMore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_plot.setText(ss);
                // LinkMovementMethod lets the ClickableSpan receive clicks; without it the "view
                // more" text would not respond.
                tv_plot.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                tv_plot.setText(txtVal);
            }
        } else {
            tv_plot.setText(getResources().getString(R.string.n_a));
            tv_plot.setFocusable(false);
            ll_plot.setVisibility(View.GONE);
        }
    }

    /**
     * Splits backdropString on commas, one page per piece, and pages through them with a depth
     * transformer. A listener wraps the pager around when a drag at either end settles without
     * reaching a new page. initScreen calls this only when backdropString is non-empty.
     */
    private void setupBackdropPager() {
        try {
            DepthPageTransformer transformer = new DepthPageTransformer();
            backdropUrls = new ArrayList<>(Arrays.asList(backdropString.split(",")));
            backdropAdapter = new BackdropPagerAdapter(this, backdropUrls);
            viewPager.setAdapter(backdropAdapter);
            viewPager.setPageTransformer(true, transformer);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                // True from the start of a user drag until a page is selected or the scroll
                // settles; it separates a drag that stayed on the same page from one that changed
                // page.
                private boolean dragged;

                @Override
                public void onPageSelected(int position) {
                    // Any page change, by drag or by code, clears dragged, so the idle state that
                    // follows does not wrap.
                    currentPage = position;
                    dragged = false;
                }

                // A drag that ends without another page (past either end) wraps to the other end.
                @Override
                public void onPageScrollStateChanged(int state) {
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        dragged = true;
                        return;
                    }
                    // Settling scrolls, and an idle state with no preceding drag, leave the pager
                    // as it is.
                    if (state != ViewPager.SCROLL_STATE_IDLE || !dragged) {
                        return;
                    }
                    dragged = false;
                    // Example with 3 pages: dragging back from page 0 without reaching a new page
                    // jumps to page 2, and dragging forward from page 2 jumps to page 0, both
                    // without smooth scrolling. With a single page, currentPage 0 just resets to
                    // 0.
                    int pageCount = backdropUrls.size();
                    if (currentPage == 0) {
                        viewPager.setCurrentItem(pageCount - 1, false);
                    } else if (currentPage == pageCount - 1) {
                        viewPager.setCurrentItem(0, false);
                    }
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * Opens a full-screen, focusable popup listing seasonNames and passes the season now shown in
     * tv_season_title to SeasonListAdapter as the selected value. It reads seasonNames, so
     * populateSeasons must have run first.
     */
    private void showSeasonPopup() {
        LinearLayout ll_outer = findViewById(R.id.ll_outer);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.show_season_alert_pop, ll_outer);
        seasonPopup = new PopupWindow(context);
        seasonPopup.setContentView(popupView);
        seasonPopup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        seasonPopup.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        seasonPopup.setTouchable(true);
        seasonPopup.setFocusable(true);
        RecyclerView recyclerView = popupView.findViewById(R.id.recyclerView);
        ImageView btn_cancel = popupView.findViewById(R.id.btn_cancel);
        btn_cancel.setFocusable(true);
        btn_cancel.requestFocus();
        btn_cancel.requestFocusFromTouch();
        recyclerView.setFocusable(true);
        recyclerView.requestFocus();
        recyclerView.setFocusableInTouchMode(true);
        // Cancel closes the popup and returns focus to the season picker for remote-control
        // navigation.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seasonPopup.dismiss();
                ll_season_focus.requestFocus();
            }
        });
        String selectedValue = "";
        if (tv_season_title != null) {
            selectedValue = tv_season_title.getText().toString();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        SeasonListAdapter seasonAdapter = new SeasonListAdapter(seasonNames, context, this, selectedValue);
        // The popup is shown before its adapter is attached; the adapter set below fills it.
        seasonPopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        String styleName = AppPreferences.getAnimationType(context);
        // "SlideInLeftAnimatorAdapter" and "SlideInRightAnimatorAdapter" choose left or right
        // slides, and any other name slides in from the bottom. Each slide adapter is wrapped in a
        // scale-in adapter and runs for 1000 ms; setFirstOnly(false) animates items on every bind,
        // not only the first. setupEpisodeList uses the same choice.
        if (styleName.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
            SlideInLeftAnimationAdapter slideInLeftAdapter = new SlideInLeftAnimationAdapter(seasonAdapter);
            slideInLeftAdapter.setDuration(1000);
            slideInLeftAdapter.setFirstOnly(false);
            ScaleInAnimationAdapter adapterWrapper = new ScaleInAnimationAdapter(slideInLeftAdapter);
            recyclerView.setAdapter(adapterWrapper);
        } else if (styleName.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
            SlideInRightAnimationAdapter slideInRightAdapter = new SlideInRightAnimationAdapter(seasonAdapter);
            slideInRightAdapter.setDuration(1000);
            slideInRightAdapter.setFirstOnly(false);
            ScaleInAnimationAdapter adapterWrapper = new ScaleInAnimationAdapter(slideInRightAdapter);
            recyclerView.setAdapter(adapterWrapper);
        } else {
            SlideInBottomAnimationAdapter slideInBottomAdapter = new SlideInBottomAnimationAdapter(seasonAdapter);
            slideInBottomAdapter.setDuration(1000);
            slideInBottomAdapter.setFirstOnly(false);
            ScaleInAnimationAdapter adapterWrapper = new ScaleInAnimationAdapter(slideInBottomAdapter);
            recyclerView.setAdapter(adapterWrapper);
        }
    }

    @Override
    public void onEpisodesLoaded(ArrayList<EpisodeSessonModelClass> episodes) {
        // Records that the episode data belongs to this series; initScreen takes the cached path
        // on a later open only while both flags match.
        AppState.episodesCached = true;
        AppState.episodesSeriesId = seriesId;
        populateSeasons(episodes);
    }

    /**
     * On a load failure, clears the cache flag so the next open reloads, hides the season picker
     * and keeps the screen open, unlike onMessage.
     */
    @Override
    public void onError(String message) {
        AppState.episodesCached = false;
        ll_season_focus.setVisibility(View.GONE);
        AppUtils.showToast(context, message);
        AppUtils.dismissProgress();
    }

    /**
     * Hides the progress views, collects each distinct season number from the episodes, sorts them
     * ascending, names them "Season N" and selects the first. Example: seasons 2, 1, 2, 3 give
     * "Season 1", "Season 2", "Season 3", and "Season 1" is selected with focus on play. A null or
     * empty list only hides the progress views.
     */
    public void populateSeasons(ArrayList<EpisodeSessonModelClass> dataArrayList) {
        ll_progress.setVisibility(View.GONE);
        AppUtils.dismissProgress();
        if (dataArrayList != null && dataArrayList.size() > 0) {
            ArrayList<Integer> seasonNumbers = new ArrayList<>();
            // The HashSet removes duplicate season numbers. Because it keeps no order, the numbers
            // are copied back into a list and sorted there.
            Set<Integer> seasonSet = new HashSet<>();
            for (int i = 0; i < dataArrayList.size(); i++) {
                seasonSet.add(dataArrayList.get(i).getSeason());
            }
            seasonSet.addAll(seasonNumbers);
            seasonNumbers.addAll(seasonSet);
            Collections.sort(seasonNumbers);
            seasonNames = new ArrayList<>();
            for (int i = 0; i < seasonNumbers.size(); i++) {
                seasonNames.add("Season " + seasonNumbers.get(i));
            }
            if (seasonNames != null && seasonNumbers.size() > 0) {
                tv_season_title.setText(seasonNames.get(0));
            } else {
                tv_season_title.setText("No Season");
                tv_season_title.setClickable(false);
            }
            nested_other_data.setVisibility(View.VISIBLE);
            ll_progress.setVisibility(View.GONE);

            // With a single season there is nothing to choose, so the picker's click targets are
            // disabled and the arrow hidden; INVISIBLE keeps its layout space.
            if (seasonNames != null && seasonNames.size() == 1) {
                ll_season_focus.setClickable(false);
                iv_down.setClickable(false);
                ll_season_title.setClickable(false);
                iv_down.setVisibility(View.INVISIBLE);

            } else if (seasonNames != null && seasonNames.size() > 0) {
                ll_season_focus.setClickable(true);
                iv_down.setClickable(true);
                ll_season_title.setClickable(true);
                iv_down.setVisibility(View.VISIBLE);
                ll_season_focus.setVisibility(View.VISIBLE);

            } else {
                ll_season_focus.setVisibility(View.GONE);
                return;
            }
            // selectSeason reads episodes from DataStore rather than from dataArrayList, so
            // DataStore must already hold this series' episodes.
            selectSeason(seasonNames.get(0), "yes");

        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The menu key moves focus to the movies tab and is routed straight to onKeyDown or
        // onKeyUp by its action; every other key takes the default dispatch.
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                ll_movie.requestFocus();
                ll_movie.requestFocusFromTouch();
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                    return onKeyDown(keyCode, event);
                else
                    return onKeyUp(keyCode, event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Highlights the tab in AppState.currentSection. For tabs 1 to 4, the home tab is reset at the
     * end. Tab 5 highlights home and returns early. Any other value leaves every icon unchanged.
     */
    public void updateTabColors() {
        if (AppState.currentSection == 1) {
            iv_movie.setImageResource(R.drawable.ic_movies);
            iv_series.setImageResource(R.drawable.ic_series_unseleceted);
            iv_favourite.setImageResource(R.drawable.ic_heart_grey_unselected);
            iv_playlist.setImageResource(R.drawable.ic_play_playlist_unselected);
            tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_movie.setTextColor(getResources().getColor(R.color.textColorPrimary));
            tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
        } else if (AppState.currentSection == 2) {
            iv_movie.setImageResource(R.drawable.ic_movies_unselected);
            iv_series.setImageResource(R.drawable.ic_series_selected);
            iv_favourite.setImageResource(R.drawable.ic_heart_grey_unselected);
            iv_playlist.setImageResource(R.drawable.ic_play_playlist_unselected);
            tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_series.setTextColor(getResources().getColor(R.color.colorWhite));
        } else if (AppState.currentSection == 3) {
            iv_movie.setImageResource(R.drawable.ic_movies_unselected);
            iv_series.setImageResource(R.drawable.ic_series_unseleceted);
            iv_favourite.setImageResource(R.drawable.ic_heart_white_selected);
            iv_playlist.setImageResource(R.drawable.ic_play_playlist_unselected);
            tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_favourites.setTextColor(getResources().getColor(R.color.textColorPrimary));
        } else if (AppState.currentSection == 4) {
            iv_movie.setImageResource(R.drawable.ic_movies_unselected);
            iv_series.setImageResource(R.drawable.ic_series_unseleceted);
            iv_favourite.setImageResource(R.drawable.ic_heart_grey_unselected);
            iv_playlist.setImageResource(R.drawable.ic_play_playlist_selected);
            tv_playlist.setTextColor(getResources().getColor(R.color.textColorPrimary));
            tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
        } else if (AppState.currentSection == 5) {
            iv_movie.setImageResource(R.drawable.ic_movies_unselected);
            iv_series.setImageResource(R.drawable.ic_series_unseleceted);
            iv_favourite.setImageResource(R.drawable.ic_heart_grey_unselected);
            iv_playlist.setImageResource(R.drawable.ic_play_playlist_unselected);
            tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
            tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
            iv_home.setImageResource(R.drawable.ic_home_selected);
            tv_home.setTextColor(getResources().getColor(R.color.colorWhite));
            return;
        } else {
            return;
        }
        iv_home.setImageResource(R.drawable.ic_home_unselected);
        tv_home.setTextColor(getResources().getColor(R.color.colorGrey));
    }

    /**
     * Shows the progress dialog and starts EpisodeLoader for seriesId with this activity as the
     * view. populateSeasons, onError and onMessage each call dismissProgress.
     */
    public void loadEpisodes() {
        AppUtils.showProgress(this);
        EpisodeLoader loader = new EpisodeLoader(context, this);
        loader.load(seriesId, null);
    }

    /**
     * Runs once from onCreate, after the extras are read. Tabs and details come first, then the
     * favourite state from favouriteDb, then the episodes.
     */
    public void initScreen() {
        updateTabColors();
        if (backdropString != null && !backdropString.isEmpty() && !backdropString.equalsIgnoreCase("")) {
            setupBackdropPager();
        }

        showDetails();
        iv_play.requestFocus();
        iv_play.requestFocusFromTouch();
        if (seriesName != null && !seriesName.equalsIgnoreCase("")) {
            tv_series_name.setText(seriesName);
        }
        if (favouriteDb.isFavourite(seriesId)) {
            isFavourite = true;
            iv_favourite_heart.setImageResource(R.drawable.ic_heart_selected);
        } else {
            isFavourite = false;
            iv_favourite_heart.setImageResource(R.drawable.ic_heart_unselected);
        }
        // Stored episodes are reused only when AppState says they were loaded for this same
        // seriesId and DataStore still has a list. Example: opening series 42 twice reuses the
        // list the second time, but opening series 7 in between sets episodesSeriesId to 7 once it
        // loads, so series 42 is fetched again.
        if (AppState.episodesSeriesId == seriesId && AppState.episodesCached && DataStore.getInstance().getEpisodes() != null) {
            populateSeasons(DataStore.getInstance().getEpisodes());
            iv_play.requestFocus();
            iv_play.requestFocusFromTouch();
        } else {
            loadEpisodes();
        }
    }

    /**
     * Shows the loader's message, clears the cache flag and calls onBackPressed, which closes an
     * open season popup instead of the screen.
     */
    @Override
    public void onMessage(String message) {
        AppUtils.showToast(context, message);
        AppState.episodesCached = false;
        AppUtils.dismissProgress();
        onBackPressed();
    }

    /**
     * Back first dismisses an open season popup; only when no popup is showing does it leave the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (seasonPopup != null && seasonPopup.isShowing()) {
            seasonPopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Consumes the release of the menu key by focusing the movies tab; dispatchKeyEvent sends that
     * key here directly.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                if (menu != null) {
                    ll_movie.setFocusable(true);
                }
                ll_movie.requestFocus();
                ll_movie.requestFocusFromTouch();
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (iv_back != null) {
            iv_back.requestFocus();
            iv_back.requestFocusFromTouch();
        }
    }

    /**
     * One handler for all bound click targets, chosen by view id.
     */
    @OnClick({R.id.ll_season_focus, R.id.iv_down, R.id.ll_season_title, R.id.tv_season_title, R.id.iv_back,
            R.id.ll_add_playlist, R.id.ll_watch_tailler, R.id.iv_play, R.id.ll_movie, R.id.ll_series, R.id.ll_playlist, R.id.ll_home, R.id.ll_heart_favourite,
            R.id.ll_favourites, R.id.rl_videolayout, R.id.viewPager})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_season_title:
            case R.id.iv_down:
            case R.id.ll_season_focus:
            case R.id.tv_season_title:
                // Any part of the season picker opens the popup; focus is cleared first so the
                // popup's views can take it.
                ll_season_focus.clearFocus();
                showSeasonPopup();
                break;
            case R.id.ll_add_playlist:
                // Adds this series to the playlist with the type "series", one empty field, and
                // the same metadata that came in through the intent.
                AppUtils.addToPlaylist(context, seriesId, seriesName,
                        "series", coverUrl, "", plot, genre, cast, director, rating, categoryId, releaseDate,
                        backdropString, trailerUrl);
                break;
            case R.id.ll_watch_tailler:
                if (trailerUrl != null && !trailerUrl.isEmpty()) {
                    Intent youtubeActivity = new Intent(this, TrailerActivity.class);
                    youtubeActivity.putExtra("you_tube_trailer", trailerUrl);
                    startActivity(youtubeActivity);
                } else {
                    AppUtils.showToast(context, "No Trailler Available");
                }
                break;
            case R.id.iv_play:
            case R.id.rl_videolayout:
            case R.id.viewPager:
                // The play icon, the video area and the pager all play the first episode of the
                // selected season, using the fields set in setupEpisodeList and
                // AppState.playerMode.
                AppUtils.playEpisode(context, streamId, containerExtension, episodeUrl, "", AppState.playerMode);
                break;
            case R.id.ll_movie:
                openMovies();
                break;
            case R.id.ll_series:
                openSeries();
                break;
            case R.id.ll_playlist:
                openPlaylist();
                break;
            case R.id.ll_favourites:
                openFavourites();
                break;
            case R.id.ll_home:
                openHome();
                break;
            case R.id.ll_heart_favourite:
                // The state flips only when addFavourite returns a positive value or
                // removeFavourite a positive row count; on failure isFavourite keeps its old value
                // and an error toast is shown.
                if (!isFavourite) {
                    long addedRecord = favouriteDb.addFavourite(seriesId, seriesName, coverUrl, plot, cast, director, genre, releaseDate, "",
                            rating, backdropString, trailerUrl);
                    if (addedRecord > 0) {
                        isFavourite = true;
                        AppUtils.showToast(context, getResources().getString(R.string.add_to_fav));
                        tv_favourite.setText(getResources().getString(R.string.unfavorite));
                    } else {
                        isFavourite = false;
                        AppUtils.showToast(context, context.getResources().getString(R.string.error_on_adding_fav));
                        tv_favourite.setText(getResources().getString(R.string.favorite));
                        iv_favourite_heart.setImageResource(R.drawable.ic_heart_unselected);
                        break;
                    }
                } else {
                    int removedRows = favouriteDb.removeFavourite(seriesId);
                    if (removedRows > 0) {
                        isFavourite = false;
                        AppUtils.showToast(context, context.getString(R.string.remove_from_fav));
                        tv_favourite.setText(getResources().getString(R.string.favorite));
                        iv_favourite_heart.setImageResource(R.drawable.ic_heart_unselected);
                        break;

                    } else {
                        isFavourite = true;
                        AppUtils.showToast(context, context.getResources().getString(R.string.error_on_remove_tofav));
                        iv_favourite_heart.setImageResource(R.drawable.ic_heart_selected);
                    }
                }
                // Reached only after a successful add or a failed remove. The other two outcomes
                // set their own heart image and break out earlier.
                iv_favourite_heart.setImageResource(R.drawable.ic_heart_selected);
                break;
        }
    }

    /**
     * Sets a new vertical layout manager on every call. With data, it stores the list in
     * EpisodeCache, builds an EpisodeListAdapter, takes the play fields from the first episode and
     * wraps the adapter in the same animation chain as showSeasonPopup. With null or empty data,
     * the previous adapter and play fields stay in place.
     */
    public void setupEpisodeList(ArrayList<EpisodeSessonModelClass> data) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (data != null && data.size() > 0) {
            EpisodeCache.getInstance().store(data);
            RecyclerView.Adapter episodeListAdapter = new EpisodeListAdapter(data, context);
            streamId = data.get(0).getStreamId();
            containerExtension = data.get(0).getContainerExtension();
            episodeUrl = data.get(0).getEpisodeUrl();
            String styleName = AppPreferences.getAnimationType(context);
            if (styleName.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
                SlideInLeftAnimationAdapter slideInLeftAdapter = new SlideInLeftAnimationAdapter(episodeListAdapter);
                slideInLeftAdapter.setDuration(1000);
                slideInLeftAdapter.setFirstOnly(false);
                ScaleInAnimationAdapter adapterWrapper = new ScaleInAnimationAdapter(slideInLeftAdapter);
                recyclerView.setAdapter(adapterWrapper);
            } else if (styleName.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
                SlideInRightAnimationAdapter slideInRightAdapter = new SlideInRightAnimationAdapter(episodeListAdapter);
                slideInRightAdapter.setDuration(1000);
                slideInRightAdapter.setFirstOnly(false);
                ScaleInAnimationAdapter adapterWrapper = new ScaleInAnimationAdapter(slideInRightAdapter);
                recyclerView.setAdapter(adapterWrapper);
            } else {
                SlideInBottomAnimationAdapter slideInBottomAdapter = new SlideInBottomAnimationAdapter(episodeListAdapter);
                slideInBottomAdapter.setDuration(1000);
                slideInBottomAdapter.setFirstOnly(false);
                ScaleInAnimationAdapter adapterWrapper = new ScaleInAnimationAdapter(slideInBottomAdapter);
                recyclerView.setAdapter(adapterWrapper);
            }
            episodeListAdapter.notifyDataSetChanged();
        }
        iv_play.requestFocus();
        iv_play.requestFocusFromTouch();
    }

    /**
     * Closes the season popup if it is open, shows seasonName as the title and turns "Season 3"
     * into 3 by stripping the prefix and calling AppUtils.parseNumber. It then collects
     * DataStore's episodes of that season. playfocus "yes", in any case, puts focus on play; any
     * other value, null included, puts it on the season picker.
     */
    public void selectSeason(String seasonName, String playfocus) {
        try {
            if (seasonPopup != null && seasonPopup.isShowing()) {
                seasonPopup.dismiss();
            }
            ll_season_focus.requestFocus();
        } catch (Exception ex) {
        }
        tv_season_title.setText(seasonName);
        if (seasonName != null && !seasonName.isEmpty()) {
            allEpisodes = new ArrayList<>();
            allEpisodes = DataStore.getInstance().getEpisodes();
            String selectedSeason = seasonName.replace("Season ", "");
            if (selectedSeason != null && !selectedSeason.isEmpty()) {
                selectedSeason.trim();
            }
            int numberValue = AppUtils.parseNumber(selectedSeason);
            // The list is cleared and refilled in place, so the same instance goes to
            // setupEpisodeList on every selection.
            seasonEpisodes.clear();
            // DataStore must hold a non-null episode list here; allEpisodes is read from it
            // without a check.
            for (int i = 0; i < allEpisodes.size(); i++) {
                if (allEpisodes.get(i).getSeason() == numberValue) {
                    seasonEpisodes.add(allEpisodes.get(i));
                }
            }
            setupEpisodeList(seasonEpisodes);
        }
        if (playfocus != null && playfocus.equalsIgnoreCase("yes")) {
            iv_play.requestFocus();
            iv_play.requestFocusFromTouch();
        } else {
            ll_season_focus.requestFocus();
            ll_season_focus.requestFocusFromTouch();
        }
    }
}
