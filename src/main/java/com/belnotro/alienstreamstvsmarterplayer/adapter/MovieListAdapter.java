/*
 * Shows movies as poster cards, with a heart for favourites, and routes clicks by host. Inside
 * MovieDetailActivity the movie reloads in place; elsewhere MovieDetailActivity starts with the
 * adapter's action and the movie's fields as extras. A long press opens a popup whose items add
 * the movie to a playlist, toggle the favourite in ChannelStore, or start an external player
 * chosen by the name "vlc" or "mx". After any choice the row is rebound, so the heart matches the
 * store.
 */
package com.belnotro.alienstreamstvsmarterplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.activities.MovieDetailActivity;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MoviesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.prefs.ChannelStore;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppUtils;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.ContentRepository;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Movie posters of the category rows, the home screen and the movie grids. A click opens the
 * movie's details with the given action (which picks the related movies there), or, among the
 * related movies of a detail screen, shows it there; a long press offers the playlist, favourite
 * and player options of FavoriteMoviesAdapter.
 */
public class MovieListAdapter extends RecyclerView.Adapter<MovieListAdapter.MovieViewHolder> {

    private final ArrayList<MoviesDataModelClass> movies;
    private final Context context;
    /**
     * Set as the intent action of the detail screen, which uses it to pick the related movies. It
     * has no effect when the host is MovieDetailActivity.
     */
    private final String action;
    /**
     * Favourite store, read on every bind and written from the popup.
     */
    private final ChannelStore favoriteDb;

    public MovieListAdapter(ArrayList<MoviesDataModelClass> movies, Context context, String action) {
        this.movies = movies;
        this.context = context;
        this.action = action;
        this.favoriteDb = new ChannelStore(context);
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieViewHolder(LayoutInflater.from(context).inflate(R.layout.custom_movie_sub_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final MovieViewHolder holder, int position) {
        MoviesDataModelClass movie = movies.get(position);
        // A null name shows as empty text, so a recycled card drops the old title.
        holder.titleView.setText(movie.getName() != null ? movie.getName() : "");
        if (movie.getStreamIcon() != null && !movie.getStreamIcon().isEmpty()) {
            // Posters are fetched at 120 by 160 pixels, in portrait. A missing icon means the
            // placeholder is shown without a network request.
            Picasso.with(context).load(movie.getStreamIcon()).resize(120, 160).placeholder(R.drawable.movie_placeholder)
                    .error(R.drawable.movie_placeholder).into(holder.posterView);
        } else {
            holder.posterView.setImageResource(R.drawable.movie_placeholder);
        }
        // The heart is queried on each bind, so it follows the store only when the row is rebound,
        // as the popup does.
        holder.heartIcon.setVisibility(favoriteDb.isFavorite(movie.getStreamId()) ? View.VISIBLE : View.GONE);
        holder.cardLayout.setOnClickListener(v -> {
            MoviesDataModelClass clicked = movies.get(holder.getAdapterPosition());
            // On a detail screen the context is the activity itself, so the movie is swapped in
            // there instead of a new detail screen being started.
            if (context instanceof MovieDetailActivity) {
                ((MovieDetailActivity) context).reloadMovie(clicked.getStreamId(), clicked.getName(),
                        clicked.getStreamType(), clicked.getContainerExtension(), clicked.getStreamIcon(),
                        clicked.getCategoryId());
                return;
            }
            Intent intent = new Intent(context, MovieDetailActivity.class);
            intent.setAction(action);
            intent.putExtra("streamId", clicked.getStreamId());
            intent.putExtra("stream_type", clicked.getStreamType());
            intent.putExtra("MovieName", clicked.getName());
            intent.putExtra("ContainerExtension", clicked.getContainerExtension());
            intent.putExtra("ImageUrl", clicked.getStreamIcon());
            intent.putExtra("catid", clicked.getCategoryId());
            context.startActivity(intent);
        });
        // Returning true consumes the long press, so the click listener does not also fire.
        holder.cardLayout.setOnLongClickListener(v -> {
            showPopupMenu(holder, movies.get(holder.getAdapterPosition()));
            return true;
        });
    }

    /**
     * The menu shows "unfavorite" (index 3) for a favourite and "favoirte" (index 4) otherwise.
     */
    private void showPopupMenu(final MovieViewHolder holder, final MoviesDataModelClass movie) {
        // Anchored to the title view, so the menu opens at the card.
        PopupMenu popup = new PopupMenu(context, holder.titleView);
        popup.inflate(R.menu.menu_option_vls_mx_dwnld_fav);
        popup.getMenu().getItem(favoriteDb.isFavorite(movie.getStreamId()) ? 3 : 4).setVisible(true);
        popup.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            if (id == R.id.add_to_playlist) {
                // Movies are added with type "movie" and blank fields in the remaining slots, in
                // AppUtils.addToPlaylist's argument order.
                AppUtils.addToPlaylist(context, movie.getStreamId(), movie.getName(), "movie", movie.getStreamIcon(),
                        movie.getContainerExtension(), "", "", "", "", movie.getRating(), movie.getCategoryId(), "", "", "");
            } else if (id == R.id.favoirte) {
                // A positive return from addFavorite counts as success. The repository update is
                // posted whether or not the add worked.
                boolean added = favoriteDb.addFavorite(movie.getName(), movie.getStreamType(), movie.getStreamId(),
                        movie.getStreamIcon(), movie.getContainerExtension()) > 0;
                ContentRepository.getInstance().postUpdate(null);
                AppUtils.showToast(context, context.getString(added ? R.string.add_to_fav : R.string.error_on_adding_fav));
            } else if (id == R.id.unfavorite) {
                boolean removed = favoriteDb.removeFavorite(movie.getStreamId()) > 0;
                ContentRepository.getInstance().postUpdate(null);
                AppUtils.showToast(context, context.getString(removed ? R.string.remove_from_fav : R.string.error_on_remove_tofav));
            } else if (id == R.id.play_with_vlc || id == R.id.play_with_mx) {
                // One helper serves both players, told apart by the "vlc" or "mx" name; the other
                // string arguments are blank.
                AppUtils.playWithExternalPlayer(context, movie.getStreamId(), movie.getContainerExtension(), "", "", "", "",
                        id == R.id.play_with_vlc ? "vlc" : "mx");
            } else {
                // Any other menu item only shows a toast.
                AppUtils.showToast(context, "Comming soon");
            }
            // Rebinding the row refreshes the heart after a favourite change; for the other items
            // it redraws the same state.
            notifyItemChanged(holder.getAdapterPosition());
            return true;
        });
        popup.show();
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    static class MovieViewHolder extends RecyclerView.ViewHolder {
        private final ImageView posterView;
        private final TextView titleView;
        private final LinearLayout cardLayout;
        private final ImageView heartIcon;

        MovieViewHolder(View view) {
            super(view);
            posterView = view.findViewById(R.id.iv_image);
            titleView = view.findViewById(R.id.tv_title);
            cardLayout = view.findViewById(R.id.card_movie_sub_cat);
            heartIcon = view.findViewById(R.id.iv_heart);
        }
    }
}
