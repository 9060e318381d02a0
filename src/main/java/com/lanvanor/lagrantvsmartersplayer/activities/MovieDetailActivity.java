/*
 * Shows one movie's details, backdrop and related titles, with buttons to play, favourite, queue,
 * download or switch to another movie in place. onCreate reads the intent extras and calls
 * loadMovieDetails. That resets the view, starts an EpisodeLoader with this activity as its
 * SeriesCallback, and fills the related grid from the source chosen by the intent action.
 * onVodInfoLoaded or onError then fills or hides the detail panel. A download passes through a
 * confirmation dialog, the storage permission flow and folder preparation before DownloadManager
 * gets the request.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.lanvanor.lagrantvsmartersplayer.adapters.RelatedMoviesAdapter2;
import com.lanvanor.lagrantvsmartersplayer.api.callback.SeriesCallback;
import com.lanvanor.lagrantvsmartersplayer.data.CredentialStore;
import com.lanvanor.lagrantvsmartersplayer.data.DatabaseHelper;
import com.lanvanor.lagrantvsmartersplayer.database.FavoriteDatabase;
import com.lanvanor.lagrantvsmartersplayer.data.PlaylistDatabase;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;
import com.lanvanor.lagrantvsmartersplayer.utils.EpisodeLoader;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.SeriesCache;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.SeriesInfoCache;
import com.lanvanor.lagrantvsmartersplayer.model.LiveStream;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesInfo;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * streamId, movieName, streamType, containerExtension, imageUrl and categoryId describe the
 * current movie. onCreate and reloadMovie set them, and the click, download and favourite handlers
 * read them.
 */
