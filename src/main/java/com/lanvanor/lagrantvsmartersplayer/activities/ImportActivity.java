/*
 * Downloads provider content into local databases as a chain of EpisodeLoader requests, each
 * continued from one of this activity's callbacks. onCreate starts the first step whose
 * AppPreferences flag reads "0", in the order loadSeries, loadVodCategories, loadVodStreams,
 * loadSeriesCategories. Each ...Loaded callback saves through DatabaseHelper or CategoryDatabase,
 * sets a flag to "1" and requests the next step. Most error callbacks show a toast, and some
 * request the step again while retry() allows. Several paths then call importNextCategory, which
 * requests info for the stored movies one at a time, saves items and featured series to
 * EpisodeDatabase, marks the import complete and calls finishImport to open NewDashboardActivity.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.api.callback.ContentCallback;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.data.CategoryDatabase;
import com.lanvanor.lagrantvsmartersplayer.data.DatabaseHelper;
import com.lanvanor.lagrantvsmartersplayer.data.EpisodeDatabase;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;
import com.lanvanor.lagrantvsmartersplayer.utils.EpisodeLoader;
import com.lanvanor.lagrantvsmartersplayer.model.LiveCategory;
import com.lanvanor.lagrantvsmartersplayer.model.LiveStream;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesInfo;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesItem;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesSummary;
import com.lanvanor.lagrantvsmartersplayer.model.VodCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Each EpisodeLoader here is built with this activity as its callback argument. A request's
 * outcome therefore arrives in one of the on...Loaded or on...Error methods, and the next request
 * is started from there rather than in sequence from onCreate.
 */
public class ImportActivity extends AppCompatActivity implements ContentCallback {
    /**
     * Set in onCreate after both databases are built and before any request starts; every callback
     * reads preferences through it.
     */
    private Context context;
    TextView importingText;
    /**
     * Built in onCreate. Callbacks that find these null either skip their save or build them
     * again, depending on the method.
     */
    private DatabaseHelper movieDatabase = null;
    private CategoryDatabase seriesDatabase = null;
    private EpisodeLoader importer = null;
    /**
     * movies holds LiveStream rows read from movieDatabase.getMovies(); seriesList holds
     * SeriesSummary rows from seriesDatabase.getSeries().
     */
    ArrayList<LiveStream> movies = new ArrayList<>();
    ArrayList<SeriesSummary> seriesList = new ArrayList<>();
    /**
     * Position in movies for the one-at-a-time series info requests. It advances on both
     * success and error.
     */
    int movieIndex = 0;
    int itemIndex = 0;
    /**
     * Copied from the intent in onCreate. Intent.getAction returns null when no action was set,
     * which is why onCreate and finishImport test for null before comparing.
     */
    String action = "";
    /**
     * Raised to 1 in onCreate only when a download step was actually requested. finishImport reads
     * it only for actions other than the three known constants.
     */
    int createCount = 0;
    /**
     * One counter is shared by every retried step, so the limit counts failures across the whole
     * import, not per step.
     */
    private int retryCount = 0;

    @Override
    public void onVodCategoriesLoaded(List<VodCategory> vod_categories) {
        if (movieDatabase != null) {
            movieDatabase.saveVodCategories(vod_categories);
            AppPreferences.setVodCategoriesLoaded("1", context);
        }
        if (AppPreferences.isVodCategoriesLoaded(context).equalsIgnoreCase("0")) {
            if (importer != null)
                importer.loadVodCategories(null);
        } else {
            if (importer != null)
                importer.loadVodStreams(null);
        }
    }

    @Override
    public void onVodInfoError(String message) {
        movieIndex++;
        importNextCategory();
    }

    @Override
    public void onSeriesError(String message) {
        AppUtils.showToast(context, message);
        // The flag is set to "0", so this path reloads both lists from the local databases and
        // resumes per-item loading at the current movieIndex.
        AppPreferences.setSeriesLoaded("0", context);
        if (AppPreferences.isSeriesLoaded(context).equalsIgnoreCase("0")) {
            if (movieDatabase == null)
                movieDatabase = new DatabaseHelper(context);
            if (seriesDatabase == null)
                seriesDatabase = new CategoryDatabase(context);
            movies = movieDatabase.getMovies();
            seriesList = seriesDatabase.getSeries();
            importNextCategory();
        } else
            finishImport();
    }

