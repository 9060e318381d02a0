/*
 * Lists movie categories in a vertical RecyclerView and lets the user filter, sort and refresh
 * them. onCreateView binds the views, sets up the search box and pull-to-refresh, then starts
 * LoadCategoriesTask, whose worker step calls loadCategories to fill the categories field from
 * CategoryCache or CategoryDatabase and whose UI step builds a MovieCategoriesAdapter over that
 * list. The categories and adapter fields are shared between these steps and the search handlers,
 * which do nothing until an adapter exists. Saving a sort choice writes the order to
 * AppPreferences and starts the load again; confirming a refresh hands off to
 * AppUtils.refreshData.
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
import android.view.animation.OvershootInterpolator;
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
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.adapter.MovieCategoriesAdapter;
import com.belnotro.alienstreamstvsmarterplayer.activities.LoginActivity;
import com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieCategriesModelClass;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;
import com.lanvanor.lagrantvsmartersplayer.utils.ui.widget.MovieView;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppUtils;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.CategoryCache;

import java.util.ArrayList;

public class MovieCatFragment extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_movie_cat_found)
    TextView tv_no_movie_cat_found;
    @BindView(R.id.ll_search_appbar)
    LinearLayout ll_search_appbar;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.et_searchText)
    EditText et_searchText;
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
    /**
     * Written by loadCategories on a worker thread and read on the UI thread in onPostExecute;
     * after a database load it is the same list object handed to CategoryCache.
     */
    ArrayList<MovieCategriesModelClass> categories;
    /**
     * Null until the first successful load, which is why both filter paths check it.
     */
    MovieCategoriesAdapter adapter;
    View rootView;
    /**
     * Taken in onCreate, when the fragment is attached, and reused by the menu, dialogs and
     * preference calls.
     */
    Context context;
    CategoryDatabase categoryDb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_movie_cat, container, false);
        ButterKnife.bind(this, rootView);

        tv_title.setText(getResources().getString(R.string.movies));

        // The field outlives the view, so a recreated view reuses the database object built the
        // first time.
        if (categoryDb == null) {
            categoryDb = new CategoryDatabase(getContext());
        }


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Fixed size lets the RecyclerView skip re-measuring itself when items change, as adapter
        // changes don't alter its bounds.
        recyclerView.setHasFixedSize(true);

        MovieView iv_gif = rootView.findViewById(R.id.gifImageView);
        iv_gif.setImageResource(R.drawable.sorry);

        // Keeps the field non-null before the first load replaces it.
        if (categories == null) {
            categories = new ArrayList<>();
        }

        et_searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke refilters through the adapter, which also receives
                // ll_no_data_found to toggle; text typed before the adapter exists is not applied
                // until the search icon is pressed.
                if (adapter != null) {
                    adapter.filterCategories(charSequence.toString(), ll_no_data_found);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorWhite);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull does not reload directly; it first asks for confirmation, and either
                // answer stops the spinner.
                showRefreshConfirmDialog();
            }
        });
        // THREAD_POOL_EXECUTOR lets this load run alongside other AsyncTasks instead of queueing
        // on the default serial executor.
        new LoadCategoriesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return rootView;
    }

    // Uses the cached list if present, otherwise reads the database and adds the extra entries
    private boolean loadCategories() {
        // Returns true when a non-empty list ends up in categories. Example: the database gives
        // [Action, Drama] and category "-2" has 3 movies, so the list becomes [ALL(-1), Action,
        // Drama, UnCategories(-2)] and is cached; the next call returns that cached list as is,
        // without adding the entries again.
        try {
            categories = CategoryCache.getInstance().getMovieCategories();
            if (categories != null && categories.size() > 0) {
                return true;
            }

            categories = categoryDb.getMovieCategories();
            // The UnCategories entry is appended only when at least one movie has category id
            // "-2".
            boolean uncat = categoryDb.countMoviesInCategory("-2") != 0;
            if (uncat) {
                MovieCategriesModelClass categoriesModel = new MovieCategriesModelClass();
                categoriesModel.setCategoryName("UnCategories");
                categoriesModel.setCategoryId("-2");
                categories.add(categoriesModel);
            }

            // With an empty database list and no "-2" movies, nothing is cached and false is
            // returned; with the list empty but "-2" movies present, the result is [ALL,
            // UnCategories].
            if (categories != null && categories.size() > 0) {
                MovieCategriesModelClass categoriesModel = new MovieCategriesModelClass();
                categoriesModel.setCategoryName("ALL");
                categoriesModel.setCategoryId("-1");
                // Inserted at index 0 after UnCategories was appended at the end, so ALL heads the
                // list and UnCategories closes it.
                categories.add(0, categoriesModel);
                CategoryCache.getInstance().setMovieCategories(categories);
                return true;
            }
        } catch (Exception ignore) {
        }

        // Any exception from the cache or database also ends here, so the caller treats it as no
        // data.
        return false;
    }


    /**
     * Reapplies the current search text; reached from the search icon click.
     */
    private void filterCategories() {
        if (adapter != null) {
            adapter.filterCategories(et_searchText.getText().toString(), ll_no_data_found);
        }
    }

    @OnClick({R.id.iv_search, R.id.iv_cancel, R.id.iv_option, R.id.iv_searchicon})
    public void onclick(View view) {
        // Search and cancel swap the title bar for the search bar and back; cancel leaves the
        // typed text and its filter as they are.
        switch (view.getId()) {
            case R.id.iv_search:
                rl_appbar.setVisibility(View.GONE);
                ll_search_appbar.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_cancel:
                rl_appbar.setVisibility(View.VISIBLE);
                ll_search_appbar.setVisibility(View.GONE);
                break;
            case R.id.iv_option:
                showSortMenu();
                break;
            case R.id.iv_searchicon:
                filterCategories();
                break;
        }
    }

    /**
     * MenuBuilder and MenuPopupHelper are restricted appcompat APIs, hence the lint suppression;
     * together they give a popup anchored to iv_option with icons forced visible.
     */
    @SuppressLint("RestrictedApi")
    private void showSortMenu() {
        MenuBuilder menuBuilder = new MenuBuilder(context);

        MenuInflater menuInflater = new MenuInflater(getContext());
        menuInflater.inflate(R.menu.menu_subcatactivity, menuBuilder);
        MenuPopupHelper optionsMenu = new MenuPopupHelper(context, menuBuilder, iv_option);
        optionsMenu.setForceShowIcon(true);
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                switch (item.getItemId()) {


                    case R.id.sort:
                        showSortDialog();
                        return true;

                    case R.id.logout:

                        // Logout ends the session as the drawer's logout does.
                        AppUtils.logout(context);
                        return true;
                }
                // Items not handled above return false so the menu treats them as unconsumed.
                return false;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {

            }

            private void showSortDialog() {
                // With a non-null root, LayoutInflater.inflate attaches the layout to that root
                // and returns the root; with a null root it returns the inflated layout itself.
                LinearLayout viewGroup = getActivity().findViewById(R.id.ll_sorting_layout);
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogView = layoutInflater.inflate(R.layout.sort_alert_box, viewGroup);

                final PopupWindow popupWindow = new PopupWindow(context);
                popupWindow.setContentView(dialogView);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                // The popup fills the screen and is centred, acting as a modal sort dialog.
                popupWindow.showAtLocation(dialogView, Gravity.CENTER, 0, 0);

                final RadioGroup radioGroup = dialogView.findViewById(R.id.rg_radiogroup);
                Button btn_save = dialogView.findViewById(R.id.btn_save);
                Button btn_cancel = dialogView.findViewById(R.id.btn_cancel);

                RadioButton rb_default = dialogView.findViewById(R.id.rb_Default);
                RadioButton rb_topAdded = dialogView.findViewById(R.id.rb_top_added);
                // The top-added choice is hidden here, though a stored "1" still checks it.
                rb_topAdded.setVisibility(View.GONE);
                RadioButton rb_atoz = dialogView.findViewById(R.id.rb_atoz);
                RadioButton rb_ztoa = dialogView.findViewById(R.id.rb_ztoa);

                // Sort orders are stored as codes: "0" default, "1" top added, "2" A to Z, "3" Z
                // to A; any other value, including "0", checks the default button.
                String val = AppPreferences.getSortOrder(context);
                switch (val) {
                    default:
                        rb_default.setChecked(true);
                        break;
                    case "1":
                        rb_topAdded.setChecked(true);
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
                        popupWindow.dismiss();
                    }
                });
                btn_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The choice is recognised by comparing the button text with the string
                        // resources, so a button whose text matches none of them saves "0".
                        int selectedId = radioGroup.getCheckedRadioButtonId();
                        RadioButton radioButton = dialogView.findViewById(selectedId);
                        if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_top_added))) {
                            AppPreferences.setSortOrder("1", context);
                        } else if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_atoz))) {
                            AppPreferences.setSortOrder("2", context);
                        } else if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_ztoa))) {
                            AppPreferences.setSortOrder("3", context);
                        } else {
                            AppPreferences.setSortOrder("0", context);
                        }
                        popupWindow.dismiss();
                        // Reruns the load from the database, since the adapter sorted the cached list
                        // in place.
                        CategoryCache.getInstance().setData(null);
                        // execute() queues on the serial executor, unlike the first load in
                        // onCreateView; onPostExecute then builds a fresh adapter from the
                        // reloaded list.
                        new LoadCategoriesTask().execute();
                    }
                });
            }
        });
        optionsMenu.show();
    }

    /**
     * A non-static inner class so the task can read and write the fragment's fields; it keeps the
     * fragment referenced until it finishes.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadCategoriesTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog covers the load and is hidden again in onPostExecute.
            AppUtils.showProgressDialog(getActivity());
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return loadCategories();
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            AppUtils.hideProgressDialog();
            String animation;

            // On failure or an empty list, the no-data view replaces the list; a later success
            // shows the list again.
            if (aBoolean &&
                    categories != null
                    && categories.size() > 0) {
                ll_no_data_found.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // A new adapter is built over the categories list on each load; filtering then
                // goes through this adapter.
                adapter = new MovieCategoriesAdapter(categories, context);
                // Overshoot makes items slide up slightly past their place and settle back.
                SlideInUpAnimator animator = new SlideInUpAnimator(new OvershootInterpolator());
                recyclerView.setItemAnimator(animator);

                // The chosen list animation decides which adapter wraps the categories
                animation = AppPreferences.getAnimationType(context);
                // The preference value is matched ignoring case; any value other than the left or
                // right names falls back to slide-in-bottom. Each choice is wrapped in a
                // ScaleInAnimationAdapter, so items slide and scale together for 800 ms, and
                // setFirstOnly(false) replays the animation every time an item is bound, not just
                // on first appearance.
                if (animation.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
                    AnimationAdapter mAnimator = new SlideInLeftAnimationAdapter(adapter);
                    mAnimator.setDuration(800);
                    mAnimator.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(mAnimator));
                } else if (animation.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
                    AnimationAdapter mAnimator = new SlideInRightAnimationAdapter(adapter);
                    mAnimator.setDuration(800);
                    mAnimator.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(mAnimator));
                } else {
                    AnimationAdapter mAnimator = new SlideInBottomAnimationAdapter(adapter);
                    mAnimator.setDuration(800);
                    mAnimator.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(mAnimator));
                }

            } else {
                ll_no_data_found.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside touch, so the user must answer; both
     * answers stop the swipe spinner, and yes passes REFRESH_MOVIES to AppUtils.refreshData rather
     * than reloading the list here.
     */
    private void showRefreshConfirmDialog() {

        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                .setCancelable(false)
                .setTitle(R.string.confirm_to_refreshing)
                .setIcon(R.drawable.ic_question)
                .setMessage(R.string.do_you_want_refresh_movies)
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }).setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (swipeRefreshLayout != null)
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                AppUtils.refreshData(getActivity(), AppState.REFRESH_MOVIES);
            }
        }).show();

    }
}
