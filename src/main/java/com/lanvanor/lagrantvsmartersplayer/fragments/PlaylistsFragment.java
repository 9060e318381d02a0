/*
 * Lists only the playlists that hold at least one item. On a pool thread, loadItems reads every
 * playlist from PlaylistDatabase, asks for each one's item count and keeps the non-zero ones in
 * nonEmptyPlaylists. onPostExecute then hands that list to a MovieAdapter inside animation
 * wrappers, or shows the empty-state row. A load starts in onCreateView and again in onResume
 * whenever the shared AppConstants.refreshPlaylists flag is set, and each start clears the flag so
 * one change triggers one reload.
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
import com.lanvanor.lagrantvsmartersplayer.data.PlaylistDatabase;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;
import com.lanvanor.lagrantvsmartersplayer.utils.ui.widget.MovieView;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesCategory;

import java.util.ArrayList;

public class PlaylistsFragment extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_no_playlist_found)
    TextView tv_no_playlist_found;

    @BindView(R.id.ll_no_data_found)
    LinearLayout ll_no_data_found;

    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;

    /**
     * The filtered list that reaches the adapter; allPlaylists is only the raw query result it is
     * built from.
     */
    ArrayList<SeriesCategory> nonEmptyPlaylists = new ArrayList<>();
    ArrayList<SeriesCategory> allPlaylists = new ArrayList<>();


    MovieAdapter adapter;
    Context context;

    private PlaylistDatabase dataSource;


    /**
     * If the playlists have item counts 4, 0 and 2, the first and third stay in nonEmptyPlaylists
     * and it returns true. If every count is 0, or there are no playlists, a null list or any
     * exception, it returns false. Each playlist costs one count query, all on the background
     * thread.
     */
    private Boolean loadItems() {

        try {
            allPlaylists =new ArrayList<>();
            // A fresh list on every load, so a reload never appends to the list an earlier adapter
            // still holds and never keeps rows from the previous run.
            nonEmptyPlaylists =new ArrayList<>();
            allPlaylists = dataSource.getAllPlaylists();
            if(allPlaylists != null && allPlaylists.size() > 0){
                for(int i=0;i<allPlaylists.size();i++){
                    //count playlist item is > 0 add this category
                    if(dataSource.getPlaylistItemCount(allPlaylists.get(i).getCategoryId())!= 0)
                    {
                        nonEmptyPlaylists.add(allPlaylists.get(i));
                    }
                }
                if(nonEmptyPlaylists != null && nonEmptyPlaylists.size() > 0){
                    return true;
                }else{
                    return false;
                }

            }else{
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * With status false and ll_no_data_found null, it returns without touching any view; otherwise
     * ll_progress ends hidden either way.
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
     * The flag is static and shared, so another screen can set it to ask for a refresh. It is
     * reset before loadData, so one change causes one reload. If the flag is true on return, it is
     * cleared and one LoadTask starts; the next resume sees false and skips.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppConstants.refreshPlaylists) {
            AppConstants.refreshPlaylists = Boolean.FALSE;
            loadData();

        }
    }
    /**
     * Uses a new task per call, as an AsyncTask runs only once. Call it on the main thread, where
     * onPreExecute runs synchronously.
     */
    public void loadData() {

        LoadTask task = new LoadTask();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playlists, container, false);
        ButterKnife.bind(this, view);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            context = getContext();

        }

         // Must exist before the loadData call at the end of this method, since loadItems queries
         // it.
         dataSource=new PlaylistDatabase(context);

        MovieView gif = view.findViewById(R.id.gifImageView);
        gif.setImageResource(R.drawable.selector_sorting_alertbox);

        // Layout Managers:
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));


        // onPreExecute runs at once on this thread, so the bound views must already be set.
        // This load shows every change so far, so onResume need not start a second one beside it.
        AppConstants.refreshPlaylists = Boolean.FALSE;
        loadData();




        return view;
    }


    @SuppressLint("StaticFieldLeak")
    private class LoadTask extends AsyncTask<Void, Void, Boolean> {

        // Before running code in separate thread
        @Override
        protected void onPreExecute() {
            // Besides showing the spinner, this brings the list back into view and hides the
            // empty-state row, so a reload after an earlier empty result does not leave that row
            // showing.
            super.onPreExecute();

            ll_progress.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            ll_no_data_found.setVisibility(View.GONE);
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

            // success is always true or false here, never null, so unboxing it cannot throw.
            if (success) {
                showContent(true);

                // Built from the filtered list, so playlists with a zero item count never appear;
                // the empty-state row is handed to the adapter as well.
                adapter = new MovieAdapter(nonEmptyPlaylists, context,
                        PlaylistsFragment.this, ll_no_data_found);

                /*Post a Slide Transition Animation when
                    the recyclerview binds its items*/

                SlideInUpAnimator animator = new SlideInUpAnimator(new OvershootInterpolator(1.0f));
                // An overshoot slide-up animator for later insert and remove changes.
                recyclerView.setItemAnimator(animator);

                /*Post a Slide Transition Animation when
                    the recyclerview binds its items*/
                String animation_name = AppPreferences.getAnimationName(context);
                AnimationAdapter animation = null;

                // The stored name is matched ignoring case, and any other value falls through to
                // SlideInBottomAnimationAdapter. The RecyclerView receives the wrapper, not the adapter
                // itself.
                if (animation_name.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {

                    animation = new SlideInLeftAnimationAdapter(adapter);
                    // Each row animates for 1000 ms, replayed on every rebind because firstOnly is
                    // off.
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
                // Also reached when playlists exist but every one of them has zero items.
                showContent(false);
            }

        }


    }
}
