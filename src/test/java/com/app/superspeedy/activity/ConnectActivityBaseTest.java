/*
 * Every test gets a fresh MockWebServer that queues the body of each report request and answers
 * anything else with 404. ApiClient is pointed at that server, the config is reset to UDP_THEN_TCP
 * with no ads, the stored flags and history are cleared, VPN consent is granted and OpenVPNService
 * is bound. Subclasses call servers() to set the list, then launch() to start the screen. launch()
 * records every controller so that tearDownConnect can destroy each of them before it stops the
 * VPN and the backend. The helpers read the title, take the latest dialog, tap its views, turn a
 * report into attempt strings and check the intent of the finish page.
 */
package com.app.superspeedy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.app.superspeedy.entity.DataResp;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import api.ApiClient;
import app.ads.AppState;
import app.ads.ConfigStore;
import app.util.JsonUtil;
import app.vpn.VpnController;
import de.blinkt.openvpn.core.OpenVPNService;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * What the connect screen tests share: a backend that keeps the reports, the VPN engine bound as
 * Android binds it, endpoints on this machine, and a server list naming them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ConnectActivityBaseTest {
    /** A UDP attempt, then a TCP attempt, one second each. */
    static final String UDP_THEN_TCP = "\"overDeploy\":30,\"supremeTime\":60,\"connectStrategy\":[{\"tactics\":1,\"tacticsConn\":["
            + "{\"typeStrategy\":2,\"timeouts\":1},{\"typeStrategy\":1,\"timeouts\":1}]}]";
    /**
     * The application Robolectric created for the current test.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every socket and server in these tests binds here, so all endpoints stay on this machine.
     */
    final InetAddress loopback = InetAddress.getLoopbackAddress();
    /**
     * JUnit builds a new instance for each test, so each test gets its own server; it is started
     * in setUpConnect.
     */
    final MockWebServer backend = new MockWebServer();
    /**
     * A blocking queue because the dispatcher adds to it on the server's thread while the test
     * reads it on its own.
     */
    final BlockingQueue<String> reports = new LinkedBlockingQueue<>();
    /**
     * Every controller started by launch(), so teardown can destroy each screen a test opened.
     */
    final List<ActivityController<ConnectActivity>> controllers = new ArrayList<>();

    @Before
    public void setUpConnect() throws Exception {
        backend.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matched by suffix, so report requests count whatever prefix comes before
                // api/report.
                if (!request.getPath().endsWith("api/report")) {
                    return new MockResponse().setResponseCode(404);
                }
                // The body is read as UTF-8 and queued before the success answer is sent.
                reports.add(request.getBody().readUtf8());
                return new MockResponse().setBody("{\"code\":0}");
            }
        });
        backend.start();
        ApiClient.instance = new ApiClient(backend.url("/").toString());
        // Every test starts from the two one-second strategies and an empty ad list; tests that
        // need more call reset again.
        Screens.reset("{" + UDP_THEN_TCP + ",\"adCfgs\":[]}");
        // Organic user, no earlier connect tap, and an empty history, so history checks count only
        // what the current test adds.
        ConfigStore.putBoolean("is_organic_user", true);
        ConfigStore.putBoolean("is_click_connect", false);
        ConfigStore.putString("history_config", "");
        // The VPN consent is granted (Robolectric asks for it unless told otherwise).
        ShadowVpnService.setPrepareResult(null);
        // Binding to OpenVPNService hands back the binder of a service Robolectric really created,
        // so the screen's bind works as it would on a device.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OpenVPNService.class),
                Robolectric.setupService(OpenVPNService.class).onBind(null));
    }

    @After
    public void tearDownConnect() throws Exception {
        for (ActivityController<ConnectActivity> controller : controllers) {
            // Paused, stopped and destroyed in that order, the order Android uses when a screen
            // closes.
            controller.pause().stop().destroy();
        }
        // Stops any VPN a test left running before the next test starts.
        VpnController.StatsReporter.instance.stopVpn(app);
        backend.shutdown();
        // The next test's MyApplication starts from the default config.
        AppState.AppStateHolder.instance.config = null;
    }

    /** Two servers on this machine; the first answers fastest. */
    static void servers(String otports) {
        // The placeholders take area, alias, icon and ping; otports is joined in directly.
        // Example: ("US", "US", "us", 50) gives alias "US 1" and ping 50.
        String server = "{\"serverAddress\":\"localhost\",\"serverArea\":\"%s\",\"alissServer\":\"%s 1\",\"icon\":\"%s\","
                + "\"otports\":\"" + otports + "\",\"ping\":%d}";
        // The lower ping goes to US (50 against 200), which is why showsTheBestServer expects "US
        // 1".
        AppState.AppStateHolder.instance.dataResp = JsonUtil.fromJson("{\"serverArrays\":[" + String.format(server, "US", "US", "us", 50)
                + "," + String.format(server, "DE", "DE", "de", 200) + "]}", DataResp.class);
    }

    ConnectActivity launch() {
        // setup() takes the activity through create, start and resume, so the returned screen is
        // already visible.
        ActivityController<ConnectActivity> controller = Robolectric.buildActivity(ConnectActivity.class).setup();
        controllers.add(controller);
        return controller.get();
    }

    static String title(ConnectActivity activity) {
        return activity.binding.titleText.getText().toString();
    }

    static Dialog dialog() {
        // The dialog shown most recently, or null when none has been shown.
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the view of the latest dialog and gives back its word. */
    static String tap(int id) {
        // If the latest dialog has no view with this id, findViewById gives null and the click
        // throws.
        TextView view = dialog().findViewById(id);
        view.performClick();
        return view.getText().toString();
    }

    /** The attempts of the next report as "port/state/type" (types as reported: 1 UDP, 2 TCP). */
    Set<String> reportedAttempts() throws InterruptedException {
        // Waits until at least one report has been queued, so take() below does not block.
        Screens.waitUntil(() -> !reports.isEmpty());
        // The attempts are in serverInfo.noteList of the report body.
        JsonArray nodes = JsonParser.parseString(reports.take()).getAsJsonObject()
                .getAsJsonObject("serverInfo").getAsJsonArray("noteList");
        Set<String> attempts = new HashSet<>();
        // JsonElement.toString keeps JSON form, so numbers appear bare and strings quoted. A
        // failed UDP attempt on port 40000 becomes "40000/1/1".
        nodes.forEach(n -> attempts.add(n.getAsJsonObject().get("point") + "/" + n.getAsJsonObject().get("connectSta")
                + "/" + n.getAsJsonObject().get("connCoo")));
        return attempts;
    }

    static void assertFinishPage(ConnectActivity activity, String status) {
        // getNextStartedActivity consumes the intent it returns; with no started activity it is
        // null and the next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinishActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(status, intent.getStringExtra("status"));
    }
}
