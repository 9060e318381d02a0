/*
 * Builds the home screen: onCreateView binds the views, sets horizontal layout managers, creates
 * the three stores and starts LoadHomeTask on the thread pool. The task shows only the progress
 * view, then reads recent movies, recent series and the catalogue into the fragment's list fields
 * off the main thread. Afterwards it shows either the no-data view or the non-empty sections. The
 * catalogue feeds the SliderAdapter pager, whose pages open details, toggle favourites and add
 * items to playlists. Favourite changes are announced through ContentRepository and SeriesCache.
 */
package com.belnotro.alienstreamstvsmarterplayer.fragments;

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
import com.belnotro.alienstreamstvsmarterplayer.activities.MovieDetailActivity;
import com.belnotro.alienstreamstvsmarterplayer.activities.NewSeriesDetailActivity;
import com.belnotro.alienstreamstvsmarterplayer.adapter.MovieListAdapter;
import com.belnotro.alienstreamstvsmarterplayer.adapter.SeriesItemAdapter;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieSeriesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MoviesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase;
import com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase2;
import com.belnotro.alienstreamstvsmarterplayer.prefs.ChannelStore;
import com.belnotro.alienstreamstvsmarterplayer.prefs.FavoriteSeriesStore;
import com.belnotro.alienstreamstvsmarterplayer.prefs.MovieSeriesDatabase;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppUtils;
import com.belnotro.alienstreamstvsmarterplayer.utils.animations.Transformations;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.ContentRepository;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.SeriesCache;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.lanvanor.lagrantvsmartersplayer.utils.ui.widget.MovieView;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import java.util.ArrayList;

/**
 * The dashboard's home: a pager over the imported catalogue (MovieSeriesDatabase) with info,
 * favourite and playlist actions, then the recently added movies and series.
 */
