/*
 * Backs a vertical list of category rows, each of which binds a nested horizontal MovieListAdapter
 * for that category's movies. The constructor sorts the given list in place by a preference, and
 * since `allCategories` shares that list, searches see the same order. `categories` is what is
 * displayed; a finished search swaps it on the UI thread, toggles the empty view and redraws. Each
 * bind queries `CategoryDatabase` again, so a row's contents follow the database rather than a
 * cached list.
 */
package com.belnotro.alienstreamstvsmarterplayer.adapter;

import android.animation.Animator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;
import jp.wasabeef.recyclerview.animators.holder.AnimateViewHolder;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.activities.MovieSubcategoryActivity;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieCategriesModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MoviesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Shows each movie category as a title row with its own horizontal list of movies loaded from
 * `CategoryDatabase`. Search filtering runs on a background thread over the full category list.
 */
public class MovieCategoriesAdapter extends RecyclerView.Adapter<MovieCategoriesAdapter.CategoryViewHolder> {


    Context context;

    /**
     * The list shown; filterCategories swaps it between `allCategories` and a search result.
     */
    ArrayList<MovieCategriesModelClass> categories;
    CategoryDatabase movieDb;
    /**
     * Overwritten on every bind with the bound category's movies and handed to that row's adapter.
     */
    ArrayList<MoviesDataModelClass> movies;
    ArrayList<MoviesDataModelClass> movieBuffer;
    private ArrayList<MovieCategriesModelClass> allCategories;
    private ArrayList<MovieCategriesModelClass> filteredCategories;
    public  int previousQueryLength;
    public int queryLength;

