package com.pierfrancescosoffritti.youtubeplayer.player;

/**
 * Plain stand-in for the old YouTube player library, which Maven Central does not serve; only the
 * members the app calls. Told when the player view has a player ready to take listeners.
 */
public interface YouTubePlayerInitListener {

    void onInitSuccess(YouTubePlayer youTubePlayer);
}
