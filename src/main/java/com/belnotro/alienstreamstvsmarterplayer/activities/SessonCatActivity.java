/*
 * Shows the seasons of one series as a list. onCreate reads series_id, shows the progress view and
 * asks EpisodeLoader for that series' episodes, with this activity as the EpisodesView callback.
 * Exactly one of three callbacks ends the wait. onEpisodesLoaded records in AppState that the
 * cached episodes belong to this series and builds one "Sesson N" label per distinct season.
 * onError clears that flag and shows the empty message. onMessage shows a toast and leaves the
 * screen.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.adapter.SeasonListAdapter;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.EpisodeSessonModelClass;
import com.belnotro.alienstreamstvsmarterplayer.network.callbacks.EpisodesView;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppUtils;
import com.belnotro.alienstreamstvsmarterplayer.utils.EpisodeLoader;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * The seasons of a series (extra series_id). Its episodes are loaded into DataStore, and a season
 * opens SessonSubCatActivity with its name ("Sesson N"), which picks that season from DataStore.
 */
public class SessonCatActivity extends AppCompatActivity implements EpisodesView {

    private RecyclerView recyclerView;
    private TextView tv_no_epsiode_found;
    private int seriesId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setupActivity(this);
        setContentView(R.layout.activity_episode);
        recyclerView = findViewById(R.id.recyclerView);
        tv_no_epsiode_found = findViewById(R.id.tv_no_epsiode_found);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.seasons);
        findViewById(R.id.iv_search).setVisibility(View.GONE);
        findViewById(R.id.iv_option).setVisibility(View.GONE);
        findViewById(R.id.ll_search_appbar).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A missing extra gives 0, and that 0 is fetched and later stored in
        // AppState.episodesSeriesId like any real id.
        seriesId = getIntent().getIntExtra("series_id", 0);
        findViewById(R.id.ll_progress).setVisibility(View.VISIBLE);
        new EpisodeLoader(this, this).fetchEpisodes(seriesId, null);
    }

    @Override
    public void onEpisodesLoaded(ArrayList<EpisodeSessonModelClass> episodes) {
        // The flag and the series id are set together, so a later screen can check that the cached
        // episodes are for this series. onError resets the flag, so a failed load never leaves an
        // older series marked as ready.
        AppState.episodesCached = true;
        AppState.episodesSeriesId = seriesId;
        // The TreeSet removes duplicate season numbers and sorts them in ascending order. For
        // example, episodes in seasons 2, 1, 2 give "Sesson 1" and "Sesson 2". An empty episode
        // list gives an empty list, and the no-episode message stays hidden.
        TreeSet<Integer> seasons = new TreeSet<>();
        for (EpisodeSessonModelClass episode : episodes) {
            seasons.add(episode.getSeasonNumber());
        }
        ArrayList<String> names = new ArrayList<>();
        for (int season : seasons) {
            names.add("Sesson " + season);
        }
        findViewById(R.id.ll_progress).setVisibility(View.GONE);
        recyclerView.setAdapter(new SeasonListAdapter(names, this));
    }

    @Override
    public void onError(String message) {
        AppState.episodesCached = false;
        findViewById(R.id.ll_progress).setVisibility(View.GONE);
        tv_no_epsiode_found.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMessage(String message) {
        AppUtils.showToast(this, message);
        // After a loader message the screen closes, because nothing is left to show.
        onBackPressed();
    }
}
