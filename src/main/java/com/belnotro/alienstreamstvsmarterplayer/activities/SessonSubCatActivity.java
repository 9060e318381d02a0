/*
 * Shows the episodes of one season in a grid. onCreate reads the "sesson_name" extra, sets the
 * title, picks the grid column count from the screen size, then calls loadEpisodes. loadEpisodes
 * takes every cached episode from DataStore, keeps those whose season number matches the number
 * parsed from the name, and passes them to showEpisodes. showEpisodes wraps an EpisodeAdapter in
 * the animation chosen in preferences, or falls back to the empty message. toggleEmptyView
 * switches between the list and that message and always hides the progress view.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

import android.content.Context;
import android.content.res.Configuration;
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

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.adapter.EpisodeAdapter;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.EpisodeSessonModelClass;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppUtils;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.DataStore;

import java.util.ArrayList;

public class SessonSubCatActivity extends AppCompatActivity {

    /**
     * Bound views stay package-visible because SessonSubCatActivity_ViewBinding assigns them
     * directly; none can be used before ButterKnife.bind in onCreate.
     */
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
     * episodes holds the whole cached list, while filteredEpisodes collects only the matches for
     * this season and is what the adapter receives.
     */
    ArrayList<EpisodeSessonModelClass> episodes ;
    ArrayList<EpisodeSessonModelClass> filteredEpisodes = new ArrayList<>() ;
    /**
     * Starts as "" but is replaced in onCreate by the intent extra, which may be null;
     * loadEpisodes guards both cases.
     */
    private String sessonName = "";

    /**
     * true shows the list and hides the empty message, false does the reverse; either way the
     * progress view ends up hidden.
     */
    public void toggleEmptyView(Boolean status) {

        if (status) {
            tv_no_epsiode_found.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            tv_no_epsiode_found.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        ll_progress.setVisibility(View.GONE);
    }


    /**
     * A null or empty list goes straight to the empty view. Otherwise a new adapter is built on
     * each call, and the preference string is compared case-insensitively. Any value other than
     * the two slide-left and slide-right names falls back to slide-in-bottom. The preference must
     * not be null, since equalsIgnoreCase is called on it.
     */
    public void showEpisodes(ArrayList<EpisodeSessonModelClass> episodes) {
        if(episodes != null && episodes.size() > 0) {
            toggleEmptyView(true);
            adapter = new EpisodeAdapter(episodes,context);
            String recyclerviewAnimator = AppPreferences.getRecyclerAnimation(context);
            if (recyclerviewAnimator.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
                SlideInLeftAnimationAdapter animationAdapter = new SlideInLeftAnimationAdapter(adapter);
                // Each slide adapter is wrapped in ScaleInAnimationAdapter, so items slide and
                // scale together over 1000 ms; setFirstOnly(false) replays the animation on every
                // bind, including while scrolling.
                animationAdapter.setDuration(1000);
                animationAdapter.setFirstOnly(false);
                recyclerView.setAdapter(new ScaleInAnimationAdapter(animationAdapter));
            } else if (recyclerviewAnimator.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
                SlideInRightAnimationAdapter animationAdapter = new SlideInRightAnimationAdapter(adapter);
                animationAdapter.setDuration(1000);
                animationAdapter.setFirstOnly(false);
                recyclerView.setAdapter(new ScaleInAnimationAdapter(animationAdapter));
            } else {
                SlideInBottomAnimationAdapter animationAdapter = new SlideInBottomAnimationAdapter(adapter);
                animationAdapter.setDuration(1000);
                animationAdapter.setFirstOnly(false);
                recyclerView.setAdapter(new ScaleInAnimationAdapter(animationAdapter));
            }
            adapter.notifyDataSetChanged();
        }else{
            toggleEmptyView(false);
        }
    }



    public void loadEpisodes(){
        // With no season name the method returns before touching any view, so neither the list nor
        // the empty message is switched.
        if(sessonName == null || sessonName.isEmpty()){
            return;
        }
        episodes =  DataStore.getInstance().getEpisodes();
        // the season number is taken from a title like "Sesson 2"
        int seasonNumber =  AppUtils.parseInt(sessonName.replace("Sesson","").trim());
        // The loop keeps the cache's order and appends to filteredEpisodes without clearing it, so
        // each call adds its matches again.
        for(int i =0;i<episodes.size();i++) {
            if (episodes.get(i).getSeasonNumber() == seasonNumber) {
                filteredEpisodes.add(episodes.get(i));
            }
        }
        showEpisodes(filteredEpisodes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setupActivity(this);
        setContentView(R.layout.activity_episode);
        // Binding must come before any view field is used, including iv_back and recyclerView just
        // below.
        ButterKnife.bind(this);
        // context must be set before loadEpisodes, because showEpisodes passes it to the adapter
        // and preferences.
        context = this;
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(v -> onBackPressed());
        sessonName = getIntent().getStringExtra("sesson_name");
        if(sessonName != null && !sessonName.isEmpty()) {
            tv_title.setText(sessonName);
        }else{
            tv_title.setText("Episodes");
        }

        // The mask keeps only the size bits. Only LARGE screens ask AppUtils for a column count;
        // small, normal and xlarge screens all get 3 columns.
        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            int colCount = AppUtils.getGridColumnCount(context);
            recyclerView.setLayoutManager(new GridLayoutManager(this, colCount));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        }
        // Runs last so the layout manager is already attached when showEpisodes sets the adapter.
        loadEpisodes();

    }
}
