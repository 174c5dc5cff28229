/*
 * Tests the connect flow against endpoints on loopback. A UDP socket that never replies, a
 * listening TCP socket, or a port with nothing behind it decides whether each strategy succeeds or
 * times out. The tests tap headerLayout, follow the title (Connect, Connecting, Connected) and
 * advance the main looper or poll. They then check connectState in AppState (0 while connecting, 1
 * idle, 2 connected), the attempts in the report, the stored history, the dialogs and the
 * activities started. They also cover the VPN consent request, private ports with a login, which
 * clicks work while connecting, and a result that arrives while the screen is in the background.
 * post() sends EventBus codes; code 10 ends the allowed time.
 */
package com.app.superspeedy.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.app.superspeedy.R;
import com.app.superspeedy.entity.AppConfig;
import com.app.superspeedy.entity.DataResp;
import com.app.superspeedy.entity.Message;
import com.app.superspeedy.entity.ServerArrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowVpnService;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Set;

import app.ads.AppState;
import app.ads.ConfigStore;
import app.ui.layout.ConnectingScreenBinding;
import app.util.JsonUtil;

public class ConnectActivityConnectTest extends ConnectActivityBaseTest {

    @Test
    public void showsTheBestServer() {
        // Port 1 is only a placeholder; this test looks at what is shown and never connects.
        servers("tcp:1");
        ConnectActivity activity = launch();

        // US 1 is picked because its ping of 50 beats the 200 of the other server.
        assertEquals("US 1", activity.binding.messageText.getText().toString());
        assertNotNull(activity.binding.wifiIcon.getDrawable());
        assertEquals("Connect", title(activity));
    }

    @Test
    public void connectTriesTheStrategiesInOrderReportsThemAndOpensSuccess() throws Exception {
        // silent never answers, so the UDP attempt has to time out; tcp accepts, so the TCP
        // attempt succeeds.
        try (DatagramSocket silent = new DatagramSocket(0, loopback); ServerSocket tcp = new ServerSocket(0, 5, loopback)) {
            int udpPort = silent.getLocalPort();
            int tcpPort = tcp.getLocalPort();
            // With the default strategies (UDP, then TCP, one second each) the UDP port is tried
            // first and the TCP port second.
            servers("udp:" + udpPort + ",tcp:" + tcpPort);
            ConnectActivity activity = launch();

            activity.binding.headerLayout.performClick();
            assertEquals("Connecting", title(activity));
            Screens.waitUntil(() -> "Connected".equals(title(activity)));

            // These receive and accept calls prove each attempt really reached its endpoint; the
            // one-second timeouts fail the test if nothing arrived.
            silent.setSoTimeout(1000);
            silent.receive(new DatagramPacket(new byte[64], 64));
            tcp.setSoTimeout(1000);
            tcp.accept().close();
            assertEquals(2, AppState.AppStateHolder.instance.connectState);
            assertEquals("localhost", AppState.AppStateHolder.instance.connectedServer);
            assertFinishPage(activity, "Success");
            // State 1 marks the failed UDP attempt (type 1) and state 0 the successful TCP one
            // (type 2). With ports 40000 and 40001 that reads "40000/1/1" and "40001/0/2".
            assertEquals(Set.of(udpPort + "/1/1", tcpPort + "/0/2"), reportedAttempts());
            // The server just connected to is first in the stored history.
            List<ServerArrays> history = JsonUtil.parseList(ConfigStore.getString("history_config"), ServerArrays.class);
            assertEquals("US 1", history.get(0).getAlissServer());
        }
    }

    /** A TCP attempt for one second, then a UDP attempt for three. */
    static final String TCP_THEN_UDP = "{\"overDeploy\":30,\"supremeTime\":60,\"connectStrategy\":[{\"tactics\":1,\"tacticsConn\":["
            + "{\"typeStrategy\":1,\"timeouts\":1},{\"typeStrategy\":2,\"timeouts\":3}]}]}";

