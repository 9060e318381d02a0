/*
 * Lists the movies and series of one playlist as a grid, with the bottom tabs and an options menu.
 * onCreate binds the views and builds the grid once; showItems then rebuilds the adapter each time
 * the sort changes. The chosen sort is stored in AppPreferences and read again through
 * MovieAdapter.itemsAdapter, so it carries over to later visits.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.adapters.MovieAdapter;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;

import java.util.function.Consumer;

/**
 * The movies and series of one playlist (extras playlist_id, playlist_name) as a grid, in the
 * playlist sort order. The sort icon and the options menu (sort, logout) change that order.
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
        // Binding has to follow setContentView, because ButterKnife looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        tv_title.setText(getIntent().getStringExtra("playlist_name"));
        ll_no_data_found.setVisibility(View.GONE);
        // One column more than AppUtils.getGridColumns gives, the same rule PosterGridActivity
        // uses.
        recyclerView.setLayoutManager(new GridLayoutManager(this, AppUtils.getGridColumns(this) + 1));
        showItems();
    }

    private void showItems() {
        // A fresh adapter for the playlist id on each call is how a new sort order reaches the
        // grid.
        RecyclerView.Adapter<?> adapter = MovieAdapter.itemsAdapter(this, getIntent().getStringExtra("playlist_id"));
        recyclerView.setAdapter(adapter);
        // The empty message follows the item count of each new adapter, so it can appear or go
        // away after a re-sort.
        tv_no_movie_found.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void sort() {
        // The current stored order is passed in; the callback saves the chosen one first, so
        // showItems reads the new value.
        AppUtils.chooseSort(this, AppPreferences.getPlaylistSort(this), new Consumer<String>() {
            @Override
            public void accept(String sort) {
                AppPreferences.setPlaylistSort(sort, PlayListSubCatActivity.this);
                showItems();
            }
        });
    }

    public void onclick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.iv_sort_big) {
            sort();
        } else if (id == R.id.iv_option) {
            PopupMenu menu = new PopupMenu(this, iv_option);
            menu.inflate(R.menu.menu_subcatactivity);
            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Any menu item other than logout opens the sort chooser.
                    if (item.getItemId() == R.id.logout) {
                        AppUtils.logout(PlayListSubCatActivity.this);
                    } else {
                        sort();
                    }
                    return true;
                }
            });
            menu.show();
        } else {
            AppUtils.openTab(this, id);
        }
    }
}
