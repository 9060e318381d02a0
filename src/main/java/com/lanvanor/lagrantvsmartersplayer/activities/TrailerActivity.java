/*
 * Plays a YouTube trailer in a YouTubePlayerView overlaid with custom play and pause buttons. The
 * video id comes from the intent extra "you_tube_trailer" and is passed to loadVideo once the
 * player reports ready. onCreate inflates the custom controls into the player view, then
 * setupPlayer configures the library UI, initializes the player and reveals the custom controls
 * after two seconds. onStateChange closes the activity on state 0 and tracks isPlaying on states 1
 * and 2.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerInitListener;

public class TrailerActivity extends AppCompatActivity implements View.OnClickListener {
    private boolean isPlaying = false;
    private boolean isReady = false;
    private String trailerUrl = "";

    YouTubePlayerView playerView;
    AppCompatImageView pauseButton, playButton;
    private YouTubePlayer youTubePlayer;

    RelativeLayout controls;
    Context context;
    Handler handler;

    /**
     * Needs playerView, both buttons and controls assigned first, so onCreate calls it last.
     */
    private void setupPlayer() {
        context = this;
        handler = new Handler();
        Intent intent = getIntent();
        if(intent != null){
            // The extra may be missing. onReady then loads nothing, because it checks for null and
            // empty.
            trailerUrl = intent.getStringExtra("you_tube_trailer");
        }

        playerView.getPlayerUIController().showFullscreenButton(false);
        // Large screens hide the library's own controls; other sizes keep them visible.
        if((this.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE){
            playerView.getPlayerUIController().showUI(false);
        } else {
            playerView.getPlayerUIController().showUI(true);
        }
        playerView.getPlayerUIController().showYouTubeButton(false);
        playerView.getPlayerUIController().showBufferingProgress(true);
        getLifecycle().addObserver(playerView);

        playerView.initialize(new YouTubePlayerInitListener() {
            @Override
            public void onInitSuccess(YouTubePlayer player) {
                player.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        // youTubePlayer is assigned only here, so onClick does nothing until the
                        // player is ready.
                        youTubePlayer = player;
                        if(trailerUrl != null && !trailerUrl.isEmpty()){
                            if(playButton != null && pauseButton != null) {
                                playButton.setVisibility(View.INVISIBLE);
                                pauseButton.setVisibility(View.VISIBLE);
                            }
                            player.loadVideo(trailerUrl, 0);
                            isPlaying = true;
                        }
                    }

                    @Override
                    public void onStateChange(int state) {
                        // State 0 closes the trailer screen rather than leaving a stopped player.
                        if(state== 0){
                            finish();
                        }

                        if(state == 1){
                            isPlaying = true;
                            isReady=false;
                        }

                        if(state == 2){
                            isReady=false;
                            isPlaying = false;
                        }
                    }

                    @Override
                    public void onError(int error) {
                        super.onError(error);
                    }
                });
            }
        }, true);

        // Clearing pending posts first leaves only one reveal of the controls scheduled.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TrailerActivity.this.controls.setVisibility(View.VISIBLE);
            }
        }, 2000);
    }

    @Override
    public void onClick(View v) {
        // Each button swaps visibility with the other and hands focus over, so focus lands on the
        // button that is now visible.
        switch (v.getId()) {
            case R.id.exo_play:
                if(youTubePlayer != null) {
                    youTubePlayer.play();
                    playButton.setVisibility(View.INVISIBLE);
                    pauseButton.setVisibility(View.VISIBLE);
                    playButton.clearFocus();
                    pauseButton.requestFocus();
                }
                break;
            case R.id.exo_pause:
                if(youTubePlayer != null) {
                    youTubePlayer.pause();
                    pauseButton.setVisibility(View.INVISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                    pauseButton.clearFocus();
                    playButton.requestFocus();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_tube_player);
        playerView = findViewById(R.id.youtube_player_view);

        getLifecycle().addObserver(playerView);
        // Inflated without a parent and then added into the player view, so the buttons sit over
        // the video.
        View customControls = getLayoutInflater().inflate(R.layout.youtubecustonui, null);
        playerView.addView(customControls);

        playButton = customControls.findViewById(R.id.exo_play);
        playButton.setOnClickListener(this);

        pauseButton = customControls.findViewById(R.id.exo_pause);
        pauseButton.setOnClickListener(this);

        controls = customControls.findViewById(R.id.controls);
        setupPlayer();
    }

}