    /**
     * `context` must be an Activity, because filterCategories casts it to post its result.
     */
    public MovieCategoriesAdapter(ArrayList<MovieCategriesModelClass> categories, Context context) {
        this.categories = categories;
        this.context = context;
        movieDb = new CategoryDatabase(context);
        movies = new ArrayList<>();
        movieBuffer = new ArrayList<>();
        allCategories = categories;
        // Order "2" sorts by sort key ascending and "3" descending; any other value keeps the
        // given order. Example: keys b, a, c become a, b, c under "2" and c, b, a under "3".
        String movieSortOrder = AppPreferences.getMovieSortOrder(context);
        if (movieSortOrder.equals("2")) {
            Collections.sort(categories, new Comparator<MovieCategriesModelClass>() {
                @Override
                public int compare(MovieCategriesModelClass movieCategriesModelClass, MovieCategriesModelClass t1) {
                    return movieCategriesModelClass.getSortKey().compareTo(t1.getSortKey());
                }
            });
        }
        if (movieSortOrder.equals("3")) {
            Collections.sort(categories, new Comparator<MovieCategriesModelClass>() {
                @Override
                public int compare(MovieCategriesModelClass movieCategriesModelClass, MovieCategriesModelClass t1) {
                    return t1.getSortKey().compareTo(movieCategriesModelClass.getSortKey());
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Counts the list currently shown, so a search with no matches shows no rows.
        return categories.size();
    }

    public void filterCategories(final String query, final LinearLayout emptyView) {
        new Thread(new Runnable() {
            public void run() {
                // Built in a local list; only the UI thread hands it to the adapter's fields.
                final ArrayList<MovieCategriesModelClass> filtered = new ArrayList<>();
                if (TextUtils.isEmpty(query)) {
                    filtered.addAll(allCategories);
                } else {
                    // Every query scans `allCategories`, so "dr" after "ac" still finds "Drama".
                    if (allCategories != null) {
                        for (MovieCategriesModelClass category : allCategories) {
                            // Case-insensitive substring match on the category name.
                            if (category.getCategoryName().toLowerCase().contains(query.toLowerCase())) {
                                filtered.add(category);
                            }
                        }
                    }
                }

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        filteredCategories = filtered;
                        queryLength = query.length();
                        if (TextUtils.isEmpty(query)) {
                            categories = allCategories;
                        } else {
                            // A non-empty query always shows the filtered list, even an empty one,
                            // which is what makes `emptyView` appear.
                            if (!filteredCategories.isEmpty() || filteredCategories.isEmpty())
                                categories = filteredCategories;
                        }
                        // `emptyView` shows only while nothing matches.
                        if (categories != null && categories.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                        // The length of the query now shown.
                        previousQueryLength = queryLength;
                        // Refreshes the whole list, because `categories` may now be a different
                        // list object.
                        notifyDataSetChanged();
                    }


                });
            }
        }).start();
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, final int position) {

        String name = categories.get(position).getCategoryName();

        final String cat_id = categories.get(position).getCategoryId();
        // A null or empty name clears the title, so a recycled view drops its previous text.
        if (name != null) {
            holder.titleView.setText(name);
        } else {
            holder.titleView.setText("");
        }
        // Queried on every bind, on the UI thread, so a row scrolled back into view reloads its
        // movies.
        movies = movieDb.getMoviesByCategory(cat_id);
        if (movies != null && movies.size() > 0) {
            // A recycled row of an empty category gets its list back.
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.emptyView.setVisibility(View.GONE);
            // A new horizontal layout manager and adapter chain are built on each bind, replacing
            // whatever the recycled row held. The scale-in adapter wraps the slide-in adapter,
            // which wraps MovieListAdapter, so new items get both effects.
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            MovieListAdapter chAdapter = new MovieListAdapter(movies, context, AppState.listMode);
            AnimationAdapter animAdapter=new SlideInRightAnimationAdapter(chAdapter);
            // Each item animates for 1000 ms. setFirstOnly(false) replays the animation every time
            // an item is bound, not only on its first appearance.
            animAdapter.setDuration(1000);
            animAdapter.setFirstOnly(false);
            ScaleInAnimationAdapter animWrapperAdapter=new ScaleInAnimationAdapter(animAdapter);
            holder.recyclerView.setAdapter(animWrapperAdapter);

        }
        else
        {
            // A category with no movies keeps its row and title but shows the empty message
            // instead of the list.
            holder.outerLayout.setVisibility(View.VISIBLE);
            holder.recyclerView.setVisibility(View.GONE);
            holder.emptyView.setVisibility(View.VISIBLE);
        }

        // Reads the position at click time. "CategeoryId" and "categoryName" are the extra keys
        // MovieSubcategoryActivity must read, spelling included.
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String catergoryName = "";
                String categorId = categories.get(holder.getAdapterPosition()).getCategoryId();
                catergoryName = categories.get(holder.getAdapterPosition()).getCategoryName();
                Intent intent = new Intent(context, MovieSubcategoryActivity.class);
                intent.putExtra("CategeoryId", categorId);
                intent.putExtra("categoryName", catergoryName);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches row views itself.
        View v = LayoutInflater.from(context)
                .inflate(R.layout.custom_movie_cat_fragment, parent, false);
        return new CategoryViewHolder(v);
    }

    /**
     * AnimateViewHolder lets an item animator that supports it drive this row's add and remove
     * animations through the methods below.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder implements AnimateViewHolder {
        TextView moreButton;
        TextView titleView;
        RecyclerView recyclerView;
        TextView emptyView;
        LinearLayout outerLayout;

        CategoryViewHolder(View view) {
            super(view);
            moreButton = view.findViewById(R.id.tv_more);
            titleView = view.findViewById(R.id.tv_title);
            recyclerView = view.findViewById(R.id.recyclerView);
            emptyView = view.findViewById(R.id.tv_no_movie_found);
            outerLayout =view.findViewById(R.id.ll_outer_movie_cat);
        }
        @Override
        public void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
            // An added row starts 30% of its height above its place and fully transparent; for a
            // 200 px row that is -60 px.
            ViewCompat.setTranslationY(itemView, -itemView.getHeight() * 0.3f);
            ViewCompat.setAlpha(itemView, 0);
        }

        @Override
        public void preAnimateRemoveImpl(RecyclerView.ViewHolder holder) {
        }

        @Override
        public void animateAddImpl(RecyclerView.ViewHolder holder, Animator.AnimatorListener listener) {
            // Slides back to 0 and fades in over 300 ms; the listener tells the animator when the
            // add is done.
            itemView.animate().translationY(0).alpha(1.0f).setDuration(300).setListener(listener).start();
        }

        @Override
        public void animateRemoveImpl(RecyclerView.ViewHolder holder, Animator.AnimatorListener listener) {
            // Uses the same -30% height offset as `preAnimateAddImpl`, so this animation ends at the value
            // `preAnimateAddImpl` starts from.
            itemView.animate().translationY(-itemView.getHeight() * 0.3f).alpha(0).setDuration(300).setListener(listener).start();
        }
    }
}
