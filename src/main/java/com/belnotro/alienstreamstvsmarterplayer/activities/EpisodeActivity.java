/*
 * Shows the episodes of one series in a grid. The series id comes from the launching intent.
 * onCreate reuses the list held by DataStore when AppState marks it as cached for that same id;
 * otherwise it shows the progress view and asks EpisodeLoader to fetch, and the result comes back
 * through the EpisodesView callbacks. A successful load records the id in AppState and fills the
 * grid. An error shows the empty message, and a message callback shows the text and leaves the
 * screen; both clear the cached flag.
 */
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

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.adapter.EpisodeAdapter;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.EpisodeSessonModelClass;
import com.belnotro.alienstreamstvsmarterplayer.network.callbacks.EpisodesView;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppUtils;
import com.belnotro.alienstreamstvsmarterplayer.utils.EpisodeLoader;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.DataStore;

import java.util.ArrayList;

public class EpisodeActivity extends AppCompatActivity implements EpisodesView {

    @BindView(R.id.et_searchText)
    EditText et_searchText;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_option)
    ImageView iv_option;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.iv_searchicon)
    ImageView iv_searchicon;

    @BindView(R.id.ll_search_appbar)
    LinearLayout ll_search_appbar;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.rl_appbar)
    RelativeLayout rl_appbar;

    @BindView(R.id.tv_no_epsiode_found)
    TextView tv_no_epsiode_found;
    @BindView(R.id.tv_title)
    TextView tv_title;
    EpisodeAdapter adapter;
    private Context context;
    /**
     * Stays 0 when the intent has no series_id extra; 0 is then passed to the loader and compared
     * with the cached id like any other value.
     */
    private int seriesId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setupActivity(this);
        setContentView(R.layout.activity_episode);
        ButterKnife.bind(this);
        this.context = this;
        this.iv_back.setVisibility(View.VISIBLE);
        this.iv_back.setOnClickListener(v -> onBackPressed());
        this.tv_title.setText("Episodes");
        this.seriesId = getIntent().getIntExtra("series_id", 0);
        // One column more than AppUtils.getColumnCount gives; for example, 4 columns when it
        // returns 3.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, AppUtils.getColumnCount(this.context) + 1));
        // Reuse the cached episode list when it belongs to the same series
        if (AppState.episodesSeriesId == this.seriesId && AppState.episodesCached && DataStore.getInstance().getEpisodes() != null) {
            showEpisodes(DataStore.getInstance().getEpisodes());
            return;
        }
        loadEpisodes();
    }

    @Override
    public void onError(String error) {
        // Clearing the flag makes the next open fetch again, even for the series whose list was
        // cached.
        AppState.episodesCached = Boolean.FALSE;
        showEmptyState();
    }

    @Override
    public void onEpisodesLoaded(ArrayList<EpisodeSessonModelClass> episodeList) {
        // The flag and the id are set together, so onCreate's cache check matches only this
        // series.
        AppState.episodesCached = Boolean.TRUE;
        AppState.episodesSeriesId = this.seriesId;
        showEpisodes(episodeList);
    }

    public void showEmptyState() {
        this.tv_no_epsiode_found.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.GONE);
        this.ll_progress.setVisibility(View.GONE);
    }

    public void showEpisodes(ArrayList<EpisodeSessonModelClass> episodeList) {
        // Null and empty lists both end in the empty state, so callers need not check.
        if (episodeList == null || episodeList.size() <= 0) {
            showEmptyState();
            return;
        }
        this.tv_no_epsiode_found.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        this.ll_progress.setVisibility(View.GONE);
        this.adapter = new EpisodeAdapter(episodeList, this.context);
        // These keys are the ones AnimationActivity stores; any other key, including the bottom
        // option's, uses the slide-in-bottom adapter. Each branch wraps EpisodeAdapter in a 1000
        // ms slide adapter with setFirstOnly(false), so items animate each time they are bound and
        // not only on first appearance. That adapter is then wrapped in ScaleInAnimationAdapter,
        // so items also scale as they slide.
        String adapter = AppPreferences.getAnimation(this.context);
        if (adapter.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
            AnimationAdapter slideInLeftAnimationAdapter = new SlideInLeftAnimationAdapter(this.adapter);
            slideInLeftAnimationAdapter.setDuration(1000);
            slideInLeftAnimationAdapter.setFirstOnly(false);
            this.recyclerView.setAdapter(new ScaleInAnimationAdapter(slideInLeftAnimationAdapter));
        } else if (adapter.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
            AnimationAdapter slideInRightAnimationAdapter = new SlideInRightAnimationAdapter(this.adapter);
            slideInRightAnimationAdapter.setDuration(1000);
            slideInRightAnimationAdapter.setFirstOnly(false);
            this.recyclerView.setAdapter(new ScaleInAnimationAdapter(slideInRightAnimationAdapter));
        } else {
            AnimationAdapter defaultAnimationAdapter = new SlideInBottomAnimationAdapter(this.adapter);
            defaultAnimationAdapter.setDuration(1000);
            defaultAnimationAdapter.setFirstOnly(false);
            this.recyclerView.setAdapter(new ScaleInAnimationAdapter(defaultAnimationAdapter));
        }
        this.adapter.notifyDataSetChanged();
    }

    public void loadEpisodes() {
        this.ll_progress.setVisibility(View.VISIBLE);
        this.tv_no_epsiode_found.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.GONE);
        // The result arrives later through one of the EpisodesView callbacks: onEpisodesLoaded and
        // onError hide the progress view again, while onMessage leaves the screen instead.
        new EpisodeLoader(this.context, this).fetchEpisodes(this.seriesId, null);
    }

    @Override
    public void onMessage(String message) {
        AppUtils.showMessage(this.context, message);
        AppState.episodesCached = Boolean.FALSE;
        onBackPressed();
    }
}
