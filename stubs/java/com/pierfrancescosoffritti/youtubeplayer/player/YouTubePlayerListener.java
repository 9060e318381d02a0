package com.pierfrancescosoffritti.youtubeplayer.player;

/**
 * Plain stand-in for the old YouTube player library, which Maven Central does not serve; only the
 * members the app calls. States are the library's ints: 0 ended, 1 playing, 2 paused.
 */
public interface YouTubePlayerListener {

    void onReady();

    void onStateChange(int state);

    void onError(int error);
}
