package com.belnotro.alienstreamstvsmarterplayer.adapter;

import android.text.TextUtils;
import android.view.View;

import com.belnotro.alienstreamstvsmarterplayer.R;

/**
 * Runs on the UI thread. An empty query restores allCategories; any other query takes the filtered
 * list, even when it is empty. The no-results text shows only while nothing matches.
 */
class CategoryFilterUpdater implements Runnable { final CategoryFilterTask task; CategoryFilterUpdater(CategoryFilterTask task) { this.task = task; } @Override public void run() { task.adapter.filteredCategories = task.filtered; task.adapter.queryLength = task.query.length(); if (TextUtils.isEmpty(task.query)) { task.adapter.categories = task.adapter.allCategories; } else if (!task.adapter.filteredCategories.isEmpty() || task.adapter.filteredCategories.isEmpty()) { task.adapter.categories = task.adapter.filteredCategories; } if (task.adapter.categories != null && task.adapter.categories.size() == 0) { task.noResultsView.setVisibility(View.VISIBLE); task.noResultsView.setText(task.adapter.context.getResources().getString(R.string.no_movie_category_found)); } else { task.noResultsView.setVisibility(View.GONE); } task.adapter.previousQueryLength = task.adapter.queryLength; task.adapter.notifyDataSetChanged(); } }