    @Override
    public void onSeriesCategoriesLoaded(ArrayList<LiveCategory> live_categories) {
        if (seriesDatabase != null) {
            seriesDatabase.saveLiveCategories(live_categories);
            AppPreferences.setVodStreamsLoaded("1", context);
        }
        if (AppPreferences.isVodStreamsLoaded(context).equalsIgnoreCase("0")) {
            if (importer != null) {
                importer.loadSeriesCategories(null);
                return;
            }
        }
        startNextStep();
    }

    @Override
    public void onVodCategoriesError(String message) {
        AppUtils.showToast(context, message);
        AppPreferences.setVodCategoriesLoaded("0", context);
        if (AppPreferences.isVodCategoriesLoaded(context).equalsIgnoreCase("0") && retry()) {
            if (importer != null)
                importer.loadVodCategories(null);
        } else if (importer != null)
            importer.loadVodStreams(null);
    }

    @Override
    public void onSeriesLoaded(ArrayList<SeriesSummary> seriesSummaries) {
        if (seriesDatabase != null) {
            // saveSeries reports its count as a boxed Long, so the check below tests for null
            // before comparing.
            Long loaded = seriesDatabase.saveSeries(seriesSummaries);
            // A null or zero save count counts as nothing saved. Saved series go on to the next step.
            // Otherwise the import falls back to per-item loading from the local databases.
            if (loaded != null && loaded > 0) {
                AppPreferences.setSeriesLoaded("1", context);
                if (AppPreferences.isSeriesLoaded(context).equalsIgnoreCase("0")) {
                    if (seriesDatabase == null)
                        seriesDatabase = new CategoryDatabase(context);
                    seriesList = seriesDatabase.getSeries();
                    if (movieDatabase == null)
                        movieDatabase = new DatabaseHelper(context);
                    movies = movieDatabase.getMovies();
                    importNextCategory();
                } else
                    startNextStep();
            } else {
                // With nothing saved, the series flag goes back to "0". The check then holds, so
                // the per-item pass still runs over whatever the databases already contain.
                AppPreferences.setSeriesLoaded("0", context);
                if (AppPreferences.isSeriesLoaded(context).equalsIgnoreCase("0")) {
                    if (seriesDatabase == null)
                        seriesDatabase = new CategoryDatabase(context);
                    seriesList = seriesDatabase.getSeries();
                    if (movieDatabase == null)
                        movieDatabase = new DatabaseHelper(context);
                    movies = movieDatabase.getMovies();
                    importNextCategory();
                } else
                    finishImport();
            }
        }
    }

    @Override
    public void onSeriesCategoriesError(String message) {
        AppUtils.showToast(context, message);
        // The flag is set to "0" right before the check, so VOD streams are requested again
        // while importer exists, until retry() gives up.
        AppPreferences.setVodStreamsLoaded("0", context);
        if (AppPreferences.isVodStreamsLoaded(context).equalsIgnoreCase("0") && retry()) {
            if (importer != null)
                importer.loadSeriesCategories(null);
        } else
            finishImport();
    }

    @Override
    public void onVodStreamsLoaded(ArrayList<LiveStream> liveStreams) {
        if (movieDatabase != null) {
            movieDatabase.saveMovies(liveStreams);
            AppPreferences.setLiveStreamsLoaded("1", context);
            if (AppPreferences.isLiveStreamsLoaded(context).equalsIgnoreCase("0")) {
                if (importer != null) {
                    importer.loadVodStreams(null);
                    return;
                }
            } else if (AppPreferences.isVodStreamsLoaded(context).equalsIgnoreCase("0")) {
                if (importer != null) {
                    importer.loadSeriesCategories(null);
                    return;
                }
            }
            finishImport();
        }
    }

    @Override
    public void onVodStreamsError(String message) {
        // The reset makes the check below true, so the movies are requested again while importer
        // exists, until retry() gives up.
        AppPreferences.setLiveStreamsLoaded("0", context);
        Toast.makeText(this, "Get all Movies data Failed", Toast.LENGTH_SHORT).show();
        if (AppPreferences.isLiveStreamsLoaded(context).equalsIgnoreCase("0") && retry()) {
            if (importer != null) {
                importer.loadVodStreams(null);
                return;
            }
        } else if (AppPreferences.isVodStreamsLoaded(context).equalsIgnoreCase("0")) {
            if (importer != null) {
                importer.loadSeriesCategories(null);
                return;
            }
        }
        finishImport();
    }

