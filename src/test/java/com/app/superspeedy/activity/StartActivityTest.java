/*
 * Robolectric tests of the launch flow that starts at StartActivity. On a first run, StartActivity
 * starts PolicyActivity, which the test then opens itself. Agreeing leads on to ConnectActivity,
 * and going back leaves the app. Later runs skip consent and, when no server list is cached, load
 * one from a MockWebServer, store it and ping each server. Advert slots can hold the next screen
 * until an advert closes or LOAD_TIME passes. setUp and tearDown share global state around each
 * test: ApiClient.instance, the Screens setup, the default EventBus registration and AppState's
 * cached DataResp.
 */
package com.app.superspeedy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.app.superspeedy.entity.DataResp;
import com.app.superspeedy.entity.Message;
import com.app.superspeedy.entity.ServerArrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.ads.AppState;
import app.ads.ConfigStore;
import app.ads.ServerPingTask;
import app.advert.AdvertManager;
import app.util.JsonUtil;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * The body served for /api/servers: two servers, both with ping -1. The list test waits until
     * neither ping is -1, and treats that as a ping result being written back.
     */
    private static final String SERVERS = "{\"code\":0,\"resp\":{\"serverArrays\":["
            + "{\"serverAddress\":\"localhost\",\"icon\":\"us\",\"alissServer\":\"US 1\",\"ping\":-1},"
            // ".invalid" names never resolve, so that server never answers
            + "{\"serverAddress\":\"unreachable.invalid\",\"icon\":\"de\",\"alissServer\":\"DE 1\",\"ping\":-1}]}}";

    private final MockWebServer backend = new MockWebServer();
    /**
     * Every activity made by open is kept here, so tearDown can take each one through pause, stop
     * and destroy.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Values of the Message events this test receives. The list test expects one 1 for each of its
     * two servers.
     */
    private final List<Integer> pings = new ArrayList<>();

    @Subscribe
    public void onMessage(Message message) {
        pings.add(message.getMessage());
    }

    @Before
    public void setUp() throws Exception {
        backend.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any path other than /api/servers gets a 404, so only the server list request has
                // an answer.
                return request.getPath().equals("/api/servers") ? new MockResponse().setBody(SERVERS) : new MockResponse().setResponseCode(404);
            }
        });
        backend.start();
        // ApiClient calls from the activities now reach the mock backend's base URL instead of a
        // real host.
        ApiClient.instance = new ApiClient(backend.url("/").toString());
        Screens.reset(Screens.NO_ADS);
        // Registration lets onMessage collect pings. tearDown unregisters, so the default bus
        // drops this test instance between tests.
        EventBus.getDefault().register(this);
        // a cached server list, so that only the test of the list loads one
        AppState.AppStateHolder.instance.dataResp = new DataResp();
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> controller : controllers) {
            // Follows the lifecycle in reverse from the resumed state that setup() leaves, so each
            // screen is torn down before the backend stops.
            controller.pause().stop().destroy();
        }
        backend.shutdown();
        EventBus.getDefault().unregister(this);
        Screens.restore();
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the returned activity has
        // already taken its first step in the flow.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private PolicyActivity consent(StartActivity start) {
        // Robolectric only records started intents, so the consent screen exists only once the
        // recorded intent is opened here.
        Intent policy = shadowOf(start).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), policy.getComponent().getClassName());
        return open(PolicyActivity.class, policy);
    }

    @Test
    public void agreeingGoesOnToTheConnectScreen() {
        // As an organic user, the consented start goes straight on. The last two tests leave this
        // flag unset and wait for an advert or for the load time instead.
        ConfigStore.putBoolean("is_organic_user", true);
        StartActivity start = open(StartActivity.class, null);
        PolicyActivity policy = consent(start);
        // StartActivity stays alive while consent is pending and finishes only once the user
        // agrees.
        assertFalse(start.isFinishing());

        policy.binding.tvAgreePrivacy.performClick();

        assertTrue(policy.isFinishing());
        assertTrue(ConfigStore.getBoolean("agree_flag"));
        assertEquals(ConnectActivity.class.getName(), Screens.next(start));
        assertTrue(start.isFinishing());
    }

    @Test
    public void backOnTheConsentLeaves() {
        StartActivity start = open(StartActivity.class, null);
        PolicyActivity policy = consent(start);

        // Back on the consent screen finishes both screens, starts nothing and leaves agree_flag
        // false.
        policy.onBackPressed();

        assertTrue(policy.isFinishing());
        assertTrue(start.isFinishing());
        assertNull(Screens.next(start));
        assertFalse(ConfigStore.getBoolean("agree_flag"));
    }

    @Test
    public void laterRunsSkipTheConsentAndLoadTheServerListWhenNoneIsCached() throws Exception {
        ConfigStore.putBoolean("agree_flag", true);
        ConfigStore.putBoolean("is_organic_user", true);
        // Clears the empty DataResp that setUp cached, which forces this run to fetch the list.
        AppState.AppStateHolder.instance.dataResp = null;

        StartActivity start = open(StartActivity.class, null);

        assertEquals(ConnectActivity.class.getName(), Screens.next(start));
        // The list arrives after the activity is already up, so the test polls for it rather than
        // reading it at once.
        Screens.waitUntil(() -> AppState.AppStateHolder.instance.dataResp != null);
        ArrayList<ServerArrays> servers = AppState.AppStateHolder.instance.dataResp.getServerArrays();
        assertEquals("US 1", servers.get(0).getAlissServer());
        // The fetched response is also saved as JSON under data_config, with both servers kept.
        assertEquals(2, JsonUtil.fromJson(ConfigStore.getString("data_config"), DataResp.class).getServerArrays().size());
        // every server is pinged, its ping written back and message 1 posted
        Screens.waitUntil(() -> servers.get(0).getPing() != -1 && servers.get(1).getPing() != -1);
        // localhost answers, so its ping is a measured value from 0 up to but not including
        // UNREACHABLE_PING. The .invalid host gets UNREACHABLE_PING itself.
        assertTrue(servers.get(0).getPing() >= 0 && servers.get(0).getPing() < ServerPingTask.UNREACHABLE_PING);
        assertEquals(ServerPingTask.UNREACHABLE_PING, servers.get(1).getPing());
        assertEquals(List.of(1, 1), pings);
    }

    @Test
    public void nonOrganicUsersSeeTheStartAdvertFirst() throws Exception {
        ConfigStore.putBoolean("agree_flag", true);
        // Swaps the no-advert setup for one with a single open-format unit in the start slot. The
        // following loadAllAds call can then show it.
        Screens.reset("{\"overDeploy\":30,\"overAd\":false,\"adCfgs\":[{\"advLocation\":\"start\",\"closeSwitch\":true,"
                + "\"typeInfo\":[{\"advPlace\":\"ca-app-pub-1/1\",\"adFormat\":\"open\",\"weight\":1}]}]}");
        AppState.AppStateHolder.instance.dataResp = new DataResp();
        StartActivity start = open(StartActivity.class, null);

        // it shows when the ready event comes
        AdvertManager.getInstance().loadAllAds();
        // startAd is set once the advert shows. The dialog then holds the flow: 100 ms later there
        // is still no next screen, and ConnectActivity follows only on close.
        Screens.waitUntil(() -> start.startAd != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(Screens.next(start));
        Screens.closeAd();
        assertEquals(ConnectActivity.class.getName(), Screens.next(start));
    }

    @Test
    public void withoutAStartAdvertNonOrganicUsersWaitTheLoadTime() {
        ConfigStore.putBoolean("agree_flag", true);
        StartActivity start = open(StartActivity.class, null);

        // Worked timing: at LOAD_TIME - 100 ms nothing has started yet. After 100 ms more, which
        // is exactly LOAD_TIME, ConnectActivity is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StartActivity.LOAD_TIME - 100));
        assertNull(Screens.next(start));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(ConnectActivity.class.getName(), Screens.next(start));
    }
}
