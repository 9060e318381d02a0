/*
 * Shows the season list of one series. On create it reuses the episodes in LiveStreamCache when
 * the static AppConstants flags say that this series was loaded last. Otherwise it starts an
 * EpisodeLoader, which reports back through the VodCallback methods of this activity. Every path
 * that stays on the screen ends in showSeasons, which turns the episodes into labels for
 * SeasonAdapter. onVodsLoaded records which series was fetched, and onError and onWarning clear
 * the loaded flag so that the next visit fetches again.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.adapters.SeasonAdapter;
import com.lanvanor.lagrantvsmartersplayer.api.callback.VodCallback;
import com.lanvanor.lagrantvsmartersplayer.model.VodItem;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;
import com.lanvanor.lagrantvsmartersplayer.utils.EpisodeLoader;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.LiveStreamCache;

import java.util.ArrayList;

/**
 * The seasons of one series (extra series_id). The episodes come from LiveStreamCache when it
 * holds this series, else from the panel. A season opens SessonSubCatActivity with its label.
 */
public class SessonCatActivity extends AppCompatActivity implements VodCallback, SeasonAdapter.OnSeasonClickListener {
    private RecyclerView recyclerView;
    private TextView tv_no_epsiode_found;
    private LinearLayout ll_progress;
    /**
     * Kept in a field so that onVodsLoaded can record which series the loaded episodes belong to.
     * It is 0 when the extra is missing.
     */
    private int seriesId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyTheme(this);
        setContentView(R.layout.activity_episode);
        recyclerView = findViewById(R.id.recyclerView);
        tv_no_epsiode_found = findViewById(R.id.tv_no_epsiode_found);
        ll_progress = findViewById(R.id.ll_progress);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.seasons);
        findViewById(R.id.iv_search).setVisibility(View.GONE);
        findViewById(R.id.iv_option).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        seriesId = getIntent().getIntExtra("series_id", 0);
        // All three checks must pass before the cache is used. A matching id is not enough when
        // episodesLoaded was cleared by an error, and the cached list may be null.
        if (AppConstants.cachedSeriesId == seriesId && AppConstants.episodesLoaded
                && LiveStreamCache.getInstance().getLiveStreams() != null) {
            showSeasons(LiveStreamCache.getInstance().getLiveStreams());
        } else {
            // The progress view is shown only on the network path. showSeasons hides it again on
            // every outcome except onWarning.
            ll_progress.setVisibility(View.VISIBLE);
            // The activity is passed both as the context and as the callback. Results arrive in
            // onVodsLoaded, onError or onWarning.
            new EpisodeLoader(this, this).fetch(seriesId, null);
        }
    }

    private void showSeasons(ArrayList<VodItem> episodes) {
        ll_progress.setVisibility(View.GONE);
        ArrayList<String> names = new ArrayList<>();
        // Each label is "Sesson " plus the season number, in the order seasonsOf returns them. For
        // example, season 2 gives "Sesson 2".
        for (Integer season : SeasonAdapter.seasonsOf(episodes)) {
            names.add("Sesson " + season);
        }
        // With no seasons, the not-found text is shown, and the adapter is still set with the
        // empty list.
        tv_no_epsiode_found.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setAdapter(new SeasonAdapter(names, this, this));
    }

    @Override
    public void onSeasonClick(String seasonName) {
        Intent intent = new Intent(this, SessonSubCatActivity.class);
        // Only the season label travels in this extra. The series id is not passed on.
        intent.putExtra("sesson_name", seasonName);
        startActivity(intent);
    }

    @Override
    public void onVodsLoaded(ArrayList<VodItem> vods) {
        // Both flags are set before showSeasons, so a later visit for the same series can take the
        // cache branch in onCreate.
        AppConstants.episodesLoaded = true;
        AppConstants.cachedSeriesId = seriesId;
        showSeasons(vods);
    }

    @Override
    public void onError(String message) {
        // The screen stays open with an empty list, which brings up the not-found text.
        AppConstants.episodesLoaded = false;
        AppUtils.showToast(this, message);
        showSeasons(new ArrayList<VodItem>());
    }

    @Override
    public void onWarning(String message) {
        // Unlike onError, this closes the screen instead of showing an empty list.
        AppConstants.episodesLoaded = false;
        AppUtils.showToast(this, message);
        finish();
    }
}
