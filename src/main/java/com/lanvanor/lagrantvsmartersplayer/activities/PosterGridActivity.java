/*
 * A base screen for poster grids with an optional search bar and the bottom tabs. onCreate asks
 * the subclass for the title and the adapter, shows the empty view when the adapter has no items,
 * and wires the search field so each edit calls filter with the whole current text. Subclasses
 * share noDataView so their filter can show or hide it; the bar starts visible only when the
 * intent carries AppConstants.searchAction.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;

/**
 * A poster grid with a search bar and the bottom tabs (layout activity_fav_series_sub_cat). The
 * option icon shows or hides the search bar; typing filters the grid. Subclasses give the title
 * and the posters.
 */
abstract class PosterGridActivity extends AppCompatActivity {
    /**
     * Package-private so a subclass's filter can set its visibility for the filtered result.
     */
    LinearLayout noDataView;
    private LinearLayout searchBar;

    abstract String title();

    /**
     * Called once in onCreate, after the title is set and before the empty check, so its item
     * count must already reflect the data.
     */
    abstract RecyclerView.Adapter<?> loadAdapter();

    /**
     * Gets the full text of the search field after every change, including an empty string when it
     * is cleared.
     */
    abstract void filter(String query);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyTheme(this);
        setContentView(R.layout.activity_fav_series_sub_cat);
        noDataView = findViewById(R.id.ll_no_data_found);
        searchBar = findViewById(R.id.ll_search);
        ((TextView) findViewById(R.id.tv_title)).setText(title());
        // Pull-to-refresh is disabled, so the grid reloads only through the subclass.
        findViewById(R.id.swipeRefreshLayout).setEnabled(false);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, AppUtils.getGridColumns(this) + 1));
        RecyclerView.Adapter<?> adapter = loadAdapter();
        recyclerView.setAdapter(adapter);
        noDataView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // Calling equals on the constant keeps an intent with no action working: it simply does
        // not match.
        if (AppConstants.searchAction.equals(getIntent().getAction())) {
            searchBar.setVisibility(View.VISIBLE);
        }
        ((EditText) findViewById(R.id.et_searchText)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The back icon, the option icon and the five tabs all share onclick, which tells them
        // apart by id.
        for (int id : new int[]{R.id.iv_back, R.id.iv_option, R.id.ll_home, R.id.ll_movie, R.id.ll_series,
                R.id.ll_favourites, R.id.ll_playlist}) {
            findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onclick(v);
                }
            });
        }
    }

    public void onclick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.iv_option) {
            // The option icon only toggles the bar; the field's text and the filter applied to it
            // stay as they were.
            searchBar.setVisibility(searchBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else {
            AppUtils.openTab(this, id);
        }
    }
}
