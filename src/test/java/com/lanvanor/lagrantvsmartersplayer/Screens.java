package com.lanvanor.lagrantvsmartersplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.activities.LoginActivity;
import com.lanvanor.lagrantvsmartersplayer.activities.NewDashboardActivity;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * What the start example and the tests share: the texts on screen, waiting for the panel, opening
 * the screen an activity started, one login and import per run, and using lists, dialogs and
 * popups.
 */
public final class Screens {

    private Screens() {
    }

    /** The texts of the visible text views (buttons and fields too) of activity, in tree order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Idles the main looper, with short sleeps for the panel's threads, until done holds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the screen from started, visible, or null when it started none. */
    @SuppressWarnings("unchecked")
    public static Activity openNext(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Waits until from starts a screen, then opens it. */
    public static Activity next(Activity from) throws Exception {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return openNext(from);
    }
    /** Logs in as active_user and returns the dashboard the import ends on (see dashboard()). */
    public static Activity startDashboard() throws Exception {
        return dashboard();
    }

    /** The visible text view of root showing text, or null. */
    public static TextView view(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = view(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
    /** Waits for the text, then clicks the nearest clickable view holding it, or long-clicks it. */
    public static void click(Activity activity, String text, boolean longClick) throws InterruptedException {
        await(() -> view(activity.getWindow().getDecorView(), text) != null);
        View target = view(activity.getWindow().getDecorView(), text);
        while (!(longClick ? target.isLongClickable() : target.isClickable())) {
            target = (View) target.getParent();
        }
        if (longClick) {
            target.performLongClick();
        } else {
            target.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
    /** The app's data directory as the first login and import of this run left it. */
    private static Path seed;

    /**
     * Logs active_user in through LoginActivity and runs the import it opens against the running
     * panel, once per run; later calls put back the stores and preferences that import left. Then
     * starts the dashboard on Home with empty caches and the static state of earlier tests reset.
     */
    public static NewDashboardActivity dashboard() throws Exception {
        Path data = RuntimeEnvironment.getApplication().getDataDir().toPath();
        AppUtils.clearCaches();
        AppConstants.currentTab = 5;
        // ButterKnife takes clicks again once the main looper runs its post; a test that ended
        // before that left it shut.
        java.lang.reflect.Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        if (seed == null) {
            final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.et_username)).setText("active_user");
            ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
            login.findViewById(R.id.bt_login).performClick();
            await(() -> shadowOf(login).peekNextStartedActivity() != null);
            final Activity importer = openNext(login);
            await(importer::isFinishing);
            shadowOf(importer).getNextStartedActivity();
            android.app.QueuedWork.waitToFinish();
            seed = Files.createTempDirectory("lanvanor");
            copy(data, seed);
        } else {
            copy(seed, data);
        }
        return Robolectric.buildActivity(NewDashboardActivity.class).setup().get();
    }

    private static void copy(Path from, Path to) throws Exception {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * The title of each item shown by the first list in view (a category list's rows), in order;
     * none when view holds no list.
     */
    public static List<String> titles(View list) {
        List<String> titles = new ArrayList<>();
        ViewGroup rows = (ViewGroup) list.findViewById(R.id.recyclerView);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /** Presses the positive button of the confirmation dialog on screen. */
    public static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** In the add-to-playlist dialog on screen, creates the playlist name, which takes the item. */
    public static void addToNewPlaylist(String name) {
        AlertDialog chooser = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(chooser).clickOnItem(chooser.getListView().getCount() - 1);
        AlertDialog create = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(create).getView()).setText(name);
        confirm();
    }

    /** The first view that wanted takes in the newest window on screen (activity, dialog or popup). */
    private static View inWindows(Predicate<View> wanted) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View view = find(windows.getRootView(names[i]), wanted);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no window shows it");
    }

    /** The view with id in the newest window on screen that holds one. */
    public static View inWindows(int id) {
        return inWindows(view -> view.getId() == id);
    }

    private static View find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Picks the entry titled title of the popup menu or list on screen. */
    public static void choose(String title) {
        shadowOf(Looper.getMainLooper()).idle();
        View entry = inWindows(view -> view instanceof TextView && title.equals(((TextView) view).getText().toString()));
        for (View view = entry; ; view = (View) view.getParent()) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                break;
            } else if (view.hasOnClickListeners()) {
                view.performClick();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls list down to refresh, as a drag past the trigger does. */
    public static void pull(SwipeRefreshLayout list) throws Exception {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        list.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list)).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
