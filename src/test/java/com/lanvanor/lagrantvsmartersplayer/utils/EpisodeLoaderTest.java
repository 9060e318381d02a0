/*
 * Exercises EpisodeLoader and the panel login against a local HTTP server that setUp starts before
 * each test and tearDown stops after it. Each loader test passes callbacks that append a tag to
 * the shared events list. It waits in awaitEvents until the expected number of tags has arrived,
 * then reads the saved results back through DatabaseHelper, CategoryDatabase or LiveStreamCache.
 * The login test calls ApiService synchronously through Retrofit instead.
 */
package com.lanvanor.lagrantvsmartersplayer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.lanvanor.lagrantvsmartersplayer.api.ApiService;
import com.lanvanor.lagrantvsmartersplayer.api.callback.ContentCallback;
import com.lanvanor.lagrantvsmartersplayer.api.callback.SeriesCallback;
import com.lanvanor.lagrantvsmartersplayer.api.callback.VodCallback;
import com.lanvanor.lagrantvsmartersplayer.data.CategoryDatabase;
import com.lanvanor.lagrantvsmartersplayer.data.CredentialStore;
import com.lanvanor.lagrantvsmartersplayer.data.DatabaseHelper;
import com.lanvanor.lagrantvsmartersplayer.model.LiveCategory;
import com.lanvanor.lagrantvsmartersplayer.model.LiveStream;
import com.lanvanor.lagrantvsmartersplayer.model.LoginResponse;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesInfo;
import com.lanvanor.lagrantvsmartersplayer.model.SeriesSummary;
import com.lanvanor.lagrantvsmartersplayer.model.VodCategory;
import com.lanvanor.lagrantvsmartersplayer.model.VodItem;
import com.lanvanor.lagrantvsmartersplayer.utils.cache.LiveStreamCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import panel.PanelServer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The panel requests of EpisodeLoader against the panel stand-in, read back through the stores.
 */
