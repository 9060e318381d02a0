/*
 * Shows the user's favorites as a vertical list of category rows, one row for favorite movies and
 * one for favorite series, each present only when that store holds entries. onCreateView binds the
 * views, opens both favorite stores and calls reloadCategories, which runs loadCategories on the
 * AsyncTask thread pool. loadCategories refills the shared categories list and the favoriteMovies
 * and favoriteSeries fields. The task's onPostExecute then hands all three to a CategoryAdapter
 * wrapped in animation adapters, or shows the no-data layout when nothing was found. The progress
 * layout stays visible between those two steps.
 */
package com.lanvanor.lagrantvsmartersplayer.fragments;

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
import com.lanvanor.lagrantvsmartersplayer.adapters.CategoryAdapter;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.database.FavoriteDatabase;
import com.lanvanor.lagrantvsmartersplayer.database.FavoriteSeriesDb;
import com.lanvanor.lagrantvsmartersplayer.model.LiveStream;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesSummary;
import com.lanvanor.lagrantvsmartersplayer.model.VodCategory;
import com.lanvanor.lagrantvsmartersplayer.utils.ui.widget.MovieView;

import java.util.ArrayList;

public class FavMovieSeriesCatFragment extends Fragment {
    private FavoriteDatabase favoriteMovieDb;
    private FavoriteSeriesDb favoriteSeriesDb;
    private Context context;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data_found)
    TextView tv_no_data_found;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.ll_no_data_found)
    LinearLayout ll_no_data_found;
    ArrayList<LiveStream> favoriteMovies;
    ArrayList<SeriesSummary> favoriteSeries;
    /**
     * Created in onCreateView, so loadCategories must not run before it; it is cleared and
     * refilled on every load.
     */
    ArrayList<VodCategory> categories;

    /**
     * Both favorite lists start empty and stay so until the first load replaces them with what the
     * stores return.
     */
    public FavMovieSeriesCatFragment() {
        this.favoriteMovies = new ArrayList<>();
        this.favoriteSeries = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_fav_movie_series_cat, viewGroup, false);
        ButterKnife.bind(this, view);
        this.context = getContext();
        this.favoriteMovieDb = new FavoriteDatabase(this.context);
        this.favoriteSeriesDb = new FavoriteSeriesDb(this.context);
        this.categories = new ArrayList<>();
        ((MovieView) view.findViewById(R.id.gifImageView)).setImageResource(R.drawable.selector_sorting_alertbox);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        reloadCategories();
        return view;
    }

    /**
     * Both paths also hide the progress layout, so any call ends the loading state as well as
     * choosing between the list and the no-data layout.
     */
    void setContentVisible(Boolean isContentVisible) {
        if (isContentVisible) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.ll_no_data_found.setVisibility(View.GONE);
        } else {
            this.recyclerView.setVisibility(View.GONE);
            this.ll_no_data_found.setVisibility(View.VISIBLE);
        }
        this.ll_progress.setVisibility(View.GONE);
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadCategoriesTask extends AsyncTask<Void, Void, Boolean> {
        private LoadCategoriesTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ll_progress.setVisibility(View.VISIBLE);
        }

        /**
         * Any exception thrown while reading the stores becomes FALSE, which onPostExecute treats
         * the same as an empty result.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                return loadCategories();
            } catch (Exception e) {
                return Boolean.FALSE;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            ll_progress.setVisibility(View.GONE);
            // The list is shown only if the load succeeded and at least one category row was
            // added; every other case falls through to the no-data layout.
            if (result && categories != null && categories.size() > 0) {
                setContentVisible(true);
                // Besides the category rows, the adapter receives the fragment itself,
                // tv_no_data_found and both favorite lists.
                CategoryAdapter categoryAdapter = new CategoryAdapter(categories, context, FavMovieSeriesCatFragment.this, tv_no_data_found, favoriteMovies, favoriteSeries);
                // The stored name picks the slide direction: left, right, or bottom for any other
                // value. Each is given 1000 ms and setFirstOnly(false), so items animate every
                // time they are bound. It is wrapped in a ScaleInAnimationAdapter so slide and
                // scale run together.
                String animationType = AppPreferences.getAnimationType(context);
                if (animationType.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
                    AnimationAdapter slideInLeftAdapter = new SlideInLeftAnimationAdapter(categoryAdapter);
                    slideInLeftAdapter.setDuration(1000);
                    slideInLeftAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(slideInLeftAdapter));
                } else if (animationType.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
                    AnimationAdapter slideInRightAdapter = new SlideInRightAnimationAdapter(categoryAdapter);
                    slideInRightAdapter.setDuration(1000);
                    slideInRightAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(slideInRightAdapter));
                } else {
                    AnimationAdapter defaultAnimationAdapter = new SlideInBottomAnimationAdapter(categoryAdapter);
                    defaultAnimationAdapter.setDuration(1000);
                    defaultAnimationAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(defaultAnimationAdapter));
                }
                categoryAdapter.notifyDataSetChanged();
                return;
            }
            setContentVisible(false);
        }
    }

    /**
     * Runs on the background thread. Category id "1" is added when the movie store returns at
     * least one entry, and id "2" when the series store does. For example, three favorite movies
     * and no series give a single row with id "1". It always returns TRUE, and failures reach the
     * task as exceptions.
     */
    public Boolean loadCategories() {
        if (this.categories != null) {
            this.categories.clear();
        }
        this.favoriteMovies = this.favoriteMovieDb.getAllFavorites();
        if (this.favoriteMovies != null && this.favoriteMovies.size() > 0) {
            VodCategory vodCategory = new VodCategory();
            vodCategory.setCategoryId("1");
            vodCategory.setCategoryName(getResources().getString(R.string.movies_favorites));
            this.categories.add(vodCategory);
        }
        this.favoriteSeries = this.favoriteSeriesDb.getAllFavorites();
        if (this.favoriteSeries != null && this.favoriteSeries.size() > 0) {
            VodCategory vodCategory = new VodCategory();
            vodCategory.setCategoryId("2");
            vodCategory.setCategoryName(getResources().getString(R.string.series_favorites));
            this.categories.add(vodCategory);
        }
        return Boolean.TRUE;
    }

    /**
     * Each call starts a new task on the shared parallel pool, so two reloads can run at the same
     * time instead of queueing.
     */
    public void reloadCategories() {
        new LoadCategoriesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
