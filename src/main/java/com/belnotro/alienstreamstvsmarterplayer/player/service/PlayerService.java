/*
 * Holds one media player in a static field shared across the process. The service is only ever
 * started, never bound, because onBind returns null.
 */
package com.belnotro.alienstreamstvsmarterplayer.player.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlayerService extends Service {
    private static IMediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static IMediaPlayer getPlayer() {
        return player;
    }

    public static void startPlayer(Context context) {
        context.startService(createIntent(context));
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, PlayerService.class);
    }

    /**
     * Passing the held instance again keeps it unchanged. Passing any other value, including null,
     * first stops the old player if it is playing and then releases it.
     */
    public static void setPlayer(IMediaPlayer p) {
        // Release the previous player before replacing it
        if (player != null && player != p) {
            if (player.isPlaying()) player.stop();
            player.release();
            player = null;
        }

        player = p;
    }
}
