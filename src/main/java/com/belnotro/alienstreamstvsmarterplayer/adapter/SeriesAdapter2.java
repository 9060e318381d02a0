/*
 * Shows series as poster rows, opens the detail screen on tap, offers a playlist and favourite
 * popup on long press, and filters by name off the UI thread. Three list fields work together:
 * allSeries is the list passed in and is what every search reads, seriesList is what getItemCount
 * and each bind read, and filteredSeries keeps the last search result. filterSeries builds matches
 * on a new thread, then on the UI thread points seriesList at the result and calls
 * notifyDataSetChanged. Favourite state is read from FavoriteSeriesStore on every bind, and each
 * change is announced through SeriesCache so other screens can refresh.
 */
package com.belnotro.alienstreamstvsmarterplayer.adapter;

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
import com.belnotro.alienstreamstvsmarterplayer.activities.NewSeriesDetailActivity;
import com.belnotro.alienstreamstvsmarterplayer.prefs.FavoriteSeriesStore;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppUtils;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.SeriesCache;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SeriesAdapter2 extends RecyclerView.Adapter<SeriesAdapter2.SeriesViewHolder> {

    /**
     * The list now on screen. Binding, clicks and the item count all index into it, and only the
     * UI-thread step of filterSeries replaces it.
     */
    ArrayList<SeriesDataModelClass> seriesList;
    /**
     * The full list that each query searches. It is the very list object given to the constructor,
     * so it changes only if the caller changes that list.
     */
    private ArrayList<SeriesDataModelClass> allSeries;
    /**
     * The most recent search result, kept so seriesList can point at it after a non-empty query.
     */
    private ArrayList<SeriesDataModelClass> filteredSeries;
    private FavoriteSeriesStore favouriteDatabase;
    private Context context;
    String searchQuery =  "";
    private int queryLength, previousQueryLength;

    /**
     * seriesList and allSeries start as the same object, so the full list shows until the first
     * filter runs.
     */
    public SeriesAdapter2(ArrayList<SeriesDataModelClass> seriesList, Context context) {
        this.seriesList = seriesList;
        this.context = context;
        this.allSeries = seriesList;
        favouriteDatabase = new FavoriteSeriesStore(context);
    }



    @Override
    public SeriesAdapter2.SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.custom_movie_sub_category, parent, false);
        return new SeriesViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final SeriesAdapter2.SeriesViewHolder holder, final int position) {

        // Both branches set the text, so a recycled row never keeps the previous series' title
        // when the name is null.
        if (seriesList.get(position).getName() != null) {
            holder.titleView.setText(seriesList.get(position).getName());
        } else {
            holder.titleView.setText("");
        }

        // Picasso loads only a non-null, non-empty cover, resized to 120 by 160, with the
        // placeholder both while loading and on error. Otherwise the placeholder is set directly,
        // so a recycled row drops its old poster.
        if (seriesList.get(position).getCover() !=null && !seriesList.get(position).getCover().equalsIgnoreCase("")) {
            try {
                Picasso.with(context)
                        .load(seriesList.get(position).getCover())
                        .resize(120, 160).placeholder(R.drawable.movie_placeholder)
                        .error(R.drawable.movie_placeholder)
                        .into(holder.posterView);
            } catch(Exception exception) {
                // An exception thrown while building the request is shown as a short toast instead
                // of ending the bind.
                Toast.makeText(context,""+exception,Toast.LENGTH_SHORT).show();
            }
        } else {
            holder.posterView.setImageResource(R.drawable.movie_placeholder);
        }

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = seriesList.get(holder.getAdapterPosition()).getSeriesId();
                String name = seriesList.get(holder.getAdapterPosition()).getName();

                // The detail screen gets the series fields as intent extras under these keys, so
                // renaming a key here needs the same change where the extras are read.
                Intent intent = new Intent(context, NewSeriesDetailActivity.class);
                intent.putExtra("series_id",id);
                intent.putExtra("seriesname", name);
                intent.putExtra("plot", seriesList.get(position).getPlot());
                intent.putExtra("genre", seriesList.get(position).getGenre());
                intent.putExtra("cover", seriesList.get(position).getCover());
                intent.putExtra("cast", seriesList.get(position).getCast());
                intent.putExtra("director", seriesList.get(position).getDirector());
                intent.putExtra("rating", seriesList.get(position).getRating());
                intent.putExtra("release_date", seriesList.get(position).getReleaseDate());
                intent.putExtra("back_drop", seriesList.get(position).getBackdrop());
                intent.putExtra("youtube_trailer", seriesList.get(position).getYoutubeTrailer());
                intent.putExtra("catid", seriesList.get(holder.getAdapterPosition()).getCategoryId());
                context.startActivity(intent);

            }
        });


        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Every field is passed into the popup, so adding a favourite can store the whole
                // record without another lookup.
                showFavoriteMenu(holder,
                        seriesList.get(holder.getAdapterPosition()).getSeriesId(),
                        seriesList.get(holder.getAdapterPosition()).getName(),
                        seriesList.get(holder.getAdapterPosition()).getCover(),
                        seriesList.get(holder.getAdapterPosition()).getPlot(),
                        seriesList.get(holder.getAdapterPosition()).getCast(),
                        seriesList.get(holder.getAdapterPosition()).getDirector(),
                        seriesList.get(holder.getAdapterPosition()).getGenre(),
                        seriesList.get(holder.getAdapterPosition()).getReleaseDate(),
                        seriesList.get(holder.getAdapterPosition()).getStreamId(),
                        seriesList.get(holder.getAdapterPosition()).getRating(),
                        seriesList.get(holder.getAdapterPosition()).getBackdrop(),
                        seriesList.get(holder.getAdapterPosition()).getYoutubeTrailer());
                // Returning true consumes the long press, so the click listener does not also open
                // the detail screen.
                return true;
            }
        });

        // The heart is recomputed from the store on every bind, and both branches set visibility,
        // so a recycled row shows the correct state.
        boolean isFavorite = favouriteDatabase.isFavorite(seriesList.get(holder.getAdapterPosition()).getSeriesId());
        if (isFavorite) {
            holder.favoriteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.favoriteIcon.setVisibility(View.GONE);
        }
    }


    /**
     * The popup is anchored to the title. Item 0 is made visible when the series is already a
     * favourite, and item 1 otherwise, so the menu resource must keep that item order.
     */
    private void showFavoriteMenu(SeriesAdapter2.SeriesViewHolder holder, int series_id, String stream_display_name, String cover_big, String plot, String cast, String director, String genre, String releaseDate, String stream_id, String rating, String baceDrop, String youtube_trailer) {
        if (context!=null) {
            PopupMenu popup = new PopupMenu(context, holder.titleView);
            popup.inflate(R.menu.menu_option_playlist_fav);
            MenuItem item;
            boolean isFavorite = favouriteDatabase.isFavorite(series_id);
            if (isFavorite) {
                item = popup.getMenu().getItem(0);
            } else {
                item = popup.getMenu().getItem(1);
            }
            item.setVisible(true);


            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // The playlist entry passes the type "series" and empty strings for two
                    // fields. Unknown ids return false without dismissing, and handled ids dismiss
                    // the popup first.
                    switch (item.getItemId()) {
                        case R.id.add_to_playlist:
                            AppUtils.addToPlaylist(context,series_id, stream_display_name, "series", cover_big, "", plot, genre, cast, director, rating, "", releaseDate, baceDrop, youtube_trailer);
                            break;
                        case R.id.favoirte:
                            addToFavorites(series_id, stream_display_name, cover_big, plot, cast, director, genre, releaseDate, stream_id, rating, baceDrop, youtube_trailer);
                            break;
                        case R.id.unfavorite:
                            removeFromFavorites(series_id);
                            break;
                        default:
                            return false;
                    }
                    popup.dismiss();
                    return false;
                }



                // Any count above zero counts as removed: the heart is hidden and
                // SeriesCache listeners are told. Otherwise the heart stays visible.
                void removeFromFavorites(int series_id) {
                    int values = favouriteDatabase.removeFavorite(series_id);
                    if (values > 0) {
                        AppUtils.showToast(context, context.getString(R.string.remove_from_fav));
                        holder.favoriteIcon.setVisibility(View.GONE);
                        SeriesCache.getInstance().notifyChanged(null);
                    } else {
                        AppUtils.showToast(context, context.getResources().getString(R.string.error_on_remove_tofav));
                        holder.favoriteIcon.setVisibility(View.VISIBLE);
                    }
                }


                private void addToFavorites(int series_id, String stream_display_name, String cover_big, String plot, String cast, String director, String genre, String releaseDate, String stream_id, String rating, String baceDrop, String youtube_trailer) {
                    // Any row id above zero counts as stored: listeners are told, the heart is
                    // shown, and a toast confirms. Zero or less hides the heart and shows the
                    // error text.
                    long values = favouriteDatabase.addFavorite(series_id, stream_display_name, cover_big, plot, cast, director, genre, releaseDate, stream_id, rating, baceDrop, youtube_trailer);
                    if (values > 0) {
                        SeriesCache.getInstance().notifyChanged(null);
                        holder.favoriteIcon.setVisibility(View.VISIBLE);
                        AppUtils.showToast(context, context.getResources().getString(R.string.add_to_fav));
                    } else {
                        holder.favoriteIcon.setVisibility(View.GONE);
                        AppUtils.showToast(context, context.getResources().getString(R.string.error_on_adding_fav));
                    }
                }
            });
            popup.show();
        }
    }


    @Override
    public int getItemCount() {
        // Because this reads seriesList, the count follows the latest filter. For example, 40
        // series and a query matching 3 give 3.
        return seriesList.size();
    }


    /**
     * Looks up the four row views once per holder so binds only set their contents.
     */
    class SeriesViewHolder extends RecyclerView.ViewHolder {

        private ImageView posterView;
        private TextView titleView;
        private LinearLayout cardView;
        private ImageView favoriteIcon;

        SeriesViewHolder(View itemView) {
            super(itemView);

            posterView = itemView.findViewById(R.id.iv_image);
            titleView = itemView.findViewById(R.id.tv_title);
            cardView = itemView.findViewById(R.id.card_movie_sub_cat);
            favoriteIcon = itemView.findViewById(R.id.iv_heart);
        }
    }


    /**
     * Every query searches allSeries, so "no" after "gl" still finds "Northern Lights". The thread
     * builds its result in a local list; only the UI thread hands it to the adapter.
     */
    public void filterSeries(String query, LinearLayout nosearchLayout) {
        // Create a new Thread to perform the filtering operation asynchronously
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The result goes into a fresh local list, so the UI thread never sees a list that
                // is still being filled.
                final ArrayList<SeriesDataModelClass> filtered = new ArrayList<>();


                // An empty query copies every series into the result.
                if(TextUtils.isEmpty(query)){
                    filtered.addAll(allSeries);
                } else {
                    if(allSeries != null){
                        for(SeriesDataModelClass series : allSeries) {
                            // Matching is a case-insensitive substring test on the name; a series
                            // without a name matches nothing.
                            if (series.getName() != null && series.getName().toLowerCase().contains(query.toLowerCase())) {
                                filtered.add(series);
                            }
                        }
                    }
                }

                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        filteredSeries = filtered;
                        queryLength = query.length();
                        // An empty query shows allSeries itself rather than the copy built on the
                        // thread.
                        if(TextUtils.isEmpty(query)){
                            seriesList = allSeries;
                        } else if(!filteredSeries.isEmpty() || filteredSeries.isEmpty()){
                            seriesList = filteredSeries;
                        }

                        // The no-search layout shows only when the shown list is empty. For
                        // example, a query of "zz" with no matching name gives a size of 0, so the
                        // layout is visible and no rows are bound.
                        if(seriesList!=null && seriesList.size()==0) {
                            nosearchLayout.setVisibility(View.VISIBLE);
                        } else {
                            nosearchLayout.setVisibility(View.GONE);
                        }
                        // The length of the query now shown.
                        previousQueryLength = queryLength;
                        // A full rebind is needed because seriesList may now be a different list
                        // object.
                        notifyDataSetChanged();
                    }
                });

            }
        });
        // Each call starts its own thread, and each thread posts its own UI step, so when calls
        // overlap, the step that runs last decides what is shown.
        thread.start();
    }
}
