/*
 * Builds the movie category screen. onCreateView binds the views, sets the no-data image and a
 * vertical list layout, then calls loadData. LoadMoviesTask shows the progress panel on the
 * calling thread and reads categories through fetchMovies on a pool thread into the shared
 * movieCategories field. Back on the UI thread it reads that field to build the animated adapter,
 * or it falls back to the no-data panel. The views must be bound before loadData runs, because the
 * task's callbacks use them directly.
 */
package com.belnotro.alienstreamstvsmarterplayer.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.adapter.CategoryAdapter;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.prefs.PlaybackHelper;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieCategriesModelClass;
import com.lanvanor.lagrantvsmartersplayer.utils.ui.widget.MovieView;

import java.util.ArrayList;

/**
 * Lists movie categories from PlaybackHelper. A background task fills the list, and the screen
 * ends in one of two states: the list, or the no-data panel.
 */
public class PlaylistMovieFragment extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_no_playlist_found)
    TextView tv_no_playlist_found;

    @BindView(R.id.ll_no_data_found)
    LinearLayout ll_no_data_found;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;

    Context context;
    CategoryAdapter adapter;

    /**
     * fetchMovies replaces this whole list. It becomes null if the store returns null, and that
     * case then takes the FALSE path.
     */
    ArrayList<MovieCategriesModelClass> movieCategories = new ArrayList<>();
    PlaybackHelper movieRepository;

    /**
     * Runs on the worker thread. It returns TRUE only for a non-empty result; a null list, an
     * empty list or any exception from the store gives FALSE.
     */
    private Boolean fetchMovies() {
        try {
            movieCategories = movieRepository.getMovieCategories();
            if (movieCategories != null && movieCategories.size() > 0) {
                return Boolean.TRUE;
            }
        }
        catch (Exception ignored){}
        return Boolean.FALSE;
    }
    /**
     * Always hides the progress panel, except in one case: on the FALSE path, a null no-data panel
     * makes the method return before it changes any view.
     */
    void setContentVisible(Boolean isVisible){
        if(isVisible){
            recyclerView.setVisibility(View.VISIBLE);
            ll_no_data_found.setVisibility(View.GONE);
        }
        else{
            if (ll_no_data_found == null) return;
            recyclerView.setVisibility(View.GONE);
            ll_no_data_found.setVisibility(View.VISIBLE);
        }
        ll_progress.setVisibility(View.GONE);
    }

    /**
     * Each call starts a new task on the shared pool, so calls made close together can run at the
     * same time.
     */
    public void loadData(){ new LoadMoviesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView  = inflater.inflate(R.layout.fragment_playlist, container, false);
        ButterKnife.bind(this,rootView);

        // This context is reused for the repository, the layout manager, the adapter and the
        // animation preference.
        context = getContext();
        MovieView gifImageView = rootView.findViewById(R.id.gifImageView);
        gifImageView.setImageResource(R.drawable.sorry);
        movieRepository = new PlaybackHelper(context);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Must come after binding: executeOnExecutor runs onPreExecute at once on this thread, and
        // that touches ll_progress.
        loadData();
        return rootView;
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadMoviesTask extends AsyncTask<Void,Void,Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Maps any exception to FALSE, so onPostExecute always receives a non-null value to
            // unbox.
            try { return fetchMovies(); }
            catch (Exception ignored){}
            return Boolean.FALSE;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            ll_progress.setVisibility(View.GONE);
            if(result) {
                setContentVisible(Boolean.TRUE);
                adapter = new CategoryAdapter(movieCategories, context, PlaylistMovieFragment.this);
                // This item animator applies to later inserts and removals.
                // OvershootInterpolator(1f) carries items slightly past their end position before
                // they settle.
                SlideInUpAnimator animator = new SlideInUpAnimator(new OvershootInterpolator(1f));
                recyclerView.setItemAnimator(animator);
                // The preference is matched case-insensitively against two names, and any other
                // value gets the bottom slide. In every branch the category adapter is wrapped
                // first in a slide adapter (1000 ms, replayed on every bind because setFirstOnly
                // is false) and then in ScaleInAnimationAdapter.
                String myanimation = AppPreferences.getAnimation(context);
                if (myanimation.equalsIgnoreCase("SlideInLeftAnimatorAdapter")){
                    SlideInLeftAnimationAdapter slideInLeftAdapter = new SlideInLeftAnimationAdapter(adapter);
                    slideInLeftAdapter.setDuration(1000);
                    slideInLeftAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(slideInLeftAdapter));
                }
                else if (myanimation.equalsIgnoreCase("SlideInRightAnimatorAdapter")){
                    SlideInRightAnimationAdapter slideInRightAdapter = new SlideInRightAnimationAdapter(adapter);
                    slideInRightAdapter.setDuration(1000);
                    slideInRightAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(slideInRightAdapter));
                }
                else {
                    SlideInBottomAnimationAdapter defaultAnimationAdapter = new SlideInBottomAnimationAdapter(adapter);
                    defaultAnimationAdapter.setDuration(1000);
                    defaultAnimationAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(defaultAnimationAdapter));
                }
                // Notifies the category adapter itself, not the animation wrappers around it.
                adapter.notifyDataSetChanged();
            }
            else setContentVisible(Boolean.FALSE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the calling thread before the background work, so the progress panel appears
            // as soon as loadData is called.
            ll_progress.setVisibility(View.VISIBLE);
        }
    }
}
