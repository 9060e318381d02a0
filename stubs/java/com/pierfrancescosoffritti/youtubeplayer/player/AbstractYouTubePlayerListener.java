package com.pierfrancescosoffritti.youtubeplayer.player;

/**
 * Plain stand-in for the old YouTube player library, which Maven Central does not serve; only the
 * members the app calls. A listener whose callbacks do nothing until overridden.
 */
public abstract class AbstractYouTubePlayerListener implements YouTubePlayerListener {

    @Override
    public void onReady() {
    }

    @Override
    public void onStateChange(int state) {
    }

    @Override
    public void onError(int error) {
    }
}
