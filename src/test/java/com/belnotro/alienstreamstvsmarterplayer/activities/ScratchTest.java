package com.belnotro.alienstreamstvsmarterplayer.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import panel.PanelServer;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    private PanelServer panel;
    @Before public void setUp() { panel = PanelServer.start(); }
    @After public void tearDown() { panel.stop(); }

    @Test
    public void explore() throws Exception {
        Activity dash = Screens.dashboard();
        dash.findViewById(R.id.tv_setting).performClick();
        Activity set = Screens.next(dash);
        Screens.tap(set, R.id.tv_theme);
        set.findViewById(R.id.ll_Orange_theme).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("after recreate: destroyed=" + set.isDestroyed() + " next=" + shadowOf(set).peekNextStartedActivity());
        set.findViewById(R.id.iv_back).performClick();
        Activity d2 = Screens.next(set);
        TypedValue v = new TypedValue();
        d2.getTheme().resolveAttribute(R.attr.colorAccent, v, true);
        System.out.println("accent " + Integer.toHexString(v.data) + " orange " + Integer.toHexString(d2.getResources().getColor(R.color.orangeAccent)));
        System.out.println("pref " + com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences.getTheme(d2) + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        System.out.println("blue " + Integer.toHexString(d2.getResources().getColor(R.color.blueAccent)) + " ca " + Integer.toHexString(d2.getResources().getColor(R.color.colorAccent)));
        System.out.println("title " + ((TextView) d2.findViewById(R.id.tv_title)).getText());
    }
}
