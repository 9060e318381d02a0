/*
 * Shows one series and its episodes, season by season. The intent extras fill the backdrop pager
 * and the detail rows, and FavoriteSeriesDb gives the favourite state. The episodes come from
 * LiveStreamCache, or from an EpisodeLoader fetch that answers through the VodCallback methods.
 * populateSeasons builds the season labels and then calls onSeasonClick, which fills
 * seasonEpisodes from the cache for the chosen season; the play button and the season popup read
 * that state. The static flags AppConstants.cachedSeriesId and episodesLoaded are shared across
 * screens: a successful load sets them so reopening the same series skips the fetch, and an error
 * or warning clears episodesLoaded.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.adapters.EpisodeAdapter;
import com.lanvanor.lagrantvsmartersplayer.adapters.ImagePagerAdapter;
import com.lanvanor.lagrantvsmartersplayer.adapters.SeasonAdapter;
import com.lanvanor.lagrantvsmartersplayer.api.callback.VodCallback;
import com.lanvanor.lagrantvsmartersplayer.database.FavoriteSeriesDb;
import com.lanvanor.lagrantvsmartersplayer.model.VodItem;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;
import com.lanvanor.lagrantvsmartersplayer.utils.EpisodeLoader;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.ChannelCache;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.LiveStreamCache;
import com.lanvanor.lagrantvsmartersplayer.utils.ui.widget.CubePageTransformer;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Detail screen for one series. Its details come from the intent extras, its episodes from
 * LiveStreamCache or the panel; they are grouped into seasons and the first season is shown.
 * Play starts the first episode of the season shown.
 */
