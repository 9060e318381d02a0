/*
 * Shows one movie. onCreate reads the intent extras into fields, gives one click listener to a
 * fixed set of views and calls loadMovieDetails. That method sets the name and the heart, shows
 * the progress view and asks EpisodeLoader for the details, with this activity as the
 * MovieDetailView callback. It then fills the related grid from the local stores at once. The
 * answer comes back in onMovieDetailLoaded or onMovieDetailError, which replace the progress view
 * with the details or an error text. reloadMovie overwrites the movie fields and runs the same
 * path.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.adapter.MovieListAdapter;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieDetialModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MoviesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.network.callbacks.MovieDetailView;
import com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase;
import com.belnotro.alienstreamstvsmarterplayer.prefs.ChannelStore;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppUtils;
import com.belnotro.alienstreamstvsmarterplayer.utils.EpisodeLoader;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.ContentRepository;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.lanvanor.lagrantvsmartersplayer.activities.TrailerActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Detail screen for one movie identified by streamId. The details come from get_vod_info; the
 * related grid comes from a local store chosen by the intent action: "favlist" the favourite
 * movies, "playlist" none, "backdrop" (Home's pager) every movie, anything else the movie's
 * category. A related movie is shown in this screen.
 */
public class MovieDetailActivity extends AppCompatActivity implements MovieDetailView, View.OnClickListener {

    /**
     * Local movie lists, all or by category; used only for the related grid.
     */
    private CategoryDatabase movieDb;
    /**
     * Decides the heart state and is changed by the heart button. With the "favlist" action it
     * also supplies the related list.
     */
    private ChannelStore favouritesDb;
    Context context;

    ImageView iv_videoimage, iv_favourite_heart, iv_down;
    KenBurnsView iv_videoimage_motion;
    View progress, video_progrssbar, progress_relatedVideos, ll_inner_movie_detail, ll_movie_detail;
    LinearLayout ll_option_fav_pl_wt;
    TextView tv_movie_name, tv_favourite, tv_no_Detail_found, tv_related_movies, tv_no_related_movies_found;
    RecyclerView recyclerView;

