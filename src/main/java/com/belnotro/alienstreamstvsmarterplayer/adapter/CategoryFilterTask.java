package com.belnotro.alienstreamstvsmarterplayer.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesCategoriesModelClass;

import java.util.ArrayList;

/**
 * Filtering runs on a background thread and narrows the current categories by a case-insensitive
 * name substring. It restarts from allCategories when the current list is empty or the query got
 * shorter than the last one applied.
 */
class CategoryFilterTask implements Runnable { final SeriesCategoryAdapter2 adapter; final String query; final TextView noResultsView; CategoryFilterTask(SeriesCategoryAdapter2 adapter, String query, TextView noResultsView) { this.adapter = adapter; this.query = query; this.noResultsView = noResultsView; } @Override public void run() { adapter.filteredCategories = new ArrayList<>(); adapter.queryLength = query.length(); if (adapter.filteredCategories != null) adapter.filteredCategories.clear(); if (TextUtils.isEmpty(query)) { adapter.filteredCategories.addAll(adapter.allCategories); } else { if (adapter.categories != null && adapter.categories.size() == 0 || adapter.previousQueryLength > adapter.queryLength) { adapter.categories = adapter.allCategories; } if (adapter.categories != null) { for (SeriesCategoriesModelClass obj : adapter.categories) { if (obj.getCategoryName().toLowerCase().contains(query.toLowerCase())) { adapter.filteredCategories.add(obj); } } } } ((Activity) adapter.context).runOnUiThread(new CategoryFilterUpdater(this)); } }