public class NewSeriesDetailActivity extends AppCompatActivity implements VodCallback, View.OnClickListener,
        SeasonAdapter.OnSeasonClickListener {
    private Context context;
    private FavoriteSeriesDb favouriteDb;
    private ViewPager viewPager;
    private RecyclerView recyclerView;
    private LinearLayout ll_progress, ll_season_focus;
    private TextView tv_season_title, tv_favourite;
    private ImageView iv_favourite_heart, iv_down;
    private PopupWindow seasonPopup;
    /**
     * Labels such as "Season 1", in the order populateSeasons built them; the season popup lists
     * exactly these, and the first is the one shown on load.
     */
    private ArrayList<String> seasonNames = new ArrayList<>();
    /**
     * Episodes of the season on screen; the play button starts element 0, so it stays empty until
     * a season has been shown.
     */
    private ArrayList<VodItem> seasonEpisodes = new ArrayList<>();
    boolean isFavourite = false;
    /**
     * Stays 0 when the intent has no series_id extra; the favourite lookup, the cache check and
     * the fetch all use this value.
     */
    int seriesId = 0;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyTheme(this);
        setContentView(R.layout.activity_new_series_detail);
        context = this;
        favouriteDb = new FavoriteSeriesDb(context);
        Intent intent = getIntent();
        seriesId = intent.getIntExtra("series_id", 0);
        seriesName = intent.getStringExtra("seriesname");
        plot = intent.getStringExtra("plot");
        genre = intent.getStringExtra("genre");
        coverUrl = intent.getStringExtra("cover");
        cast = intent.getStringExtra("cast");
        director = intent.getStringExtra("director");
        rating = intent.getStringExtra("rating");
        categoryId = intent.getStringExtra("catid");
        releaseDate = intent.getStringExtra("release_date");
        backdropString = intent.getStringExtra("back_drop");
        trailerUrl = intent.getStringExtra("youtube_trailer");
        viewPager = findViewById(R.id.viewPager);
        recyclerView = findViewById(R.id.recyclerView);
        ll_progress = findViewById(R.id.ll_progress);
        ll_season_focus = findViewById(R.id.ll_season_focus);
        tv_season_title = findViewById(R.id.tv_season_title);
        tv_favourite = findViewById(R.id.tv_favourite);
        iv_favourite_heart = findViewById(R.id.iv_favourite_heart);
        iv_down = findViewById(R.id.iv_down);
        // Every one of these thirteen views goes to the same onClick, which tells them apart by
        // id; ids it does not handle itself fall through to AppUtils.openTab.
        for (int id : new int[]{R.id.iv_back, R.id.iv_play, R.id.ll_season_focus, R.id.ll_season_title, R.id.iv_down,
                R.id.ll_heart_favourite, R.id.ll_add_playlist, R.id.ll_watch_tailler, R.id.ll_home, R.id.ll_movie,
                R.id.ll_series, R.id.ll_favourites, R.id.ll_playlist}) {
            findViewById(id).setOnClickListener(this);
        }
        initScreen();
    }

    /**
     * Backdrop, details and favourite state first; the episodes last, from the cache when it holds
     * this series.
     */
    public void initScreen() {
        if (backdropString != null && !backdropString.isEmpty()) {
            // The extra is a comma-separated list with one pager page per part, so "a.jpg,b.jpg"
            // gives two pages; with no backdrop the pager keeps no adapter.
            viewPager.setAdapter(new ImagePagerAdapter(this, new ArrayList<>(Arrays.asList(backdropString.split(",")))));
            viewPager.setPageTransformer(true, new CubePageTransformer());
        }
        ((TextView) findViewById(R.id.tv_series_name)).setText(seriesName);
        showDetail(R.id.ll_director, R.id.tv_director, director);
        // A rating gets a suffix only when present, so "7.5" shows as "7.5/10", while null or
        // empty passes through unchanged and showDetail hides the row.
        showDetail(R.id.ll_rating, R.id.tv_rating, rating == null || rating.isEmpty() ? rating : rating + "/10");
        showDetail(R.id.ll_release_date, R.id.tv_release_date, releaseDate);
        showDetail(R.id.ll_genre, R.id.tv_genre, genre);
        showDetail(R.id.ll_cast, R.id.tv_cast, cast);
        showDetail(R.id.ll_plot, R.id.tv_plot, plot);
        findViewById(R.id.ll_watch_tailler).setVisibility(trailerUrl != null && !trailerUrl.isEmpty() ? View.VISIBLE : View.GONE);
        isFavourite = favouriteDb.isFavourite(seriesId);
        showFavourite();
        // The cached list is reused only when all three hold: it was loaded for this same series
        // id, the load succeeded, and the list is not null. Otherwise the progress view shows
        // until a callback hides it.
        if (AppConstants.cachedSeriesId == seriesId && AppConstants.episodesLoaded
                && LiveStreamCache.getInstance().getLiveStreams() != null) {
            populateSeasons(LiveStreamCache.getInstance().getLiveStreams());
        } else {
            ll_progress.setVisibility(View.VISIBLE);
            new EpisodeLoader(context, this).fetch(seriesId, null);
        }
    }

    /**
     * A non-empty value fills its text view; an empty one hides its row.
     */
    private void showDetail(int rowId, int textId, String value) {
        boolean shown = value != null && !value.isEmpty();
        ((TextView) findViewById(textId)).setText(shown ? value : getString(R.string.n_a));
        findViewById(rowId).setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    private void showFavourite() {
        tv_favourite.setText(isFavourite ? R.string.unfavorite : R.string.favorite);
        iv_favourite_heart.setImageResource(isFavourite ? R.drawable.ic_group_expand_15 : R.drawable.ic_heart_grey_unselected);
    }

    @Override
    public void onVodsLoaded(ArrayList<VodItem> vods) {
        // Recording the id here is what lets initScreen take the cache path the next time this
        // series is opened.
        AppConstants.episodesLoaded = true;
        AppConstants.cachedSeriesId = seriesId;
        populateSeasons(vods);
    }

    @Override
    public void onError(String message) {
        // Clearing the flag makes the next open fetch again; the season bar is hidden because
        // there is nothing to choose.
        AppConstants.episodesLoaded = false;
        ll_progress.setVisibility(View.GONE);
        ll_season_focus.setVisibility(View.GONE);
        AppUtils.showToast(context, message);
    }

    @Override
    public void onWarning(String message) {
        // Unlike onError, a warning closes the screen after the toast.
        AppConstants.episodesLoaded = false;
        AppUtils.showToast(context, message);
        finish();
    }

    /**
     * Labels the distinct seasons "Season N" in ascending order and shows the first one. The
     * season chooser opens only when there is more than one.
     */
    public void populateSeasons(ArrayList<VodItem> episodes) {
        ll_progress.setVisibility(View.GONE);
        // A new list rather than clear(), so a SeasonAdapter built from the old list is not
        // changed under it.
        seasonNames = new ArrayList<>();
        for (Integer season : SeasonAdapter.seasonsOf(episodes)) {
            seasonNames.add("Season " + season);
        }
        // With no season numbers the season bar is hidden and the other-data section keeps its
        // layout visibility.
        if (seasonNames.isEmpty()) {
            ll_season_focus.setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.nested_other_data).setVisibility(View.VISIBLE);
        ll_season_focus.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the arrow's space, so the bar does not shift with one
        // season; onClick likewise opens the chooser only for two or more.
        iv_down.setVisibility(seasonNames.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        onSeasonClick(seasonNames.get(0));
    }

    /**
     * Shows the episodes of the season labelled seasonName, such as "Season 2".
     */
    @Override
    public void onSeasonClick(String seasonName) {
        // When the choice comes from the popup it is closed here; on the first call from
        // populateSeasons seasonPopup is still null.
        if (seasonPopup != null && seasonPopup.isShowing()) {
            seasonPopup.dismiss();
        }
        tv_season_title.setText(seasonName);
        // The number is read from the label by removing "Season", so "Season 2" gives " 2" before
        // AppUtils.parseSessonNumber.
        int season = AppUtils.parseSessonNumber(seasonName.replace("Season", ""));
        seasonEpisodes = new ArrayList<>();
        // Filtering reads the shared cached list, not the list passed to populateSeasons; episodes
        // with no season never match.
        for (VodItem episode : LiveStreamCache.getInstance().getLiveStreams()) {
            if (episode.getSeason() != null && episode.getSeason() == season) {
                seasonEpisodes.add(episode);
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new EpisodeAdapter(seasonEpisodes, context));
    }

    private void showSeasonPopup() {
        View popupView = LayoutInflater.from(context).inflate(R.layout.show_season_alert_pop, null);
        // The last argument makes the popup focusable, and MATCH_PARENT in both directions covers
        // the whole window.
        seasonPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        RecyclerView seasons = popupView.findViewById(R.id.recyclerView);
        seasons.setLayoutManager(new LinearLayoutManager(this));
        seasons.setAdapter(new SeasonAdapter(seasonNames, context, this));
        popupView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seasonPopup.dismiss();
            }
        });
        // Anchored to the decor view and centred, with no offset.
        seasonPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.ll_season_focus || id == R.id.ll_season_title || id == R.id.iv_down) {
            if (seasonNames.size() > 1) {
                showSeasonPopup();
            }
        } else if (id == R.id.iv_play) {
            // seasonEpisodes is empty before any season is shown, or when the chosen season had no
            // matching episodes.
            if (seasonEpisodes.isEmpty()) {
                AppUtils.showToast(context, "No episode to play");
            } else {
                AppUtils.playEpisode(context, seasonEpisodes.get(0).getId(), seasonEpisodes.get(0).getContainerExtension());
            }
        } else if (id == R.id.ll_add_playlist) {
            // The empty strings sit in two argument positions this screen has no value for.
            AppUtils.addToPlaylist(context, seriesId, seriesName, AppConstants.TYPE_SERIES, coverUrl, "", plot, genre, cast,
                    director, rating, "", releaseDate, backdropString, trailerUrl);
        } else if (id == R.id.ll_watch_tailler) {
            Intent trailer = new Intent(this, TrailerActivity.class);
            trailer.putExtra("you_tube_trailer", trailerUrl);
            startActivity(trailer);
        } else if (id == R.id.ll_heart_favourite) {
            toggleFavourite();
        } else {
            AppUtils.openTab(this, id);
        }
    }

    private void toggleFavourite() {
        if (!isFavourite) {
            // A result above zero counts as success; on failure isFavourite keeps its old value,
            // and showFavourite still redraws from it.
            if (favouriteDb.addFavourite(seriesId, seriesName, coverUrl, plot, cast, director, genre, releaseDate, "",
                    rating, backdropString, trailerUrl) > 0) {
                isFavourite = true;
                AppUtils.showToast(context, getString(R.string.add_to_fav));
            } else {
                AppUtils.showToast(context, getString(R.string.error_on_adding_fav));
            }
        } else if (favouriteDb.removeFavourite(seriesId) > 0) {
            isFavourite = false;
            AppUtils.showToast(context, getString(R.string.remove_from_fav));
        } else {
            AppUtils.showToast(context, getString(R.string.error_on_remove_tofav));
        }
        // The channel cache is dropped after every attempt, whether or not the database call
        // succeeded.
        ChannelCache.getInstance().setChannels(null);
        showFavourite();
    }
}
