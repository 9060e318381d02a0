/*
 * Lists series categories as rows, each with a horizontal strip of the series that
 * CategoryDatabase holds for that category, read while the row binds. The constructor may sort the
 * given list by label according to the series sort preference. filterCategories runs FilterTask on
 * a new thread to match names, then FilterUiUpdate on the UI thread sets the shown list, the empty
 * message and the query lengths and refreshes every row. allCategories is the full list that each
 * filter searches, displayedCategories is what getItemCount and binding read, and both start as
 * the same list object.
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
import com.lanvanor.lagrantvsmartersplayer.activities.SeriesSubcategoryActivity;
import com.lanvanor.lagrantvsmartersplayer.fragments.SeriesCatFragment;
import com.lanvanor.lagrantvsmartersplayer.model.LiveCategory;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesSummary;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.data.CategoryDatabase;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;
import jp.wasabeef.recyclerview.animators.holder.AnimateViewHolder;

import java.util.ArrayList;

public class SeriesCategoryAdapter extends RecyclerView.Adapter<SeriesCategoryAdapter.CategoryViewHolder> {

    /**
     * Must be an Activity whenever filtering is used, because FilterTask casts it to call
     * runOnUiThread.
     */
    Context context;
    /**
     * filteredCategories is written only by FilterUiUpdate, which then copies it into
     * displayedCategories when the query is non-empty.
     */
    ArrayList<LiveCategory> displayedCategories,filteredCategories,allCategories;
    CategoryDatabase seriesDatabase;
    /**
     * Overwritten on every bind with the series of the row being bound, so it only reflects the
     * most recently bound category.
     */
    ArrayList<SeriesSummary> seriesList;
    /**
     * Public; after each filter both hold the length of that filter's query.
     */
    public int queryLength, lastQueryLength;
    ArrayList<LiveCategory> tempList;
    private TextView emptyTextView;
    SeriesCatFragment fragment;

    public SeriesCategoryAdapter(ArrayList<LiveCategory> categoryList, Context context, TextView emptyTextView, SeriesCatFragment fragment) {
        this.displayedCategories = categoryList;
        this.context = context;
        seriesDatabase = new CategoryDatabase(context);
        seriesList = new ArrayList<>();
        this.tempList = new ArrayList<LiveCategory>();
        allCategories = categoryList;
        this.emptyTextView = emptyTextView;
        this.fragment = fragment;
        // Sort "2" orders by getCategoryLabel from A to Z and "3" swaps the comparator arguments
        // for Z to A, so labels "Action" and "Drama" give Action first under "2" and Drama first
        // under "3". Any other value skips sorting. Each sort is applied to the list that
        // MovieCategoryAdapter.categoryRows returns for this list and getCategoryId.
        String sort = AppPreferences.getSeriesSort(context);
        if (sort.equals("2")) {
            java.util.Collections.sort(MovieCategoryAdapter.categoryRows(categoryList, LiveCategory::getCategoryId), new java.util.Comparator<LiveCategory>() {
                public int compare(LiveCategory liveCategory, LiveCategory liveCategory2) {
                    return liveCategory.getCategoryLabel().compareTo(liveCategory2.getCategoryLabel());
                }
            });
        }
        if (sort.equals("3")) {
            java.util.Collections.sort(MovieCategoryAdapter.categoryRows(categoryList, LiveCategory::getCategoryId), new java.util.Comparator<LiveCategory>() {
                public int compare(LiveCategory liveCategory, LiveCategory liveCategory2) {
                    return liveCategory2.getCategoryLabel().compareTo(liveCategory.getCategoryLabel());
                }
            });
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates custom_movie_cat_fragment, whose views CategoryViewHolder looks up by
        // id.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_movie_cat_fragment, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return displayedCategories.size();
    }

    /**
     * Returns at once, and the rows change later when the UI thread runs FilterUiUpdate. Calls in
     * quick succession each start their own thread, and whichever update reaches the UI thread
     * last decides the list shown.
     */
    public void filterCategories(final String query, final TextView emptyTextView) {
        Thread thread = new Thread(new FilterTask(this,query, emptyTextView));
        thread.start();
    }

    /**
     * Every query searches allCategories into the task's own list, which only the UI thread shows.
     */
    static class FilterTask implements Runnable {
        private final SeriesCategoryAdapter adapter;
        private final ArrayList<LiveCategory> filteredCategories = new ArrayList<>();

        private final String query;
        private final TextView emptyTextView;

        FilterTask(SeriesCategoryAdapter adapter, String query, TextView emptyTextView) {
            this.adapter = adapter;

            this.query = query;
            this.emptyTextView = emptyTextView;
        }

        @Override
        public void run() {
            // Matching is a case-insensitive substring test on getCategoryName: query "dra"
            // matches both "Drama" and "K-Drama". An empty or null query copies every category.
            if (!TextUtils.isEmpty(query)) {
                // Filter the categories based on the search query
                if (adapter.allCategories != null) {
                    for (LiveCategory category : adapter.allCategories) {
                        if (category.getCategoryName().toLowerCase().contains(query.toLowerCase())) {
                            filteredCategories.add(category);
                        }
                    }
                }
            } else {

                filteredCategories.addAll(adapter.allCategories);
            }

            // Update the category list and refresh the RecyclerView on the UI thread
            ((Activity) adapter.context).runOnUiThread(new FilterUiUpdate(this));
        }

        // Runnable for updating the UI after filtering
        static class FilterUiUpdate implements Runnable {
            private final FilterTask task;

            FilterUiUpdate(FilterTask task) {
                this.task = task;
            }

            @Override
            public void run() {
                task.adapter.filteredCategories = task.filteredCategories;
                // Whether or not anything matched, a non-empty query makes the result list the
                // displayed one, so zero matches give zero rows. An empty query restores
                // allCategories itself rather than the copy.
                if (!TextUtils.isEmpty(task.query)) {

                    if (!task.adapter.filteredCategories.isEmpty() || task.adapter.filteredCategories.isEmpty()) {
                        task.adapter.displayedCategories = task.adapter.filteredCategories;
                    }
                } else {
                    task.adapter.displayedCategories = task.adapter.allCategories;
                }


                // emptyTextView shows while nothing matches.
                task.emptyTextView.setVisibility(View.GONE);
                // The message is hidden just before this check, so it stays up only when this
                // update leaves zero rows and is cleared once a later search finds matches.
                if (task.adapter.displayedCategories != null && task.adapter.displayedCategories.size() == 0) {
                    task.emptyTextView.setVisibility(View.VISIBLE);
                    task.emptyTextView.setText(task.adapter.context.getResources().getString(R.string.no_movie_category_found));

                }
                // query must be non-null here because its length is read.
                task.adapter.queryLength = task.query.length();
                task.adapter.lastQueryLength = task.adapter.queryLength;
                // A full refresh is needed because the whole list object may have been replaced.
                task.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, final int position) {
        // A null name clears the title, while an empty name leaves whatever text the recycled row
        // already had.
        String categoryTitle = displayedCategories.get(position).getCategoryName();
        String categoryId = displayedCategories.get(position).getCategoryId();
        if (categoryTitle != null) {
            if (!categoryTitle.equalsIgnoreCase("")) {
                holder.titleView.setText(categoryTitle);
            }
        } else {
            holder.titleView.setText("");
        }


        // Runs a database query on the UI thread for every bind, keyed by this row's category id.
        seriesList = seriesDatabase.getSeriesInCategory(categoryId);
        if (seriesList != null && seriesList.size() > 0) {
            holder.outerLayout.setVisibility(View.VISIBLE);
            holder.innerRecyclerView.setVisibility(View.VISIBLE);
            holder.noMoviesText.setVisibility(View.GONE);

            // A new layout manager and inner adapter are built on every bind, so a recycled row
            // keeps nothing from the category it showed before.
            holder.innerRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            SeriesHorizontalAdapter adapterSeries = new SeriesHorizontalAdapter(seriesList, context);
            String selectedAnimation = AppPreferences.getAnimationType(context);
            // The animation preference is compared ignoring case. Any value other than the two
            // slide names takes the last branch. All three branches use the same setDuration(1000)
            // and setFirstOnly(false) settings.
            if (selectedAnimation.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
                AnimationAdapter animatorAdapter = new SlideInLeftAnimationAdapter(adapterSeries);
                animatorAdapter.setDuration(1000);
                animatorAdapter.setFirstOnly(false);
                holder.innerRecyclerView.setAdapter(new ScaleInAnimationAdapter(animatorAdapter));
            } else if (selectedAnimation.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
                AnimationAdapter animatorAdapter = new SlideInRightAnimationAdapter(adapterSeries);
                animatorAdapter.setDuration(1000);
                animatorAdapter.setFirstOnly(false);
                holder.innerRecyclerView.setAdapter(new ScaleInAnimationAdapter(animatorAdapter));
            } else {
                AnimationAdapter animatorAdapter = new SlideInBottomAnimationAdapter(adapterSeries);
                animatorAdapter.setDuration(1000);
                animatorAdapter.setFirstOnly(false);
                holder.innerRecyclerView.setAdapter(new ScaleInAnimationAdapter(animatorAdapter));
            }

        }
        else
        {
            // When a category has no series, id "-2" hides the whole row. Any other id keeps the
            // row and shows noMoviesText in place of the strip.
            if(!categoryId.equalsIgnoreCase("-2"))
            {
                holder.outerLayout.setVisibility(View.VISIBLE);
                holder.innerRecyclerView.setVisibility(View.GONE);
                holder.noMoviesText.setVisibility(View.VISIBLE);

            }
            else
            {
                holder.outerLayout.setVisibility(View.GONE);
                holder.innerRecyclerView.setVisibility(View.GONE);
                holder.noMoviesText.setVisibility(View.GONE);

            }

            // When the only displayed category has an empty, non-null series list, the fragment
            // gets setDataVisible(false). A null fragment skips the call.
            if ((displayedCategories != null && displayedCategories.size() == 1)&&(seriesList != null && seriesList.size() == 0)) {
                if(fragment!=null) {
                    fragment.setDataVisible(false);
                }
            }
        }
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, so the tap opens the category
                // the row shows now. The id goes under the key "CategeoryId" exactly as spelled.
                String catid=displayedCategories.get(holder.getAdapterPosition()).getCategoryId();
                String catname = displayedCategories.get(holder.getAdapterPosition()).getCategoryName();
                Intent intent=new Intent(context,SeriesSubcategoryActivity.class);
                intent.putExtra("CategeoryId",catid);
                intent.putExtra("categoryName",catname);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Finds the row's views by id and gives the wasabeef item animators, through
     * AnimateViewHolder, the add and remove animations for the row.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder implements AnimateViewHolder {
        TextView moreButton;

        TextView titleView,noMoviesText;
        RecyclerView innerRecyclerView;
        LinearLayout outerLayout;


        public CategoryViewHolder(View view) {
            super(view);
            moreButton = view.findViewById(R.id.tv_more);
            titleView = view.findViewById(R.id.tv_title);
            innerRecyclerView = view.findViewById(R.id.recyclerView);
            noMoviesText = view.findViewById(R.id.tv_no_movie_found);
            outerLayout = view.findViewById(R.id.ll_outer_movie_cat);

        }
        @Override
        public void preAnimateAddImpl(RecyclerView.ViewHolder item) {
            // An added row starts 30% of its height above its place and fully transparent, so a
            // 200 px row starts at -60 px.
            itemView.setTranslationY(-itemView.getHeight() * .3f);
            this.itemView.setAlpha(0);
        }

        /**
         * Left empty, so a removal animates from wherever the row currently is.
         */
        @Override
        public void preAnimateRemoveImpl(RecyclerView.ViewHolder viewHolder) {

        }

        @Override
        public void animateAddImpl(RecyclerView.ViewHolder viewHolder, Animator.AnimatorListener listener) {
            // Slides the row back to its place and fades it in over 300 ms, handing over the
            // listener so the animator learns when it ends.
            itemView.animate()
                    .translationY(0)
                    .alpha(1.0f)
                    .setDuration(300)
                    .setListener(listener)
                    .start();
        }

        @Override
        public void animateRemoveImpl(RecyclerView.ViewHolder viewHolder, Animator.AnimatorListener listener) {
            // Uses the same -0.3 × height value that preAnimateAddImpl() sets.
            itemView.animate()
                    .translationY(-itemView.getHeight() * .3f)
                    .alpha(0)
                    .setDuration(300)
                    .setListener(listener)
                    .start();
        }
    }



}
