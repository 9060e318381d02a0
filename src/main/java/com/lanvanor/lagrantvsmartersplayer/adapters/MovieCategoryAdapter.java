/*
 * Shows one row per VOD category, each with a horizontal strip of that category's movies, read
 * from DatabaseHelper at bind time, and a more button that opens MovieSubcategoryActivity. The
 * constructor can reorder categories by sort key, ascending for sort type "2" and descending for
 * "3", while categoryRows keeps an "ALL" row first and an "UnCategories" row last.
 * filterCategories matches names on a worker thread, then swaps displayedCategories on the UI
 * thread and redraws. CategoryViewHolder supplies slide-and-fade add and remove animations through
 * the animation library's AnimateViewHolder interface.
 */
package com.lanvanor.lagrantvsmartersplayer.adapters;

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
import androidx.recyclerview.widget.RecyclerView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.activities.MovieSubcategoryActivity;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.data.DatabaseHelper;
import com.lanvanor.lagrantvsmartersplayer.model.LiveStream;
import com.lanvanor.lagrantvsmartersplayer.model.VodCategory;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;
import jp.wasabeef.recyclerview.animators.holder.AnimateViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

public class MovieCategoryAdapter
        extends RecyclerView.Adapter<MovieCategoryAdapter.CategoryViewHolder> {
    /**
     * Rows currently bound; each filter result replaces this list, and an empty query restores
     * allCategories.
     */
    ArrayList<VodCategory> displayedCategories;
    /**
     * Overwritten on every bind, so it only holds the most recently bound category's movies.
     */
    ArrayList<LiveStream> categoryMovies;
    ArrayList<LiveStream> filteredMovies;
    /**
     * Same list object as the constructor argument, so the in-place sort below also orders what
     * every filter searches.
     */
    private ArrayList<VodCategory> allCategories;
    private ArrayList<VodCategory> filteredCategories;
    Context context;
    /**
     * Queried synchronously on each bind for that row's movies.
     */
    DatabaseHelper categoryDatabase;
    /**
     * Both are set to the applied query's length when a filter result lands.
     */
    public int queryLength, previousQueryLength;

    public MovieCategoryAdapter(ArrayList<VodCategory> displayedCategories, Context context) {
        this.displayedCategories = displayedCategories;
        this.context = context;
        categoryDatabase = new DatabaseHelper(context);
        this.categoryMovies = new ArrayList<>();
        this.filteredMovies = new ArrayList<>();
        // allCategories aliases displayedCategories, so sorting one orders both.
        this.allCategories = displayedCategories;

        // Any sort type other than "2" or "3" keeps the order the caller supplied.
        String sortType = AppPreferences.getSortType(context);


        if (sortType.equals("2")) {
            // Collections.sort on the subList view reorders the backing list in place, so only
            // rows between the pinned ends move; for example, keys C, A, B become A, B, C here and
            // C, B, A for type "3".
            Collections.sort(categoryRows(displayedCategories, VodCategory::getCategoryId), new Comparator<VodCategory>() {
                public int compare(VodCategory s1, VodCategory s2) {
                    return (s1.getSortKey()).compareTo(s2.getSortKey());
                }
            });

        }
        if (sortType.equals("3")) {
            Collections.sort(categoryRows(displayedCategories, VodCategory::getCategoryId), new Comparator<VodCategory>() {
                public int compare(VodCategory s1, VodCategory s2) {
                    return (s2.getSortKey()).compareTo(s1.getSortKey());
                }
            });

        }

    }


    /**
     * The rows a sort orders: all but "ALL" (-1) first and "UnCategories" (-2) last, which keep
     * their places.
     */
    static <T> List<T> categoryRows(List<T> rows, Function<T, String> categoryId) {
        // Example: ids [-1, 5, 7, -2] give from = 1 and to = 3, so only 5 and 7 are sorted; an
        // empty list gives from = 0 and to = 0.
        int from = !rows.isEmpty() && "-1".equals(categoryId.apply(rows.get(0))) ? 1 : 0;
        // The size check stops a lone "-1" row from also being treated as the last row: [-1] gives
        // from = 1 and to = 1, an empty range.
        int to = rows.size() > from && "-2".equals(categoryId.apply(rows.get(rows.size() - 1))) ? rows.size() - 1 : rows.size();
        return rows.subList(from, to);
    }

    @Override
    public int getItemCount() {
        return displayedCategories.size();
    }


    /**
     * Uses the same scheme as FilterTask, matching case-insensitive substrings of category names.
     * Each run searches allCategories into its own list, which only the UI thread shows. The empty
     * view shows while nothing matches.
     */
    public void filterCategories(String query, LinearLayout emptyView) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // A fresh local list for each run, shadowing the field, so a later run never
                // changes a list that is already shown.
                ArrayList<VodCategory> filteredCategories = new ArrayList<>();
                if (TextUtils.isEmpty(query)) {
                    filteredCategories.addAll(allCategories);
                } else {
                    if (allCategories != null) {
                        for (VodCategory category : allCategories) {
                            if (category.getCategoryName().toLowerCase().contains(query.toLowerCase())) {
                                filteredCategories.add(category);
                            }
                        }
                    }
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This runs on the UI thread, so displayedCategories only changes where
                        // RecyclerView reads it; the cast above needs context to be an Activity.
                        MovieCategoryAdapter.this.filteredCategories = filteredCategories;
                        if (TextUtils.isEmpty(query)) {
                            displayedCategories = allCategories;
                        } else {
                            // True whether or not anything matched, so a non-empty query always
                            // shows the filtered list, even when it is empty.
                            if (!filteredCategories.isEmpty() || filteredCategories.isEmpty()) {
                                displayedCategories = filteredCategories;
                            }
                        }
                        // Hidden first and shown again only for an empty result, so each result
                        // sets the view's state afresh.
                        emptyView.setVisibility(View.GONE);
                        if (displayedCategories != null &&
                                displayedCategories.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        queryLength = query.length();
                        previousQueryLength = queryLength;
                        // Redraws every row, and each rebind queries the database again.
                        notifyDataSetChanged();
                    }
                });
            }
        });
        thread.start();
    }


    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {
        final String categoryName = displayedCategories.get(position).getCategoryName();
        final String categoryId = displayedCategories.get(position).getCategoryId();

        // A null name blanks the title, while an empty name leaves the title text as it was.
        if (categoryName != null) {
            if (!categoryName.equalsIgnoreCase("")) {
                holder.titleView.setText(categoryName);
            }
        } else
            holder.titleView.setText("");

        // A synchronous database read on every bind; scrolling back or filtering repeats it.
        categoryMovies = categoryDatabase.getMoviesByCategory(categoryId);
        if (categoryMovies != null && categoryMovies.size() > 0) {
            holder.moviesRecycler.setVisibility(View.VISIBLE);
            holder.emptyMessage.setVisibility(View.GONE);
            holder.moviesRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // A new nested adapter on each bind, wrapped so that items slide in from the right
            // over 1000 ms on every bind, not just the first, inside an outer scale-in adapter.
            MovieListAdapter recyclerAdapter = new MovieListAdapter(categoryMovies, context, AppConstants.MOVIE_LIST_SOURCE);
            AnimationAdapter animationAdapter = new SlideInRightAnimationAdapter(recyclerAdapter);
            animationAdapter.setDuration(1000);
            animationAdapter.setFirstOnly(false);
            holder.moviesRecycler.setAdapter(new ScaleInAnimationAdapter(animationAdapter));
        } else {
            // With no movies, the strip is hidden and the no-movie message shows, and the outer
            // container is made visible.
            holder.container.setVisibility(View.VISIBLE);
            holder.moviesRecycler.setVisibility(View.GONE);
            holder.emptyMessage.setVisibility(View.VISIBLE);
        }
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is read at tap time through getAdapterPosition(), so after a filter the
                // button opens the category now in that place.
                String categoryId = displayedCategories.get(holder.getAdapterPosition()).getCategoryId();
                String categoryName = displayedCategories.get(holder.getAdapterPosition()).getCategoryName();
                Intent vodCategoryIntent = new Intent(context, MovieSubcategoryActivity.class);
                vodCategoryIntent.putExtra("CategeoryId", categoryId);
                vodCategoryIntent.putExtra("categoryName", categoryName);
                context.startActivity(vodCategoryIntent);
            }
        });
    }


    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_movie_cat_fragment, parent, false);
        return new CategoryViewHolder(view);
    }

    /**
     * An added row starts 30% of its height above its place and transparent, then moves down and
     * fades in over 300 ms.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder implements AnimateViewHolder {
        TextView moreButton;
        TextView titleView;
        RecyclerView moviesRecycler;
        TextView emptyMessage;
        LinearLayout container;

        CategoryViewHolder(final View itemView) {
            super(itemView);
            moreButton = itemView.findViewById(R.id.tv_more);
            titleView = itemView.findViewById(R.id.tv_title);
            moviesRecycler = itemView.findViewById(R.id.recyclerView);
            emptyMessage = itemView.findViewById(R.id.tv_no_movie_found);
            container = itemView.findViewById(R.id.ll_outer_movie_cat);
        }

        @Override
        public void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
            // Example: a 200-pixel row starts 60 pixels above its place with alpha 0.
            itemView.setTranslationY(-itemView.getHeight() * 0.3F);
            itemView.setAlpha(0);
        }

        /**
         * Nothing is prepared before removal, so the row slides up and fades from wherever it
         * currently stands.
         */
        @Override
        public void preAnimateRemoveImpl(RecyclerView.ViewHolder holder) {

        }

        @Override
        public void animateAddImpl(RecyclerView.ViewHolder viewHolder, Animator.AnimatorListener listener) {
            // Passing the listener lets the item animator learn when the add finishes.
            itemView.animate()
                    .translationY(0f)
                    .alpha(1)
                    .setDuration(300L)
                    .setListener(listener)
                    .start();
        }

        @Override
        public void animateRemoveImpl(RecyclerView.ViewHolder viewHolder, Animator.AnimatorListener listener) {
            // Uses the same -0.3 height offset as preAnimateAddImpl(), with 0 where animateAddImpl() uses 1.
            itemView.animate()
                    .translationY(-itemView.getHeight() * 0.3F)
                    .alpha(0)
                    .setDuration(300L)
                    .setListener(listener)
                    .start();
        }
    }
}
