package com.pierfrancescosoffritti.youtubeplayer.player;

/**
 * Plain stand-in for the old YouTube player library, which Maven Central does not serve; only the
 * members the app calls. Toggles for the player view's own controls.
 */
public interface PlayerUIController {

    void showFullscreenButton(boolean show);

    void showUI(boolean show);

    void showYouTubeButton(boolean show);

    void showBufferingProgress(boolean show);
}
