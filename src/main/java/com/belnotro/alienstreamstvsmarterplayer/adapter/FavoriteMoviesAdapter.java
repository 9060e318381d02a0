/*
 * Lists the user's favourite movies as a RecyclerView of poster cards; a tap opens a detail screen
 * and a long press opens an options menu. `movies` is the list shown. It starts as the same list
 * as `allMovies`, and a search swaps in a new list that FilterMoviesTask builds off the UI thread
 * and FilterUiUpdateTask applies on the UI thread. Favourite state is read from ChannelStore on
 * each bind and written by the menu actions. Changes are reported to ContentRepository and to the
 * owning FavoriteMovieFragment.
 */
package com.belnotro.alienstreamstvsmarterplayer.adapter;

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

import com.squareup.picasso.Picasso;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.activities.MovieDetailActivity;
import com.belnotro.alienstreamstvsmarterplayer.fragments.FavoriteMovieFragment;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MoviesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.prefs.ChannelStore;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppUtils;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.ContentRepository;

import java.util.ArrayList;

 public class FavoriteMoviesAdapter extends RecyclerView.Adapter<FavoriteMoviesAdapter.MovieViewHolder> {
   Context context;
   /**
    * The list currently shown: every bind, click and getItemCount reads it, and a search may
    * replace it with a filtered list.
    */
   ArrayList<MoviesDataModelClass> movies;

   int lastBoundPosition = 0;
     /**
      * Full favourites list; it holds the reference `movies` had at construction, so an empty
      * query restores exactly that list.
      */
     ArrayList<MoviesDataModelClass> allMovies;
     /**
      * Result of the latest applied search; only FilterUiUpdateTask sets it.
      */
     ArrayList<MoviesDataModelClass> filteredMovies;
     /**
      * Queried on every bind to choose the heart icon, and written by the popup menu's add and
      * remove actions.
      */
     private ChannelStore favoriteDb;
     /**
      * FilterUiUpdateTask writes these two lengths when it applies a result; every search starts
      * from `allMovies`.
      */
     public  int previousQueryLength;
     public int queryLength;
   private FavoriteMovieFragment fragment;
     /**
      * `context` must be an Activity, because FilterMoviesTask casts it to post its UI update.
      */
     public FavoriteMoviesAdapter(ArrayList<MoviesDataModelClass> movies, Context context, FavoriteMovieFragment fragment) {
       this.movies = movies;
       this.context = context;
       this.allMovies = movies;
       this.fragment = fragment;
       this.favoriteDb = new ChannelStore(context);
       // In the favourites sort; the shared list is sorted in place.
       AppUtils.sortByName(movies, AppPreferences.getLiveSort(context), MoviesDataModelClass::getName);

   }

   /**
    * Caches the card's views so that binding only sets data; `heartIcon` marks a stored favourite.
    */
   class MovieViewHolder extends RecyclerView.ViewHolder {
       private ImageView posterView;
       private TextView titleView;
       private LinearLayout cardLayout;
       private ImageView heartIcon;

       MovieViewHolder(View view) {
           super(view);
           posterView = view.findViewById(R.id.iv_image);
           titleView = view.findViewById(R.id.tv_title);
           cardLayout = view.findViewById(R.id.card_movie_sub_cat);
           heartIcon = view.findViewById(R.id.iv_heart);
       }
   }


   @Override
   public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // attachToRoot is false because RecyclerView adds the view itself; the parent still
       // supplies the layout params.
       View v = LayoutInflater.from(context)
               .inflate(R.layout.custom_movie_sub_category, parent, false);
           return new MovieViewHolder(v);
   }

   @Override
   public void onBindViewHolder(final FavoriteMoviesAdapter.MovieViewHolder holder, final int position) {

       lastBoundPosition = position;
       // A null name becomes empty text, so a recycled card does not keep the previous title.
       if (movies.get(position).getName() != null) {
           holder.titleView.setText(movies.get(position).getName());
       } else {
           holder.titleView.setText("");
       }
       // Only a non-empty URL goes to Picasso, which resizes the image to 120x160 and uses the
       // placeholder while loading or on error. Otherwise the placeholder is set directly, so a
       // recycled card drops its old poster.
       if (movies.get(position).getStreamIcon() != null && !movies.get(position).getStreamIcon().equalsIgnoreCase("")) {
           try {
               Picasso.with(context)
                       .load(movies.get(position).getStreamIcon())
                       .resize(120, 160)
                       .placeholder(R.drawable.movie_placeholder)
                       .error(R.drawable.movie_placeholder)
                       .into(holder.posterView);
           } catch (Exception e) {
               Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
           }
       } else {
           holder.posterView.setImageResource(R.drawable.movie_placeholder);
       }

       holder.cardLayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // The movie is read at click time via getAdapterPosition, so the card opens the
               // movie it shows even after the list has shifted.
               int streamId = movies.get(holder.getAdapterPosition()).getStreamId();
               String ContainerExtension = movies.get(holder.getAdapterPosition()).getContainerExtension();
               String movName = movies.get(holder.getAdapterPosition()).getName();
               Intent intent = new Intent(context, MovieDetailActivity.class);
               // These extra keys and the "favlist" action are what MovieDetailActivity reads; a
               // key changed on one side only arrives there as a default value.
               intent.setAction("favlist");
               intent.putExtra("streamId", streamId);
               intent.putExtra("stream_type", movies.get(holder.getAdapterPosition()).getStreamType());
               intent.putExtra("MovieName", movName);
               intent.putExtra("ContainerExtension", ContainerExtension);
               intent.putExtra("ImageUrl", movies.get(holder.getAdapterPosition()).getStreamIcon());
               intent.putExtra("catid", movies.get(holder.getAdapterPosition()).getCategoryId());
               context.startActivity(intent);
           }
       });

       // Returning true consumes the long press, so the click listener does not also fire.
       holder.cardLayout.setOnLongClickListener(new View.OnLongClickListener() {
           @Override
           public boolean onLongClick(View view) {
               showPopupMenu(holder,movies.get(holder.getAdapterPosition()).getStreamId(),
                       movies.get(holder.getAdapterPosition()).getCategoryId(),
                       movies.get(holder.getAdapterPosition()).getName(),
                       movies.get(holder.getAdapterPosition()).getStreamType(),
                       movies.get(holder.getAdapterPosition()).getStreamIcon()
                       ,movies.get(holder.getAdapterPosition()).getContainerExtension());
               return true;
           }
       });

       // Re-checked on every bind, so the heart follows the store and not whatever a recycled
       // holder last showed.
       boolean isFavorite = favoriteDb.isFavorite(movies.get(holder.getAdapterPosition()).getStreamId());
       if (isFavorite) {
           holder.heartIcon.setVisibility(View.VISIBLE);
       } else {
           holder.heartIcon.setVisibility(View.GONE);
       }
   }

    /**
     * Menu actions use the values captured at long-press time; only remove reads the holder's
     * current position.
     */
    private void showPopupMenu(MovieViewHolder holder, int streamId,
                               String categoryId, String name, String streamType, String streamIcon, String containerExtension) {
        if (context != null) {
        PopupMenu popup = new PopupMenu(context, holder.titleView);
        popup.inflate(R.menu.menu_option_vls_mx_dwnld_fav);
        // Shows the item at index 3 for a stored favourite and the item at index 4 otherwise. The
        // indexes follow the item order in the menu resource, so reordering that resource changes
        // which item appears.
        if (favoriteDb.isFavorite(streamId)) {
            popup.getMenu().getItem(3).setVisible(true);
        } else {
            popup.getMenu().getItem(4).setVisible(true);

        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                case R.id.add_to_playlist:
                    AppUtils.addToPlaylist(context,streamId, name, streamType,
                            streamIcon, containerExtension, "","","","","","","","","");
                    break;

                    case R.id.favoirte:{

                        addToFavorites(name, streamType, streamId, streamIcon, containerExtension);
                        break;}

                    case R.id.unfavorite:{
                        removeFromFavorites(streamId,holder.getAdapterPosition());
                        break;
                    }

                    // MX and VLC share one branch; the tapped item picks the player.
                    case R.id.play_with_mx:
                    case R.id.play_with_vlc:{
                        AppUtils.playWithExternalPlayer(context, streamId,containerExtension,"","","","",
                                item.getItemId() == R.id.play_with_vlc ? "vlc" : "mx");
                        break;
                    }

                    case R.id.download: {
                        Toast.makeText(context,"Comming soon", Toast.LENGTH_SHORT).show();
                        return false;
                    }

                default:
                    return false;
                }
                // Reached only by the playlist, favourite, unfavourite and player cases, which
                // break out of the switch.
                popup.dismiss();
                return false;
            }

            private void removeFromFavorites(int streamId, int pos) {
                // A positive count means a row was removed; only then is the heart hidden, the row
                // rebound and the repository and fragment told. Zero leaves the heart visible and
                // shows an error toast.
                int deletedRows = favoriteDb.removeFavorite(streamId);
                if (deletedRows > 0) {
                    AppUtils.showToast(context, context.getString(R.string.remove_from_fav));
                    holder.heartIcon.setVisibility(View.GONE);
                    notifyItemChanged(pos);
                    ContentRepository.getInstance().postUpdate(null);
                    fragment.refreshMovies();
                } else {
                    AppUtils.showToast(context, context.getResources().getString(R.string.error_on_remove_tofav));
                    holder.heartIcon.setVisibility(View.VISIBLE);
                }


            }
            // A positive return means the insert succeeded: the repository is notified and the
            // heart is shown. Any other value hides the heart and shows an error.
            private void addToFavorites(String FullName, String StreamType, int streamId, String streamImage, String ContainerExtension) {
                long row = favoriteDb.addFavorite(FullName, StreamType, streamId, streamImage, ContainerExtension);
                if (row > 0) {
                    ContentRepository.getInstance().postUpdate(null);
                    holder.heartIcon.setVisibility(View.VISIBLE);
                    AppUtils.showToast(context, context.getResources().getString(R.string.add_to_fav));
                } else {
                    holder.heartIcon.setVisibility(View.GONE);
                    AppUtils.showToast(context, context.getResources().getString(R.string.error_on_adding_fav));
                }

            }
        });

            popup.show();
        }
    }

    @Override
   public int getItemCount() {
       // Counts whichever list is shown, so a search with no matches gives an empty RecyclerView.
       return movies.size();
   }

     /**
      * Each call starts its own thread. FilterMoviesTask reads `allMovies` there, then posts
      * FilterUiUpdateTask to apply the result and toggle `emptyView`.
      */
     public void filterMovies(String query, TextView emptyView) {
         new Thread(new FilterMoviesTask(FavoriteMoviesAdapter.this,query,emptyView)).start();
     }

 }
