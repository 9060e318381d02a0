package com.pierfrancescosoffritti.youtubeplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the old YouTube player library, which Maven Central does not serve; only the
 * members the app calls. It stands for a video renderer and an online service: it renders nothing
 * and reaches no network, but reports init, ready and state changes to its listeners on the main
 * thread and keeps the id of the video it was asked to load.
 */
public class YouTubePlayerView extends FrameLayout implements LifecycleObserver {
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<YouTubePlayerListener> listeners = new ArrayList<>();
    private boolean fullscreenButtonShown = true;
    private boolean uiShown = true;
    private boolean youTubeButtonShown = true;
    private boolean bufferingProgressShown = true;
    private String videoId;

    private final PlayerUIController uiController = new PlayerUIController() {
        @Override
        public void showFullscreenButton(boolean show) {
            fullscreenButtonShown = show;
        }

        @Override
        public void showUI(boolean show) {
            uiShown = show;
        }

        @Override
        public void showYouTubeButton(boolean show) {
            youTubeButtonShown = show;
        }

        @Override
        public void showBufferingProgress(boolean show) {
            bufferingProgressShown = show;
        }
    };

    private final YouTubePlayer player = new YouTubePlayer() {
        @Override
        public boolean addListener(final YouTubePlayerListener listener) {
            if (listeners.contains(listener)) {
                return false;
            }
            listeners.add(listener);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onReady();
                }
            });
            return true;
        }

        @Override
        public void loadVideo(String id, float startSeconds) {
            videoId = id;
            report(STATE_PLAYING);
        }

        @Override
        public void play() {
            report(STATE_PLAYING);
        }

        @Override
        public void pause() {
            report(STATE_PAUSED);
        }
    };

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PlayerUIController getPlayerUIController() {
        return uiController;
    }

    public void initialize(final YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                initListener.onInitSuccess(player);
            }
        });
    }

    /** The id of the last video loaded, or null before any. */
    public String getVideoId() {
        return videoId;
    }

    private void report(final int state) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (YouTubePlayerListener listener : new ArrayList<>(listeners)) {
                    listener.onStateChange(state);
                }
            }
        });
    }
}
