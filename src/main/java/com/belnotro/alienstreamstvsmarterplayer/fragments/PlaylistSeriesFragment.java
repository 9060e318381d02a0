/*
 * Builds the series category screen. onCreateView binds the views, sets the no-data image and a
 * vertical layout, then starts LoadSeriesTask. The task shows the progress panel, and fetchSeries
 * stores the categories in the seriesCategories field from a pool thread. On the UI thread the
 * task then shows either an animated SeriesCategoryAdapter list or the no-data panel.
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
import com.belnotro.alienstreamstvsmarterplayer.adapter.SeriesCategoryAdapter;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.prefs.PlaybackHelper;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesCategoriesModelClass;
import com.lanvanor.lagrantvsmartersplayer.utils.ui.widget.MovieView;

import java.util.ArrayList;

public class PlaylistSeriesFragment extends Fragment  {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_no_playlist_found)
    TextView tv_no_playlist_found;

    @BindView(R.id.ll_no_data_found)
    LinearLayout ll_no_data_found;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;

    Context context;
    SeriesCategoryAdapter adapter;

    /**
     * fetchSeries overwrites this whole field, possibly with null, before onPostExecute reads it.
     */
    ArrayList<SeriesCategoriesModelClass> seriesCategories = new ArrayList<>();
    private PlaybackHelper seriesRepository;

    /**
     * Worker-thread step. It returns TRUE only for a non-null, non-empty list; null, empty or a
     * thrown exception all give FALSE.
     */
    private Boolean fetchSeries() {
        try {
            seriesCategories = seriesRepository.getSeriesCategories();
            if (seriesCategories != null && seriesCategories.size() > 0) {
                return Boolean.TRUE;
            }
        }
        catch (Exception ignored){}
        return Boolean.FALSE;
    }
    /**
     * Toggles the list against the no-data panel and always hides the progress panel.
     */
    void setContentVisible(Boolean isVisible){
        if(isVisible){
            recyclerView.setVisibility(View.VISIBLE);
            ll_no_data_found.setVisibility(View.GONE);
        }
        else{
            recyclerView.setVisibility(View.GONE);
            ll_no_data_found.setVisibility(View.VISIBLE);
        }
        ll_progress.setVisibility(View.GONE);
    }

    /**
     * Every call creates a new task on the shared pool, so overlapping calls can run in parallel.
     */
    public void loadData(){ new LoadSeriesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView  = inflater.inflate(R.layout.fragment_playlist, container, false);
        ButterKnife.bind(this,rootView);

        context = getContext();
        MovieView gifImageView = rootView.findViewById(R.id.gifImageView);
        gifImageView.setImageResource(R.drawable.sorry);
        // The repository is built from the same context that the adapter and the animation
        // preference use later.
        seriesRepository = new PlaybackHelper(context);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Called only after binding and after the layout manager is set: onPreExecute runs
        // immediately on this thread and shows ll_progress.
        loadData();
        return rootView;
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadSeriesTask extends AsyncTask<Void,Void,Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Any exception becomes FALSE, so the result handed to onPostExecute is never null.
            try { return fetchSeries(); }
            catch (Exception ignored){}
            return Boolean.FALSE;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            ll_progress.setVisibility(View.GONE);
            if(result) {
                setContentVisible(Boolean.TRUE);
                adapter = new SeriesCategoryAdapter(seriesCategories, context,PlaylistSeriesFragment.this);
                // OvershootInterpolator(1f) makes items shoot past their final spot and settle
                // back when this animator runs for inserts or removals.
                SlideInUpAnimator animator = new SlideInUpAnimator(new OvershootInterpolator(1f));
                recyclerView.setItemAnimator(animator);
                // Case-insensitive match on two names, with every other value falling back to the
                // bottom slide. The slide adapter runs for 1000 ms on every bind (setFirstOnly
                // false) and is itself wrapped in ScaleInAnimationAdapter.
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
                // Notifies the series adapter itself rather than the wrappers set on the
                // RecyclerView.
                adapter.notifyDataSetChanged();
            } else setContentVisible(Boolean.FALSE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Executes on the caller's thread before doInBackground starts.
            ll_progress.setVisibility(View.VISIBLE);
        }
    }
}
