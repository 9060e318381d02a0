/*
 * Shows the user's favourite series in a grid, with a search filter, a sort choice and
 * pull-to-refresh. onCreateView binds the views, connects the search box to the adapter's filter,
 * registers refreshFavorites as the SeriesCache change callback and starts LoadFavoritesTask. That
 * task reads the list on a background thread through loadFavoriteSeries, which checks the cache
 * first and then FavoriteSeriesStore. Back on the main thread it sorts the list, builds a new
 * SeriesAdapter inside animation adapters and switches between the grid and the empty view. A
 * confirmed refresh, a saved sort choice and a cache change all run the same task again, and they
 * share seriesList and seriesAdapter with the click and search handlers.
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
import android.widget.FrameLayout;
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
import com.belnotro.alienstreamstvsmarterplayer.adapter.SeriesAdapter;
import com.belnotro.alienstreamstvsmarterplayer.activities.LoginActivity;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.prefs.FavoriteSeriesStore;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppUtils;
import com.lanvanor.lagrantvsmartersplayer.utils.ui.widget.MovieView;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.CategoryCache;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.SeriesCache;

import java.util.ArrayList;

public class FavoriteSeriesFragment extends Fragment {

  /**
   * Taken from getContext in onCreateView and reused for the store, preferences, adapter and
   * toasts.
   */
  private Context context;

  @BindView(R.id.tv_no_fav_found)
  TextView tv_no_fav_found;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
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
  @BindView(R.id.ll_no_data_found)
  LinearLayout ll_no_data_found;
  /**
   * Not annotated, so ButterKnife does not fill it; onCreateView looks it up by the et_searchText
   * id.
   */
  EditText searchEditText;
  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;
  private FavoriteSeriesStore favoriteStore;
  /**
   * Stays null until the first successful load, which is why both search paths check it before
   * filtering.
   */
  private SeriesAdapter seriesAdapter;
  /**
   * Replaced on every load by the list that loadFavoriteSeries returns.
   */
  private ArrayList<SeriesDataModelClass> seriesList;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_favorite, container, false);
    // Binding has to come first, because tv_title and the other annotated fields are null until it
    // runs.
    ButterKnife.bind(this, v);
    context = getContext();
    searchEditText = v.findViewById(R.id.et_searchText);

    tv_title.setText(getResources().getString(R.string.favorites));
    seriesList = new ArrayList<>();
    MovieView gifImageView = v.findViewById(R.id.gifImageView);
    gifImageView.setImageResource(R.drawable.sorry);
    searchEditText.setClickable(true);
    searchEditText.setFocusable(true);
    // Filters on every keystroke. Before the first load finishes the adapter is null, so typing
    // has no effect.
    searchEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (null != seriesAdapter) {
          seriesAdapter.filter(charSequence.toString(), ll_no_data_found);
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });

    favoriteStore = new FavoriteSeriesStore(context);
    // An unfavourite in the grid reloads it.
    SeriesCache.getInstance().setOnChange(this::refreshFavorites);

    // Uses one more column than AppUtils suggests; for example, a value of 3 gives a four-column
    // grid.
    int spanCount = AppUtils.getSpanCount(context) + 1;
    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));

    swipeRefreshLayout.setColorSchemeResources(R.color.textColorPrimary);
    swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorAccent);
    // Pulling the list does not reload it straight away; confirmRefresh asks the user first.
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        confirmRefresh();
      }
    });


    // The thread-pool executor runs this task alongside other AsyncTasks instead of queuing it
    // behind them; the empty array supplies the varargs.
    new FavoriteSeriesFragment.LoadFavoritesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

    return v;
  }


  /**
   * Returns true only when a non-empty list was found. A non-empty cached list is used as it is,
   * and the store is not read. Otherwise the store's list is read and, if it is non-empty, put
   * into the cache so the next load skips the store. Returns false when the list is null or empty
   * and when any exception is thrown. Runs on the task's background thread.
   */
  public Boolean loadFavoriteSeries() {
    try {
      seriesList = SeriesCache.getInstance().getSeries();
      if (seriesList != null && seriesList.size() > 0) {
        return true;
      }
      seriesList = favoriteStore.getAllSeries();
      if (seriesList != null && seriesList.size() > 0) {
        SeriesCache.getInstance().setSeries(seriesList);
      } else {
        return false;
      }
      return true;
    } catch (Exception ex) {
      return false;
    }
  }

  @OnClick({R.id.iv_search, R.id.iv_cancel, R.id.iv_searchicon, R.id.iv_option})
  public void onclick(View view) {
    // iv_search swaps the title bar for the search bar and iv_cancel swaps them back;
    // iv_searchicon filters with the current text.
    switch (view.getId()) {
      case R.id.iv_searchicon:
        applySearch();
        break;
      case R.id.iv_search:
        rl_appbar.setVisibility(View.GONE);
        ll_search_appbar.setVisibility(View.VISIBLE);
        break;
      case R.id.iv_cancel:
        rl_appbar.setVisibility(View.VISIBLE);
        ll_search_appbar.setVisibility(View.GONE);
        break;

      case R.id.iv_option:
        showOptionsMenu();
        break;
    }

  }

  /**
   * Applies the same filter as typing, using whatever text the box holds now.
   */
  private void applySearch() {
    if (null != seriesAdapter) {
      seriesAdapter.filter(searchEditText.getText().toString(), ll_no_data_found);
    }

  }

  /**
   * The dialog cannot be dismissed by tapping outside it, so one of its buttons must close it.
   * "No" stops the spinner. "yes" leaves the spinner running and lets the reload's onPostExecute
   * stop it.
   */
  private void confirmRefresh() {
    new AlertDialog.Builder(getActivity(),R.style.AlertDialogCustom)
        .setCancelable(false)
        .setTitle("Confirm to Refreshing...")
        .setIcon(R.drawable.ic_question)
        .setMessage("Do you want to Refresh Movies from locally ?")
        .setNegativeButton("No", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int i) {
            if (swipeRefreshLayout.isRefreshing()) {
              swipeRefreshLayout.setRefreshing(false);
            }
          }
        }).setPositiveButton("yes", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int i) {
        CategoryCache.getInstance().setCategories(null);
        seriesList.clear();
        refreshFavorites();
      }
    }).show();


  }

  /**
   * Used by the refresh dialog, by saving a sort choice and by the cache callback. Each call
   * starts its own task, so when calls overlap, the adapter from the task that finishes last stays
   * on screen.
   */
  public void refreshFavorites() {
    new FavoriteSeriesFragment.LoadFavoritesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
  }

  /**
   * The inner task reads the fragment's fields directly; the annotation turns off Android lint's
   * warning about a non-static AsyncTask.
   */
  @SuppressLint("StaticFieldLeak")
  private class LoadFavoritesTask extends AsyncTask<Void, Void, Boolean> {

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
      // Assigns seriesList from the background thread; onPostExecute reads it afterwards on the
      // main thread.
      return loadFavoriteSeries();
    }

    @Override
    protected void onPostExecute(Boolean result) {
      super.onPostExecute(result);
      // The spinner is only showing after a pull that the user confirmed with "yes", so the toast
      // appears only for those reloads.
      if (swipeRefreshLayout.isRefreshing()) {
        swipeRefreshLayout.setRefreshing(false);
        AppUtils.showToast(context, "Refresh Favorite Movies successfully");

      }
      if (result && seriesList != null && seriesList.size() > 0) {
        updateVisibility(true);


        // Orders the list by getName according to the saved sort option before the adapter is
        // built, so a new sort choice takes effect on the next load.
        AppUtils.sortByName(seriesList, AppPreferences.getSortOption(context), SeriesDataModelClass::getName);
        // A new adapter is built on every load, so any filter applied earlier is dropped.
        seriesAdapter = new SeriesAdapter(seriesList, context);
        OvershootInterpolator interpolator = new OvershootInterpolator(1.0F);

        SlideInUpAnimator animator = new SlideInUpAnimator(interpolator);
        recyclerView.setItemAnimator(animator);


        // The preference is compared without regard to case against two names; any other value
        // falls back to slide-in-from-bottom. In each branch the series adapter is wrapped in a
        // slide adapter and then a scale adapter, so items slide and scale together over 1000 ms.
        // setFirstOnly(false) makes each item animate every time it is bound, not only on its
        // first appearance.
        String animationType = AppPreferences.getAnimationType(context);

        if (animationType.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
          AnimationAdapter slideInLeftAdapter = new SlideInLeftAnimationAdapter(seriesAdapter);
          slideInLeftAdapter.setDuration(1000);
          slideInLeftAdapter.setFirstOnly(false);


          recyclerView.setAdapter(new ScaleInAnimationAdapter(slideInLeftAdapter));


        } else if (animationType.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
          AnimationAdapter slideInRightAdapter = new SlideInRightAnimationAdapter(seriesAdapter);
          slideInRightAdapter.setDuration(1000);
          slideInRightAdapter.setFirstOnly(false);


          recyclerView.setAdapter(new ScaleInAnimationAdapter(slideInRightAdapter));


        } else {
          AnimationAdapter defaultAnimationAdapter = new SlideInBottomAnimationAdapter(seriesAdapter);
          defaultAnimationAdapter.setDuration(1000);
          defaultAnimationAdapter.setFirstOnly(false);

          recyclerView.setAdapter(new ScaleInAnimationAdapter(defaultAnimationAdapter));

        }

        seriesAdapter.refreshData();
      } else {
        updateVisibility(false);
      }
    }
  }


  /**
   * The empty state hides the SwipeRefreshLayout too, so no pull-to-refresh is available until
   * another load succeeds.
   */
  void updateVisibility(Boolean isVisible) {
    if (isVisible) {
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

  /**
   * MenuBuilder and MenuPopupHelper are appcompat's restricted classes, so lint is silenced here.
   * They are used to force icons into a popup anchored on iv_option.
   */
  @SuppressLint("RestrictedApi")
  private void showOptionsMenu() {
    MenuBuilder menu = new MenuBuilder(context);
    new MenuInflater(getContext()).inflate(R.menu.menu_subcatactivity, menu);
    MenuPopupHelper menuHelper = new MenuPopupHelper(context, menu, iv_option);
    menuHelper.setForceShowIcon(true);
    menu.setCallback(new MenuBuilder.Callback() {
      @Override
      public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // Only logout and sort are handled; returning false leaves any other item unconsumed.
        switch (item.getItemId()) {
          case R.id.logout:
            AppUtils.logout(context);
            return true;
          case R.id.sort:
            showSortDialog();
            return true;
        }
        return false;
      }

      @Override
      public void onMenuModeChange(MenuBuilder menu) {

      }
    });
    menuHelper.show();
  }


  /**
   * Called with a non-null root, inflate attaches the sort layout to ll_sorting_layout and returns
   * that root, so the findViewById calls below search inside it.
   */
  private void showSortDialog() {
    final LinearLayout linearLayout = getActivity().findViewById(R.id.ll_sorting_layout);

    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final View layout = inflater.inflate(R.layout.sort_alert_box, linearLayout);

    final PopupWindow popup = new PopupWindow(context);
    popup.setContentView(layout);
    // Set content width and height
    popup.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
    popup.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
    popup.showAtLocation(layout, Gravity.CENTER, 0, 0);

    final RadioGroup radioGroup = layout.findViewById(R.id.rg_radiogroup);
    Button btn_save = layout.findViewById(R.id.btn_save);
    Button btn_cancel = layout.findViewById(R.id.btn_cancel);
    final RadioButton rb_Default = layout.findViewById(R.id.rb_Default);
    RadioButton rb_top_added = layout.findViewById(R.id.rb_top_added);
    rb_top_added.setVisibility(View.GONE);
    RadioButton rb_atoz = layout.findViewById(R.id.rb_atoz);
    RadioButton rb_ztoa = layout.findViewById(R.id.rb_ztoa);


    String sortoption = AppPreferences.getSortOption(context);

    // Saved codes "1", "2" and "3" check top-added, A–Z and Z–A; any other code, such as "0",
    // checks the default button.
    switch (sortoption) {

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
      public void onClick(View view) {
        popup.dismiss();
      }
    });

    btn_save.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // Works out the code from the checked button's label by comparing it with string
        // resources: top added gives "1", A–Z gives "2", Z–A gives "3", and anything else gives
        // "0". The popup is then closed and the list reloaded so the new order is applied.
        int selectedId = radioGroup.getCheckedRadioButtonId();

        RadioButton radioButton = layout.findViewById(selectedId);
        String radioBtnText = radioButton.getText().toString();

        if (radioBtnText.equals(getResources().getString(R.string.sort_top_added))) {
          AppPreferences.saveSortOption("1", context);
        } else if (radioBtnText.equals(getResources().getString(R.string.sort_atoz))) {
          AppPreferences.saveSortOption("2", context);
        } else if (radioBtnText.equals(getResources().getString(R.string.sort_ztoa))) {
          AppPreferences.saveSortOption("3", context);
        } else {
          AppPreferences.saveSortOption("0", context);
        }

        popup.dismiss();
        refreshFavorites();

      }
    });
  }


}
