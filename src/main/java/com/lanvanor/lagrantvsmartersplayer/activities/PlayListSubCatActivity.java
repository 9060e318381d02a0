package com.lanvanor.lagrantvsmartersplayer.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.adapters.MovieAdapter;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;

/**
 * The movies and series of one playlist (extras playlist_id, playlist_name) as a grid.
 */
public class PlayListSubCatActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    TextView tv_title, tv_no_movie_found, tv_playlist, tv_movie, tv_favourites, tv_series, tv_home;
    ImageView iv_option, iv_sort_big, iv_back, iv_series, iv_favourite, iv_playlist, iv_movie, iv_home;
    LinearLayout ll_no_data_found, ll_movie, ll_favourites, ll_playlist, ll_series, ll_home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyTheme(this);
        setContentView(R.layout.activity_play_list_sub_cat);
        ButterKnife.bind(this);
        tv_title.setText(getIntent().getStringExtra("playlist_name"));
        iv_option.setVisibility(View.GONE);
        iv_sort_big.setVisibility(View.GONE);
        ll_no_data_found.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new GridLayoutManager(this, AppUtils.getGridColumns(this) + 1));
        RecyclerView.Adapter<?> adapter = MovieAdapter.itemsAdapter(this, getIntent().getStringExtra("playlist_id"));
        recyclerView.setAdapter(adapter);
        tv_no_movie_found.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public void onclick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else {
            AppUtils.openTab(this, id);
        }
    }
}