public class MovieDetailActivity extends AppCompatActivity
        implements SeriesCallback
{
    /**
     * Set by prepareDownloadFolder to the Downloads child of MEDIAHUB, but only when the MEDIAHUB
     * folder exists or could be created.
     */
    File downloadDir;
    /**
     * Source of the category and backdrop lists for the related grid.
     */
    private DatabaseHelper vodDb;
    /**
     * Gives the heart state in loadMovieDetails and is written by the heart button; it is also the
     * related source for the "favlist" action.
     */
    private FavoriteDatabase favouritesDb;
    /**
     * Read only for the "playlist" action, keyed by categoryId and AppConstants.activePlaylist.
     */
    private PlaylistDatabase playlistDb;
    /**
     * Holds the last non-empty detail list passed to onVodInfoLoaded.
     */
    private ArrayList<SeriesInfo> movieDetails;
    /**
     * Rows of the active playlist; showPlaylistRelatedMovies turns each one into a LiveStream.
     */
    private ArrayList<SeriesItem> playlistEntries;
    /**
     * Rebuilt on each loadRelatedMovies; in the non-playlist path it is the list handed to the
     * grid adapter, after the current movie is taken out.
     */
    private ArrayList<LiveStream> relatedMovies;
    /**
     * The comma-separated backdrop path split into URLs; startBackdropSlideshow picks from it at
     * random.
     */
    private ArrayList<String> backdropUrls;
    // Runs the backdrop slideshow of the movie shown
    private final Handler slideshow = new Handler();

    /**
     * Views below are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.iv_favourite)
    ImageView iv_favourite;
    @BindView(R.id.iv_favourite_heart)
    ImageView iv_favourite_heart;
    @BindView(R.id.iv_home)
    ImageView iv_home;
    @BindView(R.id.iv_movie)
    ImageView iv_movie;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.iv_playlist)
    ImageView iv_playlist;
    @BindView(R.id.iv_series)
    ImageView iv_series;
    @BindView(R.id.iv_videoimage)
    ImageView iv_videoimage;
    @BindView(R.id.iv_videoimage_motion)
    KenBurnsView iv_videoimage_motion;
    @BindView(R.id.ll_add_playlist)
    LinearLayout ll_add_playlist;
    @BindView(R.id.ll_cast)
    LinearLayout ll_cast;
    @BindView(R.id.ll_description)
    LinearLayout ll_description;
    @BindView(R.id.ll_director)
    LinearLayout ll_director;
    @BindView(R.id.ll_download)
    LinearLayout ll_download;
    @BindView(R.id.ll_duration)
    LinearLayout ll_duration;
    @BindView(R.id.ll_favourites)
    LinearLayout ll_favourites;
    @BindView(R.id.ll_genre)
    LinearLayout ll_genre;
    @BindView(R.id.ll_heart_favourite)
    LinearLayout ll_heart_favourite;
    @BindView(R.id.ll_home)
    LinearLayout ll_home;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.ll_inner_movie_detail)
    LinearLayout ll_inner_movie_detail;
    @BindView(R.id.ll_movie)
    LinearLayout ll_movie;
    @BindView(R.id.ll_movie_detail)
    LinearLayout ll_movie_detail;
    @BindView(R.id.ll_option_fav_pl_wt)
    LinearLayout ll_option_fav_pl_wt;
    @BindView(R.id.ll_play)
    LinearLayout ll_play;
    @BindView(R.id.ll_playlist)
    LinearLayout ll_playlist;
    @BindView(R.id.ll_relatedVideos)
    LinearLayout ll_relatedVideos;
    @BindView(R.id.ll_release_date)
    LinearLayout ll_release_date;
    @BindView(R.id.ll_series)
    LinearLayout ll_series;
    @BindView(R.id.ll_watch_tailler)
    LinearLayout ll_watch_tailler;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.progress_relatedVideos)
    SpinKitView progress_relatedVideos;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_movie_name)
    RelativeLayout rl_movie_name;
    @BindView(R.id.rl_videolayout)
    RelativeLayout rl_videolayout;

    Menu optionsMenu;

    @BindView(R.id.tv_cast)
    TextView tv_cast;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_director)
    TextView tv_director;
    @BindView(R.id.tv_download)
    TextView tv_download;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    @BindView(R.id.tv_favourite)
    TextView tv_favourite;
    @BindView(R.id.tv_favourites)
    TextView tv_favourites;
    @BindView(R.id.tv_genre)
    TextView tv_genre;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_movie)
    TextView tv_movie;
    @BindView(R.id.tv_movie_name)
    TextView tv_movie_name;
    @BindView(R.id.tv_no_Detail_found)
    TextView tv_no_Detail_found;
    @BindView(R.id.tv_no_related_movies_found)
    TextView tv_no_related_movies_found;
    @BindView(R.id.tv_playlist)
    TextView tv_playlist;
    @BindView(R.id.tv_related_movies)
    TextView tv_related_movies;
    @BindView(R.id.tv_release_date)
    TextView tv_release_date;
    @BindView(R.id.tv_series)
    TextView tv_series;
    /**
     * Set to this activity in onCreate; Picasso, the adapter, the toasts and CredentialStore all
     * receive it.
     */
    Context context;
    @BindView(R.id.video_progrssbar)
    ProgressBar video_progrssbar;
    /**
     * Set from the first SeriesInfo when it has a trailer; the trailer button opens
     * TrailerActivity with it.
     */
    String trailerUrl = "";
    String subtitle = "";
    /**
     * Flipped by ll_info and rl_movie_name to show or hide ll_movie_detail.
     */
    Boolean isDetailsVisible = Boolean.valueOf(false);
    /**
     * Mirrors whether streamId is stored in favouritesDb; set in loadMovieDetails and after each
     * add or remove.
     */
    Boolean isFavourite = Boolean.valueOf(false);
    Boolean isEnabled = Boolean.valueOf(false);
    String extraText = "";
    int currentPosition = 0;
    /**
     * From the "catid" extra; keys both the category queries and the playlist query.
     */
    String categoryId = "";
    /**
     * Used as the title, in the favourite row, in the download dialogs and in the saved file name.
     */
    String movieName = "";
    String streamType = "";
    /**
     * Id of the movie shown; 0 when the intent has no "streamId" extra.
     */
    int streamId = 0;
    String imageUrl = "";
    /**
     * This default is replaced in onCreate by the "ContainerExtension" extra, which is null when
     * that extra is missing.
     */
    String containerExtension = "mp4";
    String downloadPath = "";
    String shareText = "";
    private ArrayList<LiveStream> currentRelated = new ArrayList();
    /**
     * Intent action that picks the related source: "playlist", "favlist" or "backdrop", any case;
     * anything else, null included, means the category.
     */
    private String action = "";
    /**
     * Position the current movie held in its related list before it was removed.
     */
    private int selectedIndex = 0;

    /**
     * Chooses downloadPath, with later steps overriding earlier ones: the public Download folder
     * if it exists, then MEDIAHUB under the external storage root, then its Downloads child. For
     * example, if MEDIAHUB is missing and mkdirs fails, downloadPath stays the public Download
     * path, or "" when that folder is missing too. It ends by calling downloadMovie.
     */
    private void prepareDownloadFolder()
    {
        File publicDownloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
        if (publicDownloadDir.exists()) {
            this.downloadPath = publicDownloadDir.getAbsolutePath();
        }
        File folder = new File(Environment.getExternalStorageDirectory(), "MEDIAHUB");
        if (!folder.exists()) {
            if (folder.mkdirs())
            {
                this.downloadPath = folder.getAbsolutePath();
                this.downloadDir = new File(Environment.getExternalStorageDirectory() + "/MEDIAHUB", "Downloads");
                // The short-circuit || means mkdirs runs only when the Downloads folder is
                // missing.
                if ((this.downloadDir.exists()) || (this.downloadDir.mkdirs())) {
                    this.downloadPath = this.downloadDir.getAbsolutePath();
                }
            }
        }
        else
        {
            this.downloadPath = folder.getAbsolutePath();
            this.downloadDir = new File(Environment.getExternalStorageDirectory() + "/MEDIAHUB", "Downloads");
            if ((this.downloadDir.exists()) || (this.downloadDir.mkdirs())) {
                this.downloadPath = this.downloadDir.getAbsolutePath();
            }
        }
        downloadMovie();
    }


    /**
     * The five open*Tab methods share one pattern. Each sets AppConstants.currentTab (1 movies, 2
     * series, 3 favourites, 4 playlist, 5 home), restarts the dashboard and finishes this screen.
     * updateTabColors reads the same numbers.
     */
    private void openFavouritesTab()
    {
        AppConstants.currentTab = 3;
        Intent intent = new Intent(this, NewDashboardActivity.class);
        // A new task without the dashboards that opened this screen
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void openHomeTab()
    {
        AppConstants.currentTab = 5;
        Intent intent = new Intent(this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void openMoviesTab()
    {
        AppConstants.currentTab = 1;

        Intent intent = new Intent(this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void openPlaylistTab()
    {
        AppConstants.currentTab = 4;
        Intent intent = new Intent(this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void openSeriesTab()
    {
        AppConstants.currentTab = 2;

        Intent intent = new Intent(this, NewDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Fills the panel from the first SeriesInfo only; any further entries are ignored. Each text
     * row gets a leading space and is hidden when its value is null or empty.
     */
    private void populateMovieDetails(ArrayList<SeriesInfo> movie)
    {
        String description = "";
        // Rows hidden for an earlier movie show again until this one lacks their value.
        for (View row : new View[] {this.ll_director, this.ll_duration, this.ll_release_date, this.ll_genre, this.ll_cast, this.ll_description}) {
            row.setVisibility(View.VISIBLE);
        }
        if ((movie.get(0).getDirector() != null) && (!movie.get(0).getDirector().equalsIgnoreCase(""))) {
            this.tv_director.setText(" " + movie.get(0).getDirector());
        } else {
            this.ll_director.setVisibility(View.GONE);
        }
        if ((movie.get(0).getDuration() != null) && (!movie.get(0).getDuration().equalsIgnoreCase(""))) {
            this.tv_duration.setText(" " + movie.get(0).getDuration());
        } else {
            this.ll_duration.setVisibility(View.GONE);
        }
        if ((movie.get(0).getReleaseDate() != null) && (!movie.get(0).getReleaseDate().equalsIgnoreCase(""))) {
            this.tv_release_date.setText(" " + movie.get(0).getReleaseDate());
        } else {
            this.ll_release_date.setVisibility(View.GONE);
        }
        if ((movie.get(0).getGenre() != null) && (!movie.get(0).getGenre().equalsIgnoreCase(""))) {
            this.tv_genre.setText(" " + movie.get(0).getGenre());
        } else {
            this.ll_genre.setVisibility(View.GONE);
        }
        if ((movie.get(0).getCast() != null) && (!movie.get(0).getCast().equalsIgnoreCase(""))) {
            this.tv_cast.setText(" " + movie.get(0).getCast());
        } else {
            this.ll_cast.setVisibility(View.GONE);
        }
        // The trailer button's visibility and the options row's weight sum change together: 6 with
        // the button shown, 4 without it.
        if ((movie.get(0).getYoutubeTrailer() != null) && (!movie.get(0).getYoutubeTrailer().isEmpty()))
        {
            this.ll_watch_tailler.setVisibility(View.VISIBLE);
            this.ll_option_fav_pl_wt.setWeightSum(6.0F);
            this.trailerUrl = movie.get(0).getYoutubeTrailer();
        }
        else
        {
            this.ll_watch_tailler.setVisibility(View.GONE);
            this.ll_option_fav_pl_wt.setWeightSum(4.0F);
        }
        // The plot replaces the description only when the description is null. An empty
        // description stays empty, and its row is then hidden.
        description = movie.get(0).getDescription();
        if ((description == null) && (movie.get(0).getPlot() != null) && (!movie.get(0).getPlot().isEmpty())) {
            description = movie.get(0).getPlot();
        }
        if ((description != null) && (!description.isEmpty()))
        {
            this.tv_description.setText(description);
            // Example: a 200-character description shows characters 0 to 159, then "...", then a
            // tappable "view more" in the accent colour. The ExpandDescriptionSpan keeps both
            // texts so taps can switch between them.
            if (description.length() > 160)
            {
                String shortDesc = description.substring(0, 160) + "...";
                SpannableString collapsedText = new SpannableString(shortDesc + "view more");
                ExpandDescriptionSpan span = new ExpandDescriptionSpan(this, description, collapsedText);
                int highlightColor;
                // From API 21 the accent comes from the theme attribute; older versions use the
                // fixed colorAccentRed resource.
                if (Build.VERSION.SDK_INT >= 21)
                {
                    TypedValue typedValue = new TypedValue();
                    getTheme().resolveAttribute(me.zhanghai.android.materialprogressbar.R.attr.colorAccent, typedValue, true);
                    highlightColor = typedValue.data;
                }
                else
                {
                    highlightColor = getResources().getColor(R.color.colorAccentRed);
                }
                // the "view more" suffix occupies characters 163 to 172
                collapsedText.setSpan(span, 163, 172, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                collapsedText.setSpan(new ForegroundColorSpan(highlightColor), 163, 172, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.tv_description.setText(collapsedText);
                // LinkMovementMethod is what lets taps reach the ClickableSpan.
                this.tv_description.setMovementMethod(LinkMovementMethod.getInstance());
            }
            else
            {
                this.tv_description.setText(description);
            }
        }
        else
        {
            this.ll_description.setVisibility(View.GONE);
        }
        // A backdrop list wins over the cover; the cover is loaded only when the backdrop path is
        // null or empty.
        String backdrop = movie.get(0).getBackdropPath();
        if ((backdrop != null) && (!backdrop.isEmpty()))
        {
            // For example "a.jpg,b.jpg" gives two URLs for the slideshow.
            this.backdropUrls = new ArrayList(Arrays.asList(backdrop.split(",")));
            startBackdropSlideshow();
        }
        else if ((movie.get(0).getCoverBig() != null) && (!movie.get(0).getCoverBig().equalsIgnoreCase(""))) {
            // Only this cover path uses iv_videoimage; the video spinner is hidden on both
            // outcomes.
            Picasso.with(this.context).load(movie.get(0).getCoverBig()).into(this.iv_videoimage, new com.squareup.picasso.Callback()
            {
                public void onError()
                {
                    MovieDetailActivity.this.video_progrssbar.setVisibility(View.GONE);
                    MovieDetailActivity.this.iv_videoimage.setBackgroundColor(Color.parseColor("#748b8b8b"));
                }

                public void onSuccess()
                {
                    MovieDetailActivity.this.video_progrssbar.setVisibility(View.GONE);
                }
            });
        }
        else {
            // With neither image, the static view gets the same grey used when a load fails.
            this.iv_videoimage.setBackgroundColor(Color.parseColor("#748b8b8b"));
        }
        this.ll_inner_movie_detail.setVisibility(View.VISIBLE);
        this.progress.setVisibility(View.GONE);
    }

    /**
     * "playlist" reads the playlist rows and goes to showPlaylistRelatedMovies. "favlist" and
     * "backdrop" copy one list into relatedMovies while currentRelated keeps the original object.
     * Any other action loads the category by categoryId, with a second query for currentRelated.
     */
    private void loadRelatedMovies()
    {
        // Focus is put on the back button before the grid fills.
        this.iv_back.setFocusable(true);
        this.iv_back.requestFocus();
        this.iv_back.requestFocusFromTouch();
        // A fresh list each time, so a reload starts with no entries from the previous movie.
        this.relatedMovies = new ArrayList();
        this.progress_relatedVideos.setVisibility(View.VISIBLE);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.recyclerView.setHasFixedSize(false);
        ArrayList movies;
        if ((this.action == null) || (!this.action.equalsIgnoreCase("playlist")))
        {
            if ((this.action == null) || (!this.action.equalsIgnoreCase("favlist")))
            {
                if ((this.action != null) && (this.action.equalsIgnoreCase("backdrop"))) {
                    movies = this.vodDb.getBackdropMovies();
                    this.currentRelated = movies;
                    this.relatedMovies.addAll(movies);
                } else {
                    this.relatedMovies = this.vodDb.getMoviesByCategory(this.categoryId);
                    this.currentRelated = this.vodDb.getRelatedMovies(this.categoryId);
                }
            }
            else
            {
                movies = this.favouritesDb.getFavourites();
                this.currentRelated = movies;
                this.relatedMovies.addAll(movies);
            }
            showRelatedMovies();
        }
        else
        {
            this.playlistEntries = this.playlistDb.getPlaylistItems(this.categoryId, AppConstants.activePlaylist);
            showPlaylistRelatedMovies();
        }
    }

    /**
     * The cache gets currentRelated, which still holds the current movie, while the grid shows
     * relatedMovies without it. Only the first entry whose stream id equals streamId is removed.
     * For example, with ids 5, 9 and 12 and streamId 9, selectedIndex becomes 1 and the grid shows
     * 5 and 12.
     */
    public void showRelatedMovies()
    {
        SeriesInfoCache.getInstance().setSeriesItems(this.currentRelated);
        for (int i = 0; i < this.relatedMovies.size(); i++) {
            if (this.relatedMovies.get(i).getStreamId().intValue() == this.streamId)
            {
                this.selectedIndex = i;
                this.relatedMovies.remove(this.relatedMovies.get(i));
                break;
            }
        }
        if ((this.relatedMovies != null) && (this.relatedMovies.size() > 0))
        {
            // One more column than AppUtils.getGridColumns returns, so 3 becomes 4.
            int gridColumns = AppUtils.getGridColumns(this.context);
            this.recyclerView.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(this, gridColumns + 1));
            this.tv_related_movies.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.VISIBLE);
            // The adapter gets this activity and the action along with the list.
            RelatedMoviesAdapter2 adapter = new RelatedMoviesAdapter2(this.context, this.relatedMovies, this, this.action);
            this.recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        else
        {
            // An empty list gives the no-related text, including when the current movie was the
            // only entry and was just removed.
            this.tv_related_movies.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.GONE);
            this.tv_no_related_movies_found.setVisibility(View.VISIBLE);
        }
        this.progress_relatedVideos.setVisibility(View.GONE);
    }


    /**
     * The Menu key bypasses normal dispatch: focus moves to the movies tab and the event goes
     * straight to onKeyDown or onKeyUp. All other keys take the default path.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        int keyCode = event.getKeyCode();
        boolean isDown = event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode == KeyEvent.KEYCODE_MENU)
        {
            this.ll_movie.requestFocus();
            this.ll_movie.requestFocusFromTouch();
            if (isDown) {
                return onKeyDown(keyCode, event);
            }
            return onKeyUp(keyCode, event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Converts each playlist row to a LiveStream, using the row's movie or series id as the stream
     * id and its playlist category as both category ids. Each one is appended to both
     * currentRelated and relatedMovies. The roles are swapped compared with showRelatedMovies: the
     * cache gets relatedMovies with the current movie, and the grid shows currentRelated without
     * it.
     */
    public void showPlaylistRelatedMovies()
    {
        if ((this.playlistEntries != null) && (this.playlistEntries.size() > 0))
        {
            this.currentRelated = new ArrayList();
            for (int i = 0; i < this.playlistEntries.size(); i++)
            {
                LiveStream liveStream = new LiveStream();
                liveStream.setContainerExtension(this.playlistEntries.get(i).getContainerExtension());
                liveStream.setName(this.playlistEntries.get(i).getName());
                liveStream.setStreamId(this.playlistEntries.get(i).getMovieSeriesId());
                liveStream.setRating(this.playlistEntries.get(i).getRating());
                liveStream.setStreamIcon(this.playlistEntries.get(i).getMovieSeriesImage());
                liveStream.setCategoryId(this.playlistEntries.get(i).getPlaylistCatId());
                liveStream.setPlaylistCatId(this.playlistEntries.get(i).getPlaylistCatId());
                this.currentRelated.add(liveStream);
                // relatedMovies was emptied by loadRelatedMovies, so it ends with the same entries
                // as currentRelated.
                this.relatedMovies.add(liveStream);
            }
            SeriesInfoCache.getInstance().setSeriesItems(this.relatedMovies);
            for (int i = 0; i < this.currentRelated.size(); i++) {
                if (this.currentRelated.get(i).getStreamId().intValue() == this.streamId)
                {
                    this.selectedIndex = i;
                    this.currentRelated.remove(this.currentRelated.get(i));
                    break;
                }
            }
            // The size check covers a playlist whose only entry is the current movie.
            if ((this.currentRelated != null) && (this.currentRelated.size() > 0))
            {
                int gridColumns = AppUtils.getGridColumns(this.context);
                this.recyclerView.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(this, gridColumns + 1));
                this.tv_related_movies.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.VISIBLE);
                RelatedMoviesAdapter2 adapter = new RelatedMoviesAdapter2(this.context, this.currentRelated, this, this.action);
                this.recyclerView.setAdapter(adapter);
            }
            else
            {
                this.tv_related_movies.setVisibility(View.GONE);
                this.recyclerView.setVisibility(View.GONE);
                this.tv_no_related_movies_found.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            // A playlist with no rows at all gives the same empty state.
            this.tv_related_movies.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.GONE);
            this.tv_no_related_movies_found.setVisibility(View.VISIBLE);
        }
        this.progress_relatedVideos.setVisibility(View.GONE);
    }

    /**
     * Swaps the panel and the spinner for the no-detail text; used when the loader fails or
     * returns nothing.
     */
    public void showNoDetailsFound()
    {
        this.tv_no_Detail_found.setVisibility(View.VISIBLE);
        this.ll_inner_movie_detail.setVisibility(View.GONE);
        this.progress.setVisibility(View.GONE);
    }

    // Loads a random backdrop and schedules the next one
    public void startBackdropSlideshow()
    {
        // With no URLs nothing is loaded and no further pass is posted, so the loop ends.
        if ((this.backdropUrls != null) && (this.backdropUrls.size() > 0))
        {
            // A fresh Random on each pass, so the same URL can come up twice in a row.
            Random random = new Random();
            int index = random.nextInt(this.backdropUrls.size());
            final String backdropUrl = this.backdropUrls.get(index);
            // When onError() runs, the grey background is set. Either way the next step waits
            // 8000 ms.
            Picasso.with(this.context).load(backdropUrl).into(this.iv_videoimage_motion, new com.squareup.picasso.Callback()
            {
                public void onError()
                {
                    MovieDetailActivity.this.video_progrssbar.setVisibility(View.GONE);
                    MovieDetailActivity.this.iv_videoimage.setBackgroundColor(Color.parseColor("#748b8b8b"));
                    // The next pass lives only in the Handler queue and in Picasso's callback.
                    // loadMovieDetails and onDestroy clear the queue and cancel the request, and
                    // together these steps stop the loop.
                    MovieDetailActivity.this.slideshow.postDelayed(new Runnable()
                    {
                        public void run()
                        {
                            MovieDetailActivity.this.startBackdropSlideshow();
                        }
                    }, 8000L);
                }

                public void onSuccess()
                {
                    MovieDetailActivity.this.video_progrssbar.setVisibility(View.GONE);
                    MovieDetailActivity.this.slideshow.postDelayed(new Runnable()
                    {
                        public void run()
                        {
                            MovieDetailActivity.this.startBackdropSlideshow();
                        }
                    }, 8000L);
                }
            });
        }
    }


    /**
     * Any loader failure shows the no-detail state, whatever the message says.
     */
    @Override
    public void onError(String message)
    {
        showNoDetailsFound();
    }

    /**
     * Highlights the tab matching AppConstants.currentTab. Values 1 to 4 fall through to reset
     * the home tab to grey, and 5 selects home and returns early. Any other value leaves every tab
     * untouched.
     */
    public void updateTabColors()
    {
        int selectedTab = AppConstants.currentTab;
        // Each branch sets all four tab icons and labels, so no earlier highlighting survives.
        if (selectedTab == 1)
        {
            this.iv_movie.setImageResource(R.drawable.ic_menu_share);
            this.iv_series.setImageResource(R.drawable.ic_previous_rewind);
            this.iv_favourite.setImageResource(R.drawable.ic_group_expand_14);
            this.iv_playlist.setImageResource(R.drawable.ic_pencil);
            this.tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
            this.tv_movie.setTextColor(getResources().getColor(R.color.textColorPrimary));
            this.tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
            this.tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));

        }
        else if (selectedTab == 2)
        {
            // Series uses colorWhite for its label, where movies, favourites and playlist use
            // textColorPrimary.
            this.iv_movie.setImageResource(R.drawable.ic_menu_unselected);
            this.iv_series.setImageResource(R.drawable.ic_previous);
            this.iv_favourite.setImageResource(R.drawable.ic_group_expand_14);
            this.iv_playlist.setImageResource(R.drawable.ic_pencil);
            this.tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
            this.tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
            this.tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
            this.tv_series.setTextColor(getResources().getColor(R.color.colorWhite));
        }
        else if (selectedTab == 3)
        {
            this.iv_movie.setImageResource(R.drawable.ic_menu_unselected);
            this.iv_series.setImageResource(R.drawable.ic_previous_rewind);
            this.iv_favourite.setImageResource(R.drawable.ic_heart_selected);
            this.iv_playlist.setImageResource(R.drawable.ic_pencil);
            this.tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
            this.tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
            this.tv_favourites.setTextColor(getResources().getColor(R.color.textColorPrimary));
            this.tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
        }
        else if (selectedTab == 4)
        {
            this.iv_movie.setImageResource(R.drawable.ic_menu_unselected);
            this.iv_series.setImageResource(R.drawable.ic_previous_rewind);
            this.iv_favourite.setImageResource(R.drawable.ic_group_expand_14);
            this.iv_playlist.setImageResource(R.drawable.ic_pause_36dp);
            this.tv_playlist.setTextColor(getResources().getColor(R.color.textColorPrimary));
            this.tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
            this.tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
            this.tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
        }
        else if (selectedTab == 5)
        {
            // Home selected: all four tabs go grey and home gets the highlighted icon and white
            // text.
            this.iv_movie.setImageResource(R.drawable.ic_menu_unselected);
            this.iv_series.setImageResource(R.drawable.ic_previous_rewind);
            this.iv_favourite.setImageResource(R.drawable.ic_group_expand_14);
            this.iv_playlist.setImageResource(R.drawable.ic_pencil);
            this.tv_playlist.setTextColor(getResources().getColor(R.color.colorGrey));
            this.tv_favourites.setTextColor(getResources().getColor(R.color.colorGrey));
            this.tv_movie.setTextColor(getResources().getColor(R.color.colorGrey));
            this.tv_series.setTextColor(getResources().getColor(R.color.colorGrey));
            this.iv_home.setImageResource(R.drawable.ic_heart_white_selected);
            this.tv_home.setTextColor(getResources().getColor(R.color.colorWhite));
            return;
        }
        else
        {
            return;
        }
        this.iv_home.setImageResource(R.drawable.ic_home);
        this.tv_home.setTextColor(getResources().getColor(R.color.colorGrey));
    }

    /**
     * Shows the panel and hides the spinner first; a null or empty list then hides the panel again
     * through showNoDetailsFound. A non-empty list is kept in movieDetails and rendered.
     */
    @Override
    public void onVodInfoLoaded(ArrayList<SeriesInfo> movie)
    {
        this.progress.setVisibility(View.GONE);
        this.ll_inner_movie_detail.setVisibility(View.VISIBLE);
        if (this.movieDetails != null) {
            this.movieDetails = new ArrayList();
        }
        if ((movie != null) && (movie.size() > 0))
        {
            this.movieDetails = movie;
            populateMovieDetails(movie);
        }
        else
        {
            showNoDetailsFound();
        }
    }

    /**
     * Builds the stream URL from stored credentials and queues it with the system DownloadManager.
     * For example, streamId 42 with extension "mkv" gives the server URL followed by
     * "movie/<user>/<pass>/42.mkv", so the stored server URL must end with a slash. The file goes
     * to the public Download folder, named after the trimmed movie name plus the extension. Any
     * exception only shows a toast.
     */
    public void downloadMovie()
    {
        String url = CredentialStore.getServerUrl(this.context) + "movie/" + CredentialStore.getUsername(this.context) +
                "/" + CredentialStore.getPassword(this.context) + "/" + this.streamId + "." + this.containerExtension;
        try
        {
            android.app.DownloadManager downloadManager = (android.app.DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
            Uri Download_Uri = Uri.parse(url);
            android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Download_Uri);
            // The notification stays after the download ends.
            request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Example: movieName " Inception " with extension "mkv" is saved as "Inception.mkv".
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, this.movieName.trim() + "." + this.containerExtension);
            downloadManager.enqueue(request);
        }
        catch (Exception e)
        {
            Toast.makeText(this.context, "Error : Sorry we can't Download this video", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resets the screen for the current streamId. It reads favourite state from the database,
     * turns the spinner on and hides the panel, then loads the related list. Passing this activity
     * as the callback leaves the spinner's removal to onVodInfoLoaded or onError.
     */
    public void loadMovieDetails()
    {
        // Focus ends on the play button, since it is requested last.
        this.iv_back.requestFocus();
        this.iv_play.setFocusable(true);
        this.iv_play.requestFocus();
        this.iv_play.requestFocusFromTouch();
        // A null or empty name leaves the previous title in place.
        if ((this.movieName != null) && (!this.movieName.equalsIgnoreCase(""))) {
            this.tv_movie_name.setText(this.movieName);
        }
        // Favourite state is read from the database on every load, so a reload shows the new
        // movie's heart.
        if (this.favouritesDb.isFavourite(this.streamId))
        {
            this.isFavourite = Boolean.valueOf(true);
            this.iv_favourite_heart.setImageResource(R.drawable.ic_group_expand_15);
            this.tv_favourite.setText(getResources().getString(R.string.unfavorite));
        }
        else
        {
            this.isFavourite = Boolean.valueOf(false);
            this.iv_favourite_heart.setImageResource(R.drawable.ic_heart_grey_unselected);
            this.tv_favourite.setText(getResources().getString(R.string.favorite));
        }
        this.progress.setVisibility(View.VISIBLE);
        this.ll_inner_movie_detail.setVisibility(View.GONE);
        this.tv_no_Detail_found.setVisibility(View.GONE);
        // Stops the previous movie's slideshow before the new details arrive; the placeholder then
        // covers the old backdrop.
        this.slideshow.removeCallbacksAndMessages(null);
        Picasso.with(this.context).cancelRequest(this.iv_videoimage_motion);
        this.iv_videoimage_motion.setImageResource(R.drawable.lb_speech_orb);
        // The second argument is null here; the results return through onVodInfoLoaded or onError.
        new EpisodeLoader(this.context, this).load(this.streamId, null);
        // The tab highlight follows AppConstants.currentTab, which the open*Tab methods set.
        updateTabColors();
        loadRelatedMovies();
    }

    /**
     * Request code 101 is shared with onRequestPermissionsResult and onActivityResult. Below API
     * 23 there are no runtime permissions, and from API 29 the download manager needs none to
     * write to the public Download folder, so the folder is prepared at once.
     */
    public void requestStoragePermission()
    {
        if ((Build.VERSION.SDK_INT >= 23) && (Build.VERSION.SDK_INT < 29) && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            // Asks for write and read together; the answer comes to onRequestPermissionsResult
            // with code 101.
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE }, 101);
        } else {
            prepareDownloadFolder();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the settings page opened with code 101 reruns the permission check, so
        // a newly granted permission carries on to the download.
        if (requestCode == 101) {
            requestStoragePermission();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Clears the detail and favourite flags before the default back handling runs.
        this.isDetailsVisible = Boolean.valueOf(false);
        this.isFavourite = Boolean.valueOf(false);
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Set before the content view exists.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever it applies is in place when the layout is
        // inflated.
        AppUtils.applyTheme(this);
        setContentView(R.layout.activity_movie_detail);
        this.context = this;
        // Binding must follow setContentView, because the bound views come from that layout.
        ButterKnife.bind(this);
        this.vodDb = new DatabaseHelper(this.context);
        this.favouritesDb = new FavoriteDatabase(this.context);
        this.playlistDb = new PlaylistDatabase(this.context);
        Intent intent = getIntent();
        // Missing extras leave the strings null and streamId at 0; the action picks the related
        // list in loadRelatedMovies.
        this.action = intent.getAction();
        this.streamId = intent.getIntExtra("streamId", 0);
        this.movieName = intent.getStringExtra("MovieName");
        this.streamType = intent.getStringExtra("stream_type");
        this.containerExtension = intent.getStringExtra("ContainerExtension");
        this.imageUrl = intent.getStringExtra("ImageUrl");
        this.categoryId = intent.getStringExtra("catid");
        loadMovieDetails();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Only the Menu key is handled here: it moves focus to the movies tab and is consumed by
        // returning true.
        if (keyCode != KeyEvent.KEYCODE_MENU) {
            return super.onKeyUp(keyCode, event);
        }
        if (this.optionsMenu != null) {
            this.ll_movie.setFocusable(true);
        }
        this.ll_movie.requestFocus();
        this.ll_movie.requestFocusFromTouch();
        return true;
    }

    /**
     * Only the first grant result decides.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        if (requestCode == 101) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
            {
                prepareDownloadFolder();
            }
            else if (Build.VERSION.SDK_INT >= 23)
            {
                // When the system would not show a rationale, as after the user blocks further
                // prompts, the app's settings page is the only way left to grant; this dialog
                // offers it.
                boolean showRationale = shouldShowRequestPermissionRationale(permissions[0]);
                if (!showRationale) {
                    new AlertDialog.Builder(this).setCancelable(true).setTitle("Download").setMessage("Do you want to download " + this.movieName + "  movie").setNegativeButton("cancel", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("Grant", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            try
                            {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", MovieDetailActivity.this.getPackageName(), null));
                                // Started with code 101 so that onActivityResult repeats
                                // requestStoragePermission on return.
                                MovieDetailActivity.this.startActivityForResult(intent, 101);
                                Toast.makeText(MovieDetailActivity.this, MovieDetailActivity.this.getResources().getString(R.string.grant_the_permission), Toast.LENGTH_LONG).show();
                            }
                            catch (Exception exc) {}
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        this.iv_back.setFocusable(true);
        this.iv_back.requestFocus();
        this.iv_back.requestFocusFromTouch();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        // The slideshow ends with the screen.
        this.slideshow.removeCallbacksAndMessages(null);
        // Cancelling the pending Picasso load keeps its callback from posting another pass.
        Picasso.with(this.context).cancelRequest(this.iv_videoimage_motion);
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.iv_play, R.id.iv_videoimage, R.id.ll_play, R.id.ll_add_playlist, R.id.ll_download,
            R.id.ll_favourites, R.id.ll_heart_favourite, R.id.ll_home, R.id.ll_info, R.id.rl_movie_name, R.id.ll_movie,
            R.id.ll_playlist, R.id.ll_series, R.id.ll_watch_tailler})
    public void onclick(View view) {
        switch (view.getId())
        {
            case R.id.iv_back:
                onBackPressed();
                break;
            // The play icon, the preview image and the play row all start playback with the
            // current fields and the active playlist.
            case R.id.iv_play:
            case R.id.iv_videoimage:
            case R.id.ll_play:
                AppUtils.playMovie(this.context, this.streamId, this.containerExtension, this.categoryId, this.imageUrl, this.movieName, this.action, AppConstants.activePlaylist);
                break;
            case R.id.ll_add_playlist:
                // Added as a "movie" entry, with empty strings for the remaining arguments.
                AppUtils.addToPlaylist(this.context, this.streamId, this.movieName, "movie", this.imageUrl, this.containerExtension, "", "", "", "", "", "", "", "", "");
                break;
            case R.id.ll_download:
                showDownloadDialog();
                break;
            case R.id.ll_favourites:
                openFavouritesTab();
                break;
            // Toggles by the isFavourite field, not by rereading the database. A successful add
            // and a failed remove break early with the filled heart. A failed add and a successful
            // remove fall out of the inner blocks to the shared grey-heart line below. SeriesCache
            // is reset to null after each successful change.
            case R.id.ll_heart_favourite:
                if (!this.isFavourite) {
                    long id = this.favouritesDb.addFavourite(this.movieName, this.streamType, this.streamId, this.imageUrl, this.containerExtension);
                    // Only an id above 0 counts as a successful insert.
                    if (id > 0L)
                    {
                        this.isFavourite = Boolean.valueOf(true);
                        SeriesCache.getInstance().setSeries(null);
                        AppUtils.showToast(this.context, "Added  To Favorite");

                        this.tv_favourite.setText(getResources().getString(R.string.unfavorite));
                        this.iv_favourite_heart.setImageResource(R.drawable.ic_group_expand_15);
                        break;
                    }
                    else
                    {
                        this.isFavourite = Boolean.valueOf(false);
                        AppUtils.showToast(this.context, this.context.getResources().getString(R.string.error_on_adding_fav));
                        this.tv_favourite.setText(getResources().getString(R.string.favorite));
                    }
                }
                else
                {
                    // The remove result is judged like the add id: above 0 counts as success.
                    long id = this.favouritesDb.removeFavourite(this.streamId);
                    if (id > 0L)
                    {
                        this.isFavourite = Boolean.valueOf(false);
                        AppUtils.showToast(this.context, this.context.getString(R.string.remove_from_fav));
                        this.tv_favourite.setText(getResources().getString(R.string.favorite));
                        SeriesCache.getInstance().setSeries(null);
                    }
                    else
                    {
                        this.isFavourite = Boolean.valueOf(true);
                        AppUtils.showToast(this.context, "Error on remove from favorite");
                        this.iv_favourite_heart.setImageResource(R.drawable.ic_group_expand_15);
                        this.tv_favourite.setText(getResources().getString(R.string.unfavorite));
                        break;
                    }
                }
                this.iv_favourite_heart.setImageResource(R.drawable.ic_heart_grey_unselected);
                break;
            case R.id.ll_home:
                openHomeTab();
                break;
            case R.id.ll_info:
            case R.id.rl_movie_name:
                // Each tap flips isDetailsVisible and changes the arrow icon along with the panel.
                if (!this.isDetailsVisible.booleanValue())
                {
                    this.isDetailsVisible = Boolean.valueOf(true);
                    this.iv_down.setImageResource(R.drawable.ic_setting_white);
                    this.ll_movie_detail.setVisibility(View.VISIBLE);
                }
                else
                {
                    this.isDetailsVisible = Boolean.valueOf(false);
                    this.iv_down.setImageResource(R.drawable.ic_dialog_close_light);
                    this.ll_movie_detail.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_movie:
                openMoviesTab();
                break;
            case R.id.ll_playlist:
                openPlaylistTab();
                break;
            case R.id.ll_series:
                openSeriesTab();
                break;
            case R.id.ll_watch_tailler:
                // trailerUrl is set only by populateMovieDetails, so before the details load this
                // shows the toast.
                if ((this.trailerUrl != null) && (!this.trailerUrl.isEmpty()))
                {
                    Intent intent = new Intent(this, TrailerActivity.class);
                    intent.putExtra("you_tube_trailer", this.trailerUrl);
                    startActivity(intent);
                }
                else
                {
                    AppUtils.showToast(this.context, "No Trailer Available");
                }
                break;
        }
    }
    /**
     * "yes" starts the permission check that leads to prepareDownloadFolder and downloadMovie;
     * "No" only closes the dialog.
     */
    public void showDownloadDialog()
    {
        new AlertDialog.Builder(this, R.style.AlertDialogCustom).setCancelable(true).setTitle("Download").setMessage("Do you want to download " + this.movieName + "  movie").setNegativeButton("No", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        }).setPositiveButton("yes", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                MovieDetailActivity.this.requestStoragePermission();
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Switches the screen to another movie in place: the fields are replaced, and loadMovieDetails
     * resets the view, reloads the details and rebuilds the related list. action is kept, so the
     * related source stays the same.
     */
    public void reloadMovie(int streamId, String movieName, String streamType, String containerExtension, String imageUrl, String categoryId)
    {
        this.streamId = streamId;
        this.movieName = movieName;
        this.streamType = streamType;
        this.containerExtension = containerExtension;
        this.categoryId = categoryId;
        this.imageUrl = imageUrl;
        loadMovieDetails();
    }
}
