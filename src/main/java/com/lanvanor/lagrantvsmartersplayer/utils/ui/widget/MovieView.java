/*
 * Plays an animated image resource in a loop, using android.graphics.Movie. setImageResource
 * decodes the resource and requests layout, and onMeasure then sizes the view to the movie's own
 * dimensions. Each onDraw computes the elapsed time, draws that frame and invalidates the view to
 * schedule the next one.
 */
package com.lanvanor.lagrantvsmartersplayer.utils.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class MovieView extends View {
    private Movie movie;
    private int movieResId;
    /**
     * Zero means playback has not started. It is set on the first updateTime and is not reset by
     * setImageResource.
     */
    private long startTime;
    private int currentTime;

    public MovieView(Context context) {
        super(context);
    }

    public MovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Renders the frame at currentTime. updateTime must run first.
     * Without a movie (the resource did not decode) nothing is drawn.
     */
    private void drawFrame(Canvas canvas) {
        if (movie == null) {
            return;
        }
        canvas.save();
        movie.setTime(currentTime);
        movie.draw(canvas, 0f, 0f);
        canvas.restore();
    }

    /**
     * Example: with a duration of 2000 ms and 4500 ms since start, currentTime is 500. A duration
     * of 0 becomes 1000 so the modulo never divides by zero.
     */
    private void updateTime() {
        final long now = SystemClock.uptimeMillis();
        if (startTime == 0) {
            startTime = now;
        }
        int duration = movie.duration();
        if (duration == 0) {
            duration = 1000;
        }
        currentTime = (int) ((now - startTime) % duration);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null) {
            updateTime();
            drawFrame(canvas);
            // Requests another draw straight away, so frames keep advancing while a movie is set.
            invalidate();
        } else {
            drawFrame(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width, height;
        if (movie != null) {
            width = movie.width();
            height = movie.height();
        } else {
            width = getSuggestedMinimumWidth();
            height = getSuggestedMinimumHeight();
        }
        setMeasuredDimension(width, height);
    }

    public void setImageResource(int movieResId) {
        this.movieResId = movieResId;
        // decodeStream returns null when the resource cannot be decoded, which leaves the view
        // blank and sized to its suggested minimum.
        movie = Movie.decodeStream(getResources()
                .openRawResource(this.movieResId));
        requestLayout();
    }
}
