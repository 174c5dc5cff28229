/*
 * Starts a mock backend before Robolectric creates MyApplication, so the app's start-up runs
 * against it, then checks what that start-up leaves behind. startBackend points ApiClient at the
 * server, clears the location and ad cache, and registers a Collector that records the code of
 * every EventBus Message. The one test waits until code 9 has been posted, a location is set and a
 * START ad is cached. It then checks the stored config, the billing client, the organic flag, and
 * that a second onCreate keeps the saved open_time. stopBackend clears the shared singletons and
 * unregisters the collector so later test classes start clean.
 */
package com.app.superspeedy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.superspeedy.entity.Message;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import api.ApiClient;
import app.ads.AdUtils;
import app.ads.AppState;
import app.ads.BillingManager;
import app.ads.ConfigStore;
import app.advert.AdHolder;
import app.advert.AdResourceCache;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    /**
     * Static because the class-level setup and teardown methods that start and stop it are static;
     * every test in the class shares this one server.
     */
    private static MockWebServer server;
    /**
     * Registered once for the whole class, so codes accumulates every Message posted during every
     * test here and is never cleared.
     */
    private static final Collector collector = new Collector();

    /** Runs before Robolectric creates MyApplication, so its onCreate talks to this backend. */
    @BeforeClass
    public static void startBackend() throws Exception {
        server = new MockWebServer();
        // Routes by exact path: the config path answers with overDeploy 45 and preferentialLand
        // DE, the location path with Berlin, DE; any other request gets a 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/api/config")) {
                    return new MockResponse().setBody("{\"code\":200,\"resp\":{\"overDeploy\":45,\"preferentialLand\":\"DE\"}}");
                }
                if (request.getPath().equals("/api/location")) {
                    return new MockResponse().setBody("{\"country\":\"DE\",\"city\":\"Berlin\"}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // The app reaches the network through this static instance, so it has to point at the mock
        // server's root URL before the application object exists.
        ApiClient.instance = new ApiClient(server.url("/").toString());
        // Location and ad cache are cleared so the wait conditions in the test can only come true
        // through this run's fetches, not through state left by an earlier test.
        AppState.AppStateHolder.instance.locationInfo = null;
        AdResourceCache.map.clear();
        // Registered before the app starts, so no message posted during onCreate is missed.
        EventBus.getDefault().register(collector);
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        // Static state is reset so later test classes neither call a server that is shut down nor
        // start from this test's config or location.
        ApiClient.instance = null;
        AppState.AppStateHolder.instance.config = null;
        AppState.AppStateHolder.instance.locationInfo = null;
        EventBus.getDefault().unregister(collector);
        server.shutdown();
    }

    public static class Collector {
        public final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void onMessage(Message message) {
            // Only the integer code is kept, in the order the messages are delivered.
            codes.add(message.getMessage());
        }
    }

    /** Answers arrive on RxJava's io thread and are handed to the main looper. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, about five seconds. Each round drains the main looper so
        // callbacks handed over from the io thread actually run.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so the test fails if the condition never held within
        // the bound.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void startFetchesConfigKeepsUserUnpaidAndSchedulesTasks() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        AppState state = AppState.AppStateHolder.instance;
        // All three have to hold: code 9 posted, a location stored, and a START ad cached under
        // the key 3 that this test checks.
        idleUntil(() -> collector.codes.contains(9) && state.locationInfo != null
                && AdResourceCache.get(AdHolder.START, 3) != null);
        // the remote config is kept in memory and as "config"
        assertEquals(45, state.getConfig().getOverDeploy());
        // Besides the in-memory object, the raw JSON of the config is saved under the key
        // "config".
        assertTrue(ConfigStore.getString("config").contains("\"overDeploy\":45"));
        // the tasks ran at once: the ads of the default config were loaded, the location refreshed
        assertEquals("Berlin", state.locationInfo.getCity());
        // no billing service here: the client is not connected and the user is unpaid
        assertNotNull(BillingManager.Holder.INSTANCE.billingClient);
        assertFalse(BillingManager.Holder.INSTANCE.billingClient.h());
        assertFalse(state.subscribed);
        // the install referrer can't be read, so the user stays non-organic
        assertFalse(AdUtils.isOrganicUser());

        // open_time is written on the first start and must be a real timestamp no later than now.
        long openTime = ConfigStore.getPrefs().getLong("open_time", 0L);
        assertTrue(openTime > 0 && openTime <= System.currentTimeMillis());
        // The 5 ms pause makes any rewrite produce a larger timestamp, so the equality check below
        // shows that a second onCreate does not overwrite it.
        Thread.sleep(5);
        app.onCreate();
        assertEquals(openTime, ConfigStore.getPrefs().getLong("open_time", 0L));
    }
}
