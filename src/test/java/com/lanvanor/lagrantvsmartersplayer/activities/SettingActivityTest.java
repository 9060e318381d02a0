/*
 * Drives the settings screen reached from the dashboard and checks three things: its option
 * sections open one at a time with the stored choice marked, a picked option is written to
 * AppPreferences and honoured by later screens, and choosing Hindi switches the app locale. setUp
 * starts a PanelServer and a dashboard before each test. openSettings clicks the dashboard's
 * settings entry and returns the activity that click launched. tearDown puts back the shared tab
 * index, the language preference and the locale, so one test's state does not carry into the next,
 * and then stops the server.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.Screens;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import panel.PanelServer;
import softpro.naseemali.ShapedNavigationView;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * The Robolectric application context, the same one AppPreferences writes to and the screens
     * under test read from.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private PanelServer panel;
    private Activity dashboard;

    @Before
    public void setUp() throws Exception {
        panel = PanelServer.start();
        dashboard = Screens.startDashboard();
    }

    @After
    public void tearDown() {
        // currentTab is static, so it is set back to 5 here; otherwise a tab picked while
        // navigating in one test would remain for the next.
        AppConstants.currentTab = 5;
        // The Hindi test changes both the stored language and the context's configuration locale,
        // so both are restored: the preference first, then the locale applied to the context.
        AppPreferences.setLanguage("en", context);
        AppUtils.applyLocale(context);
        panel.stop();
    }

    private Activity openSettings() throws Exception {
        dashboard.findViewById(R.id.tv_setting).performClick();
        // Draining the main looper runs the work the click posted, including the activity start,
        // before openNext looks for the started screen.
        shadowOf(Looper.getMainLooper()).idle();
        return Screens.openNext(dashboard);
    }

    /**
     * Clicks a view and drains the main looper, so posted visibility changes and preference writes
     * are done before the caller asserts.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns a View visibility constant, which the tests compare against VISIBLE or GONE.
     */
    private static int shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** The drawable an option mark shows. */
    private static int mark(Activity activity, int id) {
        // The shadow records the resource id the drawable was created from, so a selected mark can
        // be told from an unselected one by id alone.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachSectionOpensAloneAndShowsTheSavedChoice() throws Exception {
        // These choices are stored before the screen opens, so the marks asserted below come from
        // what settings reads while building itself.
        AppPreferences.setAppTheme("red", context);
        AppPreferences.setSelectedPlayer("mx", context);
        AppPreferences.setDrawerStyle("wave", context);
        AppPreferences.setAutoDataLoadingShift(6, context);
        Activity setting = openSettings();

        tap(setting, R.id.rl_apptheme);
        assertEquals(View.VISIBLE, shown(setting, R.id.ll_hide_apptheme_option));
        assertEquals(View.VISIBLE, shown(setting, R.id.iv_red_tick));
        assertEquals(View.GONE, shown(setting, R.id.iv_blue_tick));
        // Opening a second section must close the first, so the theme options go GONE as the
        // player options appear.
        tap(setting, R.id.rl_select_player);
        assertEquals(View.GONE, shown(setting, R.id.ll_hide_apptheme_option));
        assertEquals(View.VISIBLE, shown(setting, R.id.ll_hide_select_player));
        // A chosen player shows ic_setting and an unchosen one ic_download_small; for example mx
        // is marked and the default player is not.
        assertEquals(R.drawable.ic_setting, mark(setting, R.id.iv_mx_player));
        assertEquals(R.drawable.ic_download_small, mark(setting, R.id.iv_default));
        tap(setting, R.id.rl_apptheme);
        assertEquals(View.VISIBLE, shown(setting, R.id.ll_hide_apptheme_option));
        assertEquals(View.GONE, shown(setting, R.id.ll_hide_select_player));

        tap(setting, R.id.rl_select_drawer_style);
        assertEquals(View.VISIBLE, shown(setting, R.id.ll_hide_select_drawer_style));
        // The drawer-style section marks its chosen option with ic_playlist instead, so wave
        // differs from concave.
        assertEquals(R.drawable.ic_playlist, mark(setting, R.id.iv_wave));
        assertEquals(R.drawable.ic_download_small, mark(setting, R.id.iv_concave));
        // The data-update icon, not only its row, opens the section, and the stored shift of 6
        // marks the six option.
        tap(setting, R.id.iv_data_update);
        assertEquals(View.GONE, shown(setting, R.id.ll_hide_select_drawer_style));
        assertEquals(View.VISIBLE, shown(setting, R.id.ll_hide_data_update));
        assertEquals(R.drawable.ic_setting, mark(setting, R.id.iv_six));
        assertEquals(R.drawable.ic_download_small, mark(setting, R.id.iv_zero));
        // English is marked because tearDown leaves "en" as the stored language.
        tap(setting, R.id.rl_language);
        assertEquals(View.GONE, shown(setting, R.id.ll_hide_data_update));
        assertEquals(View.VISIBLE, shown(setting, R.id.ll_hide_Language_option));
        assertEquals(R.drawable.ic_setting, mark(setting, R.id.iv_English_language));
        // Reopening a section that was closed earlier shows that closing a section does not
        // disable it.
        tap(setting, R.id.rl_select_drawer_style);
        assertEquals(View.VISIBLE, shown(setting, R.id.ll_hide_select_drawer_style));
    }

    @Test
    public void choicesAreStoredAndTakeEffectWhereTheyAreRead() throws Exception {
        // No choices are preset here, so every stored value below comes from a tap.
        Activity setting = openSettings();
        tap(setting, R.id.rl_select_drawer_style);
        tap(setting, R.id.ll_wave);
        assertEquals("wave", AppPreferences.getNavShape(context));
        // Reopening data update after picking three shows that the section marks the newly stored
        // value and not the one it opened with.
        tap(setting, R.id.rl_data_update);
        tap(setting, R.id.ll_three);
        assertEquals(3, AppPreferences.getExpiryDays(context));
        tap(setting, R.id.rl_data_update);
        assertEquals(R.drawable.ic_setting, mark(setting, R.id.iv_three));
        tap(setting, R.id.rl_select_player);
        tap(setting, R.id.ll_vlc_player);
        assertEquals("vlc", AppPreferences.getSelectedPlayer(context));
        tap(setting, R.id.rl_animation);
        // Only the started intent is checked; AnimationActivity itself is not run.
        assertEquals(AnimationActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        tap(setting, R.id.rl_apptheme);
        tap(setting, R.id.ll_Orange_theme);
        assertEquals("orange", AppPreferences.getAppTheme(context));
        // Back finishes settings and starts a new dashboard, and that dashboard is created with
        // the orange theme.
        tap(setting, R.id.iv_back);
        Activity next = Screens.openNext(setting);
        assertTrue(next instanceof NewDashboardActivity);
        assertTrue(setting.isFinishing());
        TypedValue accent = new TypedValue();
        // resolveRefs true follows a colour reference down to its value, so accent.data can be
        // compared with the orangeAccent colour.
        next.getTheme().resolveAttribute(R.attr.colorAccent, accent, true);
        assertEquals(context.getColor(R.color.orangeAccent), accent.data);
        // The stored "wave" drawer style reaches the navigation view as shape type 3.
        assertEquals(3, ((ShapedNavigationView) next.findViewById(R.id.nav_view)).getSettings().getShapeType());

        // Opening a movie and pressing play shows that the stored "vlc" player decides the
        // intent's target package.
        Screens.click(next, "Echo Garden", false);
        Activity movie = Screens.openNext(next);
        tap(movie, R.id.ll_play);
        Intent play = shadowOf(movie).getNextStartedActivity();
        assertEquals("org.videolan.vlc", play.getPackage());
    }

    @Test
    public void hindiIsAppliedAndShownFromValuesHi() throws Exception {
        Activity setting = openSettings();
        tap(setting, R.id.rl_language);
        tap(setting, R.id.ll_indian_language);
        assertEquals("hi", AppPreferences.getLanguage(context));
        // The application's configuration switches to Hindi right away, not only the stored
        // preference.
        assertEquals("hi", context.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Settings opened again from the same dashboard inflates its title from the Hindi
        // resources.
        Activity again = openSettings();
        assertEquals("सेटिंग्स", ((TextView) again.findViewById(R.id.tv_title)).getText().toString());
    }
}