    /**
     * Starts the first step still marked "0". When every step is loaded, the featured pass runs
     * over the stored movies and series and ends the import.
     */
    private void startNextStep() {
        // The order matches onCreate. importer is used without a null check because onCreate
        // assigns it before the first request, and both callers of this method are callbacks of
        // that chain.
        if (AppPreferences.isLiveCategoriesLoaded(context).equalsIgnoreCase("0")) {
            importer.loadSeries(null);
        } else if (AppPreferences.isVodCategoriesLoaded(context).equalsIgnoreCase("0")) {
            importer.loadVodCategories(null);
        } else if (AppPreferences.isLiveStreamsLoaded(context).equalsIgnoreCase("0")) {
            importer.loadVodStreams(null);
        } else if (AppPreferences.isVodStreamsLoaded(context).equalsIgnoreCase("0")) {
            importer.loadSeriesCategories(null);
        } else {
            // Lists are reloaded from the databases here because the step callbacks save what they
            // receive without keeping it in these fields.
            movies = movieDatabase.getMovies();
            seriesList = seriesDatabase.getSeries();
            // Resetting the index makes the pass start from the first stored movie, even if an
            // earlier pass in this activity advanced it.
            movieIndex = 0;
            importNextCategory();
        }
    }

    /**
     * True while a failed step may be requested again: three times in one import.
     */
    private boolean retry() {
        // The postfix increment compares before adding: the first three calls see 0, 1 and 2 and
        // return true, the fourth sees 3 and returns false, and the count keeps rising after that.
        return retryCount++ < 3;
    }

