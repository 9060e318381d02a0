/*
 * Shows the series categories in a searchable, refreshable RecyclerView, with an options menu for
 * sorting and logging out. When the view is created, a background task fills the shared categories
 * list. It takes the list from an in-memory cache, or otherwise from the category database, where
 * it adds synthetic "ALL" and uncategorised entries. On the UI thread it then wraps a
 * SeriesCategoryAdapter in animation adapters chosen from preferences, or shows the empty state.
 * Typing in the search field or tapping the search icon passes the query to the adapter's filter.
 * Saving a new sort order clears the cache and reruns the same task so the list is rebuilt from
 * the database, while swipe-to-refresh only asks for confirmation and starts an app-wide series
 * refresh.
 */
package com.lanvanor.lagrantvsmartersplayer.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.adapters.SeriesCategoryAdapter;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.data.CategoryDatabase;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;
import com.lanvanor.lagrantvsmartersplayer.utils.ui.widget.MovieView;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.UserCache;
import com.lanvanor.lagrantvsmartersplayer.model.LiveCategory;

import java.util.ArrayList;

public class SeriesCatFragment extends Fragment {

    /**
     * Captured once in onCreate and used by the load task, the menu and the popups, so it keeps
     * whatever getContext() returned at that point.
     */
    Context context;

