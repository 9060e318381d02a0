/*
 * Shows a searchable grid of series posters. onCreate sets the title, the search bar, the text
 * watcher, pull-to-refresh and the grid, then calls load. load fills the series field and passes
 * the current search text to filter. filter builds the matching list, sets a new SeriesAdapter and
 * calls showEmpty. MovieSubcategoryActivity overrides defaultTitle, load and filter to reuse this
 * screen for movies. load writes the series list and filter only reads it, so typing never reads
 * the store again.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.adapter.SeriesAdapter;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.prefs.FavoriteSeriesStore;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppUtils;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.SeriesCache;

import java.util.ArrayList;

/**
 * A searchable poster grid with the bottom bar: here the favourite series. The movie and series
 * subcategory screens show their lists in the same screen. iv_option shows or hides the search
 * bar; pulling down reloads the list.
 */
public class FavSeriesSubCatActivity extends AppCompatActivity {

    @BindView(R.id.tv_no_fav_found)
    TextView tv_no_fav_found;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_option)
    ImageView iv_option;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_no_data_found)
    LinearLayout ll_no_data_found;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_movie)
    LinearLayout ll_movie;
    @BindView(R.id.ll_favourites)
    LinearLayout ll_favourites;
    @BindView(R.id.ll_playlist)
    LinearLayout ll_playlist;
    @BindView(R.id.ll_series)
    LinearLayout ll_series;
    @BindView(R.id.ll_home)
    LinearLayout ll_home;
    @BindView(R.id.tv_playlist)
    TextView tv_playlist;
    @BindView(R.id.tv_movie)
    TextView tv_movie;
    @BindView(R.id.tv_favourites)
    TextView tv_favourites;
    @BindView(R.id.tv_series)
    TextView tv_series;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.iv_series)
    ImageView iv_series;
    @BindView(R.id.iv_favourite)
    ImageView iv_favourite;
    @BindView(R.id.iv_playlist)
    ImageView iv_playlist;
    @BindView(R.id.iv_movie)
    ImageView iv_movie;
    @BindView(R.id.iv_home)
    ImageView iv_home;

    /**
     * Found with findViewById rather than bound. load and filter read its text on every refresh,
     * so it must be set before onCreate first calls load.
     */
    EditText et_searchText;
    /**
     * The full list from the last load; filter copies the matches out and never changes it. It
     * starts empty, so a filter before any load shows the empty state.
     */
    ArrayList<SeriesDataModelClass> series = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyTheme(this);
        setContentView(R.layout.activity_fav_series_sub_cat);
        ButterKnife.bind(this);
        et_searchText = findViewById(R.id.et_searchText);
        // A null or empty categoryName falls back to the screen's defaultTitle resource.
        String name = getIntent().getStringExtra("categoryName");
        tv_title.setText(name != null && !name.isEmpty() ? name : getString(defaultTitle()));
        // The binding leaves home out of onclick.
        ll_home.setOnClickListener(this::onclick);
        // The search action opens with the search bar ready for typing.
        ll_search.setVisibility(AppState.searchAction.equals(getIntent().getAction()) ? View.VISIBLE : View.GONE);
        // Each keystroke filters the list already loaded again; the other two callbacks do
        // nothing.
        et_searchText.addTextChangedListener(new TextWatcher() {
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
        // load fills the grid before it returns, so the spinner is cleared straight after.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            load();
            swipeRefreshLayout.setRefreshing(false);
        });
        // The grid has one column more than AppUtils.getGridColumns returns; a result of 3 gives 4
        // columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, AppUtils.getGridColumns(this) + 1));
        load();
    }

    /**
     * Title resource used when the intent has no categoryName; subclasses return their own.
     */
    int defaultTitle() {
        return R.string.series_favorites;
    }

    /**
     * The series of this screen: the favourite series in the favourites sort; an unfavourite
     * reloads them.
     */
    ArrayList<SeriesDataModelClass> loadSeries() {
        // load is registered as SeriesCache's change callback again on every load, so a later
        // change to the cache reads the favourites again.
        SeriesCache.getInstance().setOnChange(this::load);
        ArrayList<SeriesDataModelClass> favourites = new FavoriteSeriesStore(this).getFavoriteSeries();
        // Sorts the list in place by the saved sort option, keyed on the series name.
        AppUtils.sortByName(favourites, AppPreferences.getSortOption(this), SeriesDataModelClass::getName);
        return favourites;
    }

    /**
     * Reads the list again and shows what matches the search text.
     */
    void load() {
        // Replaces the whole list, then applies the current query again so an active search
        // survives a reload or a refresh.
        series = loadSeries();
        filter(et_searchText.getText().toString());
    }

    /**
     * Builds a new list and a new adapter on every call rather than updating the old ones. An
     * empty query keeps every item that has a name.
     */
    void filter(String query) {
        ArrayList<SeriesDataModelClass> shown = new ArrayList<>();
        for (SeriesDataModelClass item : series) {
            // An item with a null name is dropped even when the query is empty.
            if (matches(item.getName(), query)) {
                shown.add(item);
            }
        }
        recyclerView.setAdapter(new SeriesAdapter(shown, this));
        showEmpty(shown.isEmpty());
    }

    /**
     * A case-insensitive substring test on the name.
     */
    static boolean matches(String name, String query) {
        // Only the query is trimmed. For name "Dark Matter" and query " MAT ", the query becomes
        // "mat", which is found in "dark matter", so the result is true. query must not be null.
        return name != null && name.toLowerCase().contains(query.trim().toLowerCase());
    }

    /**
     * Hides the progress view whatever the result, then shows either the grid or the no-data
     * layout, never both.
     */
    void showEmpty(boolean empty) {
        ll_progress.setVisibility(View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        ll_no_data_found.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Back and the search toggle are handled here. Every other id, including ll_home registered in
     * onCreate, goes to AppUtils.openSection.
     */
    public void onclick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.iv_option) {
            // Hiding the bar keeps the typed text, so the current filter stays in force.
            ll_search.setVisibility(ll_search.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else {
            AppUtils.openSection(this, id);
        }
    }
}
