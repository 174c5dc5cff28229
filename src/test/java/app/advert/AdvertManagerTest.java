/*
 * Exercises AdvertManager's loading, fallback, choice and revenue paths against a fixed config and
 * the shared AppState, AdvertManager and AdResourceCache singletons. Loads finish on other threads
 * and report through the main looper, so the tests poll with settle. setUp and tearDown reset the
 * config, subscription, connection fields, listeners, cache and ApiClient so the tests stay
 * independent.
 */
package app.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.app.superspeedy.entity.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import api.ApiClient;
import app.ads.AppState;
import app.util.JsonUtil;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AdvertManagerTest {
    /** START's first unit has a bad id; REPORT is switched off. */
    private static final String CONFIG = """
            {"overDeploy": 30, "adCfgs": [
              {"advLocation": "start", "closeSwitch": true, "typeInfo": [
                {"adFormat": "open", "advPlace": "bad-unit", "weight": 7},
                {"adFormat": "open", "advPlace": "ca-app-pub-1/1", "weight": 6}]},
              {"advLocation": "connect", "closeSwitch": true, "typeInfo": [
                {"adFormat": "int", "advPlace": "ca-app-pub-1/3", "weight": 1},
                {"adFormat": "int", "advPlace": "ca-app-pub-1/2", "weight": 5}]},
              {"advLocation": "home", "closeSwitch": true, "typeInfo": [
                {"adFormat": "ban", "advPlace": "ca-app-pub-1/5", "weight": 1},
                {"adFormat": "nav", "advPlace": "ca-app-pub-1/4", "weight": 2}]},
              {"advLocation": "report", "closeSwitch": false, "typeInfo": [
                {"adFormat": "nav", "advPlace": "ca-app-pub-1/6", "weight": 3}]}]}
            """;

    private final AppState state = AppState.AppStateHolder.instance;
    private final AdvertManager manager = AdvertManager.getInstance();

    @Before
    public void setUp() {
        // The app's start may have queued a load of all ads: let it find a subscribed user.
        state.subscribed = true;
        state.config = JsonUtil.fromJson(CONFIG, AppConfig.class);
        // Idling runs any queued load while subscribed is true, which the first test shows loads
        // nothing. Only then is subscribed cleared and the cache emptied.
        shadowOf(Looper.getMainLooper()).idle();
        state.subscribed = false;
        AdResourceCache.map.clear();
    }

    @After
    public void tearDown() {
        state.config = null;
        state.connectState = 1;
        state.connectedServer = "";
        manager.listeners.clear();
        AdResourceCache.map.clear();
        ApiClient.instance = null;
    }

    /**
     * Reads the cache with a fixed second argument of 3, so every check looks the cache up the
     * same way.
     */
    private static AdResource<?> loaded(AdHolder adHolder) {
        return AdResourceCache.get(adHolder, 3);
    }

    /** Lets the load threads and the main loop run until the condition holds (at most 5 s). */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // 250 rounds of 20 ms give the 5-second bound. Idling after each sleep delivers what the
        // load threads posted to the main looper. On timeout the loop just ends, and the following
        // assertions fail.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void loadAll() throws InterruptedException {
        manager.loadAllAds();
        // Waits only for the three switched-on locations; REPORT never fills.
        settle(() -> loaded(AdHolder.START) != null && loaded(AdHolder.CONNECT) != null && loaded(AdHolder.HOME) != null);
    }

    @Test
    public void loadAllAdsLoadsFirstWeightsFallsBackNotifiesAndReloadsExpired() throws Exception {
        // While subscribed, loadAllAds must load nothing, leaving the cache empty.
        state.subscribed = true;
        manager.loadAllAds();
        assertTrue(AdResourceCache.map.isEmpty());
        state.subscribed = false;

        List<Boolean> readyWhenTold = new ArrayList<>();
        // Each type-1 event records whether START and CONNECT were already cached, so any false
        // entry means listeners were told too early.
        manager.listeners.add(event -> readyWhenTold.add(event.type == 1 && loaded(AdHolder.START) != null && loaded(AdHolder.CONNECT) != null));
        loadAll();
        // START's weight-7 unit fails, so loading falls back to the weight-6 unit. CONNECT takes
        // weight 5 over 1, and HOME takes weight 2 over 1, whatever their order in the config.
        assertEquals("ca-app-pub-1/1", loaded(AdHolder.START).config.getAdvPlace());
        assertEquals("ca-app-pub-1/2", loaded(AdHolder.CONNECT).config.getAdvPlace());
        assertEquals("ca-app-pub-1/4", loaded(AdHolder.HOME).config.getAdvPlace());
        assertNull(AdResourceCache.map.get(AdHolder.REPORT));
        assertFalse(readyWhenTold.isEmpty());
        assertFalse(readyWhenTold.contains(false));
        // each later load tells the listeners once
        readyWhenTold.clear();
        manager.onAdLoadSuccess2(loaded(AdHolder.HOME));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), readyWhenTold);

        AdResource<?> expired = loaded(AdHolder.CONNECT);
        // Two hours of looper time age the cached CONNECT ad. The next loadAllAds must drop that
        // ad from the cache and load the same best unit again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        manager.loadAllAds();
        assertFalse(AdResourceCache.map.get(AdHolder.CONNECT).contains(expired));
        settle(() -> loaded(AdHolder.CONNECT) != null);
        assertEquals("ca-app-pub-1/2", loaded(AdHolder.CONNECT).config.getAdvPlace());
    }

    @Test
    public void findFirstWeightAdResourceGivesEachHolderItsBestAllowedAd() throws Exception {
        loadAll();
        assertSame(loaded(AdHolder.START), manager.findFirstWeightAdResource(AdHolder.START));
        // CONNECT leaves out app-open ads, though START's weighs more than its interstitial
        assertSame(loaded(AdHolder.CONNECT), manager.findFirstWeightAdResource(AdHolder.CONNECT));
        // HOME's loaded native ad weighs more than its banner
        assertSame(loaded(AdHolder.HOME), manager.findFirstWeightAdResource(AdHolder.HOME));
        assertNull(manager.findFirstWeightAdResource(AdHolder.REPORT));
    }

    @Test
    public void paidEventReachesAdjustAndUploadsWhenLoadedWhileConnected() throws Exception {
        // Copy-on-write, because the dispatcher adds bodies on the mock server's thread while the
        // test thread reads them.
        List<String> uploads = new CopyOnWriteArrayList<>();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/api/revenue")) {
                    uploads.add(request.getBody().readUtf8());
                }
                return new MockResponse().setBody("{\"code\":200}");
            }
        });
        server.start();
        // Points the shared client at the mock server; tearDown clears it again.
        ApiClient.instance = new ApiClient(server.url("/").toString());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        loadAll();
        // This ad was loaded while disconnected. Setting connectState 2 and a server name before
        // the next load makes the second ad one loaded while connected.
        assertTrue(loaded(AdHolder.START).show(activity, null, 0));
        state.connectState = 2;
        state.connectedServer = "localhost";
        loadAll();
        assertTrue(loaded(AdHolder.START).show(activity, null, 0));
        settle(() -> !uploads.isEmpty());
        server.shutdown();

        // only the ad loaded while connected uploads, for that server, with the device info
        assertEquals(1, uploads.size());
        String body = uploads.get(0);
        assertTrue(body, body.contains("\"ip\":\"localhost\"") && body.contains("\"adId\":\"ca-app-pub-1/1\"")
                && body.contains("\"valueMicros\":1000") && body.contains("\"projectName\":\"com.app.superspeedy\""));
        // Both shows log ad revenue under this tag, so two lines appear although only one upload
        // was made.
        assertEquals(2, ShadowLog.getLogsForTag("Adjust").stream().filter(log -> log.msg.startsWith("ad revenue")).count());
    }

    @Test
    public void aConfigReplacedBeforeAFailedLoadStillFallsBackToTheNextWeight() throws Exception {
        // The load starts from the first config's unit objects. The replacement holds equal units
        // in new objects, so the fallback after the bad unit must still reach ca-app-pub-1/1.
        manager.loadAllAds();
        // the backend's config, the same units in new objects, arrives before START's bad unit fails
        state.config = JsonUtil.fromJson(CONFIG, AppConfig.class);
        settle(() -> loaded(AdHolder.START) != null);
        assertEquals("ca-app-pub-1/1", loaded(AdHolder.START).config.getAdvPlace());
    }
}
