/*
 * Shows the stored favorite movies in a grid with search, pull-to-refresh, sorting and logout.
 * onCreateView binds the views, sets up the grid, the search watcher and the refresh listener,
 * then starts LoadFavoritesTask; reloadFavorites starts the same task again. The task runs
 * loadFavorites on the AsyncTask thread pool. loadFavorites returns the list held in SeriesCache
 * when it has entries, and otherwise reads favoriteMovieDb and stores the result in that cache.
 * onPostExecute builds a FavoriteMovieAdapter over the list and wraps it in animation adapters, or
 * shows the no-data layout. Search goes through that adapter, so it has no effect until a load has
 * built one.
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
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.lanvanor.lagrantvsmartersplayer.adapters.FavoriteMovieAdapter;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.database.FavoriteDatabase;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.EpgCache;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.SeriesCache;
import com.lanvanor.lagrantvsmartersplayer.model.LiveStream;
import com.lanvanor.lagrantvsmartersplayer.utils.ui.widget.MovieView;

import java.util.ArrayList;

public class FavoriteMovieFragment extends Fragment {
    private FavoriteDatabase favoriteMovieDb;
    private Context context;
    /**
     * Looked up by hand in onCreateView instead of being bound, and read both by the text watcher
     * and by performSearch.
     */
    EditText searchEditText;
    @BindView(R.id.iv_option)
    ImageView iv_option;
    @BindView(R.id.iv_searchicon)
    ImageView iv_searchicon;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_no_fav_found)
    TextView tv_no_fav_found;
    @BindView(R.id.rl_appbar)
    RelativeLayout rl_appbar;
    @BindView(R.id.ll_no_data_found)
    LinearLayout ll_no_data_found;
    @BindView(R.id.ll_search_appbar)
    LinearLayout ll_search_appbar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Replaced on each load, either by the cached list or by a fresh read from the database.
     */
    private ArrayList<LiveStream> favoriteMovies;
    /**
     * Null until the first successful load; both search paths check for it and do nothing before
     * then.
     */
    private FavoriteMovieAdapter favoritesAdapter;

    /**
     * Runs the filter on the current search text when the search icon is tapped, using the same
     * adapter call the text watcher makes on each keystroke.
     */
    private void performSearch() {
        if (this.favoritesAdapter != null) {
            this.favoritesAdapter.filterMovies(this.searchEditText.getText().toString(), this.tv_no_fav_found);
        }
    }

    /**
     * Opened on every pull-to-refresh gesture. It cannot be cancelled from outside, so one of its
     * two buttons must end it.
     */
    private void showRefreshDialog() {
        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                .setCancelable(false)
                .setTitle("Confirm to Refreshing...")
                .setIcon(R.drawable.ic_play_playlist_selected)
                .setMessage("Do you want to Refresh Movies from locally ?")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Declining only stops the refresh spinner and leaves the grid as it is.
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                })
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Accepting clears the EPG cache and the in-memory list, then reloads. The
                        // spinner keeps running, so LoadFavoritesTask is the one that stops it and
                        // shows its success toast. loadFavorites then chooses between SeriesCache
                        // and the database.
                        EpgCache.getInstance().setEpgItems(null);
                        favoriteMovies.clear();
                        reloadFavorites();

                    }
                }).show();

    }

    /**
     * The popup is built with appcompat's internal MenuBuilder and MenuPopupHelper, which is why
     * the restricted-API lint check is suppressed. It is anchored to iv_option and forced to show
     * item icons.
     */
    @SuppressLint("RestrictedApi")
    private void showOptionsMenu() {
        MenuBuilder menuBuilder = new MenuBuilder(context);
        new MenuInflater(getContext()).inflate(R.menu.menu_subcatactivity, menuBuilder);
        MenuPopupHelper popupHelper = new MenuPopupHelper(context, menuBuilder, iv_option);
        popupHelper.setForceShowIcon(true);
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
                // Only logout and sort are handled; any other item returns false and is left
                // unconsumed.
                int itemId = menuItem.getItemId();
                if (itemId != R.id.logout) {
                    if (itemId != R.id.sort) {
                        return false;
                    }
                    showSortDialog();
                    return true;
                }
                AppUtils.logout(context);
                return true;
            }

            // Opens a full-screen popup in the centre.
            private void showSortDialog() {
                PopupWindow popupWindow = new PopupWindow(context);
                LinearLayout linearLayout = getActivity().findViewById(R.id.ll_sorting_layout);
                View sortView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sort_alert_box, linearLayout);
                popupWindow.setContentView(sortView);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.showAtLocation(sortView, Gravity.CENTER, 0, 0);
                RadioGroup radioGroup = sortView.findViewById(R.id.rg_radiogroup);
                Button saveButton = sortView.findViewById(R.id.btn_save);
                Button cancelButton = sortView.findViewById(R.id.btn_cancel);
                RadioButton defaultButton = sortView.findViewById(R.id.rb_Default);
                RadioButton topAddedButton = sortView.findViewById(R.id.rb_top_added);
                // The top-added choice is hidden, so the user can only pick default, A to Z or Z
                // to A.
                topAddedButton.setVisibility(View.GONE);
                RadioButton atozButton = sortView.findViewById(R.id.rb_atoz);
                RadioButton ztoaButton = sortView.findViewById(R.id.rb_ztoa);
                // The saved order is a string: "1" checks top added, "2" A to Z, "3" Z to A, and
                // any other value, including "0", checks default.
                switch (AppPreferences.getSortOrder(context)) {
                    case "1":
                        topAddedButton.setChecked(true);
                        break;
                    case "2":
                        atozButton.setChecked(true);
                        break;
                    case "3":
                        ztoaButton.setChecked(true);
                        break;
                    default:
                        defaultButton.setChecked(true);
                        break;
                }
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
                saveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The checked button is identified by its label text compared with string
                        // resources, so the labels in sort_alert_box must match those strings
                        // exactly. Any other label saves "0".
                        RadioButton radioButton = sortView.findViewById(radioGroup.getCheckedRadioButtonId());
                        // For example, a checked button whose label equals R.string.sort_atoz
                        // gives "2".
                        String sortOrder = radioButton.getText().toString().equals(getResources().getString(R.string.sort_top_added)) ? "1" : radioButton.getText().toString().equals(getResources().getString(R.string.sort_atoz)) ? "2" : radioButton.getText().toString().equals(getResources().getString(R.string.sort_ztoa)) ? "3" : "0";
                        // Each branch stores the value just derived, so the preference only ever
                        // receives "0", "1", "2" or "3".
                        if (sortOrder.equalsIgnoreCase("1")) {
                            AppPreferences.setSortOrder("1", context);
                        } else if (sortOrder.equalsIgnoreCase("2")) {
                            AppPreferences.setSortOrder("2", context);
                        } else if (sortOrder.equalsIgnoreCase("3")) {
                            AppPreferences.setSortOrder("3", context);
                        } else {
                            AppPreferences.setSortOrder("0", context);
                        }
                        popupWindow.dismiss();
                        // The grid is read again in the new order
                        SeriesCache.getInstance().setSeries(null);
                        reloadFavorites();
                    }
                });
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }
        });
        popupHelper.show();
    }

    /**
     * The context taken here is used by the database, the column count and the search filter, and
     * the first load starts before the view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_favorite, viewGroup, false);
        ButterKnife.bind(this, view);
        this.context = getContext();
        this.searchEditText = view.findViewById(R.id.et_searchText);
        this.tv_title.setText(getResources().getString(R.string.favorites));
        this.favoriteMovies = new ArrayList<>();
        ((MovieView) view.findViewById(R.id.gifImageView)).setImageResource(R.drawable.selector_sorting_alertbox);
        // Filters on every keystroke; before the first load builds an adapter, typing does
        // nothing.
        this.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (favoritesAdapter != null) {
                    favoritesAdapter.filterMovies(charSequence.toString(), tv_no_fav_found);
                }
            }
        });
        // Opened before the first load starts below, because that load reads from it whenever
        // SeriesCache is empty.
        this.favoriteMovieDb = new FavoriteDatabase(context);
        int columnCount = AppUtils.getColumnCount(context);
        // The grid has one column more than getColumnCount reports; for example, a count of 3
        // gives 4 columns.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columnCount + 1));
        this.swipeRefreshLayout.setColorSchemeResources(R.color.textColorPrimary);
        this.swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorAccent);
        // A pull does not reload directly. It opens the confirm dialog, which either stops the
        // spinner or starts a reload.
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showRefreshDialog();
            }
        });
        this.searchEditText.setClickable(true);
        this.searchEditText.setFocusable(true);
        new LoadFavoritesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        return view;
    }

    /**
     * The search button swaps the title bar for the search bar and cancel swaps them back; neither
     * changes the search text or the current filter.
     */
    @OnClick({R.id.iv_cancel, R.id.iv_option, R.id.iv_search, R.id.iv_searchicon})
    public void onclick(View view) {
        int id = view.getId();
        if (id == R.id.iv_cancel) {
            this.rl_appbar.setVisibility(View.VISIBLE);
            this.ll_search_appbar.setVisibility(View.GONE);
        } else if (id == R.id.iv_option) {
            showOptionsMenu();
        } else if (id == R.id.iv_search) {
            this.rl_appbar.setVisibility(View.GONE);
            this.ll_search_appbar.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_searchicon) {
            performSearch();
        }
    }

    /**
     * Showing makes the refresh layout and the grid visible together. Hiding is skipped entirely
     * when ll_no_data_found is null.
     */
    void setContentVisible(Boolean isContentVisible) {
        if (isContentVisible) {
            this.swipeRefreshLayout.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.VISIBLE);
            this.ll_no_data_found.setVisibility(View.GONE);
        } else if (this.ll_no_data_found != null) {
            this.ll_no_data_found.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            this.swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadFavoritesTask extends AsyncTask<Void, Void, Boolean> {
        private LoadFavoritesTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog shown here is hidden in onPostExecute, so each task shows it
            // once and hides it once.
            AppUtils.showProgressDialog(getActivity());
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // loadFavorites catches its own exceptions, so a failure inside it reaches
            // onPostExecute as FALSE.
            return loadFavorites();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            AppUtils.hideProgressDialog();
            // The spinner is only running when the load came from a confirmed pull-to-refresh. So
            // the toast appears for those reloads and not for the first load or a sort change.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
                AppUtils.showToast(context, "Refresh Favorite Movies successfully");
            }
            // A failed load or an empty list shows the no-data layout and leaves the previous
            // adapter in the hidden grid.
            if (!result || favoriteMovies == null || favoriteMovies.size() <= 0) {
                setContentVisible(false);
                return;
            }
            setContentVisible(true);
            // A new adapter is built for each successful load, and search calls always go through
            // whichever adapter is current.
            favoritesAdapter = new FavoriteMovieAdapter(favoriteMovies, context, FavoriteMovieFragment.this);
            // Item add and remove changes slide up with a slight overshoot, in addition to the
            // bind-time animation chosen below.
            SlideInUpAnimator itemAnimator = new SlideInUpAnimator(new OvershootInterpolator(1.0f));
            recyclerView.setItemAnimator(itemAnimator);
            // The stored name picks left, right, or bottom for any other value. Each runs for 1000
            // ms, replays on every bind and is combined with a scale-in.
            String animationType = AppPreferences.getAnimationType(context);
            if (animationType.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
                AnimationAdapter slideInLeftAdapter = new SlideInLeftAnimationAdapter(favoritesAdapter);
                slideInLeftAdapter.setDuration(1000);
                slideInLeftAdapter.setFirstOnly(false);
                recyclerView.setAdapter(new ScaleInAnimationAdapter(slideInLeftAdapter));
            } else if (animationType.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
                AnimationAdapter slideInRightAdapter = new SlideInRightAnimationAdapter(favoritesAdapter);
                slideInRightAdapter.setDuration(1000);
                slideInRightAdapter.setFirstOnly(false);
                recyclerView.setAdapter(new ScaleInAnimationAdapter(slideInRightAdapter));
            } else {
                AnimationAdapter defaultAnimationAdapter = new SlideInBottomAnimationAdapter(favoritesAdapter);
                defaultAnimationAdapter.setDuration(1000);
                defaultAnimationAdapter.setFirstOnly(false);
                recyclerView.setAdapter(new ScaleInAnimationAdapter(defaultAnimationAdapter));
            }
            favoritesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the background thread. A non-empty SeriesCache list is returned without touching the
     * database. Otherwise the database list is read and, only when it has entries, stored in the
     * cache for later loads. A null list, an empty list or an exception gives FALSE.
     */
    public Boolean loadFavorites() {
        try {
            favoriteMovies = SeriesCache.getInstance().getSeries();
            if (favoriteMovies != null && favoriteMovies.size() > 0) {
                return Boolean.TRUE;
            }
            favoriteMovies = this.favoriteMovieDb.getAllFavorites();
            if (favoriteMovies == null || favoriteMovies.size() <= 0) {
                return Boolean.FALSE;
            }
            SeriesCache.getInstance().setSeries(favoriteMovies);
            return Boolean.TRUE;
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }

    /**
     * Each call starts a separate task on the shared parallel pool, so a reload can overlap one
     * that is still running.
     */
    public void reloadFavorites() {
        new LoadFavoritesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
