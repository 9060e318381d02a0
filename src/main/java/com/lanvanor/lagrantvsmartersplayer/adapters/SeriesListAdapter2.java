/*
 * Binds series cards with a title, a cover loaded through Picasso, and a heart shown while
 * FavoriteSeriesDb holds the series id. A tap starts detailActivity with the series fields as
 * extras. The long-press menu changes the favourite state, refreshes the heart, sets the
 * ChannelCache channels to null and, with dropUnfavourite set, removes the card. filterSeries
 * builds the matching list on a worker thread and swaps it in on the UI thread. allSeries is the
 * list each filter searches, while binding and the item count read displayedSeries.
 */
package com.lanvanor.lagrantvsmartersplayer.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.lanvanor.lagrantvsmartersplayer.activities.NewSeriesDetailActivity;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesSummary;
import com.lanvanor.lagrantvsmartersplayer.database.FavoriteSeriesDb;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.ChannelCache;

import java.util.ArrayList;

/**
 * Shows series posters with a favourite marker. Tapping a card opens the detail screen and a long
 * press opens an options menu; filtering searches all series, as SeriesCategoryAdapter does.
 */
public class SeriesListAdapter2 extends RecyclerView.Adapter<SeriesListAdapter2.SeriesViewHolder> {
    /**
     * displayedSeries and allSeries begin as the same list object passed to the constructor.
     * filteredSeries is set only by the UI half of filterSeries.
     */
    private ArrayList<SeriesSummary> displayedSeries, filteredSeries, allSeries;
    private Context context;
    private FavoriteSeriesDb favoritesDatabase;

    /**
     * Both hold the length of the last query after each filter.
     */
    private int queryLength, previousQueryLength;
    String searchText = "";
    // The detail screen a tap opens; the series grid opens SeriesDetailActivity
    public Class<?> detailActivity = NewSeriesDetailActivity.class;
    // Set by the favourites grid: a series taken out of the favourites leaves the list
    boolean dropUnfavourite;


    public SeriesListAdapter2(ArrayList<SeriesSummary> seriesList, Context context) {
        this.displayedSeries = seriesList;
        this.context = context;


        allSeries = seriesList;
        favoritesDatabase = new FavoriteSeriesDb(context);
    }

    /**
     * Does nothing when context is null. The popup anchors to the card's title, and every series
     * field is passed in because the menu listener runs later and uses these captured values.
     */
    private void showOptionsMenu(SeriesViewHolder holder, int seriesId, String name, String cover, String plot, String cast, String director, String genre, String releaseDate, String episodeRunTime, String rating, String backdropPath, String youtubeTrailer) {
        if (context != null) {

            PopupMenu popupMenu = new PopupMenu(context, holder.titleView);

            boolean isFavorite;
            MenuItem addToFavoritesItem;

            popupMenu.inflate(R.menu.menu_option_playlist_fav);
            // The favourite state is read from the database each time the menu opens: item 0 is
            // made visible for a series already in favourites, item 1 otherwise. The other items
            // keep the visibility the menu resource gives them.
            isFavorite = favoritesDatabase.isFavorite(seriesId);
            if (isFavorite) {
                addToFavoritesItem = popupMenu.getMenu().getItem(0);
            } else {
                addToFavoritesItem = popupMenu.getMenu().getItem(1);
            }
            addToFavoritesItem.setVisible(true);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.add_to_playlist:
                            // The playlist entry is typed "series", and two arguments are passed
                            // as empty strings.
                            AppUtils.addToPlaylist(context, seriesId, name, "series", cover, "", plot, genre, cast, director, rating, "", releaseDate, backdropPath, youtubeTrailer);


                            break;
                        case R.id.favoirte:
                            addToFavorites(seriesId, name, cover, plot, cast, director, genre, releaseDate, episodeRunTime, rating, backdropPath, youtubeTrailer);

                            break;
                        case R.id.unfavorite:

                            removeFromFavorites(seriesId);
                            break;
                        default:
                            // Unknown items return false without calling popupMenu.dismiss().
                            return false;
                    }
                    popupMenu.dismiss();
                    // Handled items dismiss the popup themselves and still return false.
                    return false;
                }

