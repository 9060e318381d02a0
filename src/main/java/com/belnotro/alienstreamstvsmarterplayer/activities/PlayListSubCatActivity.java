/*
 * Shows one playlist's items in a grid. onCreate loads them once from PlaybackHelper and, when the
 * "type" extra is given, keeps only items of that type, ignoring case. The list is then ordered by
 * the stored playlist sort. switchSort() writes the flipped preference back to AppPreferences and
 * re-sorts the same list in place, so the choice carries over to the next visit. A tap on a card
 * builds an Intent from that item's fields and starts either the series detail or the movie detail
 * screen; onclick dispatches the header and bottom-bar ids.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieSeriesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.prefs.PlaybackHelper;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The items of one playlist (extras playlist_id, playlist_name, and type "movie" or "series" for
 * only those). A movie opens its details, a series the series detail screen. iv_sort_big switches
 * the names between A-Z and Z-A (the playlist sort); iv_option offers sort and logout.
 */
public class PlayListSubCatActivity extends AppCompatActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_no_movie_found)
    TextView tv_no_movie_found;
    @BindView(R.id.iv_option)
    ImageView iv_option;
    @BindView(R.id.iv_sort_big)
    ImageView iv_sort_big;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_no_data_found)
    LinearLayout ll_no_data_found;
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
     * The adapter's backing list. It is filled once in onCreate and afterwards only reordered,
     * never reloaded.
     */
    private final ArrayList<MovieSeriesDataModelClass> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyTheme(this);
        setContentView(R.layout.activity_play_list_sub_cat);
        // Must follow setContentView, because ButterKnife resolves the @BindView ids in the layout
        // that is already inflated.
        ButterKnife.bind(this);
        tv_title.setText(getIntent().getStringExtra("playlist_name"));
        String type = getIntent().getStringExtra("type");
        // With no type extra, every item is kept. Otherwise "Movie" matches "movie", and an item
        // whose getType() is null is dropped, since equalsIgnoreCase(null) returns false.
        for (MovieSeriesDataModelClass item : new PlaybackHelper(this).getItems(getIntent().getStringExtra("playlist_id"))) {
            if (type == null || type.equalsIgnoreCase(item.getType())) {
                items.add(item);
            }
        }
        // One column more than AppUtils.getGridColumns returns; for example, 4 gives a 5-column
        // grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, AppUtils.getGridColumns(this) + 1));
        recyclerView.setAdapter(new ItemAdapter());
        // Visibility is set once here. The list never changes size after onCreate, so nothing
        // updates it again.
        recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        ll_no_data_found.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        // Runs after setAdapter because sortItems() calls notifyDataSetChanged on getAdapter(),
        // which is null before an adapter is set.
        sortItems();
    }

    /**
     * Names A-Z for the sort "2", Z-A for "3"; otherwise the order they were added.
     */
    private void sortItems() {
        AppUtils.sortByName(items, AppPreferences.getPlaylistSort(this), MovieSeriesDataModelClass::getName);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void switchSort() {
        // A stored "2" becomes "3", and any other stored value becomes "2". Two calls in a row
        // therefore return to the starting A-Z or Z-A order.
        AppPreferences.setPlaylistSort(AppPreferences.getPlaylistSort(this).equals("2") ? "3" : "2", this);
        sortItems();
    }

    public void onclick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.iv_sort_big) {
            switchSort();
        } else if (id == R.id.iv_option) {
            PopupMenu popup = new PopupMenu(this, iv_option);
            popup.inflate(R.menu.menu_subcatactivity);
            popup.setOnMenuItemClickListener(item -> {
                // Every menu item other than sort logs out, so a new entry in menu_subcatactivity
                // needs its own branch here.
                if (item.getItemId() == R.id.sort) {
                    switchSort();
                } else {
                    AppUtils.logout(this);
                }
                return true;
            });
            popup.show();
        } else {
            // Any id not matched above is handed to AppUtils.openSection together with this
            // activity.
            AppUtils.openSection(this, id);
        }
    }

    private void open(MovieSeriesDataModelClass item) {
        // The string id is turned into a number by AppUtils.parseInt, and both detail screens
        // receive that number rather than the string.
        int itemId = AppUtils.parseInt(item.getId());
        Intent intent;
        // Only a type equal to AppState.TYPE_SERIES, ignoring case, opens the series screen. Every
        // other type, null included, takes the movie branch.
        if (AppState.TYPE_SERIES.equalsIgnoreCase(item.getType())) {
            intent = new Intent(this, NewSeriesDetailActivity.class);
            intent.putExtra("series_id", itemId);
            intent.putExtra("seriesname", item.getName());
            intent.putExtra("plot", item.getPlot());
            intent.putExtra("genre", item.getGenre());
            intent.putExtra("cover", item.getCover());
            intent.putExtra("cast", item.getCast());
            intent.putExtra("director", item.getDirector());
            intent.putExtra("rating", item.getRating());
            intent.putExtra("catid", item.getCategoryId());
            intent.putExtra("release_date", item.getReleaseDate());
            intent.putExtra("back_drop", item.getBackdrop());
            intent.putExtra("youtube_trailer", item.getTrailer());
        } else {
            intent = new Intent(this, MovieDetailActivity.class);
            // Each branch uses its own extra keys and action, and these must keep matching the
            // names its target activity reads.
            intent.setAction("playlist");
            intent.putExtra("streamId", itemId);
            intent.putExtra("stream_type", item.getType());
            intent.putExtra("MovieName", item.getName());
            intent.putExtra("ContainerExtension", item.getExtension());
            intent.putExtra("ImageUrl", item.getCover());
            intent.putExtra("catid", item.getCategoryId());
        }
        startActivity(intent);
    }

    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(PlayListSubCatActivity.this).inflate(R.layout.custom_movie_sub_category, parent, false);
            // The shared card layout's heart icon is hidden on every card built here.
            view.findViewById(R.id.iv_heart).setVisibility(View.GONE);
            // An empty anonymous ViewHolder is enough, because onBindViewHolder looks up each
            // child view by id on every bind instead of caching it.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            MovieSeriesDataModelClass item = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(item.getName());
            ImageView poster = holder.itemView.findViewById(R.id.iv_image);
            // A null or empty cover goes straight to the placeholder without calling Picasso. A
            // cover that fails to load also ends on the placeholder through error().
            if (item.getCover() != null && !item.getCover().isEmpty()) {
                Picasso.with(PlayListSubCatActivity.this).load(item.getCover()).resize(120, 160)
                        .placeholder(R.drawable.movie_placeholder).error(R.drawable.movie_placeholder).into(poster);
            } else {
                poster.setImageResource(R.drawable.movie_placeholder);
            }
            // The position is read when the click happens, not when the view is bound. After
            // sortItems() reorders and rebinds the list, the tap opens the item now shown on that
            // card.
            holder.itemView.findViewById(R.id.card_movie_sub_cat).setOnClickListener(v -> open(items.get(holder.getAdapterPosition())));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
