/*
 * Shows the details of one series: text fields, a cover image, a looping backdrop slider, a
 * favourite toggle and a grid of related series. onCreate reads everything from Intent extras, and
 * setSeriesData lets a caller swap in another series on the running activity. Both then run
 * bindDetailViews for the text and image, and refreshUi for the slider, the favourite state and
 * the related list. The Intent action decides whether the related list comes from the category
 * table, from the favourites store, or stays empty. The slider runs on a Timer whose ticks are
 * posted back to the main thread, and onDestroy cancels it.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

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
import com.belnotro.alienstreamstvsmarterplayer.adapter.BackdropPagerAdapter;
import com.belnotro.alienstreamstvsmarterplayer.adapter.SeriesAdapter;
import com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase2;
import com.belnotro.alienstreamstvsmarterplayer.prefs.FavoriteSeriesStore;
import com.belnotro.alienstreamstvsmarterplayer.prefs.PlaybackHelper;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppUtils;
import com.belnotro.alienstreamstvsmarterplayer.utils.animations.Transformations;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.SeriesCache;
import com.github.ybq.android.spinkit.SpinKitView;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class SeriesDetailActivity extends AppCompatActivity {
    @BindView(R.id.iv_videoimage)
    ImageView iv_videoimage;
    @BindView(R.id.ll_inner_movie_detail)
    LinearLayout ll_inner_movie_detail;
    @BindView(R.id.ll_movie_detail)
    LinearLayout ll_movie_detail;
    @BindView(R.id.ll_relatedVideos)
    LinearLayout ll_relatedVideos;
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
    /**
     * The Intent action. "playlist" and "favlist" (matched case-insensitively) change where
     * related series come from and are also passed to SeriesAdapter. Any other value, including
     * null, selects the category list.
     */
    private String action = "";
    private ArrayList<String> backdropList;
    private BackdropPagerAdapter backdropAdapter;
    String backDrop = "";
    String cast = "";
    String categoryId = "";
    String cover = "";
    Context context;
    String director = "";
    /**
     * Tracks whether the detail panel under the title is open. Clicking the title flips it.
     */
    Boolean detailsExpanded = false;
    String genre = "";
    private PlaybackHelper playlistDb;
    String plot = "";
    String rating = "";
    String releaseDate = "";
    private int removedIndex = 0;
    private FavoriteSeriesStore favouriteDb;
    /**
     * Mirrors whether seriesId is stored in favouriteDb. refreshUi reloads it from the store, and
     * the favourite click updates it after each add or remove attempt.
     */
    Boolean isFavourite = false;
    Boolean isdownloadedpopularVideo = false;
    private ArrayList<SeriesDataModelClass> relatedSeriesList;
    int seriesId = 0;
    int unusedNumber = 0;
    String seriesName = "";
    private CategoryDatabase2 seriesDb;

    String videoExtension = "mp4";
    String spareText = "";
    String youtubeTrailer = "";

    /**
     * Each text field falls back to R.string.n_a when null or empty. Rating gets "/10" appended,
     * so "7.5" shows as "7.5/10". onCreate and setSeriesData call this.
     */
    private void bindDetailViews() {
        if (this.director == null || this.director.equalsIgnoreCase("")) {
            this.tv_director.setText(getResources().getString(R.string.n_a));
        } else {
            this.tv_director.setText(this.director);
        }
        if (this.rating == null || this.rating.equalsIgnoreCase("")) {
            this.tv_rating.setText(getResources().getString(R.string.n_a));
        } else {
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
        // An empty cover only sets the placeholder as the background. A non-empty one is loaded by
        // Picasso, which shows the placeholder while loading and on error.
        if (this.cover == null || this.cover.equalsIgnoreCase("")) {
            this.iv_videoimage.setBackground(getResources().getDrawable(R.drawable.movie_placeholder));
        } else {
            Picasso.with(this.context).load(this.cover).error(R.drawable.movie_placeholder).placeholder(R.drawable.movie_placeholder).into(this.iv_videoimage);
        }
        // The detail block is revealed and the spinner hidden only after every field has been
        // filled.
        this.ll_inner_movie_detail.setVisibility(View.VISIBLE);
        this.progress.setVisibility(View.GONE);
    }

    /**
     * Builds a new related-series grid on each call: a fresh list, a new layout manager and a new
     * SeriesAdapter. Calling it again after setSeriesData therefore replaces the previous grid.
     */
    private void loadRelatedVideos() {
        this.relatedSeriesList = new ArrayList<>();
        this.progress_relatedVideos.setVisibility(View.VISIBLE);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.recyclerView.setHasFixedSize(false);
        // Playlist entries keep an empty related list
        if (this.action == null || !this.action.equalsIgnoreCase("playlist")) {
            if (this.action == null || !this.action.equalsIgnoreCase("favlist")) {
                this.relatedSeriesList = this.seriesDb.getSeriesByCategory(this.categoryId);
            } else {
                this.relatedSeriesList = this.favouriteDb.getFavouriteSeries();
            }
        }
        // Removes the series on screen from its own related list. Only the first entry with a
        // matching id is removed, and its position is kept in removedIndex. For example, ids [4,
        // 9, 12] with seriesId 9 leave [4, 12] and set removedIndex to 1.
        for (int i = 0; i < this.relatedSeriesList.size(); i++) {
            if (this.relatedSeriesList.get(i).getSeriesId() == this.seriesId) {
                this.removedIndex = i;
                this.relatedSeriesList.remove(this.relatedSeriesList.get(i));
                break;
            }
        }

        // When the list is empty, the heading and grid are hidden and the no-related message is
        // shown instead. The spinner is hidden afterwards on both paths.
        if (this.relatedSeriesList == null || !(this.relatedSeriesList.size() > 0)) {
            this.tv_related_movies.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.GONE);
            this.tv_no_related_movies_found.setVisibility(View.VISIBLE);
        } else {
             // Uses one column more than AppUtils.getSpanCount returns, so a return of 4 gives a
             // 5-column grid.
             GridLayoutManager gridLayoutManager = new  GridLayoutManager(this, AppUtils.getSpanCount(this.context) + 1);
                this.recyclerView.setLayoutManager(gridLayoutManager);
                this.tv_related_movies.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.VISIBLE);
                  SeriesAdapter adapter = new  SeriesAdapter(this.context, this.relatedSeriesList, this, this.action);
                this.recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
        }
        this.progress_relatedVideos.setVisibility(View.GONE);
    }

    /**
     * These are static, so the slider position and page count are shared by every instance of this
     * activity, and starting any slider resets both.
     */
    private static int currentPage;
    private static int pageCount;
    private Timer slideTimer;
    /**
     * Timer timing in milliseconds: the first slide comes after half a second, then one every
     * three seconds.
     */
    final long initialDelay = 500;
    final long slideInterval = 3000;

    /**
     * Splits backDrop on commas into one page per entry, so "a.jpg,b.jpg,c.jpg" gives three pages
     * and a page count of 3, while a string with no comma gives a single page. Any exception
     * during setup is caught and ignored, so refreshUi still goes on to set the title and
     * favourite state.
     */
    private void startBackdropSlider( ) {
        try {
            Transformations.DepthPageTransformer depthPageTransformer = new Transformations.DepthPageTransformer();
            String[] split = backDrop.split(",");
            backdropList = new ArrayList<>(Arrays.asList(split));
            backdropAdapter = new BackdropPagerAdapter(this, backdropList);
            viewPager.setAdapter(backdropAdapter);
            viewPager.setPageTransformer(true, depthPageTransformer);
            backdropAdapter.notifyDataSetChanged();
            backdropAdapter = new BackdropPagerAdapter(this, backdropList);
            viewPager.setAdapter(backdropAdapter);
            backdropAdapter.notifyDataSetChanged();
            pageIndicatorView.setCount(backdropList.size());
            pageCount = backdropList.size();
            currentPage = 0;
            pageIndicatorView.setSelection(1);
            // Keeps the indicator and currentPage in step with the pager, whether a user swipe or
            // the timer moved it.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    pageIndicatorView.setSelection(position);
                }

                // Set only when a user drag starts, and cleared once a page is selected or the
                // wrap below has run. Timer-driven scrolls therefore never set it.
                private boolean dragged;

                @Override
                public void onPageSelected(int position) {
                    pageIndicatorView.setSelection(position);
                    currentPage = position;
                    dragged = false;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Wrap around at both ends of the backdrop list, when a drag ends without
                    // another page (past either end)
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        dragged = true;
                        return;
                    }
                    if (state != ViewPager.SCROLL_STATE_IDLE || !dragged) {
                        return;
                    }
                    // With 4 backdrops, a drag that settles on page 0 jumps without animation to
                    // page 3, and one that settles on page 3 jumps to page 0. Middle pages stay
                    // where they are.
                    dragged = false;
                    int size =backdropList.size();
                    if (currentPage == 0) {
                        viewPager.setCurrentItem(size - 1, false);
                    } else if (currentPage == size -1) {
                        viewPager.setCurrentItem(0, false);
                    }
                }
            });
            // The Handler is created on the main thread here because the Timer runs its task on
            // its own background thread, and the ViewPager may only be changed on the main thread.
            final Handler handler = new Handler();
            final Runnable update = new Runnable() {
                @Override
                public void run() {
                    // Resets to the first page once currentPage reaches the last index; with
                    // pageCount 3, a value of 2 becomes 0. The pager gets the value from before
                    // the increment, and onPageSelected may then overwrite the field with the page
                    // actually selected.
                    if (currentPage == pageCount-1 ){
                        currentPage = 0;
                    }
                    viewPager.setCurrentItem(currentPage++, true);
                }
            };
            // One slider at a time: a series shown in place replaces the last one's timer.
            if (slideTimer != null) {
                slideTimer.cancel();
            }
            slideTimer = new Timer();
            // Repeats the posting task at a fixed delay until the timer is cancelled, either here
            // on the next slider start or in onDestroy.
            slideTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(update);
                }
            }, initialDelay, slideInterval);
        }
        catch (Exception e) {

        }
    }

    /**
     * Reruns everything that depends on the current series. A null or empty backDrop leaves any
     * slider that is already running in place.
     */
    public void refreshUi() {
        if (backDrop != null && !backDrop.isEmpty()&& !backDrop.equalsIgnoreCase("")) {
            startBackdropSlider();
        }

        if (seriesName != null && !seriesName.equalsIgnoreCase("")) {
            tv_movie_name.setText(seriesName);
        }
        // The favourite state is read from favouriteDb on each call rather than kept from before.
        // The heart icon is set to match, but the button text is left as the layout or the last
        // click set it.
        Boolean bool = false;
        if (favouriteDb.isFavouriteSeries(seriesId)) {
            bool = true;
            this.isFavourite = bool.booleanValue();
            this.tv_favourite.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_heart_selected, 0, 0);
            isFavourite = bool.booleanValue();
        } else {
            tv_favourite.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_heart_unselected, 0, 0);
            isFavourite = bool.booleanValue();
        }
        loadRelatedVideos();
    }

    /**
     * Replaces every detail of the shown series in this activity, then repeats onCreate's two
     * display steps. The action, and so the source of the related list, stays as the Intent set
     * it.
     */
    public void setSeriesData(int seriesId, String seriesName, String plot, String genre, String cover, String cast, String director, String rating, String categoryId, String releaseDate, String backDrop,String youtubeTrailer) {
        this.seriesId = seriesId;
        this.seriesName = seriesName;
        this.plot = plot;
        this.genre = genre;
        this.cover = cover;
        this.cast = cast;
        this.director = director;
        this.rating = rating;
        this.categoryId = categoryId;
        this.releaseDate = releaseDate;
        this.backDrop = backDrop;
        this.youtubeTrailer=youtubeTrailer;
        bindDetailViews();
        refreshUi();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.detailsExpanded = false;
        this.isFavourite = false;
    }

    String unusedText = "";
    String unusedText2 = "";

    @Override
    protected void onCreate(Bundle bundle) {
        // The full-screen flag is set before super.onCreate and before the content view exists.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        AppUtils.prepareActivity(this);
        setContentView(R.layout.activity_series_detail);
        this.context = this;
        // Views must be bound before bindDetailViews and refreshUi touch them. The three stores
        // must also exist before refreshUi checks favourites and loads related series.
        ButterKnife.bind(this);
        this.seriesDb = new CategoryDatabase2(this);
        this.playlistDb = new PlaybackHelper(this);
        this.favouriteDb = new FavoriteSeriesStore(this.context);
        // Missing string extras come back as null. bindDetailViews shows these as n/a, and
        // refreshUi skips them for the title and the backdrop. A missing series_id gives 0.
        Intent intent = getIntent();
        this.action = intent.getAction();
        this.seriesId = intent.getIntExtra("series_id", 0);
        this.seriesName = intent.getStringExtra("seriesname");
        this.plot = intent.getStringExtra("plot");
        this.genre = intent.getStringExtra("genre");
        this.cover = intent.getStringExtra("cover");
        this.cast = intent.getStringExtra("cast");
        this.director = intent.getStringExtra("director");
        this.rating = intent.getStringExtra("rating");
        this.categoryId = intent.getStringExtra("catid");
        this.releaseDate = intent.getStringExtra("release_date");
        this.backDrop = intent.getStringExtra("back_drop");
        this.youtubeTrailer = intent.getStringExtra("youtube_trailer");
        bindDetailViews();
        refreshUi();
    }

    /**
     * Episode and season clicks open their screen with series_id through the shared code after the
     * switch. Every other case returns early and starts nothing.
     */
    @OnClick({R.id.tv_episode, R.id.tv_favourite, R.id.tv_movie_name, R.id.tv_playlist, R.id.tv_session})
    public void onclick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_episode:
                intent = new Intent(this, EpisodeActivity.class);
                break;
            case R.id.tv_favourite:
                if (!this.isFavourite) {
                    // Adding goes through seriesDb and succeeds when it returns a positive value.
                    // Removing goes through favouriteDb and fails when it returns zero or less.
                    // SeriesCache's data is nulled only after a successful change.
                    if (this.seriesDb.addFavourite(this.seriesId) > 0L) {
                        this.isFavourite = Boolean.TRUE;
                        SeriesCache.getInstance().setData(null);
                        AppUtils.showToast(this.context, "Add  To Favorite");
                        this.tv_favourite.setText(getResources().getString(R.string.unfavorite));
                        this.tv_favourite.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_heart_selected, 0, 0);
                        return;
                    }
                    // A failed add falls through to the unselected heart below, and a successful
                    // remove reaches the same line.
                    this.isFavourite = Boolean.FALSE;
                    AppUtils.showToast(this.context, this.context.getResources().getString(R.string.error_on_adding_fav));
                    this.tv_favourite.setText(getResources().getString(R.string.favorite));
                } else {
                    if (this.favouriteDb.removeFavourite(this.seriesId) <= 0) {
                        this.isFavourite = Boolean.TRUE;
                        AppUtils.showToast(this.context, this.context.getResources().getString(R.string.error_on_remove_tofav));
                        this.tv_favourite.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_heart_selected, 0, 0);
                        this.tv_favourite.setText(getResources().getString(R.string.unfavorite));
                        return;
                    }
                    this.isFavourite = Boolean.FALSE;
                    AppUtils.showToast(this.context, this.context.getString(R.string.remove_from_fav));
                    this.tv_favourite.setText(getResources().getString(R.string.favorite));
                    SeriesCache.getInstance().setData(null);
                }
                this.tv_favourite.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_heart_unselected, 0, 0);
                return;
            case R.id.tv_movie_name:
                // Toggles the detail panel and swaps the arrow at the end of the title to match.
                if (!this.detailsExpanded) {
                    this.detailsExpanded = Boolean.TRUE;
                    this.tv_movie_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_up, 0);
                    this.ll_movie_detail.setVisibility(View.VISIBLE);
                    return;
                }
                this.detailsExpanded = Boolean.FALSE;
                this.tv_movie_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
                this.ll_movie_detail.setVisibility(View.GONE);
                return;
            case R.id.tv_playlist:
                // Passes every known detail to AppUtils.addToPlaylist, with type "series" and an
                // empty string in the sixth position. The favourite and expand state are left
                // unchanged.
                AppUtils.addToPlaylist(this.context, this.seriesId, this.seriesName, "series", this.cover, "", this.plot, this.genre, this.cast, this.director, this.rating, this.categoryId, this.releaseDate, this.backDrop, this.youtubeTrailer);
                return;
            case R.id.tv_session:
                intent = new Intent(this, SessonCatActivity.class);
                break;
            default:
                return;
        }
        intent.putExtra("series_id", this.seriesId);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Cancelling the timer stops its thread from posting more slides to this activity after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (slideTimer != null) {
            slideTimer.cancel();
        }
    }

}
