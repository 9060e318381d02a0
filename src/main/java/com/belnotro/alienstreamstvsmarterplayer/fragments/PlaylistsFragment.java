/*
 * onCreateView binds the views, sets the no-data image and a vertical layout, clears the reload
 * flag and starts a load. Each LoadPlaylistsTask keeps the list shown under the progress panel,
 * filters the categories on a pool thread into its own list through fetchPlaylists, and on success
 * moves that list into visibleCategories before building the animated adapter. onResume starts
 * another load only when the AppState flag was set while the fragment was away.
 */
package com.belnotro.alienstreamstvsmarterplayer.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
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
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieSeriesCategriesModelClass;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;
import com.lanvanor.lagrantvsmartersplayer.utils.ui.widget.MovieView;

import java.util.ArrayList;

/**
 * Shows the playlists from PlaybackHelper, omitting any that currently have no items. It
 * reloads when AppState flags a change.
 */
public class PlaylistsFragment extends Fragment  {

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
     * Set only on the UI thread in onPostExecute. A failed load leaves the previous list here.
     */
    ArrayList<MovieSeriesCategriesModelClass> visibleCategories = new ArrayList<>();
    ArrayList<MovieSeriesCategriesModelClass> allCategories = new ArrayList<>();
    private PlaybackHelper playlistStore;

    /**
     * Runs on a worker thread. There is one count query per category; for example, three
     * categories with counts 5, 0 and 2 list two. Returns FALSE when nothing remains or any call
     * throws. It fills the calling task's own list, which the fields take only on the UI thread,
     * so an overlapping load never changes a list that is shown or being filled.
     */
    private Boolean fetchPlaylists(ArrayList<MovieSeriesCategriesModelClass> visibleCategories) {

        try {
            // The store result goes into this local list, not into the field of the same name.
            ArrayList<MovieSeriesCategriesModelClass> allCategories = playlistStore.getCategories();
            if (allCategories != null && allCategories.size() > 0) {
                // only categories that still contain items are listed
                for(int k = 0; k < allCategories.size(); k++){
                    if(playlistStore.getCategoryItemCount(allCategories.get(k).getCategoryId())!=0)
                        visibleCategories.add(allCategories.get(k));
                }
                if (visibleCategories != null && visibleCategories.size() > 0) {
                    return Boolean.TRUE;
                }
            }
        }
        catch (Exception ignored){}
        return Boolean.FALSE;
    }
    /**
     * Shows the list or the no-data panel and hides the progress panel. On the no-data path it
     * returns first, leaving every view unchanged, when the no-data panel is null.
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

    @Override
    public void onResume() {
        super.onResume();
        // reload once when the playlists were marked as changed
        if (AppState.reloadPlaylists) {
            // The flag is cleared before loading, so a flag set again while this load runs gives
            // one more load at the next resume.
            AppState.reloadPlaylists = Boolean.FALSE;
            loadData();
        }
    }

    /**
     * Loads run in parallel on the shared pool. When loads overlap, the last one to finish wins;
     * each shows its own complete list.
     */
    public void loadData(){
        new LoadPlaylistsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView  = inflater.inflate(R.layout.fragment_playlists, container, false);
        ButterKnife.bind(this,rootView);

            // This context is reused for the store, the layout manager, the adapter and the
            // animation preference.
            context = getContext();

        playlistStore = new PlaybackHelper(context);
        MovieView gifImageView = rootView.findViewById(R.id.gifImageView);
        gifImageView.setImageResource(R.drawable.sorry);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // This load shows every change so far, so onResume need not start a second one beside it.
        AppState.reloadPlaylists = false;
        // Runs after binding: onPreExecute changes three bound views immediately on this thread.
        loadData();

        return rootView;
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadPlaylistsTask extends AsyncTask<Void,Void,Boolean> {

        /**
         * Created on the UI thread with the task, filled only inside doInBackground, and read only
         * in onPostExecute after the worker has finished.
         */
        private final ArrayList<MovieSeriesCategriesModelClass> found = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ll_progress.setVisibility(View.VISIBLE);
            // Keeps the list visible and hides the no-data panel while reloading, so the old rows
            // stay on screen under the progress panel.
            recyclerView.setVisibility(View.VISIBLE);
            ll_no_data_found.setVisibility(View.GONE);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            // Any exception becomes FALSE, so the unboxing in onPostExecute never meets null.
            try { return fetchPlaylists(found); }
            catch (Exception ignored){}
            return Boolean.FALSE;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            ll_progress.setVisibility(View.GONE);
            if(result) {
                // The list is swapped only on success. On failure visibleCategories keeps its old
                // content while the no-data panel shows.
                visibleCategories = found;
                setContentVisible(Boolean.TRUE);
                // Besides the list, context and fragment, this adapter also receives the no-data
                // panel.
                adapter = new CategoryAdapter(visibleCategories, context, PlaylistsFragment.this,ll_no_data_found);
                SlideInUpAnimator animator = new SlideInUpAnimator(new OvershootInterpolator(1f));
                recyclerView.setItemAnimator(animator);
                // Names are compared without case, and any unknown value gets the bottom slide.
                // Each slide adapter runs 1000 ms on every bind (setFirstOnly false) inside a
                // ScaleInAnimationAdapter.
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
                // Notifies the category adapter itself, not the wrappers set on the RecyclerView.
                adapter.notifyDataSetChanged();
            } else setContentVisible(Boolean.FALSE);
        }
    }
}
