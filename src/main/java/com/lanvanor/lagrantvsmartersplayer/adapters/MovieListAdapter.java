/*
 * Keeps two views of one movie list: allMovies, the list as given, and displayedMovies, what the
 * grid shows. filter rebuilds displayedMovies from allMovies, and binding, counting and taps all
 * read displayedMovies. open builds the detail intent and is the step subclasses override to
 * change what a tap does. Favourite marks are checked against FavoriteDatabase on each bind.
 */
package com.lanvanor.lagrantvsmartersplayer.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.activities.MovieDetailActivity;
import com.lanvanor.lagrantvsmartersplayer.database.FavoriteDatabase;
import com.lanvanor.lagrantvsmartersplayer.model.LiveStream;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;

import java.util.ArrayList;

/**
 * Movie posters with a favourite mark. A tap opens the movie's detail screen with source as its
 * action, which picks the related movies shown there.
 */
public class MovieListAdapter extends RecyclerView.Adapter<MovieListAdapter.MovieViewHolder> {
    /**
     * Starts as the same list object as allMovies; filter swaps in a new list, so filtering never
     * changes allMovies.
     */
    private ArrayList<LiveStream> displayedMovies;
    private final ArrayList<LiveStream> allMovies;
    private final Context context;
    private final String source;
    private final FavoriteDatabase favoritesDatabase;

    public MovieListAdapter(ArrayList<LiveStream> movies, Context context) {
        // With this constructor the detail intent gets an empty action.
        this(movies, context, "");
    }

    public MovieListAdapter(ArrayList<LiveStream> movies, Context context, String source) {
        this.displayedMovies = movies;
        this.allMovies = movies;
        this.context = context;
        this.source = source;
        favoritesDatabase = new FavoriteDatabase(context);
    }

    /**
     * Keeps the movies whose name holds query, ignoring case; emptyView shows when none is left.
     */
    public void filter(String query, LinearLayout emptyView) {
        // Every filter starts over from allMovies, so a wider query after a narrow one brings
        // movies back. Example: query "AR" is lowercased to "ar" and keeps "Star Wars"; an empty
        // query keeps every movie with a non-null name.
        displayedMovies = new ArrayList<>();
        for (LiveStream movie : allMovies) {
            // Movies with a null name are left out by every filter, even an empty one.
            if (movie.getName() != null && movie.getName().toLowerCase().contains(query.toLowerCase())) {
                displayedMovies.add(movie);
            }
        }
        emptyView.setVisibility(displayedMovies.isEmpty() ? View.VISIBLE : View.GONE);
        notifyDataSetChanged();
    }

    /**
     * Opens the detail screen of movie.
     */
    protected void open(LiveStream movie) {
        Intent intent = new Intent(context, MovieDetailActivity.class);
        intent.setAction(source);
        // The stream id is sent as an int extra.
        intent.putExtra("streamId", movie.getStreamId().intValue());
        intent.putExtra("MovieName", movie.getName());
        intent.putExtra("stream_type", movie.getStreamType());
        intent.putExtra("ContainerExtension", movie.getContainerExtension());
        intent.putExtra("ImageUrl", movie.getStreamIcon());
        intent.putExtra("catid", movie.getCategoryId());
        context.startActivity(intent);
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieViewHolder(LayoutInflater.from(context).inflate(R.layout.custom_movie_sub_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final MovieViewHolder holder, int position) {
        LiveStream movie = displayedMovies.get(position);
        holder.title.setText(movie.getName() != null ? movie.getName() : "");
        AppUtils.loadPoster(context, movie.getStreamIcon(), holder.poster);
        // Queries the favourites database on every bind, so the mark follows favourites changed
        // elsewhere once the card is rebound.
        holder.favoriteIcon.setVisibility(favoritesDatabase.isFavourite(movie.getStreamId()) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the movie at the holder's current position in the current filtered list.
                open(displayedMovies.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return displayedMovies.size();
    }

    /**
     * Views of custom_movie_sub_category; the root is the clickable card.
     */
    static class MovieViewHolder extends RecyclerView.ViewHolder {
        final ImageView poster, favoriteIcon;
        final TextView title;

        MovieViewHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.iv_image);
            favoriteIcon = itemView.findViewById(R.id.iv_heart);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
