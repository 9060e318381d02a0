/*
 * Shows the user's favourite series as an animated grid, with a search bar, a sort popup and
 * pull-to-refresh. Loading runs in FavoriteLoadTask: its background step calls loadFavorites,
 * which fills favoriteList from ChannelCache or, if that is empty, from FavoriteSeriesDb, and its
 * main-thread step builds a new FavoriteSeriesAdapter and switches between the grid and the empty
 * view. Refresh confirmation and sort saving both clear shared state and call startLoading, so the
 * cache and the favoriteList field are shared across these paths and across threads. The view must
 * be inflated and bound in onCreateView before any click or load result arrives.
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
import com.lanvanor.lagrantvsmartersplayer.adapters.FavoriteSeriesAdapter;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.database.FavoriteSeriesDb;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesSummary;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.ChannelCache;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.EpgCache;
import com.lanvanor.lagrantvsmartersplayer.utils.ui.widget.MovieView;

import java.util.ArrayList;

/**
 * Views below are filled by the ButterKnife binding that runs in onCreateView, so they are null
 * before that call.
 */
public class FavoriteSeriesFragment extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_data_found)
    LinearLayout ll_no_data_found;
    @BindView(R.id.ll_search_appbar)
    LinearLayout ll_search_appbar;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.iv_searchicon)
    ImageView iv_searchicon;
    @BindView(R.id.rl_appbar)
    RelativeLayout rl_appbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_option)
    ImageView iv_option;
    @BindView(R.id.tv_no_fav_found)
    TextView tv_no_fav_found;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Looked up by hand in onCreateView rather than bound, and read by both the TextWatcher and
     * filterList.
     */
    EditText searchEditText;
    /**
     * Replaced, not just refilled, by each loadFavorites call, which runs on a background thread;
     * the adapter receives this reference in onPostExecute.
     */
    private ArrayList<SeriesSummary> favoriteList;
    private FavoriteSeriesDb favoriteDao;
    private FavoriteSeriesAdapter adapter;
    private Context context;


    /**
     * Applies the current search text on demand; the same filter also runs on every keystroke, so
     * this mainly repeats it when the search icon is tapped. Nothing happens before the first
     * successful load creates the adapter.
     */
    private void filterList() {
        if (this.adapter != null) {
            this.adapter.filter(this.searchEditText.getText().toString(), this.ll_no_data_found);
        }

    }

    /**
     * Opened from the swipe gesture, so the spinner is already running when the dialog appears and
     * each button has to end it one way or the other.
     */
    private void showRefreshDialog() {
        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                .setCancelable(false)
                .setTitle("Confirm to Refreshing...")
                .setIcon(R.drawable.ic_play_playlist_selected)
                .setMessage("Do you want to Refresh Movies from locally ?")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining loads nothing, so the spinner would keep turning unless it is
                        // stopped here.
                        if (FavoriteSeriesFragment.this.swipeRefreshLayout.isRefreshing()) {
                            FavoriteSeriesFragment.this.swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                })
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After clearing, startLoading's task calls loadFavorites, and its
                        // onPostExecute stops the spinner and shows the toast because isRefreshing
                        // is still true.
                        EpgCache.getInstance().setEpgItems(null);
                        FavoriteSeriesFragment.this.favoriteList.clear();
                        startLoading();
                    }
                })
                .show();
    }


    /**
     * MenuBuilder and MenuPopupHelper are appcompat classes restricted to library use, hence the
     * lint suppression; the popup anchors to iv_option and forces item icons to show.
     */
    @SuppressLint("RestrictedApi")
    private void showOptionsMenu() {

        MenuBuilder menuBuilder = new MenuBuilder(context);
        MenuInflater inflater = new MenuInflater(getContext());
        inflater.inflate(R.menu.menu_subcatactivity, menuBuilder);
        MenuPopupHelper popup = new MenuPopupHelper(context, menuBuilder, iv_option);
        popup.setForceShowIcon(true);
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }

            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                int id = item.getItemId();
                switch (id) {
                    case R.id.sort:
                        showSortDialog();
                        return true;
                    case R.id.logout:
                        AppUtils.logout(context);
                        return true;
                    default:
                        return false;
                }
            }

            // Stored sort codes: "0" default, "1" top added, "2" A to Z, "3" Z to A. Any other
            // stored value checks the default button.
            private void showSortDialog() {

                LinearLayout viewGroup = getActivity().findViewById(R.id.ll_sorting_layout);
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogView = layoutInflater.inflate(R.layout.sort_alert_box, viewGroup);

                final PopupWindow popupWindow = new PopupWindow(context);
                popupWindow.setContentView(dialogView);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.showAtLocation(dialogView, Gravity.CENTER, 0, 0);

                RadioGroup group = dialogView.findViewById(R.id.rg_radiogroup);
                final Button saveButton = dialogView.findViewById(R.id.btn_save);
                Button cancelButton = dialogView.findViewById(R.id.btn_cancel);
                final RadioButton defaultButton = dialogView.findViewById(R.id.rb_Default);
                final RadioButton topaddedButton = dialogView.findViewById(R.id.rb_top_added);
                // The top-added choice is hidden, yet a stored "1" still checks it, so that choice
                // is saved again as "1" if the user saves without picking another.
                topaddedButton.setVisibility(View.GONE);
                final RadioButton atozButton = dialogView.findViewById(R.id.rb_atoz);
                final RadioButton ztoaButton = dialogView.findViewById(R.id.rb_ztoa);

                String sortOrder = AppPreferences.getSortOrder(context);

                // One button is always checked here, so the save handler below always finds a
                // checked ID in the group.
                switch (sortOrder) {
                    case "0":
                        defaultButton.setChecked(true);
                        break;
                    case "1":
                        topaddedButton.setChecked(true);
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
                        // The choice is decided by comparing the button's label with string
                        // resources, not by its ID. Example: picking the Z to A button makes its
                        // text equal R.string.sort_ztoa, so "3" is saved and the next opening
                        // checks ztoaButton; a label matching none of the three saves "0".
                        int selectedId = group.getCheckedRadioButtonId();
                        RadioButton selectedRadioButton = dialogView.findViewById(selectedId);
                        if (selectedRadioButton.getText().toString().equals(getResources().getString(R.string.sort_top_added))) {
                            AppPreferences.setSortOrder("1", context);
                        } else if (selectedRadioButton.getText().toString().equals(getResources().getString(R.string.sort_atoz))) {
                            AppPreferences.setSortOrder("2", context);
                        } else if (selectedRadioButton.getText().toString().equals(getResources().getString(R.string.sort_ztoa))) {
                            AppPreferences.setSortOrder("3", context);
                        } else {
                            AppPreferences.setSortOrder("0", context);
                        }
                        popupWindow.dismiss();
                        // The grid is read again in the new order
                        ChannelCache.getInstance().setChannels(null);
                        startLoading();
                    }
                });
            }
        });
        popup.show();
    }


    /**
     * Switches between the grid with its swipe container and the no-data view. isData is unboxed,
     * so a null Boolean throws; the callers here pass only literals.
     */
    void setContentVisible(Boolean isData) {
        if (isData) {
            this.swipeRefreshLayout.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.VISIBLE);
            this.ll_no_data_found.setVisibility(View.GONE);
        } else if (this.ll_no_data_found != null) {
            this.ll_no_data_found.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            this.swipeRefreshLayout.setVisibility(View.GONE);
        }
    }


    /**
     * The task is started at the end, after the binding, the layout manager and the swipe listener
     * exist, because onPostExecute uses those views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favorite, container, false);
        // Binding must come first; tv_title and swipeRefreshLayout are used on the following
        // lines.
        ButterKnife.bind(this, rootView);
        context = getContext();
        searchEditText = rootView.findViewById(R.id.et_searchText);
        tv_title.setText(getResources().getString(R.string.favorites));
        favoriteList = new ArrayList<>();
        MovieView movieView = rootView.findViewById(R.id.gifImageView);
        movieView.setImageResource(R.drawable.selector_sorting_alertbox);
        searchEditText.setClickable(true);
        searchEditText.setFocusable(true);
        // Filters on every text change; before the first successful load the adapter is null and
        // typing does nothing.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null) {
                    adapter.filter(s.toString(), ll_no_data_found);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        favoriteDao = new FavoriteSeriesDb(context);
        int numberOfColumns = AppUtils.getNumberOfColumns(context);
        // The grid gets one column more than AppUtils reports: a value of 3 gives a four-column
        // grid.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), numberOfColumns + 1));
        this.swipeRefreshLayout.setColorSchemeResources(R.color.textColorPrimary);
        this.swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorAccent);
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showRefreshDialog();
            }
        });
        // THREAD_POOL_EXECUTOR lets this load run alongside other AsyncTasks instead of queueing
        // behind them on the serial default executor.
        new FavoriteLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return rootView;
    }


    // Uses the cached list first, otherwise reads it from the database and caches it.
    public Boolean loadFavorites() {
        try {
            favoriteList = ChannelCache.getInstance().getChannels();
            if (favoriteList == null || favoriteList.size() <= 0) {
                favoriteList = favoriteDao.getFavoriteSeries();
                if (favoriteList == null || favoriteList.size() <= 0) {
                    return false;
                } else {
                    ChannelCache.getInstance().setChannels(favoriteList);
                    return true;
                }
            } else {
                return true;
            }
        } catch (Exception exception) {
            return false;
        }
    }




    /**
     * A single handler for the four app-bar icons: search and cancel swap which bar is visible,
     * the option icon opens the menu, and the search icon re-applies the filter.
     */
    @OnClick({R.id.iv_cancel, R.id.iv_option, R.id.iv_search, R.id.iv_searchicon})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                this.rl_appbar.setVisibility(View.VISIBLE);
                this.ll_search_appbar.setVisibility(View.GONE);
                return;
            case R.id.iv_option:
                showOptionsMenu();
                return;
            case R.id.iv_search:
                this.rl_appbar.setVisibility(View.GONE);
                this.ll_search_appbar.setVisibility(View.VISIBLE);
                return;
            case R.id.iv_searchicon:
                filterList();
                return;
            default:
                return;
        }
    }

    /**
     * Creates a new task on each call because an AsyncTask instance can be executed only once.
     */
    public void startLoading() {
        new FavoriteLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * A non-static inner class, so each task holds the fragment until it finishes; the lint
     * warning about that is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private class FavoriteLoadTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return loadFavorites();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (FavoriteSeriesFragment.this.swipeRefreshLayout.isRefreshing()) {
                FavoriteSeriesFragment.this.swipeRefreshLayout.setRefreshing(false);
                AppUtils.showToast(FavoriteSeriesFragment.this.context, "Refresh Favorite Movies successfully");
            }
            if (result && FavoriteSeriesFragment.this.favoriteList != null && FavoriteSeriesFragment.this.favoriteList.size() > 0) {
                FavoriteSeriesFragment.this.setContentVisible(true);
                // A new adapter is built on every load so it holds the freshly loaded list; the
                // filter and search icon then work on this one.
                FavoriteSeriesFragment.this.adapter = new FavoriteSeriesAdapter(FavoriteSeriesFragment.this.favoriteList, context);
                SlideInUpAnimator itemAnimator = new SlideInUpAnimator(new OvershootInterpolator(1.0F));
                FavoriteSeriesFragment.this.recyclerView.setItemAnimator(itemAnimator);
                String animationType = AppPreferences.getAnimationType(FavoriteSeriesFragment.this.context);
                AnimationAdapter animator;
                // The animation is picked by comparing the preference string, ignoring case; any
                // other value uses SlideInBottomAnimationAdapter.
                if (animationType.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
                    animator = new SlideInLeftAnimationAdapter(FavoriteSeriesFragment.this.adapter);
                    animator.setDuration(1000);
                    // With setFirstOnly(false) the slide plays each time an item is bound, not
                    // only on its first appearance, and the ScaleInAnimationAdapter wrapper adds a
                    // scale on top of the slide.
                    animator.setFirstOnly(false);
                    FavoriteSeriesFragment.this.recyclerView.setAdapter(new ScaleInAnimationAdapter(animator));
                } else if (animationType.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
                    animator = new SlideInRightAnimationAdapter(FavoriteSeriesFragment.this.adapter);
                    animator.setDuration(1000);
                    animator.setFirstOnly(false);
                    FavoriteSeriesFragment.this.recyclerView.setAdapter(new ScaleInAnimationAdapter(animator));
                } else {
                    animator = new SlideInBottomAnimationAdapter(FavoriteSeriesFragment.this.adapter);
                    animator.setDuration(1000);
                    animator.setFirstOnly(false);
                    FavoriteSeriesFragment.this.recyclerView.setAdapter(new ScaleInAnimationAdapter(animator));
                }
                FavoriteSeriesFragment.this.adapter.notifyDataSetChanged();
                return;
            }
            // Reached when the load failed or the list is null or empty.
            FavoriteSeriesFragment.this.setContentVisible(false);
        }
    }

}