    @Test
    public void allStrategiesTimingOutReportTheFailureAndTheRetryConnects() throws Exception {
        try (DatagramSocket udp = new DatagramSocket(0, loopback)) {
            int closedPort;
            // Takes a free port and closes the socket at once, so nothing listens and TCP
            // connections to that port are refused.
            try (ServerSocket closed = new ServerSocket(0, 5, loopback)) {
                closedPort = closed.getLocalPort();
            }
            // The UDP socket stays open but stays silent until the echo thread starts below.
            servers("udp:" + udp.getLocalPort() + ",tcp:" + closedPort);
            // Set directly, so TCP (one second) is tried before UDP (three seconds).
            AppState.AppStateHolder.instance.config = JsonUtil.fromJson(TCP_THEN_UDP, AppConfig.class);
            ConnectActivity activity = launch();

            activity.binding.headerLayout.performClick();
            // the UDP attempt waits its own three seconds
            for (int i = 0; i < 5; i++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            assertEquals(1, activity.strategyIndex);
            assertEquals("Connecting", title(activity));
            // Once UDP runs out of time the failure dialog appears and the title goes back to
            // Connect.
            Screens.waitUntil(() -> dialog() != null && dialog().isShowing());
            assertEquals("Connect", title(activity));
            // Both attempts report state 1: the UDP one (type 1) timed out and the refused TCP one
            // (type 2) failed.
            assertEquals(Set.of(udp.getLocalPort() + "/1/1", closedPort + "/1/2"), reportedAttempts());

            // The UDP endpoint answers from now on.
            new Thread(() -> {
                try {
                    while (true) {
                        DatagramPacket packet = new DatagramPacket(new byte[512], 512);
                        udp.receive(packet);
                        udp.send(packet);
                    }
                } catch (IOException closedAtTheEnd) {
                }
            }).start();
            // Retry now succeeds over UDP, and the history holds a single entry because only the
            // successful run added one.
            assertEquals("Retry", tap(R.id.tv_yes));
            Screens.waitUntil(() -> "Connected".equals(title(activity)));
            assertEquals(1, JsonUtil.parseList(ConfigStore.getString("history_config"), ServerArrays.class).size());
        }
    }

    @Test
    public void disconnectFromTheDialogGivesIdleAndTheDisconnectPage() {
        servers("tcp:1");
        // Set before launch so the screen opens in the connected state.
        AppState.AppStateHolder.instance.connectState = 2;
        ConnectActivity activity = launch();
        assertEquals("Connected", title(activity));

        activity.binding.headerLayout.performClick();
        // Confirming the disconnect dialog gives state 1 and opens the finish page with
        // "Disconnect".
        tap(R.id.tv_yes);

        assertEquals(1, AppState.AppStateHolder.instance.connectState);
        assertEquals("Connect", title(activity));
        assertFinishPage(activity, "Disconnect");
    }

    @Test
    public void cancelWhileConnectingStopsTheRun() throws Exception {
        try (DatagramSocket silent = new DatagramSocket(0, loopback)) {
            // Both entries point at the same UDP socket, which never answers, so no attempt can
            // succeed during the test.
            servers("udp:" + silent.getLocalPort() + ",tcp:" + silent.getLocalPort());
            ConnectActivity activity = launch();
            activity.binding.headerLayout.performClick();

            // A second tap while connecting opens a confirm dialog, and yes cancels the run.
            activity.binding.headerLayout.performClick();
            Dialog confirm = dialog();
            tap(R.id.tv_yes);

            assertEquals(1, AppState.AppStateHolder.instance.connectState);
            assertEquals("Connect", title(activity));
            // Five seconds of looper time, more than both one-second strategies need. The latest
            // dialog is still the hidden confirm, the index is still 0 and nothing was recorded,
            // so the run really stopped.
            for (int i = 0; i < 10; i++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            assertSame(confirm, dialog());
            assertFalse(confirm.isShowing());
            assertEquals(0, activity.strategyIndex);
            assertTrue(activity.recordedNodes.isEmpty());

            // the end of the allowed time stops a run as well
            activity.binding.headerLayout.performClick();
            // A new run is started and code 10 is posted; the same checks below show that this
            // stops the run too.
            post(10);
            for (int i = 0; i < 10; i++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            assertSame(confirm, dialog());
            assertEquals(0, activity.strategyIndex);
        }
    }

    @Test
    public void consentIsAskedFirstAndOnlyItsOkConnectsAndTheFirstTapHidesTheIntroduction() {
        servers("udp:1,tcp:1");
        Intent consent = new Intent("consent");
        // A non-null prepare result means consent has to be asked, so the tap launches it for a
        // result with request code 70.
        ShadowVpnService.setPrepareResult(consent);
        ConnectActivity activity = launch();
        assertEquals(View.VISIBLE, activity.binding.contentLayout.getVisibility());

        activity.binding.headerLayout.performClick();
        assertEquals(70, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        ShadowVpnService.setPrepareResult(null);
        // A cancelled result leaves the screen at Connect; only RESULT_OK moves it to Connecting.
        shadowOf(activity).receiveResult(consent, Activity.RESULT_CANCELED, null);
        assertEquals("Connect", title(activity));
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, null);
        assertEquals("Connecting", title(activity));

        // A screen launched later no longer shows the introduction, so the first tap is remembered
        // across screens.
        ConnectActivity later = launch();
        assertEquals(View.GONE, later.binding.contentLayout.getVisibility());
        assertEquals(View.VISIBLE, later.binding.infoIcon.getVisibility());
    }

    @Test
    public void privatePortsTakeOverAndCarryTheLoginAndAStrategyWithoutPortIsSkipped() throws Exception {
        try (DatagramSocket udp = new DatagramSocket(0, loopback)) {
            AppState.AppStateHolder.instance.config = JsonUtil.fromJson(TCP_THEN_UDP, AppConfig.class);
            // The one server lists tcp:1 in otports but has a UDP privatePort and a login, and the
            // config tries TCP first, then UDP.
            AppState.AppStateHolder.instance.dataResp = JsonUtil.fromJson("{\"serverArrays\":[{\"serverAddress\":\"localhost\","
                    + "\"icon\":\"us\",\"otports\":\"tcp:1\",\"privatePort\":\"udp:" + udp.getLocalPort() + "\","
                    + "\"ownerName\":\"owner\",\"password\":\"secret\"}]}", DataResp.class);
            launch().binding.headerLayout.performClick();

            DatagramPacket login = new DatagramPacket(new byte[64], 64);
            udp.setSoTimeout(2000);
            // The datagram "owner:secret" reaches the private UDP port within two seconds: the
            // private port replaced otports, carried the login, and the TCP strategy, which has no
            // private port, was skipped.
            udp.receive(login);
            assertEquals("owner:secret", new String(login.getData(), 0, login.getLength(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void whileConnectingOnlyLocationAndSubscriptionOpen() {
        servers("tcp:1");
        // State 0 makes the screen open as Connecting.
        AppState.AppStateHolder.instance.connectState = 0;
        ConnectActivity activity = launch();
        ConnectingScreenBinding views = activity.binding;
        assertEquals("Connecting", title(activity));

        // None of these views starts an activity while connecting.
        for (View blocked : new View[] {views.signalIcon, views.arrowIcon, views.shieldIcon, views.footerLayout}) {
            blocked.performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        views.warningIcon.performClick();
        assertEquals(LocationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        views.lockIcon.performClick();
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back in the idle state the footer opens the server list, passing the current server as
        // "nodeInfo".
        AppState.AppStateHolder.instance.connectState = 1;
        views.footerLayout.performClick();
        Intent servers = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServerActivity.class.getName(), servers.getComponent().getClassName());
        assertEquals("US 1", ((ServerArrays) servers.getSerializableExtra("nodeInfo")).getAlissServer());
    }

    @Test
    public void theEndOfTheAllowedTimeDisconnectsAndAResultInTheBackgroundWaitsForResume() {
        servers("tcp:1");
        AppState.AppStateHolder.instance.connectState = 2;
        ConnectActivity activity = launch();
        // Pause and stop put the screen in the background before the result arrives.
        controllers.get(0).pause().stop();

        // Code 10 ends the allowed time: the state drops to 1 at once, but no page opens while the
        // screen is stopped.
        post(10);
        assertEquals(1, AppState.AppStateHolder.instance.connectState);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // After resuming and 300 ms of looper time, the Disconnect page that was held back opens.
        controllers.get(0).start().resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFinishPage(activity, "Disconnect");
    }

    private static void post(int code) {
        // Builds a Message with the given code and posts it on the default EventBus.
        Message message = new Message();
        message.setMessage(code);
        EventBus.getDefault().post(message);
    }
}
