/*
 * Lists favourite movies in a RecyclerView, where each row shows a poster and name, opens the
 * movie detail screen on tap, and offers a popup of player, playlist and favourite actions on long
 * press. The constructor keeps the caller's list as both allMovies and displayedMovies.
 * filterMovies hands matching to FilterTask on a worker thread, and FilterResultUpdater later
 * swaps displayedMovies on the UI thread and redraws the list. Favourite state is read from
 * FavoriteDatabase on every bind and every time the menu opens. A successful add or removal also
 * clears the series held in SeriesCache, and a removal asks the owning fragment to reload.
 */
package com.lanvanor.lagrantvsmartersplayer.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.activities.MovieDetailActivity;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.database.FavoriteDatabase;
import com.lanvanor.lagrantvsmartersplayer.fragments.FavoriteMovieFragment;
import com.lanvanor.lagrantvsmartersplayer.model.LiveStream;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.SeriesCache;

import java.util.ArrayList;

public class FavoriteMovieAdapter
        extends RecyclerView.Adapter<FavoriteMovieAdapter.MovieViewHolder> {
    /**
     * The list that rows are bound from; it starts as allMovies, and FilterResultUpdater replaces
     * it with a filter result or restores allMovies on an empty query.
     */
    ArrayList<LiveStream> displayedMovies;
    /**
     * The unfiltered favourites that every filter searches; it is the same list object the
     * constructor received.
     */
    ArrayList<LiveStream> allMovies;
    /**
     * Latest filter result, stored on the UI thread by FilterResultUpdater.
     */
    ArrayList<LiveStream> filteredMovies;
    int currentPosition = 0;
    Context context;
    /**
     * queryLength and previousQueryLength are the length of the last query whose result was
     * applied; every FilterTask filters from allMovies.
     */
    public int queryLength, previousQueryLength;
    /**
     * Queried synchronously for each bind, each menu opening, each add and each removal.
     */
    private FavoriteDatabase favoritesDatabase;

    /**
     * Owner that is told to reload its favourites after a removal succeeds.
     */
    private FavoriteMovieFragment fragment;

    public FavoriteMovieAdapter(ArrayList<LiveStream> movies, Context context, FavoriteMovieFragment fragment) {
        // displayedMovies and allMovies start as this same list object, so until a filter result
        // arrives the adapter shows exactly the caller's list.
        this.displayedMovies = movies;
        this.context = context;
        this.allMovies = movies;
        this.fragment = fragment;
        favoritesDatabase = new FavoriteDatabase(context);
        // Shown in the favourites sort order
        AppUtils.sortByName(movies, AppPreferences.getSortOrder(context), LiveStream::getName);

    }


    @Override
    public int getItemCount() {
        return displayedMovies.size();
    }


    /**
     * Matching runs on a new thread for each call. FilterResultUpdater then applies the result on
     * the UI thread and shows or hides emptyView.
     */
    public void filterMovies(String query, TextView emptyView) {
        // Overlapping calls are not cancelled, so whichever FilterTask posts its result last
        // decides what is shown.
        Thread thread = new Thread(new FilterTask(this, query, emptyView));
        thread.start();
    }


    @Override
    public void onBindViewHolder(MovieViewHolder holder, int position) {

        currentPosition = position;

        // A null name is shown as blank text, so a recycled row never keeps the previous movie's
        // title.
        if (displayedMovies.get(position).getName() != null) {
            holder.title.setText(displayedMovies.get(position).getName());
        } else {
            holder.title.setText("");
        }


        // Only a non-null, non-empty icon URL is loaded; anything else sets the default drawable
        // directly, which also replaces a recycled row's old poster.
        if ((displayedMovies.get(position).getStreamIcon() != null)
                && (!displayedMovies.get(position).getStreamIcon()
                .equalsIgnoreCase(""))) {
            try {
                // Picasso scales the image to 120 by 160 pixels and shows the same drawable while
                // loading and on failure; the catch only sees exceptions thrown while the request
                // is built, and it shows them as a toast.
                com.squareup.picasso.Picasso.with(context)
                        .load(displayedMovies.get(position).getStreamIcon())
                        .resize(120, 160)
                        .placeholder(R.drawable.lb_speech_orb)
                        .error(R.drawable.lb_speech_orb)
                        .into(holder.poster);
            } catch (Exception e) {
                Toast.makeText(context, e + "", Toast.LENGTH_SHORT).show();
            }
        } else {
            holder.poster
                    .setImageResource(R.drawable.lb_speech_orb);
        }

        // Each read uses getAdapterPosition() at tap time rather than the bound position, so a row
        // that moved after binding still opens the movie now in that row.
        holder.cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int streamid = displayedMovies.get(holder.getAdapterPosition())
                        .getStreamId();
                String extension = "";
                extension = displayedMovies.get(holder.getAdapterPosition())
                        .getContainerExtension();
                String title = displayedMovies.get(holder.getAdapterPosition()).getName();

                Intent intent = new Intent(context, MovieDetailActivity.class);
                intent.setAction("favlist");
                intent.putExtra("streamId", streamid);
                intent.putExtra("stream_type", displayedMovies.get(holder.getAdapterPosition()).getStreamType());
                intent.putExtra("MovieName", title);
                intent.putExtra("ContainerExtension", extension);
                intent.putExtra("ImageUrl", displayedMovies.get(holder.getAdapterPosition()).getStreamIcon());
                intent.putExtra("catid", displayedMovies.get(holder.getAdapterPosition()).getCategoryId());

                context.startActivity(intent);
            }
        });

        // Returning true consumes the long press, so the tap listener does not also fire; the
        // row's current fields are captured for the menu.
        holder.cardLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                showFavoriteMenu(holder,
                        displayedMovies.get(holder.getAdapterPosition()).getStreamId(),
                        displayedMovies.get(holder.getAdapterPosition()).getCategoryId(),
                        displayedMovies.get(holder.getAdapterPosition()).getName(),
                        displayedMovies.get(holder.getAdapterPosition()).getStreamType(),
                        displayedMovies.get(holder.getAdapterPosition()).getStreamIcon(),
                        displayedMovies.get(holder.getAdapterPosition()).getContainerExtension());

                return true;
            }
        });

        // The database is asked on each bind, so the heart reflects changes made elsewhere once
        // the row is bound again.
        boolean isFavorite = favoritesDatabase.checkFavorite(displayedMovies.get(holder.getAdapterPosition()).getStreamId());
        if (isFavorite) {
            holder.favoriteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.favoriteIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the per-row action popup anchored on the title; the stream fields are final copies,
     * so the menu acts on the movie the row held when it opened.
     */
    private void showFavoriteMenu(final FavoriteMovieAdapter.MovieViewHolder holder, final int stream_id, final String categoryId, final String name,
                                  final String stream_type, final String stream_ico,
                                  final String containerExtension) {
        // With no context, no menu appears, but the long press is still consumed.
        if (context != null) {
            final PopupMenu popupMenu = new PopupMenu(context,
                    holder.title);
            popupMenu.inflate(R.menu.menu_option_vls_mx_dwnld_fav);
            // Items are picked by index: index 3 is shown when the movie is already a favourite
            // and index 4 otherwise, so reordering the menu resource changes which action appears.
            boolean isFavorite = favoritesDatabase.checkFavorite(stream_id);
            if (isFavorite) {
                popupMenu.getMenu().getItem(3).setVisible(true);
            } else {
                popupMenu.getMenu().getItem(4).setVisible(true);
            }
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Handled actions break to the dismiss call; download only shows a toast and,
                    // like unknown ids, returns early without dismissing.
                    switch (item.getItemId()) {
                        case R.id.play_with_vlc:
                            // The two player cases differ only in the "vlc" or "mx" tag passed to
                            // AppUtils.playWithPlayer.
                            AppUtils.playWithPlayer(context, stream_id, containerExtension, "", "", "", "vlc", AppConstants.MOVIE_PLAY_SOURCE);

                            break;
                        case R.id.play_with_mx:
                            AppUtils.playWithPlayer(context, stream_id, containerExtension, "", "", "", "mx", AppConstants.MOVIE_PLAY_SOURCE);

                            break;
                        case R.id.download:
                            Toast.makeText(context, "Comming soon", Toast.LENGTH_SHORT).show();
                            return false;
                        case R.id.add_to_playlist:
                            AppUtils.addToPlaylist(context, stream_id, name, stream_type, stream_ico, containerExtension, "", "", "", "", "", "", "", "", "");
                            break;
                        case R.id.favoirte:
                            addFavorite(holder, name, stream_type, stream_id, stream_ico, containerExtension);
                            break;
                        case R.id.unfavorite:
                            // The position is read when the item is chosen, so it is the row's
                            // current place in the list.
                            removeFavorite(holder, stream_id, holder.getAdapterPosition());
                            break;
                        default:
                            return false;
                    }
                    popupMenu.dismiss();
                    return false;
                }
            });
            popupMenu.show();
        }
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_movie_sub_category, parent, false);
        return new MovieViewHolder(view);
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not search the view tree
     * again.
     */
    class MovieViewHolder extends RecyclerView.ViewHolder {

        private ImageView poster, favoriteIcon;
        private TextView title;
        private LinearLayout cardLayout;

        MovieViewHolder(final View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.iv_image);
            title = itemView.findViewById(R.id.tv_title);
            cardLayout = itemView.findViewById(R.id.card_movie_sub_cat);
            favoriteIcon = itemView.findViewById(R.id.iv_heart);
        }
    }

    /**
     * A positive return from addToFavorite counts as success and clears the series held in
     * SeriesCache; any other value hides the heart and shows the error toast.
     */
    private void addFavorite(MovieViewHolder holder, String name, String streamType, int streamId, String imageUrl, String containerExtension) {
        if (favoritesDatabase.addToFavorite(name, streamType, streamId, imageUrl, containerExtension) > 0) {
            SeriesCache.getInstance().setSeries(null);
            holder.favoriteIcon.setVisibility(View.VISIBLE);
            AppUtils.showToast(context, context.getResources().getString(R.string.add_to_fav));
        } else {
            holder.favoriteIcon.setVisibility(View.GONE);
            AppUtils.showToast(context, context.getResources().getString(R.string.error_on_adding_fav));
        }
    }

    /**
     * A positive delete count counts as success; otherwise the heart is shown again along with an
     * error toast.
     */
    private void removeFavorite(MovieViewHolder holder, final int stream_id, final int pos) {
        if (favoritesDatabase.deleteFavorite(stream_id) > 0) {
            AppUtils.showToast(context, context.getString(R.string.remove_from_fav));
            holder.favoriteIcon.setVisibility(View.GONE);
            // The removal is announced at pos first, then the series cache is cleared and the
            // fragment reloads its favourites.
            notifyItemRemoved(pos);
            SeriesCache.getInstance().setSeries(null);
            fragment.reloadFavorites();

        } else {
            AppUtils.showToast(context, context.getResources().getString(R.string.error_on_remove_tofav));
            holder.favoriteIcon.setVisibility(View.VISIBLE);
        }
    }
}