    /**
     * The trailer link from the last details result. It stays empty until details arrive, so
     * before then the trailer button only shows a toast.
     */
    String trailerUrl = "";
    /**
     * Whether the detail block is open. It is flipped by ll_info and rl_movie_name and is not
     * reset by reloadMovie.
     */
    boolean isDetailsVisible = false;
    /**
     * Read from favouritesDb for streamId on each load. A click flips it only when the store
     * reports a changed row.
     */
    boolean isFavourite = false;
    String categoryId = "";
    String movieName = "";
    String streamType = "";
    /**
     * Stays 0 when the intent has no streamId extra.
     */
    int streamId = 0;
    String imageUrl = "";
    String containerExtension = "";
    /**
     * Set once from the intent and kept across reloadMovie. It chooses the related list's source
     * and is also passed to MovieListAdapter.
     */
    private String action = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyTheme(this);
        setContentView(R.layout.activity_movie_detail);
        context = this;
        iv_videoimage = findViewById(R.id.iv_videoimage);
        iv_videoimage_motion = findViewById(R.id.iv_videoimage_motion);
        iv_favourite_heart = findViewById(R.id.iv_favourite_heart);
        iv_down = findViewById(R.id.iv_down);
        progress = findViewById(R.id.progress);
        video_progrssbar = findViewById(R.id.video_progrssbar);
        progress_relatedVideos = findViewById(R.id.progress_relatedVideos);
        ll_inner_movie_detail = findViewById(R.id.ll_inner_movie_detail);
        ll_movie_detail = findViewById(R.id.ll_movie_detail);
        ll_option_fav_pl_wt = findViewById(R.id.ll_option_fav_pl_wt);
        tv_movie_name = findViewById(R.id.tv_movie_name);
        tv_favourite = findViewById(R.id.tv_favourite);
        tv_no_Detail_found = findViewById(R.id.tv_no_Detail_found);
        tv_related_movies = findViewById(R.id.tv_related_movies);
        tv_no_related_movies_found = findViewById(R.id.tv_no_related_movies_found);
        recyclerView = findViewById(R.id.recyclerView);
        // Every one of these views shares onClick, which tells them apart by id. An id missing
        // from the layout makes findViewById return null, and the setOnClickListener call then
        // throws.
        for (int id : new int[]{R.id.iv_back, R.id.iv_play, R.id.iv_videoimage, R.id.ll_play, R.id.ll_add_playlist,
                R.id.ll_download, R.id.ll_heart_favourite, R.id.ll_info, R.id.rl_movie_name, R.id.ll_watch_tailler,
                R.id.ll_home, R.id.ll_movie, R.id.ll_series, R.id.ll_favourites, R.id.ll_playlist}) {
            findViewById(id).setOnClickListener(this);
        }
        movieDb = new CategoryDatabase(context);
        favouritesDb = new ChannelStore(context);
        Intent intent = getIntent();
        action = intent.getAction();
        // Apart from streamId, these extras may be null. Only movieName is checked before use; the
        // others are passed on as given.
        streamId = intent.getIntExtra("streamId", 0);
        movieName = intent.getStringExtra("MovieName");
        streamType = intent.getStringExtra("stream_type");
        containerExtension = intent.getStringExtra("ContainerExtension");
        imageUrl = intent.getStringExtra("ImageUrl");
        categoryId = intent.getStringExtra("catid");
        loadMovieDetails();
    }

    /**
     * Shows the name and the favourite state, then loads the details and the related movies.
     */
    public void loadMovieDetails() {
        // A null or empty name leaves the text the view already had, such as the previous movie's
        // name after reloadMovie.
        if (movieName != null && !movieName.isEmpty()) {
            tv_movie_name.setText(movieName);
        }
        isFavourite = favouritesDb.isFavorite(streamId);
        showFavourite();
        progress.setVisibility(View.VISIBLE);
        ll_inner_movie_detail.setVisibility(View.GONE);
        // The details arrive later through the callbacks; the related grid below does not wait for
        // them.
        new EpisodeLoader(context, this).loadMovieDetails(streamId, null);
        loadRelatedMovies();
    }

    private void showFavourite() {
        iv_favourite_heart.setImageResource(isFavourite ? R.drawable.ic_heart_selected : R.drawable.ic_heart_unselected);
        tv_favourite.setText(getString(isFavourite ? R.string.unfavorite : R.string.favorite));
    }

    @Override
    public void onMovieDetailLoaded(ArrayList<MovieDetialModelClass> movie) {
        progress.setVisibility(View.GONE);
        ll_inner_movie_detail.setVisibility(View.VISIBLE);
        // Only the first entry is used, so the callback expects a list with at least one entry.
        MovieDetialModelClass detail = movie.get(0);
        showRow(R.id.ll_director, R.id.tv_director, detail.getDirector());
        showRow(R.id.ll_duration, R.id.tv_duration, detail.getDuration());
        showRow(R.id.ll_release_date, R.id.tv_release_date, detail.getReleaseDate());
        showRow(R.id.ll_genre, R.id.tv_genre, detail.getGenre());
        showRow(R.id.ll_cast, R.id.tv_cast, detail.getCast());
        showRow(R.id.ll_description, R.id.tv_description, detail.getPlot());
        // showRow has already put the full plot in the description. showPlot replaces it with the
        // cut version only when the plot is over 160 characters.
        if (detail.getPlot() != null && !detail.getPlot().isEmpty()) {
            showPlot(detail.getPlot(), false);
        }
        // The weight sum tracks whether the trailer button takes space in the option row: 6 with
        // it, 4 without.
        trailerUrl = detail.getYoutubeTrailer();
        // The trailer counts as present only when the link is non-null and non-empty. The same
        // test gates the button in onClick.
        boolean hasTrailer = trailerUrl != null && !trailerUrl.isEmpty();
        findViewById(R.id.ll_watch_tailler).setVisibility(hasTrailer ? View.VISIBLE : View.GONE);
        ll_option_fav_pl_wt.setWeightSum(hasTrailer ? 6 : 4);
        // The first backdrop, else the big cover, else a grey background.
        String backdrop = detail.getBackdrop();
        // backdrop may hold several URLs split by commas; "x,y" gives "x". An empty or null
        // backdrop falls back to the cover.
        String cover = backdrop != null && !backdrop.isEmpty() ? backdrop.split(",")[0] : detail.getCover();
        video_progrssbar.setVisibility(View.GONE);
        if (cover != null && !cover.isEmpty()) {
            Picasso.with(context).load(cover).into(iv_videoimage_motion);
        } else {
            // With no image, the grey goes on iv_videoimage rather than on the motion view that
            // would hold the picture.
            iv_videoimage.setBackgroundColor(Color.parseColor("#748b8b8b"));
        }
    }

    /**
     * A null or empty value hides its whole row instead of showing a blank label.
     */
    private void showRow(int rowId, int textId, String value) {
        // The value is shown with a leading space.
        if (value != null && !value.isEmpty()) {
            findViewById(rowId).setVisibility(View.VISIBLE);
            ((TextView) findViewById(textId)).setText(" " + value);
        } else {
            findViewById(rowId).setVisibility(View.GONE);
        }
    }

    /**
     * A plot over 160 characters is cut there and ends with "view more", which shows it whole,
     * ending with "show less".
     */
    private void showPlot(final String plot, final boolean whole) {
        TextView view = findViewById(R.id.tv_description);
        // A plot of 160 characters or fewer keeps the text showRow set, with no link.
        if (plot.length() <= 160) {
            return;
        }
        String link = whole ? "show less" : "view more";
        // A 200-character plot, when cut, becomes 160 characters plus "..." plus "view more", 172
        // in all; the span covers the last 9. When whole, it becomes the 200 characters plus "show
        // less", 209 in all.
        SpannableString text = new SpannableString((whole ? plot : plot.substring(0, 160) + "...") + link);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Each tap rebuilds the text in the other state, so the link keeps switching
                // between the two.
                showPlot(plot, !whole);
            }
        }, text.length() - link.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onMovieDetailError(String message) {
        tv_no_Detail_found.setVisibility(View.VISIBLE);
        ll_inner_movie_detail.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        video_progrssbar.setVisibility(View.GONE);
    }

    /**
     * The related movies, without the movie shown.
     */
    private void loadRelatedMovies() {
        // It stays empty for the "playlist" action, and for a null categoryId outside "favlist"
        // and "backdrop", so no related movies are shown.
        ArrayList<MoviesDataModelClass> related = new ArrayList<>();
        // equalsIgnoreCase accepts a null argument, so a null action with a non-null categoryId
        // takes the category branch.
        if ("favlist".equalsIgnoreCase(action)) {
            related = favouritesDb.getFavoriteMovies();
        } else if ("backdrop".equalsIgnoreCase(action)) {
            related = movieDb.getMovies();
        } else if (!"playlist".equalsIgnoreCase(action) && categoryId != null) {
            related = movieDb.getMoviesByCategory(categoryId);
        }
        // Only the first entry with the shown streamId is removed. The break also keeps the loop
        // from skipping the element that moves into slot i.
        for (int i = 0; i < related.size(); i++) {
            if (related.get(i).getStreamId() == streamId) {
                related.remove(i);
                break;
            }
        }
        boolean any = !related.isEmpty();
        tv_related_movies.setVisibility(any ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(any ? View.VISIBLE : View.GONE);
        tv_no_related_movies_found.setVisibility(any ? View.GONE : View.VISIBLE);
        if (any) {
            recyclerView.setNestedScrollingEnabled(false);
            // The grid has one column more than getGridColumns returns, as in the subcategory
            // screens.
            recyclerView.setLayoutManager(new GridLayoutManager(this, AppUtils.getGridColumns(context) + 1));
            // The action is passed to the adapter along with the list.
            recyclerView.setAdapter(new MovieListAdapter(related, context, action));
        }
        // The lists are read directly rather than loaded in the background, so this progress view
        // is hidden in both cases.
        progress_relatedVideos.setVisibility(View.GONE);
    }

    /**
     * Shows another movie in this screen, keeping the action and so the related list's source.
     */
    public void reloadMovie(int streamId, String movieName, String streamType, String containerExtension,
                            String imageUrl, String categoryId) {
        // These fields are replaced before loadMovieDetails runs, because it and later clicks read
        // them. action is left unchanged.
        this.streamId = streamId;
        this.movieName = movieName;
        this.streamType = streamType;
        this.containerExtension = containerExtension;
        this.imageUrl = imageUrl;
        this.categoryId = categoryId;
        // Clears an error left by the previous movie, since onMovieDetailLoaded does not hide it.
        tv_no_Detail_found.setVisibility(View.GONE);
        loadMovieDetails();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.iv_play || id == R.id.iv_videoimage || id == R.id.ll_play) {
            // Plays by streamId and container extension in the global AppState.playerMode; empty
            // strings fill the remaining arguments.
            AppUtils.playWithExternalPlayer(context, streamId, containerExtension, "", "", "", "", AppState.playerMode);
        } else if (id == R.id.ll_add_playlist) {
            AppUtils.addToPlaylist(context, streamId, movieName, AppState.TYPE_MOVIE, imageUrl, containerExtension,
                    "", "", "", "", "", categoryId, "", "", "");
        } else if (id == R.id.ll_download) {
            AppUtils.showToast(context, "Comming soon");
        } else if (id == R.id.ll_heart_favourite) {
            // Removes the movie when it is a favourite and adds it otherwise. Either counts as a
            // change only when the store returns a count above zero.
            boolean changed = isFavourite ? favouritesDb.removeFavorite(streamId) > 0
                    : favouritesDb.addFavorite(movieName, streamType, streamId, imageUrl, containerExtension) > 0;
            if (changed) {
                isFavourite = !isFavourite;
                // Tells ContentRepository that favourites changed, but only after a real change.
                ContentRepository.getInstance().postUpdate(null);
            }
            // The message is chosen after the flip. On success, isFavourite true means it was just
            // added. On failure the state is unchanged, so true means the removal failed.
            AppUtils.showToast(context, getString(!changed
                    ? (isFavourite ? R.string.error_on_remove_tofav : R.string.error_on_adding_fav)
                    : (isFavourite ? R.string.add_to_fav : R.string.remove_from_fav)));
            showFavourite();
        } else if (id == R.id.ll_info || id == R.id.rl_movie_name) {
            isDetailsVisible = !isDetailsVisible;
            // The arrow shows up while the detail block is open and down while it is closed.
            iv_down.setImageResource(isDetailsVisible ? R.drawable.ic_up : R.drawable.ic_down);
            ll_movie_detail.setVisibility(isDetailsVisible ? View.VISIBLE : View.GONE);
        } else if (id == R.id.ll_watch_tailler) {
            // trailerUrl is empty until the details have loaded.
            if (trailerUrl != null && !trailerUrl.isEmpty()) {
                startActivity(new Intent(this, TrailerActivity.class).putExtra("you_tube_trailer", trailerUrl));
            } else {
                AppUtils.showToast(context, "No Trailler Available");
            }
        } else {
            // The ids left here are the bottom bar's from the listener list in onCreate.
            AppUtils.openSection(this, id);
        }
    }
}