@RunWith(RobolectricTestRunner.class)
public class EpisodeLoaderTest {
    private PanelServer panel;
    private Context context;
    /**
     * Shared by every callback in the class. Failures are added as "error <message>" and count
     * toward awaitEvents too, so an error shows up in the assertion message rather than as a hang.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Started before the credentials are stored: PanelServer.start sets http.proxyHost and
        // http.proxyPort, so requests to server.example reach this local server.
        panel = PanelServer.start();
        context = RuntimeEnvironment.getApplication();
        // The tests rely on this account being active in stubs/panel-data.json; the login test
        // asserts its status is "Active".
        login("active_user", "secret1");
    }

    @After
    public void tearDown() {
        // Clears the proxy properties as well, so each test starts a new server on a fresh port.
        panel.stop();
    }

    private void login(String username, String password) {
        // Through the proxy, this host and port arrive as the Host header, which PanelServer
        // echoes back in the login answer's server_info.
        CredentialStore.setServerUrl("http://server.example:25461/", context);
        CredentialStore.setUsername(username, context);
        CredentialStore.setPassword(password, context);
    }

    /** Idles the main looper until the callbacks have reported count events. */
    private void awaitEvents(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Sleeping gives the network threads time to finish. Under Robolectric, runnables posted
        // to the main looper run only when idle() is called.
        while (events.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails on the 10-second timeout, and also if more events than count arrived before the
        // loop noticed.
        assertEquals(count, events.size());
    }

    @Test
    public void importSavesEachListAndReadsItBackByCategory() throws Exception {
        final DatabaseHelper movies = new DatabaseHelper(context);
        final CategoryDatabase series = new CategoryDatabase(context);
        EpisodeLoader loader = new EpisodeLoader(context, new ImportCallback(movies, series));
        // The four requests run concurrently, and their callbacks may arrive in any order, hence
        // containsAll below rather than list equality.
        loader.loadSeries(null);
        loader.loadVodCategories(null);
        loader.loadVodStreams(null);
        loader.loadSeriesCategories(null);
        awaitEvents(4);
        // Passing events.toString() as the message shows any "error ..." entries when the check
        // fails.
        assertTrue(events.toString(), events.containsAll(List.of("series", "vod_categories", "movies", "series_categories")));

        // Counts, ids and names from here on come from stubs/panel-data.json, so editing that file
        // changes these expectations.
        assertEquals(3, movies.getMovieCategories().size());
        // movieIds keeps the store's order, so this also checks that 101 comes before 102.
        assertEquals(List.of(101, 102), movieIds(movies.getMoviesByCategory("1")));
        assertEquals(6, movies.getMoviesByCategory("-1").size());
        assertEquals(List.of(106), movieIds(movies.getMoviesByCategory("-2")));
        assertEquals(1, movies.getMovieCount("-2"));
        assertEquals(106, (int) movies.getRecentMovies().get(0).getStreamId());

        assertEquals(2, series.getAllSeriesCategories().size());
        assertEquals(2, series.getSeriesInCategory("12").size());
        assertEquals(4, series.getSeriesCountByCategory("-1"));
        assertEquals("Quiet Hours", series.getSeriesInCategory("-2").get(0).getName());
        SeriesSummary first = series.getSeriesInCategory("11").get(0);
        // Backdrops are stored as one comma-joined string, as the vod info test below also shows,
        // so splitting it yields one entry per image.
        assertEquals(3, first.getBackdropPath().split(",").length);
    }

    @Test
    public void seriesInfoGivesEpisodesBySeason() throws Exception {
        // The test ignores the list handed to onVodsLoaded and reads the episodes back from the
        // LiveStreamCache singleton, so it checks what the loader cached.
        new EpisodeLoader(context, new VodCallback() {
            public void onVodsLoaded(ArrayList<VodItem> vods) { events.add("episodes"); }
            public void onError(String message) { events.add("error " + message); }
            public void onWarning(String message) { events.add("warning " + message); }
        }).fetch(201, null);
        awaitEvents(1);
        assertEquals("episodes", events.get(0));
        ArrayList<VodItem> episodes = LiveStreamCache.getInstance().getLiveStreams();
        assertEquals(5, episodes.size());
        int inSeasonTwo = 0;
        for (VodItem episode : episodes) {
            if (episode.getSeason() == 2) {
                inSeasonTwo++;
                assertTrue(episode.getTitle().startsWith("S02"));
            }
        }
        assertEquals(2, inSeasonTwo);
    }

    @Test
    public void vodInfoIsParsedIntoSeriesInfo() throws Exception {
        final ArrayList<SeriesInfo> details = new ArrayList<>();
        // Asks for the info of movie 103. PanelServer formats its duration_secs as hh:mm:ss, e.g.
        // 7380 gives 7380/3600=2, 7380/60%60=3 and 7380%60=0, which is "02:03:00".
        new EpisodeLoader(context, new SeriesCallback() {
            public void onVodInfoLoaded(ArrayList<SeriesInfo> info) { details.addAll(info); events.add("info"); }
            public void onError(String message) { events.add("error " + message); }
        }).load(103, null);
        awaitEvents(1);
        SeriesInfo info = details.get(0);
        assertEquals("Ada Quinn", info.getDirector());
        assertEquals("2018-02-20", info.getReleaseDate());
        assertEquals("02:03:00", info.getDuration());
        assertEquals("http://images.example/backdrop/103-1.png,http://images.example/backdrop/103-2.png",
                info.getBackdropPath());
    }

    @Test
    public void wrongPasswordAndExpiredAccountAreRefused() throws Exception {
        // Bypasses EpisodeLoader. execute() blocks until the answer arrives, so no looper idling
        // is needed here.
        ApiService api = new Retrofit.Builder().baseUrl(CredentialStore.getServerUrl(context))
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
        // With no action parameter, PanelServer answers a credential mismatch with HTTP 200 and
        // auth 0 rather than an error code.
        LoginResponse wrong = api.login("active_user", "wrong").execute().body();
        assertEquals(0, wrong.getUserInfo().getAuth());
        // Login checks only the credentials, so an expired account still gets auth 1. PanelServer
        // refuses it with 401 only on requests that carry an action.
        LoginResponse expired = api.login("expired_user", "secret2").execute().body();
        assertEquals(1, expired.getUserInfo().getAuth());
        assertEquals("Expired", expired.getUserInfo().getStatus());
        LoginResponse active = api.login("active_user", "secret1").execute().body();
        assertEquals("Active", active.getUserInfo().getStatus());
        assertNotNull(active.getServerInfo().getUrl());
    }

    private static List<Integer> movieIds(ArrayList<LiveStream> list) {
        List<Integer> ids = new ArrayList<>();
        for (LiveStream movie : list) {
            ids.add(movie.getStreamId());
        }
        return ids;
    }

    /** Saves each list the way ImportActivity's handlers do. */
    private class ImportCallback implements ContentCallback {
        private final DatabaseHelper movies;
        private final CategoryDatabase series;

        ImportCallback(DatabaseHelper movies, CategoryDatabase series) {
            this.movies = movies;
            this.series = series;
        }

        public void onSeriesLoaded(ArrayList<SeriesSummary> list) { series.saveSeries(list); events.add("series"); }
        public void onVodCategoriesLoaded(List<VodCategory> list) { movies.saveVodCategories(list); events.add("vod_categories"); }
        public void onVodStreamsLoaded(ArrayList<LiveStream> list) { movies.saveMovies(list); events.add("movies"); }
        public void onSeriesCategoriesLoaded(ArrayList<LiveCategory> list) { series.saveLiveCategories(list); events.add("series_categories"); }
        /**
         * The import test never asks for vod info, but the tag would still count toward
         * awaitEvents if the callback fired.
         */
        public void onVodInfoLoaded(ArrayList<SeriesInfo> list) { events.add("info"); }
        public void onSeriesError(String message) { events.add("error " + message); }
        public void onVodCategoriesError(String message) { events.add("error " + message); }
        public void onVodStreamsError(String message) { events.add("error " + message); }
        public void onSeriesCategoriesError(String message) { events.add("error " + message); }
        public void onVodInfoError(String message) { events.add("error " + message); }
    }
}
