/*
 * Shows the series categories in a swipe-to-refresh RecyclerView, with a search bar, an options
 * menu and a sort popup. onCreateView binds the views, wires up search and refresh, and starts
 * LoadCategoriesTask. The task's background step, loadCategories, fills the shared
 * seriesCategories field from the ChannelRepository cache or, failing that, from
 * CategoryDatabase2. onPostExecute then builds a SeriesCategoryAdapter2 over that list and wraps
 * it in animation adapters chosen by a stored preference. Saving a new sort order clears the
 * repository data and runs the load task again.
 */
package com.belnotro.alienstreamstvsmarterplayer.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.WindowManager;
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

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.adapter.SeriesCategoryAdapter2;
import com.belnotro.alienstreamstvsmarterplayer.activities.LoginActivity;
import com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase2;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesCategoriesModelClass;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppUtils;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.ChannelRepository;
import com.lanvanor.lagrantvsmartersplayer.utils.ui.widget.MovieView;

import java.util.ArrayList;

public class SeriesCatFragment extends Fragment {
    View rootView;
    /**
     * Set once in onCreate and reused by the load task, the options menu and the sort popup.
     */
    Context context;
    /**
     * Created only when null, so a view recreated on the same fragment instance keeps the same
     * database helper.
     */
    CategoryDatabase2 database;
    /**
     * Null until the first load that finds data, so searching before then does nothing because
     * every filter call checks for null first.
     */
    SeriesCategoryAdapter2 categoryAdapter;
    /**
     * Written by loadCategories on the background thread and read in onPostExecute on the main
     * thread. When it is loaded from the database, this same list object is handed to
     * ChannelRepository.
     */
    ArrayList<SeriesCategoriesModelClass> seriesCategories;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_search_appbar)
    LinearLayout ll_search_appbar;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.et_searchText)
    EditText et_searchText;
    @BindView(R.id.tv_no_cat_found)
    TextView tv_no_cat_found;
    @BindView(R.id.rl_appbar)
    RelativeLayout rl_appbar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_option)
    ImageView iv_option;
    @BindView(R.id.ll_no_data_found)
    LinearLayout ll_no_data_found;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;

    public SeriesCatFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a field because the AsyncTask callbacks and the popups need a Context outside
        // onCreateView.
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_series_cat, container, false);
        // Fills every @BindView field and attaches the click handler, so the bound views below
        // must not be used before this call.
        ButterKnife.bind(this, rootView);
        MovieView gifImageView=rootView.findViewById(R.id.gifImageView);
        gifImageView.setImageResource(R.drawable.sorry);   // set a gif file in drawable folder.
        if (database == null)
            database = new CategoryDatabase2(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Keeps an existing list when the view is recreated; the load task replaces it anyway.
        if (seriesCategories == null)
            seriesCategories = new ArrayList<>();
        // Filters on every change of the text; the other two callbacks stay empty because only the
        // new text matters.
        et_searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (categoryAdapter != null)
                    categoryAdapter.filterCategories(text.toString(), tv_no_cat_found);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Looks up the same view that ButterKnife already bound to this field, so the reference
        // does not change.
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.textColorPrimary);
        // A pull does not reload at once: it first asks for confirmation, and the spinner stays
        // visible until a dialog button stops it.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        showRefreshDialog();
                    }
                }
        );
        // An AsyncTask instance can run only once, so a new task is built for each load, both here
        // and after sorting.
        LoadCategoriesTask task = new LoadCategoriesTask();
        task.execute();
        return rootView;
    }

    /**
     * One handler serves the four views wired by the binding class: iv_search and iv_cancel swap
     * the title bar and the search bar, iv_searchicon applies the current search text again, and
     * iv_option opens the popup menu.
     */
    @OnClick({R.id.iv_search, R.id.iv_cancel, R.id.iv_option, R.id.iv_searchicon})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                rl_appbar.setVisibility(View.GONE);
                ll_search_appbar.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_cancel:
                rl_appbar.setVisibility(View.VISIBLE);
                ll_search_appbar.setVisibility(View.GONE);
                break;
            case R.id.iv_searchicon:
                searchCategories();
                break;
            case R.id.iv_option:
                showOptionsMenu();
                break;
        }
    }

    private void searchCategories() {
        if (categoryAdapter != null)
            categoryAdapter.filterCategories(et_searchText.getText().toString(), tv_no_cat_found);
    }

    /**
     * Runs on the background thread and returns whether seriesCategories ended up non-empty. A
     * non-empty repository cache wins. Otherwise the database list is used, an UnCategories entry
     * with id "-2" is appended when the database counts series under that id, and an ALL entry
     * with id "-1" is put first. For example, Drama and Comedy plus three uncategorised series
     * give ALL, Drama, Comedy, UnCategories.
     */
    private boolean loadCategories() {
        try {
            seriesCategories = ChannelRepository.getInstance().getSeriesCategories();
            // Cached entries are used as they are; when the cache was filled below, they already
            // contain ALL and UnCategories, so nothing is added twice.
            if (seriesCategories != null && seriesCategories.size() > 0)
                return true;

            seriesCategories = database.getSeriesCategories();

            if (database.getSeriesCountByCategory("-2") != 0) {
                SeriesCategoriesModelClass clsNoCategory = new SeriesCategoriesModelClass();
                clsNoCategory.setCategoryName("UnCategories");
                clsNoCategory.setCategoryId("-2");
                seriesCategories.add(clsNoCategory);
            }
            // ALL is added only when at least one real or uncategorised entry exists, so an empty
            // database leaves the list empty and the method returns false.
            if (seriesCategories != null && seriesCategories.size() > 0) {
                SeriesCategoriesModelClass clsALL = new SeriesCategoriesModelClass();
                clsALL.setCategoryName("ALL");
                clsALL.setCategoryId("-1");
                seriesCategories.add(0, clsALL);
                // keep the list in memory for the next load
                ChannelRepository.getInstance().setSeriesCategories(seriesCategories);
                return true;
            }
        } catch (Exception e) {

        }
        // Any exception from the repository or the database is swallowed and reported as no data.
        return false;
    }

    /**
     * Switches between the list and the empty-state view and always hides the progress panel.
     */
    public void showListOrEmpty(Boolean isData) {
        if (isData) {
            recyclerView.setVisibility(View.VISIBLE);
            ll_no_data_found.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            ll_no_data_found.setVisibility(View.VISIBLE);
        }
        ll_progress.setVisibility(View.GONE);
    }

    /**
     * Declared as an inner, non-static class so that its callbacks can reach the fragment's
     * fields; onPreExecute and onPostExecute run on the main thread, before and after
     * doInBackground.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadCategoriesTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            return loadCategories();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ll_progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Boolean isData) {
            super.onPostExecute(isData);
            ll_progress.setVisibility(View.GONE);
            // The list is shown before the data is checked; the false branches below switch to the
            // empty view when nothing was loaded.
            showListOrEmpty(true);
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
                AppUtils.showMessage(context, getString(R.string.refresh_series_successfully));

            }
            if (isData) {
                if (seriesCategories != null && seriesCategories.size() > 0) {
                    // A new adapter is built on each load, and it replaces the one that search
                    // filters through.
                    categoryAdapter = new SeriesCategoryAdapter2(seriesCategories, context, tv_no_cat_found,
                            SeriesCatFragment.this);
                    // Any value other than the slide-left and slide-right names, including an
                    // unknown one, falls through to slide-in-bottom. Each choice runs for 1000 ms
                    // and is wrapped in a ScaleInAnimationAdapter. setFirstOnly(false) animates
                    // items every time they appear, not only the first time.
                    String animationType = AppPreferences.getAnimationType(context);
                    if (animationType.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
                        AnimationAdapter mAnimator = new SlideInLeftAnimationAdapter(categoryAdapter);
                        mAnimator.setDuration(1000);
                        mAnimator.setFirstOnly(false);
                        recyclerView.setAdapter(new ScaleInAnimationAdapter(mAnimator));
                    } else if (animationType.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
                        AnimationAdapter mAnimator = new SlideInRightAnimationAdapter(categoryAdapter);
                        mAnimator.setDuration(1000);
                        mAnimator.setFirstOnly(false);
                        recyclerView.setAdapter(new ScaleInAnimationAdapter(mAnimator));
                    } else {
                        //default..
                        AnimationAdapter mAnimator = new SlideInBottomAnimationAdapter(categoryAdapter);
                        mAnimator.setDuration(1000);
                        mAnimator.setFirstOnly(false);
                        recyclerView.setAdapter(new ScaleInAnimationAdapter(mAnimator));
                    }
                } else {
                    showListOrEmpty(false);
                }
            } else {
                showListOrEmpty(false);
            }
        }
    }

    /**
     * show dialog
     */
    private void showRefreshDialog() {
        // The dialog cannot be cancelled, so the user must press No or yes. Both buttons stop the
        // pull spinner, and only yes starts the series data refresh through AppUtils with
        // AppState.REFRESH_SERIES.
        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                .setCancelable(false)
                .setTitle("Confirm to Refreshing...")
                .setIcon(R.drawable.ic_question)
                .setMessage(R.string.do_you_want_to_refresh_series)
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (swipeRefreshLayout != null) {
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }
                })
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (swipeRefreshLayout != null) {
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                        AppUtils.startDataRefresh(getActivity(), AppState.REFRESH_SERIES);
                    }
                })
                .show();
    }

    /**
     * MenuBuilder and MenuPopupHelper are restricted AppCompat classes, hence the lint
     * suppression; they are used so the popup can show item icons through setForceShowIcon.
     */
    @SuppressLint("RestrictedApi")
    private void showOptionsMenu() {
        MenuBuilder menuBuilder = new MenuBuilder(context);
        MenuInflater inflater = new MenuInflater(getContext());
        inflater.inflate(R.menu.menu_subcatactivity, menuBuilder);
        // Anchors the popup to the options icon, so it opens next to it.
        MenuPopupHelper optionsMenu = new MenuPopupHelper(context, menuBuilder, iv_option);
        optionsMenu.setForceShowIcon(true);
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.sort:
                        showSortDialog();
                        return true;
                    // Ends the session as the drawer's logout does.
                    case R.id.logout:
                        AppUtils.logout(context);
                        return true;

                }
                // Returning false marks any other item as not handled here.
                return false;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {

            }
        });
        // Showing the popup menu
        optionsMenu.show();
    }

    //for sorting...
    private void showSortDialog() {
        //call sorting pop-up
        LinearLayout layout = getActivity().findViewById(R.id.ll_sorting_layout);
        // Inflates sort_alert_box with the activity's ll_sorting_layout as parent and shows the
        // result, centred, in a popup that fills the window.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popupView = layoutInflater.inflate(R.layout.sort_alert_box, layout);
        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(popupView);
        popup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popup.showAtLocation(popupView, Gravity.CENTER, 0, 0);

        // rg_radiogroup,btn_save,btn_cancel,rb_Default,rb_top_added,rb_atoz,rb_ztoa
        final RadioGroup group = popupView.findViewById(R.id.rg_radiogroup);
        final Button btn_save = popupView.findViewById(R.id.btn_save);
        final Button btn_cancel = popupView.findViewById(R.id.btn_cancel);
        RadioButton rb_Default = popupView.findViewById(R.id.rb_Default);
        RadioButton rb_top_added = popupView.findViewById(R.id.rb_top_added);
        // The top-added option is hidden; if the stored order is "1", it is still checked below
        // even though it cannot be seen.
        rb_top_added.setVisibility(View.GONE);
        RadioButton rb_atoz = popupView.findViewById(R.id.rb_atoz);
        RadioButton rb_ztoa = popupView.findViewById(R.id.rb_ztoa);

        // check current selected item..
        String selectedSortOption = AppPreferences.getSeriesSortOrder(context);
        switch (selectedSortOption) {
            case "0":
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
            default:
                rb_Default.setChecked(true);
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
                // The choice is mapped back to a code by comparing the checked button's label with
                // the sort string resources, so the labels and resources must match. A label that
                // matches none saves "0". For example, the A to Z button saves "2".
                final int checkerId = group.getCheckedRadioButtonId();
                RadioButton radioButton = popupView.findViewById(checkerId);
                if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_top_added))) {
                    AppPreferences.setSeriesSortOrder("1", context);
                } else if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_atoz))) {
                    AppPreferences.setSeriesSortOrder("2", context);
                } else if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_ztoa))) {
                    AppPreferences.setSeriesSortOrder("3", context);
                } else {
                    AppPreferences.setSeriesSortOrder("0", context);
                }
                popup.dismiss();
                // Reloads from the database so the new order is applied to the panel's order; the
                // adapter sorted the in-memory list in place.
                ChannelRepository.getInstance().setData(null);
                LoadCategoriesTask task = new LoadCategoriesTask();
                task.execute();
            }
        });
    }
}
