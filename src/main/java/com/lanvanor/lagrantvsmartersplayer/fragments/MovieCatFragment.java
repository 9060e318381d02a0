/*
 * Shows the list of movie categories with search, sorting and pull-to-refresh. onCreateView binds
 * the views, sets up the list, the search watcher and the refresh confirmation, then starts
 * LoadCategoriesTask. On a worker thread, loadCategories fills the shared categories field from
 * EpgCache or from the database and caches the result. On the UI thread, onPostExecute builds the
 * adapter over that list or shows the no-data view. Saving a sort order empties the cache and runs
 * the task again, so the list is rebuilt from the database.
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
import android.view.WindowManager;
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

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.adapters.MovieCategoryAdapter;
import com.lanvanor.lagrantvsmartersplayer.data.DatabaseHelper;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.model.VodCategory;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.EpgCache;
import com.lanvanor.lagrantvsmartersplayer.utils.ui.widget.MovieView;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;
import jp.wasabeef.recyclerview.animators.BaseItemAnimator;
import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class MovieCatFragment extends Fragment {

    /**
     * Set in onCreate and used later for the adapter, preferences, the menu and logout.
     */
    Context context;
    /**
     * Written by loadCategories on the worker thread and read in onPostExecute on the UI thread.
     * Each load replaces the list rather than adding to it.
     */
    ArrayList<VodCategory> categories;
    /**
     * Stays null until the first successful load. Search filtering is skipped while it is null.
     */
    MovieCategoryAdapter adapter;
    View rootView;
    /**
     * Created at most once per fragment instance, so it survives the view being recreated.
     */
    DatabaseHelper categoryDb;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.iv_option)
    ImageView iv_option;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.rl_appbar)
    RelativeLayout rl_appbar;
    @BindView(R.id.ll_no_data_found)
    LinearLayout ll_no_data_found;
    @BindView(R.id.ll_search_appbar)
    LinearLayout ll_search_appbar;
    @BindView(R.id.et_searchText)
    EditText et_searchText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_movie_cat_found)
    TextView tv_no_movie_cat_found;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this must
     * stay.
     */
    public MovieCatFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is attached by onCreate, so getContext returns its host here.
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_movie_cat, container, false);
        // Must run before any bound field is touched, because the fields stay null until then. It
        // also connects the @OnClick handler.
        ButterKnife.bind(this, rootView);


        tv_title.setText(getResources().getString(R.string.movies));

        if (categoryDb == null)
            categoryDb = new DatabaseHelper(getContext());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Item changes do not resize the RecyclerView itself, so it can skip a full relayout.
        recyclerView.setHasFixedSize(true);

        /**
         *  setting sorting dialog gif image in image view.
         */
        MovieView gifImageView = rootView.findViewById(R.id.gifImageView);
        gifImageView.setImageResource(R.drawable.selector_sorting_alertbox);

        // Gives the field a list before loading starts. loadCategories replaces it in any case.
        if (categories == null)
            categories = new ArrayList<>();

        et_searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Before the first load finishes there is no adapter, so typing does nothing.
                if (adapter != null) {
                    // Filters on every keystroke using the whole current text. The no-data view is
                    // passed so the adapter can show it when nothing matches.
                    adapter.filterCategories(charSequence.toString(), ll_no_data_found);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);

        // Setup refresh listener which asks to confirm refreshing
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorWhite);
        // The pull gesture does not reload by itself; it only asks for confirmation first.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showRefreshDialog();
            }
        });


        // The thread pool executor lets this load start without waiting behind tasks queued on
        // AsyncTask's default serial executor. The reload after a sort uses execute() instead.
        new LoadCategoriesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        return rootView;
    }


    @OnClick({R.id.iv_option, R.id.iv_search, R.id.iv_cancel, R.id.iv_searchicon})
    public void onclick(View view) {

        // iv_search swaps the title bar for the search bar, and iv_cancel swaps them back.
        // iv_cancel leaves the typed text and the current filter as they are.
        switch (view.getId()) {

            case R.id.iv_option:
                showSortMenu();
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
                filterMovies();
                break;
        }
    }


    /**
     * this method is to add filter for movie as per search.
     */
    private void filterMovies() {

        if (adapter != null) {

            // Makes the same call as the text watcher, so tapping the icon reapplies the current
            // text.
            adapter.filterCategories(et_searchText.getText().toString(), ll_no_data_found);
        }
    }


    /**
     * this method is to ask confirmation before refreshing movies.
     */
    private void showRefreshDialog() {

        // Because the dialog cannot be cancelled, the user has to pick a button. Both buttons stop
        // the refresh spinner, and only "yes" starts a refresh.
        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                .setCancelable(false)
                .setTitle(R.string.confirm_to_refreshing)
                .setIcon(R.drawable.ic_play_playlist_selected)
                .setMessage(R.string.do_you_want_refresh_movies)
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (swipeRefreshLayout.isRefreshing()) {

                            swipeRefreshLayout.setRefreshing(false);
                        }

                    }
                })
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {

                            swipeRefreshLayout.setRefreshing(false);
                        }

                        // The refresh itself is handed to AppUtils with the movies type. This
                        // fragment does not reload its own list here.
                        AppUtils.refreshContent(getActivity(), AppConstants.TYPE_MOVIES);
                    }
                }).show();
    }

    /**
     * Runs on the worker thread from doInBackground. It returns true when the cache or the
     * database yields a non-empty list, and false otherwise, including when any exception is
     * thrown. For example, with two database categories A and B and a non-zero count for "-2", the
     * list becomes ALL, A, B, UnCategories.
     */
    private boolean loadCategories() {

        try {
            /**
             * get movie categories from cache if exist.
             */
            categories = EpgCache.getInstance().getEpgItems();
            // A cached list was stored after ALL and UnCategories were added, so it is returned as
            // it is, without adding them again.
            if (categories != null && categories.size() > 0) {

                return true;
            } else {
                /**
                 * get all movie categories from db.
                 */
                categories = categoryDb.getMovieCategories();


                /**
                 *  append uncategorized from last if -2 category exists in db.
                 */
                if (categoryDb.getMovieCount("-2") != 0) {

                    VodCategory category = new VodCategory();
                    category.setCategoryName("UnCategories");
                    category.setCategoryId("-2");

                    categories.add(category);
                }

                /**
                 * add All category at 1st index position of categories list with category_id = -1.
                 */
                if (categories != null && categories.size() > 0) {

                    VodCategory vodCategory = new VodCategory();
                    vodCategory.setCategoryName("ALL");
                    vodCategory.setCategoryId("-1");

                    categories.add(0, vodCategory);

                    // While the cache holds this list, later loads return it without reading the
                    // db. Saving a sort order empties it first.
                    EpgCache.getInstance().setEpgItems(categories);

                    return true;
                }

            }

        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Being an inner class, the task reads and writes the fragment's fields directly. The
     * annotation silences lint's warning about that.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadCategoriesTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the UI thread before doInBackground starts, and is paired with
            // hideProgressDialog in onPostExecute.
            AppUtils.showProgressDialog(getActivity());
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return loadCategories();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Hidden before branching, so the dialog closes whether or not categories were found.
            AppUtils.hideProgressDialog();

            if (result && categories != null && categories.size() > 0) {

                // The adapter is given the categories list that the load produced.
                adapter = new MovieCategoryAdapter(categories, context);

                // setInterpolator is not public on the library animator, so the interpolator goes
                // through its constructor.
                BaseItemAnimator itemAnimator = new SlideInLeftAnimator(new OvershootInterpolator());

                // The item animator covers item changes. The adapter wrappers below animate items
                // as they are bound.
                recyclerView.setItemAnimator(itemAnimator);

                // get saved animation style and set animation for movie adapter.
                String animationStyle = AppPreferences.getAnimationStyle(context);

                // The saved style name picks one of three wrappers. Any other value takes the last
                // branch. All three set the same values, 800 and false, and are wrapped in
                // ScaleInAnimationAdapter before being attached.
                if (animationStyle.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {

                    AnimationAdapter animationAdapter = new SlideInLeftAnimationAdapter(adapter);
                    animationAdapter.setDuration(800);
                    animationAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(animationAdapter));

                } else if (animationStyle.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {

                    AnimationAdapter animationAdapter = new SlideInRightAnimationAdapter(adapter);
                    animationAdapter.setDuration(800);
                    animationAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(animationAdapter));

                } else {

                    AnimationAdapter animationAdapter = new SlideInBottomAnimationAdapter(adapter);
                    animationAdapter.setDuration(800);
                    animationAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(new ScaleInAnimationAdapter(animationAdapter));

                }

            } else {

                // Shown when loading failed or returned nothing. The list is hidden so only the
                // message is visible.
                ll_no_data_found.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * this method is to create options menu with sort and logout items.
     */
    @SuppressLint("RestrictedApi")
    private void showSortMenu() {

        // MenuBuilder and MenuPopupHelper are restricted appcompat APIs, which is why the method
        // carries @SuppressLint. The popup is anchored to the options icon.
        final MenuBuilder popup_subcategory = new MenuBuilder(context);
        MenuInflater inflater = new MenuInflater(getContext());
        inflater.inflate(R.menu.menu_subcatactivity, popup_subcategory);
        final MenuPopupHelper menuHelper;
        menuHelper = new MenuPopupHelper(context, popup_subcategory, iv_option);
        // Forces the menu item icons to show in the popup.
        menuHelper.setForceShowIcon(true);
        popup_subcategory.setCallback(new MenuBuilder.Callback() {

            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.sort:
                        showSortPopup();
                        return true;


                    case R.id.logout:
                        AppUtils.logout(context);
                        // After logging out, the host activity is finished so the user leaves this
                        // screen.
                        getActivity().finish();
                        return true;


                }
                // Returning false for other items leaves them unhandled here.
                return false;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {


            }

            // Shows a full-screen popup of sort choices, checks the stored choice, and wires
            // cancel and save.
            private void showSortPopup() {
                LinearLayout layout = getActivity().findViewById(R.id.ll_sorting_layout);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View alertLayout = inflater.inflate(R.layout.sort_alert_box, layout);
                final PopupWindow popup = new PopupWindow(context);
                popup.setContentView(alertLayout);
                popup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                popup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
                popup.showAtLocation(alertLayout, Gravity.CENTER, 0, 0);
                final RadioGroup group = alertLayout.findViewById(R.id.rg_radiogroup);
                Button save = alertLayout.findViewById(R.id.btn_save);
                final Button cancel = alertLayout.findViewById(R.id.btn_cancel);
                final RadioButton rb_default = alertLayout.findViewById(R.id.rb_Default);
                final RadioButton rb_top = alertLayout.findViewById(R.id.rb_top_added);
                // The top-added choice is hidden, so it cannot be tapped. It is still checked if
                // the stored order is already "1".
                rb_top.setVisibility(View.GONE);
                final RadioButton rb_atoz = alertLayout.findViewById(R.id.rb_atoz);
                final RadioButton rb_ztoa = alertLayout.findViewById(R.id.rb_ztoa);

                // "1" = top added, "2" = A to Z, "3" = Z to A, anything else = default
                String sort = AppPreferences.getCategorySortOrder(context);
                switch (sort) {
                    case "1":
                        rb_top.setChecked(true);
                        break;
                    case "2":
                        rb_atoz.setChecked(true);
                        break;
                    case "3":
                        rb_ztoa.setChecked(true);
                        break;

                    default:
                        rb_default.setChecked(true);

                }

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popup.dismiss();
                    }
                });

                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Maps the checked button's label back to a code by comparing it with
                        // string resources. Any other label, including the default one, stores
                        // "0". For example, picking A to Z stores "2".
                        int selectedid = group.getCheckedRadioButtonId();
                        RadioButton radioButton = alertLayout.findViewById(selectedid);
                        if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_top_added))) {
                            AppPreferences.setCategorySortOrder("1", context);

                        } else if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_atoz))) {
                            AppPreferences.setCategorySortOrder("2", context);

                        } else if (radioButton.getText().toString().equals(getResources().getString(R.string.sort_ztoa))) {
                            AppPreferences.setCategorySortOrder("3", context);

                        } else {
                            AppPreferences.setCategorySortOrder("0", context);


                        }

                        popup.dismiss();
                        // Without emptying the cache, loadCategories would return the old cached
                        // list and the new order would not appear.
                        EpgCache.getInstance().setEpgItems(null);
                        // Runs on AsyncTask's default serial executor, unlike the first load.
                        new LoadCategoriesTask().execute();

                    }
                });
            }
        });
        // The menu appears only after the callback is set, so every item tap is handled.
        menuHelper.show();
    }


}
