/*
 * Builds a home screen with a slider of featured items above two horizontal lists, one of recently
 * watched movies and one of recently watched series. onCreateView binds the views, creates the
 * three stores and starts LoadHomeTask. That task runs loadHomeData on a thread pool, then on the
 * main thread switches between the progress, empty and list sections, builds the animated list
 * adapters and finally calls showFeaturedSection. SliderAdapter makes one page per featured item,
 * each with a detail link, a favourite toggle and an add-to-playlist button. Favourite changes go
 * through addMovieFavourite, addSeriesFavourite and removeFavourite, which update that page's
 * label and icon and clear a cache singleton. The loaded lists live in instance fields that the
 * background step writes and onPostExecute later reads.
 */
package com.lanvanor.lagrantvsmartersplayer.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.lanvanor.lagrantvsmartersplayer.adapters.MovieListAdapter;
import com.lanvanor.lagrantvsmartersplayer.adapters.SeriesListAdapter;
import com.lanvanor.lagrantvsmartersplayer.activities.MovieDetailActivity;
import com.lanvanor.lagrantvsmartersplayer.activities.NewSeriesDetailActivity;
import com.lanvanor.lagrantvsmartersplayer.data.EpisodeDatabase;
import com.lanvanor.lagrantvsmartersplayer.data.DatabaseHelper;
import com.lanvanor.lagrantvsmartersplayer.data.CategoryDatabase;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.database.FavoriteDatabase;
import com.lanvanor.lagrantvsmartersplayer.database.FavoriteSeriesDb;
import com.lanvanor.lagrantvsmartersplayer.model.LiveStream;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesItem;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesSummary;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.CategoryCache;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.ChannelCache;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.SeriesCache;
import com.lanvanor.lagrantvsmartersplayer.utils.ui.widget.CubePageTransformer;
import com.lanvanor.lagrantvsmartersplayer.utils.ui.widget.MovieView;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Fragment for the home screen; fields marked with BindView are filled by ButterKnife.bind in
 * onCreateView and are null before that call.
 */
