package com.lanvanor.lagrantvsmartersplayer.adapters;

import android.content.Context;

import com.lanvanor.lagrantvsmartersplayer.activities.MovieDetailActivity;
import com.lanvanor.lagrantvsmartersplayer.model.LiveStream;

import java.util.ArrayList;

/**
 * The related movies of a detail screen. A tap shows the tapped movie on the same screen.
 */
public class RelatedMoviesAdapter2 extends MovieListAdapter {
    private final MovieDetailActivity activity;

    public RelatedMoviesAdapter2(Context context, ArrayList<LiveStream> movies, MovieDetailActivity activity, String action) {
        super(movies, context, action);
        this.activity = activity;
    }

    @Override
    protected void open(LiveStream movie) {
        activity.reloadMovie(movie.getStreamId(), movie.getName(), movie.getStreamType(), movie.getContainerExtension(),
                movie.getStreamIcon(), movie.getCategoryId());
    }
}
