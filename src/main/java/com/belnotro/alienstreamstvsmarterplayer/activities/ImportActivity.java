/*
 * Runs the movie and series import as a chain of asynchronous loader callbacks. onCreate starts
 * the first step whose AppPreferences sync flag is still "0", and each success or error callback
 * saves what arrived, updates the flag, and then starts the next pending step or calls
 * finishImport. Once the series step ends, processNextItem walks the stored movies one at a time,
 * and each detail callback advances movieIndex and calls it again. At the end it stores the series
 * as combined records. The fields movies, series, movieIndex and loadCount carry this progress
 * between callbacks.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase;
import com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase2;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.prefs.MovieSeriesDatabase;
import com.belnotro.alienstreamstvsmarterplayer.network.callbacks.MainView;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieCategriesModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieDetialModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieSeriesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MoviesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesCategoriesModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppUtils;
import com.belnotro.alienstreamstvsmarterplayer.utils.EpisodeLoader;

import java.util.ArrayList;
import java.util.List;

public class ImportActivity extends AppCompatActivity implements MainView {

    TextView importingText;
    /**
     * Database helpers built in onCreate. The series and detail callbacks rebuild them only if
     * they are null, and the list callbacks skip saving when they are null.
     */
    private CategoryDatabase moviesDb = null;
    private CategoryDatabase2 seriesDb = null;
    /**
     * Loader for the list steps; processNextItem creates its own loader for each movie instead of
     * using this one.
     */
    private EpisodeLoader streamLoader = null;
    /**
     * Set to this activity in onCreate after the databases are built; the callbacks pass it to
     * preferences and helpers.
     */
    private Context context;
    /**
     * Lists read back from the databases when the series step ends. processNextItem works from
     * these, not from the lists passed to the callbacks.
     */
    ArrayList<MoviesDataModelClass> movies = new ArrayList<>();
    ArrayList<SeriesDataModelClass> series = new ArrayList<>();

    /**
     * Position in movies of the movie whose details are being fetched; every detail callback,
     * whether success or failure, advances it by one.
     */
    int movieIndex = 0;
    /**
     * Retries of failed list loads, three at most in all; then the import moves on.
     */
    int loadCount = 0;
    /**
     * Intent action read in onCreate. It picks the status text and finishImport's message, and it
     * may be null.
     */
    String action = "";
    /**
     * Set to 1 only when onCreate started a load, so finishImport can tell a real import from an
     * immediate finish.
     */
    int createCount = 0;

    @Override
    public void onSeriesError(String message) {
        AppUtils.showMessage(context, message);
        AppPreferences.setSeriesSync("0", context);
        if (AppPreferences.getSeriesSync(context).equalsIgnoreCase("0")) {

            if (moviesDb == null) {
                moviesDb = new CategoryDatabase(context);
            }

            if (seriesDb == null) {
                seriesDb = new CategoryDatabase2(context);
            }

            movies = moviesDb.getMovies();
            series = seriesDb.getSeries();
            processNextItem();
        } else{
            finishImport();
        }
    }

    @Override
    public void onMoviesLoaded(ArrayList<MoviesDataModelClass> movies) {
        if (moviesDb != null) {
            moviesDb.saveMovies(movies);

            AppPreferences.setMoviesSync("1", context);
            if (AppPreferences.getMoviesSync(context).equalsIgnoreCase("0")) {
                if (streamLoader != null) {
                    streamLoader.loadMovies(null);
                    return;
                }
            } else if (AppPreferences.getSeriesCategoriesSync(context).equalsIgnoreCase("0")) {
                if (streamLoader != null) {
                    streamLoader.loadSeriesCategories(null);
                    return;
                }
            }
            finishImport();
        }
    }

    /**
     * Shows a message that matches the action, then opens the dashboard and closes this screen.
     * ACTION_UPDATE_ALL shows no message. For any other action, or none, the generic message
     * appears only if createCount is non-zero, so a launch where onCreate found nothing pending
     * goes to the dashboard silently.
     */
    public void finishImport() {
        if (action != null && action.equalsIgnoreCase(AppState.ACTION_REFRESH_MOVIES)) {
            AppUtils.showMessage(context, "Refreshed movies successfully");
        } else if (action != null && action.equalsIgnoreCase(AppState.ACTION_REFRESH_SERIES)) {
            AppUtils.showMessage(context, "Refreshed series successfully");
        } else if (action == null || !action.equalsIgnoreCase(AppState.ACTION_UPDATE_ALL)) {
            if (createCount != 0) {
                AppUtils.showMessage(context, "Movies and Series updated successfully");
            }
        }
        startActivity(new Intent(this, NewDashboardActivity.class));
        finish();
    }

    @Override
    public void onSeriesLoaded(final ArrayList<SeriesDataModelClass> series) {
        if (seriesDb != null) {
            Long save = seriesDb.saveSeries(series);
            if (save != null && save > 0) {

                AppPreferences.setSeriesSync("1", context);
                if (AppPreferences.getSeriesSync(context).equalsIgnoreCase("1")) {

                    if (seriesDb == null) {
                        seriesDb = new CategoryDatabase2(context);
                    }
                    this.series = seriesDb.getSeries();

                    if (moviesDb == null) {
                        moviesDb = new CategoryDatabase(context);
                    }

                    movies = moviesDb.getMovies();
                    processNextItem();
                } else{
                    finishImport();
                }
            } else {
                AppPreferences.setSeriesSync("0", context);
                if (AppPreferences.getSeriesSync(context).equalsIgnoreCase("0")) {
                    if (seriesDb == null) {
                        seriesDb = new CategoryDatabase2(context);
                    }

                    this.series = seriesDb.getSeries();

                    if (moviesDb == null) {
                        moviesDb = new CategoryDatabase(context);
                    }

                    movies = moviesDb.getMovies();
                    processNextItem();
                } else{
                    finishImport();
                }
            }
        }
    }


    /**
     * Called once per movie. While movieIndex is inside movies, it requests that movie's details
     * and returns, leaving the callback to advance the index and call back in. With 3 movies, for
     * example, it requests indexes 0, 1 and 2, and on the fourth call (index 3) it marks details
     * done and stores the series. A null or empty movie list skips both and finishes at once, and
     * any exception also ends in finishImport.
     */
    public void processNextItem() {

        try {
            if (movies != null && movies.size() > 0) {
                // Movie details are loaded one at a time; the callbacks advance movieIndex
                if (movieIndex < movies.size()) {
                    int movieId = movies.get(movieIndex).getId();
                    // A new loader for each request; its callbacks still arrive on this activity.
                    final EpisodeLoader streamLoader = new EpisodeLoader(context, this);
                    streamLoader.loadMovieDetails(movieId, null);
                    return;
                } else {
                    AppPreferences.setMovieDetailsDone("1", this.context);
                    if (series != null && series.size() > 0) {
                        // Series with a null or empty id are dropped. The rest are copied into
                        // combined records typed as series and saved in one batch. Nothing is
                        // saved when no records remain or context is null.
                        ArrayList<MovieSeriesDataModelClass> movieSeriesDataModelClasses = new ArrayList<>();
                        for (int i = 0; i < series.size(); i++) {
                            if (series.get(i).getId() != null && !series.get(i).getId().isEmpty()) {

                                MovieSeriesDataModelClass movieSeriesDataModelClass = new MovieSeriesDataModelClass();
                                movieSeriesDataModelClass.setName(series.get(i).getName());
                                movieSeriesDataModelClass.setId(series.get(i).getId());
                                movieSeriesDataModelClass.setCover(series.get(i).getCover());
                                movieSeriesDataModelClass.setRating(series.get(i).getRating());
                                movieSeriesDataModelClass.setPlot(series.get(i).getPlot());
                                movieSeriesDataModelClass.setGenre(series.get(i).getGenre());
                                movieSeriesDataModelClass.setCategoryId(series.get(i).getCategoryId());
                                movieSeriesDataModelClass.setYear(series.get(i).getYear());
                                movieSeriesDataModelClass.setType(AppState.TYPE_SERIES);
                                movieSeriesDataModelClass.setStreamId(series.get(i).getStreamId());
                                movieSeriesDataModelClass.setExtension(series.get(i).getExtension());
                                movieSeriesDataModelClass.setDirector(series.get(i).getDirector());
                                movieSeriesDataModelClasses.add(movieSeriesDataModelClass);
                            }
                        }
                        if (context != null) {
                            MovieSeriesDatabase movieSeriesDb = new MovieSeriesDatabase(context);
                            if (movieSeriesDataModelClasses.size() > 0) {
                                movieSeriesDb.saveMovieSeries(movieSeriesDataModelClasses);
                            }
                        }
                    }
                }
            }
            finishImport();
        } catch (Exception e) {
            finishImport();
        }
    }

    @Override
    public void onMovieCategoriesLoaded(List<MovieCategriesModelClass> categriesModelClasses) {
        if (moviesDb != null) {
            moviesDb.saveMovieCategories(categriesModelClasses);
            AppPreferences.setMovieCategoriesSync("1", context);
        }

        if (AppPreferences.getMovieCategoriesSync(context).equalsIgnoreCase("0")) {
            if (streamLoader != null) {
                streamLoader.loadMovieCategories(null);
            }
        } else{
            if (streamLoader != null) {
                streamLoader.loadMovies(null);
            }
        }

    }

    @Override
    public void onSeriesCategoriesLoaded(ArrayList<SeriesCategoriesModelClass> seriesCategoriesModelClasses) {
        if (seriesDb != null) {
            seriesDb.saveSeriesCategories(seriesCategoriesModelClasses);
            AppPreferences.setSeriesCategoriesSync("1", context);
        }
        if (AppPreferences.getSeriesCategoriesSync(context).equalsIgnoreCase("0")) {
            if (streamLoader != null) {
                streamLoader.loadSeriesCategories(null);
                return;
            }
        }
        if (AppPreferences.getStreamsSync(context).equalsIgnoreCase("0") && streamLoader != null) {
            streamLoader.loadStreams(null);
            return;
        }
        finishImport();
    }

    @Override
    public void onMovieDetailsLoaded(ArrayList<MovieDetialModelClass> movieDetails) {

        MovieSeriesDatabase movieSeriesDb = new MovieSeriesDatabase(context);
        try {
            ArrayList<MovieSeriesDataModelClass> movieSeriesDataModelClasses = new ArrayList<>();
            // With a null or empty result nothing is stored, and the next movie is requested.
            if (movieDetails != null && movieDetails.size() > 0) {
                MovieSeriesDataModelClass movieSeriesDataModelClass = new MovieSeriesDataModelClass();
                movieSeriesDataModelClass.setName(movies.get(movieIndex).getName());
                movieSeriesDataModelClass.setStreamId(movies.get(movieIndex).getId());
                movieSeriesDataModelClass.setDirector(movies.get(movieIndex).getDirector());
                movieSeriesDataModelClass.setTitle(movies.get(movieIndex).getTitle());
                movieSeriesDataModelClass.setExtension(movies.get(movieIndex).getContainerExtension());
                movieSeriesDataModelClass.setType(AppState.TYPE_MOVIE);
                movieSeriesDataModelClass.setYear(movieDetails.get(0).getYear());
                movieSeriesDataModelClass.setCategoryId(movieDetails.get(0).getCategoryId());
                movieSeriesDataModelClass.setGenre(movieDetails.get(0).getGenre());
                movieSeriesDataModelClass.setPlot(movieDetails.get(0).getPlot());
                movieSeriesDataModelClass.setRating(movieDetails.get(0).getRating());
                movieSeriesDataModelClass.setCover(movieDetails.get(0).getCover());
                movieSeriesDataModelClass.setId(movieDetails.get(0).getId());
                movieSeriesDataModelClasses.add(movieSeriesDataModelClass);
                if (movieSeriesDataModelClasses.size() > 0 && (movieDetails.get(0).getId()!=null && !movieDetails.get(0).getId().isEmpty())) {
                    movieSeriesDb.saveMovieSeries(movieSeriesDataModelClasses);
                }
            }
            movieIndex++;
            processNextItem();
        }catch (Exception e){
            movieIndex++;
            processNextItem();
        }

    }

    @Override
    public void onSeriesCategoriesError(String message) {
        AppUtils.showMessage(context, message);
        AppPreferences.setSeriesCategoriesSync("0", context);
        // loadCount is post-incremented and shared with the movie error handlers. The test passes
        // and retries while it reads 0, 1 or 2, then fails at 3, so the fourth failure of any list
        // ends retrying.
        if (AppPreferences.getSeriesCategoriesSync(context).equalsIgnoreCase("0") && loadCount++ < 3) {
            if (streamLoader != null) {
                streamLoader.loadSeriesCategories(null);
            }
        } else {
            finishImport();
        }
    }

    @Override
    public void onMovieCategoriesError(String message) {

        AppUtils.showMessage(context, message);
        AppPreferences.setMovieCategoriesSync("0", context);
        if (AppPreferences.getMovieCategoriesSync(context).equalsIgnoreCase("0") && loadCount++ < 3) {
            if (streamLoader != null) {
                streamLoader.loadMovieCategories(null);
            }
        } else {
            if (streamLoader != null) {
                streamLoader.loadMovies(null);
            }
        }
    }

    @Override
    public void onMoviesError(String message) {
        AppPreferences.setMoviesSync("0", context);
        Toast.makeText(this, "Get all Movies data Failed", Toast.LENGTH_SHORT).show();
        if (AppPreferences.getMoviesSync(context).equalsIgnoreCase("0") && loadCount++ < 3) {
            if (streamLoader != null) {
                streamLoader.loadMovies(null);
                return;
            }
        } else if (AppPreferences.getSeriesCategoriesSync(context).equalsIgnoreCase("0")) {
            if (streamLoader != null) {
                streamLoader.loadSeriesCategories(null);
                return;
            }
        }
        finishImport();
    }

    @Override
    public void onMovieDetailsError(String message) {
        movieIndex++;
        processNextItem();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyTheme(this);
        setContentView(R.layout.activity_import);
        importingText = findViewById(R.id.tv_importing_streams);
        moviesDb = new CategoryDatabase(this);
        seriesDb = new CategoryDatabase2(this);
        context = this;

        final Intent intent = getIntent();
        if (intent != null)
            action = intent.getAction();

        if (action != null && action.equalsIgnoreCase(AppState.ACTION_REFRESH_MOVIES)) {
            importingText.setText(getResources().getString(R.string.downloads_only_movies));
        } else if (action != null && action.equalsIgnoreCase(AppState.ACTION_REFRESH_SERIES)) {
            importingText.setText(getResources().getString(R.string.downloads_only_series));
        } else {
            importingText.setText(getResources().getString(R.string.downloads_movies));
        }

        streamLoader = new EpisodeLoader(context, this);
        // Starts the first pending step in the fixed order: movie categories, movies, series
        // categories, streams (the series, then the movie details).
        if (AppPreferences.getMovieCategoriesSync(context).equalsIgnoreCase("0")) {
            streamLoader.loadMovieCategories(null);
        } else if (AppPreferences.getMoviesSync(context).equalsIgnoreCase("0")) {
            streamLoader.loadMovies(null);
        } else if (AppPreferences.getSeriesCategoriesSync(context).equalsIgnoreCase("0")) {
            streamLoader.loadSeriesCategories(null);
        } else if (AppPreferences.getStreamsSync(context).equalsIgnoreCase("0")) {
            streamLoader.loadStreams(null);
        } else {
            finishImport();
            return;
        }
        createCount++;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!AppPreferences.getLanguage(this).equalsIgnoreCase("en")) {
            AppUtils.applyLocale(this);
        }
    }
}
