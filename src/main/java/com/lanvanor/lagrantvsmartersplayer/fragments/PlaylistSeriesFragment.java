/*
 * Runs one load when its view is created: bound views first, then a CategoryDatabase, then a
 * LoadTask on the pool executor. The background half calls loadItems, which stores the query
 * result in items. The main-thread half reads that field to build the adapter, or falls back to
 * the empty-state row. showContent and onPostExecute both hide ll_progress, so it ends hidden
 * whichever way the load goes.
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
import com.lanvanor.lagrantvsmartersplayer.adapters.SeriesAdapter;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.data.CategoryDatabase;
import com.lanvanor.lagrantvsmartersplayer.utils.ui.widget.MovieView;
import com.lanvanor.lagrantvsmartersplayer.model.LiveCategory;

import java.util.ArrayList;

/**
 * Same load-and-show flow as the movie list, but it fills a SeriesAdapter with the live categories
 * read from CategoryDatabase.
 */
public class PlaylistSeriesFragment extends Fragment{

    /**
     * Bound by ButterKnife.bind in onCreateView and null until then.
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
     * Written on the background thread by loadItems and read on the main thread by onPostExecute;
     * AsyncTask makes that write visible to the later read.
     */
    ArrayList<LiveCategory> items = new ArrayList<>();
    SeriesAdapter adapter;
    Context context;
    /**
     * Created in onCreateView before loadData, because loadItems queries it.
     */
    private CategoryDatabase dataSource;

    /**
     * A background-thread query. If three live categories come back, it returns true. Zero
     * categories, a null list or any exception returns false, and onPostExecute then shows the
     * empty-state row. Only true or false is returned, never null.
     */
    private Boolean loadItems() {
        try {

            items = dataSource.getLiveCategories();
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
     * Both branches end with ll_progress hidden, so callers need not hide it themselves.
     */
    void showContent(Boolean status) {

        if (status) {
            recyclerView.setVisibility(View.VISIBLE);
            ll_no_data_found.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            ll_no_data_found.setVisibility(View.VISIBLE);
        }
        ll_progress.setVisibility(View.GONE);

    }

    /**
     * Each call needs its own LoadTask because an AsyncTask runs at most once. The pool executor
     * lets it run alongside other tasks instead of waiting on the default serial queue.
     */
    public void loadData()
    {
        LoadTask task = new LoadTask();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * onPreExecute runs inside loadData on this thread, so ll_progress must already be bound, and
     * dataSource must be built before the background query runs.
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
        dataSource=new CategoryDatabase(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        loadData();

        return view;
    }



    /**
     * Not static, so it can use the fragment's loadItems, views and context; the annotation mutes
     * lint about that reference.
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
            // loadItems already turns its own failures into false; this catch also keeps the task
            // result false instead of letting the pool thread throw.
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

            // success is never null here, so unboxing it cannot throw.
            if (success) {
                showContent(true);
                // A new adapter is built from items on every successful load, together with this
                // fragment.
                adapter = new SeriesAdapter(items, context, PlaylistSeriesFragment.this);

                /*Post a Slide Transition Animation when
                    the recyclerview binds its items*/

                SlideInUpAnimator animator = new SlideInUpAnimator(new OvershootInterpolator(1.0f));
                // A slide-up item animator with overshoot tension 1.0, used for later item
                // changes.
                recyclerView.setItemAnimator(animator);

                /*Post a Slide Transition Animation when
                    the recyclerview binds its items*/
                String animation_name = AppPreferences.getAnimationName(context);
                AnimationAdapter animation = null;

                // The stored name is matched ignoring case, and any other value falls through to
                // SlideInBottomAnimationAdapter. Every branch uses the same duration and
                // setFirstOnly(false). The RecyclerView receives the wrapper, not the adapter
                // itself.
                if (animation_name.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {

                    animation = new SlideInLeftAnimationAdapter(adapter);
                    // The wrapper plays for 1000 ms, and again whenever a row is rebound while
                    // scrolling, because firstOnly is off.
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
                // Reached for an empty list, a null list and a failed query alike.
                showContent(false);
            }

        }


    }
}
