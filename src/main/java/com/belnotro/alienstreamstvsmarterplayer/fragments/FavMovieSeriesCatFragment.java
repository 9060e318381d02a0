/*
 * Builds a short list of favorite groups: one row for favorite movies and one for favorite series,
 * each added only when its store holds at least one item. onCreateView creates both stores and an
 * empty category list, then starts FavCategoryLoadTask. The task's background step calls
 * loadFavoriteCategories, and its UI-thread step either wraps a FavCategoryAdapter in animation
 * adapters or shows the no-data panel. The favMovies and favSeries lists filled in the background
 * go to the adapter along with the categories, so the stores and list must exist before
 * startLoading runs.
 */
package com.belnotro.alienstreamstvsmarterplayer.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.adapter.FavCategoryAdapter;
import com.belnotro.alienstreamstvsmarterplayer.prefs.ChannelStore;
import com.belnotro.alienstreamstvsmarterplayer.prefs.FavoriteSeriesStore;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieCategriesModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MoviesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesDataModelClass;
import com.lanvanor.lagrantvsmartersplayer.utils.ui.widget.MovieView;

import java.util.ArrayList;

public class FavMovieSeriesCatFragment extends Fragment {


    @BindView(R.id.tv_no_data_found)
    TextView tv_no_data_found;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.ll_no_data_found)
    LinearLayout ll_no_data_found;


    private ChannelStore favMoviesStore;
    private FavoriteSeriesStore favSeriesStore;
    ArrayList<MoviesDataModelClass> favMovies = new ArrayList<>();
    ArrayList<SeriesDataModelClass> favSeries = new ArrayList<>();
    ArrayList<MovieCategriesModelClass> movieCategories;


    private Context context;


    public FavMovieSeriesCatFragment() {
    }

    /**
     * True shows the list and hides the no-data panel, and false does the reverse. Both branches
     * hide the progress panel.
     */
    void setContentVisible(Boolean state) {
        if (state) {
            recyclerView.setVisibility(View.VISIBLE);
            ll_no_data_found.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            ll_no_data_found.setVisibility(View.VISIBLE);
        }
        ll_progress.setVisibility(View.GONE);

    }

    /**
     * Rebuilds movieCategories from the two stores and always returns true. A failure inside a
     * store arrives as an exception, which the load task turns into false. Example: two favorite
     * movies and no favorite series give a single category with id "1" and the movies-favorites
     * label.
     */
    public Boolean loadFavoriteCategories() {

        // Clearing first keeps a repeated load from adding the same rows twice.
        if (movieCategories != null) {
            movieCategories.clear();
        }

        // favMovies keeps the loaded list so the adapter can receive it later. A null or empty
        // result adds no movies row.
        favMovies = favMoviesStore.getFavoriteMovies();
        if (favMovies != null && favMovies.size() > 0) {
            MovieCategriesModelClass category = new MovieCategriesModelClass();
            category.setCategoryId("1");
            category.setCategoryName(getResources().getString(R.string.movies_favorites));
            movieCategories.add(category);
        }
        favSeries = favSeriesStore.getFavoriteSeries();
        if (favSeries != null && favSeries.size() > 0) {
            MovieCategriesModelClass category = new MovieCategriesModelClass();
            category.setCategoryId("2");
            category.setCategoryName(getResources().getString(R.string.series_favorites));
            movieCategories.add(category);
        }
        return true;
    }

    /**
     * Runs on the thread-pool executor, so this load does not wait behind other AsyncTasks on the
     * serial executor.
     */
    public void startLoading() {
        FavCategoryLoadTask task = new FavCategoryLoadTask();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fav_movie_series_cat, container, false);
        ButterKnife.bind(this, view);
        context = getContext();
        favMoviesStore = new ChannelStore(context);
        favSeriesStore = new FavoriteSeriesStore(context);

        // Must exist before startLoading, because loadFavoriteCategories adds to this list.
        movieCategories = new ArrayList<>();

        MovieView gifImageView = view.findViewById(R.id.gifImageView);
        gifImageView.setImageResource(R.drawable.sorry);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));


        startLoading();

        return view;

    }

    /**
     * onPreExecute shows the progress panel, doInBackground fills the categories, and
     * onPostExecute picks between the list and the no-data panel.
     */
    @SuppressLint("StaticFieldLeak")
    private class FavCategoryLoadTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                return loadFavoriteCategories();
            } catch (Exception e) {
                // Any exception during loading becomes false, which makes onPostExecute show the
                // no-data panel.
                return false;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ll_progress.setVisibility(View.VISIBLE);

        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            ll_progress.setVisibility(View.GONE);

            // The list is shown only when the load succeeded and produced at least one category.
            if (aBoolean && movieCategories != null && movieCategories.size() > 0) {
                setContentVisible(true);
                RecyclerView.Adapter adapter = new FavCategoryAdapter(movieCategories, context, FavMovieSeriesCatFragment.this, tv_no_data_found, favMovies, favSeries);
                // Any stored value other than the two names, compared ignoring case, falls back to
                // slide-in-from-bottom. Each slide adapter runs 1000 ms, animates on every bind
                // instead of only the first, and is wrapped in a scale-in adapter.
                String animationType = AppPreferences.getAnimationType(context);
                if (animationType.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
                    AnimationAdapter slideInLeftAnimatorAdapter = new SlideInLeftAnimationAdapter(adapter);
                    slideInLeftAnimatorAdapter.setDuration(1000);
                    slideInLeftAnimatorAdapter.setFirstOnly(false);

                    recyclerView.setAdapter(new ScaleInAnimationAdapter(slideInLeftAnimatorAdapter));
                } else if (animationType.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
                    AnimationAdapter slideInRightAnimatorAdapter = new SlideInRightAnimationAdapter(adapter);
                    slideInRightAnimatorAdapter.setDuration(1000);
                    slideInRightAnimatorAdapter.setFirstOnly(false);

                    recyclerView.setAdapter(new ScaleInAnimationAdapter(slideInRightAnimatorAdapter));
                } else {
                    AnimationAdapter defaultAnimatorAdapter = new SlideInBottomAnimationAdapter(adapter);
                    defaultAnimatorAdapter.setDuration(1000);
                    defaultAnimatorAdapter.setFirstOnly(false);

                    recyclerView.setAdapter(new ScaleInAnimationAdapter(defaultAnimatorAdapter));
                }
                adapter.notifyDataSetChanged();
            } else {
                setContentVisible(false);
            }
        }
    }
}
