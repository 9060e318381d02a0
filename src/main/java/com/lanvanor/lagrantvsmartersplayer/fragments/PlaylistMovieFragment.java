/*
 * Reads VOD categories from DatabaseHelper on a pool thread and lists them in a vertical
 * RecyclerView. onCreateView binds the views, builds dataSource and calls loadData. LoadTask then
 * shows ll_progress, runs loadItems in the background and, back on the main thread, either
 * attaches a new MovieAdapter inside slide and scale animation wrappers or shows ll_no_data_found.
 * The items field carries the query result from the background half to the main-thread half.
 */
package com.lanvanor.lagrantvsmartersplayer.fragments;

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
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.adapters.MovieAdapter;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.data.DatabaseHelper;
import com.lanvanor.lagrantvsmartersplayer.utils.ui.widget.MovieView;
import com.lanvanor.lagrantvsmartersplayer.model.VodCategory;

import java.util.ArrayList;

/**
 * Shows the VOD categories from DatabaseHelper. Loading runs off the main thread with a progress
 * row visible, and an empty-state row appears when nothing comes back.
 */
public class PlaylistMovieFragment extends Fragment{

    /**
     * Set by ButterKnife.bind in onCreateView; all four bound fields are null before that call.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_no_playlist_found)
    TextView tv_no_playlist_found;

    @BindView(R.id.ll_no_data_found)
    LinearLayout ll_no_data_found;

    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;

    /**
     * Replaced by each loadItems call and then handed to the adapter; it becomes null when the
     * query returns null, and in that case no adapter is built.
     */
    ArrayList<VodCategory> items = new ArrayList<>();
    MovieAdapter adapter;
    Context context;
    DatabaseHelper dataSource;

    /**
     * Runs on the pool thread. It returns true only for a non-null list with at least one entry;
     * an empty list, a null list or any exception gives false. It never returns null, which
     * onPostExecute relies on when it unboxes the result.
     */
    private Boolean loadItems() {
        try {

            items = dataSource.getVodCategories();
            if(items != null && items.size() > 0){
                return true;
            }else{
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * If status is false and ll_no_data_found is null, it returns at once and leaves every view as
     * it was; otherwise the progress row ends hidden on either branch.
     */
    void showContent(Boolean status) {

        if (status) {
            recyclerView.setVisibility(View.VISIBLE);
            ll_no_data_found.setVisibility(View.GONE);
        } else {
            if (ll_no_data_found == null)
                return;
            recyclerView.setVisibility(View.GONE);
            ll_no_data_found.setVisibility(View.VISIBLE);
        }
        ll_progress.setVisibility(View.GONE);

    }

    /**
     * Builds a new LoadTask per call, since an AsyncTask instance can execute only once. It must
     * run on the main thread, because onPreExecute runs synchronously on the caller before the
     * work moves to the pool.
     */
    public void loadData()
    {
        LoadTask task = new LoadTask();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * bind must come first, and dataSource must exist before loadData, because onPreExecute
     * touches ll_progress at once and loadItems reads dataSource.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playlist, container, false);
        ButterKnife.bind(this, view);
        context = getContext();

        MovieView gif = view.findViewById(R.id.gifImageView);
        gif.setImageResource(R.drawable.selector_sorting_alertbox);

        // Layout Managers:
        dataSource=new DatabaseHelper(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        loadData();

        return view;
    }



    /**
     * An inner class, so it can reach loadItems and the bound views through the fragment; the
     * annotation silences lint's warning about that held reference.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadTask extends AsyncTask<Void, Void, Boolean> {

        // Before running code in separate thread
        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            ll_progress.setVisibility(View.VISIBLE);
        }

        // The code to be executed in a background thread.
        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                return loadItems();
            } catch (Exception e) {
                return false;
            }
        }

        // Once the execution(Code executed in background) is finished
        @Override
        protected void onPostExecute(final Boolean success) {
            super.onPostExecute(success);



            ll_progress.setVisibility(View.GONE);

            if (success) {
                showContent(true);
                adapter = new MovieAdapter(items, context, PlaylistMovieFragment.this);

                /*Post a Slide Transition Animation when
                    the recyclerview binds its items*/

                SlideInUpAnimator animator = new SlideInUpAnimator(new OvershootInterpolator(1.0f));
                recyclerView.setItemAnimator(animator);

                String animation_name = AppPreferences.getAnimationName(context);
                AnimationAdapter animation = null;

                // The preference is matched ignoring case, so "slideinrightanimatoradapter"
                // selects the right slide and any other name takes the bottom slide. Each choice
                // is wrapped again in ScaleInAnimationAdapter, so rows both slide and scale, and
                // only that outer wrapper reaches the RecyclerView.
                if (animation_name.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {

                     animation = new SlideInLeftAnimationAdapter(adapter);

                    // Each row animates for 1000 ms. With setFirstOnly(false) the animation
                    // replays each time a row is bound, not only when it first appears.
                    animation.setDuration(1000);
                    animation.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(animation));

                } else if (animation_name.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
                    animation = new SlideInRightAnimationAdapter(adapter);

                    animation.setDuration(1000);
                    animation.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(animation));

                } else {
                    animation = new SlideInBottomAnimationAdapter(adapter);

                    animation.setDuration(1000);
                    animation.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(animation));

                }

                adapter.refresh();

            } else {
                showContent(false);
            }

        }


    }
}
