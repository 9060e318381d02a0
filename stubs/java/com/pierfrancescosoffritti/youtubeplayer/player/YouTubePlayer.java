package com.pierfrancescosoffritti.youtubeplayer.player;

/**
 * Plain stand-in for the old YouTube player library, which Maven Central does not serve; only the
 * members the app calls.
 */
public interface YouTubePlayer {

    boolean addListener(YouTubePlayerListener listener);

    void loadVideo(String videoId, float startSeconds);

    void play();

    void pause();
}
