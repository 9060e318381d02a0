/*
 * Shows one row per series category, each holding a horizontal list of that category's series,
 * which is read from CategoryDatabase2 on every bind and wrapped in an animation adapter chosen
 * from preferences. The constructor sorts the passed list in place by sort name according to the
 * stored order, and both categories and allCategories refer to that same list. filterCategories
 * runs CategoryFilterTask on a new thread, which matches names against allCategories. The task
 * then posts CategoryFilterUpdater, which sets categories, filteredCategories, queryLength and
 * previousQueryLength and toggles the no-results text, so those fields are package-visible. The
 * more button opens SeriesSubcategoryActivity for the row's category.
 */
package com.belnotro.alienstreamstvsmarterplayer.adapter;

import android.animation.Animator;

import android.content.Context;
import android.content.Intent;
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
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;
import jp.wasabeef.recyclerview.animators.holder.AnimateViewHolder;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.activities.SeriesSubcategoryActivity;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.fragments.SeriesCatFragment;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesCategoriesModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesDataModelClass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SeriesCategoryAdapter2 extends RecyclerView.Adapter<SeriesCategoryAdapter2.CategoryViewHolder> {

    Context context;
    com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase2 database;
    /**
     * A scratch list that each bind overwrites with the series of the category being bound.
     */
    ArrayList<SeriesDataModelClass> seriesList;
    /**
     * The list being shown. CategoryFilterUpdater replaces it, and getItemCount and each bind read
     * it.
     */
    ArrayList<SeriesCategoriesModelClass> categories;
    ArrayList<SeriesCategoriesModelClass> cachedCategories;
    /**
     * The full, sorted category list that every filter searches.
     */
    ArrayList<SeriesCategoriesModelClass> allCategories;
    ArrayList<SeriesCategoriesModelClass> filteredCategories;
    public int queryLength, previousQueryLength;
    private TextView noResultsView;
    /**
     * This may be null. It is told when the only category shown has no series.
     */
    SeriesCatFragment fragment;



    /**
     * The sort changes the caller's list itself, because categories, allCategories and the
     * argument are one object.
     */
    public SeriesCategoryAdapter2(ArrayList<SeriesCategoriesModelClass> categories, Context context, TextView noResultsView, SeriesCatFragment fragment) {
        this.categories = categories;
        this.context = context;
        database = new com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase2(context);
        seriesList = new ArrayList<>();
        cachedCategories = new ArrayList<>();
        this.allCategories = categories;
        this.noResultsView = noResultsView;
        this.fragment = fragment;

        // sorting A-z
        String order = AppPreferences.getSeriesSortOrder(context);
        // Order "2" sorts by getSortName ascending, and "3" sorts it descending by swapping the
        // compared objects. Any other value keeps the order the list arrived in.
        if (order.equals("2")){
            Collections.sort(categories, new Comparator<SeriesCategoriesModelClass>() {
                @Override
                public int compare(final SeriesCategoriesModelClass object1, final SeriesCategoriesModelClass object2) {
                    return object1.getSortName().compareTo(object2.getSortName());
                }
            });
        }
        // sorting z-A
        if (order.equals("3")) {
            Collections.sort(categories, new Comparator<SeriesCategoriesModelClass>() {
                @Override
                public int compare(final SeriesCategoriesModelClass object1, final SeriesCategoriesModelClass object2) {
                    return object2.getSortName().compareTo(object1.getSortName());
                }
            });
        }

    }


    @Override
    public SeriesCategoryAdapter2.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.custom_movie_cat_fragment, parent, false);
        return new CategoryViewHolder(view);
    }


    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position) {
        String title = categories.get(position).getCategoryName();
        String categoryID = categories.get(position).getCategoryId();
        if (title != null) {
            holder.titleView.setText(title);
        } else {
            holder.titleView.setText("");
        }
        // The database is read on every bind, so a row shows the category's current series even
        // after recycling.
        seriesList = database.getSeriesByCategory(categoryID);
        if (seriesList != null && seriesList.size() > 0) {
            // A recycled row of an empty category is shown again with its list.
            holder.categoryLayout.setVisibility(View.VISIBLE);
            holder.moviesRecycler.setVisibility(View.VISIBLE);
            holder.noMovieView.setVisibility(View.GONE);
            // Each bind gives the inner list a new horizontal layout manager and a new item
            // adapter for this category's series.
            holder.moviesRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            SeriesItemAdapter itemAdapter = new SeriesItemAdapter(seriesList, context);
            // Left and right slide are matched case-insensitively, and any other stored value
            // falls back to sliding in from the bottom. Each choice is wrapped in a scale-in
            // adapter, lasts 1000, and has setFirstOnly(false), so items animate every time they
            // appear.
            String animator = AppPreferences.getAnimationType(context);
            if (animator.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
                AnimationAdapter animationAdapter = new SlideInLeftAnimationAdapter(itemAdapter);
                animationAdapter.setDuration(1000);
                animationAdapter.setFirstOnly(false);
                holder.moviesRecycler.setAdapter(new ScaleInAnimationAdapter(animationAdapter));
            } else if (animator.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
                AnimationAdapter animationAdapter = new SlideInRightAnimationAdapter(itemAdapter);
                animationAdapter.setDuration(1000);
                animationAdapter.setFirstOnly(false);
                holder.moviesRecycler.setAdapter(new ScaleInAnimationAdapter(animationAdapter));
            } else {
                AnimationAdapter animationAdapter = new SlideInBottomAnimationAdapter(itemAdapter);
                animationAdapter.setDuration(1000);
                animationAdapter.setFirstOnly(false);
                holder.moviesRecycler.setAdapter(new ScaleInAnimationAdapter(animationAdapter));
            }
        } else {
            // A category with id "-2" and no series hides its whole row. Any other empty category
            // keeps its title and shows the no-movie text instead of the list.
            if (categoryID.equalsIgnoreCase("-2")) {
                holder.categoryLayout.setVisibility(View.GONE);
                holder.moviesRecycler.setVisibility(View.GONE);
                holder.noMovieView.setVisibility(View.GONE);
            } else {
                holder.categoryLayout.setVisibility(View.VISIBLE);
                holder.moviesRecycler.setVisibility(View.GONE);
                holder.noMovieView.setVisibility(View.VISIBLE);
            }
            // If exactly one category is shown and its series list is empty, the fragment is told
            // to switch to its empty state. For example, a filter leaving one empty category calls
            // showListOrEmpty(false).
            if (categories != null && categories.size() == 1) {
                if (seriesList != null && seriesList.size() == 0) {
                    if (fragment!=null) {
                        fragment.showListOrEmpty(false);
                    }
                }
            }
        }


        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id and name are read at click time from the holder's current position, so
                // they match the row even after the list changes.
                String id = categories.get(holder.getAdapterPosition()).getCategoryId();
                String name = categories.get(holder.getAdapterPosition()).getCategoryName();
                Intent intent = new Intent(context, SeriesSubcategoryActivity.class);
                intent.putExtra("CategeoryId", id);
                intent.putExtra("categoryName", name);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return categories.size();
    }


    /**
     * Implementing AnimateViewHolder lets the recyclerview-animators library use this holder's own
     * add and remove animations.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder  implements AnimateViewHolder {

        TextView moreButton, titleView;
        RecyclerView moviesRecycler;
        LinearLayout categoryLayout;
        TextView noMovieView;


        CategoryViewHolder(View itemView) {
            super(itemView);

            moreButton = itemView.findViewById(R.id.tv_more);
            titleView = itemView.findViewById(R.id.tv_title);
            moviesRecycler = itemView.findViewById(R.id.recyclerView);
            noMovieView = itemView.findViewById(R.id.tv_no_movie_found);
            categoryLayout = itemView.findViewById(R.id.ll_outer_movie_cat);
        }


        @Override
        public void preAnimateAddImpl(RecyclerView.ViewHolder viewHolder) {
            // An added row starts 30% of its height above its place and fully transparent, which
            // is where animateAddImpl moves it from.
            ViewCompat.setTranslationY(itemView, -itemView.getHeight() * 0.3f);
            ViewCompat.setAlpha(itemView, 0f);
        }


        /**
         * No setup is needed before removal, so the remove animation starts from the row's current
         * position and alpha.
         */
        @Override
        public void preAnimateRemoveImpl(RecyclerView.ViewHolder viewHolder) {
        }


        @Override
        public void animateAddImpl(RecyclerView.ViewHolder viewHolder, Animator.AnimatorListener listener) {
            // The add and remove animations use the same 300 value and mirror each other. The add goes
            // to 0f and 1f, and the remove goes back to the -30% height offset and 0f.
            itemView.animate().translationY(0f).alpha(1f).setDuration(300).setListener(listener).start();
        }


        @Override
        public void animateRemoveImpl(RecyclerView.ViewHolder viewHolder, Animator.AnimatorListener listener) {
            itemView.animate().translationY(-itemView.getHeight() * 0.3f).alpha(0f).setDuration(300).setListener(listener).start();
        }
    }


    /**
     * Each call starts a new thread. The noResultsView passed here, not the field, is the one the
     * updater shows or hides.
     */
    public void filterCategories(String query, TextView noResultsView) {
        // Create a new Thread to perform the filtering operation asynchronously
        Thread filterThread = new Thread(new CategoryFilterTask(this, query, noResultsView));
        filterThread.start();
    }
}
