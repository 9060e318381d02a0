/*
 * Checks that PlayerService is declared so the package manager resolves its intent, and that
 * startPlayer starts it. Then checks how setPlayer treats the player it already holds. The
 * recording Player below logs its stop and release calls into one string, so each assertion reads
 * back the exact calls the service made on the old player, in order.
 */
package com.belnotro.alienstreamstvsmarterplayer.player.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The service that holds the one player.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {

    /**
     * A player that notes what it was asked to do.
     */
    private static class Player implements IMediaPlayer {
        /**
         * Fixed per instance so the two players differ in what isPlaying reports: the test expects
         * the playing one to be stopped and released, and the paused one only released.
         */
        final boolean playing;
        /**
         * Stop appends a trailing space and release appends none, so a stop followed by a release
         * reads exactly "stop release".
         */
        String calls = "";

        Player(boolean playing) {
            this.playing = playing;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void stop() {
            calls += "stop ";
        }

        public void release() {
            calls += "release";
        }
    }

    @Test
    public void itIsRegisteredAndKeepsOnlyTheLastPlayerGiven() {
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(app.getPackageManager().resolveService(PlayerService.createIntent(app), 0));
        PlayerService.startPlayer(app);
        assertEquals(PlayerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        Player playing = new Player(true);
        Player paused = new Player(false);
        PlayerService.setPlayer(playing);
        // Handing over the same player a second time must leave it untouched, as the empty log on
        // the next line shows.
        PlayerService.setPlayer(playing);
        assertEquals("", playing.calls);
        PlayerService.setPlayer(paused);
        assertEquals("stop release", playing.calls);
        assertSame(paused, PlayerService.getPlayer());
        // Null clears the held player; the paused one gets a release with no stop before it.
        PlayerService.setPlayer(null);
        assertEquals("release", paused.calls);
    }
}
