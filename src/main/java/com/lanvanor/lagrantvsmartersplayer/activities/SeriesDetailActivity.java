/*
 * Shows one series: its details, a backdrop slider, a favourite toggle and a grid of related
 * series, with links to episodes and seasons. onCreate reads the series from the launching intent,
 * and setSeriesData can replace it later; both then run populateDetails for the text and cover,
 * and refreshContent for the slider, name, favourite state and related list. The slider pages
 * advance on a Timer whose task posts to a main-thread Handler, and its page position is kept in
 * static fields shared by every instance of the screen. The intent action decides where related
 * series come from: a category, the favourites store, or nothing for playlist entries.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.lanvanor.lagrantvsmartersplayer.adapters.ImagePagerAdapter;
import com.lanvanor.lagrantvsmartersplayer.adapters.RelatedMoviesAdapter;
import com.lanvanor.lagrantvsmartersplayer.data.CategoryDatabase;
import com.lanvanor.lagrantvsmartersplayer.database.FavoriteSeriesDb;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;
import com.lanvanor.lagrantvsmartersplayer.utils.ui.widget.CubePageTransformer;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.ChannelCache;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesSummary;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Series fields start as defaults and are filled from the intent or setSeriesData; the display
 * methods treat null and empty strings as missing.
 */
public class SeriesDetailActivity extends AppCompatActivity {
    /**
     * Static, so one index is shared by every instance of this screen; the timer runnable and
     * onPageSelected both write it.
     */
    private static int sliderPosition;
    /**
     * Number of backdrop pages, set in setupSlider; the timer runnable uses it to detect the last
     * page.
     */
    private static int sliderCount;
    /**
     * Intent action; "playlist" and "favlist", matched ignoring case, choose the related list
     * source in loadRelatedVideos.
     */
    private String action = "";
    /**
     * One entry per comma-separated part of backDrop, one per slider page.
     */
    private ArrayList<String> backdropList;
    private ImagePagerAdapter sliderAdapter;
    // Advances the slider of the series shown
    private Timer sliderTimer;
    @BindView(R.id.iv_videoimage)
    ImageView iv_videoimage;
    @BindView(R.id.ll_inner_movie_detail)
    LinearLayout ll_inner_movie_detail;
    @BindView(R.id.ll_movie_detail)
    LinearLayout ll_movie_detail;
    @BindView(R.id.ll_relatedVideos)
    LinearLayout ll_relatedVideos;
    private CategoryDatabase seriesDatabase;

    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.progress_relatedVideos)
    SpinKitView progress_relatedVideos;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.rl_videolayout)
    RelativeLayout rl_videolayout;
    private ArrayList<SeriesSummary> relatedList;
    /**
     * Index at which the current series was found in the related list before it was removed; keeps
     * its last value when no match is found.
     */
    private int relatedIndex = 0;

    @BindView(R.id.tv_cast)
    TextView tv_cast;

    @BindView(R.id.tv_director)
    TextView tv_director;

    @BindView(R.id.tv_download)
    TextView tv_download;

    @BindView(R.id.tv_episode)
    TextView tv_episode;

    @BindView(R.id.tv_favourite)
    TextView tv_favourite;

    @BindView(R.id.tv_genre)
    TextView tv_genre;

    @BindView(R.id.tv_movie_name)
    TextView tv_movie_name;

    @BindView(R.id.tv_no_Detail_found)
    TextView tv_no_Detail_found;

    @BindView(R.id.tv_no_related_movies_found)
    TextView tv_no_related_movies_found;

    @BindView(R.id.tv_playlist)
    TextView tv_playlist;

    @BindView(R.id.tv_plot)
    TextView tv_plot;

    @BindView(R.id.tv_rating)
    TextView tv_rating;

    @BindView(R.id.tv_related_movies)
    TextView tv_related_movies;

    @BindView(R.id.tv_release_date)
    TextView tv_release_date;

    @BindView(R.id.tv_session)
    TextView tv_session;

    @BindView(R.id.tv_youtube_trailer)
    TextView tv_youtube_trailer;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    int seriesId = 0;
    String seriesName = "";
    String plot = "";
    String genre = "";
    String cover = "";
    String cast = "";
    String director = "";
    String rating = "";
    String catId = "";
    String releaseDate = "";
    String backDrop = "";
    String trailer = "";
    String searchText = "";
    /**
     * Tracks whether ll_movie_detail is shown; tv_movie_name clicks toggle it.
     */
    Boolean detailExpanded = false;
    /**
     * Mirrors the favourite state shown on tv_favourite; onclick reads it to choose between adding
     * and removing.
     */
    Boolean isFavourite = false;
    Boolean isLoaded = false;
    Context context = null;
    int position = 0;
    String unusedText = "";
    String extension = "mp4";
    String extraText = "";
    /**
     * First slider advance runs 500 ms after scheduling, then every 3000 ms.
     */
    final long sliderDelay = 500L;
    final long sliderPeriod = 3000L;
    private CategoryDatabase categoryDatabase = null;
    private FavoriteSeriesDb favouriteStore = null;

    /**
     * Fills each detail view, using the n_a string when the value is null or empty, then reveals
     * the detail block and hides the progress bar.
     */
    private void populateDetails() {
        if (this.director == null || this.director.equalsIgnoreCase("")) {
            this.tv_director.setText(getResources().getString(R.string.n_a));
        } else {
            this.tv_director.setText(this.director);
        }
        if (this.rating == null || this.rating.equalsIgnoreCase("")) {
            this.tv_rating.setText(getResources().getString(R.string.n_a));
        } else {
            // A rating of "7.5" is shown as "7.5/10".
            this.tv_rating.setText(this.rating + "/10");
        }
        if (this.releaseDate == null || this.releaseDate.equalsIgnoreCase("")) {
            this.tv_release_date.setText(getResources().getString(R.string.n_a));
        } else {
            this.tv_release_date.setText(this.releaseDate);
        }
        if (this.genre == null || this.genre.equalsIgnoreCase("")) {
            this.tv_genre.setText(getResources().getString(R.string.n_a));
        } else {
            this.tv_genre.setText(this.genre);
        }
        if (this.cast == null || this.cast.equalsIgnoreCase("")) {
            this.tv_cast.setText(getResources().getString(R.string.n_a));
        } else {
            this.tv_cast.setText(this.cast);
        }
        if (this.plot == null || this.plot.equalsIgnoreCase("")) {
            this.tv_plot.setText(getResources().getString(R.string.n_a));
        } else {
            this.tv_plot.setText(this.plot);
        }
        if (this.cover == null || this.cover.equalsIgnoreCase("")) {
            this.iv_videoimage.setBackground(getResources().getDrawable(R.drawable.lb_speech_orb));
        } else {
            // Picasso loads the cover asynchronously; the placeholder shows while loading and
            // stays if the load fails.
            Picasso.with(this.context).load(this.cover).placeholder(R.drawable.lb_speech_orb).error(R.drawable.lb_speech_orb).into(this.iv_videoimage);
        }
        this.ll_inner_movie_detail.setVisibility(View.VISIBLE);
        this.progress.setVisibility(View.GONE);
    }

    /**
     * Builds the related grid from the chosen source, leaving out the series shown, and shows a
     * message instead when nothing remains.
     */
    private void loadRelatedVideos() {
        this.relatedList = new ArrayList<>();
        this.progress_relatedVideos.setVisibility(View.VISIBLE);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.recyclerView.setHasFixedSize(false);
        // Playlist entries have no related list; it stays empty.
        if (this.action == null || !this.action.equalsIgnoreCase("playlist")) {
            // A null action skips this branch and loads the category list by catId.
            if (this.action != null && this.action.equalsIgnoreCase("favlist")) {
                this.relatedList = this.favouriteStore.getAllFavourites();
            } else {
                this.relatedList = this.seriesDatabase.getSeriesInCategory(this.catId);
            }
        }
        // Linear search for the first entry with the current seriesId; only that one entry is
        // removed, so the screen does not list itself as related.
        int index = 0;
        while (true) {
            if (index < this.relatedList.size()) {
                if (this.relatedList.get(index).getSeriesId() == this.seriesId) {
                    this.relatedIndex = index;
                    this.relatedList.remove(this.relatedList.get(index));
                    break;
                }
                index++;
            } else {
                break;
            }
        }
        // An empty list, such as for a playlist entry or a category holding only this series,
        // shows the no-related message.
        if (this.relatedList == null || this.relatedList.size() <= 0) {
            this.tv_related_movies.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.GONE);
            this.tv_no_related_movies_found.setVisibility(View.VISIBLE);
        } else {
            int columns = AppUtils.getColumnCount(this.context);
            // One column more than the app's count, so a count of 4 gives a 5-column grid.
            this.recyclerView.setLayoutManager(new GridLayoutManager(this, columns + 1));
            this.tv_related_movies.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.VISIBLE);
            RelatedMoviesAdapter relatedMoviesAdapter = new RelatedMoviesAdapter(this.context, this.relatedList, this, this.action);
            this.recyclerView.setAdapter(relatedMoviesAdapter);
            relatedMoviesAdapter.notifyDataSetChanged();
        }
        this.progress_relatedVideos.setVisibility(View.GONE);
    }

    /**
     * Builds the backdrop pager from backDrop, wires the page indicator, and starts a timer that
     * advances pages; any exception inside is swallowed, leaving the slider partly set up.
     */
    private void setupSlider() {
        try {
            CubePageTransformer cubePageTransformer = new CubePageTransformer();
            // "a.jpg,b.jpg" gives two pages; a string without commas gives one.
            this.backdropList = new ArrayList<>(Arrays.asList(this.backDrop.split(",")));
            SeriesDetailActivity.sliderCount = this.backdropList.size();
            this.sliderAdapter = new ImagePagerAdapter(SeriesDetailActivity.this, this.backdropList);
            this.viewPager.setAdapter(this.sliderAdapter);
            this.viewPager.setPageTransformer(true, cubePageTransformer);
            this.sliderAdapter.notifyDataSetChanged();
            this.sliderAdapter = new ImagePagerAdapter(SeriesDetailActivity.this, this.backdropList);
            this.viewPager.setAdapter(this.sliderAdapter);
            this.sliderAdapter.notifyDataSetChanged();
            this.pageIndicatorView.setCount(this.backdropList.size());
            this.pageIndicatorView.setSelection(1);
            this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Keeps the indicator in step while the user drags between pages.
                    SeriesDetailActivity.this.pageIndicatorView.setSelection(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Wraps the slider around at either end.
                    int size = SeriesDetailActivity.this.backdropList.size();
                    if (SeriesDetailActivity.sliderPosition == 0) {
                        SeriesDetailActivity.this.viewPager.setCurrentItem(size - 1, false);
                    } else if (SeriesDetailActivity.sliderPosition == size - 1) {
                        SeriesDetailActivity.this.viewPager.setCurrentItem(0, false);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    SeriesDetailActivity.this.pageIndicatorView.setSelection(position);
                    // The timer runnable continues from this page, since it reads the same static
                    // position.
                    SeriesDetailActivity.sliderPosition = position;
                }
            });
            // new Handler() binds to the current thread's looper; setupSlider runs from onCreate
            // or setSeriesData, so runnable executes where the ViewPager may be touched.
            final Handler handler = new Handler();
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // On the last page the position resets first, so with three pages index 2
                    // leads to page 0.
                    if (SeriesDetailActivity.sliderPosition == SeriesDetailActivity.sliderCount - 1) {
                        SeriesDetailActivity.sliderPosition = 0;
                    }
                    // Post-increment passes the current position and stores one more;
                    // onPageSelected overwrites the stored value when the page actually changes.
                    SeriesDetailActivity.this.viewPager.setCurrentItem(SeriesDetailActivity.sliderPosition++, true);
                }
            };
            // One slider runs at a time: the timer of the series shown before stops.
            if (this.sliderTimer != null) {
                this.sliderTimer.cancel();
            }
            this.sliderTimer = new Timer();
            this.sliderTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's own thread, so the page change is handed to
                    // the handler instead of touching the view here.
                    handler.post(runnable);
                }
            }, sliderDelay, sliderPeriod);
        } catch (Exception e) {
        }
    }

    /**
     * Shows everything beyond the detail text; safe to call again with new series fields because
     * the slider and related list are rebuilt.
     */
    public void refreshContent() {
        // A null or empty backDrop leaves the slider as it was.
        if (this.backDrop != null && !this.backDrop.isEmpty() && !this.backDrop.equalsIgnoreCase("")) {
            setupSlider();
        }
        // A null or empty name keeps whatever title is already shown.
        if (this.seriesName != null && !this.seriesName.equalsIgnoreCase("")) {
            this.tv_movie_name.setText(this.seriesName);
        }
        // The stored favourite state, not isFavourite's previous value, decides the label and
        // icon.
        if (this.favouriteStore.checkFavourite(this.seriesId)) {
            this.isFavourite = true;
            this.tv_favourite.setText(getResources().getString(R.string.unfavorite));
            this.tv_favourite.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_group_expand_15, 0, 0);
        } else {
            this.isFavourite = false;
            this.tv_favourite.setText(getResources().getString(R.string.favorite));
            this.tv_favourite.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_heart_grey_unselected, 0, 0);
        }
        // Runs last, after the favourite state is set, and rebuilds the related grid for the
        // current catId and action.
        loadRelatedVideos();
    }

    /**
     * Replaces all series fields and shows them again: the detail views through populateDetails,
     * the rest through refreshContent.
     */
    public void setSeriesData(int seriesId, String seriesName, String plot, String genre, String cover, String cast, String director, String rating, String catId, String releaseDate, String backDrop, String trailer) {
        this.seriesId = seriesId;
        this.seriesName = seriesName;
        this.plot = plot;
        this.genre = genre;
        this.cover = cover;
        this.cast = cast;
        this.director = director;
        this.rating = rating;
        this.catId = catId;
        this.releaseDate = releaseDate;
        this.backDrop = backDrop;
        this.trailer = trailer;
        populateDetails();
        refreshContent();
    }

    @Override
    public void onBackPressed() {
        // The flags are reset after the screen starts closing; they are not reused because this
        // instance is finishing.
        super.onBackPressed();
        this.isFavourite = false;
        this.detailExpanded = false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Fullscreen is requested before the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        AppUtils.setupActivity(this);
        setContentView(R.layout.activity_series_detail);
        this.context = this;
        // Binding must follow setContentView so the annotated views exist in the layout.
        ButterKnife.bind(this);
        // The stores are created before populateDetails and refreshContent, which read
        // favouriteStore and seriesDatabase.
        this.seriesDatabase = new CategoryDatabase(this);
        this.categoryDatabase = new CategoryDatabase(this);
        this.favouriteStore = new FavoriteSeriesDb(this.context);
        Intent intent = getIntent();
        // May be null when the launching intent has no action; loadRelatedVideos then uses the
        // category list.
        this.action = intent.getAction();
        // A missing id gives 0; absent string extras stay null and are shown as n_a.
        this.seriesId = intent.getIntExtra("series_id", 0);
        this.seriesName = intent.getStringExtra("seriesname");
        this.plot = intent.getStringExtra("plot");
        this.genre = intent.getStringExtra("genre");
        this.cover = intent.getStringExtra("cover");
        this.cast = intent.getStringExtra("cast");
        this.director = intent.getStringExtra("director");
        this.rating = intent.getStringExtra("rating");
        this.catId = intent.getStringExtra("catid");
        this.releaseDate = intent.getStringExtra("release_date");
        this.backDrop = intent.getStringExtra("back_drop");
        this.trailer = intent.getStringExtra("youtube_trailer");
        populateDetails();
        refreshContent();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The slider stops with the screen.
        if (this.sliderTimer != null) {
            this.sliderTimer.cancel();
        }
    }

    @OnClick({R.id.tv_movie_name, R.id.tv_playlist, R.id.tv_favourite, R.id.tv_episode, R.id.tv_session})
    public void onclick(View view) {
        Intent intent;
        // Episode and season clicks build an intent and break to the shared code below; every
        // other case returns inside the switch.
        switch (view.getId()) {
            case R.id.tv_episode:
                intent = new Intent(this, EpisodeActivity.class);
                break;
            case R.id.tv_favourite:
                // Adding goes through seriesDatabase and needs a result above 0 to count as
                // success.
                if (!this.isFavourite) {
                    if (this.seriesDatabase.addFavourite(this.seriesId) > 0) {
                        this.isFavourite = true;
                        // Clearing the shared channel cache on success makes later readers reload
                        // the list.
                        ChannelCache.getInstance().setChannels(null);
                        AppUtils.showToast(this.context, "Add  To Favorite");
                        this.tv_favourite.setText(getResources().getString(R.string.unfavorite));
                        this.tv_favourite.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_group_expand_15, 0, 0);
                        return;
                    }
                    // On a failed add the label reverts and the code below sets the grey heart
                    // icon.
                    this.isFavourite = false;
                    AppUtils.showToast(this.context, getResources().getString(R.string.error_on_adding_fav));
                    this.tv_favourite.setText(getResources().getString(R.string.favorite));
                } else {
                    // Removing goes through favouriteStore; a result of 0 or less leaves the
                    // series marked as favourite.
                    if (this.favouriteStore.removeFavourite(this.seriesId) <= 0) {
                        this.isFavourite = true;
                        AppUtils.showToast(this.context, getResources().getString(R.string.error_on_remove_tofav));
                        this.tv_favourite.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_group_expand_15, 0, 0);
                        this.tv_favourite.setText(getResources().getString(R.string.unfavorite));
                        return;
                    }
                    this.isFavourite = false;
                    AppUtils.showToast(this.context, this.context.getString(R.string.remove_from_fav));
                    this.tv_favourite.setText(getResources().getString(R.string.favorite));
                    ChannelCache.getInstance().setChannels(null);
                }
                this.tv_favourite.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_heart_grey_unselected, 0, 0);
                return;
            case R.id.tv_movie_name:
                // Each click flips the detail panel between shown and hidden and swaps the name's
                // end icon.
                if (!this.detailExpanded.booleanValue()) {
                    this.detailExpanded = true;
                    this.tv_movie_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_setting_white, 0);
                    this.ll_movie_detail.setVisibility(View.VISIBLE);
                    return;
                } else {
                    this.detailExpanded = false;
                    this.tv_movie_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_dialog_close_light, 0);
                    this.ll_movie_detail.setVisibility(View.GONE);
                    return;
                }
            case R.id.tv_playlist:
                // Adds this series to the playlist with type "series"; the two empty strings fill
                // fields this screen does not have.
                AppUtils.addToPlaylist(this.context, this.seriesId, this.seriesName, "series", this.cover, "", this.plot, this.genre, this.cast, this.director, this.rating, "", this.releaseDate, this.backDrop, this.trailer);
                return;
            case R.id.tv_session:
                intent = new Intent(this, SessonCatActivity.class);
                break;
            default:
                return;
        }
        // Both target screens receive the series id under the same key onCreate reads here.
        intent.putExtra("series_id", this.seriesId);
        startActivity(intent);
    }
}
