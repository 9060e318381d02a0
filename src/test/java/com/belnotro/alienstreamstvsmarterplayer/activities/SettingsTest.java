package com.belnotro.alienstreamstvsmarterplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.Screens;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import panel.PanelServer;

/**
 * The settings screen, opened from the dashboard's drawer: its sections and where each choice
 * takes effect.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The option panels, one per section.
     */
    private static final int[] PANELS = {R.id.ll_hide_apptheme_option, R.id.ll_hide_Language_option,
            R.id.ll_hide_select_player, R.id.ll_hide_select_drawer_style, R.id.ll_hide_data_update};

    private PanelServer panel;
    private Activity dashboard;

    @Before
    public void setUp() throws Exception {
        panel = PanelServer.start();
        dashboard = Screens.dashboard();
    }

    @After
    public void tearDown() {
        panel.stop();
    }

    private Activity settings() throws Exception {
        Screens.tap(dashboard, R.id.tv_setting);
        return Screens.next(dashboard);
    }

    /**
     * The open panels.
     */
    private static List<Integer> open(Activity settings) {
        List<Integer> open = new ArrayList<>();
        for (int panel : PANELS) {
            if (settings.findViewById(panel).getVisibility() == View.VISIBLE) {
                open.add(panel);
            }
        }
        return open;
    }

    /**
     * The options of a section whose icon shows the given drawable.
     */
    private static List<Integer> marked(Activity settings, int drawable, int... icons) {
        List<Integer> marked = new ArrayList<>();
        for (int icon : icons) {
            if (shadowOf(((ImageView) settings.findViewById(icon)).getDrawable()).getCreatedFromResId() == drawable) {
                marked.add(icon);
            }
        }
        return marked;
    }

    @Test
    public void eachSectionOpensAloneAndShowsTheSavedChoice() throws Exception {
        Activity settings = settings();
        Screens.tap(settings, R.id.tv_language);
        assertEquals(List.of(R.id.ll_hide_Language_option), open(settings));
        assertEquals(List.of(R.id.iv_english_language),
                marked(settings, R.drawable.ic_tick_inside_circle, R.id.iv_english_language, R.id.iv_hindi_language));
        Screens.tap(settings, R.id.tv_theme);
        assertEquals(List.of(R.id.ll_hide_apptheme_option), open(settings));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_blue_tick).getVisibility());
        Screens.tap(settings, R.id.tv_language);
        assertEquals(List.of(R.id.ll_hide_Language_option), open(settings));

        Screens.tap(settings, R.id.tv_select_player);
        assertEquals(List.of(R.id.ll_hide_select_player), open(settings));
        Screens.tap(settings, R.id.ll_mx_player);
        assertEquals("mx", AppPreferences.getPlayer(settings));
        assertEquals(List.of(), open(settings));

        Screens.tap(settings, R.id.tv_select_drawer_style);
        Screens.tap(settings, R.id.ll_bottom_round);
        assertEquals("bottom_round", AppPreferences.getNavStyle(settings));
        Screens.tap(settings, R.id.tv_select_drawer_style);
        assertEquals(List.of(R.id.ll_hide_select_drawer_style), open(settings));
        Screens.tap(settings, R.id.rl_data_update);
        assertEquals(List.of(R.id.ll_hide_data_update), open(settings));
        Screens.tap(settings, R.id.ll_six);
        assertEquals(6, AppPreferences.getDataUpdateIndex(settings));

        // The saved choices, ticked when their sections open again.
        Screens.tap(settings, R.id.iv_back);
        settings = settings();
        Screens.tap(settings, R.id.rl_data_update);
        assertEquals(List.of(R.id.iv_six), marked(settings, R.drawable.ic_tick_inside_circle, R.id.iv_zero, R.id.iv_one,
                R.id.iv_two, R.id.iv_three, R.id.iv_four, R.id.iv_five, R.id.iv_six));
        Screens.tap(settings, R.id.tv_select_player);
        assertEquals(List.of(R.id.iv_mx_player),
                marked(settings, R.drawable.ic_tick_inside_circle, R.id.iv_default, R.id.iv_vlc_player, R.id.iv_mx_player));
        Screens.tap(settings, R.id.tv_select_drawer_style);
        assertEquals(List.of(R.id.iv_bottom_round), marked(settings, R.drawable.ic_right_arrow_circle, R.id.iv_concave,
                R.id.iv_convex, R.id.iv_full_round, R.id.iv_bottom_round, R.id.iv_roundedrect, R.id.iv_wave, R.id.iv_waves_indefinite));
    }
}
