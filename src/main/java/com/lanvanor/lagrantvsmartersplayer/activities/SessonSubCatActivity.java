/*
 * Shows the episodes of one season in a grid. onCreate applies the theme, inflates the layout,
 * binds the views and titles the screen from the "sesson_name" intent extra. It then picks a
 * column count and calls loadEpisodes. loadEpisodes filters the LiveStreamCache list by season
 * number into sessonEpisodes and passes it to showEpisodes. showEpisodes either builds an
 * EpisodeAdapter wrapped in animation adapters or shows the empty message through
 * setListVisibility.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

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

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.adapters.EpisodeAdapter;
import com.lanvanor.lagrantvsmartersplayer.model.VodItem;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.LiveStreamCache;

import java.util.ArrayList;

public class SessonSubCatActivity extends AppCompatActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Not bound from the layout; a new one is created in showEpisodes for each non-empty list.
     */
    EpisodeAdapter adapter;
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

    private Context context;
    private String sessonName = "";


    ArrayList<VodItem> allEpisodes;
    /**
     * Starts empty and loadEpisodes only appends to it.
     */
    ArrayList<VodItem> sessonEpisodes = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyTheme(this);
        setContentView(R.layout.activity_episode);
        // Binding needs the inflated layout, so it must follow setContentView; the bound fields
        // are null before this call.
        ButterKnife.bind(this);

        context = this;
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A missing or empty extra gives the "Episodes" title and also makes loadEpisodes do
        // nothing.
        sessonName = getIntent().getStringExtra("sesson_name");
        if(sessonName!=null && !sessonName.isEmpty()){
            tv_title.setText(sessonName);
        }else{
            tv_title.setText("Episodes");
        }

        int screenLayout = getResources().getConfiguration().screenLayout;

        // Large screens get a device-dependent column count
        if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
        {
            int colnum= AppUtils.getColumnCount(context);
            recyclerView.setLayoutManager(new GridLayoutManager(this, colnum));
        }
        else
        {
            // Every size other than exactly SIZE_LARGE, including xlarge, gets three columns.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        }


        loadEpisodes();

    }

    /**
     * Hides the progress view in both branches, so this call ends the loading state; true shows
     * the grid, false shows the no-episode text.
     */
    public void setListVisibility(Boolean hasEpisodes) {
        if (hasEpisodes) {
            tv_no_epsiode_found.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            tv_no_epsiode_found.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        ll_progress.setVisibility(View.GONE);
    }



    public void showEpisodes(ArrayList<VodItem> epiodes) {
        // A null or empty list takes the else branch and shows the no-episode text instead of an
        // empty grid.
        if (epiodes != null && epiodes.size() > 0) {
            setListVisibility(true);
            adapter = new EpisodeAdapter(epiodes, this.context);

            // The value is matched ignoring case, and any value other than the slide-left and
            // slide-right names falls to the slide-in-bottom branch.
            String animationType = AppPreferences.getAnimationType(context);
            if (animationType.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
                // Each branch wraps the adapter twice: the slide adapter animates over 1000 ms,
                // setFirstOnly(false) replays the animation whenever an item is bound again, for
                // example on scrolling back, and the outer ScaleInAnimationAdapter adds a scale
                // effect.
                AnimationAdapter animatorAdapter = null;
                animatorAdapter = new SlideInLeftAnimationAdapter(adapter);
                animatorAdapter.setDuration(1000);
                animatorAdapter.setFirstOnly(false);
                recyclerView.setAdapter(new ScaleInAnimationAdapter(animatorAdapter));
            } else if (animationType.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
                AnimationAdapter animatorAdapter = null;
                animatorAdapter = new SlideInRightAnimationAdapter(adapter);
                animatorAdapter.setDuration(1000);
                animatorAdapter.setFirstOnly(false);
                recyclerView.setAdapter(new ScaleInAnimationAdapter(animatorAdapter));
            } else {
                AnimationAdapter animatorAdapter = null;
                animatorAdapter = new SlideInBottomAnimationAdapter(adapter);
                animatorAdapter.setDuration(1000);
                animatorAdapter.setFirstOnly(false);
                recyclerView.setAdapter(new ScaleInAnimationAdapter(animatorAdapter));
            }

            // refresh is called on the inner EpisodeAdapter after it is attached, not on the
            // wrapping adapters.
            adapter.refresh();
        } else {
            setListVisibility(false);
        }

    }


    /**
     * Runs only with a non-empty season name; otherwise setListVisibility is never called and the
     * progress view stays as the layout set it.
     */
    public void loadEpisodes() {
        if(sessonName!=null && !sessonName.isEmpty()){
            LiveStreamCache liveStreamCache= LiveStreamCache.getInstance();
            allEpisodes = liveStreamCache.getLiveStreams();

            // The season number is parsed from the name after removing "Sesson" and trimming; for
            // example, "Sesson 2" becomes "2" before parsing.
            int sessonNumber=AppUtils.parseSessonNumber(sessonName.replace("Sesson","").trim());

            // Keep only the episodes of the selected season
            for(int j=0;j<allEpisodes.size();j++){
                // Compares getSeason() unboxed to int with the parsed number; episodes of other
                // seasons are skipped.
                if(allEpisodes.get(j).getSeason().intValue()==sessonNumber){
                    sessonEpisodes.add(allEpisodes.get(j));
                }
            }

            showEpisodes(sessonEpisodes);

        }
    }

}
