/*
 * Runs in one of two modes fixed by the constructor: playlist rows or movie-category rows, chosen
 * by which list is non-null. getItemCount and onBindViewHolder test the category list first and
 * fall back to the playlists. Each playlist row's items come from itemsAdapter, which reads the
 * playlist from PlaylistDatabase, sorts it, and splits it into a movie adapter followed by a
 * series adapter. Category rows read their movies from DatabaseHelper. Both modes, and
 * CategoryAdapter, use the shared RowViewHolder.
 */
package com.lanvanor.lagrantvsmartersplayer.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.activities.MovieSubcategoryActivity;
import com.lanvanor.lagrantvsmartersplayer.activities.PlayListSubCatActivity;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.data.DatabaseHelper;
import com.lanvanor.lagrantvsmartersplayer.data.PlaylistDatabase;
import com.lanvanor.lagrantvsmartersplayer.fragments.PlaylistMovieFragment;
import com.lanvanor.lagrantvsmartersplayer.fragments.PlaylistTabFragment;
import com.lanvanor.lagrantvsmartersplayer.fragments.PlaylistsFragment;
import com.lanvanor.lagrantvsmartersplayer.model.LiveStream;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesCategory;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesItem;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesSummary;
import com.lanvanor.lagrantvsmartersplayer.model.VodCategory;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;

import java.util.ArrayList;

/**
 * One row per playlist: its name and its movies and series. "More" opens the playlist; the name
 * opens the movie and series categories (PlaylistTabFragment) in the dashboard. Built from movie
 * categories instead, one row per category with its movies, "more" opening the category.
 */
public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.RowViewHolder> {
    /**
     * Set only by the playlist constructor; null in category mode.
     */
    private final ArrayList<SeriesCategory> playlists;
    /**
     * Set only by the category constructor; its being non-null is what selects category mode in
     * every method.
     */
    private final ArrayList<VodCategory> categories;
    private final Context context;

    public MovieAdapter(ArrayList<SeriesCategory> playlists, Context context, PlaylistsFragment fragment, LinearLayout emptyView) {
        this.playlists = playlists;
        this.categories = null;
        this.context = context;
    }

    public MovieAdapter(ArrayList<VodCategory> categories, Context context, PlaylistMovieFragment fragment) {
        this.playlists = null;
        this.categories = categories;
        this.context = context;
    }

    /**
     * Redraws all rows, and each rebind rebuilds that row's items adapter from fresh database
     * reads.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Posters of the playlist's movies, then of its series, each in the playlist sort order. A
     * movie opens with the "playlist" action, so its detail screen relates it to the playlist's
     * other movies.
     */
    public static RecyclerView.Adapter<?> itemsAdapter(Context context, String playlistId) {
        ArrayList<LiveStream> movies = new ArrayList<>();
        ArrayList<SeriesSummary> series = new ArrayList<>();
        // Items are read anew on every call, so each bind of a playlist row queries the database.
        ArrayList<SeriesItem> items = new PlaylistDatabase(context).getPlaylistItems(playlistId, "");
        // Sorting happens before the split, so movies and series each keep the sorted order.
        // Example: sorted items A (series), B (movie), C (movie) show as B, C, A, because the
        // movie adapter comes first.
        AppUtils.sortByName(items, AppPreferences.getPlaylistSort(context), SeriesItem::getName);
        for (SeriesItem item : items) {
            // Only a stream type equal to TYPE_SERIES, ignoring case, counts as a series; any
            // other type, including null, becomes a movie.
            if (AppConstants.TYPE_SERIES.equalsIgnoreCase(item.getStreamType())) {
                SeriesSummary summary = new SeriesSummary();
                summary.setSeriesId(item.getMovieSeriesId());
                summary.setName(item.getName());
                summary.setCover(item.getMovieSeriesImage());
                summary.setPlot(item.getPlot());
                summary.setCast(item.getCast());
                summary.setDirector(item.getDirector());
                summary.setGenre(item.getGenre());
                summary.setReleaseDate(item.getReleaseDate());
                summary.setRating(item.getRating());
                summary.setBackdropPath(item.getBackdropPath());
                summary.setYoutubeTrailer(item.getYoutubeTrailer());
                series.add(summary);
            } else {
                LiveStream movie = new LiveStream();
                movie.setStreamId(item.getMovieSeriesId());
                movie.setName(item.getName());
                movie.setStreamType(item.getStreamType());
                movie.setStreamIcon(item.getMovieSeriesImage());
                movie.setContainerExtension(item.getContainerExtension());
                movie.setRating(item.getRating());
                // Both category ids are set to the playlist id, so the movie's detail intent
                // carries the playlist id as "catid".
                movie.setCategoryId(playlistId);
                movie.setPlaylistCatId(playlistId);
                movies.add(movie);
            }
        }
        // ConcatAdapter lays out the movie items first and the series items after them in one
        // horizontal list.
        return new ConcatAdapter(new MovieListAdapter(movies, context, "playlist"), new SeriesListAdapter2(series, context));
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowViewHolder(LayoutInflater.from(context).inflate(R.layout.custom_movie_cat_fragment, parent, false));
    }

    @Override
    public void onBindViewHolder(final RowViewHolder holder, int position) {
        if (categories != null) {
            bindCategory(holder, categories.get(position));
            return;
        }
        holder.title.setText(playlists.get(position).getCategoryName());
        // The title opens a new PlaylistTabFragment with no arguments, so it does the same thing
        // for every playlist row. The fragment replaces the container without a back-stack entry,
        // and the cast needs context to be a FragmentActivity.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, new PlaylistTabFragment()).commit();
            }
        });
        holder.items.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.items.setAdapter(itemsAdapter(context, playlists.get(position).getCategoryId()));
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the playlist at the holder's current position when tapped.
                SeriesCategory playlist = playlists.get(holder.getAdapterPosition());
                Intent intent = new Intent(context, PlayListSubCatActivity.class);
                intent.putExtra("playlist_id", playlist.getCategoryId());
                intent.putExtra("playlist_name", playlist.getCategoryName());
                context.startActivity(intent);
            }
        });
    }

    /**
     * In category mode, "more" opens the category captured at bind time, not one looked up by
     * position.
     */
    private void bindCategory(RowViewHolder holder, final VodCategory category) {
        holder.title.setText(category.getCategoryName());
        holder.items.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Movies are read from DatabaseHelper on every bind, and MOVIE_LIST_SOURCE becomes their
        // detail screen's action.
        holder.items.setAdapter(new MovieListAdapter(new DatabaseHelper(context).getMoviesByCategory(category.getCategoryId()),
                context, AppConstants.MOVIE_LIST_SOURCE));
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MovieSubcategoryActivity.class);
                intent.putExtra("CategeoryId", category.getCategoryId());
                intent.putExtra("categoryName", category.getCategoryName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Category mode is checked first; in playlist mode the playlists list must be non-null.
        return categories != null ? categories.size() : playlists.size();
    }

    /**
     * Views of custom_movie_cat_fragment; CategoryAdapter's rows use them too.
     */
    static class RowViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder, so the layout must contain tv_title, tv_more and
         * recyclerView.
         */
        final TextView title, more;
        final RecyclerView items;

        RowViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            more = itemView.findViewById(R.id.tv_more);
            items = itemView.findViewById(R.id.recyclerView);
        }
    }
}