                private void addToFavorites(int seriesId, String name, String cover, String plot, String cast, String director, String genre, String releaseDate, String episodeRunTime, String rating, String backdropPath, String youtubeTrailer) {
                    long id;
                    id = favoritesDatabase.addFavorite(seriesId, name, cover, plot, cast, director, genre, releaseDate, episodeRunTime, rating, backdropPath, youtubeTrailer);
                    // addFavorite signals success with an id above 0. On success the cached
                    // favourite series are cleared and the heart is shown; otherwise it is hidden.
                    if (id > 0) {
                        ChannelCache.getInstance().setChannels(null);
                        holder.favIcon.setVisibility(View.VISIBLE);
                        AppUtils.showToast(context, context.getResources().getString(R.string.add_to_fav));
                    } else {
                        holder.favIcon.setVisibility(View.GONE);
                        AppUtils.showToast(context, context.getResources().getString(R.string.error_on_adding_fav));
                    }
                }

                void removeFromFavorites(int seriesId) {

                    // As with addFavorite, a result above 0 counts as success. A failure shows an
                    // error and sets the heart visible.
                    long id = favoritesDatabase.removeFavorite(seriesId);
                    if (id > 0) {
                        AppUtils.showToast(context, context.getString(R.string.remove_from_fav));
                        holder.favIcon.setVisibility(View.GONE);
                        ChannelCache.getInstance().setChannels(null);
                        if (dropUnfavourite) {
                            // The card's current position is used. The series removed from
                            // displayedSeries is then removed from allSeries too, so clearing the
                            // search does not bring it back, and notifyItemRemoved animates just
                            // that card.
                            int position = holder.getAdapterPosition();
                            allSeries.remove(displayedSeries.remove(position));
                            notifyItemRemoved(position);
                        }
                    } else {
                        AppUtils.showToast(context, context.getResources().getString(R.string.error_on_remove_tofav));
                        holder.favIcon.setVisibility(View.VISIBLE);
                    }
                }
            });

            popupMenu.show();
        }
    }

    /**
     * The context must be an Activity for runOnUiThread. emptyView is shown when nothing
     * matches and hidden otherwise.
     */
    public void filterSeries(final String query, final LinearLayout emptyView) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each call gets its own new list, so a filter in progress never changes the list
                // being displayed.
                ArrayList<SeriesSummary> filteredSeries = new ArrayList<>();
                if (!TextUtils.isEmpty(query)) {
                    // Filter the series based on the search query
                    if (allSeries != null) {
                        for (SeriesSummary series : allSeries) {
                            // Case-insensitive substring test on getName: query "SHIFT" matches
                            // "Night Shift".
                            if (series.getName().toLowerCase().contains(query.toLowerCase())) {
                                filteredSeries.add(series);
                            }
                        }
                    }
                } else {

                    // An empty or null query copies every series in list order.
                    filteredSeries.addAll(allSeries);
                }

                // Update the series list and refresh the RecyclerView on the UI thread

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SeriesListAdapter2.this.filteredSeries = filteredSeries;
                        // Any non-empty query displays the result list even when it is empty. An
                        // empty query restores allSeries itself, not the copy.
                        if (!TextUtils.isEmpty(query)) {

                            if (!filteredSeries.isEmpty() || filteredSeries.isEmpty()) {
                                displayedSeries = filteredSeries;
                            }
                        } else {
                            displayedSeries = allSeries;
                        }

                        if (displayedSeries != null && displayedSeries.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);

                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                        // query must be non-null because its length is read here.
                        queryLength = query.length();
                        previousQueryLength = queryLength;
                        // A full refresh is needed because the list object may have been replaced.
                        notifyDataSetChanged();
                    }
                });
            }
        });
        thread.start();
    }


    @Override
    public void onBindViewHolder(final SeriesViewHolder holder, final int position) {

        // A null name gives an empty title.
        if (displayedSeries.get(position).getName() != null) {
            holder.titleView.setText(displayedSeries.get(position).getName());
        } else {
            holder.titleView.setText("");
        }
        // A non-empty cover URL loads into the poster resized to 120×160, with lb_speech_orb shown
        // while loading and on error. A null or empty URL shows that drawable directly. Any
        // exception thrown while starting the load is shown as a toast of its text.
        if (displayedSeries.get(position).getCover() != null && !displayedSeries.get(position).getCover().equalsIgnoreCase("")) {

            try {
                com.squareup.picasso.Picasso.with(context).load(displayedSeries.get(position).getCover()).resize(120, 160).placeholder(com.belnotro.alienstreamstvsmarterplayer.R.drawable.lb_speech_orb).
                        error(com.belnotro.alienstreamstvsmarterplayer.R.drawable.lb_speech_orb).into(holder.posterView);
            } catch (Exception e) {
                Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
            }

        } else {
            holder.posterView.setImageResource(com.belnotro.alienstreamstvsmarterplayer.R.drawable.lb_speech_orb);
        }

        holder.cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time through the holder's current adapter position.
                int seriesId = displayedSeries.get(holder.getAdapterPosition()).getSeriesId();
                String seriesname = displayedSeries.get(holder.getAdapterPosition()).getName();
                // Extra keys, spelling included, have to match what the series detail screens read.
                Intent intent = new Intent(context, detailActivity);
                intent.putExtra("series_id", seriesId);
                intent.putExtra("seriesname", seriesname);
                intent.putExtra("plot", displayedSeries.get(position).getPlot());
                intent.putExtra("genre", displayedSeries.get(position).getGenre());
                intent.putExtra("cover", displayedSeries.get(position).getCover());
                intent.putExtra("cast", displayedSeries.get(position).getCast());
                intent.putExtra("director", displayedSeries.get(position).getDirector());
                intent.putExtra("rating", displayedSeries.get(position).getRating());
                intent.putExtra("release_date", displayedSeries.get(position).getReleaseDate());
                intent.putExtra("back_drop", displayedSeries.get(position).getBackdropPath());
                intent.putExtra("youtube_trailer", displayedSeries.get(position).getYoutubeTrailer());
                intent.putExtra("catid", displayedSeries.get(holder.getAdapterPosition()).getCategoryId());

                context.startActivity(intent);

            }
        });
        // Returning true consumes the long press, so the card's click listener does not also fire.
        holder.cardLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                showOptionsMenu(holder, displayedSeries.get(holder.getAdapterPosition()).getSeriesId(), displayedSeries.get(holder.getAdapterPosition()).getName(), displayedSeries.get(holder.getAdapterPosition()).getCover(), displayedSeries.get(holder.getAdapterPosition()).getPlot(), displayedSeries.get(holder.getAdapterPosition()).getCast(), displayedSeries.get(holder.getAdapterPosition()).getDirector(), displayedSeries.get(holder.getAdapterPosition()).getGenre(), displayedSeries.get(holder.getAdapterPosition()).getReleaseDate(), displayedSeries.get(holder.getAdapterPosition()).getEpisodeRunTime(), displayedSeries.get(holder.getAdapterPosition()).getRating(), displayedSeries.get(holder.getAdapterPosition()).getBackdropPath(), displayedSeries.get(holder.getAdapterPosition()).getYoutubeTrailer());

                return true;
            }
        });

        // The heart is set from the database on every bind, so a recycled holder does not keep the
        // previous series' state.
        boolean isFavorite = favoritesDatabase.isFavorite(displayedSeries.get(position).getSeriesId());
        if (isFavorite) {
            holder.favIcon.setVisibility(View.VISIBLE);
        } else {
            holder.favIcon.setVisibility(View.GONE);
        }

    }


    @Override
    public SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each card inflates custom_movie_sub_category, whose views SeriesViewHolder finds by id.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_movie_sub_category, parent, false);

        return new SeriesViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return displayedSeries.size();

    }


    /**
     * Holds the poster, heart, title and the card layout that carries both the tap and long-press
     * listeners.
     */
    class SeriesViewHolder extends RecyclerView.ViewHolder {
        private ImageView posterView, favIcon;
        private TextView titleView;
        private LinearLayout cardLayout;

        SeriesViewHolder(View itemView) {
            super(itemView);

            posterView = itemView.findViewById(R.id.iv_image);
            titleView = itemView.findViewById(R.id.tv_title);
            cardLayout = itemView.findViewById(R.id.card_movie_sub_cat);
            favIcon = itemView.findViewById(R.id.iv_heart);

        }
    }
}