public class HomeFragment extends Fragment {
    /**
     * Pager for the catalogue; its container rl_backdrop is hidden when the catalogue is empty.
     */
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.rl_backdrop)
    RelativeLayout rl_backdrop;

    /**
     * Visible only while LoadHomeTask runs.
     */
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;

    /**
     * Shown when loading fails or all three lists come back empty.
     */
    @BindView(R.id.ll_no_data_found)
    LinearLayout ll_no_data_found;

    @BindView(R.id.recyclerViewRecentMovie)
    RecyclerView recyclerViewRecentMovie;
    @BindView(R.id.recyclerViewRecentSeries)
    RecyclerView recyclerViewRecentSeries;
    /**
     * Wraps the home sections and stays hidden in the no-data case.
     */
    @BindView(R.id.outer_nested_view)
    NestedScrollView outer_nested_view;
    @BindView(R.id.ll_outer_recent_movie)
    LinearLayout ll_outer_recent_movie;
    @BindView(R.id.ll_outer_recent_series)
    LinearLayout ll_outer_recent_series;

    /**
     * Set in onCreateView before the task starts; SliderAdapter, the stores and setAnimatedAdapter
     * all use it.
     */
    Context context;
    /**
     * Replaced by loadHomeData on the background thread and read in onPostExecute; AsyncTask makes
     * the background writes visible there.
     */
    ArrayList<MoviesDataModelClass> recentMovies = new ArrayList<>();
    ArrayList<SeriesDataModelClass> recentSeries = new ArrayList<>();
    /**
     * Catalogue items for the pager, mixing movies and series told apart by their type.
     */
    ArrayList<MovieSeriesDataModelClass> featuredItems = new ArrayList<>();
    private CategoryDatabase recentMovieStore;
    /**
     * Used for recent series, for the series lookup in openDetails and for adding series
     * favourites.
     */
    private CategoryDatabase2 recentSeriesStore;
    private MovieSeriesDatabase featuredStore;

    /**
     * One page per catalogue item: its backdrop (or cover) and name, with info, favourite and
     * playlist actions. Item data is read by position when a click happens.
     */
    public class SliderAdapter extends PagerAdapter {
        /**
         * Read by position in instantiateItem and in the click handlers built there.
         */
        private final ArrayList<MovieSeriesDataModelClass> items;
        /**
         * Movie and series favourites are kept in separate stores, keyed by the int from id().
         */
        private final ChannelStore favouriteMovies;
        private final FavoriteSeriesStore favouriteSeries;

        public SliderAdapter(ArrayList<MovieSeriesDataModelClass> items) {
            this.items = items;
            // Uses the fragment's context, so the adapter must be built after onCreateView has set
            // it.
            favouriteMovies = new ChannelStore(context);
            favouriteSeries = new FavoriteSeriesStore(context);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.viewpagerswipe_layout, container, false);
            KenBurnsView image = view.findViewById(R.id.iv_videoimage_motion);
            TextView name = view.findViewById(R.id.tv_movie_name);
            final ImageView favIcon = view.findViewById(R.id.iv_favourite_heart);
            final TextView favText = view.findViewById(R.id.tv_favourite);
            // The page's progress bar is hidden at once; the image loads through Picasso with its
            // own placeholder.
            view.findViewById(R.id.progressbar).setVisibility(View.GONE);
            final MovieSeriesDataModelClass item = items.get(position);

            // A null or empty name hides the title view instead of showing a blank line.
            if (item.getName() != null && !item.getName().isEmpty()) {
                name.setText(item.getName());
            } else {
                name.setVisibility(View.GONE);
            }
            // The first backdrop, else the cover.
            String img = item.getBackdrop() != null && !item.getBackdrop().isEmpty()
                    ? item.getBackdrop().split(",")[0] : item.getCover();
            // With "a.jpg,b.jpg" as the backdrop, the split gives "a.jpg". A null or empty result
            // leaves the image view as inflated.
            if (img != null && !img.isEmpty()) {
                Picasso.with(context).load(img).placeholder(R.drawable.movie_placeholder).into(image);
            }
            // The initial heart and label come from the store when the page is built, and pages
            // rebuilt by the pager read it again.
            showFavourite(isFavourite(item), favText, favIcon);

            view.findViewById(R.id.ll_info).setOnClickListener(v -> openDetails(item));
            // Trace: a favourite whose removal succeeds flips to not favourite, posts both cache
            // updates, toasts remove_from_fav and shows the empty heart. If the removal fails,
            // favourite stays true and the toast is error_on_remove_tofav. Adding mirrors this
            // with add_to_fav and error_on_adding_fav.
            view.findViewById(R.id.ll_heart_favourite).setOnClickListener(v -> {
                // The state is read again on each click rather than kept in the page, so a change
                // made elsewhere is seen.
                boolean favourite = isFavourite(item);
                boolean changed = favourite ? removeFavourite(item) : addFavourite(item);
                if (changed) {
                    favourite = !favourite;
                    ContentRepository.getInstance().postUpdate(null);
                    SeriesCache.getInstance().notifyChanged(null);
                }
                AppUtils.showToast(context, context.getString(!changed
                        ? (favourite ? R.string.error_on_remove_tofav : R.string.error_on_adding_fav)
                        : (favourite ? R.string.add_to_fav : R.string.remove_from_fav)));
                showFavourite(favourite, favText, favIcon);
            });
            // The id comes from id(), so a null stream id falls back to the item id. The other
            // fields go through in AppUtils.addToPlaylist's argument order.
            view.findViewById(R.id.ll_add_playlist).setOnClickListener(v -> AppUtils.addToPlaylist(context, id(item),
                    item.getName(), item.getType(), item.getCover(), item.getExtension(), item.getPlot(), item.getGenre(),
                    item.getCast(), item.getDirector(), item.getRating(), item.getCategoryId(), item.getYear(),
                    item.getBackdrop(), item.getTrailer()));
            // The inflated page is both added and returned, so isViewFromObject can match it by
            // identity and destroyItem can remove it.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        private boolean isSeries(MovieSeriesDataModelClass item) {
            // Any type other than TYPE_SERIES, compared ignoring case, counts as a movie, null
            // included.
            return AppState.TYPE_SERIES.equalsIgnoreCase(item.getType());
        }

        private boolean isFavourite(MovieSeriesDataModelClass item) {
            // Because the stores are separate, the same id can be a favourite in one and not in
            // the other.
            return isSeries(item) ? favouriteSeries.isFavourite(id(item)) : favouriteMovies.isFavorite(id(item));
        }

        private boolean addFavourite(MovieSeriesDataModelClass item) {
            if (isSeries(item)) {
                return recentSeriesStore.addFavourite(id(item)) > 0;
            }
            // A positive return from the store counts as a change; the movie entry records the
            // name, TYPE_MOVIE, the cover and the extension.
            return favouriteMovies.addFavorite(item.getName(), AppState.TYPE_MOVIE, id(item), item.getCover(),
                    item.getExtension()) > 0;
        }

        private boolean removeFavourite(MovieSeriesDataModelClass item) {
            // Returns true only for a count above zero.
            return (isSeries(item) ? favouriteSeries.removeFavourite(id(item)) : favouriteMovies.removeFavorite(id(item))) > 0;
        }

        private void showFavourite(boolean favourite, TextView favText, ImageView favIcon) {
            // The label and heart both follow the given state, which the click handler passes
            // after flipping it.
            favText.setText(context.getString(favourite ? R.string.unfavorite : R.string.favorite));
            favIcon.setImageResource(favourite ? R.drawable.ic_heart_selected : R.drawable.ic_heart_unselected);
        }

        /**
         * A movie opens its detail screen, a series the series detail screen with the stored
         * series' extras.
         */
        private void openDetails(MovieSeriesDataModelClass item) {
            Intent intent;
            // Series are looked up in the recent-series store by the item's id; a series not found
            // there opens nothing.
            SeriesDataModelClass series = isSeries(item) ? recentSeriesStore.getSeriesById(item.getId()) : null;
            if (series != null) {
                intent = new Intent(context, NewSeriesDetailActivity.class);
                intent.putExtra("series_id", series.getSeriesId());
                intent.putExtra("seriesname", series.getName());
                intent.putExtra("plot", series.getPlot());
                intent.putExtra("genre", series.getGenre());
                intent.putExtra("cover", series.getCover());
                intent.putExtra("cast", series.getCast());
                intent.putExtra("director", series.getDirector());
                intent.putExtra("rating", series.getRating());
                intent.putExtra("catid", series.getCategoryId());
                intent.putExtra("release_date", series.getReleaseDate());
                intent.putExtra("back_drop", series.getBackdrop());
                intent.putExtra("youtube_trailer", series.getYoutubeTrailer());
            } else if (!isSeries(item)) {
                intent = new Intent(context, MovieDetailActivity.class);
                // Movies from the pager open with the action "backdrop", using the same extra keys
                // as MovieListAdapter.
                intent.setAction("backdrop");
                intent.putExtra("streamId", id(item));
                intent.putExtra("MovieName", item.getName());
                intent.putExtra("stream_type", item.getType());
                intent.putExtra("ContainerExtension", item.getExtension());
                intent.putExtra("ImageUrl", item.getCover());
                intent.putExtra("catid", item.getCategoryId());
            } else {
                // Reached only for a series missing from the store, so no screen opens.
                return;
            }
            context.startActivity(intent);
        }
    }

    private static int id(MovieSeriesDataModelClass item) {
        // Prefers the stream id and falls back to the item id when it is null; for example, a
        // stream id of "205" gives 205.
        return AppUtils.parseInt(item.getStreamId() != null ? item.getStreamId() : item.getId());
    }

    /**
     * Wraps a row's adapter in the list animation chosen in the settings.
     */
    private void setAnimatedAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // Items added or removed later slide up with a slight overshoot, tension 1.
        recyclerView.setItemAnimator(new SlideInUpAnimator(new OvershootInterpolator(1)));
        // Two names pick left or right slides; any other value, compared ignoring case, gives the
        // bottom slide.
        String selectedAnimation = AppPreferences.getAnimationType(context);
        AnimationAdapter animAdapter;
        if (selectedAnimation.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
            animAdapter = new SlideInLeftAnimationAdapter(adapter);
        } else if (selectedAnimation.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
            animAdapter = new SlideInRightAnimationAdapter(adapter);
        } else {
            animAdapter = new SlideInBottomAnimationAdapter(adapter);
        }
        // Each item animates over 1000 ms, and setFirstOnly(false) repeats the animation every
        // time an item is bound, not only on its first appearance.
        animAdapter.setDuration(1000);
        animAdapter.setFirstOnly(false);
        // The slide adapter is wrapped in a scale-in adapter, so both effects run together.
        recyclerView.setAdapter(new ScaleInAnimationAdapter(animAdapter));
    }

    /**
     * Runs on the background thread through LoadHomeTask, so it must not touch views.
     */
    public Boolean loadHomeData() {
        // Each call replaces the list fields instead of adding to them, so loading again does not
        // duplicate items.
        recentMovies = recentMovieStore.getRecentMovies();
        recentSeries = recentSeriesStore.getRecentSeries();
        featuredItems = featuredStore.getMovieSeries();
        // Always true; failures arrive as exceptions, which LoadHomeTask turns into false.
        return true;
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadHomeTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Any exception from the stores becomes false, which onPostExecute shows as the
            // no-data view.
            try {
                return loadHomeData();
            } catch (Exception ex) {
                return false;
            }
        }

        @Override
        protected void onPreExecute() {
            // Every section is hidden first, so only the progress view shows while loading.
            ll_progress.setVisibility(View.VISIBLE);
            ll_outer_recent_series.setVisibility(View.GONE);
            ll_no_data_found.setVisibility(View.GONE);
            ll_outer_recent_movie.setVisibility(View.GONE);
            outer_nested_view.setVisibility(View.GONE);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The fragment may be gone when the section changed while loading.
            if (!isAdded()) {
                return;
            }
            ll_progress.setVisibility(View.GONE);
            // Failure and three empty lists are treated alike, and the nested scroll view stays
            // hidden.
            if (!result || (recentMovies.isEmpty() && recentSeries.isEmpty() && featuredItems.isEmpty())) {
                ll_no_data_found.setVisibility(View.VISIBLE);
                return;
            }
            outer_nested_view.setVisibility(View.VISIBLE);
            if (!recentMovies.isEmpty()) {
                ll_outer_recent_movie.setVisibility(View.VISIBLE);
                // AppState.listMode becomes the detail screen's intent action for these posters.
                setAnimatedAdapter(recyclerViewRecentMovie, new MovieListAdapter(recentMovies, context, AppState.listMode));
            }
            if (!recentSeries.isEmpty()) {
                ll_outer_recent_series.setVisibility(View.VISIBLE);
                setAnimatedAdapter(recyclerViewRecentSeries, new SeriesItemAdapter(recentSeries, context));
            }
            // The pager and its container show only when there are catalogue items.
            if (!featuredItems.isEmpty()) {
                rl_backdrop.setVisibility(View.VISIBLE);
                viewPager.setAdapter(new SliderAdapter(featuredItems));
                // Passing true draws pages from last to first, as the depth transformer expects.
                viewPager.setPageTransformer(true, new Transformations.DepthPageTransformer());
            } else {
                rl_backdrop.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before any @BindView field is touched below.
        ButterKnife.bind(this, view);
        // Captured once here, and the rest of this fragment uses this context.
        context = getContext();
        MovieView gifImageView = view.findViewById(R.id.gifImageView);
        gifImageView.setImageResource(R.drawable.sorry);
        recyclerViewRecentMovie.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewRecentSeries.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The stores exist before the task starts, since doInBackground reads all three.
        recentMovieStore = new CategoryDatabase(context);
        recentSeriesStore = new CategoryDatabase2(context);
        featuredStore = new MovieSeriesDatabase(context);
        // The thread-pool executor lets this task run alongside other AsyncTasks instead of
        // queuing behind them on the serial default.
        new LoadHomeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return view;
    }
}