    /**
     * Picks a toast from action, then opens NewDashboardActivity and finishes this activity, so
     * back navigation does not return to the import screen.
     */
    public void finishImport() {
        if (action != null && action.equalsIgnoreCase(AppConstants.ACTION_REFRESH_MOVIES)) {
            AppUtils.showToast(context, "Refreshed movies successfully");
        } else if (action != null && action.equalsIgnoreCase(AppConstants.ACTION_REFRESH_SERIES)) {
            AppUtils.showToast(context, "Refreshed series successfully");
        } else if (action != null && action.equalsIgnoreCase(AppConstants.ACTION_IMPORT_ALL)) {
        } else if (createCount != 0) {
            // Reached only when action is null or matches none of the three constants. An
            // ACTION_IMPORT_ALL import, which SplashActivity starts, shows no toast at all.
            AppUtils.showToast(context, "Movies and Series updated successfully");
        }
        Intent intent = new Intent(ImportActivity.this, NewDashboardActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Walks movies one item at a time. Each request returns at once and the chain continues
     * from a callback. Info is requested for every index. With 3 items, indices 0, 1 and 2 are
     * requested, then at index 3 the series pass runs. A null or empty list goes
     * straight to finishImport without marking the import complete.
     */
    public void importNextCategory() {
        // Any exception in the walk or the featured pass still ends in finishImport, so the
        // activity leaves for the dashboard instead of staying on this screen.
        try {
            if (movies != null && movies.size() > 0) {
                if (movieIndex < movies.size()) {
                    // The next step continues from onVodInfoLoaded or onVodInfoError
                    int streamId = movies.get(movieIndex).getStreamId();
                    EpisodeLoader episodeLoader = new EpisodeLoader(context, this);
                    // Each item gets its own EpisodeLoader, separate from importer, again with
                    // this activity as callback.
                    episodeLoader.loadVodInfo(streamId, null);
                    return;
                } else {
                    // The completion flag and saved data date are written only once movieIndex
                    // passes the last movie, never when the list is empty.
                    AppPreferences.setImportComplete("1", context);
                    AppUtils.saveDataDate(context);
                    // Only series with a non-empty backdrop become featured items, typed as series
                    // and using the cover as image. With 5 series of which 2 have backdrops, 2
                    // items are saved.
                    if (seriesList != null && seriesList.size() > 0) {
                        ArrayList<SeriesItem> featuredItems = new ArrayList<>();
                        for (int i = 0; i < seriesList.size(); i++) {
                            if (seriesList.get(i).getBackdropPath() != null && !seriesList.get(i).getBackdropPath().isEmpty()) {
                                SeriesItem featuredItem = new SeriesItem();
                                featuredItem.setYoutubeTrailer(seriesList.get(i).getYoutubeTrailer());
                                featuredItem.setBackdropPath(seriesList.get(i).getBackdropPath());
                                featuredItem.setRating(seriesList.get(i).getRating());
                                featuredItem.setReleaseDate(seriesList.get(i).getReleaseDate());
                                featuredItem.setGenre(seriesList.get(i).getGenre());
                                featuredItem.setDirector(seriesList.get(i).getDirector());
                                featuredItem.setCast(seriesList.get(i).getCast());
                                featuredItem.setPlot(seriesList.get(i).getPlot());
                                featuredItem.setStreamType(AppConstants.STREAM_TYPE_SERIES);
                                featuredItem.setMovieSeriesId(seriesList.get(i).getSeriesId());
                                featuredItem.setName(seriesList.get(i).getName());
                                featuredItem.setMovieSeriesImage(seriesList.get(i).getCover());
                                featuredItems.add(featuredItem);
                            }
                        }

                        if (context != null) {
                            EpisodeDatabase episodeDatabaseHandler = new EpisodeDatabase(context);
                            if (featuredItems.size() > 0)
                                episodeDatabaseHandler.saveEpisodes(featuredItems);
                        }
                    }
                }
            }
            finishImport();
        } catch (Exception ex) {
            finishImport();
        }
    }

    @Override
    public void onVodInfoLoaded(ArrayList<SeriesInfo> series_info_data) {
        EpisodeDatabase episodeDatabaseHandler = new EpisodeDatabase(context);
        try {
            ArrayList<SeriesItem> featuredItems = new ArrayList<>();
            // A null or empty list saves nothing for the item, and the pass moves on to the next.
            if (series_info_data != null && series_info_data.size() > 0) {
                SeriesItem featuredItem = new SeriesItem();
                featuredItem.setContainerExtension(movies.get(movieIndex).getName());
                featuredItem.setMovieSeriesId(movies.get(movieIndex).getStreamId());
                featuredItem.setMovieSeriesImage(movies.get(movieIndex).getStreamIcon());
                featuredItem.setContainerExtension(movies.get(movieIndex).getContainerExtension());
                featuredItem.setName(movies.get(movieIndex).getName());
                featuredItem.setStreamType(AppConstants.STREAM_TYPE_EPISODE);
                featuredItem.setPlot(series_info_data.get(0).getPlot());
                featuredItem.setCast(series_info_data.get(0).getCast());
                featuredItem.setDirector(series_info_data.get(0).getDirector());
                featuredItem.setGenre(series_info_data.get(0).getGenre());
                featuredItem.setReleaseDate(series_info_data.get(0).getReleaseDate());
                featuredItem.setRating(series_info_data.get(0).getRating());
                featuredItem.setBackdropPath(series_info_data.get(0).getBackdropPath());
                featuredItems.add(featuredItem);

                if(featuredItems.size() > 0 && series_info_data.get(0).getBackdropPath() != null && !series_info_data.get(0).getBackdropPath().isEmpty()){
                    episodeDatabaseHandler.saveEpisodes(featuredItems);
                }
            }
            movieIndex++;
            importNextCategory();
        } catch (Exception ex) {
            movieIndex++;
            importNextCategory();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyTheme(this);
        setContentView(R.layout.activity_import);
        importingText = findViewById(R.id.tv_importing_streams);

        movieDatabase = new DatabaseHelper(this);
        seriesDatabase = new CategoryDatabase(this);

        context = this;
        Intent intent = getIntent();
        if (intent != null)
            action = intent.getAction();
        if (action != null && action.equalsIgnoreCase(AppConstants.ACTION_REFRESH_MOVIES)) {
            importingText.setText(getResources().getString(R.string.downloads_only_movies));
        } else if (action != null && action.equalsIgnoreCase(AppConstants.ACTION_REFRESH_SERIES)) {
            importingText.setText(getResources().getString(R.string.downloads_only_series));
        } else {
            importingText.setText(getResources().getString(R.string.downloads_movies));
        }
        // importer must exist before the first request, since later steps are started through it
        // from the callbacks.
        importer = new EpisodeLoader(context, this);
        // Start with the first step that has not been loaded yet
        if (AppPreferences.isLiveCategoriesLoaded(context).equalsIgnoreCase("0")) {
            importer.loadSeries(null);
        } else if (AppPreferences.isVodCategoriesLoaded(context).equalsIgnoreCase("0")) {
            importer.loadVodCategories(null);
        } else if (AppPreferences.isLiveStreamsLoaded(context).equalsIgnoreCase("0")) {
            importer.loadVodStreams(null);
        } else if (AppPreferences.isVodStreamsLoaded(context).equalsIgnoreCase("0")) {
            importer.loadSeriesCategories(null);
        } else {
            finishImport();
            return;
        }
        createCount++;
    }

    @Override
    protected void onPause() {
        // Reapplies the saved locale on pause whenever the app language is not "en".
        super.onPause();
        if (!AppPreferences.getAppLanguage(this).equalsIgnoreCase("en")) {
            AppUtils.applyLocale(this);
        }
    }
}
