/*
 * Shows the episodes of one series in a grid. onCreate reads series_id from the intent. It shows
 * the list held in LiveStreamCache when the shared cachedSeriesId equals that id and
 * episodesLoaded is true; otherwise it starts EpisodeLoader. The loader reports back through the
 * VodCallback methods in this class: success records the series id and shows the list, an error
 * shows the empty state, and a warning logs and closes the screen. showEpisodes wraps the episode
 * adapter in the slide animation named in preferences, inside a scale-in adapter.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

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
import com.lanvanor.lagrantvsmartersplayer.adapters.EpisodeAdapter;
import com.lanvanor.lagrantvsmartersplayer.api.callback.VodCallback;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.model.VodItem;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;
import com.lanvanor.lagrantvsmartersplayer.utils.EpisodeLoader;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.LiveStreamCache;

import java.util.ArrayList;

public class EpisodeActivity extends AppCompatActivity implements VodCallback {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_no_epsiode_found)
    TextView tv_no_epsiode_found;

    @BindView(R.id.ll_search_appbar)
    LinearLayout ll_search_appbar;

    @BindView(R.id.iv_search)
    ImageView iv_search;

    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;

    @BindView(R.id.et_searchText)
    EditText et_searchText;

    @BindView(R.id.iv_searchicon)
    ImageView iv_searchicon;

    @BindView(R.id.rl_appbar)
    RelativeLayout rl_appbar;

    @BindView(R.id.iv_option)
    ImageView iv_option;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.tv_title)
    TextView tv_title;
    EpisodeAdapter adapter;
    private Context context;
    /**
     * Stays 0 when the intent has no series_id extra, and is compared against the shared
     * cachedSeriesId.
     */
    private int seriesId = 0;

    @Override
    public void onError(String message) {
        // Clearing the flag makes the next opening of this screen reload, not reuse the cache.
        AppConstants.episodesLoaded = false;
        showEmptyState();
    }

    @Override
    public void onVodsLoaded(ArrayList<VodItem> vods) {
        AppConstants.episodesLoaded = true;
        // Recording the id lets a later opening of the same series take the cached path in
        // onCreate.
        AppConstants.cachedSeriesId = seriesId;
        showEpisodes(vods);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyTheme(this);
        setContentView(R.layout.activity_episode);
        ButterKnife.bind(this);
        context = this;
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tv_title.setText("Episodes");
        seriesId = getIntent().getIntExtra("series_id", 0);
        int gridColumns = AppUtils.getGridColumns(context);
        // Adds one column to the app value; for example, 4 becomes a 5-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, gridColumns + 1));
        // Reuse the cached episodes when they belong to the same series
        if (AppConstants.cachedSeriesId == seriesId && AppConstants.episodesLoaded &&
                LiveStreamCache.getInstance().getLiveStreams() != null) {
            showEpisodes(LiveStreamCache.getInstance().getLiveStreams());
        } else {
            loadEpisodes();
        }
    }

    @Override
    public void onWarning(String message) {
        AppUtils.logEvent(context, message);
        AppConstants.episodesLoaded = false;
        // Clears the loaded flag and leaves the screen instead of showing the empty state.
        onBackPressed();

    }

    public void showEmptyState() {
        tv_no_epsiode_found.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        ll_progress.setVisibility(View.GONE);
    }

    public void showEpisodes(ArrayList<VodItem> vods) {
        // A null or empty list goes to the empty state instead of building an adapter.
        if (vods != null && vods.size() > 0) {
            tv_no_epsiode_found.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            ll_progress.setVisibility(View.GONE);

            adapter = new EpisodeAdapter(vods, context);
            String animationName = AppPreferences.getAnimationAdapter(context);
            // In every branch, the episode adapter is wrapped in a slide adapter with 1000 ms
            // duration, then wrapped again in a scale-in adapter that the RecyclerView uses.
            // setFirstOnly(false) replays the animation each time an item is bound, not just on
            // its first appearance. A name that matches neither check, including the bottom name,
            // gets the bottom slide.
            ScaleInAnimationAdapter animationAdapterWrapper = null;
            if (animationName.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
                AnimationAdapter animationAdapter = new SlideInLeftAnimationAdapter(adapter);
                animationAdapter.setDuration(1000);
                animationAdapter.setFirstOnly(false);
                animationAdapterWrapper = new ScaleInAnimationAdapter(animationAdapter);
                recyclerView.setAdapter(animationAdapterWrapper);

            } else if (animationName.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
                AnimationAdapter animationAdapter = new SlideInRightAnimationAdapter(adapter);
                animationAdapter.setDuration(1000);
                animationAdapter.setFirstOnly(false);
                animationAdapterWrapper = new ScaleInAnimationAdapter(animationAdapter);
                recyclerView.setAdapter(animationAdapterWrapper);

            }  else {
                AnimationAdapter animationAdapter = new SlideInBottomAnimationAdapter(adapter);
                animationAdapter.setDuration(1000);
                animationAdapter.setFirstOnly(false);
                animationAdapterWrapper = new ScaleInAnimationAdapter(animationAdapter);
                recyclerView.setAdapter(animationAdapterWrapper);

            }
            // The notification goes to the inner adapter, which the wrapping animation adapters
            // sit on top of.
            adapter.notifyDataSetChanged();
        } else {
            showEmptyState();
        }
    }

    public void loadEpisodes() {
        // Shows only the progress view until one of the callbacks swaps in the list or the empty
        // state.
        ll_progress.setVisibility(View.VISIBLE);
        tv_no_epsiode_found.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        new EpisodeLoader(context, this).fetch(seriesId, null);
    }

}
