/*
 * Runs EpisodeLoader against a PanelServer started for each test. It checks what lands in the
 * movie and series stores, in the DataStore episode list and in the parsed movie details. Loading
 * finishes asynchronously, so every callback adds one string to results, and await idles the main
 * looper until the expected count is reached. The strings then tell which callback ran. ImportView
 * and the anonymous EpisodesView share the same results list, and JUnit builds a new test object
 * per method, so the list starts empty in each test.
 */
package com.belnotro.alienstreamstvsmarterplayer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.belnotro.alienstreamstvsmarterplayer.modelClass.EpisodeSessonModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieCategriesModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MovieDetialModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.MoviesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesCategoriesModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.SeriesDataModelClass;
import com.belnotro.alienstreamstvsmarterplayer.modelClass.UserAuthModelClass;
import com.belnotro.alienstreamstvsmarterplayer.network.ApiClientFactory;
import com.belnotro.alienstreamstvsmarterplayer.network.ApiService;
import com.belnotro.alienstreamstvsmarterplayer.network.callbacks.EpisodesView;
import com.belnotro.alienstreamstvsmarterplayer.network.callbacks.MainView;
import com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase;
import com.belnotro.alienstreamstvsmarterplayer.prefs.CategoryDatabase2;
import com.belnotro.alienstreamstvsmarterplayer.prefs.LoginPreferences;
import com.belnotro.alienstreamstvsmarterplayer.utils.cache.DataStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import panel.PanelServer;

/**
 * The import, the episodes and the movie details, loaded from the panel stand-in into the stores
 * the way ImportActivity and the detail screens do.
 */
@RunWith(RobolectricTestRunner.class)
public class EpisodeLoaderTest {

