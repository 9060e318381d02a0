/*
 * Goes from the dashboard through settings to the animation screen and picks each of three list
 * animations in turn. After each pick it checks that the choice is saved in AppPreferences and
 * that only its tick is visible. It also checks that the favourites tab then wraps its rows in the
 * matching adapter class. A favourite movie is added first.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.Screens;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.database.FavoriteDatabase;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;
import panel.PanelServer;

@RunWith(RobolectricTestRunner.class)
public class AnimationActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private PanelServer panel;

    @Before
    public void setUp() {
        panel = PanelServer.start();
    }

    @After
    public void tearDown() {
        AppConstants.currentTab = 5;
        panel.stop();
    }

    /** The list animation the favourites tab's rows are wrapped in. */
    private static Class<?> favouritesAnimation(Activity dashboard) throws InterruptedException {
        // Going to Home and then to Favourites makes the dashboard show the favourites tab again
        // after each pick, instead of keeping the tab left open.
        dashboard.findViewById(R.id.ll_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.ll_favourites).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = ((AppCompatActivity) dashboard).getSupportFragmentManager().findFragmentById(R.id.container)
                .getView().findViewById(R.id.recyclerView);
        // The adapter appears asynchronously, so the test waits for it. The outer adapter is cast
        // to AnimationAdapter, and the adapter it wraps, one level in, is the class compared.
        Screens.await(() -> rows.getAdapter() != null);
        return ((AnimationAdapter) rows.getAdapter()).getWrappedAdapter().getClass();
    }

    @Test
    public void eachAnimationIsStoredTickedAndUsedByTheLists() throws Exception {
        Activity dashboard = Screens.startDashboard();
        new FavoriteDatabase(context).addFavourite("Zephyr Point", "movie", 101, "", "mp4");
        dashboard.findViewById(R.id.tv_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity setting = Screens.openNext(dashboard);
        setting.findViewById(R.id.rl_animation).performClick();
        Activity animation = Screens.openNext(setting);
        // Each pair is the option to click and the tick image that should then show.
        int[][] choices = {{R.id.tv_SlideInLeftAnimator, R.id.iv_slide_in_left}, {R.id.tv_SlideInRightAnimator, R.id.iv_slide_in_right},
                {R.id.tv_SlideInBottomAnimation, R.id.iv_slide_in_bottom}};
        // The stored names differ from the class names: the first two end in "AnimatorAdapter",
        // the bottom one in "AnimationAdapter".
        String[] names = {"SlideInLeftAnimatorAdapter", "SlideInRightAnimatorAdapter", "SlideInBottomAnimationAdapter"};
        Class<?>[] adapters = {SlideInLeftAnimationAdapter.class, SlideInRightAnimationAdapter.class, SlideInBottomAnimationAdapter.class};
        for (int i = 0; i < 3; i++) {
            animation.findViewById(choices[i][0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(names[i], AppPreferences.getAnimationAdapter(context));
            for (int[] choice : choices) {
                // Compares array identity, so only the picked row's tick is VISIBLE and the other
                // two must be INVISIBLE, not GONE.
                assertEquals(choice == choices[i] ? View.VISIBLE : View.INVISIBLE, animation.findViewById(choice[1]).getVisibility());
            }
            // The dashboard instance built at the start is reused after each pick, while the
            // settings screens are opened on top of it.
            assertEquals(adapters[i], favouritesAnimation(dashboard));
        }
    }
}
