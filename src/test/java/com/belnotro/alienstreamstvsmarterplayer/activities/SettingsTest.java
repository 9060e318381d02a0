/*
 * Tests the settings screen, opened from the dashboard's settings entry, with a panel server
 * started fresh for each test. Each test taps section headers and option rows, then checks three
 * things: which option panels are shown, which icon is ticked, and what AppPreferences holds
 * afterwards. The helpers visible and marked turn screen state into lists of view ids, so a single
 * assertEquals covers both what is shown and what is not. Later tests follow each choice to the
 * screens that read it: theme accent, language strings, drawer shape, the external player's
 * intent, and the list animation adapter.
 */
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

import androidx.recyclerview.widget.RecyclerView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.Screens;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import panel.PanelServer;
import softpro.naseemali.ShapedNavigationView;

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

    /**
     * Started before the dashboard is built and stopped in tearDown, which JUnit runs even when a
     * test fails.
     */
    private PanelServer panel;
    /**
     * Every settings screen in a test is opened from this one dashboard, so a test can leave
     * settings and open it again from the same place.
     */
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

    /**
     * Each call taps the dashboard's settings entry and returns the activity that tap started.
     * After Back, this gives a new instance, which can only show earlier choices by reading them
     * from preferences.
     */
    private Activity settings() throws Exception {
        Screens.tap(dashboard, R.id.tv_setting);
        return Screens.next(dashboard);
    }

    /**
     * The shown views among these.
     */
    private static List<Integer> visible(Activity activity, int... ids) {
        // Ids keep their argument order. Against PANELS, a one-element expected list asserts that
        // exactly that panel is shown and the other four are hidden, and an empty list means all
        // five are hidden.
        List<Integer> visible = new ArrayList<>();
        for (int id : ids) {
            if (activity.findViewById(id).getVisibility() == View.VISIBLE) {
                visible.add(id);
            }
        }
        return visible;
    }

    /**
     * The options of a section whose icon shows the given drawable.
     */
    private static List<Integer> marked(Activity settings, int drawable, int... icons) {
        List<Integer> marked = new ArrayList<>();
        for (int icon : icons) {
            // Robolectric's shadow reports the resource the icon's drawable was loaded from, so
            // the selected option is recognised by its image, not by its visibility.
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
        // Only the language panel opens. With nothing saved yet, English carries the tick.
        assertEquals(List.of(R.id.ll_hide_Language_option), visible(settings, PANELS));
        assertEquals(List.of(R.id.iv_english_language),
                marked(settings, R.drawable.ic_tick_inside_circle, R.id.iv_english_language, R.id.iv_hindi_language));
        // Opening theme closes the language panel, so only one section is open at a time.
        Screens.tap(settings, R.id.tv_theme);
        assertEquals(List.of(R.id.ll_hide_apptheme_option), visible(settings, PANELS));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_blue_tick).getVisibility());
        // Tapping language again after theme shows the two headers hand the open panel back and
        // forth.
        Screens.tap(settings, R.id.tv_language);
        assertEquals(List.of(R.id.ll_hide_Language_option), visible(settings, PANELS));

        Screens.tap(settings, R.id.tv_select_player);
        assertEquals(List.of(R.id.ll_hide_select_player), visible(settings, PANELS));
        Screens.tap(settings, R.id.ll_mx_player);
        // Choosing a player stores its key at once and closes the panel, so the next check expects
        // no panel at all.
        assertEquals("mx", AppPreferences.getPlayer(settings));
        assertEquals(List.of(), visible(settings, PANELS));

        Screens.tap(settings, R.id.tv_select_drawer_style);
        Screens.tap(settings, R.id.ll_bottom_round);
        assertEquals("bottom_round", AppPreferences.getNavStyle(settings));
        // Choosing a style closed the panel, so the header is tapped again. Its panel is then the
        // only one shown.
        Screens.tap(settings, R.id.tv_select_drawer_style);
        assertEquals(List.of(R.id.ll_hide_select_drawer_style), visible(settings, PANELS));
        Screens.tap(settings, R.id.rl_data_update);
        assertEquals(List.of(R.id.ll_hide_data_update), visible(settings, PANELS));
        Screens.tap(settings, R.id.ll_six);
        // The seventh row, ll_six, stores index 6.
        assertEquals(6, AppPreferences.getDataUpdateIndex(settings));

        // The saved choices, ticked when their sections open again.
        Screens.tap(settings, R.id.iv_back);
        // A new settings instance, so the ticks below come from saved preferences, not from the
        // previous screen's state.
        settings = settings();
        Screens.tap(settings, R.id.rl_data_update);
        // The saved index 6 ticks iv_six alone among the seven icons iv_zero to iv_six.
        assertEquals(List.of(R.id.iv_six), marked(settings, R.drawable.ic_tick_inside_circle, R.id.iv_zero, R.id.iv_one,
                R.id.iv_two, R.id.iv_three, R.id.iv_four, R.id.iv_five, R.id.iv_six));
        Screens.tap(settings, R.id.tv_select_player);
        assertEquals(List.of(R.id.iv_mx_player),
                marked(settings, R.drawable.ic_tick_inside_circle, R.id.iv_default, R.id.iv_vlc_player, R.id.iv_mx_player));
        Screens.tap(settings, R.id.tv_select_drawer_style);
        // Drawer styles mark the selection with a different drawable, ic_right_arrow_circle, than
        // the other sections use.
        assertEquals(List.of(R.id.iv_bottom_round), marked(settings, R.drawable.ic_right_arrow_circle, R.id.iv_concave,
                R.id.iv_convex, R.id.iv_full_round, R.id.iv_bottom_round, R.id.iv_roundedrect, R.id.iv_wave, R.id.iv_waves_indefinite));
    }

    /**
     * With resolveRefs true, a colorAccent that points to a color resource is followed, so
     * value.data holds the color int and can be compared with getColor.
     */
    private static int accent(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.colorAccent, value, true);
        return value.data;
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void eachChoiceTakesEffectWhereItIsRead() throws Exception {
        Screens.tap(dashboard, R.id.tv_setting);
        // Kept as a controller and read through settings.get() each time, because the theme change
        // rebuilds this screen as a new activity.
        ActivityController<? extends Activity> settings = Screens.started(dashboard);
        Screens.tap(settings.get(), R.id.card_animation);
        // The animation card only starts AnimationActivity. Here its intent is checked and it is
        // not launched.
        assertEquals(AnimationActivity.class.getName(), shadowOf(settings.get()).getNextStartedActivity().getComponent().getClassName());

        // The theme: this screen is rebuilt in it, and the next screens open in it.
        Screens.tap(settings.get(), R.id.tv_theme);
        Screens.tap(settings.get(), R.id.ll_purple_theme);
        int purple = settings.get().getResources().getColor(R.color.purpleAccent);
        // The rebuilt settings screen already resolves the purple accent.
        assertEquals(purple, accent(settings.get()));
        Screens.tap(settings.get(), R.id.iv_back);
        // Back finishes settings and starts the dashboard, which opens in the purple theme.
        assertTrue(settings.get().isFinishing());
        Activity back = Screens.next(settings.get());
        assertEquals(NewDashboardActivity.class, back.getClass());
        assertEquals(purple, accent(back));

        // The language: the screens show the Hindi strings.
        Screens.tap(back, R.id.tv_setting);
        settings = Screens.started(back);
        Screens.tap(settings.get(), R.id.tv_language);
        Screens.tap(settings.get(), R.id.ll_indian_language);
        // The title switches to the Hindi string while the screen stays open.
        assertEquals("सेटिंग्स", title(settings.get()));
        // The drawer shape, on the dashboard that Back opens.
        Screens.tap(settings.get(), R.id.tv_select_drawer_style);
        Screens.tap(settings.get(), R.id.ll_wave);
        Screens.tap(settings.get(), R.id.iv_back);
        back = Screens.next(settings.get());
        assertEquals("होम", title(back));
        // After the wave choice, the dashboard's navigation view reports shape type 3.
        assertEquals(3, ((ShapedNavigationView) back.findViewById(R.id.nav_view)).getSettings().getShapeType());

        // The player, used by a play action.
        Screens.tap(back, R.id.tv_setting);
        Activity playerSettings = Screens.next(back);
        Screens.tap(playerSettings, R.id.tv_select_player);
        Screens.tap(playerSettings, R.id.ll_vlc_player);
        // The detail screen is built directly with stream id 101 and extension mp4, which become
        // the file name 101.mp4 at the end of the play URL.
        Activity movie = Robolectric.buildActivity(MovieDetailActivity.class, new Intent().putExtra("streamId", 101)
                .putExtra("ContainerExtension", "mp4")).setup().get();
        Screens.tap(movie, R.id.ll_play);
        Intent play = shadowOf(movie).getNextStartedActivity();
        // The VLC choice aims the play intent at VLC's package instead of the default player.
        assertEquals("org.videolan.vlc", play.getPackage());
        assertEquals("http://iptv.example:80/movie/active_user/secret1/101.mp4", play.getDataString());
    }

    @Test
    public void theAnimationScreenStoresAndTicksTheListAnimationThatTheListsUse() throws Exception {
        Activity settings = settings();
        Screens.tap(settings, R.id.tv_Animation);
        Activity animation = Screens.next(settings);
        int[] ticks = {R.id.iv_slide_in_bottom, R.id.iv_slide_in_left, R.id.iv_slide_in_right};
        // With no stored choice, slide-in-bottom is ticked.
        assertEquals(List.of(R.id.iv_slide_in_bottom), visible(animation, ticks));
        Screens.tap(animation, R.id.tv_SlideInRightAnimator);
        assertEquals(List.of(R.id.iv_slide_in_right), visible(animation, ticks));
        Screens.tap(animation, R.id.tv_SlideInLeftAnimator);
        assertEquals(List.of(R.id.iv_slide_in_left), visible(animation, ticks));
        // The stored value is the adapter name, not the view id.
        assertEquals("SlideInLeftAnimatorAdapter", AppPreferences.getAnimation(animation));

        // The Movies tab is opened on the first dashboard, which reads the preference when it
        // builds its list.
        Screens.tap(dashboard, R.id.ll_movie);
        RecyclerView categories = dashboard.findViewById(R.id.container).findViewById(R.id.recyclerView);
        // The adapter is set later, so it is polled for instead of read at once.
        assertTrue(Screens.await(() -> categories.getAdapter() != null));
        // The list's adapter is an AnimationAdapter whose wrapped adapter is the slide-in-left one
        // matching the stored choice.
        assertTrue(((AnimationAdapter) categories.getAdapter()).getWrappedAdapter() instanceof SlideInLeftAnimationAdapter);
    }
}
