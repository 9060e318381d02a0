/*
 * Lists playlists as two-line rows, with the name above the item count. Each constructor copies
 * ids and names into two parallel lists, in the order left by AppUtils.sortByName with the
 * playlist sort preference; the package constructor leaves the filling to subclasses. At bind time
 * the count comes from PlaybackHelper, covering every item when type is null and only that type
 * otherwise. A click passes the id, name and type on to PlayListSubCatActivity.
 */
package com.belnotro.alienstreamstvsmarterplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.activities.PlayListSubCatActivity;
import com.belnotro.alienstreamstvsmarterplayer.fragments.PlaylistMovieFragment;
import com.belnotro.alienstreamstvsmarterplayer.fragments.PlaylistTabFragment;
import com.belnotro.alienstreamstvsmarterplayer.fragments.PlaylistsFragment;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieCategriesModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieSeriesCategriesModelClass;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.prefs.PlaybackHelper;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppUtils;

import java.util.ArrayList;

/**
 * The playlists in the playlist sort, each with its number of items, or of its movies or series
 * where the adapter has a type. A click opens the playlist's items, all of them or only its movies
 * or series (type). On the playlists tab a long press puts PlaylistTabFragment, the playlists by
 * kind, in the tab's place.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.PlaylistViewHolder> {

    /**
     * Parallel to names: index i of both lists describes the same playlist, and getItemCount
     * follows ids, so the two must grow together. They are package-visible so subclasses can fill
     * them.
     */
    final ArrayList<String> ids = new ArrayList<>();
    final ArrayList<String> names = new ArrayList<>();
    private final Context context;
    private final PlaybackHelper playlists;
    private final String type;
    /**
     * Set only by the playlists-tab constructor; when it is null, no long-press listener is
     * attached.
     */
    private PlaylistsFragment fragment;

    public CategoryAdapter(ArrayList<MovieSeriesCategriesModelClass> categories, Context context,
                           PlaylistsFragment fragment, LinearLayout noDataView) {
        // A null type makes the counts cover every item in the playlist and sends a null type
        // extra on click.
        this(context, null);
        this.fragment = fragment;
        AppUtils.sortByName(categories, AppPreferences.getPlaylistSort(context), MovieSeriesCategriesModelClass::getCategoryName);
        for (MovieSeriesCategriesModelClass category : categories) {
            ids.add(category.getCategoryId());
            names.add(category.getCategoryName());
        }
    }

    public CategoryAdapter(ArrayList<MovieCategriesModelClass> categories, Context context, PlaylistMovieFragment fragment) {
        // With TYPE_MOVIE the counts and the opened list cover only movies.
        this(context, AppState.TYPE_MOVIE);
        AppUtils.sortByName(categories, AppPreferences.getPlaylistSort(context), MovieCategriesModelClass::getCategoryName);
        for (MovieCategriesModelClass category : categories) {
            ids.add(category.getCategoryId());
            names.add(category.getCategoryName());
        }
    }

    /**
     * Creates the PlaybackHelper used for counts but leaves both lists empty, so callers must add
     * to ids and names afterwards.
     */
    CategoryAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
        this.playlists = new PlaybackHelper(context);
    }

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the platform two-line layout, with text1 for the name and text2 for the count.
        return new PlaylistViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(final PlaylistViewHolder holder, int position) {
        holder.nameView.setText(names.get(position));
        holder.nameView.setTextColor(context.getResources().getColor(R.color.colorWhite));
        String id = ids.get(position);
        // The count is looked up on every bind, so it reflects the playlist store at the time the
        // row is drawn.
        holder.countView.setText(String.valueOf(type == null ? playlists.getCategoryItemCount(id) : playlists.getCategoryItemCount(id, type)));
        holder.countView.setTextColor(context.getResources().getColor(R.color.colorGrey));
        // Focusable so the row can be reached and clicked with D-pad or keyboard navigation.
        holder.itemView.setFocusable(true);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, PlayListSubCatActivity.class);
            // Reads the position at click time, so the extras match the row even after items move.
            intent.putExtra("playlist_id", ids.get(holder.getAdapterPosition()));
            intent.putExtra("playlist_name", names.get(holder.getAdapterPosition()));
            intent.putExtra("type", type);
            context.startActivity(intent);
        });
        if (fragment != null) {
            holder.itemView.setOnLongClickListener(v -> {
                // Replaces the playlists fragment in its own container with PlaylistTabFragment.
                // Returning true consumes the long press, so no click follows.
                fragment.getParentFragmentManager().beginTransaction().replace(fragment.getId(), new PlaylistTabFragment()).commit();
                return true;
            });
        }
    }

    @Override
    public int getItemCount() {
        return ids.size();
    }

    static class PlaylistViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView countView;

        PlaylistViewHolder(View view) {
            super(view);
            nameView = view.findViewById(android.R.id.text1);
            countView = view.findViewById(android.R.id.text2);
        }
    }
}
