/*
 * Shows the stored favorite movies in a grid that can be searched, sorted and refreshed.
 * onCreateView wires up the search box, swipe refresh and grid, then starts FavMoviesLoadTask. The
 * task's background step calls loadFavoriteMovies, which prefers the list held by
 * ContentRepository and otherwise reads ChannelStore and caches the result there. Its UI-thread
 * step builds a FavoriteMoviesAdapter wrapped in animation adapters, or shows the no-data panel.
 * Search text is passed to the adapter's filterMovies, and the options menu offers logout and a
 * sort dialog that saves a code in AppPreferences and reloads.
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
import com.belnotro.alienstreamstvsmarterplayer.activities.LoginActivity;
import com.belnotro.alienstreamstvsmarterplayer.adapter.FavoriteMoviesAdapter;
import com.belnotro.alienstreamstvsmarterplayer.prefs.ChannelStore;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MoviesDataModelClass;
import com.lanvanor.lagrantvsmartersplayer.utils.ui.widget.MovieView;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppUtils;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.ContentRepository;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.CategoryCache;

import java.util.ArrayList;

public class FavoriteMovieFragment extends Fragment {


    @BindView(R.id.iv_option)
    ImageView iv_option;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.ll_no_data_found)
    LinearLayout ll_no_data_found;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.iv_searchicon)
    ImageView iv_searchicon;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_no_fav_found)
    TextView tv_no_fav_found;
    @BindView(R.id.rl_appbar)
    RelativeLayout rl_appbar;
    @BindView(R.id.ll_search_appbar)
    LinearLayout ll_search_appbar;
    /**
     * This field is not bound by ButterKnife. It is looked up by hand in onCreateView, so it stays null
     * until then.
     */
    EditText searchText;

    /**
     * Created in onCreateView. It is read only when the repository holds no movies.
     */
    private ChannelStore favMoviesStore;

    /**
     * Replaced on every load by the list from the repository or the store. A confirmed refresh
     * clears it first.
     */
    private ArrayList<MoviesDataModelClass> movies;
    /**
     * Stays null until a load finds at least one movie, so searching does nothing before then.
     * Each such load replaces it.
     */
    private FavoriteMoviesAdapter adapter;


    private Context context;

    public FavoriteMovieFragment() {
    }

    /**
     * Filters with the current search text. It does nothing until the adapter exists.
     */
    private void performSearch() {
        if (adapter != null) {
            adapter.filterMovies(searchText.getText().toString(), tv_no_fav_found);
        }
    }

    /**
     * Shown on each pull to refresh. "No" only stops the spinner. "yes" empties the category cache
     * and the movies list, then reloads. The reload still asks ContentRepository first, so any
     * movies it holds are shown again without reading the store.
     */
    private void confirmRefresh() {
        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                .setCancelable(false)
                .setTitle("Confirm to Refreshing...")
                .setIcon(R.drawable.ic_question)
                .setMessage("Do you want to Refresh Movies from locally ?")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }).setPositiveButton("yes", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                CategoryCache.getInstance().setCategories(null);
                movies.clear();
                refreshMovies();
            }
        }).show();
    }

    /**
     * Builds the menu_subcatactivity popup anchored on iv_option with icons forced visible. The
     * callback returns true for the logout and sort items it handles, and false for any other
     * item.
     */
    @SuppressLint("RestrictedApi")
    private void showOptionsMenu() {

        MenuBuilder menuBuilder = new MenuBuilder(context);
        MenuInflater menuInflater = new MenuInflater(getContext());
        menuInflater.inflate(R.menu.menu_subcatactivity, menuBuilder);
        MenuPopupHelper optionsMenu = new MenuPopupHelper(context, menuBuilder, iv_option);

        optionsMenu.setForceShowIcon(true);
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @Override
            public void onMenuModeChange(MenuBuilder menuBuilder) {
            }

            @Override
            public boolean onMenuItemSelected(MenuBuilder menuBuilder, final MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.logout:


                        AppUtils.logout(context);


                        return true;
                    // Inflates sort_alert_box into the activity's ll_sorting_layout and shows it
                    // in a centered popup that fills the screen.
                    case R.id.sort:
                        LinearLayout viewContainer = getActivity()
                                .findViewById(R.id.ll_sorting_layout);
                        LayoutInflater inflater = (LayoutInflater) context
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        final View sortLoginView = inflater.inflate(
                                R.layout.sort_alert_box, viewContainer);
                        final PopupWindow pwindo = new PopupWindow(context);
                        pwindo.setContentView(sortLoginView);

                        pwindo.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                        pwindo.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
                        pwindo.showAtLocation(sortLoginView, Gravity.CENTER, 0, 0);


                        final RadioGroup sortGroup = sortLoginView
                                .findViewById(R.id.rg_radiogroup);
                        Button btn_save = sortLoginView
                                .findViewById(R.id.btn_save);
                        Button btn_cancel = sortLoginView
                                .findViewById(R.id.btn_cancel);

                        RadioButton rbDefault = sortLoginView
                                .findViewById(R.id.rb_Default);

                        RadioButton rbTopAdded = sortLoginView
                                .findViewById(R.id.rb_top_added);
                        // The top-added option is hidden on this screen, yet its button is still
                        // the one checked when the saved code is "1".
                        rbTopAdded.setVisibility(View.GONE);
                        RadioButton rbAtoz = sortLoginView
                                .findViewById(R.id.rb_atoz);
                        RadioButton rbZtoa = sortLoginView
                                .findViewById(R.id.rb_ztoa);

                        // Preselects a button from the saved code: "1" is top added, "2" is A to
                        // Z, "3" is Z to A, and any other value is the default.
                        switch (AppPreferences.getLiveSort(context)) {
                            case "1":
                                rbTopAdded.setChecked(true);
                                break;
                            case "2":
                                rbAtoz.setChecked(true);
                                break;
                            case "3":
                                rbZtoa.setChecked(true);
                                break;
                            default:
                                rbDefault.setChecked(true);
                                break;
                        }

                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pwindo.dismiss();
                            }
                        });

                        // The saved code comes from matching the checked button's label against
                        // string resources. The labels in sort_alert_box must therefore equal
                        // those strings, and an unmatched label saves "0". The list is then
                        // reloaded in the new order.
                        btn_save.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int id = sortGroup.getCheckedRadioButtonId();
                                RadioButton radioButton = sortLoginView
                                        .findViewById(id);
                                if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_top_added))) {
                                    AppPreferences.setLiveSort("1", context);
                                } else if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_atoz))) {
                                    AppPreferences.setLiveSort("2", context);
                                } else if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_ztoa))) {
                                    AppPreferences.setLiveSort("3", context);
                                } else {
                                    AppPreferences.setLiveSort("0", context);
                                }
                                pwindo.dismiss();
                                refreshMovies();
                            }
                        });

                        return true;
                    default:
                        return false;
                }
            }
        });
        optionsMenu.show();
    }


    /**
     * True shows the refresh layout and grid and hides the no-data panel. False reverses that only
     * while ll_no_data_found is non-null, and otherwise changes nothing.
     */
    void setContentVisible(Boolean state) {
        if (state) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            ll_no_data_found.setVisibility(View.GONE);
        } else {
            if (ll_no_data_found != null) {
                ll_no_data_found.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    // Uses the in-memory list first and falls back to the stored favorites, caching them.
    public Boolean loadFavoriteMovies() {
        // Returns true only when at least one movie was found. An empty repository and an empty
        // store, or any exception, give false. Example: an empty repository and a store holding
        // three movies cache those three and return true.
        try {
            movies = ContentRepository.getInstance().getMovies();
            if (movies != null && movies.size() > 0) {
                return true;
            } else {
                movies = favMoviesStore.getFavoriteMovies();
                if (movies != null && movies.size() > 0) {
                    // With the list cached, later loads skip the store until the repository list
                    // is empty again.
                    ContentRepository.getInstance().setMovies(movies);
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs on the thread-pool executor, as the first load in onCreateView does.
     */
    public void refreshMovies() {
        FavMoviesLoadTask task = new FavMoviesLoadTask();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        ButterKnife.bind(this, view);

        context = getContext();
        searchText = view.findViewById(R.id.et_searchText);
        tv_title.setText(getResources().getString(R.string.favorites));
        // Starts non-null, so a confirmed refresh can clear it even before the first load has
        // finished.
        movies = new ArrayList<>();
        MovieView gifImageView = view.findViewById(R.id.gifImageView);
        gifImageView.setImageResource(R.drawable.sorry);

        // Filters on every keystroke. Before the first successful load there is no adapter, and
        // typing has no effect.
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (adapter != null) {
                    adapter.filterMovies(charSequence.toString(), tv_no_fav_found);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        favMoviesStore = new ChannelStore(context);
        // The grid uses one column more than AppUtils.getGridColumns returns. For example, 3 gives
        // four columns.
        int mColumns = AppUtils.getGridColumns(context);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), mColumns + 1));
        swipeRefreshLayout.setColorSchemeResources(R.color.textColorPrimary);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorAccent);
        // A pull asks for confirmation instead of reloading at once. The spinner keeps turning
        // until "No" is chosen or the load finishes.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                confirmRefresh();
            }
        });

        searchText.setClickable(true);
        searchText.setFocusable(true);

        FavMoviesLoadTask task = new FavMoviesLoadTask();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return (view);
    }

    /**
     * Search hides the title bar and shows the search bar. Cancel swaps them back but leaves the
     * typed text and the current filter as they are.
     */
    @OnClick({R.id.iv_search, R.id.iv_cancel, R.id.iv_searchicon, R.id.iv_option})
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
                performSearch();
                break;
            case R.id.iv_option:
                showOptionsMenu();
                break;
            default:
                break;
        }
    }

    /**
     * onPreExecute shows a progress dialog through AppUtils, doInBackground loads the movies, and
     * onPostExecute hides the dialog and picks between the grid and the no-data panel.
     */
    @SuppressLint("StaticFieldLeak")
    private class FavMoviesLoadTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            return loadFavoriteMovies();
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            AppUtils.hideProgressDialog();
            // An active swipe refresh is stopped with a success toast, even when the load found no
            // movies.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
                AppUtils.showToast(context, "Refresh Favorite Movies successfully");
            }


            // The grid is shown only when the load succeeded and the list is non-empty.
            if (aBoolean && movies != null && movies.size() > 0) {
                setContentVisible(true);
                adapter = new FavoriteMoviesAdapter(movies, context, FavoriteMovieFragment.this);
                // The overshoot tension of 1.0 shapes how items slide up when they are added or
                // removed after the grid is built.
                OvershootInterpolator interpolator = new OvershootInterpolator(1.0F);
                SlideInUpAnimator itemAnimator = new SlideInUpAnimator(interpolator);
                recyclerView.setItemAnimator(itemAnimator);

                // Any stored value other than the two names, compared ignoring case, falls back to
                // slide-in-from-bottom. Each choice runs 1000 ms on every bind and is wrapped in a
                // scale-in adapter.
                String animationType = AppPreferences.getAnimationType(context);
                if (animationType.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
                    AnimationAdapter slideInLeftAnimatorAdapter = new SlideInLeftAnimationAdapter(adapter);
                    slideInLeftAnimatorAdapter.setDuration(1000);
                    slideInLeftAnimatorAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(slideInLeftAnimatorAdapter));
                } else if (animationType.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
                    AnimationAdapter slideInRightAnimatorAdapter = new SlideInRightAnimationAdapter(adapter);
                    slideInRightAnimatorAdapter.setDuration(1000);
                    slideInRightAnimatorAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(slideInRightAnimatorAdapter));
                } else {
                    AnimationAdapter defaultAnimatorAdapter = new SlideInBottomAnimationAdapter(adapter);
                    defaultAnimatorAdapter.setDuration(1000);
                    defaultAnimatorAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(defaultAnimatorAdapter));
                }
                adapter.notifyDataSetChanged();
            } else {
                setContentVisible(false);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            AppUtils.showProgressDialog(getActivity());
        }
    }
}