    /**
     * The generated binding sets each BindView field when onCreateView calls ButterKnife.bind, so
     * these fields are null before that call.
     */
    @BindView(R.id.iv_option)
    ImageView iv_option;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_no_cat_found)
    TextView tv_no_cat_found;

    @BindView(R.id.iv_search)
    ImageView iv_search;

    @BindView(R.id.ll_search_appbar)
    LinearLayout ll_search_appbar;

    @BindView(R.id.et_searchText)
    EditText et_searchText;

    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;

    @BindView(R.id.rl_appbar)
    RelativeLayout rl_appbar;

    @BindView(R.id.ll_no_data_found)
    LinearLayout ll_no_data_found;

    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tv_title)
    TextView tv_title;

    View rootView;
    /**
     * Created lazily in onCreateView and kept on the fragment instance, so a recreated view reuses
     * the same helper.
     */
    CategoryDatabase categoryDb;
    /**
     * Written by loadCategories on the background thread and read by onPostExecute on the UI
     * thread; it can be the same list object that UserCache holds.
     */
    ArrayList<LiveCategory> categories;
    /**
     * Null until the first successful load, which is why both search paths check it before
     * filtering.
     */
    SeriesCategoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_series_cat, container, false);
        ButterKnife.bind(this, rootView);
        MovieView gifImageView = rootView.findViewById(R.id.gifImageView);
        gifImageView.setImageResource(R.drawable.selector_sorting_alertbox);
        // The null guards let a recreated view reuse the database helper and list made earlier
        // instead of building new ones.
        if(categoryDb == null)
            categoryDb = new CategoryDatabase(getContext());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        if(categories == null)
            categories = new ArrayList<LiveCategory>();

        // Filters on every keystroke; the adapter also gets tv_no_cat_found so it can show that
        // view when nothing matches.
        et_searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(adapter != null){
                    adapter.filterCategories(s.toString(), tv_no_cat_found);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Swiping does not reload the list here; it only opens the confirmation dialog, whose
        // buttons stop the spinner.
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.textColorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showRefreshDialog();
            }
        });
        // Started on every view creation; if the cache already holds categories, the task returns
        // them without reading the database.
        new LoadCategoriesTask().execute();

        return rootView;
    }

    /**
     * The generated binding wires each of these views through a debouncing listener. The search
     * and cancel buttons swap the title bar and the search bar, and the search icon applies the
     * current text as a filter.
     */
    @OnClick({R.id.iv_option, R.id.iv_search, R.id.iv_cancel, R.id.iv_searchicon})
   public void onclick(View view){
        switch (view.getId()){
            case R.id.iv_option:
                showOptionsMenu();
                break;

            case R.id.iv_search:
                rl_appbar.setVisibility(View.GONE);
                ll_search_appbar.setVisibility(View.VISIBLE);
                break;

            case R.id.iv_cancel:
                rl_appbar.setVisibility(View.VISIBLE);
                ll_search_appbar.setVisibility(View.GONE);
                break;

            case R.id.iv_searchicon:
                filterCategories();
                break;
        }
    }

    /**
     * Runs on the background thread and returns true when the categories field holds a usable
     * list. Cached entries are returned as they are. Otherwise the list is read from the database,
     * an uncategorised entry is appended when such series exist, an ALL entry is put first, and
     * the result is cached. For example, three database categories and five uncategorised series
     * give ALL, the three categories, then UnCategories: five entries. Any exception, or an empty
     * database with no uncategorised series, gives false.
     */
    private boolean loadCategories() {
        try{
            categories = UserCache.getInstance().getUsers();
            if (categories == null || categories.size() == 0) {
                categories = categoryDb.getAllSeriesCategories();

                // "-2" holds series without a category, "-1" shows all series
                int unCatCount = categoryDb.getSeriesCountByCategory("-2");
                if (unCatCount != 0) {
                    LiveCategory categoryModel = new LiveCategory();
                    categoryModel.setCategoryName("UnCategories");
                    categoryModel.setCategoryId("-2");
                    categories.add(categoryModel);
                }

                if (categories != null && categories.size() > 0) {
                    LiveCategory categoryModel = new LiveCategory();
                    categoryModel.setCategoryName("ALL");
                    categoryModel.setCategoryId("-1");
                    categories.add(0, categoryModel);
                    // Only a non-empty list reaches the cache, so an empty result is read from the
                    // database again on the next load.
                    UserCache.getInstance().setUsers(categories);
                    return true;
                }
            } else
                return true;
        }catch (Exception e){
            return false;
        }

        return false;
    }

    private void filterCategories(){
        if(adapter != null){
            adapter.filterCategories(et_searchText.getText().toString(), tv_no_cat_found);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadCategoriesTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            return loadCategories();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            ll_progress.setVisibility(View.GONE);
            // The list is made visible before the result is checked; the false branches below then
            // switch to the no-data layout.
            setDataVisible(true);
            // A success toast appears only when the swipe spinner is still running when loading
            // finishes.
            if(swipeRefreshLayout.isRefreshing()){
                swipeRefreshLayout.setRefreshing(false);
                AppUtils.showToast(context, getString(R.string.refresh_series_successfully));
            }
            if(result){
                if(categories != null && categories.size() > 0){
                    // A new adapter replaces any earlier one on each load, so both search paths
                    // filter the latest list.
                    adapter = new SeriesCategoryAdapter(categories, context, tv_no_cat_found, SeriesCatFragment.this);

                    // Any stored type other than the two slide-in names, matched without regard to
                    // case, falls back to sliding in from the bottom. Each choice is wrapped in a
                    // ScaleInAnimationAdapter, so rows both slide and scale over 1000 ms.
                    // setFirstOnly(false) animates rows each time they are bound, not just the
                    // first time.
                    String animationType = AppPreferences.getAnimationType(context);
                    if (animationType.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
                        SlideInLeftAnimationAdapter animationAdapter = new SlideInLeftAnimationAdapter(adapter);
                        animationAdapter.setDuration(1000);
                        animationAdapter.setFirstOnly(false);
                        recyclerView.setAdapter(new ScaleInAnimationAdapter(animationAdapter));
                    } else if (animationType.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
                        SlideInRightAnimationAdapter animationAdapter = new SlideInRightAnimationAdapter(adapter);
                        animationAdapter.setDuration(1000);
                        animationAdapter.setFirstOnly(false);
                        recyclerView.setAdapter(new ScaleInAnimationAdapter(animationAdapter));
                    } else {
                        SlideInBottomAnimationAdapter animationAdapter = new SlideInBottomAnimationAdapter(adapter);
                        animationAdapter.setDuration(1000);
                        animationAdapter.setFirstOnly(false);
                        recyclerView.setAdapter(new ScaleInAnimationAdapter(animationAdapter));
                    }
                }else
                    setDataVisible(false);
            }else
                setDataVisible(false);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Progress is shown before doInBackground starts and hidden again in onPostExecute and
            // setDataVisible.
            ll_progress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button. Both buttons stop the swipe
     * spinner, and only "yes" starts the series refresh through AppUtils with REFRESH_SERIES.
     */
    private void showRefreshDialog(){
        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                .setCancelable(false)
                .setTitle("Confirm to Refreshing...")
                .setIcon(R.drawable.ic_play_playlist_selected)
                .setMessage(R.string.do_you_want_to_refresh_series)
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if(swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                })
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if(swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        AppUtils.startRefresh(getActivity(),AppConstants.REFRESH_SERIES);
                    }
                })
                .show();
    }

    /**
     * Builds the popup from the menu resource, anchored at iv_option, with appcompat's MenuBuilder
     * and MenuPopupHelper; these are restricted library APIs, hence the lint suppression.
     * setForceShowIcon makes the item icons show.
     */
    @SuppressLint("RestrictedApi")
    private void showOptionsMenu(){
        MenuBuilder popupMenu = new MenuBuilder(context);
        MenuInflater popupMenuInflater = new MenuInflater(getContext());
        popupMenuInflater.inflate(R.menu.menu_subcatactivity, popupMenu);
        MenuPopupHelper menuPopupHelper = new MenuPopupHelper(context, popupMenu, iv_option);
        menuPopupHelper.setForceShowIcon(true);
        popupMenu.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.sort:
                        showSortPopup();
                        return true;

                    case R.id.logout:
                        AppUtils.logout(context);
                        // Finishing the host activity after logout closes this screen along with
                        // it.
                        getActivity().finish();
                        return true;
                }
                return false;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {

            }

            // Opens a full-screen popup of sort choices with the radio button for the stored order
            // already checked; the top-added option is hidden here.
            private void showSortPopup(){
                LinearLayout viewGroup = getActivity().findViewById(R.id.ll_sorting_layout);
                LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // When the activity has ll_sorting_layout, the content is attached to it and that
                // container is returned; otherwise the inflated root itself is used.
                final View layout = layoutInflater.inflate(R.layout.sort_alert_box, viewGroup);
                final PopupWindow popup = new PopupWindow(context);
                popup.setContentView(layout);
                popup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                popup.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
                popup.showAtLocation(layout, Gravity.CENTER, 0, 0);

                final RadioGroup rg_radiogroup = layout.findViewById(R.id.rg_radiogroup);
                final Button btn_save = layout.findViewById(R.id.btn_save);
                final Button btn_cancel = layout.findViewById(R.id.btn_cancel);
                final RadioButton rb_Default = layout.findViewById(R.id.rb_Default);
                final RadioButton rb_top_added = layout.findViewById(R.id.rb_top_added);
                rb_top_added.setVisibility(View.GONE);
                final RadioButton rb_atoz = layout.findViewById(R.id.rb_atoz);
                final RadioButton rb_ztoa = layout.findViewById(R.id.rb_ztoa);

                String sortOrder = AppPreferences.getSeriesSortOrder(context);
                // Stored codes run from "0" to "3"; "0" and any unknown value select Default.
                switch (sortOrder) {
                    case "0":
                    default:
                        rb_Default.setChecked(true);
                        break;
                    case "1":
                        rb_top_added.setChecked(true);
                        break;
                    case "2":
                        rb_atoz.setChecked(true);
                        break;
                    case "3":
                        rb_ztoa.setChecked(true);
                        break;
                }

                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                    }
                });
                btn_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checked button is turned back into a stored code by comparing its
                        // text with the string resources, so text that matches none of them saves
                        // "0".
                        int checkedRadioButtonId = rg_radiogroup.getCheckedRadioButtonId();
                        RadioButton checkedRadioButton = layout.findViewById(checkedRadioButtonId);
                        if (checkedRadioButton.getText().toString().equals(getResources().getString(R.string.sort_top_added))) {
                            AppPreferences.setSeriesSortOrder("1", context);
                        } else if (checkedRadioButton.getText().toString().equals(getResources().getString(R.string.sort_atoz))) {
                            AppPreferences.setSeriesSortOrder("2", context);
                        } else if (checkedRadioButton.getText().toString().equals(getResources().getString(R.string.sort_ztoa))) {
                            AppPreferences.setSeriesSortOrder("3", context);
                        } else {
                            AppPreferences.setSeriesSortOrder("0", context);
                        }

                        popup.dismiss();
                        // Clearing the cache makes the reload below read the database again
                        // instead of returning the cached list.
                        UserCache.getInstance().setUsers(null);
                        new LoadCategoriesTask().execute();
                    }
                });
            }
        });
        menuPopupHelper.show();
    }

    /**
     * Switches between the list and the no-data layout; progress is hidden in both cases.
     */
    public void setDataVisible(Boolean flag){
        if(flag) {
            recyclerView.setVisibility(View.VISIBLE);
            ll_no_data_found.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            ll_no_data_found.setVisibility(View.VISIBLE);
        }
        ll_progress.setVisibility(View.GONE);
    }
}
