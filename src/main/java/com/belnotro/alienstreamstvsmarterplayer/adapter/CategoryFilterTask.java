package com.belnotro.alienstreamstvsmarterplayer.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesCategoriesModelClass;

import java.util.ArrayList;

/**
 * Filtering runs on a background thread and searches allCategories by a case-insensitive name
 * substring. The result is built in this task's own list; CategoryFilterUpdater hands it to the
 * adapter on the UI thread.
 */
class CategoryFilterTask implements Runnable { final SeriesCategoryAdapter2 adapter; final String query; final TextView noResultsView; final ArrayList<SeriesCategoriesModelClass> filtered = new ArrayList<>(); CategoryFilterTask(SeriesCategoryAdapter2 adapter, String query, TextView noResultsView) { this.adapter = adapter; this.query = query; this.noResultsView = noResultsView; } @Override public void run() { if (TextUtils.isEmpty(query)) { filtered.addAll(adapter.allCategories); } else { if (adapter.allCategories != null) { for (SeriesCategoriesModelClass category : adapter.allCategories) { if (category.getCategoryName().toLowerCase().contains(query.toLowerCase())) { filtered.add(category); } } } } ((Activity) adapter.context).runOnUiThread(new CategoryFilterUpdater(this)); } }