    /**
     * Started before and stopped after every test, so no test sees a server left over from
     * another.
     */
    private PanelServer panel;
    private Context context;
    /**
     * One entry per callback, in arrival order; tests index into it, so results.get(1) is the
     * answer to a test's second request.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        panel = PanelServer.start();
        context = RuntimeEnvironment.getApplication();
        // Credentials and server URL are stored before any loader is built; a test can call login
        // again to switch account, as the expired-account test does.
        login("active_user", "secret1");
    }

    @After
    public void tearDown() {
        panel.stop();
    }

    private void login(String username, String password) {
        LoginPreferences.setUsername(username, context);
        LoginPreferences.setPassword(password, context);
        LoginPreferences.setServerUrl("http://iptv.example/", context);
    }

    /**
     * Waits until the callbacks have reported count results.
     */
    private void await(int count) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds, and each round idles the main looper so
        // posted callbacks get delivered. The loop stops as soon as the size reaches count, so a
        // callback arriving later is not caught here.
        for (int i = 0; i < 500 && results.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, results.size());
    }

    @Test
    public void importFillsTheStoresPerCategory() throws Exception {
        CategoryDatabase movies = new CategoryDatabase(context);
        CategoryDatabase2 series = new CategoryDatabase2(context);
        // The four import calls share one loader and one view, and their completion order is not
        // fixed, so the check only needs four entries that all start with "loaded".
        EpisodeLoader loader = new EpisodeLoader(context, new ImportView(movies, series));
        loader.loadMovieCategories(null);
        loader.loadMovies(null);
        loader.loadSeriesCategories(null);
        loader.loadStreams(null);
        await(4);
        // results.toString() is the failure message, so any error entry shows up in it.
        assertTrue(results.toString(), results.stream().allMatch(r -> r.startsWith("loaded")));

        assertEquals(3, movies.getMovieCategories().size());
        assertEquals("[101, 102]", movieIds(movies.getMoviesByCategory("1")));
        // Category -1 holds every saved movie, six here, with the ids in this order.
        assertEquals("[101, 102, 103, 104, 105, 106]", movieIds(movies.getMoviesByCategory("-1")));
        // Category -2 gathers movies without a listed category; while all three categories are
        // saved, only 106 qualifies.
        assertEquals("[106]", movieIds(movies.getMoviesByCategory("-2")));
        assertEquals(1, movies.countMoviesInCategory("-2"));
        assertEquals("mkv", movies.getMoviesByCategory("1").get(1).getContainerExtension());
        // A movie whose category the panel no longer lists counts as uncategorised.
        movies.saveMovieCategories(movies.getMovieCategories().subList(0, 2));
        // Keeping only the first two categories adds 105 to -2, so 105 belonged to the dropped
        // third category.
        assertEquals("[105, 106]", movieIds(movies.getMoviesByCategory("-2")));

        assertEquals("Crime", series.getSeriesCategories().get(0).getCategoryName());
        assertEquals("[202, 203]", seriesIds(series.getSeriesByCategory("12")));
        assertEquals("[204]", seriesIds(series.getSeriesByCategory("-2")));
        // -1 counts all four series, while -2 above holds only the one without a category.
        assertEquals(4, series.getSeriesCountByCategory("-1"));
        SeriesDataModelClass first = series.getSeries().get(0);
        // Backdrop paths come as one comma-joined string, with three entries for the first series.
        assertEquals(3, first.getBackdrop().split(",").length);
        assertEquals("2018", first.getYear());
    }

    @Test
    public void seriesInfoGivesTheEpisodesBySeason() throws Exception {
        // Each callback kind gets its own prefix, so the two requests in this test can be told
        // apart in results.
        EpisodeLoader loader = new EpisodeLoader(context, new EpisodesView() {
            public void onEpisodesLoaded(ArrayList<EpisodeSessonModelClass> episodes) {
                results.add("loaded " + episodes.size());
            }

            public void onError(String message) {
                results.add("error");
            }

            public void onMessage(String message) {
                results.add("message " + message);
            }
        });
        // The count reported by the callback is checked first; the episodes themselves are read
        // back from the DataStore singleton below.
        loader.fetchEpisodes(201, null);
        await(1);
        assertEquals("loaded 5", results.get(0));
        ArrayList<EpisodeSessonModelClass> episodes = DataStore.getInstance().getEpisodes();
        StringBuilder seasons = new StringBuilder();
        for (EpisodeSessonModelClass episode : episodes) {
            seasons.append(episode.getSeason());
        }
        // One digit per episode: three in season 1, then two in season 2.
        assertEquals("11122", seasons.toString());
        // The episode URL is built from the server URL, username and password stored in setUp,
        // plus the episode id and its extension.
        assertEquals("http://iptv.example/series/active_user/secret1/3003.mkv", episodes.get(2).getEpisodeUrl());

        // A series the panel does not know has no episodes: the screen is told and goes back.
        loader.load(999, null);
        // The second entry must come from onMessage, not onError, for the unknown id 999.
        await(2);
        assertEquals("message No episodes found", results.get(1));
    }

    @Test
    public void vodInfoIsParsedIntoMovieDetails() throws Exception {
        final ArrayList<MovieDetialModelClass> details = new ArrayList<>();
        // No stores are given because only the detail and error callbacks run here; the override
        // copies the parsed list out before the entry is recorded.
        EpisodeLoader loader = new EpisodeLoader(context, new ImportView(null, null) {
            @Override
            public void onMovieDetailsLoaded(ArrayList<MovieDetialModelClass> movieDetailList) {
                details.addAll(movieDetailList);
                // Calling super adds the "loaded details" entry that await counts.
                super.onMovieDetailsLoaded(movieDetailList);
            }
        });
        loader.loadMovieDetails(103, null);
        await(1);
        MovieDetialModelClass detail = details.get(0);
        assertEquals("103", detail.getId());
        // Id and category come back as strings, though the request took an int.
        assertEquals("2", detail.getCategoryId());
        assertEquals("2018", detail.getYear());
        assertEquals("Drama", detail.getGenre());
        assertEquals("http://images.example/movie/103.png", detail.getCover());
        assertEquals("kL9mN1pQ3rS", detail.getYoutubeTrailer());
        assertEquals(2, detail.getBackdrop().split(",").length);
        // Only the plot's length is checked: more than 160 characters.
        assertTrue(detail.getPlot().length() > 160);

        // An unknown movie is an error, which moves the import on to the next movie.
        loader.loadMovieDetails(999, null);
        await(2);
        assertEquals("error onMovieDetailsError", results.get(1));
    }

    @Test
    public void loginAnswersWrongPasswordAndExpiredAccount() throws Exception {
        // Calls the API directly with synchronous execute(), without the loader or stores, to see
        // the raw login answers.
        ApiService api = ApiClientFactory.create("http://iptv.example/").create(ApiService.class);

        UserAuthModelClass wrong = api.authenticate("active_user", "nope").execute().body();
        // A wrong password still returns a body, with auth 0.
        assertEquals(0, wrong.getUserInfo().getAuth());

        UserAuthModelClass expired = api.authenticate("expired_user", "secret2").execute().body();
        // An expired account still gets auth 1 and is told apart only by its status.
        assertEquals(1, expired.getUserInfo().getAuth());
        assertEquals("Expired", expired.getUserInfo().getStatus());

        UserAuthModelClass active = api.authenticate("active_user", "secret1").execute().body();
        assertEquals("Active", active.getUserInfo().getStatus());
        assertEquals("iptv.example", active.getServerInfo().getUrl());
        assertEquals("80", active.getServerInfo().getPort());

        // The expired account gets no lists: the import reports an error.
        login("expired_user", "secret2");
        new EpisodeLoader(context, new ImportView(null, null)).loadMovies(null);
        await(1);
        // Index 0 because this is the first callback in this test.
        assertEquals("error onMoviesError", results.get(0));
    }

    /**
     * Joins the ids into a list string such as "[101, 102]", so one assertion compares both
     * content and order.
     */
    private static String movieIds(ArrayList<MoviesDataModelClass> movies) {
        List<Integer> ids = new ArrayList<>();
        for (MoviesDataModelClass movie : movies) {
            ids.add(movie.getStreamId());
        }
        return ids.toString();
    }

    private static String seriesIds(ArrayList<SeriesDataModelClass> series) {
        List<Integer> ids = new ArrayList<>();
        for (SeriesDataModelClass item : series) {
            ids.add(item.getSeriesId());
        }
        return ids.toString();
    }

    /**
     * Saves each list into its store as ImportActivity does, and records which callback ran.
     */
    private class ImportView implements MainView {
        /**
         * Null only in tests that expect no list callback, since the save callbacks write through
         * these stores.
         */
        private final CategoryDatabase movies;
        private final CategoryDatabase2 series;

        ImportView(CategoryDatabase movies, CategoryDatabase2 series) {
            this.movies = movies;
            this.series = series;
        }

        public void onMovieCategoriesLoaded(List<MovieCategriesModelClass> categories) {
            movies.saveMovieCategories(categories);
            results.add("loaded movie categories");
        }

        public void onMoviesLoaded(ArrayList<MoviesDataModelClass> list) {
            movies.saveMovies(list);
            results.add("loaded movies");
        }

        public void onSeriesCategoriesLoaded(ArrayList<SeriesCategoriesModelClass> categories) {
            series.saveSeriesCategories(categories);
            results.add("loaded series categories");
        }

        public void onSeriesLoaded(ArrayList<SeriesDataModelClass> list) {
            // The value that saveSeries returns is recorded after "loaded series", which still
            // passes the startsWith check.
            results.add("loaded series " + series.saveSeries(list));
        }

        public void onMovieDetailsLoaded(ArrayList<MovieDetialModelClass> movieDetailList) {
            results.add("loaded details");
        }

        public void onSeriesError(String message) {
            results.add("error onSeriesError");
        }

        public void onSeriesCategoriesError(String message) {
            results.add("error onSeriesCategoriesError");
        }

        public void onMovieCategoriesError(String message) {
            results.add("error onMovieCategoriesError");
        }

        public void onMovieDetailsError(String message) {
            results.add("error onMovieDetailsError");
        }

        public void onMoviesError(String message) {
            results.add("error onMoviesError");
        }
    }
}