public class HomeFragment extends Fragment {
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.rl_backdrop)
    RelativeLayout rl_backdrop;

    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;

    @BindView(R.id.ll_no_data_found)
    LinearLayout ll_no_data_found;

    @BindView(R.id.recyclerViewRecentMovie)
    RecyclerView recyclerViewRecentMovie;
    @BindView(R.id.recyclerViewRecentSeries)
    RecyclerView recyclerViewRecentSeries;
    @BindView(R.id.outer_nested_view)
    NestedScrollView outer_nested_view;
    /**
     * Taken from getContext() in onCreateView; the adapters, toasts and featuredStore all use it,
     * so it must be set before startLoading runs.
     */
    Context context;
    /**
     * Starts empty and is replaced by loadHomeData only when recentMovieStore exists;
     * onPostExecute reads it to choose which sections to show.
     */
    ArrayList<LiveStream> recentMovies = new ArrayList<>();
    ArrayList<SeriesSummary> recentSeries = new ArrayList<>();
    ArrayList<String> unusedNames = new ArrayList<>();
    /**
     * Filled by loadHomeData from CategoryCache or featuredStore; a non-empty list makes
     * showFeaturedSection build the slider over it.
     */
    ArrayList<SeriesItem> featuredItems = new ArrayList<>();
    /**
     * Source of featured items when CategoryCache holds none; created in onCreateView before the
     * first load, because loadHomeData calls it without a null check.
     */
    EpisodeDatabase featuredStore;
    String unusedText = "";
    /**
     * These four fields are overwritten by the slider's info click for movie items just before
     * MovieDetailActivity starts; containerExtension stays "mp4" until a movie page is opened that
     * way.
     */
    String movieName = "";
    int streamId = 0;
    String movieImage = "";
    String containerExtension = "mp4";
    @BindView(R.id.ll_outer_recent_movie)
    LinearLayout ll_outer_recent_movie;
    @BindView(R.id.ll_outer_recent_series)
    LinearLayout ll_outer_recent_series;
    /**
     * Replaced with a new adapter each time setupFeaturedPager runs.
     */
    SliderAdapter sliderAdapter;
    private DatabaseHelper recentMovieStore;
    private CategoryDatabase recentSeriesStore;
    private SeriesListAdapter seriesListAdapter;
    private MovieListAdapter movieListAdapter;
    /**
     * Static, so all instances of this fragment share it; only the pager's change listener writes
     * it.
     */
    private static int currentPage=0;
    /**
     * Pager adapter with one page per SeriesItem; it keeps the caller's list and reads items by
     * position from it, and it opens its own movie and series favourite databases to show and
     * change favourite state.
     */
    public class SliderAdapter extends PagerAdapter {
        private ArrayList<SeriesItem> items;
        private Context context;
        private FavoriteDatabase favouriteDb;
        private FavoriteSeriesDb favouriteSeriesDb;

        /**
         * Takes the given list directly and does not copy it, so the list must not change while
         * the pager uses it.
         */
        public SliderAdapter(Context context, ArrayList<SeriesItem> seriesItems) {
            this.context = context;
            items = seriesItems;
            favouriteDb = new FavoriteDatabase(context);
            favouriteSeriesDb = new FavoriteSeriesDb(context);
        }

        /**
         * instantiateItem returns the page's root view as its key, so identity comparison is
         * enough; this cast and the one in destroyItem require the root of viewpagerswipe_layout
         * to be a RelativeLayout.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((RelativeLayout) object);
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of an exception.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.viewpagerswipe_layout, container, false);

            final KenBurnsView vodImage = view.findViewById(R.id.iv_videoimage_motion);
            final TextView name = view.findViewById(R.id.tv_movie_name);
            final LinearLayout info = view.findViewById(R.id.ll_info);
            final LinearLayout favLayout = view.findViewById(R.id.ll_heart_favourite);
            final LinearLayout playlistLayout = view.findViewById(R.id.ll_add_playlist);
            final ImageView favIcon = view.findViewById(R.id.iv_favourite_heart);
            final TextView favText = view.findViewById(R.id.tv_favourite);


                // The name is shown only when it is non-null and non-empty; otherwise the title
                // view is removed from the layout.
                final String streamItemName = items.get(position).getName();

                if (streamItemName != null && !streamItemName.isEmpty()) {
                    name.setVisibility(View.VISIBLE);
                    name.setText(streamItemName);
                } else {
                    name.setVisibility(View.GONE);
                }

                final ProgressBar progressBar = view.findViewById(R.id.progressbar);
                final String streamItemBackgroundImage = items.get(position).getBackdropPath();
                String img="";
                // Only the first of the comma-separated backdrop URLs is shown
                if (streamItemBackgroundImage != null && !streamItemBackgroundImage.isEmpty()) {
                    // For example "a.jpg,b.jpg" becomes [a.jpg, b.jpg] and a.jpg is used, while
                    // "," splits to an empty array because Java drops trailing empty strings, so
                    // the size check sets img to "".
                    ArrayList<String> backdrops = new ArrayList<String>(Arrays.asList(streamItemBackgroundImage.split(",")));
                    if (backdrops.size() > 0)
                        img = backdrops.get(0);
                    else
                        img = "";
                } else {
                    img = "";
                }

                // Both callbacks are empty, so a failed load leaves the image view without an
                // image and gives no other feedback.
                Picasso.with(context).load(img).into(vodImage, new com.squareup.picasso.Callback() {

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onSuccess() {
                    }
                });

                // Opens a detail screen chosen by the item's stream type, compared without case
                // against TYPE_MOVIE or TYPE_SERIES; a null, empty or other type creates no
                // intent, and the check at the end skips startActivity.
                info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String streamType = items.get(position).getStreamType();

                        Intent intent = null;

                        if (streamType != null && !streamType.isEmpty() && streamType.equalsIgnoreCase(AppConstants.TYPE_MOVIE)) {
                            // Also stores the movie's id, extension, image and name in the
                            // fragment's fields; the intent itself uses the title captured when
                            // the page was built, and it passes the whole backdrop string, every
                            // comma-separated URL included, as ImageUrl.
                            streamId = items.get(position).getMovieSeriesId();
                            containerExtension = items.get(position).getContainerExtension();
                            movieImage = items.get(position).getMovieSeriesImage();
                            movieName = items.get(position).getName();
                            String backdropPath = items.get(position).getBackdropPath();
                            containerExtension = items.get(position).getContainerExtension();
                            new ArrayList<>();

                            intent = new Intent(context, MovieDetailActivity.class);
                            intent.setAction("backdrop");
                            intent.putExtra("streamId", streamId);
                            intent.putExtra("MovieName", streamItemName);
                            intent.putExtra("stream_type", streamType);
                            intent.putExtra("ContainerExtension", containerExtension);
                            intent.putExtra("ImageUrl", backdropPath);
                        } else if (streamType != null && !streamType.isEmpty() && streamType.equalsIgnoreCase(AppConstants.TYPE_SERIES)) {
                            // Series details are handed over as separate extras, so the detail
                            // screen gets all its metadata from the intent and not from this list.
                            int series_id = items.get(position).getMovieSeriesId();
                            String seriesname = items.get(position).getName();
                                intent = new Intent(context, NewSeriesDetailActivity.class);
                                intent.putExtra("series_id", series_id);
                                intent.putExtra("seriesname", seriesname);
                                intent.putExtra("plot", items.get(position).getPlot());
                                intent.putExtra("genre", items.get(position).getGenre());
                                intent.putExtra("cover", items.get(position).getMovieSeriesImage());
                                intent.putExtra("cast", items.get(position).getCast());
                                intent.putExtra("director", items.get(position).getDirector());
                                intent.putExtra("rating", items.get(position).getRating());
                                intent.putExtra("release_date", items.get(position).getReleaseDate());
                                intent.putExtra("back_drop", items.get(position).getBackdropPath());
                                intent.putExtra("youtube_trailer", items.get(position).getYoutubeTrailer());
                        }

                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }
                });

            // Sets the starting heart state from the database, not from the item: movies are
            // checked in favouriteDb, and every other type, null excluded because getStreamType()
            // must return a value here, is checked in favouriteSeriesDb.
            String isFav = "";
            if (items.get(position).getStreamType().equalsIgnoreCase(AppConstants.TYPE_MOVIE)) {
                isFav = favouriteDb.isFavourite(items.get(position).getMovieSeriesId()) ? "true" : "false";
            } else {
                isFav = favouriteSeriesDb.isFavourite(items.get(position).getMovieSeriesId()) ? "true" : "false";
            }


            // An existing favourite shows the "unfavorite" label with the selected icon; otherwise
            // the "favorite" label and the grey heart are shown. The click handler below reads
            // this label to decide what to do.
            if (isFav.equalsIgnoreCase("true")) {
                favText.setText(context.getResources().getString(R.string.unfavorite));
                favIcon.setImageResource(R.drawable.ic_group_expand_15);
            } else {
                favText.setText(context.getResources().getString(R.string.favorite));
                favIcon.setImageResource(R.drawable.ic_heart_grey_unselected);
            }
                // The label text chooses the action. Any label other than "unfavorite" means add,
                // but only after the database confirms the item is missing; "unfavorite" means
                // remove, and only if the database still has the item. isUpdate becomes true only
                // on the remove paths, and removeFavourite runs at the end.
                favLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        boolean isUpdate = false;
                        String streamType = items.get(position).getStreamType();
                        if (streamType.equalsIgnoreCase(AppConstants.TYPE_SERIES)) {
                            if (!favText.getText().toString().equalsIgnoreCase(context.getString(R.string.unfavorite))) {
                                // Re-checks the database because the label can be stale, for
                                // example when the same item was favourited from another screen
                                // after this page was built; in that case only a toast is shown.
                                if (!favouriteSeriesDb.isFavourite(items.get(position).getMovieSeriesId())) {

                                    int streamId = items.get(position).getMovieSeriesId();
                                    String streamName = items.get(position).getName();
                                    String streamImage = items.get(position).getMovieSeriesImage();
                                    String plot = items.get(position).getPlot();
                                    String cast = items.get(position).getCast();
                                    String director = items.get(position).getDirector();
                                    String genre = items.get(position).getGenre();
                                    String releaseDate = items.get(position).getReleaseDate();
                                    String rating = items.get(position).getRating();
                                    String back_drop = items.get(position).getBackdropPath();
                                    String youtube_trailer = items.get(position).getYoutubeTrailer();

                                    // Episode run time is passed as an empty string because
                                    // SeriesItem is not read for it here.
                                    addSeriesFavourite(streamId, streamName, streamImage, plot, cast, director, genre, releaseDate, "", rating, back_drop, youtube_trailer,
                                            favouriteSeriesDb, favText, favIcon);
                                } else {
                                    AppUtils.showToast(context, "Already Favourite");
                                }
                            } else {
                                if (favouriteSeriesDb.isFavourite(items.get(position).getMovieSeriesId())) {
                                    isUpdate = true;
                                } else {
                                    isUpdate = false;
                                    AppUtils.showToast(context, "Already Removed From Favourite");
                                }
                            }
                        } else {
                            // Any type that is not TYPE_SERIES ends up in this movie branch and is
                            // added with TYPE_MOVIE as its type.
                            if (!favText.getText().toString().equalsIgnoreCase(context.getString(R.string.unfavorite))) {
                                if (!favouriteDb.isFavourite(items.get(position).getMovieSeriesId())) {
                                    String streamName = items.get(position).getName();
                                    int streamId = items.get(position).getMovieSeriesId();
                                    String streamExtention = items.get(position).getContainerExtension();
                                    String streamImage = items.get(position).getMovieSeriesImage();
                                    addMovieFavourite(favouriteDb, streamName, AppConstants.TYPE_MOVIE, streamId, streamImage, streamExtention,
                                            favText, favIcon);
                                } else {
                                    AppUtils.showToast(context, "Already Favourite");
                                }
                            } else {
                                if (favouriteDb.isFavourite(items.get(position).getMovieSeriesId())) {
                                    isUpdate = true;
                                } else {
                                    isUpdate = false;
                                    AppUtils.showToast(context, "Already Removed From Favourite");
                                }
                            }
                        }

                        // removeFavourite acts only when the type matches TYPE_MOVIE or
                        // TYPE_SERIES, so for any other type this step leaves the label and the
                        // database unchanged.
                        if (isUpdate) {
                            removeFavourite(favouriteDb, favouriteSeriesDb, items.get(position).getMovieSeriesId(),
                                    favText, favIcon, streamType);
                        }
                    }
                });

                // Passes all the item's metadata to AppUtils.addToPlaylist, with an empty episode
                // run time; this handler does not change the page.
                playlistLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int movieSeriesId = items.get(position).getMovieSeriesId();
                        String extension = items.get(position).getContainerExtension();
                        String image = items.get(position).getMovieSeriesImage();

                        String streamType = items.get(position).getStreamType();
                        String name = items.get(position).getName();
                        items.get(position).getMovieSeriesImage();
                        String plot = items.get(position).getPlot();
                        String cast = items.get(position).getCast();
                        String director = items.get(position).getDirector();
                        String genre = items.get(position).getGenre();
                        String releaseDate = items.get(position).getReleaseDate();
                        String rating = items.get(position).getRating();
                        String episode_run_time = "";
                        String back_drop = items.get(position).getBackdropPath();
                        String youtube_trailer = items.get(position).getYoutubeTrailer();

                        AppUtils.addToPlaylist(context, movieSeriesId, name, streamType, image, extension, plot,
                                genre, cast, director, rating, episode_run_time, releaseDate, back_drop, youtube_trailer);

                    }
                });

                // The layout was inflated with attachToRoot false, so the page has to be added to
                // the container here before it is returned as its key.
                container.addView(view);

                return view;
        }

        // Removes a page that the pager no longer keeps
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((RelativeLayout) object);
        }
    }

    ;

    /**
     * Treats a return value above zero from addFavourite as success, switches the label and icon
     * to the favourited state and sets the SeriesCache series to null. On failure it puts back the
     * unfavourited look so the view never claims a favourite that was not stored. Null views are
     * skipped.
     */
    private void addMovieFavourite( FavoriteDatabase favouriteDb, String name,
                                        String type, int streamId, String imagePath, String containerExtension,
                                        final TextView favText, final ImageView favIcon) {
        if (favouriteDb.addFavourite(name, type, streamId, imagePath, containerExtension) > 0) {
            SeriesCache.getInstance().setSeries(null);
            if (favText != null) {
                favText.setText(context.getResources().getString(R.string.unfavorite));
            }

            if (favIcon != null) {
                favIcon.setImageResource(R.drawable.ic_group_expand_15);
            }

            AppUtils.showToast(context, context.getResources().getString(R.string.add_to_fav));
        } else {
            if (favText != null) {
                favText.setText(context.getResources().getString(R.string.favorite));
            }

            if (favIcon != null) {
                favIcon.setImageResource(R.drawable.ic_heart_grey_unselected);
            }


            AppUtils.showToast(context, context.getResources().getString(R.string.error_on_adding_fav));
        }
    }

    /**
     * Series version of addMovieFavourite. It uses the same success rule and the same handling
     * of views; it clears the cached favourite series.
     */
    private void addSeriesFavourite(int movieSeriesId, String streamName, String streamImage, String plot,
                                       String cast, String director, String genre, String releaseDate, String episodeRunTime,
                                       String rating, String back_drop, String youtube_trailer,
                                      FavoriteSeriesDb fvrtSeriesStore, final TextView favText, final ImageView favIcon) {

        if (fvrtSeriesStore.addFavourite(movieSeriesId, streamName, streamImage, plot,
                cast, director, genre, releaseDate, episodeRunTime,
                rating, back_drop, youtube_trailer) > 0) {
            // The series paths here and in removeFavourite both clear ChannelCache, while both
            // movie paths clear SeriesCache.
            ChannelCache.getInstance().setChannels(null);
            if (favText != null) {
                favText.setText(context.getResources().getString(R.string.unfavorite));
            }

            if (favIcon != null) {
                favIcon.setImageResource(R.drawable.ic_group_expand_15);
            }

            AppUtils.showToast(context, context.getResources().getString(R.string.add_to_fav));
        } else {
            if (favText != null) {
                favText.setText(context.getResources().getString(R.string.favorite));
            }

            if (favIcon != null) {
                favIcon.setImageResource(R.drawable.ic_heart_grey_unselected);
            }

            AppUtils.showToast(context, context.getResources().getString(R.string.error_on_adding_fav));
        }

    }


    /**
     * Shows the slider only for a non-empty featured list. It also makes the scroll view visible,
     * so after onPostExecute hides everything for empty recents, three featured items still bring
     * back the scroll view and the slider beside the no-data message. Any exception while building
     * the pager hides the slider.
     */
    private void showFeaturedSection() {
        try {
            if (featuredItems != null && featuredItems.size() > 0) {
                rl_backdrop.setVisibility(View.VISIBLE);
                outer_nested_view.setVisibility(View.VISIBLE);
                setupFeaturedPager(featuredItems);
            } else {
                rl_backdrop.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            rl_backdrop.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new SliderAdapter over the given list and uses CubePageTransformer with reverse
     * drawing order set to true. Exceptions are caught and dropped here, so showFeaturedSection
     * never sees a failure from this step and keeps the slider visible.
     */
    private void setupFeaturedPager(ArrayList<SeriesItem> seriesItems) {
        try {
            CubePageTransformer cubeTransformer = new CubePageTransformer();
            sliderAdapter = new SliderAdapter(context, seriesItems);
            viewPager.setAdapter(sliderAdapter);
            viewPager.setPageTransformer(true, cubeTransformer);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                // Both single-value callbacks store the reported value
                @Override
                public void onPageSelected(int position) {
                    currentPage = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    currentPage = state;
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Runs on the background thread. Each list is reloaded only when its store exists, so a null
     * store keeps the earlier list. A non-null cached featured list is used as it is, even an
     * empty one, without asking featuredStore. A store result is cached only when it is non-empty,
     * so an empty result is fetched again on the next load. The method always returns true, and
     * doInBackground turns any exception into false.
     */
    public Boolean loadHomeData() {
        if (recentMovieStore != null) {
            recentMovies = recentMovieStore.getRecentMovies();
        }
        if (recentSeriesStore != null) {
            recentSeries = recentSeriesStore.getRecentSeries();
        }

        featuredItems = CategoryCache.getInstance().getCategories();
        if (featuredItems == null) {
            featuredItems = featuredStore.getFeaturedItems();
            if (featuredItems != null && featuredItems.size() > 0) {
                CategoryCache.getInstance().setCategories(featuredItems);
            }
        }
        return true;
    }

    /**
     * Picks the database by stream type and treats a return value above zero from removeFavourite
     * as success. Success shows the unfavourited look and clears the cache that matches the type.
     * Failure puts the "unfavorite" label and selected icon back, because the item is still
     * stored. A null or other type does nothing and shows no toast.
     */
    public void removeFavourite(FavoriteDatabase favouriteDb, FavoriteSeriesDb favouriteSeriesDb, int movieSeriesId,
                                final TextView favText, final ImageView favIcon, String streamType) {
        if (streamType != null && streamType.equalsIgnoreCase(AppConstants.TYPE_MOVIE)) {
            if (favouriteDb.removeFavourite(movieSeriesId) > 0) {
                AppUtils.showToast(context, context.getString(R.string.remove_from_fav));
                if (favText != null) {
                    favText.setText(context.getResources().getString(R.string.favorite));
                }
                if (favIcon != null) {
                    favIcon.setImageResource(R.drawable.ic_heart_grey_unselected);
                }
                SeriesCache.getInstance().setSeries(null);
            } else {
                AppUtils.showToast(context, context.getResources().getString(R.string.error_on_remove_tofav));
                if (favText != null) {
                    favText.setText(context.getResources().getString(R.string.unfavorite));
                }
                if (favIcon != null) {
                    favIcon.setImageResource(R.drawable.ic_group_expand_15);
                }
            }
        } else if (streamType != null && streamType.equalsIgnoreCase(AppConstants.TYPE_SERIES)) {
            if (favouriteSeriesDb.removeFavourite(movieSeriesId) > 0) {
                AppUtils.showToast(context, context.getString(R.string.remove_from_fav));
                if (favText != null) {
                    favText.setText(context.getResources().getString(R.string.favorite));
                }
                if (favIcon != null) {
                    favIcon.setImageResource(R.drawable.ic_heart_grey_unselected);
                }
                ChannelCache.getInstance().setChannels(null);
            } else {
                AppUtils.showToast(context, context.getResources().getString(R.string.error_on_remove_tofav));
                if (favText != null) {
                    favText.setText(context.getResources().getString(R.string.unfavorite));
                }
                if (favIcon != null) {
                    favIcon.setImageResource(R.drawable.ic_group_expand_15);
                }
            }
        }
    }


    /**
     * Inner, non-static task that touches the fragment's views in onPreExecute and onPostExecute;
     * the lint warning about the implicit fragment reference is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadHomeTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                return loadHomeData();
            } catch (Exception ex) {
                return false;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ll_progress.setVisibility(View.VISIBLE);
            ll_outer_recent_series.setVisibility(View.GONE);
            ll_no_data_found.setVisibility(View.GONE);
            ll_outer_recent_movie.setVisibility(View.GONE);
            outer_nested_view.setVisibility(View.GONE);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            ll_progress.setVisibility(View.GONE);
            if (result) {
                // The empty state needs both lists to be non-null and empty. If movies are null
                // and there are two series, this check fails, so the else branch runs: the movie
                // section is hidden at the size check below and the series list is shown.
                if (recentMovies != null && recentSeries != null && recentMovies.size() == 0 && recentSeries.size() == 0) {
                    ll_progress.setVisibility(View.GONE);
                    ll_outer_recent_series.setVisibility(View.GONE);
                    ll_outer_recent_movie.setVisibility(View.GONE);
                    outer_nested_view.setVisibility(View.GONE);
                    ll_no_data_found.setVisibility(View.VISIBLE);
                    rl_backdrop.setVisibility(View.GONE);
                } else {
                    // The movie section is made visible first and hidden again below if there are
                    // no recent movies.
                    ll_outer_recent_movie.setVisibility(View.VISIBLE);
                    outer_nested_view.setVisibility(View.VISIBLE);
                    ll_no_data_found.setVisibility(View.GONE);

                    if (recentMovies != null && recentMovies.size() > 0) {

                        movieListAdapter = new MovieListAdapter(recentMovies, context);
                        SlideInUpAnimator animator = new SlideInUpAnimator(new OvershootInterpolator(1));
                        recyclerViewRecentMovie.setItemAnimator(animator);
                        // The saved animation name is compared without case. Any value other than
                        // the left or right names, unknown ones included, gets the
                        // slide-in-from-bottom adapter. Each choice runs for 1000 ms, animates
                        // every bind and not only the first, and is wrapped in
                        // ScaleInAnimationAdapter.
                        String selectedAnimation = AppPreferences.getCurrentAnimation(context);
                        if (selectedAnimation.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
                            AnimationAdapter movieanimAdapter = new SlideInLeftAnimationAdapter(movieListAdapter);
                            movieanimAdapter.setDuration(1000);
                            movieanimAdapter.setFirstOnly(false);
                            recyclerViewRecentMovie.setAdapter(new ScaleInAnimationAdapter(movieanimAdapter));
                        } else if (selectedAnimation.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
                            AnimationAdapter movieanimAdapter = new SlideInRightAnimationAdapter(movieListAdapter);
                            movieanimAdapter.setDuration(1000);
                            movieanimAdapter.setFirstOnly(false);
                            recyclerViewRecentMovie.setAdapter(new ScaleInAnimationAdapter(movieanimAdapter));
                        } else {
                            AnimationAdapter movieanimAdapter = new SlideInBottomAnimationAdapter(movieListAdapter);
                            movieanimAdapter.setDuration(1000);
                            movieanimAdapter.setFirstOnly(false);
                            recyclerViewRecentMovie.setAdapter(new ScaleInAnimationAdapter(movieanimAdapter));
                        }
                    } else {
                        ll_outer_recent_movie.setVisibility(View.GONE);
                    }


                    // Same setup as for movies, built over SeriesListAdapter; this section is
                    // shown only when it has at least one item.
                    if (recentSeries != null && recentSeries.size() > 0) {
                        ll_outer_recent_series.setVisibility(View.VISIBLE);
                        ll_no_data_found.setVisibility(View.GONE);
                        recyclerViewRecentSeries.setVisibility(View.VISIBLE);
                        seriesListAdapter = new SeriesListAdapter(recentSeries, getContext());
                        SlideInUpAnimator animator = new SlideInUpAnimator(new OvershootInterpolator(1));
                        recyclerViewRecentSeries.setItemAnimator(animator);
                        String selectedAnimation = AppPreferences.getCurrentAnimation(context);
                        if (selectedAnimation.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
                            AnimationAdapter seriesanimAdapter = new SlideInLeftAnimationAdapter(seriesListAdapter);
                            seriesanimAdapter.setDuration(1000);
                            seriesanimAdapter.setFirstOnly(false);
                            recyclerViewRecentSeries.setAdapter(new ScaleInAnimationAdapter(seriesanimAdapter));

                        } else if (selectedAnimation.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
                            AnimationAdapter seriesanimAdapter = new SlideInRightAnimationAdapter(seriesListAdapter);
                            seriesanimAdapter.setDuration(1000);
                            seriesanimAdapter.setFirstOnly(false);
                            recyclerViewRecentSeries.setAdapter(new ScaleInAnimationAdapter(seriesanimAdapter));
                        } else {
                            AnimationAdapter seriesanimAdapter = new SlideInBottomAnimationAdapter(seriesListAdapter);
                            seriesanimAdapter.setDuration(1000);
                            seriesanimAdapter.setFirstOnly(false);
                            recyclerViewRecentSeries.setAdapter(new ScaleInAnimationAdapter(seriesanimAdapter));
                        }
                    } else {
                        ll_outer_recent_series.setVisibility(View.GONE);
                    }
                }
                // Runs only after a successful load, after the lists are set up, so it can show
                // the slider again after the empty branch hid it.
                showFeaturedSection();
            }
        }
    }

    /**
     * Each call starts a new LoadHomeTask on the shared thread pool, not on AsyncTask's default
     * serial executor, so it does not wait behind other tasks in the app.
     */
    public void startLoading() {
        new LoadHomeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        context = getContext();

        MovieView movieView = view.findViewById(R.id.gifImageView);
        movieView.setImageResource(R.drawable.selector_sorting_alertbox);

        // Both lists scroll horizontally and are not reversed.
        recyclerViewRecentMovie.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewRecentSeries.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recentMovieStore = new DatabaseHelper(this.getContext());
        recentSeriesStore = new CategoryDatabase(this.getContext());
        featuredStore = new EpisodeDatabase(context);

        startLoading();

        return view;

    }
}
