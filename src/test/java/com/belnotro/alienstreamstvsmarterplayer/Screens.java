package com.belnotro.alienstreamstvsmarterplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnotro.alienstreamstvsmarterplayer.activities.ImportActivity;
import com.belnotro.alienstreamstvsmarterplayer.activities.NewDashboardActivity;
import com.belnotro.alienstreamstvsmarterplayer.prefs.LoginPreferences;
import com.belnotro.alienstreamstvsmarterplayer.activities.LoginActivity;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.CategoryCache;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.ChannelRepository;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.ContentRepository;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.DataStore;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.SeriesCache;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import org.robolectric.android.controller.ActivityController;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helpers for driving the screens under Robolectric: waiting for the panel's answers and
 * reading what a screen shows.
 */
public class Screens {

    /**
     * Runs the main looper until the condition holds (the HTTP calls and the loaders run on real
     * threads), for at most ten seconds.
     */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    /**
     * Logs in as active_user on the launcher, runs the import that follows and returns the
     * dashboard it opens (the panel stand-in must be running).
     */
    public static Activity dashboard() throws Exception {
        // A new process: what earlier tests left in the static screen state and caches goes.
        reset();
        AppState.reloadPlaylists = false;
        SeriesCache.getInstance().setOnChange(null);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("active_user");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.bt_login).performClick();
        return next(next(login));
    }

    /**
     * Creates and shows the activity that the given one started (waiting for the request), as the
     * system would.
     */
    public static Activity next(Activity from) throws Exception {
        return started(from).get();
    }

    /**
     * As next, with the controller that keeps the activity (get() answers the new instance after
     * a recreate).
     */
    public static ActivityController<? extends Activity> started(Activity from) throws Exception {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent started = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup();
    }

    /**
     * Taps the view and lets the main looper run what the tap posted (ButterKnife's click
     * listeners take the next tap only after that).
     */
    public static void tap(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * Picks the entry with the given title in the popup menu on screen.
     */
    public static void choose(String title) {
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /**
     * Opens a dashboard tab and waits until its section shows its list or its empty state.
     */
    public static void show(Activity dashboard, int tab) throws InterruptedException {
        tap(dashboard, tab);
        View section = dashboard.findViewById(R.id.container);
        await(() -> section.findViewById(R.id.ll_no_data_found).getVisibility() == View.VISIBLE
                || section(dashboard).getAdapter() != null && section(dashboard).getChildCount() > 0);
    }

    /**
     * The list of the dashboard's section: its rows or its grid.
     */
    public static RecyclerView section(Activity dashboard) {
        return dashboard.findViewById(R.id.container).findViewById(R.id.recyclerView);
    }

    /**
     * The texts of the shown text views (buttons and fields included; an empty field by its
     * hint in brackets), in layout order, once the main looper has run.
     */
    public static List<String> visibleTexts(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.getText().length() > 0) {
                texts.add(textView.getText().toString());
            } else if (textView.getHint() != null) {
                texts.add("[" + textView.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Imports the panel's catalogue for active_user as the login leaves the account, and returns
     * the dashboard the import ends on, once its Home shows the featured pages.
     */
    public static NewDashboardActivity importCatalogue() throws Exception {
        reset();
        Context context = RuntimeEnvironment.getApplication();
        LoginPreferences.setUsername("active_user", context);
        LoginPreferences.setPassword("secret1", context);
        LoginPreferences.setServerUrl("http://iptv.example/", context);
        NewDashboardActivity dashboard = (NewDashboardActivity) next(Robolectric.buildActivity(ImportActivity.class).setup().get());
        ViewGroup pages = dashboard.findViewById(R.id.viewPager);
        await(() -> pages.getChildCount() > 0);
        return dashboard;
    }

    /**
     * Leaves the process state (kept in statics, which Robolectric keeps from test to test) as a
     * new start finds it.
     */
    public static void reset() {
        AppState.currentSection = 0;
        AppState.refreshRequired = false;
        AppState.episodesCached = false;
        CategoryCache.getInstance().clear(null);
        ChannelRepository.getInstance().clear(null);
        ContentRepository.getInstance().clear(null);
        SeriesCache.getInstance().setData(null);
        DataStore.getInstance().setEpisodes(null);
    }

    /**
     * The titles of the rows (or posters) of the list, once it shows some.
     */
    public static List<String> titles(RecyclerView list) throws InterruptedException {
        await(() -> list.getChildCount() > 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(rowTitle(list, i));
        }
        return titles;
    }

    public static String rowTitle(RecyclerView list, int index) {
        View row = list.getChildAt(index);
        return row == null ? "" : ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Pulls the list down as far as a refresh (its listener, as the gesture calls it).
     */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the view, then runs what the click posted.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The newest window (a screen, dialog, menu or popup) showing the text.
     */
    public static View windowShowing(String text) {
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View root = WindowManagerGlobal.getInstance().getRootView(names[i]);
            if (find(root, text) != null) {
                return root;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    public static void longClick(View view) {
        view.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the text in the newest window showing it: a list row through its list, anything else
     * through its nearest clickable view.
     */
    public static void clickText(String text) {
        View view = find(windowShowing(text), text);
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
            shadowOf(Looper.getMainLooper()).idle();
        } else {
            click(view);
        }
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
