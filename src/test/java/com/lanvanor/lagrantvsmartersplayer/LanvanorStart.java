package com.lanvanor.lagrantvsmartersplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lanvanor.lagrantvsmartersplayer.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import panel.PanelServer;

/**
 * Starts lanvanor in Robolectric against the panel stand-in: the launcher, then the screen it
 * routes to after its second, with the texts each shows.
 * Run: mvn -q test -Dtest=LanvanorStart
 */
@RunWith(RobolectricTestRunner.class)
public class LanvanorStart {

    @Test
    public void start() throws Exception {
        PanelServer panel = PanelServer.start();
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            print(splash);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            print(Screens.openNext(splash));
        } finally {
            panel.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : Screens.texts(activity)) {
            System.out.println("   " + text);
        }
    }
}
