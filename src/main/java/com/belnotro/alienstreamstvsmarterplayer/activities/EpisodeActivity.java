package com.belnotro.alienstreamstvsmarterplayer.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.a.a.a.a_2;
import c.a.a.a.b_2;
import c.a.a.a.c_2;
import c.a.a.a.d_2;
import c.a.a.a.e_2;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.adapter.EpisodeAdapter;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.EpisodeSessonModelClass;
import com.belnotro.alienstreamstvsmarterplayer.network.callbacks.EpisodesView;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppUtils;
import com.belnotro.alienstreamstvsmarterplayer.utils.EpisodeLoader;
import com.belnotro.alienstreamstvsmarterplayer.utils.storage.DataStore;

import java.util.ArrayList;

/**
 * Lists a series' episodes in a grid. It reuses the list held in DataStore when that list belongs
 * to the same series, and fetches through EpisodeLoader otherwise.
 */
public class EpisodeActivity extends AppCompatActivity implements EpisodesView {

    @BindView
    EditText et_searchText;

    @BindView
    ImageView iv_back, iv_option, iv_search, iv_cancel, iv_searchicon;

    @BindView
    LinearLayout ll_search_appbar, ll_progress;

    @BindView
    RecyclerView recyclerView;

    @BindView
    RelativeLayout rl_appbar;

    @BindView
    TextView tv_no_epsiode_found, tv_title;
    EpisodeAdapter adapter;
    private Context context;
    /**
     * Read from the "series_id" extra; it is 0 when the extra is absent.
     */
    private int seriesId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setupActivity(this);
        setContentView(R.layout.activity_episode);
        ButterKnife.bind(this);
        this.context = this;
        this.iv_back.setVisibility(0);
        this.tv_title.setText("Episodes");
        this.seriesId = getIntent().getIntExtra("series_id", 0);
        // Uses one column more than getColumnCount returns; for example, 4 becomes 5.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, AppUtils.getColumnCount(this.context) + 1));
        // Reuse the cached episode list when it belongs to the same series
        if (AppState.episodesSeriesId == this.seriesId && AppState.episodesCached && DataStore.getInstance().getEpisodes() != null) {
            showEpisodes(DataStore.getInstance().getEpisodes());
            return;
        }
        // Reached on a different series, when no load has succeeded yet, or when the stored list
        // is null.
        loadEpisodes();
    }

    @Override
    public void onError(String error) {
        // Clearing the flag makes the next open fetch again instead of reusing the stored list.
        AppState.episodesCached = Boolean.FALSE;
        showEmptyState();
    }

    @Override
    public void onEpisodesLoaded(ArrayList<EpisodeSessonModelClass> episodeList) {
        AppState.episodesCached = Boolean.TRUE;
        // The series id is recorded with the flag, so a stored list is only reused for this same
        // series.
        AppState.episodesSeriesId = this.seriesId;
        showEpisodes(episodeList);
    }

    public void showEmptyState() {
        this.tv_no_epsiode_found.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.GONE);
        this.ll_progress.setVisibility(View.GONE);
    }

    /**
     * A null or empty list shows the empty state. The wrapper is picked by the stored animation
     * name, and any name other than left or right falls to the last branch.
     */
    public void showEpisodes(ArrayList<EpisodeSessonModelClass> episodeList) {
        if (episodeList == null || episodeList.size() <= 0) {
            showEmptyState();
            return;
        }
        this.tv_no_epsiode_found.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        this.ll_progress.setVisibility(View.GONE);
        this.adapter = new EpisodeAdapter(episodeList, this.context);
        String adapter = AppPreferences.getAnimation(this.context);
        if (adapter.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
            a_2 slideInLeftAnimationAdapter = new d_2(this.adapter);
            // All three branches pass the same 1000 and false; only the wrapper class differs.
            slideInLeftAnimationAdapter.u(1000);
            slideInLeftAnimationAdapter.v(false);
            this.recyclerView.setAdapter(new b_2(slideInLeftAnimationAdapter));
        } else if (adapter.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
            a_2 slideInRightAnimationAdapter = new e_2(this.adapter);
            slideInRightAnimationAdapter.u(1000);
            slideInRightAnimationAdapter.v(false);
            this.recyclerView.setAdapter(new b_2(slideInRightAnimationAdapter));
        } else {
            a_2 defaultAnimationAdapter = new c_2(this.adapter);
            defaultAnimationAdapter.u(1000);
            defaultAnimationAdapter.v(false);
            this.recyclerView.setAdapter(new b_2(defaultAnimationAdapter));
        }
        this.adapter.notifyDataSetChanged();
    }

    public void loadEpisodes() {
        this.ll_progress.setVisibility(View.VISIBLE);
        this.tv_no_epsiode_found.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.GONE);
        // this is passed as the EpisodesView callback, so results come back through
        // onEpisodesLoaded, onError or onMessage.
        new EpisodeLoader(this.context, this).fetchEpisodes(this.seriesId, null);
    }

    /**
     * Shows the message, drops the cache flag and leaves the screen.
     */
    @Override
    public void onMessage(String message) {
        AppUtils.showMessage(this.context, message);
        AppState.episodesCached = Boolean.FALSE;
        onBackPressed();
    }
}
