package com.belnotro.alienstreamstvsmarterplayer;

import com.belnotro.alienstreamstvsmarterplayer.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import panel.PanelServer;

/**
 * Starts the belnotro program: the panel stand-in, then the launcher (LoginActivity), and prints
 * the texts on the screen. Run with: mvn -q test -Dtest=BelnotroStart
 */
@RunWith(RobolectricTestRunner.class)
public class BelnotroStart {

    @Test
    public void start() {
        PanelServer panel = PanelServer.start();
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            System.out.println("belnotro: " + login.getClass().getSimpleName());
            for (String text : Screens.visibleTexts(login.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
        } finally {
            panel.stop();
        }
    }
}
